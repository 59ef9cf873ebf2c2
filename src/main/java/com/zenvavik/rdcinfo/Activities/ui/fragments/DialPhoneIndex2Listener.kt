/*
 * Opens the dialer, on tap, with the third listed phone number, so "12345" is shown as "+12345"
 * and a number already holding "+" is kept as is.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class DialPhoneIndex2Listener(
    private val outer: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {

        val s: String
        // Reading index 2 throws when the list has fewer than three entries, before any intent is
        // built.
        if (!ministerData.data.phoneNumbers[2].contactNumber.contains("+")) {
            s = "+" + ministerData.data.phoneNumbers[2].contactNumber;
        } else {
            s = ministerData.data.phoneNumbers[2].contactNumber
        }

        val intent = Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$s")
        }
        outer.fragment.startActivity(intent)
    }
}
