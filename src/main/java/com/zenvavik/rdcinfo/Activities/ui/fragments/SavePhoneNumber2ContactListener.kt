package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class SavePhoneNumber2ContactListener(
    private val outer: EmbacyDetailCallback,
    private val logintoken: EmacydetaildataModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Saves the entry at index 2 under the details name with an empty email. Fewer than three
        // entries throws.
        outer.fragment.saveContact(outer.fragment,
            logintoken.data.details.name,
            if (!logintoken.data.phoneNumbers[2].contactNumber.contains("+")){
                "+"+logintoken.data.phoneNumbers[2].contactNumber
            }else{
                logintoken.data.phoneNumbers[2].contactNumber
            },
            "")
    }
}
