/*
 * Opens the dialer, via the callback's fragment, with the minister's first listed phone number.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class DialPhoneClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // A plus anywhere keeps the number unchanged, otherwise one is prefixed, so 12345 becomes
        // +12345. An empty phoneNumbers list throws at index 0.
        val number =
            if (ministerData.data.phoneNumbers[0].contactNumber.contains("+")) ministerData.data.phoneNumbers[0].contactNumber else "+" + ministerData.data.phoneNumbers[0].contactNumber
        callIntent.data = Uri.parse("tel:$number")
        callback.fragment.startActivity(callIntent)
    }
}
