/*
 * Launches directions in the Google Maps app from the user's position, held in the fragment's lat
 * and lng, to the business's location_lat and location_lng. The fragment's lat field doubles as a
 * readiness flag. While it is 0.0, a click creates a GPSTracker, copies its coordinates into the
 * fragment and shows a toast. Only a later click, with a non-zero lat, builds the maps URL.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker

internal class NavigateClickListener(
    private val callback: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (callback.fragment.lat == 0.0) {
            // No position yet: start the tracker and ask the user to turn on GPS
            callback.fragment.gpsTracker = GPSTracker(callback.fragment.activity)
            // The tracker is kept on the fragment. If the latitude copied here is still 0.0, the
            // next click returns to this branch and creates a new tracker.
            callback.fragment.lat = callback.fragment.gpsTracker?.latitude!!
            callback.fragment.lng = callback.fragment.gpsTracker!!.longitude
            Toast.makeText(
                callback.fragment.activity,
                "Sur votre GPS pour la navigation!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val mapScheme = Uri.parse(
                "http://maps.google.com/maps?saddr=" + callback.fragment.lat + "," + callback.fragment.lng + "&daddr=" + businessDetail.getData().businessDetails!!.location_lat.toDouble() + "," + businessDetail.getData().businessDetails!!.location_lng.toDouble()
            )
            val i = Intent(
                Intent.ACTION_VIEW,
                mapScheme
            )
            // Pinning the class sends the intent straight to the Maps app's activity. If that app
            // is not installed, startActivity throws ActivityNotFoundException.
            i.setClassName(
                "com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity"
            )
            callback.fragment.startActivity(i)
        }
    }
}
