/*
 * Checks that setting up NewNewDashboard starts TrafficAlertService, and that of the alerts in
 * ServerRule's data only the one near the device's last known location reaches the dashboard's
 * alerts layout. Permissions and a network fix are set on Robolectric's shadows before setup. The
 * service's intent is then handled by hand, and the test waits for the alert rows and for the
 * service's request queue thread to end.
 */
package com.soldaria.phss.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.soldaria.phss.NewNewDashboard;
import com.soldaria.phss.ServerRule;
import com.soldaria.puncture.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TrafficAlertServiceTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void theAlertsNearTheDashboardsLocationReachIt() throws Exception {
        // The sample data's alert is at Silk Board; this one is in Mumbai, far from the user.
        serverRule.server.data().getJSONArray("trafficNotifications").put(new JSONObject().put("messge", "Waterlogging")
                .put("lat", "19.07").put("long", "72.87").put("type", "rain").put("time", "1420000000009")
                .put("address", "Andheri, Mumbai, Maharashtra, India"));
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application so the app's location calls are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A network fix far from the Mumbai alert at 19.07, 72.87.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TrafficAlertService.class.getName(), started.getComponent().getClassName());
        TrafficAlertService service = Robolectric.buildIntentService(TrafficAlertService.class, started).create().handleIntent().get();

        LinearLayout alerts = (LinearLayout) dashboard.findViewById(R.id.trafficAlertsLayout);
        // The alert rows arrive after handleIntent returns, so the test waits for the first one
        // before counting them.
        ServerRule.await(() -> alerts.getChildCount() > 0);
        // One row: the Mumbai alert added above is left out.
        assertEquals(1, alerts.getChildCount());
        assertEquals("Slow traffic near Silk Board",
                ((TextView) alerts.getChildAt(0).findViewById(R.id.alertTextTV)).getText().toString());
        // the intent's request queue is stopped once the alerts are in, so its threads end
        Field cacheDispatcher = RequestQueue.class.getDeclaredField("mCacheDispatcher");
        cacheDispatcher.setAccessible(true);
        Thread queueThread = (Thread) cacheDispatcher.get(service.requestQueue);
        ServerRule.await(() -> !queueThread.isAlive());
    }
}
