package com.soldaria.phss.service;

import android.content.Context;

/**
 * Geofence error messages helper class.
 */
public class GeofenceErrorMessages {
	
	private GeofenceErrorMessages() {}
	
	/**
	 * Returns the error code as a readable String
	 * 
	 * @param context
	 * @param errorCode
	 * @return String containing error message
	 */
	public static String getErrorString(Context context, int errorCode) {
		// Codes 1000 to 1002 map to named constants; any other code gives UNKNOWN_GEOFENCE_ERROR.
		String s;
		context.getResources();
		switch(errorCode) {
		case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
			//Location Services was not available or generated an internal error.
			s = "GEOFENCE_NOT_AVAILABLE"; 
			break;
		case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
			//The app has already registered too many geofences.
			s = "GEOFENCE_TOO_MANY_GEOFENCES"; 
			break;
		case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
			//The app has already registered too many PendingIntents.
			s = "GEOFENCE_TOO_MANY_PENDING_INTENTS"; 
			break;
		default:
			s = "UNKNOWN_GEOFENCE_ERROR"; 
		}
		return s; 
	}

}
