/*
 * Re-creates scheduled alarms when its broadcast arrives. It first re-arms a one-shot
 * NotificationRecevier alarm for each stored reminder of the current user that is still due. It
 * then sets a 10-minute repeating AlarmReceiver alarm and three repeating ExpenseReceiver alarms
 * tagged "weekly", "monthly" and "yearly". The context field must be set before
 * getAllRemindersAndCreateAlarm runs, because it and createAlarm read it.
 */
package com.soldaria.phss.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.ReminderObjects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OnRebootClass extends BroadcastReceiver {

    Context context;

    GetDatesInMills getDatesInMills;

    NetworkCheck networkCheck;


    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("From OnRebootClass", "BroadCastReceiver");

        getDatesInMills = new GetDatesInMills();
        networkCheck = new NetworkCheck();
        // Assigned before the reminder pass because the helper methods read this field instead of
        // taking a parameter.
        this.context = context;

        getAllRemindersAndCreateAlarm();

        AlarmManager alarm_manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        // Flags 0 returns any matching PendingIntent unchanged, so repeated runs keep using a
        // single AlarmManager entry.
        PendingIntent pending_intent = PendingIntent.getBroadcast(context, 0,
                myIntent, 0);

        // A trigger time of 60000 lies in the past, so the alarm fires at once and then every
        // 10 minutes, as set at start.
        alarm_manager.setRepeating(AlarmManager.RTC_WAKEUP, 60000, 10 * 60 * 1000,
                pending_intent);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date d = new Date();

        // Ends as today at 23:59:59 local time; the calls on the two lines below set year and
        // month to their current values, and the millisecond field keeps its current value.
        Calendar cWeekly = Calendar.getInstance();
        cWeekly.set(Calendar.YEAR, cWeekly.get(Calendar.YEAR));
        cWeekly.set(Calendar.MONTH, cWeekly.get(Calendar.MONTH));

        cWeekly.set(cWeekly.get(Calendar.YEAR), cWeekly.get(Calendar.MONTH),
                cWeekly.get(Calendar.DATE), 23, 59, 59);

        long cWeeklyInMills;

        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        // Calendar numbers days from Sunday = 1 to Saturday = 7.
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        Log.e("From OnRebootClass", "paw12 dayOfWeek is : " + dayOfWeek);

        Calendar instance1 = Calendar.getInstance();
        Log.e("From OnRebootClass", "paw12 dayOfWeek is : "
                + instance1.get(Calendar.DAY_OF_WEEK));

        // first weekly trigger: today at 16:59:59 on Sunday, otherwise offset from the end of today
        if (dayOfWeek == 1) {
            // Rebuilt from now so that this branch targets today at 16:59:59 rather than 23:59:59.
            cWeekly = Calendar.getInstance();
            cWeekly.set(Calendar.YEAR, cWeekly.get(Calendar.YEAR));
            cWeekly.set(Calendar.MONTH, cWeekly.get(Calendar.MONTH));

            cWeekly.set(cWeekly.get(Calendar.YEAR),
                    cWeekly.get(Calendar.MONTH), cWeekly.get(Calendar.DATE), 16,
                    59, 59);
            cWeeklyInMills = cWeekly.getTimeInMillis();

        } else {
            // Days from today to the coming Saturday: Wednesday (4) gives 3, Saturday (7) gives 0.
            int diffInDays = (8 - (dayOfWeek + 1));

            Log.e("From OnRebootClass", "paw12 diffInDays is : " + diffInDays);
            // Adds diffInDays days plus 17 hours to today's 23:59:59, which lands on Sunday
            // 16:59:59: Wednesday 23:59:59 + 72 h is Saturday 23:59:59, + 17 h is Sunday 16:59:59.
            // The int product peaks at 161 * 3600000 = 579600000, which is within int range.
            cWeeklyInMills = ((diffInDays * 24) + 17) * 60 * 60 * 1000
                    + cWeekly.getTimeInMillis();
        }
        // After 16:59:59 on a Sunday that time has passed, so the first trigger is next Sunday.
        if (cWeeklyInMills < System.currentTimeMillis()) {
            cWeeklyInMills += AlarmManager.INTERVAL_DAY * 7;
        }

        Log.e("From OnRebootClass", "paw12 c.getTimeInMillis() is : "
                + (cWeekly.getTimeInMillis()));
        Log.e("From OnRebootClass", "paw12 millis is : " + (cWeeklyInMills));
        Log.e("From OnRebootClass",
                "paw12 System.currentTimeMillis() is : "
                        + System.currentTimeMillis());
        Log.d("From OnRebootClass",
                "paw12 diff is : " + (System.currentTimeMillis() + cWeeklyInMills));

        AlarmManager am_expense = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intentExpence = new Intent(context, ExpenseReceiver.class);

        intentExpence.putExtra("notify", "weekly");

        // Request codes 1, 2 and 3 keep the three ExpenseReceiver PendingIntents apart, because a
        // differing "notify" extra alone does not make them separate.
        PendingIntent pendingIntentExpence = PendingIntent.getBroadcast(context, 1,
                intentExpence, PendingIntent.FLAG_UPDATE_CURRENT);

        // Inexact repeating lets the system shift each weekly delivery.
        am_expense.setInexactRepeating(AlarmManager.RTC_WAKEUP, cWeeklyInMills,
                AlarmManager.INTERVAL_DAY * 7, pendingIntentExpence);

        AlarmManager am_expense_monthly = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intentExpenseMonthly = new Intent(context, ExpenseReceiver.class);

        intentExpenseMonthly.putExtra("notify", "monthly");

        pendingIntentExpence = PendingIntent.getBroadcast(context, 2,
                intentExpenseMonthly, PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts at the last date of the current month, with MONTH passed 0-based as Calendar
        // gives it, then repeats every 30 days, not every calendar month.
        am_expense_monthly.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                getDatesInMills.getLastDateOfTheMonthInMills(Calendar
                                .getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.YEAR)),
                AlarmManager.INTERVAL_DAY * 30, pendingIntentExpence);

        AlarmManager am_expense_yearly = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intentExpenseYearly = new Intent(context, ExpenseReceiver.class);

        intentExpenseYearly.putExtra("notify", "yearly");

        pendingIntentExpence = PendingIntent.getBroadcast(context, 3,
                intentExpenseYearly, PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts at the value getLastDateOfTheYearInMills returns and repeats every 365 days.
        am_expense_yearly.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                getDatesInMills.getLastDateOfTheYearInMills(),
                AlarmManager.INTERVAL_DAY * 365,
                pendingIntentExpence);

    }

    /**
     * Loads the current user's reminders from DBHelper and, for each one whose ID is present and
     * whose due time is later than now, arms an alarm through createAlarm. A due date that is not
     * a decimal number throws out of onReceive, so later reminders and the repeating alarms are
     * then not set.
     */
    private void getAllRemindersAndCreateAlarm() {

        Log.d("From getAllRemindersAndCreateAlarm method in fragment", "user: "
                + new Constants(context).getUserEmail());

        ArrayList<ReminderObjects> reminderList = new ArrayList<ReminderObjects>();
        DBHelper dbHelper = new DBHelper(context);

        if (reminderList != null) {
            reminderList.clear();
        }

        // The query result replaces the empty list created above.
        reminderList = dbHelper.getAllReminders(new Constants(context)
                .getUserEmail());

        for (int i = 0; i < reminderList.size(); i++) {
            ReminderObjects reminderObjects = reminderList.get(i);

            Log.d("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "vehicleName: " + reminderObjects.getVehicleName());
            Log.d("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "remID: " + reminderObjects.getRemID());
            Log.d("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "remdesc: " + reminderObjects.getRemDesc());
            Log.d("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "remduedate: " + reminderObjects.getRemDueDate());

            Long remDueDateInMills = Long.parseLong(reminderObjects
                    .getRemDueDate());

            Log.e("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "remDueDateInMills: " + remDueDateInMills);
            Log.e("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                    "System.currentTimeMillis(): "
                            + System.currentTimeMillis());

            // The else branch is taken for a past or current due time as well as for a null ID.
            if (reminderObjects.getRemID() != null
                    && remDueDateInMills > System.currentTimeMillis())
                createAlarm(reminderObjects.getVehicleName(),
                        reminderObjects.getRemID(), reminderObjects.getRemDesc(),
                        reminderObjects.getRemDueDate());
            else
                Log.e("From getAllRemindersAndCreateAlarm method in OnRebootClass",
                        "alarm not created because reminderObjects.getRemID() is null");
        }

    }

    /**
     * Arms a single RTC_WAKEUP alarm at the reminder's due time that broadcasts the four extras
     * NotificationRecevier reads. Using the int-cast reminder ID as request code gives each
     * reminder its own PendingIntent, and FLAG_UPDATE_CURRENT makes a later run replace that
     * reminder's alarm rather than add a second one.
     */
    private void createAlarm(String vehicleName, String remID, String remDesc,
                              String remDueDate) {

        Log.d("From createAlarm method in OnRebootClass", "createdAlarms");
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent broadCastIntent = new Intent(context, NotificationRecevier.class);
        broadCastIntent.putExtra("vehicleName", vehicleName);
        broadCastIntent.putExtra("remID", remID);
        broadCastIntent.putExtra("remDesc", remDesc);
        broadCastIntent.putExtra("remDueDate", remDueDate);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (int) Long.parseLong(remID), broadCastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Log.e("From creatAlarm method in OnRebootClass", "remDueDate: "
                + remDueDate);
        Log.e("From creatAlarm method in OnRebootClass",
                "Long.parseLong(remDueDate): " + Long.parseLong(remDueDate));

        alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(remDueDate),
                pendingIntent);

        Log.d("From creatAlarm method in OnRebootClass", "Alarm Setted !!");

    }
}
