/*
 * Runs the start of the app under Robolectric against the replacement server that ServerRule
 * starts from the sample data for every test. A new user goes from the splash through Google
 * sign-in, push registration, the terms and the server's login to a dashboard filled by the sync;
 * a returning user skips to the dashboard; a blocked account is refused; and repeated starts leave
 * one alarm of each kind. startApp, open and accept chain the screens: each takes the intent the
 * previous screen started, open checks its target, and accept waits for the server's answer. setUp
 * clears the LocalBroadcastManager singleton so broadcasts reach this test's main looper.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.USER;
import static com.soldaria.phss.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.soldaria.phss.service.GcmRegistrationService;
import com.soldaria.phss.service.PunctureIntentService;
import com.soldaria.puncture.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start: splash, Google sign-in, push registration, the terms and the server's login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Gives each test a fresh server, so data written by one test never reaches the next.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() throws Exception {
        // Set before each test from the Robolectric application.
        app = RuntimeEnvironment.getApplication();
        // LocalBroadcastManager keeps its instance, bound to an earlier test's main looper, across tests
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A static field, hence the null target; the next lookup then builds a new instance on
        // this test's looper.
        instance.set(null, null);
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails at once when the previous screen opened a different activity than the test
        // expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The splash and its two seconds; returns what it opened. */
    private Intent startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Null when the splash started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Accepts the terms and waits for the server's answer. */
    private ShadowActivity accept(Intent terms) throws Exception {
        final TermsAndConditionsActivity activity = open(terms, TermsAndConditionsActivity.class);
        final ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.iAcceptBtn).performClick();
        // Both outcomes end the wait, so the success and the refusal tests can share this helper;
        // the shadow is returned for the caller to inspect.
        await(() -> ShadowToast.getLatestToast() != null || shadow.peekNextStartedActivity() != null);
        return shadow;
    }

    @Test
    public void newUserSignsInAcceptsAndReachesDashboardWithServerData() throws Exception {
        LoginActivity login = open(startApp(), LoginActivity.class);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // The login screen must start Google sign-in before anything else.
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, USER).putExtra(GoogleSignInApi.EXTRA_ID, "1001")
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Asha Driver").putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "t1"));

        // Handling the sign-in result starts push registration.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationService.class.getName(), registration.getComponent().getClassName());
        // Runs the registration on this thread, then idles to deliver what it posted.
        Robolectric.buildIntentService(GcmRegistrationService.class, registration).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        // After registration the login screen opens the terms.
        ShadowActivity terms = accept(shadowOf(login).getNextStartedActivity());
        NewNewDashboard dash = open(terms.getNextStartedActivity(), NewNewDashboard.class);
        final GridView grid = (GridView) dash.findViewById(R.id.myVehiclesGV);
        // Before the sync the grid holds a single tile.
        assertEquals(1, grid.getAdapter().getCount());
        // Opening the dashboard starts the sync service.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(PunctureIntentService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(PunctureIntentService.class, sync).create().handleIntent();
        // the grid shows the synced vehicle beside the add tile once the sync's alert count arrives
        await(() -> grid.getAdapter().getCount() == 2);
        // This test wrote no handle, so "h-asha" came from the server's login answer.
        assertEquals("h-asha", app.getSharedPreferences("userHandle", 0).getString("userHandle", ""));
        // The token kept in the default prefs after registration must equal the gcmRegID the
        // server stored for its first user, showing the login sent it.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("token", "none"),
                serverRule.server.data().getJSONArray("users").getJSONObject(0).getString("gcmRegID"));
    }

    @Test
    public void returningUserGoesStraightToDashboardAndSyncs() {
        // Together with loggedin true these prefs make the splash skip the login screen.
        ServerRule.signIn(app, USER, "1001", "h-asha");
        app.getSharedPreferences("puncture", 0).edit().putBoolean("loggedin", true).commit();

        Intent next = startApp();
        assertEquals(NewNewDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("goTo"));
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(PunctureIntentService.class.getName(), sync.getComponent().getClassName());
        // The sync is given the stored handle as an extra.
        assertEquals("h-asha", sync.getStringExtra("userHandle"));
    }

    @Test
    public void loginRefusedByServerLeavesUserSignedOut() throws Exception {
        ServerRule.signIn(app, "blocked@mail.example", "1002", "");
        // The terms are opened directly, as if sign-in had just finished, with no splash or login.
        ShadowActivity terms = accept(new Intent(app, TermsAndConditionsActivity.class));

        // The latest toast is the retry prompt; showedToast checks that the server's message was
        // shown before it.
        assertEquals("Try again!!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Error while signing in This account is blocked"));
        // The default is true, so reading false proves false was stored.
        assertFalse(app.getSharedPreferences("puncture", 0).getBoolean("loggedin", true));
        // A refused login opens no further screen.
        assertNull(terms.getNextStartedActivity());
    }

    @Test
    public void startAndBootLeaveOneAlarmOfEachKind() throws Exception {
        ServerRule.signIn(app, USER, "1001", "h-asha");
        // The accepted login, the splash and the boot broadcast can each schedule alarms; one
        // alarm per kind must remain afterwards.
        accept(new Intent(app, TermsAndConditionsActivity.class));
        startApp();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The intent saved in the alarm's PendingIntent names the receiver and carries the
            // "notify" extra.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Interval in minutes, e.g. 600000 ms / 60000 = 10; the weekly one is 7 × 1440 =
            // 10080.
            alarms.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("notify")
                    + " " + alarm.getIntervalMs() / 60000);
        }
        // Sorting makes the comparison independent of the order the alarms were scheduled in.
        Collections.sort(alarms);
        // in minutes: the live-traffic tick every 10, the expense reports every 7, 30 and 365 days
        assertEquals("[com.soldaria.phss.service.AlarmReceiver null 10, com.soldaria.phss.service.ExpenseReceiver monthly 43200, "
                + "com.soldaria.phss.service.ExpenseReceiver weekly 10080, com.soldaria.phss.service.ExpenseReceiver yearly 525600]",
                alarms.toString());
    }
}
