/*
 * Opens the phone dialer with the third entry of the phone number list when tapped, adding a
 * leading "+" unless the number already contains one.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class DialPhoneIndex2AgainListener(
    private val outer: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {

        val s: String
        // Index 2 needs at least three entries or the tap throws; an empty number turns into just
        // "+".
        if (!ministerData.data.phoneNumbers[2].contactNumber.contains("+")) {
            s = "+" + ministerData.data.phoneNumbers[2].contactNumber;
        } else {
            s = ministerData.data.phoneNumbers[2].contactNumber
        }

        val intent = Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$s")
        }
        // ACTION_DIAL only fills in the dialer, so the user still places the call.
        outer.fragment.startActivity(intent)
    }
}
