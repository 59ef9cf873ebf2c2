package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class DialPhoneSecondClickListener(private val callback: ministerdetail_Fragment_get_ministerdata_1, private val logintoken: MinisterdataModel?) : View.OnClickListener {
    override fun onClick(view: View) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // Same first-entry rule as DialPhoneClickListener. A null logintoken throws at the !!.
        val number =
            if (logintoken!!.data.phoneNumbers[0].contactNumber.contains("+")) logintoken.data.phoneNumbers[0].contactNumber else "+" + logintoken.data.phoneNumbers[0].contactNumber
        callIntent.data = Uri.parse("tel:$number")
        callback.fragment.startActivity(callIntent)
    }
}
