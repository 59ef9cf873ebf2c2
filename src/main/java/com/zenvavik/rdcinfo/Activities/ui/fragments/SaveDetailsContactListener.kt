/*
 * When tapped, passes the details name, number and email to the fragment's saveContact. The
 * fragment itself is also given as the first argument.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel

class SaveDetailsContactListener(
    private val outer: EmbacyDetailCallback,
    private val embassyData: EmacydetaildataModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The number is prepared the same way as for dialing: "12345" becomes "+12345", and
        // "+12345" is passed unchanged. Here an empty number arrives as "+" alone.
        outer.fragment.saveContact(outer.fragment,
            embassyData.data.details.name,
            if (!embassyData.data.details.contactNumbers.contains("+")){
                "+"+embassyData.data.details.contactNumbers
            }else{
                embassyData.data.details.contactNumbers
            },
            embassyData.data.details.email)
    }
}
