/*
 * Click handler that forwards a business's name, phone, email, website and description to the
 * fragment's bussiness_share_intent.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

class SubCatShareClickListener(
    private val outer: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel): View.OnClickListener {
    override fun onClick(view: View?) {
        // The argument order must match bussiness_share_intent's parameters, and the fields are
        // passed as they are, even when empty.
        outer.fragment.bussiness_share_intent(businessDetail.data.businessDetails.businessName,
            businessDetail.data.businessDetails.businessPhone,
            businessDetail.data.businessDetails.businessEmail,
            businessDetail.data.businessDetails.businessWebsite,
            businessDetail.data.businessDetails.businessDescription)
    }

}
