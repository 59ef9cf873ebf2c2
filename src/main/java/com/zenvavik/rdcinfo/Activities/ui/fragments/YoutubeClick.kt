/*
 * Click handler for the business page's video-channel link, reaching the fragment and its dialog
 * through the callback that set it up.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

class YoutubeClick(private val outer: GetSubCatCallback,
                   private val businessDetail: BussinessdetailModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The channel address opens in the in-app web view; an empty one shows the no-link dialog.
        if (businessDetail.data.businessDetails.businessYoutubeChannel == "") {
            // Only an exactly empty string counts as no link; a value that is only spaces still
            // opens the web view.
            outer.fragment.dialoguefornolink()
        } else {
            val i = Intent(outer.fragment.requireActivity(), links_webviewMainActivity::class.java)
            // The key must be "linkurl", which is the extra that links_webviewMainActivity loads.
            i.putExtra("linkurl", businessDetail.data.businessDetails.businessYoutubeChannel)
            outer.fragment.startActivity(i)
        }
    }
}
