/*
 * Follows one reminder alarm from AlarmHandlingClass.createAlarm to its notification and pop-up
 * under Robolectric. The alarm is set seven days before the due time. Firing it posts a
 * notification whose id is the reminder id cast to int and whose tap opens ReminderPopUpActivity.
 * The pop-up's two buttons either schedule the same alarm again or cancel it and close the pop-up.
 */
package com.soldaria.phss.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soldaria.phss.ReminderPopUpActivity;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.puncture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void reminderAlarmGoesOffAWeekEarlyAndItsPopUpRemindsLaterOrMarksItDone() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar due = Calendar.getInstance();
        // Due 25 days ahead, so the week-early trigger at 18 days ahead is still in the future.
        due.add(Calendar.DAY_OF_YEAR, 25);
        Calendar weekBefore = (Calendar) due.clone();
        weekBefore.add(Calendar.DAY_OF_YEAR, -7);
        // The due time is passed as a millisecond string.
        new AlarmHandlingClass(app).createAlarm("Swift", "1700000000123", "Get Vehicle Insurance",
                String.valueOf(due.getTimeInMillis()));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger is the due time minus exactly seven calendar days.
        assertEquals(weekBefore.getTimeInMillis(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        // Idling lets the fired alarm's receiver run and post the notification.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the reminder id narrowed to int, so the test narrows the same way
        // to find it.
        Notification notification = shadowOf(nm).getNotification((int) 1700000000123L);
        assertEquals("Get Vehicle Insurance", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReminderPopUpActivity.class.getName(), tap.getComponent().getClassName());

        ReminderPopUpActivity popUp = Robolectric.buildActivity(ReminderPopUpActivity.class, tap).setup().get();
        assertEquals("Get Vehicle Insurance", ((TextView) popUp.findViewById(R.id.remDescTV)).getText().toString());
        // The pop-up shows the due date formatted as day-month-year.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(due.getTime()),
                ((TextView) popUp.findViewById(R.id.remDueDateTV)).getText().toString());
        // "Remind later" re-arms from the due date itself
        popUp.findViewById(R.id.remOkBtn).performClick();
        // Still exactly one alarm, at the same week-early time, so remind later replaces the alarm
        // rather than adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(weekBefore.getTimeInMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // A fresh pop-up is built from the same tap intent to test the other button.
        popUp = Robolectric.buildActivity(ReminderPopUpActivity.class, tap).setup().get();
        popUp.findViewById(R.id.remCompleteBtn).performClick();
        // Complete cancels the alarm and finishes the pop-up.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(popUp.isFinishing());
    }
}
