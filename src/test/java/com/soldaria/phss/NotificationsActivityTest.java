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

import java.util.ArrayList;

/** The notifications centre, opened from the dashboard's alert count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private static final String REM_ID = "1420000000001";
    private Application app;
    private DBHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServerRule.signIn(app, USER, "1001", "h-asha");
        db = new DBHelper(app);
        String due = String.valueOf(System.currentTimeMillis() + 3 * 86400000L);
        db.insertReminder(REM_ID, USER, "Swift_1", "v1", "Service Vehicle", due, "true", "no", "r1");
        new AlarmHandlingClass(app).createAlarm("Swift", REM_ID, "Service Vehicle", due);
        db.insertNotification("", USER, "Weekly", "", "Last week's vehicle expense report", "", "", "1000", "", "no", "no");
    }

    private NotificationsActivity openFromDashboard() {
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        dashboard.findViewById(R.id.alertCountTV).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationsActivity.class, opened).setup().get();
    }

    private static void tapRow(ListView list, String desc) {
        for (int i = 0; i < list.getCount(); i++) {
            TextView descTV = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.notificationDescTV);
            if (descTV.getText().toString().equals(desc)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Taps the reminder row and its dialog's Done; returns the list. */
    private static ListView markReminderDone(NotificationsActivity notifications) {
        ListView list = (ListView) notifications.findViewById(R.id.notificationsListView);
        tapRow(list, "Service Vehicle");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Swift", ((TextView) dialog.findViewById(R.id.notificationVehicleNameTV)).getText().toString());
        dialog.findViewById(R.id.doneBtn).performClick();
        return list;
    }

    @Test
    public void listsReminderAndExpenseRowsAndMarksTheReminderDoneOffline() {
        NotificationsActivity notifications = openFromDashboard();
        ListView list = (ListView) notifications.findViewById(R.id.notificationsListView);
        assertEquals(2, list.getCount());

        tapRow(list, "Last week's vehicle expense report");
        Intent summary = shadowOf(notifications).getNextStartedActivity();
        assertEquals(NotificationDialogeActivity.class.getName(), summary.getComponent().getClassName());
        NotificationDialogeActivity dialogue = Robolectric.buildActivity(NotificationDialogeActivity.class, summary).setup().get();
        assertEquals("Weekly Expense Summary", ((TextView) dialogue.findViewById(R.id.expenseNotificationTitleTV)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        markReminderDone(notifications);

        assertEquals(1, list.getCount());
        ArrayList<ReminderObjects> pending = db.getRemindersForSyncDelete(USER, "yes");
        assertEquals(1, pending.size());
        assertEquals("v1", pending.get(0).getVehicleID());
        assertEquals("r1", pending.get(0).getServerRemID());
        assertEquals("Service Vehicle", pending.get(0).getRemDesc());
    }

    @Test
    public void reminderDoneOnlineIsDeletedOnTheServerAndItsAlarmCancelled() throws Throwable {
        final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ServerRule serverRule = new ServerRule();
        serverRule.before();
        try {
            ListView list = markReminderDone(openFromDashboard());

            final JSONArray held = serverRule.server.data().getJSONArray("reminders");
            ServerRule.await(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());
            assertEquals(0, held.length());
            assertEquals(1, list.getCount());
            assertTrue(db.getAllReminders(USER).isEmpty());
        } finally {
            serverRule.after();
        }
    }
}
