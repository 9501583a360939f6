package com.soldaria.phss.service;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.Geofence;

/**
 * StatusCodes defined for the Geofence API and service.
 *
 */
public final class GeofenceStatusCodes extends CommonStatusCodes {
		
    /**
     * Sits above the 1..4 transition values so the switch below can tell codes from transitions.
     */
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;

    public static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;

    public static final int GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002;

    /**
     * Returns a readable name for a geofence status code or transition type, falling back to
     * {@link CommonStatusCodes#getStatusCodeString(int)} for other codes.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case GEOFENCE_NOT_AVAILABLE:
                return "GEOFENCE_NOT_AVAILABLE";
            case GEOFENCE_TOO_MANY_GEOFENCES:
                return "GEOFENCE_TOO_MANY_GEOFENCES";
            case GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            // Transition types share this switch, so a status code of 1, 2 or 4 also prints as a
            // transition name.
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "GEOFENCE_TRANSITION_ENTER";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "GEOFENCE_TRANSITION_EXIT";
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "GEOFENCE_TRANSITION_DWELL";
            default:
                return CommonStatusCodes.getStatusCodeString(statusCode);
        }
    }

    /**
     * Holds only constants and a static helper, so it is never instantiated.
     */
    private GeofenceStatusCodes() {}
}
