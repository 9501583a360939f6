/*
 * Lets the user pick a map point and returns it. initilizeMap requests the map asynchronously and
 * polls every second until onMapReady has stored it. Once the map is ready, initilizeMarker
 * registers for location updates, places a draggable marker at the last known fix if none exists,
 * and hooks map taps. A tap clears the map and puts the marker there. OK returns the marker's
 * coordinates, and Cancel finishes without setting a result.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationPickerActivity extends FragmentActivity implements OnMarkerDragListener,OnMarkerClickListener,OnMapClickListener,LocationListener{
	/**
	 * Null until onMapReady runs; code that uses it runs only from the ready branch of
	 * initilizeMap or from map listeners.
	 */
	private GoogleMap googleMap;
	/**
	 * The only state OK reads; a drag moves this same marker, so OK returns the dragged position.
	 */
	Marker marker;
	MarkerOptions m;
	/**
	 * firstTime is set to false on a retry but is never read.
	 */
	boolean markerClicked,firstTime=true;
	Button locok,loccan;
	TextView messageTV,title_text;
	Dialog dialog; 
	LocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.location_picker);

		FontsOverride.setDefaultFont(LocationPickerActivity.this, "DEFAULT",
				"fonts/proxima-nova-regular.ttf");

		init();

		initilizeMap();

	}

	private void init(){

		locok = (Button) findViewById(R.id.locok);
		loccan = (Button) findViewById(R.id.loccan);
		title_text = (TextView) findViewById(R.id.title_text);
		messageTV = (TextView) findViewById(R.id.messageTV);

		title_text.setTypeface(FontUtil.getTypeface(LocationPickerActivity.this,
				FontUtil.FontType.CONTENT_FONT));

		locok.setTypeface(FontUtil.getTypeface(LocationPickerActivity.this,
				FontUtil.FontType.CONTENT_FONT));

		loccan.setTypeface(FontUtil.getTypeface(LocationPickerActivity.this,
				FontUtil.FontType.CONTENT_FONT));

		messageTV.setTypeface(FontUtil.getTypeface(LocationPickerActivity.this,
				FontUtil.FontType.CONTENT_FONT));

		loccan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		locok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// no position chosen yet
				if (marker == null) {
					return;
				}
				Intent data = new Intent();
				// Both values go in as double extras under the keys Lat and Lng.
				data.putExtra("Lat", marker.getPosition().latitude);
				data.putExtra("Lng", marker.getPosition().longitude);
				// RESULT_FIRST_USER is 1, so the result code is 2; the caller has to test for that
				// same value.
				setResult(Activity.RESULT_FIRST_USER + 1, data);
				finish();
			}
		});

	}

	private void initilizeMarker() {

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Zero minimum time and distance ask for every update, but onLocationChanged ignores them;
		// the marker comes only from the last known fixes below or from taps.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,this);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0, 0, this);
		locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,0,0, this);

		// Tries GPS first, then network, then passive; with no cached fix, no marker is placed
		// until the user taps the map. A marker already placed (a tapped point) stays.
		Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (l == null) {
			l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (l == null) {
			l = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		}

		if (l != null && marker == null) {
			LatLng Current_position = new LatLng(l.getLatitude(), l.getLongitude());
			marker = googleMap.addMarker(new MarkerOptions().position(Current_position).title("Position")
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)).draggable(true));

			// Centres the camera at once, then animates the zoom to level 16.
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(Current_position));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
			googleMap.animateCamera(zoom);
		}



		markerClicked = false;
		// Marker clicks, drags and map taps all report to this activity.
		googleMap.setOnMarkerClickListener(this);
		googleMap.setOnMarkerDragListener(this);
		googleMap.setOnMapClickListener(this);
	}

	private void initilizeMap() {

		if (googleMap == null) {
			// getMapAsync delivers the map later on the main thread, so googleMap is usually still
			// null right after this call, which leads to the retry branch.
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			if (mapFragment != null) {
				mapFragment.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap readyMap) {
						googleMap = readyMap;
					}
				});
			}
		}

		// retry until the map is ready
		if (googleMap == null) {
			// onCreate and onResume both call this method, so on first start two one-second retry
			// chains can run side by side; each one that finds the map ready calls
			// initilizeMarker. A map ready after 2.5 s is picked up by a retry at about 3 s.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					firstTime = false;
					initilizeMap();
				}

			}, 1000);

		} else {
			// Each call that finds the map ready, including every onResume, registers the location
			// listeners again; the marker is added only while none is placed.
			initilizeMarker();

			googleMap.getUiSettings().setZoomControlsEnabled(false);// hide zoom controls
			// Turns on the map's own device-location layer.
			googleMap.setMyLocationEnabled(true);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		initilizeMap();
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {

		// Returning true consumes the click, so the map skips its default action of centring on
		// the marker and opening its info window.
		return true;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

		Log.d("From Marker drag", "From marker drag :" + arg0);

	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {

	}

	@Override
	public void onMarkerDragStart(Marker arg0) {

	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Clearing removes every marker, including one placed from a last known fix, so at most
		// one marker exists and the field points at the new one.
		googleMap.clear();
		marker = googleMap.addMarker(new MarkerOptions()
		.position(latLng)
		.title("Position")
		.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))
		.draggable(true));
	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			// Unregisters this listener from every provider it was registered with, including
			// repeated registrations from onResume.
			locationManager.removeUpdates(this);
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

}
