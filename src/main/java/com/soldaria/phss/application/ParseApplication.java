/*
 * Keeps the Application instance in a static field for getInstance() and starts OneSignal on
 * creation. getTracker builds one Google Analytics tracker per TrackerName on first request and
 * then reuses it. Both track methods send through the APP_TRACKER one.
 */
package com.soldaria.phss.application;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.util.HashMap;

/**
 * The app's Application: reachable from anywhere through getInstance(), and the owner of the
 * analytics trackers that screens and receivers report to.
 */
public class ParseApplication extends Application {

    private static final String PROPERTY_ID = "UA-00000000-1";

    /**
     * Set in onCreate, so getInstance() returns null before the Application has been created.
     */
    private static ParseApplication instance;

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Filled lazily by getTracker; every entry is built from the same PROPERTY_ID.
     */
    private final HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OneSignal.init(this);
    }

    public static synchronized ParseApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads asking at once cannot both build a tracker for the same name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return trackers.get(trackerId);
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        // The screen name stays on the tracker and goes with later hits too, events included.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label) {
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
