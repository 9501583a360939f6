package com.soldaria.phss;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/** Runs the replacement server on the sample data file during each test. */
public class ServerRule extends ExternalResource {

    public static final String USER = "driver@mail.example";

    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        // The path is relative to the directory the tests run from.
        server = new ReplacementServer(new File("src/test/resources/replacement-data.json"));
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The user as sign-in and the server's login leave them in the app's prefs. */
    public static void signIn(Context context, String email, String userID, String userHandle) {
        // commit() writes before returning, so a screen started next reads these values.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userEmail", email)
                .putString("userID", userID).putString("idToken", "token-" + userID).commit();
        context.getSharedPreferences("userHandle", Context.MODE_PRIVATE).edit().putString("userHandle", userHandle).commit();
    }

    /** Runs the main looper, where Volley hands its answers, until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 400 rounds of 50 ms give the 20 s in the failure message.
        for (int i = 0; i < 400; i++) {
            // Idles before each check, so answers already posted are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives background threads time to post their answers.
            Thread.sleep(50);
        }
        throw new AssertionError("no answer in 20 s");
    }
}
