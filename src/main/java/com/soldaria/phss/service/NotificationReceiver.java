/*
 * Reposts a campaign notification when the alarm scheduled by NotificationDismissedReceiver fires.
 * onReceive copies the five extras and the context into fields that createAndSendNotification then
 * reads, so they must be assigned first. The reposted notification has no delete intent, so
 * dismissing it schedules nothing further.
 */
package com.soldaria.phss.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.soldaria.phss.util.OneSignalCampaignActivity;
import com.soldaria.puncture.R;

public class NotificationReceiver extends BroadcastReceiver {

	Context context;

	String link, text, imageUrl, title, label;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.e("NotificationReceiver ", "onReceive is calling.. : ");

		link = intent.getExtras().getString("link");
		text = intent.getExtras().getString("text");
		imageUrl = intent.getExtras().getString("imageUrl");
		title = intent.getExtras().getString("title");
		label = intent.getExtras().getString("label");

		Log.e("NotificationReceiver ", " link is : " + link);

		// Kept in a field because createAndSendNotification takes no parameters and needs it to
		// build intents and reach system services.
		this.context = context;
		createAndSendNotification();

	}

	private void createAndSendNotification() {

		Intent notificationIntent = new Intent(context,
				OneSignalCampaignActivity.class);
		notificationIntent.putExtra("link", link);
		notificationIntent.putExtra("text", text);
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("imageUrl", imageUrl);
		notificationIntent.putExtra("label", label);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Same target activity, request code 0 and flags as the content intent in
		// MyGcmListenerService, so both resolve to one PendingIntent whose extras this call
		// overwrites.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setSmallIcon(R.drawable.appicon);
		builder.setAutoCancel(true);
		builder.setContentTitle(title);
		builder.setContentIntent(intent);
		builder.setContentText(text);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Uri defaultSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(defaultSound);

		// Uses the same id 1 as MyGcmListenerService, so it replaces any campaign notification
		// still shown.
		notificationManager.notify(1, builder.build());
	}

	/**
	 * Flags 0 means an already existing matching PendingIntent is returned with its old extras
	 * rather than the current field values.
	 */
	private PendingIntent createOnDismissedIntent(Context context,
			int notificationId) {

		Intent intent = new Intent(context, NotificationDismissedReceiver.class);
		intent.putExtra("com.soldaria.notificationId", notificationId);
		intent.putExtra("link", link);
		intent.putExtra("text", text);
		intent.putExtra("title", title);
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("label", label);

		return PendingIntent.getBroadcast(context
				.getApplicationContext(), notificationId, intent, 0);
	}
}
