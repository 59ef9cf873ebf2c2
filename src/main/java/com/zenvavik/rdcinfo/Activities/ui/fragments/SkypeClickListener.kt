/*
 * Opens the business's Skype account value in links_webviewMainActivity through the "linkurl"
 * extra. An empty value shows the host fragment's no-link dialog instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

internal class SkypeClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only an exactly empty string counts as missing, and a null businessDetails makes the !!
        // throw.
        if (businessDetail.getData().businessDetails!!.businessSkypeAccount != "") {
            val intent = Intent(
                callback.fragment.requireActivity(),
                links_webviewMainActivity::class.java
            )
            // The account value is forwarded unchanged as the web view's target.
            intent.putExtra("linkurl", businessDetail.getData().businessDetails!!.businessSkypeAccount)
            callback.fragment.startActivity(intent)
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
