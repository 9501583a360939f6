/*
 * Follows a campaign push through MyGcmListenerService under Robolectric. The service stores the
 * push in DBHelper and posts notification id 1. The notification's content intent opens the
 * campaign screen, whose link button opens WebviewActivity on the link. The second test dismisses
 * two pushes through their delete intents and fires the alarm that follows. It then checks that
 * the repeated notification carries the later campaign and has no delete intent.
 */
package com.soldaria.phss.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.WebviewActivity;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.OneSignalCampaignActivity;
import com.soldaria.puncture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A campaign push from its arrival to the page its link opens, and its one repeat. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPushTest {

    private static final String USER = "owner@mail.example";
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service files the push under this email, which it reads from the "user" preferences.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userEmail", USER).commit();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String title, String link) {
        // The custom extra is a JSON string whose "a" object holds the type, the button label, an
        // empty image, the link, the title and HTML text. Title and link are pasted in without
        // escaping, so they must not contain quotes.
        Intent message = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", "sender")
                .putExtra("custom", "{\"a\":{\"type\":\"campaign\",\"label\":\"Read more\",\"image\":\"\",\"link\":\""
                        + link + "\",\"notificationTitle\":\"" + title + "\",\"notificationText\":\"<b>Oil</b> offer\"}}");
        // create followed by startCommand delivers the message intent the way the system starts
        // the service.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void campaignIsStoredNotifiedAndOpensItsLink() throws Exception {
        push("Monsoon offer", "http://offers.example/monsoon");

        // The stored notification's description is the campaign title.
        assertEquals("Monsoon offer", new DBHelper(app).getPushNotifications(USER, "no").get(0).getNotificationDesc());
        // Campaign notifications use id 1, so a later push replaces an earlier one, which the
        // second test relies on.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Monsoon offer", shadowOf(shown).getContentTitle());

        OneSignalCampaignActivity campaign = Robolectric.buildActivity(OneSignalCampaignActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Monsoon offer", ((TextView) campaign.findViewById(R.id.campaignTitle)).getText().toString());
        // The bold markup in notificationText is rendered, leaving the plain text.
        assertEquals("Oil offer", ((TextView) campaign.findViewById(R.id.campaignText)).getText().toString());
        Button link = (Button) campaign.findViewById(R.id.linkButton);
        assertEquals("Read more", link.getText().toString());
        link.performClick();

        Intent opened = shadowOf(campaign).getNextStartedActivity();
        // The web view activity is built from the intent the link button started and must load the
        // link.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, opened).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals("http://offers.example/monsoon", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void dismissedCampaignIsShownOnceMoreWithTheLatestContent() throws Exception {
        push("First offer", "http://offers.example/first");
        // Sending the delete intent acts as a dismissal; it is done for both pushes, so the repeat
        // must pick up the later one.
        shadowOf(notifications).getNotification(1).deleteIntent.send();
        push("Second offer", "http://offers.example/second");
        shadowOf(notifications).getNotification(1).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs whatever the dismissals posted, and cancelAll clears the shown
        // notifications, so id 1 below can only be the repeat.
        notifications.cancelAll();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Firing the scheduled alarm's PendingIntent by hand triggers the repeat.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification again = shadowOf(notifications).getNotification(1);
        assertEquals("Second offer", shadowOf(again).getContentTitle());
        // The repeat's content intent carries the second link as its link extra.
        assertEquals("http://offers.example/second", shadowOf(again.contentIntent).getSavedIntent().getStringExtra("link"));
        assertNull(again.deleteIntent);
    }
}
