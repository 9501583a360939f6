package com.soldaria.phss.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.util.Log;

import com.soldaria.phss.util.NetworkCheck;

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
			if (gps_enabled || network_enabled) {
				// connectivity is checked again, the result is not used
				networkCheck.isNetworkAvailable(context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
