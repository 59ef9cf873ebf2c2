/*
 * Opens the business's info card link in links_webviewMainActivity, which receives the URL under
 * the "linkurl" extra. An empty link shows the host fragment's no-link dialog instead of starting
 * the activity.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

internal class InfoCardLinkClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (businessDetail.getData().businessDetails!!.businessInfoCardLink != "") {
            // requireActivity throws IllegalStateException when the fragment has no activity, so a
            // click after detaching fails here rather than being skipped.
            val intent = Intent(
                callback.fragment.requireActivity(),
                links_webviewMainActivity::class.java
            )
            // The stored link is passed unchanged; no URL is built here.
            intent.putExtra("linkurl", businessDetail.getData().businessDetails!!.businessInfoCardLink)
            callback.fragment.startActivity(intent)
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
