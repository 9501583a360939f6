/*
 * Tests the places features against the server that ServerRule holds. These cover nearby puncture
 * shops and fuel stations on the dashboard, a shop's details with likes, reviews and a full-size
 * picture, adding a shop with a camera photo and a point picked on the map and then editing it,
 * and the prompt raised after a minute at a petrol pump. setUp signs in, grants location
 * permissions, and puts both the GPS and the network last-known position at the same Bengaluru
 * point. Shops are shaped by editing the server's JSON through shopNamed before a screen loads
 * them. openUntilTenMinutesFromNow changes the JVM's default time zone, and restoreTimeZone puts
 * it back after each test.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.USER;
import static com.soldaria.phss.ServerRule.await;
import static com.soldaria.phss.ServerRule.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.soldaria.phss.adapter.MyAdapter;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.puncture.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** Puncture shops, petrol pumps and garages near the user, shop details, adding and editing a shop, the dwell prompt. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Its server supplies the shops the screens load, and the tests read back from it what the app
     * posted.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    private Application app;
    private ShadowLocationManager locations;
    /**
     * Captured when the test instance is made, before any test changes the default zone.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        signIn(app, USER, "1001", "h-asha");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both providers report the same point, so whichever one the app reads, the user is near
        // the server's places.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 12.9750, 77.6040));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 12.9750, 77.6040));
    }

    @After
    public void restoreTimeZone() {
        // openUntilTenMinutesFromNow sets the zone JVM-wide; without this, later tests in the same
        // JVM would run in the changed zone.
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void dashboardListsThePlacesNearTheUser() throws Exception {
        // Must run before the dashboard loads, because it edits the server data the dashboard
        // fetches.
        openUntilTenMinutesFromNow("Ravi Tyre Works");
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        final ListView shops = dashboard.findViewById(R.id.punctureShopsLV);
        final ListView stations = dashboard.findViewById(R.id.stationsLV);
        // The lists fill asynchronously, so the test waits until each shows two rows before
        // reading them.
        await(() -> shops.getAdapter().getCount() == 2 && stations.getAdapter().getCount() == 2);

        assertEquals("Ravi Tyre Works", rowText(shops, 0, R.id.name));
        // A close time ten minutes ahead means the shop is open now, which the row shows as "Open
        // till".
        assertTrue(rowText(shops, 0, R.id.until).startsWith("Open till"));
        assertEquals("Shell Petrol Pump", rowText(stations, 0, R.id.name));
        assertEquals(3, new DBHelper(app).getNearestDetails().size());

        // The stations list holds garages as well: its second row is a garage, and the started
        // intent names its kind in whichShop.
        shadowOf(stations).performItemClick(1);
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Toyota Service Centre", details.getStringExtra("placename"));
        assertEquals("Garages", details.getStringExtra("whichShop"));

        // in Pune, with nothing within 10 km, the places kept from Bengaluru go
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 18.5204, 73.8567));
        NewNewDashboard inPune = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        final ListView puneShops = inPune.findViewById(R.id.punctureShopsLV);
        final ListView puneStations = inPune.findViewById(R.id.stationsLV);
        // Both the lists and the DB table must empty, so the kept places are dropped and not
        // merely hidden.
        await(() -> puneShops.getAdapter().getCount() == 0 && puneStations.getAdapter().getCount() == 0);
        assertEquals(0, new DBHelper(app).getNearestDetails().size());
    }

    @Test
    public void shopIsLikedAndCommentedAndItsPictureShownInFull() throws Exception {
        // Kumar Puncture Shop is the shop in row 1, which openShop(1) opens; the like toast below
        // names it.
        openUntilTenMinutesFromNow("Kumar Puncture Shop");
        ActivityDetails details = openShop(1);
        assertTrue(((TextView) details.findViewById(R.id.time)).getText().toString().startsWith("Open till"));
        details.findViewById(R.id.likeimg).performClick();
        // The toast arrives asynchronously, so the test polls for its text.
        await(() -> "You liked Kumar Puncture Shop".equals(ShadowToast.getTextOfLatestToast()));

        // reviewed posts "Quick and cheap" and waits until the list shows that review as its only
        // row.
        ListView reviews = reviewed(details);
        assertEquals("Quick and cheap", rowText(reviews, 0, R.id.reviewtext));

        details.findViewById(R.id.shopimg).performClick();
        Activity picture = Robolectric.buildActivity(ShowImageInFull_Activity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Kumar Puncture Shop",
                ((TextView) picture.getActionBar().getCustomView().findViewById(R.id.actionBarTitleTV)).getText().toString());
    }

    @Test
    public void reviewIsAddedOnAShopOpenedWithoutItsReviews() throws Exception {
        // Removes the comments and commentTimes extras before the details screen starts, so the
        // screen must cope without them and still list a newly posted review.
        reviewed(openShop(1, "comments", "commentTimes"));
    }

    /** The shop's review list, once the review "Quick and cheap" is posted and listed alone. */
    private static ListView reviewed(ActivityDetails details) throws Exception {
        details.findViewById(R.id.commimg).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        ((EditText) review.findViewById(R.id.revtext)).setText("Quick and cheap");
        review.findViewById(R.id.revbtnok).performClick();
        final ListView reviews = details.findViewById(R.id.reviewlist);
        // The list has no adapter until reviews arrive, so the adapter is checked for null before
        // it is counted.
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        return reviews;
    }

    @Test
    public void reviewListCountsTheReviewsItIsUpdatedWith() {
        // Starts from empty lists and updates them with one review and its time, in ms written as
        // a string; the count must follow the new data.
        MyAdapter reviews = new MyAdapter(app, new ArrayList<String>(), new ArrayList<String>());
        reviews.updateAdapter(app, new ArrayList<>(Arrays.asList("Quick and cheap")),
                new ArrayList<>(Arrays.asList("" + System.currentTimeMillis())));
        assertEquals(1, reviews.getCount());
    }

    @Test
    public void pointTappedOnTheMapOutlivesAPause() throws Exception {
        ActivityController<LocationPickerActivity> picker = Robolectric.buildActivity(LocationPickerActivity.class).setup();
        // idleFor moves the main looper's clock forward two seconds and runs whatever falls due,
        // giving the map fragment time to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tapped point differs slightly from the user's position, so the returned latitude
        // shows the tap was kept.
        mapOf(picker.get()).performMapClick(new LatLng(12.9751, 77.6041));
        // A pause and resume must not lose the picked point; locok then returns it as the "Lat"
        // extra.
        picker.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        picker.get().findViewById(R.id.locok).performClick();
        assertEquals(12.9751, shadowOf(picker.get()).getResultIntent().getDoubleExtra("Lat", 0), 1e-9);
    }

    @Test
    public void shopIsAddedWithItsPlacePickedOnTheMapThenEdited() throws Exception {
        AddPuncture add = startAddPuncture();
        ((EditText) add.findViewById(R.id.placename)).setText("Anand Tyres");
        ((EditText) add.findViewById(R.id.address)).setText("1 Brigade Road");
        ((EditText) add.findViewById(R.id.landmark)).setText("Rex theatre");
        // The days dialog picks Week Days. The close time dialog is set with whatever it shows,
        // and the server is later expected to record 10:30.
        add.findViewById(R.id.day).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        ((RadioButton) days.findViewById(R.id.dayWeekDays)).setChecked(true);
        days.findViewById(R.id.locok).performClick();
        add.findViewById(R.id.closetime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnset).performClick();

        add.findViewById(R.id.addpiclayout).performClick();
        // The camera intent is captured but not run. The test plays the camera itself by writing a
        // JPEG to the path in its EXTRA_OUTPUT Uri.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // A 400 by 300 bitmap filled with blue and compressed at quality 90.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK makes the screen load the file written above.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        View shown = add.findViewById(R.id.addpiclayout);
        // The picture shown must be scaled to the width of the layout that holds it.
        assertEquals(shown.getWidth(), ((BitmapDrawable) shown.getBackground()).getBitmap().getWidth());

        add.findViewById(R.id.addloclayout).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mapOf(picker).performMapClick(new LatLng(12.9751, 77.6041));
        picker.findViewById(R.id.locok).performClick();
        // The picker's own result code and intent are handed back to AddPuncture, as the system
        // would deliver them.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        add.findViewById(R.id.addbtn).performClick();
        // The screen finishing marks the end of the asynchronous post.
        await(add::isFinishing);
        JSONObject shop = shopNamed("Anand Tyres");
        assertEquals("Week Days", shop.getString("shopOpenDays"));
        assertEquals("10:30", shop.getString("shopCloseTime"));
        assertEquals(12.9751, shop.getDouble("shopLat"), 1e-9);
        // The photo is expected to be uploaded, with the shop storing an image URL on the server.
        assertTrue(shop.getString("shopImageURL").startsWith("http://server.example/images/"));

        // The added shop is expected in row 0 of the dashboard list; its edit screen shows the
        // landmark entered above.
        ActivityDetails details = openShop(0);
        details.findViewById(R.id.punctureEditIV).performClick();
        EditPunctureShop edit = Robolectric.buildActivity(EditPunctureShop.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Rex theatre", ((TextView) edit.findViewById(R.id.landmark)).getText().toString());
        ((EditText) edit.findViewById(R.id.phone)).setText("9800000009");
        edit.findViewById(R.id.addbtn).performClick();
        await(edit::isFinishing);
        // Fetched again from the server data: the edit must change the phone number while keeping
        // the landmark, close time and point.
        shop = shopNamed("Anand Tyres");
        assertEquals("9800000009", shop.getString("shopPhoneNumber"));
        assertEquals("Rex theatre", shop.getString("shopLandmark"));
        assertEquals("10:30", shop.getString("shopCloseTime"));
        assertEquals(12.9751, shop.getDouble("shopLat"), 1e-9);
    }

    @Test
    public void dwellAtAPetrolPumpOffersToAddAnExpense() throws Exception {
        final ListView stations = Robolectric.buildActivity(NewNewDashboard.class).setup().get().findViewById(R.id.stationsLV);
        // The dashboard must have loaded both stations before the user moves.
        await(() -> stations.getAdapter().getCount() == 2);
        // A new GPS reading close to the start point.
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 12.9752, 77.6046));
        // Moves the main looper's clock 61 seconds, just over the minute that the prompt text
        // names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        Notification prompt = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertEquals("Shell Petrol Pump", shadowOf(prompt).getContentTitle().toString());
        // The notification's content intent is replayed as the dialog screen, as tapping the
        // notification would.
        Activity dialog = Robolectric.buildActivity(GeoFenceNotificationDialogActivity.class,
                shadowOf(prompt.contentIntent).getSavedIntent()).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.geofenceNotificationTextTV)).getText().toString()
                .startsWith("You are at Shell Petrol Pump for more than a minute."));
        dialog.findViewById(R.id.geofenceNotificationAddExpenseBtn).performClick();
        Intent expense = shadowOf(dialog).getNextStartedActivity();
        // The "geofence" key marks the expense screen as opened from this prompt.
        assertEquals("geofence", expense.getStringExtra("key"));
        // The expense screen must start from that intent without throwing.
        Robolectric.buildActivity(AddVehicleExpense.class, expense).setup();
    }

    @Test
    public void shopWithoutALandmarkIsRefused() throws Exception {
        // Fills in a name and an address but leaves out the landmark.
        AddPuncture add = startAddPuncture();
        ((EditText) add.findViewById(R.id.placename)).setText("Anand Tyres");
        ((EditText) add.findViewById(R.id.address)).setText("1 Brigade Road");
        add.findViewById(R.id.addbtn).performClick();
        assertEquals("Please enter puncture shop landmark", ShadowToast.getTextOfLatestToast());
        // Refused input keeps the add screen open.
        assertFalse(add.isFinishing());
    }

    private AddPuncture startAddPuncture() {
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        dashboard.findViewById(R.id.addPunctureShopBtn).performClick();
        return Robolectric.buildActivity(AddPuncture.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** The dashboard's details screen for the shop in the given row, once the server's list is in, less the extras named. */
    private ActivityDetails openShop(int row, String... without) throws Exception {
        // Each call builds a new dashboard, which fetches the list again.
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        final ListView shops = dashboard.findViewById(R.id.punctureShopsLV);
        // Polls the dashboard's shopsCounted flag before tapping a row.
        await(() -> dashboard.shopsCounted);
        shadowOf(shops).performItemClick(row);
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        for (String extra : without) {
            // Removed before the screen is built, so the details screen starts without those
            // extras.
            open.removeExtra(extra);
        }
        return Robolectric.buildActivity(ActivityDetails.class, open).setup().get();
    }

    private static GoogleMap mapOf(LocationPickerActivity picker) {
        // A one-element array lets the anonymous callback store the map where this method can
        // return it.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap ready) {
                map[0] = ready;
            }
        });
        // The callback is expected to run during this idle; if it did not, the method would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * The shop opens every day at midnight and closes ten minutes from now, within this hour: the
     * zone is picked so that the hour has room.
     */
    private void openUntilTenMinutesFromNow(String name) throws Exception {
        // The zone keeps the local minute below 30, so adding ten never goes past 59. If the GMT
        // minute is under 30, GMT is used; otherwise +05:30 shifts the minute down by 30. For
        // example, 14:47 GMT becomes 20:17 local, giving a close time of "20:27".
        boolean early = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.MINUTE) < 30;
        TimeZone.setDefault(TimeZone.getTimeZone(early ? "GMT" : "GMT+05:30"));
        Calendar now = Calendar.getInstance();
        // Written as hour:minute with the hour unpadded, e.g. "9:27"; the minute part is always at
        // least 10, so it always has two digits.
        shopNamed(name).put("shopOpenDays", "EveryDay").put("shopOpenTime", "0:00")
                .put("shopCloseTime", now.get(Calendar.HOUR_OF_DAY) + ":" + (now.get(Calendar.MINUTE) + 10));
    }

    private JSONObject shopNamed(String name) throws Exception {
        // Searches the server's "punctureShops" array; optString lets entries without a shopName
        // be skipped instead of throwing.
        JSONArray shops = serverRule.server.data().getJSONArray("punctureShops");
        for (int i = 0; i < shops.length(); i++) {
            if (name.equals(shops.getJSONObject(i).optString("shopName"))) {
                return shops.getJSONObject(i);
            }
        }
        throw new AssertionError("no shop " + name);
    }

    private static String rowText(ListView list, int row, int id) {
        // Builds the row fresh from the adapter and reads one TextView from it.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static Location at(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, as a fresh reading would be.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
