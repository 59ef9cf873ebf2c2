/*
 * Opens an email-sending screen for a business by swapping a new sendemailbussinesinfo_Fragment
 * into R.id.main_container, with the address passed as the "bussiness_email" argument. An empty
 * email shows the host fragment's no-link dialog instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.R

internal class EmailClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only an exactly empty string takes the dialog branch, and businessDetails must be
        // non-null or the !! throws.
        if (businessDetail.getData().businessDetails!!.businessEmail != "") {
            val sendemailFragment = sendemailbussinesinfo_Fragment()
            val bundle = Bundle()
            bundle.putString("bussiness_email", businessDetail.getData().businessDetails!!.businessEmail)
            sendemailFragment.arguments = bundle
            val transaction =
                callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, sendemailFragment)
                ?.addToBackStack("")
            transaction?.commit()
        } else {
            callback.fragment.dialoguefornolink()
        }
    }
}
