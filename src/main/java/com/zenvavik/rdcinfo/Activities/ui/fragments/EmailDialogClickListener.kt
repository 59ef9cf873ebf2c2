package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class EmailDialogClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty email shows no dialog. A null ministerData throws at the !!.
        if (ministerData!!.data.details.email != "") {
            callback.fragment.dialogueforemail(ministerData.data.details.email)
        }
    }
}
