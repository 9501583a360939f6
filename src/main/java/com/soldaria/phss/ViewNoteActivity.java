/*
 * Shows one vehicle note passed in through the launching intent and lets the user edit or delete
 * it. When the network check passes, edits and deletes go to the server through a Volley queue
 * created on first use. Otherwise they are written to the local database through DBHelper. Notes
 * whose text contains the fuel, service or insurance phrases are read-only. Most exits store the
 * vehicle name in MyVehiclesActivity.notesOfVehicle before finishing, but a successful server
 * update finishes without it.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * Fields filled in onCreate from intent extras are read later by the click listeners and both
 * request methods, so they hold the note's identity for the life of the screen.
 */
public class ViewNoteActivity extends Activity {
	
	TextView textView1, titleTextNotesTV;
	EditText noteDescET;
	ImageView deleteNoteIV;
	Button cancelBtn, updateBtn;
	/**
	 * getStringExtra returns null for an absent extra, so these empty defaults become null
	 * whenever the launching intent omits a key.
	 */
	String notesDesc = "", notesDateTime = "", notesParseObjectID = "", vehicleName = "", isSaved = "", vehicleID = "", notesID = "";
	public static String notesOfVehicle = "";
	Intent intent;
	NetworkCheck networkCheck;
	CustomProgressDialog customProgressDialog;
	Constants constants;
	// One queue for the screen, made at its first request, so repeated taps start no more threads
	RequestQueue requestQueue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_note);
		FontsOverride.setDefaultFont(ViewNoteActivity.this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		constants = new Constants(this);
		getActionBar().hide();
		
		Intent intent = getIntent();
		vehicleName = intent.getStringExtra("vehicleName");
		vehicleID = intent.getStringExtra("vehicleID");
		notesDesc = intent.getStringExtra("notesDesc"); 
		notesDateTime = intent.getStringExtra("notesDateTime");
		// The note id arrives under the notesParseObjectID key but is stored in notesID, which the
		// update, delete and local-database calls all use.
		notesID = intent.getStringExtra("notesParseObjectID");
		isSaved = intent.getStringExtra("isSaved");
		Log.d("From ViewNoteActivity", "vehicleName: " + vehicleName);
		Log.d("From ViewNoteActivity", "vehicleID: " + vehicleID);
		Log.d("From ViewNoteActivity", "notesDesc: " + notesDesc);
		Log.d("From ViewNoteActivity", "notesDateTime: " + notesDateTime);
		Log.d("From ViewNoteActivity", "notesID: " + notesID);
		Log.d("From ViewNoteActivity", "isSaved: " + isSaved);
		
		networkCheck = new NetworkCheck();
		customProgressDialog = new CustomProgressDialog(this);
		
		titleTextNotesTV = (TextView) findViewById(R.id.titletextnotes);
		textView1 = (TextView) findViewById(R.id.textView1);
		deleteNoteIV = (ImageView) findViewById(R.id.deleteNoteIV);
		
		noteDescET = (EditText) findViewById(R.id.viewnotestextET);
	    noteDescET.setSelection(noteDescET.getText().length());
	    noteDescET.requestFocusFromTouch();
		cancelBtn = (Button) findViewById(R.id.viewnotescancelBtn);
		updateBtn = (Button) findViewById(R.id.viewnotesupdateBtn);
		
		titleTextNotesTV.setTypeface(FontUtil.getTypeface(ViewNoteActivity.this,
				FontType.CONTENT_FONT));
		noteDescET.setTypeface(FontUtil.getTypeface(ViewNoteActivity.this,
				FontType.CONTENT_FONT));
		cancelBtn.setTypeface(FontUtil
				.getTypeface(ViewNoteActivity.this, FontType.CONTENT_FONT));
		updateBtn.setTypeface(FontUtil
				.getTypeface(ViewNoteActivity.this, FontType.CONTENT_FONT));
		textView1.setTypeface(FontUtil
				.getTypeface(ViewNoteActivity.this, FontType.CONTENT_FONT));
		
		noteDescET.setText("" + notesDesc);
		
		// Notes containing one of these three phrases are disabled as soon as they load, so only
		// other notes can be edited. The update listener repeats the same checks in the same
		// order.
		if (noteDescET.getText().toString().trim().contains("Fuel Odometer Reading")){
			noteDescET.setEnabled(false);
		} else if (noteDescET.getText().toString().trim().contains("Serviced")){
			noteDescET.setEnabled(false);
		} else if (noteDescET.getText().toString().trim().contains("Insured")){
			noteDescET.setEnabled(false);
		}
		
		// handle click events
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the vehicle of the note left in MyVehiclesActivity.notesOfVehicle, as
				// every exit but a successful update does.
				MyVehiclesActivity.notesOfVehicle = vehicleName;
				Log.e("view note activity", "view note activity notesOfVehicle : " + notesOfVehicle);
				finish();
			}
		});

		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This checks the untrimmed length, so a note of only spaces passes here even
				// though the text that is sent or saved is trimmed.
				if (noteDescET.getText().toString().length() > 0) {
					
					// The update button stays active on a locked note, so pressing it lands here
					// and shows the refusal. The same checks also catch a phrase typed into an
					// editable note.
					if (noteDescET.getText().toString().trim().contains("Fuel Odometer Reading")){
						noteDescET.setEnabled(false);
						noteDescET.setFocusable(false);
						Toast.makeText(ViewNoteActivity.this, "Fuel note cannot be updated", Toast.LENGTH_LONG).show();
					} else if (noteDescET.getText().toString().trim().contains("Serviced")){
						noteDescET.setEnabled(false);
						noteDescET.setFocusable(false);
						Toast.makeText(ViewNoteActivity.this, "Service note cannot be updated", Toast.LENGTH_LONG).show();
					} else if (noteDescET.getText().toString().trim().contains("Insured")){
						noteDescET.setEnabled(false);
						noteDescET.setFocusable(false);
						Toast.makeText(ViewNoteActivity.this, "Insurance note cannot be updated", Toast.LENGTH_LONG).show();
					} else {
						// check for internet connection
						if (networkCheck.isNetworkAvailable(ViewNoteActivity.this)) {
							updateNotes();
						} else {
							Toast.makeText(ViewNoteActivity.this,
									"Please connect to internet !!",
									Toast.LENGTH_SHORT).show();
							// Update locally
							Log.e("From ViewNoteActivity",
									"updateNotes, no internet connection");
							DBHelper dbHelper = new DBHelper(ViewNoteActivity.this);
							Constants constants = new Constants(ViewNoteActivity.this);
							// Offline, the edit is saved locally with the current time in
							// milliseconds, the saved flag "false" and the last argument "no". The
							// offline delete path passes isSaved and "yes" in those two places.
							dbHelper.updateVehicleNotes(constants.getUserEmail(),
									vehicleName, vehicleID, "" 
											+ noteDescET.getText().toString().trim(),
									String.valueOf(new Date().getTime()), notesID, 
									"false", notesDateTime, "no");
							MyVehiclesActivity.notesOfVehicle = vehicleName;
							Log.e("view note activity", "view note activity notesOfVehicle : " + MyVehiclesActivity.notesOfVehicle);
							finish();
						}
					}
				} else {
					Toast.makeText(ViewNoteActivity.this,
							"Please enter note !!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		deleteNoteIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// yes no dialog for delete
				final Dialog dialog = new Dialog(ViewNoteActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.deletenote_dialog);

				// Button
				Button deleteNoteYesBtn = (Button) dialog
						.findViewById(R.id.deleteNoteYesBtn);
				Button deleteNoteNoBtn = (Button) dialog
						.findViewById(R.id.deleteNoteNoBtn);

				// click events
				// delete YES button click
				deleteNoteYesBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A note id of at least two characters after trimming takes the
						// server-or-offline branch. An empty or one-character id, such as "" or
						// "7", takes the local branch, which removes the row by its date-time and
						// the user's email.
						if (!"".equalsIgnoreCase(notesID)&& notesID.trim().length() > 1) {
							// delete on server when online, otherwise mark the local note as deleted
							if (networkCheck.isNetworkAvailable(ViewNoteActivity.this)) {
								deleteNote();
								
							} else {
								
								DBHelper dbHelper = new DBHelper(ViewNoteActivity.this);
								dbHelper.updateVehicleNotes(constants.getUserEmail(),
										vehicleName, vehicleID, "" 
												+ noteDescET.getText().toString().trim(),
										String.valueOf(new Date().getTime()), notesID,
										isSaved, notesDateTime, "yes");
								MyVehiclesActivity.notesOfVehicle = vehicleName;
								finish();
							}
							// The dialog is dismissed right after deleteNote queues its request,
							// so deleteNote's own progress dialog is what the user sees until the
							// reply arrives.
							dialog.dismiss();
							
						} else {
							// delete note locally
							DBHelper dbHelper = new DBHelper(ViewNoteActivity.this);
							dbHelper.deleteNote(notesDateTime, constants.getUserEmail());
							Toast.makeText(ViewNoteActivity.this, "Note Deleted", Toast.LENGTH_SHORT).show();
							MyVehiclesActivity.notesOfVehicle = vehicleName;
							dialog.dismiss();
							finish();
						}
					}
				});

				// delete NO button click
				deleteNoteNoBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate has loaded the note, so the cursor lands after the text,
		// for example at 12 for a 12-character note. The same call in onCreate runs before the
		// text is set and sees length 0.
		noteDescET.setSelection(noteDescET.getText().length());
	}
	
	// function call to update vehicle notes to server
	private void updateNotes() {
		// Shared by updateNotes and deleteNote: whichever runs first creates the queue, and the
		// other reuses it.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

		// show progress dialog
		final CustomProgressDialog customProgressDialog = new CustomProgressDialog(
				ViewNoteActivity.this, "Updating Notes");
		if (null != customProgressDialog && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
		// A new dialog is made on each call. The response and error listeners capture this local,
		// not the field built in onCreate, so each request closes its own dialog.
		customProgressDialog.show();

		// The request body is built from the vehicle id, the trimmed text, the note id, the
		// vehicle name and the current time in milliseconds since the epoch.
		final JSONParser jsonParser = new JSONParser(ViewNoteActivity.this);
		// create jsonobject for update request
		JSONObject jsonObject = jsonParser.createJSONForUpdateNote(vehicleID,
				noteDescET.getText().toString().trim(), notesID, vehicleName, String.valueOf(new Date().getTime()));
		Log.i("updateNotes", "jsonObject for request: " + jsonObject.toString());

		// create json request
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, "https://notes-server.example/updateVehicleNote", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (null != customProgressDialog	&& customProgressDialog.isShowing()) {
							// remove progress dialog
							customProgressDialog.dismiss();
						}
						Log.d("updateNotes",
								"json response is: " + jsonObject.toString());
						// The parser returns the code in slot 0 and the message in slot 1, and it
						// also receives the vehicle name, id and note date. A null result leaves
						// the screen open with no message.
						String[] response = jsonParser.readJSONResponseForUpdateNote(jsonObject, vehicleName.trim(), vehicleID.trim(), notesDateTime);
						if (null != response) 
						{
							Log.d("updateNotes", "code is: " + response[0]);
							Log.d("updateNotes", "message is: " + response[1]);
							// Code 0 means success and closes the screen. Any other code keeps the
							// edit on screen and shows the server's message, so the user can press
							// update again.
							if (Integer.parseInt(response[0]) == 0) 
							{
								Toast.makeText(ViewNoteActivity.this, "Your notes updated successfully", Toast.LENGTH_SHORT).show();
								finish();
							}
							else 
							{
								Toast.makeText(ViewNoteActivity.this, "Error while udpating note: "	+ response[1], Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						if (null != customProgressDialog && customProgressDialog.isShowing()) 
						{
							// remove progress dialog
							customProgressDialog.dismiss();
						}
						Log.w("updateNotes", "volleyError.getMessage(): "
								+ volleyError.getMessage());
						volleyError.printStackTrace();
						// This is an exact class comparison, so only a TimeoutError itself gets
						// the timeout text, and every other VolleyError gets the generic message.
						if (volleyError.getClass().equals(TimeoutError.class)) 
						{
							// Show timeout error message
							Toast.makeText(ViewNoteActivity.this, getResources().getString(R.string.timeOutError), Toast.LENGTH_LONG).show();
						} 
						else 
						{
							Toast.makeText(ViewNoteActivity.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
						}
					}
				});

		// Volley delivers the listener callbacks on the main thread, so they can dismiss dialogs,
		// show toasts and finish the activity directly.
		requestQueue.add(jsonObjectRequest);
	}
	
	// function to delete note from server
	private void deleteNote() {
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

		// show progress dialog
		final CustomProgressDialog customProgressDialog = new CustomProgressDialog(ViewNoteActivity.this, "Deleting notes");
		if (null != customProgressDialog && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
		customProgressDialog.show();

		final JSONParser jsonParser = new JSONParser(ViewNoteActivity.this);
		final Constants constants = new Constants(this);
		// The success listener captures this helper and the constants, and uses them only after
		// the server confirms the delete.
		final DBHelper dbHelper = new DBHelper(this);
		// create jsonobject for delete request
		JSONObject jsonObject = jsonParser.createJSONForDeleteNote(vehicleID, notesID);
		Log.i("DeleteNotes", "jsonObject for request: " + jsonObject.toString());

		// create json request
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, "https://notes-server.example/deleteVehicleNote", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if (null != customProgressDialog
								&& customProgressDialog.isShowing()) {
							// remove progress dialog
							customProgressDialog.dismiss();
						}
						Log.d("DeleteNotes", "json response is: " + jsonObject.toString());
						// Only the code and message are read back for a delete; unlike the update
						// path, no vehicle fields are passed to the parser.
						String[] response = jsonParser.readJSONResponseForDeleteNote(jsonObject);
						if (null != response) {
							Log.d("DeleteNotes", "code is: " + response[0]);
							Log.d("DeleteNotes", "message is: " + response[1]);
							if (Integer.parseInt(response[0]) == 0) {
								// delete note from local db
								dbHelper.deleteNote(notesDateTime, constants.getUserEmail());
								
								// The local row is removed only after code 0, keyed by
								// notesDateTime and the user's email as in the short-id path, so a
								// rejected server delete leaves it in place.
								Toast.makeText(ViewNoteActivity.this, "Your notes deleted successfully", Toast.LENGTH_SHORT).show();
								MyVehiclesActivity.notesOfVehicle = vehicleName;
								finish();
							} 
							else 
							{
								Toast.makeText(ViewNoteActivity.this, "Error while deleting note: "	+ response[1], Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						if (null != customProgressDialog && customProgressDialog.isShowing())
						{
							// remove progress dialog
							customProgressDialog.dismiss();
						}
						Log.w("DeleteNote", "volleyError.getMessage(): "
								+ volleyError.getMessage());
						volleyError.printStackTrace();
						if (volleyError.getClass().equals(TimeoutError.class))
						{
							// Show timeout error message
							Toast.makeText(ViewNoteActivity.this, getResources().getString(R.string.timeOutError), Toast.LENGTH_LONG).show();
						} 
						else 
						{
							Toast.makeText(ViewNoteActivity.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
						}
					}
				});

		requestQueue.add(jsonObjectRequest);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed(), which has already started finishing this activity.
		MyVehiclesActivity.notesOfVehicle = vehicleName;
		finish();
	}

	@Override
	protected void onDestroy() {
		// These calls request finalization and garbage collection before the base teardown. The
		// runtime treats them as hints and may do nothing.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
