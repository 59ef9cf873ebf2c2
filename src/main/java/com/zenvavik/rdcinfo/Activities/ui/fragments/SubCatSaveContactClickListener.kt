/*
 * Click handler that saves a business through the fragment's saveContact, passing its name, email
 * and a phone number that is sure to contain a plus sign.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatSaveContactClickListener(
    private val outer: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel) : View.OnClickListener

{
    override fun onClick(view: View?) {
        // A plus is prepended only when none appears anywhere: "243812" becomes "+243812", while
        // "0+1" stays as it is.
        val number = if (!businessDetail.data.businessDetails.businessPhone.contains("+")) "+" + businessDetail.data.businessDetails.businessPhone else businessDetail.data.businessDetails.businessPhone
        outer.fragment.saveContact(
           outer.fragment,businessDetail.data.businessDetails.businessName,number,businessDetail.data.businessDetails.businessEmail
        )
    }
}
