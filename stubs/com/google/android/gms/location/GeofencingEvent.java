// Stand-in for Play services' GeofencingEvent. GeofencingClient (or whoever plays the location
// service) sends the geofence receiver an intent with the EXTRA_ extras below, and fromIntent
// reads the transition, the triggering geofences' ids or an error code from it.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {

    public static final String EXTRA_TRANSITION = "com.google.android.gms.location.TRANSITION";
    public static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.REQUEST_IDS";
    public static final String EXTRA_ERROR_CODE = "com.google.android.gms.location.ERROR_CODE";

    private static final int NONE = -1;

    private final int transition;
    private final int errorCode;
    private final List<Geofence> triggeringGeofences = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        transition = intent.getIntExtra(EXTRA_TRANSITION, NONE);
        errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, NONE);
        String[] ids = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (final String id : ids) {
                triggeringGeofences.add(new Geofence() {
                    @Override
                    public String getRequestId() {
                        return id;
                    }
                });
            }
        }
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        // A null intent throws here; Play services returns null.
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return errorCode != NONE;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
