/*
 * When a campaign notification is dismissed, copies its five string extras into a broadcast for
 * NotificationReceiver and schedules that broadcast with a one-shot RTC_WAKEUP alarm 60000 ms
 * later, so the notification comes back.
 */
package com.soldaria.phss.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationDismissedReceiver extends BroadcastReceiver {

	String link, text, imageUrl, title, label;

	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() is assumed non-null; the id is read only for logging.
		int notificationId = intent.getExtras().getInt(
				"com.soldaria.notificationId");
		Log.e("NotificationDismissedReceiver ", "onReceive is calling.. : "
				+ notificationId);

		link = intent.getExtras().getString("link");
		text = intent.getExtras().getString("text");
		imageUrl = intent.getExtras().getString("imageUrl");
		title = intent.getExtras().getString("title");
		label = intent.getExtras().getString("label");

		Log.e("NotificationDismissedReceiver ", " link is : " + link);

		// set() arms a single alarm, so each dismissal schedules exactly one repost.
		AlarmManager alarm_manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, NotificationReceiver.class);
		myIntent.putExtra("link", link);
		myIntent.putExtra("text", text);
		myIntent.putExtra("title", title);
		myIntent.putExtra("imageUrl", imageUrl);
		myIntent.putExtra("label", label);

		// Request code 0 matches the pending intent of an earlier dismissal; FLAG_UPDATE_CURRENT
		// gives it this campaign's extras.
		PendingIntent pending_intent = PendingIntent.getBroadcast(context, 0,
				myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// show the notification again one minute after it was dismissed
		alarm_manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
				pending_intent);

	}
}
