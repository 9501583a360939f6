/*
 * Drives three screens opened from the dashboard under Robolectric, each test starting from a
 * signed-in user that setUp writes into shared preferences through ServerRule.signIn. No
 * ServerRule is declared as a rule here, so only its static helpers are used and no replacement
 * server runs. The profile test fills the user prefs, checks names, the cropped photo and both
 * sign-out paths. The tutorial test steps through its pages to the dashboard. The feedback test
 * starts a local GreenMail SMTP server, stops and restarts it to drive a refused send, a failed
 * send and a delivered one, and always stops it in finally.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.USER;
import static com.soldaria.phss.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.soldaria.puncture.R;

import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The screens the dashboard opens: profile and sign-out, the tutorial, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Set fresh from the Robolectric application before each test.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Leaves the email, ID 1001, token "token-1001" and handle "h-asha" in the prefs, so every
        // screen below sees a signed-in user.
        ServerRule.signIn(app, USER, "1001", "h-asha");
    }

    @Test
    public void profileShowsUserWithRoundPhotoAndSignOutClearsSession() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 40 by 20 picture, so the 20 by 20 result asserted below can only come from cropping to
        // the shorter side.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        // commit, not apply, so the values are on disk before the activity is built and reads
        // them.
        app.getSharedPreferences("user", 0).edit().putString("userName", "Asha Driver")
                .putString("userPhotoURL", photo.toURI().toString()).commit();
        // The profile is only reachable for a logged-in user, and sign-out must be seen turning
        // this flag back to false.
        app.getSharedPreferences("puncture", 0).edit().putBoolean("loggedin", true).commit();
        LogoutActivity profile = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        assertEquals("Asha Driver", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        assertEquals(USER, ((TextView) profile.findViewById(R.id.txtEmail)).getText().toString());
        final ImageView photoView = (ImageView) profile.findViewById(R.id.imgProfilePic);
        // Picasso's dispatcher hands its batch on after 200 ms of the (Robolectric) clock.
        await(() -> {
            // Each await round moves the looper clock by 200 ms and then sleeps 50 ms of real
            // time, so both the delayed dispatch and any work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return photoView.getDrawable() instanceof BitmapDrawable;
        });
        Bitmap round = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // 40x20 in, 20x20 out: the square side equals the shorter edge of the source.
        assertEquals("20x20", round.getWidth() + "x" + round.getHeight());

        profile.findViewById(R.id.btn_sign_out).performClick();
        // Runs what the click posted to the main thread before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("puncture", 0).getBoolean("loggedin", false));
        // The whole "user" file must be emptied, not only the name and photo keys.
        assertTrue(app.getSharedPreferences("user", 0).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());

        // A client that never connected still lets the user sign out.
        app.getSharedPreferences("puncture", 0).edit().putBoolean("loggedin", true).commit();
        LogoutActivity again = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // Disconnecting first makes the click take the path where the client is not connected; no
        // idle follows, so the flag and finish are expected at once.
        again.mGoogleApiClient.disconnect();
        again.findViewById(R.id.btn_sign_out).performClick();
        assertFalse(app.getSharedPreferences("puncture", 0).getBoolean("loggedin", false));
        assertTrue(again.isFinishing());
    }

    @Test
    public void tutorialsLastPageStartsDashboard() {
        // The pages come back with their texts when the system rebuilds the screen.
        AppDetailActivity tutorial = Robolectric.buildActivity(AppDetailActivity.class).setup().recreate().get();
        // The header text must survive the recreate above.
        assertEquals("Vehicle Wallet", ((TextView) tutorial.findViewById(R.id.headerTV)).getText().toString());
        Button next = (Button) tutorial.findViewById(R.id.nextButton);
        // Pages 1 to 3 each show NEXT and take one click, so three clicks reach the fourth and
        // last page.
        for (int page = 1; page < 4; page++) {
            assertEquals("NEXT", next.getText().toString());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("LET'S START", next.getText().toString());
        next.performClick();
        Intent dashboard = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(NewNewDashboard.class.getName(), dashboard.getComponent().getClassName());
        // The same "goTo" value the splash uses for a returning user.
        assertEquals("splash", dashboard.getStringExtra("goTo"));
    }

    @Test
    public void feedbackIsMailedAndEmptyFeedbackRefused() throws Exception {
        // SMTP on port 25 of the loopback address with authentication turned off; the asserts
        // below expect the activity's mail to reach exactly this server.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mailServer.start();
        try {
            final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            EditText text = (EditText) feedback.findViewById(R.id.feedbackET);
            // Whitespace alone counts as empty: the send is refused with a toast and the screen
            // stays open.
            text.setText("   ");
            feedback.findViewById(R.id.submitFeedbackBtn).performClick();
            assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());

            text.setText(" The expense report is handy ");
            // With the server down the send fails; the screen must stay open so the user can retry
            // with the same text.
            mailServer.stop();
            feedback.findViewById(R.id.submitFeedbackBtn).performClick();
            // The outcome is awaited rather than checked at once, polling up to 400 rounds of 50
            // ms.
            await(() -> "Your feedback could not be sent, please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(feedback.isFinishing());

            mailServer.start();
            // The retry reuses the text still in the field.
            feedback.findViewById(R.id.submitFeedbackBtn).performClick();
            await(feedback::isFinishing);

            MimeMessage[] mails = mailServer.getReceivedMessages();
            // Exactly one mail: the failed attempt left nothing behind on the server.
            assertEquals(1, mails.length);
            assertEquals("Feedback about Phss", mails[0].getSubject());
            assertEquals("feedback@mail.example", mails[0].getAllRecipients()[0].toString());
            // The text is trimmed at both ends; line breaks are normalised because SMTP delivers
            // CRLF.
            assertEquals("Feedback from " + USER + "\n \nThe expense report is handy",
                    ((String) mails[0].getContent()).replace("\r\n", "\n"));
            assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped in finally so port 25 is not left bound when an assertion fails.
            mailServer.stop();
        }
    }
}
