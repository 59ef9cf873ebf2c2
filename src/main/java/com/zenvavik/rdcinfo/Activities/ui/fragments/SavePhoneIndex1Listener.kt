/*
 * On tap, hands the second listed phone number, with "+" added unless it already holds one, and
 * the minister name from the details to the fragment's saveContact.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class SavePhoneIndex1Listener(
    private val outer: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val s: String
        // Index 1 needs at least two entries, or the tap throws before saveContact runs.
        if (!ministerData.data.phoneNumbers[1].contactNumber.contains("+")) {
            s = "+" + ministerData.data.phoneNumbers[1].contactNumber;
        } else {
            s = ministerData.data.phoneNumbers[1].contactNumber
        }
        // The last argument is always an empty string here.
        outer.fragment.saveContact(
            outer.fragment, ministerData.data.details.ministerName,
            s, "")
    }
}
