/*
 * Starts driving directions from the device position to the minister's stored location, using the
 * lat and lng fields kept on the callback's fragment. While lat is 0.0, a click only reads a fix
 * from a new GPSTracker into lat and lng and shows a toast. A later click, once lat is nonzero,
 * opens the route.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker

class DirectionsClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (callback.fragment.lat == 0.0) {
            callback.fragment.gpsTracker =
                GPSTracker(callback.fragment.activity)
            callback.fragment.lat = callback.fragment.gpsTracker.latitude
            callback.fragment.lng = callback.fragment.gpsTracker.longitude
            Toast.makeText(callback.fragment.activity, "Sur votre GPS pour la navigation!", Toast.LENGTH_SHORT).show()
        }
        else{
            val ourl = "http://maps.google.com/maps?saddr=" + callback.fragment.lat + "," + callback.fragment.lng +
                    "&daddr=" + ministerData.data.details.location_lat.toDouble() + "," +
                    ministerData.data.details.location_lng.toDouble()

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ourl))

            // This targets the Maps app activity directly, so the intent resolves only where that
            // app is installed.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
            callback.fragment.startActivity(intent)
        }
    }
}
