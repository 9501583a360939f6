/*
 * Reacts to an alarm broadcast by starting the text-to-speech service for the user's stored city.
 * This happens only when no call is ringing or active and the network is available. The call check
 * reads the telephony state once per broadcast, and the city from the "location" preferences must
 * contain one of the supported city names.
 */
package com.soldaria.phss.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.soldaria.phss.util.NetworkCheck;

public class AlarmReceiver extends BroadcastReceiver {

	SharedPreferences sharedPreferences,locationPreferences;
	String selection,city;
	NetworkCheck networkCheck;
	boolean onCall = false;

	@Override
	public void onReceive(final Context context, Intent intent) {
		networkCheck = new NetworkCheck();
		Log.d("AlarmReceiver","AlarmReceiver onReceive: onReceive  onReceive onReceive");
		// Reset on each broadcast, so a value left on the same instance by an earlier broadcast
		// does not block this one.
		onCall = false;
		// The listener maps a call state to onCall; it is handed the current state at once below
		// rather than registered, so the check sees an ongoing call and no listener is left behind.
		PhoneStateListener phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				Log.e("ALARM RECEIVER",
						"ALARM RECEIVER 3 TelephonyManager onCallStateChanged");
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					// called when someone is ringing to this phone
					onCall=true;
					Log.e("ALARM RECEIVER",
							"ALARM RECEIVER TelephonyManager.CALL_STATE_RINGING mTts.isSpeaking() : ");
					
				}else if(state ==TelephonyManager.CALL_STATE_IDLE){
					onCall=false;
					Log.e("ALARM RECEIVER",
							"ALARM RECEIVER TelephonyManager.CALL_STATE_IDLE mTts.isSpeaking() : ");
				}else if(state==TelephonyManager.CALL_STATE_OFFHOOK){
					onCall=true;
					Log.e("ALARM RECEIVER ",
							"ALARM RECEIVER TelephonyManager.CALL_STATE_OFFHOOK mTts.isSpeaking() : ");
				}
				
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		TelephonyManager mgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a TelephonyManager the listener is never called and onCall stays false, so the
		// broadcast continues as if no call were active.
		if (mgr != null) {
			phoneStateListener.onCallStateChanged(mgr.getCallState(), null);
		}
		Log.d("ALARM RECEIVER", "ALARM RECEIVER 999robin onCall is  : " + onCall);
		if (!onCall) {
			if (networkCheck.isNetworkAvailable(context)) {
				sharedPreferences = context.getSharedPreferences("switch",
						Context.MODE_PRIVATE);

				locationPreferences = context.getSharedPreferences("location",
						Context.MODE_PRIVATE);
				selection=sharedPreferences.getString("selection", "on");
				// The default "Not Found" matches none of the city checks below, so a missing city
				// starts no service.
				city=locationPreferences.getString("city", "Not Found");
				Log.e("AlarmReceiver", "AlarmReceiver selection is  : " + selection);
				Log.e("AlarmReceiver", "AlarmReceiver city is  : " + city);
				// The checks are case-sensitive substrings: "Bengaluru Urban" matches but
				// "bengaluru" does not. Every matching branch sends the same intent, carrying the
				// full stored city string.
				if(city.contains("Bangalore")||city.contains("Bengaluru")){
					Intent intent1 = new Intent(context, TTSService.class);
					intent1.putExtra("city", city);
					context.startService(intent1);
				}else if(city.contains("Mumbai")){
					Intent intent1 = new Intent(context, TTSService.class);
					intent1.putExtra("city", city);
					context.startService(intent1);
				}else if(city.contains("Delhi")){
					Intent intent1 = new Intent(context, TTSService.class);
					intent1.putExtra("city", city);
					context.startService(intent1);
				}
			}else{
				Log.e("AlarmReceiver", "AlarmReceiver user is offline");
			}
			}

	}

}
