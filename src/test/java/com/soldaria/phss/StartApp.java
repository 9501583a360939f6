/*
 * Walks the app from its launcher activity to the dashboard against the replacement server that
 * ServerRule starts from the sample data file, answering Google sign-in with the account from
 * system properties. Each screen is built from the intent the previous one started, through
 * launch, which also prints its visible texts; runServices plays the part of the system by running
 * every started IntentService in turn. The order is fixed: splash, login with its sign-in result,
 * terms and the server's answer, the sync ended by the alert-count broadcast, then the dashboard,
 * which is drawn into a PNG. Native graphics and fixed qualifiers give the picture real pixels and
 * a known screen size.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.soldaria.puncture.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not a test: starts the app under Robolectric with the replacement
 * server, as a new user signing in with the account given on the command line
 * (-Daccount=EMAIL, optional -DaccountName=NAME, -DaccountId=ID); prints the texts of each screen
 * on the way and saves a picture of the dashboard in target/start/dashboard.png. The normal test
 * run leaves it out (pom.xml); -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * Starts the replacement server before start() and stops it after.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Test
    public void start() throws Exception {
        // An empty default, so a missing -Daccount fails the "@" check and stops with the usage
        // text.
        String email = System.getProperty("account", "");
        if (!email.contains("@")) {
            throw new IllegalArgumentException("give the account: -Daccount=EMAIL [-DaccountName=NAME] [-DaccountId=ID]");
        }
        // String.hashCode is fixed for a given string, so the same email gives the same default ID
        // on every run.
        String id = System.getProperty("accountId", String.valueOf(Math.abs(email.hashCode())));
        app = RuntimeEnvironment.getApplication();

        // The package's launch intent names the splash activity.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Two seconds of looper time let the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // For a new user the splash opens the login screen.
        Activity login = launch(shadowOf(splash).getNextStartedActivity());

        // The login screen starts Google sign-in at once; its result is supplied directly below
        // instead of by a real sign-in.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        System.out.println("-- Google sign-in (" + signIn.getAction() + ") answered with " + email + ", id " + id);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, email).putExtra(GoogleSignInApi.EXTRA_ID, id)
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, System.getProperty("accountName", email.substring(0, email.indexOf('@'))))
                .putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "token-" + id));
        // Runs what sign-in started before the terms are opened.
        runServices();
        final Activity terms = launch(shadowOf(login).getNextStartedActivity());

        System.out.println("-- tap: " + ((TextView) terms.findViewById(R.id.iAcceptBtn)).getText());
        terms.findViewById(R.id.iAcceptBtn).performClick();
        // Either a toast or a started activity ends the wait: a refused login shows a toast and
        // starts nothing, so the started activity decides below.
        await(() -> ShadowToast.getLatestToast() != null || shadowOf(terms).peekNextStartedActivity() != null);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent dashboard = shadowOf(terms).getNextStartedActivity();
        // No started activity means the login failed.
        if (dashboard == null) {
            throw new AssertionError("the server refused the login");
        }
        // the sync at start, as the system would run the service the terms started
        runServices();
        // The alert-count broadcast is taken as the sign that the sync has finished.
        await(() -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.soldaria.puncture.alertCount".equals(sent.getAction())) return true;
            }
            return false;
        });
        // Runs any services started while the sync was handled.
        runServices();

        // Opened only after the sync, so the dashboard shows the synced data.
        Activity dash = launch(dashboard);
        View screen = dash.getWindow().getDecorView();
        // Sized from the laid-out decor view, which needs launch's idling to have laid it out
        // first.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start/dashboard.png").getAbsoluteFile();
        // Creates target/start if needed; if it still cannot exist, the stream below throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and the quality argument has no effect on it.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- picture of the dashboard: " + file);
    }

    /** Starts the activity the intent names, shows it and prints its texts. */
    private Activity launch(Intent intent) throws Exception {
        // The class is loaded from the intent's component name; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume before the screen is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // half a second, so that what the screen set up in onResume is laid out and its images are in
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("== " + type.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty edit field prints its hint in brackets instead.
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // Continuation lines keep the same indent as the first.
                System.out.println("   " + text.toString().replace("\n", "\n   "));
            }
        }
        // Depth first in child order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Runs the services the app started, as the system would. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        // Lets posted work start its services before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the next started intent off the queue, so services started while one is
        // handled are picked up by the same loop until none is left.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
            System.out.println("-- service: " + type.getSimpleName());
            // handleIntent runs the service's work on this thread, so it has finished before the
            // next idle.
            Robolectric.buildIntentService(type, intent).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
