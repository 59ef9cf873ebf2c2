package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.R

/**
 * Handles the map button for one business; the coordinates come from the business details held in
 * businessDetail.
 */
class SubCatMapClickListener(
    private val outer: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel) : View.OnClickListener

{
    override fun onClick(view: View?) {
        // A null or empty lat or lng means the business has no place; a non-numeric one still
        // reaches the else branch.
        if (businessDetail.data.businessDetails.location_lat.isNullOrEmpty() || businessDetail.data.businessDetails.location_lng.isNullOrEmpty()) {
            val hide = outer.fragment.view!!.findViewById<View>(R.id.mapview) as LinearLayout
            hide.visibility = View.GONE
            Toast.makeText(outer.fragment.requireContext(),"L'emplacement n'existe pas!", Toast.LENGTH_SHORT).show()
        } else {
            val fragment = maps_Fragment()
            val args = Bundle()
            args.putDouble("lat", businessDetail.data.businessDetails.location_lat!!.toDouble())
            args.putDouble("lng", businessDetail.data.businessDetails.location_lng!!.toDouble())
            fragment.arguments = args //coordinates passed to the map screen
            // addToBackStack lets Back return here from the map screen; if the fragment is
            // detached, activity is null and nothing happens.
            outer.fragment.activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_container,fragment)?.addToBackStack("")?.commit()
        }
    }
}
