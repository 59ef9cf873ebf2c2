package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

/**
 * Requires a non-null logintoken when clicked, because the !! throws otherwise.
 */
class SaveContactClickListener(
    private val callback: ministerdetail_Fragment_get_ministerdata_1,
    private val logintoken: MinisterdataModel?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A "+" is added only when none appears anywhere, so "12345" becomes "+12345".
        val number = if (logintoken!!.data.details.contactNumbers.contains("+")) logintoken.data.details.contactNumbers else "+" + logintoken.data.details.contactNumbers
        callback.fragment.saveContact(callback.fragment, logintoken.data.details.ministerName, number, logintoken.data.details.email)
    }
}
