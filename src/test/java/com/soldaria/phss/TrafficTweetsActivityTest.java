/*
 * Checks the traffic tweets screen against timelines written into the replacement server's data
 * under the "tweets" key, with one list per account. tweet builds timeline items whose created_at
 * lies a given number of minutes in the past, formatted in US English whatever the default locale.
 * The first test reaches the screen through the dashboard, expects only the Bengaluru account's
 * recent item, and expects back to start the dashboard again. The second repeats the list under a
 * Russian default locale and expects no error text.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldaria.puncture.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(HttpClientTestRunner.class)
public class TrafficTweetsActivityTest {

    /**
     * Starts the replacement server for each test; the tests write their timelines into its data
     * before any screen opens.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** A timeline item posted the given minutes ago. */
    public static JSONObject tweet(String id, String text, int minutesAgo) throws Exception {
        // Formatted with Locale.US so day and month names stay English even while a test has
        // switched the default locale.
        String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        return new JSONObject().put("id", id).put("text", text).put("created_at", createdAt)
                .put("user", new JSONObject().put("profile_image_url_https", "https://api.twitter.com/images/p.png"))
                .put("entities", new JSONObject());
    }

    @Test
    public void theCitysTweetsOfTheLast20MinutesAreShownAndBackRebuildsTheDashboard() throws Exception {
        // Of these three, only "Slow traffic on MG Road" is expected: the 45-minute item falls
        // outside the window and the Mumbai account belongs to another city.
        serverRule.server.data().put("tweets", new JSONObject()
                .put("blrcitytraffic", new JSONArray().put(tweet("2", "Slow traffic on MG Road", 5))
                        .put(tweet("1", "Silk Board junction cleared", 45)))
                .put("mumbaitraffic", new JSONArray().put(tweet("3", "Sea link closed", 1))));

        // The traffic message dialog's Tweets button leads through the dashboard to the tweets.
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class, new Intent()
                .putExtra("cityName", "Bengaluru").putExtra("goTo", "dashBoard")).setup().get();
        // The dashboard started from this intent opens the tweets screen itself.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TrafficTweetsActivity.class.getName(), opened.getComponent().getClassName());

        TrafficTweetsActivity activity = Robolectric.buildActivity(TrafficTweetsActivity.class, opened).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.trafficTweetsLV);
        // Waits until the fetched tweets have been put into the list.
        ServerRule.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to read the text from.
        TextView text = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tweetTextTV);
        assertEquals("Slow traffic on MG Road", text.getText().toString());

        // Back must start the dashboard again rather than only close this screen.
        activity.onBackPressed();
        assertEquals(NewNewDashboard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tweetsAreListedWhateverTheDevicesLanguage() throws Exception {
        serverRule.server.data().put("tweets", new JSONObject()
                .put("blrcitytraffic", new JSONArray().put(tweet("1", "Slow traffic on MG Road", 5))));
        Locale language = Locale.getDefault();
        // Under a Russian default the English timestamps must still be read, and the one item
        // listed.
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            TrafficTweetsActivity activity = Robolectric.buildActivity(TrafficTweetsActivity.class,
                    new Intent().putExtra("cityName", "Bengaluru")).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.trafficTweetsLV);
            // Ends on either the list or the error text; the asserts then require the list and a
            // hidden error.
            ServerRule.await(() -> list.getAdapter() != null || activity.trafficTweetsTV.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.trafficTweetsTV.getVisibility());
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            // Restored in finally so later tests run under the usual default locale.
            Locale.setDefault(language);
        }
    }
}
