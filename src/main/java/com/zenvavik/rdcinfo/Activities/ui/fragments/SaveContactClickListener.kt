/*
 * Saves the minister as a contact through the fragment's saveContact, using the details' name,
 * email and contact number.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

/**
 * Requires a non-null ministerData when clicked, because the !! throws otherwise.
 */
class SaveContactClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The same plus rule as the phone listeners, applied to details.contactNumbers rather than
        // to the phoneNumbers list.
        val number = if (ministerData!!.data.details.contactNumbers.contains("+")) ministerData.data.details.contactNumbers else "+" + ministerData.data.details.contactNumbers
        callback.fragment.saveContact(callback.fragment, ministerData.data.details.ministerName, number, ministerData.data.details.email)
    }
}
