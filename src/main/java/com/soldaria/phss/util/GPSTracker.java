package com.soldaria.phss.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device can give a location: its GPS or network provider is on.
 */
public class GPSTracker {

    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isLocationEnabled() {
        // True when either provider is switched on. This doesn't mean a location fix is ready.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
