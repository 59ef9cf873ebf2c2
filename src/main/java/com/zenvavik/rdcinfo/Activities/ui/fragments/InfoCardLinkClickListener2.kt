/*
 * Behaves exactly like InfoCardLinkClickListener: a non-empty businessInfoCardLink is opened in
 * links_webviewMainActivity under the "linkurl" extra, and an empty one shows the fragment's
 * no-link dialog.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

internal class InfoCardLinkClickListener2(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only an exactly empty string counts as missing, and a null businessDetails makes the !!
        // throw.
        if (businessDetail.getData().businessDetails!!.businessInfoCardLink != "") {
            val intent = Intent(
                callback.fragment.requireActivity(),
                links_webviewMainActivity::class.java
            )
            // The receiving activity reads the target from the "linkurl" key, so the key must
            // match there.
            intent.putExtra("linkurl", businessDetail.getData().businessDetails!!.businessInfoCardLink)
            callback.fragment.startActivity(intent)
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
