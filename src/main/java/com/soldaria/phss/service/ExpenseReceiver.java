/*
 * Builds a periodic vehicle expense summary when its broadcast arrives. The "notify" extra picks a
 * weekly, monthly or yearly period, and four category totals (fuel, service, insurance, others)
 * are read from DBHelper for the current user with the "no" filter and summed.
 * createAndSendNotification then stores the summary as a notification row and posts a system
 * notification that opens NotificationDialogeActivity with the full breakdown. onReceive fills the
 * fields that createAndSendNotification reads, so the two must run in that order on the same
 * instance.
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

import com.soldaria.phss.NotificationDialogeActivity;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.puncture.R;

import java.util.Calendar;

public class ExpenseReceiver extends BroadcastReceiver {
	Context context = null;
	DBHelper dbHelper;
	GetDatesInMills getDatesInMills;
	String message = "", expenseNotify = "";
	/**
	 * Totals are ints, shown later with ".00" appended. They keep their values between broadcasts
	 * on the same instance and are overwritten only by the branch that matches.
	 */
	int amount = 0, fuelAmount = 0, serviceAmount = 0, insuranceAmount = 0, otherAmount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("ExpenseReceiver","ExpenseReceiver onReceive: onReceive  onReceive onReceive"+", intent.getStringExtra(\"notify\"): "+intent.getStringExtra("notify"));
		this.context = context;
		dbHelper = new DBHelper(context);
		getDatesInMills = new GetDatesInMills();
		
		// The match ignores case. A missing or unknown "notify" value runs no branch, so message,
		// type and totals keep their previous values (empty strings and zeros on a new instance),
		// and a notification is still posted.
		if("weekly".equalsIgnoreCase(intent.getStringExtra("notify"))) {
			expenseNotify = "Weekly";
			Log.d("From ExpenseReceiver","ExpenseReceiver, weekly if condition calling....... ");
			fuelAmount = dbHelper.getTotalFuelExpenseForWeek(new Constants(context).getUserEmail(), "no");
			serviceAmount = dbHelper.getTotalServiceExpenseForWeek(new Constants(context).getUserEmail(), "no");
			insuranceAmount = dbHelper.getTotalInsuranceExpenseForWeek(new Constants(context).getUserEmail(), "no");
			otherAmount = dbHelper.getTotalOthersExpenseForWeek(new Constants(context).getUserEmail(), "no");
			message = "Last week's vehicle expense report";
			ParseApplication.getInstance().trackScreenView("Sending weekly expense notification");
		}
		else if("monthly".equalsIgnoreCase(intent.getStringExtra("notify"))) {
			expenseNotify = "Monthly";
			Log.d("From ExpenseReceiver","ExpenseReceiver, monthly if condition calling....... ");
			// The current Calendar month index (0 for January) and year are passed to
			// GetDatesInMills to get the period's start and end in millis; Calendar.getInstance()
			// is called anew for each argument.
			fuelAmount = dbHelper.getTotalFuelExpenseForMonth(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)), getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)));
			serviceAmount = dbHelper.getTotalServiceExpenseForMonth(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)), getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)));
			insuranceAmount = dbHelper.getTotalInsuranceExpenseForMonth(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)), getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)));
			otherAmount = dbHelper.getTotalOthersExpenseForMonth(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)), getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)));
			message = "Last month's vehicle expense report";
			ParseApplication.getInstance().trackScreenView("Sending monthly expense notification");
		}
		else if("yearly".equalsIgnoreCase(intent.getStringExtra("notify"))) {
			expenseNotify = "Yearly";
			Log.d("From ExpenseReceiver","ExpenseReceiver, yearly if condition calling....... ");
			// The yearly bounds come from GetDatesInMills without arguments, unlike the monthly
			// ones.
			fuelAmount = dbHelper.getTotalFuelExpenseForYear(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheYearInMills(), getDatesInMills.getLastDateOfTheYearInMills());
			serviceAmount = dbHelper.getTotalServiceExpenseForYear(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheYearInMills(), getDatesInMills.getLastDateOfTheYearInMills());
			insuranceAmount = dbHelper.getTotalInsuranceExpenseForYear(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheYearInMills(), getDatesInMills.getLastDateOfTheYearInMills());
			otherAmount = dbHelper.getTotalOthersExpenseForYear(new Constants(context).getUserEmail(), "no", getDatesInMills.getFirstDateOfTheYearInMills(), getDatesInMills.getLastDateOfTheYearInMills());
			message = "Last year's vehicle expense report";
			ParseApplication.getInstance().trackScreenView("Sending yearly expense notification");
		}
		// For example, fuel 1200, service 500, insurance 0 and others 300 give 2000; this int sum
		// is what the stored row and the notification text show.
		amount = fuelAmount + serviceAmount + insuranceAmount + otherAmount;
		createAndSendNotification(message, expenseNotify);
	}
	
	private void createAndSendNotification(String message, String expenseNotify) {
		// Stores an empty object id, the user's email, and the period type as title. The message
		// text runs straight into the Rupee string, then a space and amount plus ".00". It also
		// stores the current millis as a string and "no","no" last, the pair ExpenseGraphActivity
		// queries.
		dbHelper.insertNotification("", new Constants(context).getUserEmail(), expenseNotify, "", 
				message + context.getResources().getString(R.string.Rupee) + " "+ amount + ".00", "", "", 
				System.currentTimeMillis()+"", "", "no", "no");
		
		Intent notificationIntent = new Intent(context, NotificationDialogeActivity.class);
		notificationIntent.putExtra("amount", amount);
		notificationIntent.putExtra("fuelAmount", fuelAmount);
		notificationIntent.putExtra("serviceAmount", serviceAmount);
		notificationIntent.putExtra("insuranceAmount", insuranceAmount);
		notificationIntent.putExtra("otherAmount", otherAmount);
		notificationIntent.putExtra("expensesFor", message);
		notificationIntent.putExtra("type", expenseNotify);
		// Needed because the activity is started from a receiver context, which has no task of its
		// own.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Log.e("From ExpenseReceiver", "ExpenseReceiver, createAndSendNotification amount is : " +amount);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every summary and
		// replaces its extras, so tapping an older notification opens the latest breakdown.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.appicon);
		builder.setAutoCancel(true);
		builder.setContentTitle(message);
		builder.setContentIntent(intent);
		builder.setContentText("Expenses are: " + context.getResources().getString(R.string.Rupee) + " " + amount + ".00");

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);         
		Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		builder.setSound(defaultSound);
		// The fixed id 1 makes each new summary replace the previous one in the shade instead of
		// stacking.
		notificationManager.notify(1, builder.build());
		Log.e("From ExpenseReceiver", "createAndSendNotification working...............");
	}
}
