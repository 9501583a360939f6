/*
 * Turns geofence broadcasts into a one-time prompt to add an expense. onReceive parses the event.
 * For a dwell transition, getGeofenceTransitionDetails records the triggering geofence ids in
 * triggeringID and raises isToBeNotified, which sendNotification then reads and clears. The
 * "geoFenceNotification" preferences hold a done flag: a notification is posted only while
 * "notificationDone" is not "yes", and this class only ever writes "yes" there.
 */
package com.soldaria.phss.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.soldaria.phss.GeoFenceNotificationDialogActivity;
import com.soldaria.puncture.R;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceReceiver extends BroadcastReceiver {
	
	/**
	 * Set only by a dwell transition and cleared in sendNotification; the two methods share it
	 * through the instance.
	 */
	boolean isToBeNotified = false;
	/**
	 * Comma-separated ids of the geofences in the last dwell event, used as the notification title
	 * and in the dialog text.
	 */
	String triggeringID = "";
	Context context = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("GeofenceReceiver", "...........onReceive()......... is called");
		this.context = context;
		GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		// On error no transition is read, so the fields keep their previous values and nothing new
		// is computed.
		if (geofencingEvent.hasError()) {
			Log.e("GeofenceReceiver", "GeofencingEvent Error: " + geofencingEvent.getErrorCode());
		} else {
			Log.e("GeofenceReceiver", "GeofencingEvent Error: " + geofencingEvent.hasError());
			// Get the transition details.
			String notificationDetails = getGeofenceTransitionDetails(geofencingEvent);
			
			//Send notification and log the transition details.
			if(isToBeNotified) {
				sendNotification(notificationDetails);
			}
		}
	}
	
	private String getGeofenceTransitionDetails(GeofencingEvent event) {
		String message = "";
		// Transitions other than dwell only log and return an empty message, leaving
		// isToBeNotified unchanged.
		if (Geofence.GEOFENCE_TRANSITION_DWELL == event.getGeofenceTransition()) {
			isToBeNotified = true;
			// Get the Ids of each geofence that was triggered.
			String transitionString = GeofenceStatusCodes.getStatusCodeString(event.getGeofenceTransition());
			Log.e("GeofenceReceiver", "from if, getGeofenceTransitionDetails transitionString: "+transitionString+", getGeofenceTransition: "+event.getGeofenceTransition());
			List triggeringIDs = new ArrayList();
			for (Geofence geofence : event.getTriggeringGeofences()) {
				Log.e("GeofenceReceiver", "getGeofenceTransitionDetails geofence.getRequestId(): "+geofence.getRequestId());
				triggeringIDs.add(geofence.getRequestId());
			}
			// For example, geofences with ids "Home" and "Office" give "Home, Office", and the
			// message becomes the transition's status string, a colon, a space, then that list.
			triggeringID  = TextUtils.join(", ", triggeringIDs);
			message = String.format("%s: %s", transitionString, triggeringID);
			Log.e("GeofenceReceiver", "getGeofenceTransitionDetails message: "+message);
		} else {
			Log.e("GeofenceReceiver", "from else, getGeofenceTransitionDetails transitionString: "+GeofenceStatusCodes.getStatusCodeString(event.getGeofenceTransition())+", getGeofenceTransition: "+event.getGeofenceTransition());
		}
		return message;
	}
	
	private void sendNotification(String notificationDetails) {
		isToBeNotified = false;
		// MODE_MULTI_PROCESS makes the read check the file on disk again, so a flag written by
		// another process is seen.
		SharedPreferences preferences = context.getSharedPreferences("geoFenceNotification", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor geoFenceNotificationEditor = preferences.edit();
		
		String savedTriggeringID = preferences.getString("geoFencePlace", "noTriggeringID");
		String notificationDone = preferences.getString("notificationDone", "notDone");
		Log.e("GeofenceReceiver", "sendNotification geoFencePlace: "+savedTriggeringID);
		Log.e("GeofenceReceiver", "sendNotification notificationDone: "+notificationDone);
		// The decision rests on notificationDone alone; the stored place only appears in the log.
		if(!"yes".equalsIgnoreCase(notificationDone)) {
			geoFenceNotificationEditor.putString("geoFencePlace", triggeringID);
			geoFenceNotificationEditor.putString("notificationDone", "yes");
			// commit writes synchronously, so the flag is stored before the notification goes out
			// and a later broadcast sees "yes".
			geoFenceNotificationEditor.commit();
			
			Log.e("GeofenceReceiver", "sendNotification notificationDetails: "+notificationDetails);
			Log.e("GeofenceReceiver", "You are here "+triggeringID+" for more than a minute.");
			
			NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
			final int notificationId = 5;
			// Create an explicit content Intent that starts the geofence dialog Activity.
			Intent notificationIntent = new Intent(context, GeoFenceNotificationDialogActivity.class);
			notificationIntent.putExtra("message", notificationDetails);
			notificationIntent.putExtra("message2", "You are at "+triggeringID+" for more than a minute.");
			// NEW_TASK is required to start an activity from a receiver; CLEAR_TOP removes
			// activities above an existing instance of the dialog in its task.
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent notificationPendingIntent= 
					PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    
			Notification notificationCompat =
				    new android.support.v7.app.NotificationCompat.Builder(context)
				    .setSmallIcon(R.drawable.appicon)
				    .setContentTitle(triggeringID)
				    .setContentText("Do you want to add expense?")
				    .setContentIntent(notificationPendingIntent)
				    .setStyle(new NotificationCompat.BigTextStyle()
				    .bigText("Do you want to add expense?"))
				    .setPriority(NotificationCompat.PRIORITY_HIGH)
				    .setAutoCancel(true)
				    .build();
			// The fixed id 5 replaces any earlier geofence notification instead of adding another.
			notificationManager.notify(notificationId, notificationCompat);
		} else {
			Log.e("geoFenceReceiver", "already created notification for this geoFencePlace: "+triggeringID);
		}
	}
}
