/*
 * Fires at a reminder's due time, scheduled by OnRebootClass.createAlarm, and turns the four
 * string extras into a high-priority notification that opens ReminderPopUpActivity. The reminder
 * ID, parsed as a long and cast to int, serves as both the PendingIntent request code and the
 * notification id, so each reminder gets its own notification. After posting, it wakes the screen
 * and CPU for 15 seconds.
 */
package com.soldaria.phss.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.soldaria.phss.ReminderPopUpActivity;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class NotificationRecevier extends BroadcastReceiver {

	/**
	 * Reassigned on every broadcast; nothing carries over between calls.
	 */
	Calendar calendar;
	SimpleDateFormat simpleDateFormat;
	String remID = "";
	String remDesc = "";
	String vehicleName = "";
	String remDueDate = "";

	@Override
	public void onReceive(Context context, Intent intent) {

		calendar = Calendar.getInstance();
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

		vehicleName = intent.getStringExtra("vehicleName");
		remDesc = intent.getStringExtra("remDesc");
		remID = intent.getStringExtra("remID");
		remDueDate = intent.getStringExtra("remDueDate");

		// remDueDate must be decimal epoch milliseconds; a null or non-numeric value throws here,
		// before anything is posted. The calendar is only used for the log line below.
		calendar.setTimeInMillis(Long.parseLong(remDueDate));

		Log.d("NotificationRecevier", "vehicleName: " + vehicleName);
		Log.d("NotificationRecevier", "remID: " + remID);
		Log.d("NotificationRecevier", "remDesc: " + remDesc);
		Log.d("NotificationRecevier", "remDueDate: " + remDueDate);
		Log.d("NotificationRecevier", "simpleDateFormat.format(calendar.getTime()): "
				+ simpleDateFormat.format(calendar.getTime()));

		Intent notificationIntent = new Intent(context,
				ReminderPopUpActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.putExtra("vehicleName", vehicleName);
		notificationIntent.putExtra("remID", remID);
		notificationIntent.putExtra("remDesc", remDesc);
		notificationIntent.putExtra("remDueDate", remDueDate);
		// A distinct action makes this Intent differ from earlier ones when PendingIntents are
		// matched, so an older PendingIntent is not reused for it.
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));

		// A missing remID posts nothing; the due-date parse above has already run by then.
		if (remID != null) {
			// The cast keeps only the low 32 bits, so an ID of 4294967297 (2^32 + 1) becomes 1 and
			// shares a request code with ID 1.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					(int) Long.parseLong(remID), notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			builder.setSmallIcon(R.drawable.appicon);
			builder.setAutoCancel(true);
			builder.setPriority(NotificationCompat.PRIORITY_MAX);
			builder.setContentText(remDesc);
			builder.setContentIntent(pendingIntent);
			builder.setWhen(System.currentTimeMillis());

			Uri defaultSound = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(defaultSound);

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			notificationManager.notify((int) Long.parseLong(remID),
					builder.build());

			// wake the screen and CPU briefly so the reminder is noticed
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it on briefly
			// after release.
			PowerManager.WakeLock wl = pm
					.newWakeLock(
							PowerManager.ACQUIRE_CAUSES_WAKEUP
									| PowerManager.FULL_WAKE_LOCK
									| PowerManager.ON_AFTER_RELEASE, "MyLock");
			// The timed acquire releases itself after 15000 ms, so no explicit release call is
			// needed.
			wl.acquire(15000);
			PowerManager.WakeLock wl_cpu = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
			wl_cpu.acquire(15000);

		}
	}
}
