/*
 * Builds the home screen and wires each button to its screen. Nearby places are loaded along two
 * paths. showKeptNearest first fills the shop and station lists from the DB's kept rows. Then
 * useCurrentLocation, once it has permission and a last-known fix, starts TrafficAlertService,
 * saves the city and calls showPlacesNear, which posts two requests whose answers replace those
 * lists. Two receivers, registered in onCreate and unregistered in onDestroy, update the alert
 * count, the vehicle grid and the traffic alerts. punctureShops, stations and shopsCounted are
 * always replaced together with their adapters, so item clicks read the shown entry by position.
 */
package com.soldaria.phss;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.adapter.ListPunctureShopsAdapter;
import com.soldaria.phss.adapter.MyVehiclesAdapter;
import com.soldaria.phss.adapter.StationsListAdapter;
import com.soldaria.phss.adapter.TweetsAdapter;
import com.soldaria.phss.service.ReAddingPlacesToGeoFenceReceiver;
import com.soldaria.phss.service.TrafficAlertService;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.DetailsForDashboard;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.PunctureShopDetailsForList;
import com.soldaria.phss.util.TweetsHandlingClass;
import com.soldaria.puncture.R;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's main screen: the count of the user's due reminders, kept up by PunctureIntentService's
 * alertCount broadcast, and one button for each screen that is reached from here. It keeps the
 * current city in prefs "location"/"city" for the traffic alerts, and shows the traffic alerts near
 * the user that TrafficAlertService hands on. It lists the puncture shops, petrol pumps and garages
 * near the user: the nearest ones kept from last time, then the server's.
 */
public class NewNewDashboard extends Activity implements View.OnClickListener {

    private static final String TAG = "NewNewDashboard";
    /**
     * Request code for the location prompt, matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION = 1;

    TextView alertCountTV;
    GridView myVehiclesGV;
    LinearLayout trafficAlertsLayout;
    ListView punctureShopsLV, stationsLV;
    /**
     * Backing list of punctureShopsLV; showPunctureShops swaps it together with the adapter, so a
     * click position indexes what is shown.
     */
    ArrayList<PunctureShopDetailsForList> punctureShops = new ArrayList<>();
    /**
     * showKeptNearest fills each map with the keys openStation reads: placeId, placeName, address,
     * image, distance, lat, lng and phoneNumber.
     */
    ArrayList<HashMap<String, String>> stations = new ArrayList<>();
    /**
     * True when the shown shops came from the server and false for the kept rows; it goes to the
     * adapter and to ActivityDetails as "visiblechk".
     */
    boolean shopsCounted;
    /**
     * Set once the kept nearest table has been deleted for the current request, so only the first
     * successful answer deletes it; showPlacesNear resets it.
     */
    boolean keptNearestForgotten;

    private final BroadcastReceiver alertCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra shows 0.
            showAlertCount(intent.getIntExtra("alertCount", 0));
            // the sync at start has stored the user's vehicles by now
            showVehicles();
        }
    };

    private final BroadcastReceiver trafficAlertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Three parallel lists, one entry per alert at the same index.
            showTrafficAlerts(intent.getStringArrayListExtra("alertMessageList"),
                    intent.getStringArrayListExtra("timeList"), intent.getStringArrayListExtra("locationList"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_new_dashboard);
        alertCountTV = (TextView) findViewById(R.id.alertCountTV);
        trafficAlertsLayout = (LinearLayout) findViewById(R.id.trafficAlertsLayout);
        findViewById(R.id.expenseBtn).setOnClickListener(this);
        findViewById(R.id.userProfileBtn).setOnClickListener(this);
        findViewById(R.id.myVehiclesBtn).setOnClickListener(this);
        myVehiclesGV = (GridView) findViewById(R.id.myVehiclesGV);
        // the last tile adds a vehicle; the others open the user's vehicles
        myVehiclesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with four tiles, position 3 opens ActivityAddVehicle and positions
                // 0 to 2 open MyVehiclesActivity.
                startActivity(new Intent(NewNewDashboard.this, position == parent.getCount() - 1
                        ? ActivityAddVehicle.class : MyVehiclesActivity.class));
            }
        });
        findViewById(R.id.trafficBtn).setOnClickListener(this);
        alertCountTV.setOnClickListener(this);
        findViewById(R.id.magazineBtn).setOnClickListener(this);
        findViewById(R.id.addPunctureShopBtn).setOnClickListener(this);
        findViewById(R.id.profileBtn).setOnClickListener(this);
        findViewById(R.id.tutorialBtn).setOnClickListener(this);
        findViewById(R.id.settingsBtn).setOnClickListener(this);
        findViewById(R.id.aboutBtn).setOnClickListener(this);
        findViewById(R.id.feedbackBtn).setOnClickListener(this);
        punctureShopsLV = (ListView) findViewById(R.id.punctureShopsLV);
        stationsLV = (ListView) findViewById(R.id.stationsLV);
        punctureShopsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPunctureShop(punctureShops.get(position));
            }
        });
        stationsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStation(stations.get(position));
            }
        });
        // The kept rows show at once, before any location fix or network answer.
        showKeptNearest();

        // The count starts from the DB so it is correct before the first broadcast arrives.
        showAlertCount(new DBHelper(this).getValidRemindersCount(new Constants(this).getUserEmail(), "no"));
        IntentFilter filter = new IntentFilter("com.soldaria.puncture.alertCount");
        // The overload with an export flag exists from API 33 (TIRAMISU); RECEIVER_NOT_EXPORTED
        // keeps other apps' broadcasts out, and older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(alertCountReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(trafficAlertReceiver, new IntentFilter("ALERT_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alertCountReceiver, filter);
            registerReceiver(trafficAlertReceiver, new IntentFilter("ALERT_ACTION"));
        }
        // Runs after both receivers are registered, so traffic alerts sent once the service starts
        // find their receiver in place.
        useCurrentLocation();
        // The traffic message dialog's Tweets button comes here on its way to the city's tweets.
        if ("dashBoard".equals(getIntent().getStringExtra("goTo"))) {
            showTrafficTweets(getIntent().getStringExtra("cityName"), "dashBoard");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expenseBtn:
                startActivityForResult(new Intent(this, NewExpenseTable.class), 111);
                break;
            case R.id.userProfileBtn:
                startActivity(new Intent(this, UserProfileActivity.class));
                break;
            case R.id.myVehiclesBtn:
                startActivity(new Intent(this, MyVehiclesActivity.class));
                break;
            case R.id.trafficBtn:
                // A null city means the saved one; a null goTo passes no "goTo" value on.
                showTrafficTweets(null, null);
                break;
            case R.id.alertCountTV:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case R.id.magazineBtn:
                startActivity(new Intent(this, MagazineActivity.class));
                break;
            case R.id.addPunctureShopBtn:
                startActivity(new Intent(this, AddPuncture.class));
                break;
            case R.id.profileBtn:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.tutorialBtn:
                startActivity(new Intent(this, AppDetailActivity.class));
                break;
            case R.id.settingsBtn:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.aboutBtn:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case R.id.feedbackBtn:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    /** The traffic tweets of the given city, else of the current one. */
    private void showTrafficTweets(String cityName, String goTo) {
        if (cityName == null) {
            // Falls back to "Not Found" when no city has been saved yet, for example before the
            // first geocoding succeeded, and that string is passed on as the city.
            cityName = getSharedPreferences("location", MODE_PRIVATE).getString("city", "Not Found");
        }
        startActivity(new Intent(this, TrafficTweetsActivity.class).putExtra("cityName", cityName).putExtra("goTo", goTo));
    }

    /** The alerts are shown as TweetsAdapter shows an alert: the id "000appzoy", the address for the image url. */
    private void showTrafficAlerts(ArrayList<String> messages, ArrayList<String> times, ArrayList<String> locations) {
        // Old alerts are cleared first, so a null list leaves the layout empty.
        trafficAlertsLayout.removeAllViews();
        if (messages == null) {
            return;
        }
        ArrayList<TweetsHandlingClass> alerts = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            // Index i pairs the three lists, so times and locations must be at least as long as
            // messages.
            alerts.add(new TweetsHandlingClass("000appzoy", messages.get(i), times.get(i), locations.get(i)));
        }
        TweetsAdapter adapter = new TweetsAdapter(this, alerts);
        // Each row is built by the adapter without a recycled view and added directly to the
        // LinearLayout.
        for (int i = 0; i < adapter.getCount(); i++) {
            trafficAlertsLayout.addView(adapter.getView(i, null, trafficAlertsLayout));
        }
    }

    /** The vehicles' grid is read again each time the dashboard shows, after vehicles were added or deleted. */
    @Override
    protected void onResume() {
        super.onResume();
        showVehicles();
    }

    private void showVehicles() {
        // A new adapter over a fresh DB read on every call, so the grid reflects vehicles added or
        // deleted elsewhere.
        myVehiclesGV.setAdapter(new MyVehiclesAdapter(this,
                new DBHelper(this).getMyVehiclesDashBoard(new Constants(this).getUserEmail())));
    }

    private void showAlertCount(int count) {
        alertCountTV.setText("Alerts: " + count);
    }

    /** From the last known location: the traffic alerts and places near it, and the city kept in prefs. */
    private void useCurrentLocation() {
        // Without fine location on API 23 and later, this asks for both location permissions and
        // stops; onRequestPermissionsResult calls it again on a grant. Below API 23 the permission
        // is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The network fix is tried first and GPS second; with neither known, nothing is requested
        // and only the kept rows stay shown.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null) {
            return;
        }
        // The coordinates go as strings under "lat" and "long".
        startService(new Intent(this, TrafficAlertService.class)
                .putExtra("lat", String.valueOf(location.getLatitude()))
                .putExtra("long", String.valueOf(location.getLongitude())));
        showPlacesNear(location);
        try {
            // Geocoder lookups can throw IOException; only a non-null locality is saved, so a
            // failed lookup keeps the previous city.
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                getSharedPreferences("location", MODE_PRIVATE).edit().putString("city", addresses.get(0).getLocality()).apply();
            }
        } catch (IOException e) {
            Log.e(TAG, "city not found", e);
        }
    }

    /** The nearest puncture shop, petrol pump and garage kept last time, until the server answers. */
    private void showKeptNearest() {
        ArrayList<PunctureShopDetailsForList> shops = new ArrayList<>();
        ArrayList<HashMap<String, String>> kept = new ArrayList<>();
        // Rows of type "Puncture Shops" become shop entries; every other type becomes a station
        // map.
        for (DetailsForDashboard d : new DBHelper(this).getNearestDetails()) {
            if ("Puncture Shops".equals(d.getShopType())) {
                // A limit of 2 splits at the first "-" only, so "9:00-18:30" gives "9:00" and
                // "18:30".
                String[] timings = d.getShopTimings().split("-", 2);
                // Fields a kept row does not hold are filled with "0", "" or empty lists.
                shops.add(new PunctureShopDetailsForList("0", "", d.getShopID(), d.getShopName(), d.getShopImg(),
                        d.getShopAddress(), d.getShopLandMark(), d.getShopPhoneNumber(), d.getShopOpenDays(), timings[0],
                        timings[1], d.getShopLat(), d.getShopLng(), "0", new ArrayList<String>(), new ArrayList<String>(), "0",
                        d.getShopDistance()));
            } else {
                HashMap<String, String> station = new HashMap<>();
                station.put("placeId", d.getShopID());
                station.put("placeName", d.getShopName());
                station.put("address", d.getShopAddress());
                station.put("image", d.getShopImg());
                station.put("distance", d.getShopDistance());
                station.put("lat", d.getShopLat());
                station.put("lng", d.getShopLng());
                station.put("phoneNumber", d.getShopPhoneNumber());
                kept.add(station);
            }
        }
        // false marks these shops as kept rather than from the server, and that reaches
        // ActivityDetails as visiblechk.
        showPunctureShops(shops, false);
        showStations(kept);
    }

    /** Asks the server for the places near the location; the petrol pumps and garages are then watched for a dwell. */
    private void showPlacesNear(Location location) {
        // One parser builds the request and reads both responses.
        final JSONParser jsonParser = new JSONParser(this);
        // Reset so the first successful answer to this request deletes the kept rows.
        keptNearestForgotten = false;
        JSONObject request = jsonParser.createJSONForNearbyPlaces(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
        // Failures are only logged, and the lists keep what they already show.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.w(TAG, "places near the user: " + volleyError.getMessage());
            }
        };
        // Both requests share the same body on one queue; they run independently and may answer in
        // either order.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, "http://backend.example/getPunctureShops", request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        forgetKeptNearest(response);
                        // true marks the list as coming from the server.
                        showPunctureShops(jsonParser.readPunctureShopsJSONResponse(response), true);
                    }
                }, errorListener));
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, "http://backend.example/getStations", request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        forgetKeptNearest(response);
                        showStations(jsonParser.readStationsJSONResponse(response));
                        // An explicit broadcast to ReAddingPlacesToGeoFenceReceiver with this
                        // action, sent only after the stations answer succeeds.
                        sendBroadcast(new Intent(NewNewDashboard.this, ReAddingPlacesToGeoFenceReceiver.class)
                                .setAction("com.android.samplegeofence.AfterNotifying"));
                    }
                }, errorListener));
    }

    /** The first list that arrives for this location replaces the nearest places kept for an earlier one. */
    private void forgetKeptNearest(JSONObject response) {
        // Only a response whose "code" is "0" counts; optString gives "" when the key is absent,
        // so such a response never deletes. For example, if the shops answer with "0", the table
        // is deleted and the flag set, and the later stations answer leaves it alone.
        if (!keptNearestForgotten && "0".equals(response.optString("code"))) {
            new DBHelper(this).deleteNearestTable();
            keptNearestForgotten = true;
        }
    }

    private void showPunctureShops(ArrayList<PunctureShopDetailsForList> shops, boolean counted) {
        punctureShops = shops;
        shopsCounted = counted;
        punctureShopsLV.setAdapter(new ListPunctureShopsAdapter(shops, this, counted));
    }

    private void showStations(ArrayList<HashMap<String, String>> list) {
        stations = list;
        stationsLV.setAdapter(new StationsListAdapter(this, list));
    }

    /** The shop's details screen, with the extras ActivityDetails reads. */
    private void openPunctureShop(PunctureShopDetailsForList shop) {
        // The server's file-path prefix is stripped from the image URL; a result of 7 characters
        // or fewer is sent as "-".
        String image = shop.getShopImageURL().trim().replace("/Applications/MAMP/htdocs/Phss/public", "");
        Intent intent = new Intent(this, ActivityDetails.class);
        intent.putExtra("placename", shop.getShopName());
        intent.putExtra("address", shop.getShopAddress());
        intent.putExtra("landmark", shop.getShopLandmark());
        // Hours are joined as "open-close", the single string ActivityDetails receives.
        intent.putExtra("time", shop.getShopOpenTime() + "-" + shop.getShopCloseTime());
        intent.putExtra("day", shop.getShopOpenDays());
        intent.putExtra("profilepic", image.length() > 7 ? image : "-");
        intent.putExtra("number", shop.getShopPhoneNumber());
        intent.putExtra("lat", shop.getShopLat());
        intent.putExtra("lng", shop.getShopLng());
        intent.putExtra("objectid", shop.getShopID());
        intent.putExtra("like", shop.getShopLikeCount());
        intent.putExtra("visiblechk", shopsCounted);
        intent.putExtra("distance", shop.getDistance());
        intent.putExtra("whichShop", "Puncture Shops");
        intent.putStringArrayListExtra("comments", shop.getShopCommentsList());
        intent.putStringArrayListExtra("commentTimes", shop.getCommentTimesList());
        startActivity(intent);
    }

    private void openStation(HashMap<String, String> station) {
        Intent intent = new Intent(this, ActivityDetails.class);
        intent.putExtra("placename", station.get("placeName"));
        intent.putExtra("address", station.get("address"));
        // Stations carry no landmark, hours, days or picture, so those extras are empty or "-",
        // and visiblechk is false.
        intent.putExtra("landmark", "");
        intent.putExtra("time", "");
        intent.putExtra("day", "");
        intent.putExtra("profilepic", "-");
        intent.putExtra("number", station.get("phoneNumber"));
        intent.putExtra("lat", station.get("lat"));
        intent.putExtra("lng", station.get("lng"));
        intent.putExtra("objectid", station.get("placeId"));
        intent.putExtra("visiblechk", false);
        intent.putExtra("distance", station.get("distance"));
        // The "image" value gives the station kind: "petrolPump" maps to Petrol Pumps, and
        // anything else, null included, to Garages.
        intent.putExtra("whichShop", "petrolPump".equals(station.get("image")) ? "Petrol Pumps" : "Garages");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant of the first permission asked for, fine location, retries; a denial leaves
        // the kept rows showing.
        if (requestCode == LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useCurrentLocation();
        }
    }

    /** The main screen closes the app, with the screens that opened it. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Matches the two registrations in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(alertCountReceiver);
        unregisterReceiver(trafficAlertReceiver);
        super.onDestroy();
    }
}
