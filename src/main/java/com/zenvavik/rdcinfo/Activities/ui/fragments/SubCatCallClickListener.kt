/*
 * Click handler for a business's call button. If businessPhone is empty, it calls the fragment's
 * dialoguefornolink. Otherwise it passes contactName and businessPhone to dialogueforcall.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatCallClickListener(
    private val outer: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel): View.OnClickListener {
    override fun onClick(view: View?) {
        // Only an exact empty string counts as missing, so a value like " " still takes the call
        // path.
        if (businessDetail.data.businessDetails.businessPhone == ""){
            outer.fragment.dialoguefornolink()
        }else{
            outer.fragment.dialogueforcall(businessDetail.data.businessDetails.contactName,businessDetail.data.businessDetails.businessPhone)
        }

    }
}
