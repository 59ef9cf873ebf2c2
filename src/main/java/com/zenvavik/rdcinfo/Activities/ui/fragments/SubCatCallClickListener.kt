package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatCallClickListener(
    private val outer: GetSubCatCallback,
    private val logintoken: BussinessdetailModel): View.OnClickListener {
    override fun onClick(view: View?) {
        // Only an empty phone opens the no-link dialogue; whitespace or other non-empty strings go
        // to the call dialogue unchecked.
        if (logintoken.data.businessDetails.businessPhone == ""){
            outer.fragment.dialoguefornolink()
        }else{
            outer.fragment.dialogueforcall(logintoken.data.businessDetails.contactName,logintoken.data.businessDetails.businessPhone)
        }

    }
}
