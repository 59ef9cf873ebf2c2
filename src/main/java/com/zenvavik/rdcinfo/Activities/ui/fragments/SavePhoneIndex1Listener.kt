package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class SavePhoneIndex1Listener(
    private val outer: ministerdetail_Fragment_get_ministerdata_1,
    private val logintoken: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val s: String
        // Requires at least two phoneNumbers entries. The second is saved under the details name,
        // with "+" added unless already present.
        if (!logintoken.data.phoneNumbers[1].contactNumber.contains("+")) {
            s = "+" + logintoken.data.phoneNumbers[1].contactNumber;
        } else {
            s = logintoken.data.phoneNumbers[1].contactNumber
        }
        outer.fragment.saveContact(
            outer.fragment, logintoken.data.details.ministerName,
            s, "")
    }
}
