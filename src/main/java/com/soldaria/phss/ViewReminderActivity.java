/*
 * Shows one vehicle reminder passed in through intent extras and lets the user change its type or
 * description and its due date, or delete it. initializeViews turns the due date in epoch
 * milliseconds into the calendar field and preselects the spinner. The date picker writes into
 * newCalendar and sets dateChanged. The update click then picks the milliseconds to submit and
 * either posts them through updateReminder or, when offline, writes a local DBHelper row and
 * schedules the alarm. Deleting goes through deleteReminder, a local row or a direct local delete,
 * and ends in cancelAlarm. createAlarm and cancelAlarm both turn remId into the same int request
 * code and both finish the activity, so each successful path closes the screen.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.service.NotificationRecevier;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomDatePicker;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class ViewReminderActivity extends Activity {

    TextView remDueDateTV, vehicleNameTV, titleTextNotesTV, viewRemTV;
    /**
     * vehicleName carries a suffix after its last "_" that initializeViews strips for display.
     * remDueDate is the stored due date as an epoch-millisecond string from the intent.
     * updatedRemDueDate is the value finally submitted and handed to createAlarm.
     */
    String vehicleName = "", remId = "", remDesc = "", remDueDate = "", updatedRemDueDate = "";
    String formattedDate ="";
    SimpleDateFormat simpleDateFormat;
    /**
     * newCalendar holds the date picked in the dialog and starts at the time the screen opened.
     * calendar holds the stored due date. calendarCheckDateWhileUpdating is reset to the current
     * time on each update click.
     */
    Calendar newCalendar, calendar, calendarCheckDateWhileUpdating;
    CustomProgressDialog customProgressDialog;
    String parseObjectID = "";
    /**
     * spinnerItem is only written by the spinner listener and is what the update click validates
     * and copies into remDesc.
     */
    String spinnerItem = "", checkDateWhileUpdating="";
    NetworkCheck networkCheck;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Spinner spinner;
    /**
     * initializeViews selects spinner positions with indexOf on this list, so its order is assumed
     * to match the spinner's own entries.
     */
    ArrayList<String> spinnersList;
    EditText otherSpinnerET;
    Button cancelBtn, updateBtn;
    /**
     * Compared with "true" in the delete confirmation to choose between a server delete and a
     * purely local delete.
     */
    String isSaved ="";
    ImageView deleteRemIV, dropDownDueDateIV;
    /**
     * Server-side id of the reminder, sent in both requests and kept in every local row this
     * screen writes.
     */
    String serverRemdID = "";
    DBHelper dbHelper;
    String vehicleID = "";
    Constants constants;
    DatePickerDialog datePickerDialog;
    int remID;
    Intent intent;

    /**
     * Stays false until the picker accepts a date that is not in the past. While false, the update
     * click submits the intent's due date instead of a picked one.
     */
    boolean dateChanged = false;

    /**
     * Reads the extras, builds the views and then attaches the listeners. All the work happens
     * later in the click handlers, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_reminder);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
        Log.e("From ViewReminder", "jordan on Create().......");
        getActionBar().hide();

        // To initialize the constants class.
        constants = new Constants(this);

        // The extras must be read before initializeViews, because it parses remDueDate and cuts
        // vehicleName.
        intent = getIntent();
        vehicleName = intent.getStringExtra("vehicleName");
        vehicleID = intent.getStringExtra("vehicleID");
        remDesc = intent.getStringExtra("remDesc");
        remDueDate = intent.getStringExtra("remDueDate");
        remId = intent.getStringExtra("remId");
        serverRemdID = intent.getStringExtra("serverRemId");
        isSaved = intent.getStringExtra("isSaved");
        Log.d("ViewReminderActivity", "vehicleName: " + vehicleName);
        Log.d("ViewReminderActivity", "vehicleID: " + vehicleID);
        Log.d("ViewReminderActivity", "serverRemdID: " + serverRemdID);
        Log.d("ViewReminderActivity", "remDesc: " + remDesc);
        Log.d("ViewReminderActivity", "remDueDate: " + remDueDate);
        Log.d("ViewReminderActivity", "remId: " + remId);

        // To initialize the views.
        initializeViews();

        // Tapping the date text or the arrow beside it opens the same picker, which writes the
        // accepted date back into remDueDateTV.
        remDueDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(remDueDateTV);
            }
        });

        dropDownDueDateIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(remDueDateTV);
            }
        });

        // The free-text field is shown only while "Others" is selected. The text already in it is
        // kept when it is hidden.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerItem = String.valueOf(spinner.getSelectedItem());
                if ("Others".equalsIgnoreCase(spinnerItem)) {
                    otherSpinnerET.setVisibility(View.VISIBLE);

                } else {
                    otherSpinnerET.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cancel records the vehicle in MyVehiclesActivity.remindersOfVehicle before finishing, as
        // the back button and the alarm helpers also do.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVehiclesActivity.remindersOfVehicle = vehicleName;
                finish();
            }
        });

        // Checks run in order: empty vehicle name, the placeholder type, then "Others" with empty
        // text. The first check that fails shows a toast and nothing is saved.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarCheckDateWhileUpdating = Calendar.getInstance();
                updatedRemDueDate = remDueDateTV.getText().toString();

                if ("".equalsIgnoreCase(vehicleNameTV.getText().toString())) {
                    Toast.makeText(ViewReminderActivity.this, "No Vehicle Name", Toast.LENGTH_SHORT).show();
                } else if ("Choose Reminder Type".equalsIgnoreCase(spinnerItem)) {
                    Toast.makeText(ViewReminderActivity.this, "No item selected !!", Toast.LENGTH_SHORT).show();
                } else if (("Others".equalsIgnoreCase(spinnerItem)) && (otherSpinnerET.getText().toString().isEmpty())) {
                    Toast.makeText(ViewReminderActivity.this, "No description entered !!", Toast.LENGTH_SHORT).show();
                } else {
                    // A free-text description is stored as the description itself. When reopened,
                    // initializeViews sees any description that is not a fixed label as "Others"
                    // and puts it back in the text field.
                    if ("Others".equals(spinnerItem)) {
                        remDesc = otherSpinnerET.getText().toString();
                    } else {
                        remDesc = spinnerItem;
                    }
                    // At this point the value is still the dd-MM-yyyy text of the view. The
                    // branches below replace it with epoch milliseconds when either calendar lies
                    // in the future.
                    updatedRemDueDate = remDueDateTV.getText().toString();
                    Log.e("updateReminder", "vehicleName :" + vehicleName);
                    Log.d("updateReminder", "remDesc :" + remDesc);
                    Log.d("updateReminder", "remDueDate :" + remDueDate);
                    Log.d("updateReminder", "dateChanged is:" + dateChanged);

                        // Pick the due date to submit: a date chosen in the picker (newCalendar)
                        // wins if it is in the future, otherwise the stored due date (calendar) if
                        // still in the future. For example, picking 05-03-2030 gives newCalendar at
                        // 10:00 that day, so updatedRemDueDate becomes its epoch millis.
                        if (newCalendar.getTimeInMillis() > System.currentTimeMillis()){
                            updatedRemDueDate = "" + newCalendar.getTimeInMillis();
                        }
                        else if (calendar.getTimeInMillis() > System.currentTimeMillis()){
                            updatedRemDueDate = "" + calendar.getTimeInMillis();
                        }
                        Log.d("From ViewReminderActivity", "onClick of updateBtn, newCalendar.getTimeInMillis() :" + newCalendar.getTimeInMillis());
                        Log.d("From ViewReminderActivity", "onClick of updateBtn, calendar.getTimeInMillis() :" + calendar.getTimeInMillis());
                        Log.d("From ViewReminderActivity", "onClick of updateBtn, System.currentTimeMillis() :" + System.currentTimeMillis());

                        // dateChanged is set once a valid date is picked.
                        if (dateChanged){
                            // The picked time is compared with the clock again, because time may
                            // have passed since the picker accepted it.
                            if (Long.parseLong(updatedRemDueDate) > System.currentTimeMillis()) {
                                if (networkCheck.isNetworkAvailable(ViewReminderActivity.this)) {
                                    // The server request gets the due date in milliseconds, as the
                                    // list and the alarm read it back, and the reminder fields
                                    // (remDesc, vehicleID, serverRemdID) are read from the activity
                                    // fields.
                                    updateReminder(updatedRemDueDate);
                                } else {
                                    // The offline update writes the reminder locally with "false"
                                    // and "no" in the two flag slots. It then schedules the alarm
                                    // at once, and createAlarm closes the screen.
                                    DBHelper dbHelper = new DBHelper(ViewReminderActivity.this);
                                    dbHelper.insertReminder(remId, constants.getUserEmail(), vehicleName, vehicleID, remDesc, updatedRemDueDate, "false", "no", serverRemdID);
                                    MyVehiclesActivity.remindersOfVehicle = vehicleName;
                                    createAlarm(vehicleName, remId, remDesc,updatedRemDueDate);
                                }
                            } else {
                                Toast.makeText(ViewReminderActivity.this, "For updating reminder, Due date should be greater than current date", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // With no date picked, the due date passed in the intent is submitted.
                            updatedRemDueDate = remDueDate;
                            // An unchanged reminder whose stored due date has already passed
                            // cannot be saved until a new date is picked. For example, a due date
                            // of yesterday at 10:00 gets the toast below.
                            if (Long.parseLong(updatedRemDueDate) > System.currentTimeMillis()) {
                                if (networkCheck.isNetworkAvailable(ViewReminderActivity.this)) {
                                    updateReminder(updatedRemDueDate);
                                } else {
                                    DBHelper dbHelper = new DBHelper(ViewReminderActivity.this);
                                    dbHelper.insertReminder(remId, constants.getUserEmail(), vehicleName, vehicleID, remDesc, updatedRemDueDate, "false", "no", serverRemdID);
                                    MyVehiclesActivity.remindersOfVehicle = vehicleName;
                                    createAlarm(vehicleName, remId, remDesc,updatedRemDueDate);
                                }
                            } else {
                                Toast.makeText(ViewReminderActivity.this, "For updating reminder, Due date should be greater than current date", Toast.LENGTH_SHORT).show();
                            }
                        }

                }
            }
        });

        // Deleting needs confirmation in a small title-less dialog. "No" only dismisses it.
        deleteRemIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ViewReminderActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.deleteremdialog);
                Button deleteRemYesBtn = (Button) dialog.findViewById(R.id.deleteRemYesBtn);
                Button deleteRemNoBtn = (Button) dialog.findViewById(R.id.deleteRemNoBtn);

                deleteRemYesBtn.setTypeface(FontUtil.getTypeface(getApplicationContext(), FontUtil.FontType.CONTENT_FONT));
                deleteRemNoBtn.setTypeface(FontUtil.getTypeface(getApplicationContext(), FontUtil.FontType.CONTENT_FONT));

                deleteRemYesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reminder that exists on the server is deleted there when online.
                        // Offline, it is written locally with "yes" in the slot that the update
                        // paths fill with "no", instead of being removed.
                        if ("true".equalsIgnoreCase(isSaved)) {
                            if (networkCheck.isNetworkAvailable(ViewReminderActivity.this)) {
                                deleteReminder();
                            } else {
                                DBHelper dbHelper = new DBHelper(ViewReminderActivity.this);
                                dbHelper.insertReminder(remId, constants.getUserEmail(), vehicleName, vehicleID, remDesc, remDueDate, isSaved, "yes", serverRemdID);
                                MyVehiclesActivity.remindersOfVehicle=vehicleName;
                                Toast.makeText(ViewReminderActivity.this, "Reminder Deleted", Toast.LENGTH_SHORT).show();
                                // cancelAlarm finishes the activity; the dialog is dismissed
                                // after it.
                                cancelAlarm(remId);
                            }
                            // In the online case the request is still running when the dialog
                            // closes. Its response decides whether the screen finishes.
                            dialog.dismiss();
                        } else {
                            // A reminder never saved to the server is removed only from the local
                            // database, without any network call, and its alarm is cancelled.
                            DBHelper dbHelper = new DBHelper(ViewReminderActivity.this);
                            dbHelper.deleteReminder(remId, vehicleName, constants.getUserEmail());
                            Toast.makeText(ViewReminderActivity.this, "Reminder Deleted", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            cancelAlarm(remId);

                        }
                    }
                });

                deleteRemNoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Posts the edited reminder to the server. The parameter shadows the remDueDate field and
     * holds the due date in epoch milliseconds. The alarm is rescheduled only when the response code is 0,
     * using the millisecond value in updatedRemDueDate.
     */
    private void updateReminder(String remDueDate) {

        // A new Volley queue is created on each call. The progress dialog stays up until one of
        // the two listeners dismisses it.
        RequestQueue queue = Volley.newRequestQueue(this);
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this,
                "Updating reminders");
        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        customProgressDialog.show();

        final JSONParser jsonParser = new JSONParser(this);
        // Apart from the due date passed in, every value in the request body comes from the
        // activity fields, so remDesc must already be set by the update click.
        JSONObject jsonObject = jsonParser.createJSONForUpdateReminder(vehicleID,remDesc,serverRemdID,remDueDate,vehicleName,remId);
        Log.i("updateReminder", "jsonObject for request: " + jsonObject.toString());

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://reminders-api.example/updateVehicleReminder", jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }

                        Log.d("updateReminder", "json response is: " + response.toString());
                        // status[0] holds a numeric result code and status[1] holds a message. A
                        // null status only dismisses the progress dialog and leaves the screen
                        // open with no toast.
                        String[] status = jsonParser.readJSONResponseForUpdateReminder(response, remId, vehicleName,vehicleID);
                        if (status != null) {
                            Log.d("updateReminder", "code is: " + status[0]);
                            Log.d("updateReminder", "message is: " + status[1]);
                                // Only code 0 counts as success. It reschedules the alarm through
                                // createAlarm, which closes the screen. Code 1 and any other code
                                // show the same error toast and keep the screen open for another
                                // try.
                                if (Integer.parseInt(status[0]) == 0) {
                                    Toast.makeText(ViewReminderActivity.this, "Your reminder updated successfully", Toast.LENGTH_SHORT).show();
                                    MyVehiclesActivity.remindersOfVehicle=vehicleName;
                                    Log.e("updateReminder", "Your reminder updated successfully, vehicleName is :"+vehicleName);
                                    createAlarm(vehicleName, remId, remDesc,updatedRemDueDate);
                                } else if(Integer.parseInt(status[0])==1) {
                                    Toast.makeText(ViewReminderActivity.this, "Error while updating reminder: " + status[1], Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(ViewReminderActivity.this, "Error while updating reminder: " + status[1], Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

                Log.w("updateReminder", "volleyError.getMessage(): " + error.getMessage());
                error.printStackTrace();
                // The exact class is compared, so only a plain TimeoutError gets the longer
                // timeout text. Every other error gets the generic retry message.
                if(error.getClass().equals(TimeoutError.class)){
                    Toast.makeText(ViewReminderActivity.this, getResources().getString(R.string.timeOutError),
                            Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(ViewReminderActivity.this, "Server Error. Try again",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The request runs asynchronously. Volley delivers both listeners on the main thread, so
        // they can show toasts and touch the dialog.
        queue.add(jsonObjReq);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the spinner labels, parses the stored due date, looks up the views and fills them.
     * onCreate's listeners assume every view field is set here.
     */
    @SuppressLint("SimpleDateFormat")
    private void initializeViews() {

        spinnersList = new ArrayList<>();
        // reminder spinner
        spinnersList.add("Choose Reminder Type");
        spinnersList.add("Get Pollution Certificate");
        spinnersList.add("Get Vehicle Insurance");
        spinnersList.add("Service Vehicle");
        spinnersList.add("Others");

        networkCheck = new NetworkCheck();
        // The due date is shown as day-month-year. For example, 10:00 on 5 March 2030 in
        // milliseconds appears as "05-03-2030".
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // newCalendar starts at the current time. If nothing is picked, the update click finds it
        // not in the future and falls back to calendar.
        newCalendar = Calendar.getInstance();

        calendar = Calendar.getInstance();
        // If remDueDate is missing or not numeric, the exception is only logged. calendar keeps
        // the current time, so today's date is shown.
        try {
            calendar.setTimeInMillis(Long.parseLong(remDueDate));
        }catch (Exception e){
            e.printStackTrace();
        }
        formattedDate = simpleDateFormat.format(calendar.getTime());
        Log.d("From ViewReminderActivity", "simpleDateFormat.format(calendar.getTime()): " + simpleDateFormat.format(calendar.getTime()));

        sharedPreferences = getSharedPreferences("reminderID", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        vehicleNameTV = (TextView) findViewById(R.id.upRemvNameTV);
        remDueDateTV = (TextView) findViewById(R.id.upRemDueDateTV);
        titleTextNotesTV = (TextView) findViewById(R.id.titletextnotes);
        viewRemTV = (TextView) findViewById(R.id.viewRemTV);
        cancelBtn = (Button) findViewById(R.id.upRemCancelBtn);
        updateBtn = (Button) findViewById(R.id.upRemOkBtn);
        spinner = (Spinner) findViewById(R.id.upReminderSpinner);
        otherSpinnerET = (EditText) findViewById(R.id.upRemotherSpinnerET);
        deleteRemIV = (ImageView) findViewById(R.id.deleteRemIV);
        dropDownDueDateIV = (ImageView) findViewById(R.id.dropDownDueDateIV);

        // To set the UI Properties
        vehicleNameTV.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));
        remDueDateTV.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));
        cancelBtn.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));
        updateBtn.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));
        otherSpinnerET.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));
        viewRemTV.setTypeface(FontUtil.getTypeface(ViewReminderActivity.this, FontUtil.FontType.CONTENT_FONT));

        // Everything from the last "_" on is cut off, so "Swift_12" shows as "Swift". vehicleName
        // must contain "_", because lastIndexOf returns -1 otherwise and substring(0, -1) throws.
        vehicleNameTV.setText("" + vehicleName.substring(0, vehicleName.lastIndexOf("_")));
        remDueDateTV.setText("" + formattedDate);

        // A description equal to one of the fixed labels selects that position. Any other text,
        // for example "Change tyres", is put into the free-text field with "Others" selected.
        if ("Choose Reminder Type".equals(remDesc) || "Get Pollution Certificate".equals(remDesc) || "Get Vehicle Insurance".equals(remDesc) || "Service Vehicle".equals(remDesc)) {
            spinner.setSelection(spinnersList.indexOf(remDesc));
        } else {
            otherSpinnerET.setVisibility(View.VISIBLE);
            otherSpinnerET.setText("" + remDesc);
            spinner.setSelection(spinnersList.indexOf("Others"));
        }

    }

    /**
     * Schedules the reminder's notification broadcast for the given epoch-millisecond string. It
     * then finishes the activity, which is how every successful update leaves the screen.
     */
    private void createAlarm(String vehicleName, String remID, String remDesc, String updatedRemDueDate) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent broadCastIntent = new Intent(ViewReminderActivity.this, NotificationRecevier.class);
        broadCastIntent.putExtra("vehicleName", vehicleName);
        broadCastIntent.putExtra("remID", remID);
        broadCastIntent.putExtra("remDesc", remDesc);
        broadCastIntent.putExtra("remDueDate", updatedRemDueDate);
        // The request code is remID parsed as a long and cast to int, for example "42" gives 42,
        // and cancelAlarm must derive it the same way. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing matching PendingIntent, so saving again reschedules the same alarm instead
        // of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) Long.parseLong(remID),
                broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Log.e("From creatAlarm method", "remDueDate: " + updatedRemDueDate);
        Log.e("From creatAlarm method", "Long.parseLong(updatedRemDueDate): " + Long.parseLong(updatedRemDueDate));
        Log.e("From creatAlarm method", "newCalendar.getTimeInMillis(): " + newCalendar.getTimeInMillis());
        Log.e("From creatAlarm method", "newCaledar: " + newCalendar);
        // RTC_WAKEUP reads the time as wall-clock epoch milliseconds and wakes the device. Setting
        // an alarm for an equal PendingIntent replaces the earlier one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(updatedRemDueDate), pendingIntent);
        Log.d("Add Reminder Button clicked", "Alarm Setted !!");
        finish();
    }

    /**
     * Cancels the broadcast alarm for a reminder, records the vehicle and finishes. A null remId
     * skips the cancel but still closes the screen.
     */
    private void cancelAlarm(String remId) {
        Log.e("From ViewReminderActivity", "cancelAlarm, remId: " +remId);
        // No extras are added, because PendingIntent matching ignores extras. The target class and
        // request code are enough to find the one createAlarm registered.
        Intent notificationIntent = new Intent(ViewReminderActivity.this, NotificationRecevier.class);
        if (remId!=null) {
            // Must match the broadcast PendingIntent created in createAlarm to cancel it
            PendingIntent broadcast = PendingIntent.getBroadcast(ViewReminderActivity.this, (int) Long.parseLong(remId), notificationIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(broadcast);
        }
        // Every delete path ends here, recording the vehicle in
        // MyVehiclesActivity.remindersOfVehicle and closing the screen.
        MyVehiclesActivity.remindersOfVehicle=vehicleName;
        finish();
    }

    /**
     * super.onBackPressed already finishes the activity. The vehicle is still recorded in the
     * static field, as on the other exits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyVehiclesActivity.remindersOfVehicle=vehicleName;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Finalization and garbage collection are requested before the normal teardown. The
        // runtime does not promise that either call reclaims anything.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }


    /**
     * Sends only vehicleID and serverRemdID to the server. The local row and the alarm are touched
     * only after a success code. Constants and DBHelper are created fresh here and shadow the
     * fields for use inside the listener.
     */
    private void deleteReminder() {

        RequestQueue queue = Volley.newRequestQueue(this);
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this,
                "Deleting reminders");
        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        customProgressDialog.show();

        final JSONParser jsonParser = new JSONParser(this);
        final Constants constants = new Constants(this);
        final DBHelper dbHelper = new DBHelper(this);
        JSONObject jsonObject = jsonParser.createJSONForDeleteReminder(vehicleID, serverRemdID);
        Log.i("DeleteReminder", "jsonObject for request: " + jsonObject.toString());

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://reminders-api.example/deleteVehicleReminder", jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }

                        Log.d("DeleteReminder", "json response is: " + response.toString());
                        String[] status = jsonParser.readJSONResponseForDeleteReminder(response);
                        if (status != null) {
                            Log.d("DeleteReminder", "code is: " + status[0]);
                            Log.d("DeleteReminder", "message is: " + status[1]);
                            Log.d("DeleteReminder", "remId: "+remId);

                            // Code 0 removes the local row and cancels the alarm, which also
                            // closes the screen. Any other code leaves the local row, the alarm
                            // and the screen as they were.
                            if (Integer.parseInt(status[0]) == 0) {
                                dbHelper.deleteReminder(remId,vehicleName,constants.getUserEmail());
                                Toast.makeText(ViewReminderActivity.this, "Your reminder deleted successfully", Toast.LENGTH_SHORT).show();
                                cancelAlarm(remId);
                            } else {
                                Toast.makeText(ViewReminderActivity.this, "Error while deleting note: " + status[1], Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

                Log.w("DeleteReminder", "volleyError.getMessage(): " + error.getMessage());
                error.printStackTrace();
                // Network failures are handled as in updateReminder. The reminder stays in place
                // and the user can retry.
                if(error.getClass().equals(TimeoutError.class)){
                    Toast.makeText(ViewReminderActivity.this, getResources().getString(R.string.timeOutError),
                            Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(ViewReminderActivity.this, "Server Error. Try again",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        queue.add(jsonObjReq);
    }


    /**
     * The dateET text is only replaced, and the date marked as changed, when the picked day at
     * 10:00 is not in the past. A rejected date puts newCalendar back to the date shown before.
     */
    private void showDatePickerDialog(final TextView dateET) {

        // A new picker fragment is created on each tap. The listener below is the only place where
        // a picked date is applied.
        CustomDatePicker newFragment = CustomDatePicker.newInstance(-1,-1,-1);
        newFragment.setListener(new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Store the date selected
                String date = Constants.checkDigit(dayOfMonth)+"-"+Constants.getMonth(monthOfYear)+"-"+year;
                // The previous time is kept so that a rejected pick puts newCalendar back to it,
                // instead of leaving a past date there.
                long shownDate = newCalendar.getTimeInMillis();
                // monthOfYear is zero-based, as Calendar expects. Seconds and milliseconds stay as
                // before. Picking today is accepted only before 10:00: at 09:30 it passes, at
                // 11:00 it is rejected.
                newCalendar.set(year, monthOfYear, dayOfMonth, 10, 0);
                if (newCalendar.getTimeInMillis() <  System.currentTimeMillis()){
                    newCalendar.setTimeInMillis(shownDate);
                    Toast.makeText(ViewReminderActivity.this, "Select a valid date !!", Toast.LENGTH_SHORT).show();
                }else {
                    dateET.setText(date);
                    dateChanged = true;
                }
            }
        });
        // The fragment is shown through the platform fragment manager, and the listener runs once
        // the user confirms a date.
        newFragment.show(getFragmentManager(), "MonthYearPickerDialog");
    }

}
