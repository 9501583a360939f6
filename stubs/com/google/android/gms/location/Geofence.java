// Stand-in for Play services' Geofence: a place the user's presence is watched at, named by its
// request id. Builder makes the circular region GeofencingClient watches.
package com.google.android.gms.location;

public interface Geofence {

    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;

    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {

        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private long expirationDuration;
        private int transitionTypes;
        private int loiteringDelay;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setLoiteringDelay(int loiteringDelayMs) {
            this.loiteringDelay = loiteringDelayMs;
            return this;
        }

        /**
         * No field is checked here, so a geofence without a request id, region or transition types
         * still builds, whereas Play services' build() throws when these are not set.
         */
        public Geofence build() {
            return new Circle(this);
        }
    }

    /** A built geofence: a circle around a point, watched for the given transitions. */
    final class Circle implements Geofence {

        final String requestId;
        final double latitude;
        final double longitude;
        final float radius;
        final long expirationDuration;
        final int transitionTypes;
        final int loiteringDelay;

        private Circle(Builder builder) {
            requestId = builder.requestId;
            latitude = builder.latitude;
            longitude = builder.longitude;
            radius = builder.radius;
            expirationDuration = builder.expirationDuration;
            transitionTypes = builder.transitionTypes;
            loiteringDelay = builder.loiteringDelay;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }
    }
}
