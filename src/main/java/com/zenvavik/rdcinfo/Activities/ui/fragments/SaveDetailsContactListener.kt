package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class SaveDetailsContactListener(
    private val outer: EmbacyDetailCallback,
    private val logintoken: EmacydetaildataModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Saved under the details name and email. The number gets "+" unless it has one, so an
        // empty number becomes "+".
        outer.fragment.saveContact(outer.fragment,
            logintoken.data.details.name,
            if (!logintoken.data.details.contactNumbers.contains("+")){
                "+"+logintoken.data.details.contactNumbers
            }else{
                logintoken.data.details.contactNumbers
            },
            logintoken.data.details.email)
    }
}
