package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.view.View

import com.zenvavik.rdcinfo.R
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel

class PartnerItemClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel?
) : CustomListener {
    override fun onItemClick() {}
    /**
     * catid is parsed as an index into partners, so a null or non-numeric catid throws. A null
     * ministerData or partners leaves both arguments null.
     */
    override fun onItemClick(v: View?, catid: String?) {
        val fragment = bussinessdetail_Fragment()
        val args = Bundle()
        args.putString("bussiness_id", ministerData?.data?.partners?.get(catid!!.toInt())?.businessId)
        args.putString("btitle", ministerData?.data?.partners?.get(catid!!.toInt())?.businessName)
        fragment.arguments = args

        // With no attached activity the transaction is null and the click does nothing.
        val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.main_container,
            fragment
        )?.addToBackStack("")
        transaction?.commit()
    }
}
