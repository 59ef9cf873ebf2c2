package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class SaveContactPhoneClickListener(private val callback: ministerdetail_Fragment_get_ministerdata_1, private val logintoken: MinisterdataModel) : View.OnClickListener {
    override fun onClick(view: View) {
        // Uses only the first phone entry, so an empty list throws. "12345" becomes "+12345".
        val number =
            if (logintoken!!.data.phoneNumbers[0].contactNumber.contains("+")) logintoken.data.phoneNumbers[0].contactNumber else "+" + logintoken.data.phoneNumbers[0].contactNumber
        callback.fragment.saveContact(
            callback.fragment,
            logintoken.data.details.ministerName,
            number,
            ""
        )
    }
}
