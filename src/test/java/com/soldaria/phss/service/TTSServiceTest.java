/*
 * Runs the spoken traffic update under Robolectric: tweets go into ServerRule's server data, an
 * alarm tick reaches AlarmReceiver, and the TTSService it starts is handled by hand. The engine is
 * Robolectric's shadow, so each test fires its init callback and then reads what was spoken; the
 * first test also checks the stored newest time, the shutdown and the tweet dialog.
 */
package com.soldaria.phss.service;

import static com.soldaria.phss.TrafficTweetsActivityTest.tweet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.soldaria.phss.HttpClientTestRunner;
import com.soldaria.phss.ServerRule;
import com.soldaria.phss.TweetDialogActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(HttpClientTestRunner.class)
public class TTSServiceTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void aTickSpeaksTheTweetsNewerThanTheLastSpokenNewestFirst() throws Exception {
        // Going by the expected order, a smaller last argument to tweet gives a later created_at:
        // tweet 3 is the newest and tweet 1 the oldest.
        JSONObject spoken = tweet("1", "Signal down at Hebbal", 30);
        JSONObject newest = tweet("3", "Slow traffic on MG Road", 2);
        // kept in no order; the timeline answers newest first
        serverRule.server.data().put("tweets", new JSONObject().put("blrcitytraffic", new JSONArray()
                .put(tweet("2", "Silk Board junction cleared", 12)).put(spoken).put(newest)));
        Application app = RuntimeEnvironment.getApplication();
        SimpleDateFormat twitterDates = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        // tweetCount holds a time in milliseconds here: set to tweet 1's created_at, it marks that
        // tweet as already spoken, so only tweets 3 and 2 are expected.
        app.getSharedPreferences("Tweets", 0).edit()
                .putLong("tweetCount", twitterDates.parse(spoken.getString("created_at")).getTime()).commit();
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().putString("city", "Bengaluru").commit();

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TTSService.class.getName(), started.getComponent().getClassName());
        // the service ends as soon as it has handled the tick, before the engine is ready
        Robolectric.buildIntentService(TTSService.class, started).create().handleIntent().destroy();

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test calls the init listener itself, with SUCCESS, after the service is destroyed,
        // as an engine that becomes ready late would.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Get ready for traffic update Slow traffic on MG Road Next Tweet is Silk Board junction cleared",
                tts.getLastSpokenText());
        // Runs the work left queued on the main looper; the checks below only hold after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tts.isShutdown());
        assertEquals(twitterDates.parse(newest.getString("created_at")).getTime(),
                app.getSharedPreferences("Tweets", 0).getLong("tweetCount", 0));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(TweetDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Slow traffic on MG Road", dialog.getStringExtra("message"));
    }

    @Test
    public void tweetsAreSpokenWhateverTheDevicesLanguage() throws Exception {
        serverRule.server.data().put("tweets", new JSONObject()
                .put("blrcitytraffic", new JSONArray().put(tweet("1", "Signal down at Hebbal", 3))));
        Application app = RuntimeEnvironment.getApplication();
        Locale language = Locale.getDefault();
        // The finally block restores the default locale so the Russian one does not leak into
        // later tests.
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            // No tweetCount is stored here and the city comes as an extra, so the one tweet is
            // spoken, with no "Next Tweet is" part.
            Robolectric.buildIntentService(TTSService.class,
                    new Intent(app, TTSService.class).putExtra("city", "Bengaluru")).create().handleIntent();
        } finally {
            Locale.setDefault(language);
        }
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Get ready for traffic update Signal down at Hebbal", tts.getLastSpokenText());
    }
}
