/*
 * Re-registers stored places as dwell geofences with Google Play services when a broadcast
 * arrives. For any action other than AfterNotifying, it first clears the "LatLng" preferences. It
 * then registers places only when the GPS or the network location provider is on. Exceptions from
 * these steps are caught and printed, so a failure does not reach the caller.
 */
package com.soldaria.phss.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.GeoPlacesDetails;
import com.soldaria.phss.util.NetworkCheck;

import java.util.ArrayList;

public class ReAddingPlacesToGeoFenceReceiver extends BroadcastReceiver {
	LocationManager lm;
	boolean gps_enabled = false;
	boolean network_enabled = false;
	NetworkCheck networkCheck;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.e("onReceive()", ".........intent.getAction().toString()..........: "
				+ intent.getAction().toString());

		networkCheck = new NetworkCheck();
		// The AfterNotifying action keeps the saved LatLng values. Every other action empties them
		// before re-registering.
		if (!"com.android.samplegeofence.AfterNotifying".equalsIgnoreCase(intent.getAction().toString())) {
			SharedPreferences sharedpreferences = context.getSharedPreferences("LatLng",
					Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedpreferences.edit();

			editor.clear();
			editor.commit();
		}

		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			Log.e("ReAddPlacesToGeoFence", "gps_enabled: " + gps_enabled + ", network_enabled: "
					+ network_enabled + ", netConnection: " + networkCheck.isNetworkAvailable(context));
			// If both location providers are off, nothing is registered.
			if (gps_enabled || network_enabled) {
				// connectivity is checked again, the result is not used
				networkCheck.isNetworkAvailable(context);
				reAddPlaces(context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Watches each place kept in GeoFencesTable for a dwell of a minute; GeofenceReceiver then
	 * offers to add an expense there.
	 */
	private void reAddPlaces(Context context) {
		ArrayList<GeoPlacesDetails> places = new DBHelper(context).getGeoPlacesToAdd();
		// GeofencingRequest.Builder throws when it has no geofences, so an empty list returns
		// early.
		if (places.isEmpty()) {
			return;
		}
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
		for (GeoPlacesDetails place : places) {
			// Each place gets a 100 metre circle and fires after 60000 ms of dwelling. The place
			// name is the request id, so places that share a name share one geofence.
			builder.addGeofence(new Geofence.Builder()
					.setRequestId(place.getPlaceName())
					.setCircularRegion(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng()), 100)
					.setExpirationDuration(Geofence.NEVER_EXPIRE)
					.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
					.setLoiteringDelay(60000)
					.build());
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every call.
		// FLAG_MUTABLE lets Play services add the geofencing event to it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		LocationServices.getGeofencingClient(context).addGeofences(builder.build(), pendingIntent);
	}
}
