package com.zenvavik.rdcinfo.Activities.Service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device position, read through LocationManager when a location permission is granted. It
 * starts from the last known fix and keeps listening for updates; without a permission, a provider
 * or a fix, latitude and longitude stay 0.0, which callers take as "no fix yet".
 */
public class GPSTracker implements LocationListener {

    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        // Fine or coarse alone is enough. Context.checkSelfPermission needs API 23 or later.
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            // Updates come at most every 60000 ms and 10 m for each enabled provider, and are
            // delivered on the main looper.
            locationManager.requestLocationUpdates(provider, 60000, 10, this, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            // Only the first provider with a last fix seeds the position; the last fixes of the
            // other providers are skipped until an update arrives.
            if (last != null && latitude == 0.0 && longitude == 0.0) {
                onLocationChanged(last);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
