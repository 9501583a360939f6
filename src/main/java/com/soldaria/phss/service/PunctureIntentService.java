/*
 * Refreshes the signed-in user's data from the server by sending three Volley POST requests in
 * order: vehicles, then manufacturers, then the splash image. Each method builds its own request
 * queue and returns at once. The answers come later through the listeners, so they may arrive in
 * any order. A successful vehicles answer clears the local tables and lets JSONParser refill them,
 * then broadcasts the reminder count. A successful manufacturers answer works the same way. The
 * splash answer starts DownloadSplashService only when the image name has changed. When there is
 * no network, each method writes false under "isServiceRunned" through the shared editor.
 */
package com.soldaria.phss.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PunctureIntentService extends IntentService {

	final private String TAG = "From PunctureIntentService";
	String userEmail, userHandle;
	private static boolean getAllCustomerCareNumbers = true;
	NetworkCheck networkCheck;
	SharedPreferences splashSharredPrefrence,sharedPreferences;
	File file;
	DBHelper dbHelper;
	String reminderVehicleName, noteVehicleName;
	AlarmHandlingClass alarmHandlingClass;
	SharedPreferences.Editor editor;

	public PunctureIntentService() {
		super("PunctureIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.w(TAG, "service started");
		// These helpers and the editor are made again for each intent, so later calls in this
		// method and the listeners use this intent's instances.
		dbHelper = new DBHelper(this);
		networkCheck = new NetworkCheck();
		alarmHandlingClass = new AlarmHandlingClass(this);
		 // The editor comes from this file, and each fetch method commits through it at its end.
		 // So getMyVehicles must not run before this line.
		 sharedPreferences= getSharedPreferences("isServiceRunned",Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences.edit();
		if (intent != null) {
			// These extras are only logged below. The requests are built by JSONParser without
			// them.
			userEmail = intent.getStringExtra("userEmail");
			userHandle = intent.getStringExtra("userHandle");
		}
		Log.d(TAG, "userEmail via intent: " + userEmail);
		Log.d(TAG, "userHandle via intent: " + userHandle);
		Log.d(TAG, "userEmail: " + userEmail);

		// The calls only queue requests, so this order sets when each request is sent, not when
		// its answer is handled.
		getMyVehicles();
		getManufacturers();
		getMySplash();

	}

	private void getMySplash() {

		// Without network no request is made and the flag is set to false instead.
		if (networkCheck.isNetworkAvailable(this)) {
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			final JSONParser jsonParser = new JSONParser(this);
			JSONObject jsonObject = jsonParser.createJSONForGetSplash();

			Log.d(TAG, "getMySplash, jsonObject: " + jsonObject.toString());

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"http://server.example/getSplash", jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							Log.d(TAG, "json response is: " + response.toString());

							try {

								// The server's code arrives as a string and "0" means success. Any
								// other value only logs the server's message.
								String code = response.getString("code");
								String statusMessage = response.getString("message");
								if (Integer.parseInt(code) == 0) {

									String imageUrl = response.getString("url");
									String imageName = response.getString("name");
									splashSharredPrefrence = getSharedPreferences("splash",
											Context.MODE_MULTI_PROCESS);
									// only download when the server announces a different splash image
									if (!splashSharredPrefrence.getString("imageName", "").equalsIgnoreCase(imageName)) {

										// The new URL and name are saved before the download
										// starts, so the next answer with the same name does not
										// start a second download.
										SharedPreferences.Editor editor = splashSharredPrefrence.edit();
										editor.putString("imageUrl", imageUrl);
										editor.putString("imageName", imageName);
										editor.commit();
										Intent downloadSplash = new Intent(PunctureIntentService.this,
												DownloadSplashService.class);
										downloadSplash.putExtra("imageUrl", imageUrl);
										downloadSplash.putExtra("imageName", imageName);
										startService(downloadSplash);

									}

								} else {

									Log.d("From getMySplash ", "error Message is " + statusMessage);

								}

							} catch (JSONException e) {
								e.printStackTrace();
								Log.d("From getMySplash ", "jsonexception from getMySplasht()");
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.w(TAG, "volleyError.getMessage(): " + volleyError.getMessage());
							volleyError.printStackTrace();
						}

					});
			requestQueue.add(jsObjRequest);

		} else {
			editor.putBoolean("isServiceRunned",false);
			Log.w(TAG, "no network connection");
		}
		// Runs on both branches, but only the no-network branch has put a value. On success the
		// commit writes nothing new.
		editor.commit();

	}

	private void getManufacturers() {

		if (networkCheck.isNetworkAvailable(this)) {
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			final JSONParser jsonParser = new JSONParser(this);
			JSONObject jsonObject = jsonParser.createJSONForGetManufacturer();

			Log.d(TAG, "getManufacturers, jsonObject: " + jsonObject.toString());

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"http://server.example/getManufacturers", jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							Log.d(TAG, "json response is: " + response.toString());
							// cleared only when the server answered with success, as for the vehicles
							if ("0".equals(response.optString("code"))) {
								dbHelper.deleteManufacturersTable();
							}
							// The parser returns the code at index 0 and the message at index 1,
							// or null.
							String[] status = jsonParser.readJSONResponseForGetManufacturer(response);

							if (status != null) {
								Log.d(TAG, "code is: " + status[0]);
								Log.d(TAG, "message is: " + status[1]);

								if (status == null || (Integer.parseInt(status[0]) != 0)) {
									Log.d(TAG, "Error: " + status[1]);
								}
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.w(TAG, "volleyError.getMessage(): " + volleyError.getMessage());
							volleyError.printStackTrace();
						}

					});
			requestQueue.add(jsObjRequest);

		} else {
			editor.putBoolean("isServiceRunned",false);
			Log.w(TAG, "no network connection");
		}
		editor.commit();

	}

	private void getMyVehicles() {
		if (networkCheck.isNetworkAvailable(this)) {
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			final JSONParser jsonParser = new JSONParser(this);
			JSONObject jsonObject = jsonParser.createJSONForGetMyVehicles();

			Log.d(TAG, "getMyVehicles, jsonObject: " + jsonObject.toString());

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"http://server.example/getVehicles", jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							Log.d(TAG, "json response is: " + response.toString());
							// local copies are cleared before the parser refills them from the response,
							// only when the server answered with success
							if ("0".equals(response.optString("code"))) {
								dbHelper.deleteMyVehiclesTable();
								dbHelper.deleteNotesTable();
								dbHelper.deleteReminderTable();
								dbHelper.deleteVehicleDocsTable();
								dbHelper.deleteFuelExpenseTable();
								dbHelper.deleteInsuranceExpenseTable();
								dbHelper.deleteServiceExpenseTable();
								dbHelper.deleteOtherExpenseTable();
							}
							
							String[] status = jsonParser.readJSONResponseForGetMyVehicles(response);

							if (status != null) {
								Log.d(TAG, "code is: " + status[0]);
								Log.d(TAG, "message is: " + status[1]);
								
								// The count is sent only after the tables have been refilled, so
								// it reflects the new data.
								if (status != null && (Integer.parseInt(status[0])) == 0) {
									sendAlertCountToDashBoard();
								} else {
									Log.d(TAG, "Error: " + status[1]);
								}
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.w(TAG, "volleyError.getMessage(): " + volleyError.getMessage());
							volleyError.printStackTrace();
						}

					});
			requestQueue.add(jsObjRequest);

		} else {
			editor.putBoolean("isServiceRunned",false);
			Log.w(TAG, "no network connection");
		}
		editor.commit();

	}

	private void sendAlertCountToDashBoard() {
		Constants constants = new Constants(this);
		// Counts reminders for the email held by Constants, not the one from the intent. The
		// second argument is passed through as "no".
		int alertcount = dbHelper.getValidRemindersCount(constants.getUserEmail(), "no");
		Log.d(TAG, "sendAlertCountToDashBoard, count: " + alertcount);
		// Receivers listening for this action get the count as the int extra "alertCount".
		Intent intent = new Intent("com.soldaria.puncture.alertCount");
		intent.putExtra("alertCount", alertcount);
		sendBroadcast(intent);
	}

}
