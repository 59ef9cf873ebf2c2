/*
 * Saves a contact through the fragment's saveContact. It pairs the details name with the third
 * phone number, phoneNumbers[2], adding a "+" when the number has none.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class SavePhoneNumber2ContactListener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // No email is taken from the data here, so an empty string fills that argument.
        // phoneNumbers needs three or more entries.
        outer.fragment.saveContact(outer.fragment,
            embassyData.data.details.name,
            if (!embassyData.data.phoneNumbers[2].contactNumber.contains("+")){
                "+"+embassyData.data.phoneNumbers[2].contactNumber
            }else{
                embassyData.data.phoneNumbers[2].contactNumber
            },
            "")
    }
}
