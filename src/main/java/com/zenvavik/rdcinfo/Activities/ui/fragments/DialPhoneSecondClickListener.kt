/*
 * Opens the dialer with the minister's first listed number, as DialPhoneClickListener does but
 * from a nullable model, and starts it from the callback's fragment.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class DialPhoneSecondClickListener(private val callback: MinisterdataCallback, private val ministerData: MinisterdataModel?) : View.OnClickListener {
    override fun onClick(view: View) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // Same first-entry rule as DialPhoneClickListener. A null ministerData throws at the !!.
        val number =
            if (ministerData!!.data.phoneNumbers[0].contactNumber.contains("+")) ministerData.data.phoneNumbers[0].contactNumber else "+" + ministerData.data.phoneNumbers[0].contactNumber
        // ACTION_DIAL only prefills the dialer with this tel: URI and the user places the call, so
        // no call permission is needed.
        callIntent.data = Uri.parse("tel:$number")
        callback.fragment.startActivity(callIntent)
    }
}
