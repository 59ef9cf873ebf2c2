/*
 * Handles a tap by opening the phone dialer, through the callback's fragment, with the details
 * contact number filled in. ACTION_DIAL only fills in the number; the user still places the call.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class DialDetailsNumberListener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty number leaves nothing to dial, so the tap does nothing.
        if(embassyData.data.details.contactNumbers!=""){
            // A "+" is added only if none appears anywhere in the number: "12345" becomes
            // "tel:+12345", and "+12345" is kept as is.
            outer.fragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+if (!embassyData.data.details.contactNumbers.contains("+")){"+"+embassyData.data.details.contactNumbers}else{embassyData.data.details.contactNumbers})))
        }
    }
}
