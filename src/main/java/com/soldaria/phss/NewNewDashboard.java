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
import android.widget.TextView;

import com.soldaria.phss.adapter.MyVehiclesAdapter;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.puncture.R;

import java.io.IOException;
import java.util.List;

/**
 * The app's main screen: the count of the user's due reminders, kept up by PunctureIntentService's
 * alertCount broadcast, and one button for each screen that is reached from here. It keeps the
 * current city in prefs "location"/"city" for the traffic alerts.
 */
public class NewNewDashboard extends Activity implements View.OnClickListener {

    private static final String TAG = "NewNewDashboard";
    private static final int LOCATION_PERMISSION = 1;

    TextView alertCountTV;
    GridView myVehiclesGV;

    private final BroadcastReceiver alertCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAlertCount(intent.getIntExtra("alertCount", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_new_dashboard);
        alertCountTV = (TextView) findViewById(R.id.alertCountTV);
        findViewById(R.id.expenseBtn).setOnClickListener(this);
        findViewById(R.id.userProfileBtn).setOnClickListener(this);
        findViewById(R.id.myVehiclesBtn).setOnClickListener(this);
        myVehiclesGV = (GridView) findViewById(R.id.myVehiclesGV);
        // the last tile adds a vehicle; the others open the user's vehicles
        myVehiclesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(NewNewDashboard.this, position == parent.getCount() - 1
                        ? ActivityAddVehicle.class : MyVehiclesActivity.class));
            }
        });

        showAlertCount(new DBHelper(this).getValidRemindersCount(new Constants(this).getUserEmail(), "no"));
        IntentFilter filter = new IntentFilter("com.soldaria.puncture.alertCount");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(alertCountReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alertCountReceiver, filter);
        }
        saveCurrentCity();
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
        }
    }

    /** The vehicles' grid is read again each time the dashboard shows, after vehicles were added or deleted. */
    @Override
    protected void onResume() {
        super.onResume();
        myVehiclesGV.setAdapter(new MyVehiclesAdapter(this,
                new DBHelper(this).getMyVehiclesDashBoard(new Constants(this).getUserEmail())));
    }

    private void showAlertCount(int count) {
        alertCountTV.setText("Alerts: " + count);
    }

    private void saveCurrentCity() {
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                getSharedPreferences("location", MODE_PRIVATE).edit().putString("city", addresses.get(0).getLocality()).apply();
            }
        } catch (IOException e) {
            Log.e(TAG, "city not found", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveCurrentCity();
        }
    }

    /** The main screen closes the app, with the screens that opened it. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(alertCountReceiver);
        super.onDestroy();
    }
}
