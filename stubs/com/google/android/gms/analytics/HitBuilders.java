// Stand-in for Google Analytics' HitBuilders (Play services): builds a hit's parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {
        protected final Map<String, String> map = new HashMap<>();

        public AppViewBuilder() {
            map.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class ScreenViewBuilder extends AppViewBuilder {
    }

    /**
     * EventBuilder is an AppViewBuilder here, unlike in Google Analytics, where each builder
     * extends HitBuilder; its constructor then overwrites the hit type.
     */
    public static class EventBuilder extends AppViewBuilder {
        public EventBuilder() {
            map.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            map.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            map.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            map.put("&el", label);
            return this;
        }
    }
}
