/*
 * Opens the dialer through the callback's fragment for the third phone number, phoneNumbers[2].
 * The same plus rule applies: "12345" is dialed as "+12345".
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class DialPhoneNumber2Listener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 2 is the third entry, so the list needs three or more numbers.
        outer.fragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+if (!embassyData.data.phoneNumbers[2].contactNumber.contains("+")){"+"+embassyData.data.phoneNumbers[2].contactNumber}else{embassyData.data.phoneNumbers[2].contactNumber})))

    }
}
