package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class WebsiteClick(private val outer: GetSubCatCallback,
                   private val businessDetail: BussinessdetailModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The site opens in a browser; when no app can open it, the no-link dialog shows instead.
        val intent = outer.fragment.getWebIntent(businessDetail.data.businessDetails.businessWebsite)
        if (intent != null) {
            // Only a null intent falls back to the dialog; any other address, empty or not, is
            // left to getWebIntent.
            outer.fragment.startActivity(intent)
        } else {
            outer.fragment.dialoguefornolink()
        }
    }
}
