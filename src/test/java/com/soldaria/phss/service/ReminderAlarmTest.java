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

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void reminderAlarmNotifiesAndItsPopUpMarksItDone() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        String due = String.valueOf(System.currentTimeMillis() + 30 * 3600000L);
        new AlarmHandlingClass(app).createAlarm("Swift", "1700000000123", "Get Vehicle Insurance", due);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(Long.parseLong(due), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification((int) 1700000000123L);
        assertEquals("Get Vehicle Insurance", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReminderPopUpActivity.class.getName(), tap.getComponent().getClassName());

        ReminderPopUpActivity popUp = Robolectric.buildActivity(ReminderPopUpActivity.class, tap).setup().get();
        assertEquals("Get Vehicle Insurance", ((TextView) popUp.findViewById(R.id.remDescTV)).getText().toString());
        popUp.findViewById(R.id.remCompleteBtn).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(popUp.isFinishing());
    }
}
