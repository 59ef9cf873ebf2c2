/*
 * Opens the phone dialer pre-filled with the details contact number when tapped, and does nothing
 * when that number is an empty string.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class DialDetailsContactListener(
    private val outer: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only an exact empty string skips dialing; a number made only of spaces still reaches the
        // dialer.
        if (!ministerData.data.details.contactNumbers.equals("")) {
            val s: String
            // The check looks for "+" anywhere, so "12345" becomes "+12345" while "00+1" is left
            // unchanged.
            if (!ministerData.data.details.contactNumbers.contains("+")) {
                s = "+" + ministerData.data.details.contactNumbers;
            } else {
                s = ministerData.data.details.contactNumbers
            }

            val intent = Intent(Intent.ACTION_DIAL).also {
                it.data = Uri.parse("tel:$s")
            }
            outer.fragment.startActivity(intent)
        }
    }
}
