/*
 * Opens the business's LinkedIn page in links_webviewMainActivity through the "linkurl" extra. An
 * empty page value shows the host fragment's no-link dialog instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

internal class LinkedinClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An exactly empty string means no page, and businessDetails must be non-null for the !!
        // to pass.
        if (businessDetail.getData().businessDetails!!.businessLinkedinPage != "") {
            val intent = Intent(
                callback.fragment.requireActivity(),
                links_webviewMainActivity::class.java
            )
            // The page value is forwarded unchanged as the target the web view receives.
            intent.putExtra("linkurl", businessDetail.getData().businessDetails!!.businessLinkedinPage)
            callback.fragment.startActivity(intent)
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
