/*
 * Opens the phone dialer prefilled with the business's number, adding a leading "+" when the
 * number has none. An empty number makes the click do nothing, unlike the link listeners, which
 * show a dialog.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel

internal class PhoneClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (businessDetail.getData().businessDetails!!.businessPhone != "") {
            var phone_number = ""
            // contains looks for a "+" anywhere in the number. For example, "243812345678" becomes
            // "+243812345678", while "+243812345678" is kept as is.
            if (!businessDetail.getData().businessDetails!!.businessPhone.contains("+")) {
                phone_number = "+" + businessDetail.getData().businessDetails!!.businessPhone
            } else {
                phone_number = businessDetail.getData().businessDetails!!.businessPhone
            }
            // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
            // still confirms the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone_number")
            callback.fragment.startActivity(intent)
        }
    }
}
