/*
 * Fetches traffic alerts near a position passed as the "lat" and "long" string extras and
 * broadcasts them. Nothing is sent when there is no network or when either coordinate equals
 * "0.0". A success answer is unpacked into six parallel lists, where index i in every list
 * describes the same alert. The lists go out under the action "ALERT_ACTION". Each request has its
 * own queue, which either callback stops.
 */
package com.soldaria.phss.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficAlertService extends IntentService {

	NetworkCheck networkCheck;
	/**
	 * These defaults only last until the first intent, which replaces both with its extras.
	 */
	String currentLat = "0.0";
	String currentLng = "0.0";
	ArrayList<String> alertMessageList;
	ArrayList<String> latitudeList;
	ArrayList<String> longitudeList;
	ArrayList<String> typeList;
	ArrayList<String> timeList;
	ArrayList<String> locationList;

	RequestQueue requestQueue;
	JSONParser jsonParser;

	public TrafficAlertService() {
		super("TrafficAlertService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {

			currentLat = intent.getStringExtra("lat");
			currentLng = intent.getStringExtra("long");
			networkCheck = new NetworkCheck();
			if (networkCheck.isNetworkAvailable(this)) {

				getAlerts();

			}

		}

	}

	private void getAlerts() {

		// "0.0" in either coordinate is treated as no location fix, and only a log line is
		// written.
		if (currentLng.equalsIgnoreCase("0.0") || currentLat.equalsIgnoreCase("0.0")) {
			Log.e("traffic alert service", "error in getting location, please try again after some time");
		} else {
			requestQueue = Volley.newRequestQueue(this);
			// Each intent starts its own queue; its request's answer stops it, so its threads end.
			final RequestQueue queue = requestQueue;
			jsonParser = new JSONParser(this);
			JSONObject jsonObject = jsonParser.createJSONForGettingAlerts(currentLat, currentLng);
			Log.d("From TrafficAlert SERVICE", "jsonObejct is: " + jsonObject.toString());
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"http://server.example/getTrafficNotification", jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Stopping first ends this queue's threads whatever happens while the
							// answer is read.
							queue.stop();

							Log.d("From TrafficAlert SERVICE", "json response is: " + response.toString());

							try {
								String code = response.getString("code");
								String statusMessage = response.getString("message");

								if (Integer.parseInt(code) == 0) {
									// New lists for each successful answer, so alerts from an
									// earlier intent are not carried over.
									alertMessageList = new ArrayList<String>();
									latitudeList = new ArrayList<String>();
									longitudeList = new ArrayList<String>();
									typeList = new ArrayList<String>();
									timeList = new ArrayList<String>();
									locationList = new ArrayList<String>();

									JSONArray alertsArray = response.getJSONArray("trafficNotifications");
									Log.e("traffic alert service", "alertsArray size is : " + alertsArray.length());

									// For example, two alerts add two entries to each list in the
									// same order, so index 1 in every list is the second alert.
									for (int i = 0; i < alertsArray.length(); i++) {
										JSONObject alerObject = alertsArray.getJSONObject(i);

										alertMessageList.add(alerObject.getString("messge"));
										longitudeList.add(alerObject.getString("long"));
										latitudeList.add(alerObject.getString("lat"));
										typeList.add(alerObject.getString("type"));
										timeList.add(alerObject.getString("time"));
										locationList.add(alerObject.getString("address"));

									}

								} else {
									Log.d("From TrafficAlert SERVICE", "error Message is " + statusMessage);
								}

								// Sent whether or not the code was 0. Only a JSONException skips
								// the broadcast.
								Intent data = new Intent("ALERT_ACTION");
								data.putStringArrayListExtra("alertMessageList", alertMessageList);
								data.putStringArrayListExtra("longitudeList", longitudeList);
								data.putStringArrayListExtra("latitudeList", latitudeList);
								data.putStringArrayListExtra("typeList", typeList);
								data.putStringArrayListExtra("timeList", timeList);
								data.putStringArrayListExtra("locationList", locationList);
								sendBroadcast(data);

							} catch (JSONException e) {
								e.printStackTrace();

								Log.d("From TrafficAlert SERVICE", "jsonexception from readResponseForAlertRequest()");
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// The queue is also stopped on failure, so an error does not leave its
							// threads running.
							queue.stop();
							Log.w("From TrafficAlert SERVICE", "volleyError.getMessage(): " + volleyError.getMessage());
							volleyError.printStackTrace();
						}

					});
			requestQueue.add(jsObjRequest);

		}
	}

}
