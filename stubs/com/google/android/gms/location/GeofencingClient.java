// Stand-in for Play services' GeofencingClient. No Play services watch the device here: the app's
// one client follows the device's location through LocationManager (GPS and network providers),
// and once the device has stayed inside a geofence watched for DWELL for its loitering delay, it
// sends the geofence's PendingIntent with the GeofencingEvent extras (the transition and the
// geofence's request id). Adding a geofence under a request id already added replaces it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class GeofencingClient implements LocationListener {

    private static final Map<Context, GeofencingClient> CLIENTS = new WeakHashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Geofence.Circle> fences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new HashMap<>();
    private final Map<String, Long> addedAt = new HashMap<>();
    private final Map<String, Long> enteredAt = new HashMap<>();
    private boolean listening;

    private GeofencingClient(Context context) {
        this.context = context;
    }

    static synchronized GeofencingClient of(Context context) {
        Context app = context.getApplicationContext();
        GeofencingClient client = CLIENTS.get(app);
        if (client == null) {
            client = new GeofencingClient(app);
            CLIENTS.put(app, client);
        }
        return client;
    }

    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            Geofence.Circle circle = (Geofence.Circle) geofence;
            fences.put(circle.requestId, circle);
            intents.put(circle.requestId, pendingIntent);
            addedAt.put(circle.requestId, SystemClock.elapsedRealtime());
            enteredAt.remove(circle.requestId);
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!listening) {
            listening = true;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
        }
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = SystemClock.elapsedRealtime();
        for (final Geofence.Circle fence : new ArrayList<>(fences.values())) {
            final String id = fence.requestId;
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), fence.latitude, fence.longitude, distance);
            // An expired fence stays stored in this stub and only stops firing, whereas Play
            // services remove a geofence once its expiration duration has passed.
            boolean expired = fence.expirationDuration != Geofence.NEVER_EXPIRE && now - addedAt.get(id) > fence.expirationDuration;
            // Only DWELL is acted on: a fence watched for ENTER or EXIT alone never fires here,
            // unlike Play services, which also send entry and exit transitions.
            if (expired || distance[0] > fence.radius || (fence.transitionTypes & Geofence.GEOFENCE_TRANSITION_DWELL) == 0) {
                enteredAt.remove(id);
            } else if (!enteredAt.containsKey(id)) {
                final Long entered = now;
                enteredAt.put(id, entered);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (entered.equals(enteredAt.get(id)) && fences.get(id) == fence) {
                            sendDwell(id);
                        }
                    }
                }, fence.loiteringDelay);
            }
        }
    }

    private void sendDwell(String id) {
        Intent event = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, new String[]{id});
        try {
            intents.get(id).send(context, 0, event);
        } catch (PendingIntent.CanceledException e) {
            fences.remove(id);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
