/*
 * Opens the business's Instagram account in links_webviewMainActivity through the shared "linkurl"
 * extra when the field is non-empty. An empty field shows the host fragment's no-link dialog
 * instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

internal class InstagramClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (businessDetail.getData().businessDetails!!.businessInstagramAccount != "") {
            val intent = Intent(
                callback.fragment.requireActivity(),
                links_webviewMainActivity::class.java
            )
            // The stored account value is sent as-is, with no URL built around it, so the value
            // itself is what the web view is given to load.
            intent.putExtra(
                "linkurl",
                businessDetail.getData().businessDetails!!.businessInstagramAccount
            )
            callback.fragment.startActivity(intent)
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
