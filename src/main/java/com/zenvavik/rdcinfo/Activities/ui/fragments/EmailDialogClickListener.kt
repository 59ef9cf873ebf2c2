package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class EmailDialogClickListener(
    private val callback: ministerdetail_Fragment_get_ministerdata_1,
    private val logintoken: MinisterdataModel?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty email shows no dialog. A null logintoken throws at the !!.
        if (logintoken!!.data.details.email != "") {
            callback.fragment.dialogueforemail(logintoken.data.details.email)
        }
    }
}
