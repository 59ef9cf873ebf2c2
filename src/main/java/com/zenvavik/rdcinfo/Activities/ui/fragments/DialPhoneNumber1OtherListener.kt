/*
 * On click, starts an ACTION_DIAL intent from the callback's fragment for phoneNumbers[1], the
 * second entry. The number gets a "+" prepended unless one already appears in it.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class DialPhoneNumber1OtherListener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Fails with an index error if phoneNumbers has fewer than two entries.
        outer.fragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+if (!embassyData.data.phoneNumbers[1].contactNumber.contains("+")){"+"+embassyData.data.phoneNumbers[1].contactNumber}else{embassyData.data.phoneNumbers[1].contactNumber})))
    }
}
