// Stand-in for Google Analytics' Tracker (Play services): keeps the hits it is given, each with
// the screen name and values set before it, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        values.put("&cd", screenName);
    }

    /**
     * Only records it; real Tracker hooks uncaught exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
        values.put("&exception", String.valueOf(enable));
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        hits.add(sent);
    }
}
