/*
 * Sends a tapped image's URL to the host fragment's dialogueaddforimageview; the onItemClick
 * overload that takes no arguments does nothing.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener

internal class ImageItemClickListener(private val callback: GetSubCatCallback) :
    CustomListener {
    override fun onItemClick() {
    }

    override fun onItemClick(v: View?, imageurl: String) {
        callback.fragment.dialogueaddforimageview(imageurl)
    }
}
