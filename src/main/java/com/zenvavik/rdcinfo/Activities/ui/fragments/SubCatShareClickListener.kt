package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatShareClickListener(
    private val outer: GetSubCatCallback,
    private val logintoken: BussinessdetailModel): View.OnClickListener {
    override fun onClick(view: View?) {
        // Fields are passed in this fixed order (name, phone, email, website, description); the
        // callee's parameters must match it.
        outer.fragment.bussiness_share_intent(logintoken.data.businessDetails.businessName,
            logintoken.data.businessDetails.businessPhone,
            logintoken.data.businessDetails.businessEmail,
            logintoken.data.businessDetails.businessWebsite,
            logintoken.data.businessDetails.businessDescription)
    }

}
