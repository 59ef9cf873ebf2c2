package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatSaveContactClickListener(
    private val outer: GetSubCatCallback,
    private val logintoken: BussinessdetailModel) : View.OnClickListener

{
    override fun onClick(view: View?) {
        // A "+" is prepended only when none appears anywhere in the number, e.g. "243810000000"
        // becomes "+243810000000".
        val number = if (!logintoken.data.businessDetails.businessPhone.contains("+")) "+" + logintoken.data.businessDetails.businessPhone else logintoken.data.businessDetails.businessPhone
        outer.fragment.saveContact(
           outer.fragment,logintoken.data.businessDetails.businessName,number,logintoken.data.businessDetails.businessEmail
        )
    }
}
