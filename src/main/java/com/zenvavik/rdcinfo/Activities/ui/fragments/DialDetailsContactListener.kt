package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

internal class DialDetailsContactListener(
    private val outer: ministerdetail_Fragment_get_ministerdata_1,
    private val logintoken: MinisterdataModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An empty number makes the click do nothing, so no dialer opens.
        if (!logintoken.data.details.contactNumbers.equals("")) {
            val s: String
            // A "+" anywhere counts, not only a leading one; "24381" becomes "+24381".
            if (!logintoken.data.details.contactNumbers.contains("+")) {
                s = "+" + logintoken.data.details.contactNumbers;
            } else {
                s = logintoken.data.details.contactNumbers
            }

            // ACTION_DIAL only fills in the dialer, and the user places the call.
            val intent = Intent(Intent.ACTION_DIAL).also {
                it.data = Uri.parse("tel:$s")
            }
            outer.fragment.startActivity(intent)
        }
    }
}
