/*
 * Schedules and cancels one-shot wake-up alarms that broadcast a vehicle reminder to
 * NotificationRecevier. The broadcast carries the vehicle name, id, description and a due time as
 * string extras. createAlarm reads the due time as epoch milliseconds and compares it with now. It
 * then fires 7 days early, 2 days early, at the due time, or 8 hours after a due time that has
 * passed, or sets nothing. Every PendingIntent uses the reminder id narrowed to int as its request
 * code, so a new alarm for the same id replaces the old one, and cancelAlarm rebuilds that
 * PendingIntent to remove it.
 */
package com.soldaria.phss.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soldaria.phss.service.NotificationRecevier;

import java.util.Calendar;

public class AlarmHandlingClass {

    Context context;
    DBHelper dbHelper;
    CustomProgressDialog customProgressDialog;
    NetworkCheck networkCheck;
    /**
     * Recomputed at the start of every createAlarm call, so between calls they hold only the last
     * call's values; cancelAlarm never reads them.
     */
    Calendar remDueDateCalendar, presentDateCalendar;

    /**
     * cancelAlarm stores its arguments in vehicleName and remId, while createAlarm works only from
     * its own parameters and never reads these three fields.
     */
    String vehicleName = "";
    String remId = "";
    String parseObjectID = "";

    /**
     * The context is kept for the object's whole life; it supplies the AlarmManager and owns every
     * PendingIntent made here.
     */
    public AlarmHandlingClass(Context context) {
        this.context = context;
    }

    /**
     * Both remID and remDueDate must be decimal long strings, remDueDate being epoch milliseconds;
     * otherwise Long.parseLong throws NumberFormatException and no alarm is set. The current time
     * is read once per call, so every branch compares against the same instant.
     */
    public void createAlarm(String vehicleName, String remID, String remDesc, String remDueDate) {

        Log.d("From createAlarm method in AlarmHandlingClass", "Creating Alarms");
        Log.d("From createAlarm method in AlarmHandlingClass", "vehicleName: " + vehicleName);
        Log.d("From createAlarm method in AlarmHandlingClass", "remId: " + remID);
        // This is the first parse of remID, so a non-numeric id fails here, before any calendar or
        // alarm work.
        Log.d("From createAlarm method in AlarmHandlingClass", "Long.parseLong(remID): " + Long.parseLong(remID));
        Log.d("From createAlarm method in AlarmHandlingClass", "(int) Long.parseLong(remID): " + (int) Long.parseLong(remID));
        Log.d("From createAlarm method in AlarmHandlingClass", "remDesc: " + remDesc);
        Log.d("From createAlarm method in AlarmHandlingClass", "remDueDate: " + remDueDate);

        presentDateCalendar = Calendar.getInstance();
        Log.d("From createAlarm method in AlarmHandlingClass", "presentDateCalendar: " + presentDateCalendar);

        remDueDateCalendar = Calendar.getInstance();
        remDueDateCalendar.setTimeInMillis(Long.parseLong(remDueDate));
        Log.d("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar: " + remDueDateCalendar);

        // The test is strictly greater, so a due time equal to now goes to the overdue branch
        // below, as any past one does.
        if (remDueDateCalendar.getTimeInMillis() > presentDateCalendar.getTimeInMillis()) {
            Long diffInMilliSeconds = remDueDateCalendar.getTimeInMillis() - presentDateCalendar.getTimeInMillis();
            // Integer division drops partial days, and the divisor 86,400,000 fits in an int.
            // Example: a due time 7 days 23 hours ahead gives 7, which is not above 7, so the
            // 2-day branch runs.
            Long diffInDays = diffInMilliSeconds / (1000 * 60 * 60 * 24);

            Log.d("From createAlarm method in AlarmHandlingClass", "difInDays is: " + diffInDays);

            // Example: a due time 10 days ahead gives 10, so the alarm is set for 3 days from now.
            // Since at least 8 whole days remain, the time shifted back 7 days is still in the
            // future.
            if (diffInDays > 7) {

                Log.d("From createAlarm method in AlarmHandlingClass", "difInDays is > 7");
                // The alarm goes off 7 days before the due date; the remDueDate extra keeps the
                // due date, so that "Remind later" brings it back 2 days before.
                remDueDateCalendar.add(Calendar.DAY_OF_YEAR, -7);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar: " + remDueDateCalendar);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar.getTimeInMillis(): " + remDueDateCalendar.getTimeInMillis());

                AlarmManager alarmManager;
                PendingIntent pendingIntent;
                Intent broadCastIntent;

                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                broadCastIntent = new Intent(context, NotificationRecevier.class);
                broadCastIntent.putExtra("vehicleName", vehicleName);
                broadCastIntent.putExtra("remID", remID);
                broadCastIntent.putExtra("remDesc", remDesc);
                broadCastIntent.putExtra("remDueDate", remDueDate);

                // The long id is narrowed to int, which keeps only its low 32 bits;
                // FLAG_UPDATE_CURRENT writes these extras into any existing PendingIntent with the
                // same request code.
                pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remID), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device when the time
                // arrives.
                alarmManager.set(AlarmManager.RTC_WAKEUP, remDueDateCalendar.getTimeInMillis(), pendingIntent);
                Log.d("From createAlarm method in AlarmHandlingClass", "Alarm Setted !!");

            } else if (diffInDays > 2) {

                // Reached when diffInDays is 3 to 7, so the time 2 days earlier is at least a day
                // ahead. Example: a due time 4 days ahead fires in 2 days.
                Log.d("From createAlarm method in AlarmHandlingClass", "difInDays is > 2");
                // 2 days before the due date; "Remind later" then brings it back on the day
                remDueDateCalendar.add(Calendar.DAY_OF_YEAR, -2);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar: " + remDueDateCalendar);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar.getTimeInMillis(): " + remDueDateCalendar.getTimeInMillis());

                AlarmManager alarmManager;
                PendingIntent pendingIntent;
                Intent broadCastIntent;

                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                broadCastIntent = new Intent(context, NotificationRecevier.class);
                broadCastIntent.putExtra("vehicleName", vehicleName);
                broadCastIntent.putExtra("remID", remID);
                broadCastIntent.putExtra("remDesc", remDesc);
                broadCastIntent.putExtra("remDueDate", remDueDate);

                pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remID), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.set(AlarmManager.RTC_WAKEUP, remDueDateCalendar.getTimeInMillis(), pendingIntent);
                Log.d("From createAlarm method in AlarmHandlingClass", "Alarm Setted !!");

            } else if (diffInDays > 1) {

                // Reached only when diffInDays is exactly 2, meaning 48 hours up to just under 72
                // hours ahead; no offset is applied, so the alarm fires at the due time itself.
                Log.d("From createAlarm method in AlarmHandlingClass", "difInDays is > 1");

                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar: " + remDueDateCalendar);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar.getTimeInMillis(): " + remDueDateCalendar.getTimeInMillis());

                AlarmManager alarmManager;
                PendingIntent pendingIntent;
                Intent broadCastIntent;

                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                broadCastIntent = new Intent(context, NotificationRecevier.class);
                broadCastIntent.putExtra("vehicleName", vehicleName);
                broadCastIntent.putExtra("remID", remID);
                broadCastIntent.putExtra("remDesc", remDesc);
                // remDueDateCalendar was not shifted in this branch, so this extra carries the
                // same instant as the original remDueDate.
                broadCastIntent.putExtra("remDueDate", "" + remDueDateCalendar.getTimeInMillis());

                pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remID), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(remDueDate), pendingIntent);
                Log.d("From createAlarm method in AlarmHandlingClass", "Alarm Setted !!");

            } else {

                // A diffInDays of 0 or 1: the due time is less than 48 hours ahead.
                Log.d("From createAlarm method in AlarmHandlingClass", "difInDays is equal to zero(0)");

                // Scheduling matches the previous branch: the alarm fires at the due time, which
                // is still ahead of now.
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar: " + remDueDateCalendar);
                Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar.getTimeInMillis(): " + remDueDateCalendar.getTimeInMillis());

                AlarmManager alarmManager;
                PendingIntent pendingIntent;
                Intent broadCastIntent;

                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                broadCastIntent = new Intent(context, NotificationRecevier.class);
                broadCastIntent.putExtra("vehicleName", vehicleName);
                broadCastIntent.putExtra("remID", remID);
                broadCastIntent.putExtra("remDesc", remDesc);
                broadCastIntent.putExtra("remDueDate", "" + remDueDateCalendar.getTimeInMillis());

                pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remID), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(remDueDate), pendingIntent);
                Log.d("From createAlarm method in AlarmHandlingClass", "Alarm Setted !!");
            }

        } else {
            // The due time is at or before now, so the only alarm considered is one follow-up 8
            // hours after the due time.
            Log.e("From else", "main else");
            Calendar calendar;

            Log.e("From createAlarm method in AlarmHandlingClass", "remDueDateCalendar.getTimeInMillis() < presentDateCalendar.getTimeInMillis()");

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(remDueDate));
            Log.e("From createAlarm method in AlarmHandlingClass in else, outside if", "calendar.getTimeInMillis(): " + calendar.getTimeInMillis());

            // to make time after 8 hours

            calendar.setTimeInMillis(calendar.getTimeInMillis() + (28800000));
            // Example: a due time 3 hours ago gives a fire time 5 hours from now, while one 9
            // hours ago lands 1 hour in the past, so nothing is set.
            if (calendar.getTimeInMillis() > presentDateCalendar.getTimeInMillis()) {

                AlarmManager alarmManager;
                PendingIntent pendingIntent;
                Intent broadCastIntent;

                Log.e("From createAlarm method in AlarmHandlingClass in else, in if", "remDueDateCalendar: " + (calendar.getTimeInMillis()));
                Log.e("From createAlarm method in AlarmHandlingClass in else, in if", "calendar.getTimeInMillis(): " + calendar.getTimeInMillis());
                Log.e("From createAlarm method in AlarmHandlingClass in else, in if", "calendar: " + calendar);
                Log.e("From createAlarm method in AlarmHandlingClass in else, in if", "presentDateCalendar: " + presentDateCalendar);

                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                broadCastIntent = new Intent(context, NotificationRecevier.class);
                broadCastIntent.putExtra("vehicleName", vehicleName);
                broadCastIntent.putExtra("remID", remID);
                broadCastIntent.putExtra("remDesc", remDesc);
                // Unlike the other branches, this extra holds the shifted time, the due time plus
                // 8 hours, not the original due date.
                broadCastIntent.putExtra("remDueDate", "" + (calendar.getTimeInMillis()));

                pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remID), broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                alarmManager.set(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis()), pendingIntent);
                Log.d("From createAlarm method in AlarmHandlingClass", "Alarm Setted !!");
            } else {
                // Nothing is scheduled or cancelled here, so an alarm already set for this id
                // stays as it was.
                Log.e("From createAlarm method in AlarmHandlingClass in else, in else", "Alarm not created to this reminder");
            }
        }
    }

    /**
     * A null remId skips everything, and a non-numeric one throws NumberFormatException from
     * Long.parseLong. The vehicleName argument is only stored and plays no part in finding the
     * alarm.
     */
    public void cancelAlarm(String remId, String vehicleName) {
        Log.d("From createAlarm method in AlarmHandlingClass", "Cancelling Alarm");
        this.remId = remId;
        this.vehicleName = vehicleName;

        networkCheck = new NetworkCheck();
        dbHelper = new DBHelper(context);

        if (remId != null) {
            Intent notificationIntent = new Intent(context, NotificationRecevier.class);
            PendingIntent pendingIntent;
            AlarmManager alarmManager;

            // must match the broadcast PendingIntent created in createAlarm
            pendingIntent = PendingIntent.getBroadcast(context, (int) Long.parseLong(remId), notificationIntent, 0);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // PendingIntent matching ignores extras, so this bare intent with the same receiver
            // class and request code finds the alarm that createAlarm set; if none is set, cancel
            // removes nothing.
            alarmManager.cancel(pendingIntent);

        }
    }
}
