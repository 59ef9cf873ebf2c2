/*
 * Opens the dialer, via the callback's fragment, with the second entry of phoneNumbers. A leading
 * "+" is added when the number contains none.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class DialPhoneNumber1Listener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 1 means phoneNumbers must hold at least two entries, or the lookup fails before
        // the dialer opens.
        outer.fragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+if (!embassyData.data.phoneNumbers[1].contactNumber.contains("+")){"+"+embassyData.data.phoneNumbers[1].contactNumber}else{embassyData.data.phoneNumbers[1].contactNumber})))

    }
}
