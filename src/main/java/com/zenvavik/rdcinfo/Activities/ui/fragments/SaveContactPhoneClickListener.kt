/*
 * Saves the minister's name and first listed phone number as a contact through the fragment's
 * saveContact, applying the plus rule of the dial listeners.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class SaveContactPhoneClickListener(private val callback: MinisterdataCallback, private val ministerData: MinisterdataModel) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty phoneNumbers list throws at index 0.
        val number =
            if (ministerData.data.phoneNumbers[0].contactNumber.contains("+")) ministerData.data.phoneNumbers[0].contactNumber else "+" + ministerData.data.phoneNumbers[0].contactNumber
        callback.fragment.saveContact(
            callback.fragment,
            ministerData.data.details.ministerName,
            number,
            ""
        )
    }
}
