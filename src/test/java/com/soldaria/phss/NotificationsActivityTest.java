/*
 * Tests the notifications screen reached by tapping the dashboard's alert count. setUp signs in
 * and stores one reminder, with an alarm three days ahead, and one weekly notification. Each test
 * opens the list by replaying the intent the dashboard started. The first test adds a service
 * expense and a push notification, checks the four rows, follows the push and weekly rows to their
 * screens, and then marks the reminder done with no network. The second test starts a ServerRule
 * by hand and marks the reminder done online. Both tests check that the alarm scheduled in setUp
 * is gone afterwards.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.puncture.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** The notifications centre, opened from the dashboard's alert count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    /**
     * The reminder's DB id, given both to the stored reminder and to the alarm made for it, so
     * that the two belong together.
     */
    private static final String REM_ID = "1420000000001";
    private Application app;
    private DBHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServerRule.signIn(app, USER, "1001", "h-asha");
        db = new DBHelper(app);
        // Due three days from now: 3 times 86,400,000 ms, one day in milliseconds. The long
        // literal keeps the product in long arithmetic.
        String due = String.valueOf(System.currentTimeMillis() + 3 * 86400000L);
        // The first test reads back "v1" as the vehicle id and "r1" as the server reminder id once
        // the reminder is marked done offline.
        db.insertReminder(REM_ID, USER, "Swift_1", "v1", "Service Vehicle", due, "true", "no", "r1");
        // Schedules the single alarm that the second test counts before tapping Done and expects
        // to be gone afterwards.
        new AlarmHandlingClass(app).createAlarm("Swift", REM_ID, "Service Vehicle", due);
        // The description given here is the text rowOf matches; in the first test this row opens
        // NotificationDialogeActivity.
        db.insertNotification("", USER, "Weekly", "", "Last week's vehicle expense report", "", "", "1000", "", "no", "no");
    }

    private NotificationsActivity openFromDashboard() {
        // setup() takes the dashboard through create, start and resume, so its views exist before
        // the click.
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        dashboard.findViewById(R.id.alertCountTV).performClick();
        // Robolectric records started activities instead of launching them. Building
        // NotificationsActivity from this intent gives it exactly the extras the dashboard sent.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationsActivity.class, opened).setup().get();
    }

    /** The position of the row with the given text. */
    private static int rowOf(ListView list, String desc) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built afresh from the adapter with no view to reuse, so the text read is
            // what the adapter binds for that position.
            TextView descTV = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.notificationDescTV);
            if (descTV.getText().toString().equals(desc)) {
                return i;
            }
        }
        // Fails with the missing text instead of returning a position that is out of range.
        throw new AssertionError("no row " + desc);
    }

    private static void tapRow(ListView list, String desc) {
        int position = rowOf(list, desc);
        // Passes the position as both the position and the id, with no view; the list's item click
        // listener receives these.
        list.performItemClick(null, position, position);
    }

    /** The time the row shows. */
    private static String timeOf(ListView list, String desc) {
        return ((TextView) list.getAdapter().getView(rowOf(list, desc), null, list)
                .findViewById(R.id.notificationTimeTV)).getText().toString();
    }

    /** Taps the reminder row and its dialog's Done; returns the list. */
    private static ListView markReminderDone(NotificationsActivity notifications) {
        ListView list = (ListView) notifications.findViewById(R.id.notificationsListView);
        tapRow(list, "Service Vehicle");
        // The latest dialog is the one the row tap opened; checking the vehicle name ties it to
        // the Swift reminder from setUp.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Swift", ((TextView) dialog.findViewById(R.id.notificationVehicleNameTV)).getText().toString());
        dialog.findViewById(R.id.doneBtn).performClick();
        return list;
    }

    @Test
    public void listsReminderServicePushAndExpenseRowsAndMarksTheReminderDoneOffline() throws Exception {
        SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");
        Calendar serviced = Calendar.getInstance();
        // Serviced 170 days ago, so a due date 180 days after that falls ten days from now, e.g.
        // serviced on 01-01 gives 30-06.
        serviced.add(Calendar.DAY_OF_YEAR, -170);
        String servicedOn = dates.format(serviced.getTime());
        db.insertMyServiceExpense(USER, "s1", "Service & Maintenance", "300", servicedOn, "Garage", "100", "oil",
                "Swift_1", "Maruti", "KA01AB1234", "true", "no", "", "2", "v1");
        db.insertPushNotification("", USER, "Road closed on MG Road", "", "news", "", "", "", "2000", "no", "no");
        NotificationsActivity notifications = openFromDashboard();
        ListView list = (ListView) notifications.findViewById(R.id.notificationsListView);
        // Four rows: the reminder and weekly notification from setUp, plus the service expense's
        // "Service Reminder" row and the push notification.
        assertEquals(4, list.getCount());
        // the service is due 180 days after it was done, shown as the insurance row's date is
        assertEquals(dates.format(new Date(dates.parse(servicedOn).getTime() + 180L * 86400000)),
                timeOf(list, "Service Reminder"));

        tapRow(list, "Road closed on MG Road");
        Intent push = shadowOf(notifications).getNextStartedActivity();
        assertEquals(ShowPushNotificationActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("Road closed on MG Road " + timeOf(list, "Road closed on MG Road"),
                push.getStringExtra("content") + " " + push.getStringExtra("time"));

        tapRow(list, "Last week's vehicle expense report");
        Intent summary = shadowOf(notifications).getNextStartedActivity();
        assertEquals(NotificationDialogeActivity.class.getName(), summary.getComponent().getClassName());
        NotificationDialogeActivity dialogue = Robolectric.buildActivity(NotificationDialogeActivity.class, summary).setup().get();
        assertEquals("Weekly Expense Summary", ((TextView) dialogue.findViewById(R.id.expenseNotificationTitleTV)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so Done takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        markReminderDone(notifications);

        // Only the reminder row goes; three rows remain.
        assertEquals(3, list.getCount());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        // The done reminder stays in the DB under the "yes" flag, still carrying the vehicle and
        // server ids given in setUp.
        ArrayList<ReminderObjects> pending = db.getRemindersForSyncDelete(USER, "yes");
        assertEquals(1, pending.size());
        assertEquals("v1", pending.get(0).getVehicleID());
        assertEquals("r1", pending.get(0).getServerRemID());
        assertEquals("Service Vehicle", pending.get(0).getRemDesc());
    }

    @Test
    public void reminderDoneOnlineIsDeletedOnTheServerAndItsAlarmCancelled() throws Throwable {
        final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm from setUp is the only one scheduled when the test starts.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Started and stopped inside this test alone; the first test runs with no server at all.
        ServerRule serverRule = new ServerRule();
        serverRule.before();
        try {
            ListView list = markReminderDone(openFromDashboard());

            final JSONArray held = serverRule.server.data().getJSONArray("reminders");
            // The delete happens asynchronously, so the test waits for the alarm to be cancelled
            // before checking the server's reminders.
            ServerRule.await(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());
            assertEquals(0, held.length());
            // Only the weekly notification row remains, because this test adds no service expense
            // and no push notification.
            assertEquals(1, list.getCount());
            // Online, the reminder is removed from the DB outright rather than kept with a sync
            // flag.
            assertTrue(db.getAllReminders(USER).isEmpty());
        } finally {
            serverRule.after();
        }
    }
}
