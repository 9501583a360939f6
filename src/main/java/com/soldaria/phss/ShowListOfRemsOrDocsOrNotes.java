/*
 * Shows one vehicle's reminders, documents or notes in a single list, chosen by the "showFor"
 * extra, and lets the user add an entry of that kind from the action bar button. Each list is read
 * from the local DBHelper store and rebuilt on create, on restart and after an add. New reminders
 * and notes go to the server as Volley POST requests when a network is available; otherwise they
 * are written straight to the local database, and offline reminders also get a device alarm.
 * Documents are photographed or picked from the gallery into a Phss folder on external storage,
 * then shrunk and base64-encoded for upload. Dialog input reaches the upload and result code
 * through shared fields such as remDesc, remDueDate, notestring and fileName, so those fields must
 * be set before the camera, picker or upload method runs.
 */
package com.soldaria.phss;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.adapter.NotesAdapter;
import com.soldaria.phss.adapter.RemindersAdapter;
import com.soldaria.phss.adapter.VehicleDocsAdapter;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.GetOneVehicleDocs;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.NotesObjects;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.puncture.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the action bar add button. init registers the activity
 * on addBtn, and onClick dispatches on that view's id to one of the three add dialogs, chosen by
 * showListOf.
 */
public class ShowListOfRemsOrDocsOrNotes  extends Activity implements View.OnClickListener {
    /**
     * showListOf holds the mode from the "showFor" extra and is compared case-insensitively with
     * "reminders", "documents" and "notes"; any other value leaves the list unloaded and the add
     * button inert. remDesc and remDueDate are written by the reminder dialog and read by
     * addReminderOrNotesToMyVehicle; remDueDate ends up as epoch milliseconds in text form.
     */
    String showListOf = "", vehicleName = "", splittedVehicleName = "", mTitle = "", vehicleId = "", spinnerItem = "", remDesc = "", remDueDate = "";
    TextView showListTitleTV, emptyShowListTV;
    ListView showListLV;
    RemindersAdapter remindersAdapter;
    AlertDialog.Builder builder;
    AlarmHandlingClass alarmHandlingClass;
    CustomProgressDialog customProgressDialog;
    NetworkCheck networkCheck;
    ImageView addBtn;
    DBHelper myDb;
    Constants constants;
    JSONParser jsonParser;
    RequestQueue requestQueue;
    DateFormat df;
    DatePickerDialog datePickerDialog;
    String realVehicleTitle = "";
    /**
     * Carries the note text from the note dialog to the online upload path. It holds the trimmed
     * input of the last accepted dialog.
     */
    String notestring="";
    NotesAdapter notesAdapter;

    /**
     * Backing list for the documents mode. The item click handler indexes it by list position, so
     * it must be the same list the adapter shows; getVehicleDocs and the offline save paths
     * reassign it together with the adapter update.
     */
    ArrayList<GetOneVehicleDocs> vehicleDocsList;
    VehicleDocsAdapter vehicleDocsAdapter;
    String selectedDoc = "";
    /**
     * Target file name inside the Phss folder. It is set just before the camera or gallery is
     * launched and read back in onActivityResult, which has no other way to know which document
     * was being captured.
     */
    String fileName = "";
    String regNum="";
    /**
     * Records whether each of the four fixed document types already exists for this vehicle. They
     * are recomputed every time the add-document dialog opens and decide which choices are
     * disabled.
     */
    boolean rcAdded = false, insuranceAdded = false, roadTaxAdded = false, emissionTestAdded = false;
Date date = null;
    /**
     * Shared by every reminder dialog this activity opens, so it carries the last accepted due
     * date into the next dialog's picker and supplies the saved reminder's epoch time.
     */
    Calendar newCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list_of_rems_or_docs_or_notes);

        // init must run first because it creates constants, the database helper and the views that
        // the loaders below use.
        init();


        if(getIntent()!=null) {
            showListOf = getIntent().getStringExtra("showFor");
            vehicleName = getIntent().getStringExtra("vehicleName");
            vehicleId = getIntent().getStringExtra("vehicleId");
            mTitle = getIntent().getStringExtra("mTitle");
            realVehicleTitle = getIntent().getStringExtra("realVehicleTitle");
            // The title prefix is everything before the last underscore, for example "Car_12"
            // gives "Car". vehicleName must therefore be present and contain an underscore, or
            // substring receives -1 and throws.
            splittedVehicleName = vehicleName.substring(0,vehicleName.lastIndexOf("_"));
        }
        Log.e("ShowListOfRemsOrDocsOrNotes", "showListOf: "+showListOf);
        Log.e("ShowListOfRemsOrDocsOrNotes", "vehicleName: "+vehicleName);
        Log.e("ShowListOfRemsOrDocsOrNotes", "realVehicleTitle: "+ realVehicleTitle);
        Log.e("ShowListOfRemsOrDocsOrNotes", "splittedVehicleName: "+splittedVehicleName);
        // Loads the list for the mode. The user key comes from Constants and the vehicle key is
        // the trimmed vehicleName extra, the same pair that every reload in this activity uses.
        if(showListOf != null && !showListOf.isEmpty()) {
            if("reminders".equalsIgnoreCase(showListOf)) {
                getRemindersForVehicle(constants.getUserEmail(), vehicleName.trim());
            } else if("documents".equalsIgnoreCase(showListOf)) {
                getVehicleDocs(constants.getUserEmail(), vehicleName.trim());
            } else if("notes".equalsIgnoreCase(showListOf)) {
                getNotesForVehicle(constants.getUserEmail(), vehicleName.trim());
            }
        }

        // Only the documents mode opens a detail screen; taps on reminder and note rows do nothing
        // here. Request code 9 makes onActivityResult reload the documents when the detail screen
        // returns RESULT_OK.
        showListLV.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("showListLV", "showListOf: "+showListOf);
                if("documents".equalsIgnoreCase(showListOf)) {
                    GetOneVehicleDocs vehicleDoc = vehicleDocsList.get(position);
                    Intent in = new Intent(ShowListOfRemsOrDocsOrNotes.this, FullVehicleDocActivity.class);
                    in.putExtra("docName", vehicleDoc.getDocName());
                    in.putExtra("docPath", vehicleDoc.getDocURLorPath());
                    in.putExtra("docAddedTime", vehicleDoc.getDocAddedTime());
                    in.putExtra("vehicleName",vehicleName.trim());
                    in.putExtra("vehicleID",vehicleId);
                    in.putExtra("docID",vehicleDoc.getDocID());
                    in.putExtra("registrationNumber",vehicleDoc.getVehicleRegNum());
                    startActivityForResult(in,9);
                }
            }
        });
    }

    /**
     * Replaces the action bar with a custom view whose title starts empty and whose image view
     * serves as the add button. It then builds the helpers the rest of the activity shares:
     * Constants, DBHelper, NetworkCheck, the alarm handler, the JSON parser and one Volley queue.
     */
    private void init() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);
        showListTitleTV = (TextView) view.findViewById(R.id.actionBarTitleTV);
        showListTitleTV.setText("");
        showListTitleTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        // The add button is found by the trafficMapIV id of the shared action bar layout. onClick
        // switches on that same id, so the two must change together.
        addBtn = (ImageView) view.findViewById(R.id.trafficMapIV);
        addBtn.setImageResource(R.drawable.addfloatingicon);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);

        addBtn.setOnClickListener(this);

        constants = new Constants(this);
        myDb = new DBHelper(this);
        networkCheck = new NetworkCheck();
        alarmHandlingClass = new AlarmHandlingClass(this);
        jsonParser = new JSONParser(this);
        // A single queue serves all three upload requests made from this screen.
        requestQueue = Volley.newRequestQueue(this);
        emptyShowListTV = (TextView) findViewById(R.id.emptyShowListTV);
        showListLV = (ListView) findViewById(R.id.showListLV);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

        emptyShowListTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
    }

    /**
     * Sets the title to "<prefix> Reminders" and reads the vehicle's reminders from a new DBHelper
     * with the "no" argument. It then installs a new RemindersAdapter or shows the empty message.
     * A null result from the database changes neither view, so whatever was shown before stays.
     */
    private void getRemindersForVehicle(String user, String vehicleName) {
        Log.e("From getRemidersForVehicle method", "vehicleName: "+vehicleName);

        Log.d("From getRemidersForVehicle method", "user: " + user);
        Log.d("From getRemidersForVehicle method", "vehicleName: " + vehicleName);
        String remTitle = splittedVehicleName + " Reminders";
        showListTitleTV.setText(remTitle);
        ArrayList<ReminderObjects> arrayList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(this);
        if (arrayList != null)
            arrayList.clear();
        arrayList = dbHelper.getRemindersForVehicle(user, vehicleName, "no");
        if (arrayList != null) {
            Log.e("From getRemidersForVehicle method", "arrayList.size(): " + arrayList.size());
            if (arrayList.size() > 0) {
                for(int i = 0; i<arrayList.size(); i++) {
                    ReminderObjects reminderObjects = arrayList.get(i);
                    Log.e("From getRemidersForVehicle method", "vehicleName: " + reminderObjects.getVehicleName());
                    Log.d("From getRemidersForVehicle method", "remID: " + reminderObjects.getRemID());
                    Log.d("From getRemidersForVehicle method", "remdesc: " + reminderObjects.getRemDesc());
                    Log.d("From getRemidersForVehicle method", "remduedate: " + reminderObjects.getRemDueDate());
                }
                emptyShowListTV.setVisibility(View.GONE);
                showListLV.setVisibility(View.VISIBLE);
                // A new adapter is built on every reload rather than updating the old one, so the
                // list reflects the latest query, for example after an offline insert or a
                // successful upload.
                remindersAdapter = new RemindersAdapter(this, arrayList);
                showListLV.setAdapter(remindersAdapter);

            } else {
                showListLV.setVisibility(View.GONE);
                emptyShowListTV.setVisibility(View.VISIBLE);
                emptyShowListTV.setText("No reminders to show");
            }
        }
    }



    /**
     * Same shape as the reminder loader but for notes: the title is "<prefix> Notes", the query
     * uses the "no" argument, and a null or empty result both fall through to the "No notes to
     * show" message.
     */
    private void getNotesForVehicle(String user, String vehicleName) {
        String notesTitle = splittedVehicleName + " Notes";
        showListTitleTV.setText(notesTitle);
        Log.e("From getNotesForVehicle method", "user: "+user+", vehicleName: "+vehicleName);
        ArrayList<NotesObjects> arrayList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(this);

        arrayList = dbHelper.getNotesForVehicle(user, vehicleName, "no");

        if (arrayList != null && arrayList.size() > 0) {
            for(int i = 0; i<arrayList.size(); i++) {
                NotesObjects notesObjs = arrayList.get(i);
                Log.d("From getNotesForVehicle method", "VehicleName: " + notesObjs.getVehicleName());
                Log.d("From getNotesForVehicle method", "NotesDesc: " + notesObjs.getNotesDesc());
                Log.d("From getNotesForVehicle method", "NotesDateTime: " + notesObjs.getNotesDateTime());
                Log.d("From getNotesForVehicle method", "NotesParseObjectID: " + notesObjs.getNotesID());
            }

            emptyShowListTV.setVisibility(View.GONE);
            showListLV.setVisibility(View.VISIBLE);
            notesAdapter = new NotesAdapter(this, arrayList);
            showListLV.setAdapter(notesAdapter);
        } else {
            showListLV.setVisibility(View.GONE);
            emptyShowListTV.setVisibility(View.VISIBLE);
            emptyShowListTV.setText("No notes to show");
        }
    }


    /**
     * Reads the vehicle's documents into the vehicleDocsList field so the item click handler can
     * index them. The first non-empty load creates VehicleDocsAdapter; later loads reuse it
     * through updateAdapter, so the ListView keeps the same adapter instance across reloads.
     */
    private void getVehicleDocs(String user, String vehicleName) {
        String docsTitle = splittedVehicleName + " Documents";
        showListTitleTV.setText(docsTitle);
        Log.d("From getVehicleDocs method in fragment", "user: " + user);
        Log.d("From getVehicleDocs method in fragment", "vehicleName: " + vehicleName);
        DBHelper dbHelper = new DBHelper(this);
        vehicleDocsList = dbHelper.getOneVehicleDocs(user, vehicleName);

        if (vehicleDocsList != null && vehicleDocsList.size() > 0) {
            for(int i = 0; i<vehicleDocsList.size(); i++) {
                GetOneVehicleDocs vehicleDoc = vehicleDocsList.get(i);
                Log.d("From getVehicleDocs method in fragment", "User: " + vehicleDoc.getUser());
                Log.d("From getVehicleDocs method in fragment", "VehicleName: " + vehicleDoc.getVehicleModel());
                Log.d("From getVehicleDocs method in fragment", "DocName: " + vehicleDoc.getDocName());
                Log.d("From getVehicleDocs method in fragment", "DocPath: " + vehicleDoc.getDocURLorPath());
                Log.d("From getVehicleDocs method in fragment", "DocAddedTime: " + vehicleDoc.getDocAddedTime());
            }
            emptyShowListTV.setVisibility(View.GONE);
            showListLV.setVisibility(View.VISIBLE);
            // If the first load was empty the adapter stays null, so the next non-empty load still
            // creates and sets one.
            if (vehicleDocsAdapter == null) {
                vehicleDocsAdapter = new VehicleDocsAdapter(this, vehicleDocsList);
                showListLV.setAdapter(vehicleDocsAdapter);
            } else {
                vehicleDocsAdapter.updateAdapter(this, vehicleDocsList, "false");
            }
        } else {
            // An empty or null result hides the list and shows "No documents to show"; an existing
            // adapter is left as it was.
            showListLV.setVisibility(View.GONE);
            emptyShowListTV.setVisibility(View.VISIBLE);
            emptyShowListTV.setText("No documents to show");
        }
    }


    /**
     * Runs when the activity returns after another activity covered it. It repeats the mode
     * dispatch from onCreate so the list picks up rows written in the meantime.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart()", "showListOf: "+showListOf);
        if(showListOf != null && !showListOf.isEmpty()) {
            if("reminders".equalsIgnoreCase(showListOf)) {
                getRemindersForVehicle(constants.getUserEmail(), vehicleName.trim());
            } else if("documents".equalsIgnoreCase(showListOf)) {
                getVehicleDocs(constants.getUserEmail(), vehicleName.trim());
            } else if("notes".equalsIgnoreCase(showListOf)) {
                getNotesForVehicle(constants.getUserEmail(), vehicleName.trim());
            }
        }
    }


    /**
     * Hands the launching intent back with result code 111 before closing, so the caller receives
     * its own extras along with that code.
     */
    @Override
    public void onBackPressed() {
        setResult(111, getIntent());
        finish();
        super.onBackPressed();
    }




    /**
     * Only the add button is handled. Its action depends on the list mode, so with an empty or
     * unknown showListOf a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        switch ( v.getId()) {
            case R.id.trafficMapIV:
                if(showListOf != null && !showListOf.isEmpty()) {
                    if("reminders".equalsIgnoreCase(showListOf)) {
                        Log.d("addReminderLayout", "addReminderLayout is clicked");
                        showAddReminderDialog();
                    } else if("documents".equalsIgnoreCase(showListOf)) {
                        showDialogForAddVehicleDocLayout();
                    } else if("notes".equalsIgnoreCase(showListOf)) {
                        showAddNoteDialog();
                    }
                }
                break;
        }
    }

    /**
     * Builds the add-reminder dialog: a vehicle name label, a reminder type spinner with a
     * free-text field for "Others", and a due-date label that opens a date picker. Validation,
     * storage and alarm creation all happen in the OK handler.
     */
    private void showAddReminderDialog() {
        final Dialog addRemDialog = new Dialog(this);
        addRemDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        addRemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addRemDialog.setContentView(R.layout.dialogue_addreminder);
        final TextView vehicleNameTV = (TextView) addRemDialog.findViewById(R.id.vNameTV);
        final TextView dueDateTV = (TextView) addRemDialog.findViewById(R.id.dueDateTV);
        Button remokbtn = (Button) addRemDialog.findViewById(R.id.rembtnok);
        Button remcanbtn = (Button) addRemDialog.findViewById(R.id.rembtncancel);
        final EditText otherSpinnerET = (EditText) addRemDialog.findViewById(R.id.otherSpinnerET);
        final Spinner spinner = (Spinner) addRemDialog.findViewById(R.id.addReminderSpinner);

        vehicleNameTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        dueDateTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        remokbtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        remcanbtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        otherSpinnerET.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        Log.e("addingReminder", "titleVehicleName: "+ mTitle);
        // mTitle is cut at its first underscore for display, for example "Car_12" shows "Car"; a
        // title without an underscore is shown whole. splittedVehicleName, by contrast, cuts at
        // the last underscore.
        if(mTitle.contains("_")) {
            vehicleNameTV.setText(mTitle.substring(0,mTitle.indexOf("_")));
        } else {
            vehicleNameTV.setText(mTitle);
        }

        // The picker callback pins the chosen day to 10:00 local time and refuses any result
        // earlier than now. For example, picking today after 10:00 gives a time already past and
        // is refused, while picking today before 10:00 is accepted.
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // a refused date leaves the calendar at the one the label shows
                long shownDate = newCalendar.getTimeInMillis();
                newCalendar.set(year, monthOfYear, dayOfMonth, 10, 0);

                if (newCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                    newCalendar.setTimeInMillis(shownDate);
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Select a valid date !!", Toast.LENGTH_SHORT).show();
                } else {
                    // The 0-based picker month is shifted by one and zero-padded below October,
                    // but the day is never padded: day 5, monthOfYear 2 and year Y show as
                    // "5-03-Y". The label serves only for display and the OK check, because the
                    // saved due date comes from newCalendar.
                    if (monthOfYear < 9) {
                        dueDateTV.setText(dayOfMonth + "-" + "0" + (monthOfYear + 1) + "-" + year);
                    } else {
                        dueDateTV.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }
            }

        };

        // The picker is created once per dialog from newCalendar's current day, so it opens on the
        // last accepted date or on today.
        datePickerDialog = new DatePickerDialog(this, callBack, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        dueDateTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newCalendar.setTimeInMillis(newCalendar.getTimeInMillis() - 1000);
                datePickerDialog.show();

            }
        });

        // Each selection copies the spinner text into the spinnerItem field and shows the
        // free-text field only for "Others". The OK handler reads spinnerItem rather than the
        // spinner itself.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                spinnerItem = String.valueOf(spinner.getSelectedItem());
                if ("Others".equalsIgnoreCase(spinnerItem)) {
                    otherSpinnerET.setVisibility(View.VISIBLE);
                } else if (!"Others".equalsIgnoreCase(spinnerItem)) {
                    otherSpinnerET.setVisibility(View.GONE);
                }
            }


            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.

            }

        });


        // The checks run in order and stop at the first failure: a missing vehicle name, the
        // placeholder reminder type, "Others" with no text, and a label still reading "Due Date".
        // Only after all of them pass are remDesc and remDueDate filled, because the upload method
        // reads those fields.
        remokbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equalsIgnoreCase(vehicleNameTV.getText().toString())) {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "No Vehicle Name", Toast.LENGTH_SHORT).show();
                } else if ("Choose Reminder Type".equalsIgnoreCase(spinnerItem)) {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "No item is selected !!", Toast.LENGTH_SHORT).show();
                } else if ("Others".equalsIgnoreCase(spinnerItem) && otherSpinnerET.getText().toString().isEmpty()) {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "No description is entered !!", Toast.LENGTH_SHORT).show();
                } else if ("Due Date".equalsIgnoreCase(dueDateTV.getText().toString())) {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Select due date", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("Reminder dialog ok button press", "vehicleName : " + vehicleName);

                    // This exact-case test decides whether the typed text or the spinner label
                    // becomes the reminder description.
                    if ("Others".equals(spinnerItem)) {
                        remDesc = otherSpinnerET.getText().toString();
                    } else {
                        remDesc = spinnerItem;
                    }

                    remDueDate = dueDateTV.getText().toString();
                    Log.e("addReminder", "vehicleName :" + vehicleName);

                    Log.d("addReminder", "remDesc :" + remDesc);
                    Log.d("addReminder", "remDueDate :" + remDueDate);
                    // The displayed date string is replaced by newCalendar's epoch milliseconds,
                    // which is the form that both the upload and the alarm receive.
                    remDueDate = "" + newCalendar.getTimeInMillis();
                    Log.d("addReminder", "remDueDate in milliseconds :" + remDueDate);
                    // The dialog closes before saving. On an upload error only a toast appears,
                    // and the user must reopen the dialog to try again.
                    addRemDialog.dismiss();
                    // With a network, the reminder goes to the server through
                    // addReminderOrNotesToMyVehicle. Without one, it is stored locally at once
                    // with a millisecond id and the "false" and "no" values, an alarm is set, and
                    // the list is reloaded.
                    if (networkCheck.isNetworkAvailable(ShowListOfRemsOrDocsOrNotes.this))
                        addReminderOrNotesToMyVehicle("reminder");
                    else {
                        myDb = new DBHelper(ShowListOfRemsOrDocsOrNotes.this);
                        String remId = String.valueOf(System.currentTimeMillis());
                        Log.e("Reminder dialog ok button press", "  inserting to db vehicleName.trim()" + vehicleName.trim());
                        myDb.insertReminder(remId, constants.getUserEmail(), vehicleName.trim(), vehicleId,
                                remDesc, remDueDate, "false", "no", "");
                        Log.e("Reminder dialog ok button press", "vehicleName" + realVehicleTitle.trim());
                        // The alarm is labelled with realVehicleTitle rather than the keyed
                        // vehicleName and shares remId with the row just inserted.
                        alarmHandlingClass.createAlarm(realVehicleTitle.trim(), remId, remDesc, remDueDate);
                        getRemindersForVehicle(constants.getUserEmail(), vehicleName.trim());
                    }
                }

            }

        });

        remcanbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemDialog.dismiss();
            }
        });

        addRemDialog.show();

    }

    /**
     * Posts a new reminder or note for this vehicle, chosen by addWhat; any other value does
     * nothing. A modal progress dialog is kept in the customProgressDialog field. Both branches
     * read their payload from fields set by the dialogs, and both reload their list only when the
     * parsed response code is 0.
     */
    private void addReminderOrNotesToMyVehicle(String addWhat) {
        Log.w("From fragment", "addReminderOrNotesToMyVehicle, addWhat: "+ addWhat);
        if ("reminder".equalsIgnoreCase(addWhat)) {
            // Touching outside does not close the progress dialog; only the response or error
            // callback dismisses it.
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.show();

            Log.e("uploadReminder", "onPreExecute");
            // One id for the request, the DB row and the alarm, so the reminder's screen finds both
            final String remId = "" + System.currentTimeMillis();
            JSONObject jsonObject = jsonParser.createJSONForAddReminder(vehicleId, remDesc, remDueDate, vehicleName.trim(), remId);
            Log.i("addReminder", "jsonObject for request: " + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://server.example/addVehicleReminder",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }


                    Log.d("addReminder", "json response is: " + response.toString());
                    // The parser returns a code and message pair or null. On null nothing follows
                    // except closing the progress dialog; a code of 0 means success.
                    String[] jsonResponse = jsonParser.readJSONResponseForAddReminder(response, vehicleName.trim(), vehicleId, remId);
                    if (jsonResponse != null) {
                        Log.d("addReminder", "code is: " + jsonResponse[0]);
                        Log.d("addReminder", "message is: " + jsonResponse[1]);
                        if (Integer.parseInt(jsonResponse[0]) == 0) {
                            Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Your reminder added successfully", Toast.LENGTH_SHORT).show();

                            //code to create a reminder in device
                            try {
                                // A failure while scheduling the alarm is only logged, so the list
                                // still reloads after a successful upload.
                                alarmHandlingClass.createAlarm(realVehicleTitle.trim(), remId, remDesc, remDueDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getRemindersForVehicle(constants.getUserEmail(), vehicleName.trim());
                        } else {
                            Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Error while adding reminder: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                    Log.w("addReminder", "volleyError.getMessage(): " + error.getMessage());
                    error.printStackTrace();
                    // Every transport or server error ends with the same toast. On this path the
                    // reminder is neither stored locally nor given an alarm.
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
                }
            });
            // Volley delivers both callbacks on the main thread, which is why they can dismiss
            // dialogs, show toasts and reload the list directly.
            requestQueue.add(jsonObjectRequest);
        } else if("note".equalsIgnoreCase(addWhat)) {
            // This date is only logged. The request carries its own System.currentTimeMillis()
            // string instead.
            Date date = new Date();
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.show();
            Log.w("From fragment", "addReminderOrNotesToMyVehicle, vehicleName: "+ realVehicleTitle.trim());
            Log.w("From fragment", "addReminderOrNotesToMyVehicle, date: "+ date.getTime());
            Log.w("From fragment", "addReminderOrNotesToMyVehicle, notesDesc: "+ notestring);
            // notestring must already hold the note text; showAddNoteDialog sets it just before
            // calling here.
            JSONObject jsonObject = jsonParser.createJSONForAddNote(vehicleId,notestring,vehicleName,""+System.currentTimeMillis());
            Log.i("addNotes", "jsonObject for request: " + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://server.example/addVehicleNote", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            Log.d("addNotes", "json response is: "+ response.toString());
                            String[] jsonResponse = jsonParser.readJSONResponseForAddNote(response, vehicleName.trim(), vehicleId);
                            if(jsonResponse != null) {
                                Log.d("addNotes", "code is: " + jsonResponse[0]);
                                Log.d("addNotes", "message is: " + jsonResponse[1]);
                                if(Integer.parseInt(jsonResponse[0]) == 0) {
                                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Your notes added successfully", Toast.LENGTH_SHORT).show();
                                    // On success the notes list is reread from the local database
                                    // rather than having a row added to the adapter.
                                    getNotesForVehicle(constants.getUserEmail(), vehicleName.trim());
                                } else {
                                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Error while adding note: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                    Log.w("addNotes", "volleyError.getMessage(): "+ error.getMessage());
                    error.printStackTrace();
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
                }
            });
            requestQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Builds the note dialog. OK accepts any non-empty input, stores the trimmed text in
     * notestring, and then either uploads it or, when offline, inserts it locally with the current
     * time and reloads the list.
     */
    private void showAddNoteDialog(){
        final Dialog noteDialog=new Dialog(this);
        noteDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noteDialog.setContentView(R.layout.dialog_notes);
        Button noteOkBtn = (Button)noteDialog.findViewById(R.id.notesbtnok);
        Button noteCancelBtn = (Button)noteDialog.findViewById(R.id.notesbtncancel);
        final EditText noteET = (EditText)noteDialog.findViewById(R.id.notestext);
        noteOkBtn.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));
        noteCancelBtn.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));
        noteET.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));


        noteOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test uses the untrimmed text, so input of only spaces passes here
                // and becomes an empty string after trimming.
                if(noteET.getText().toString() != null && !noteET.getText().toString().isEmpty()){
                    notestring=noteET.getText().toString().trim();
                    Log.e("review", "text to be uploadedis :"+notestring);
                    noteDialog.dismiss();
                    if(networkCheck.isNetworkAvailable(ShowListOfRemsOrDocsOrNotes.this)) {
                        addReminderOrNotesToMyVehicle("note");
                    } else {
                        Log.i("saving note from myvehiclefragment", "No internet connection, saving to localDB");
                        myDb = new DBHelper(ShowListOfRemsOrDocsOrNotes.this);

                        // An offline note gets the current epoch milliseconds as its time, an
                        // empty id, and the same "false" and "no" values as offline reminders.
                        myDb.insertVehicleNotes(constants.getUserEmail(),vehicleName.trim(), vehicleId, notestring, String.valueOf(new Date().getTime()) ,"", "false", "no");
                        getNotesForVehicle(constants.getUserEmail(),vehicleName.trim());
                    }
                }else{
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "No review written", Toast.LENGTH_SHORT).show();
                }
            }
        });
        noteCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });
        noteDialog.show();
    }

    /**
     * Displays a dialog with the option to choose one of the various
     * types of documents that can be uploaded to a vehicle
     */
    private void showDialogForAddVehicleDocLayout() {
        Log.d("addVehicleDocLayout", "addVehicleDocLayout is clicked");
        ArrayList<String> docsAddedList = new ArrayList<>();

        final Dialog addVehDocDialog = new Dialog(this);
        addVehDocDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        addVehDocDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addVehDocDialog.setContentView(R.layout.addvehicledocpopuplayout);

        Button cancelBtn = (Button) addVehDocDialog.findViewById(R.id.cancelVehicleDocBtn);
        TextView rcBookTv = (TextView) addVehDocDialog.findViewById(R.id.rcBookTV);
        TextView insuranceTv = (TextView) addVehDocDialog.findViewById(R.id.insuranceTV);
        TextView roadTaxTv = (TextView) addVehDocDialog.findViewById(R.id.roadTaxTV);
        TextView emissionTestTv = (TextView) addVehDocDialog.findViewById(R.id.emissionTestTV);
        TextView otherDocumentTv = (TextView) addVehDocDialog.findViewById(R.id.otherDocumentTV);

        rcBookTv.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        insuranceTv.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        roadTaxTv.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        emissionTestTv.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        otherDocumentTv.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        // The names of documents already stored decide which fixed types are still offered. A type
        // counts as added when the list holds "<vehicleName>_<code>.jpg", for example
        // "Car_12_INS.jpg" for insurance.
        docsAddedList = myDb.getAddedDocNames(constants.getUserEmail(), vehicleName.trim());
        if(docsAddedList != null && docsAddedList.size()>0) {
            // Each pass recomputes all four flags with contains over the whole list, so the
            // outcome equals a single pass; the index only feeds the log lines.
            for(int i = 0; i<docsAddedList.size(); i++) {
                Log.d("From showDialogForAddVehicleDocLayout", "docsAdded list item: "+docsAddedList.get(i) +", vehicleName is : "+vehicleName);
                Log.d("From showDialogForAddVehicleDocLayout", "docsAdded condition 1 "+vehicleName.trim()+"_INS");
                Log.d("From showDialogForAddVehicleDocLayout", "docsAdded condition 2 "+docsAddedList.contains(vehicleName+"_INS"));
                Log.d("From showDialogForAddVehicleDocLayout", "docsAdded length 1 "+docsAddedList.get(i).length());
                Log.d("From showDialogForAddVehicleDocLayout", "docsAdded length 2 "+(vehicleName.trim()+"_INS.jpg").length());
                if(docsAddedList.contains(vehicleName.trim() +"_ET.jpg")) {
                    emissionTestAdded = true;
                } else {
                    emissionTestAdded = false;
                }
                if(docsAddedList.contains(vehicleName.trim()+"_INS.jpg")) {
                    insuranceAdded = true;
                } else {
                    insuranceAdded = false;
                }
                if(docsAddedList.contains(vehicleName.trim() +"_RC.jpg")) {
                    rcAdded = true;
                } else {
                    rcAdded = false;
                }
                if(docsAddedList.contains(vehicleName.trim() +"_RT.jpg")) {
                    roadTaxAdded = true;
                } else {
                    roadTaxAdded = false;
                }
            }
        } else {
            // With no stored documents all four fixed types are offered.
            Log.d("From showDialogForAddVehicleDocLayout", "docsAddedList size is: "+docsAddedList.size());
            rcAdded = false;
            roadTaxAdded= false;
            insuranceAdded = false;
            emissionTestAdded = false;
        }

        Log.d("From showDialogForAddVehicleDocLayout", "rcAdded: "+rcAdded);
        Log.d("From showDialogForAddVehicleDocLayout", "insuranceAdded: "+insuranceAdded);
        Log.d("From showDialogForAddVehicleDocLayout", "emissionTestAdded: "+emissionTestAdded);
        Log.d("From showDialogForAddVehicleDocLayout", "roadTaxAdded: "+roadTaxAdded);
        // A disabled view does not react to taps, so a fixed type that is already stored cannot
        // start a second capture.
        if(rcAdded) {
            rcBookTv.setClickable(false);
            rcBookTv.setEnabled(false);
        } else {
            rcBookTv.setClickable(true);
            rcBookTv.setEnabled(true);
        }

        if(insuranceAdded) {
            insuranceTv.setClickable(false);
            insuranceTv.setEnabled(false);
        } else {
            insuranceTv.setClickable(true);
            insuranceTv.setEnabled(true);
        }

        if(roadTaxAdded) {
            roadTaxTv.setClickable(false);
            roadTaxTv.setEnabled(false);
        } else {
            roadTaxTv.setClickable(true);
            roadTaxTv.setEnabled(true);
        }

        if(emissionTestAdded) {
            emissionTestTv.setClickable(false);
            emissionTestTv.setEnabled(false);
        } else {
            emissionTestTv.setClickable(true);
            emissionTestTv.setEnabled(true);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVehDocDialog.dismiss();
            }
        });

        // When all four fixed types exist, no listeners are attached to them. Otherwise each
        // choice records selectedDoc, closes this dialog and opens the camera with its fixed file
        // name.
        if( !(rcAdded && roadTaxAdded && insuranceAdded && emissionTestAdded ) ) {
            rcBookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDoc = "rcBook";
                    addVehDocDialog.dismiss();
                    Log.d("Clicked on rcBookTv", "selectedDoc is: "+selectedDoc);
                    Log.d("Clicked on rcBookTv", "realVehicleTitle is: "+ realVehicleTitle);
                    showAlertDialog(vehicleName.trim() + "_RC.jpg");
                }
            });

            insuranceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDoc = "insurance";
                    addVehDocDialog.dismiss();
                    Log.d("Clicked on insuranceTv", "selectedDoc is: "+selectedDoc);
                    Log.d("Clicked on insuranceTv", "mTitle is: "+mTitle);
                    Log.d("Clicked on insuranceTv", "vehicleName is: "+vehicleName);
                    Log.d("Clicked on insuranceTv", "realVehicleTitle is: "+ realVehicleTitle);
                    showAlertDialog(vehicleName.trim() + "_INS.jpg");
                }
            });

            roadTaxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDoc = "roadTax";
                    addVehDocDialog.dismiss();
                    Log.d("Clicked on roadTaxTv", "selectedDoc is: "+selectedDoc);
                    Log.d("Clicked on roadTaxTv", "realVehicleTitle is: "+ realVehicleTitle);
                    showAlertDialog(vehicleName.trim() + "_RT.jpg");
                }
            });

            emissionTestTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDoc = "emissionTest";
                    addVehDocDialog.dismiss();
                    Log.d("Clicked on emissionTestTv", "selectedDoc is: "+selectedDoc);
                    Log.d("Clicked on emissionTestTv", "realVehicleTitle is: "+ realVehicleTitle);
                    showAlertDialog(vehicleName.trim() + "_ET.jpg");
                }
            });
        }

        // Other documents are always offered, because their name is built from a user-typed title
        // rather than a fixed suffix.
        otherDocumentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialogForOtherDocument();
                addVehDocDialog.dismiss();
            }
        });

        addVehDocDialog.show();
    }




    /**
     * Stores the file name in the field, makes sure the Phss folder on external storage exists,
     * and asks the camera app to write the full-size photo to Phss/<fileName>. Request code 1
     * routes the result to the camera branch of onActivityResult.
     */
    private void showAlertDialog(String docFileName) {
        fileName = docFileName;
        Log.d("From showAlertDialog", "fileName: "+fileName);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Phss";
        File mFolder = new File(path);
        if (mFolder.exists() && mFolder.isDirectory()) {
            Log.e("Folder Exists", "Folder Exists: " + mFolder.getAbsolutePath());
        } else {
            // mkdir creates only the final folder level, which is enough because the external
            // storage root already exists.
            mFolder.mkdir();
        }

        String newFilePath = mFolder.getAbsolutePath() + "/" + fileName;
        // create intent with ACTION_IMAGE_CAPTURE action
        Intent intentTakePicture = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the photo at this path instead of returning a
        // thumbnail in the result intent, which is why the camera branch reads the file and
        // ignores data.
        intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(newFilePath)));

        // start camera activity
        startActivityForResult(intentTakePicture, 1);
    }

    /**
     * Asks for a free-text title, then offers the camera with request code 1 or the gallery with
     * request code 2. Both buttons refuse a title that is empty after trimming, show a toast and
     * keep the dialog open.
     */
    private void showAlertDialogForOtherDocument() {
        Log.d("From showAlertDialogForOtherDocument", "showAlertDialogForOtherDocument");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otherdocument_dialog_layout);

        final EditText otherDocumentTitleET = (EditText) dialog.findViewById(R.id.otherDocTitleET);
        Button otherDocCameraBtn = (Button) dialog.findViewById(R.id.otherDocCameraBtn);
        Button otherDocGalleryBtn = (Button) dialog.findViewById(R.id.otherDocGalleryBtn);

        otherDocumentTitleET.setTypeface(FontUtil.getTypeface(this , FontUtil.FontType.CONTENT_FONT));
        otherDocCameraBtn.setTypeface(FontUtil.getTypeface(this , FontUtil.FontType.CONTENT_FONT));
        otherDocGalleryBtn.setTypeface(FontUtil.getTypeface(this , FontUtil.FontType.CONTENT_FONT));

        // The title goes into fileName unchanged, so onActivityResult later uses it both as part
        // of the path and as part of the document name.
        otherDocCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otherDocumentTitle = otherDocumentTitleET.getText().toString().trim();
                if(otherDocumentTitle != null && !otherDocumentTitle.isEmpty() && otherDocumentTitle.length() >= 1) {
                    // store image in Phss/<vehicleName>_<title>.jpg
                    fileName = vehicleName.trim() + "_" + otherDocumentTitle + ".jpg";
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Phss";
                    File mFolder = new File(path);
                    if (mFolder.exists() && mFolder.isDirectory()) {
                        Log.e("Folder Exists", "Folder Exists: " + mFolder.getAbsolutePath());
                    } else {
                        mFolder.mkdir();
                    }

                    String newFilePath = mFolder.getAbsolutePath() + "/" + fileName;
                    // create intent with ACTION_IMAGE_CAPTURE action
                    Intent intentTakePicture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(newFilePath)));

                    // start camera activity
                    startActivityForResult(intentTakePicture, 1);

                    dialog.dismiss();
                } else {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Please enter the document title", Toast.LENGTH_SHORT).show();
                }
            }
        });

        otherDocGalleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otherDocumentTitle = otherDocumentTitleET.getText().toString().trim();
                if(otherDocumentTitle != null && !otherDocumentTitle.isEmpty() && otherDocumentTitle.length() >= 1) {
                    // store image in Phss/<vehicleName>_<title>.jpg
                    fileName = vehicleName.trim() + "_" + otherDocumentTitle + ".jpg";
                    // The gallery intent only returns a content URI. Copying the image into the
                    // Phss folder under fileName happens in onActivityResult for request code 2.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, 2);

                    dialog.dismiss();
                } else {
                    Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Please enter the document title", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }


    /**
     * Handles results only for RESULT_OK, routed by request code: 1 is a camera photo already
     * written to Phss/<fileName>, 2 is a gallery pick still to be copied there, and 9 is the
     * return from the document detail screen. Both image branches downsample the picture, upload
     * it base64-encoded when online, and otherwise record the file path in the local database and
     * refresh the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("From MyVehicleFragment, onActivityResult","resultCode: " + resultCode);
        Log.d("From MyVehicleFragment, onActivityResult","requestCode: " + requestCode);
        Log.d("From onActivityResult","data: " + data);
        Log.d("From onActivityResult","if(resultCode == Activity.RESULT_OK): " + (resultCode == Activity.RESULT_OK));
        Log.d("From onActivityResult","Activity.RESULT_OK: " + Activity.RESULT_OK);
        Log.d("From onActivityResult","MyVehicleFragment, fileName: "+fileName);
        Log.e("My Vehicle Fragment"," In OnActivityResult requestcode :"+requestCode);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Phss";
                String newFilePath = path + "/" + fileName;
                File f = new File(newFilePath);
                Log.e("filepath", "filepath: " + f.getAbsolutePath());
                //reading and converting image to base64 code and compressing to reduce its filesize
                Bitmap resized = decodeSampledBitmapFromResource(f.getAbsolutePath(), 250, 250);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The sample size is a power of two, so a large photo keeps both sides above 250
                // after decoding. The upload string is JPEG at quality 100 from this reduced
                // bitmap, so its size follows the reduced resolution, not the original file.
                resized.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                String base64EncodedImageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                try {
                    // The reduced bitmap is written back over the original photo as PNG data while
                    // the file keeps its .jpg name. The offline row then points at this smaller
                    // file.
                    FileOutputStream out = new FileOutputStream(f);
                    resized.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The camera branch keeps the extension in docName, for example "Car_12_INS.jpg",
                // the same string the add-document dialog compares against.
                String docName = fileName;
                Log.e("Docname", "Docname: " + docName);
                if (networkCheck.isNetworkAvailable(ShowListOfRemsOrDocsOrNotes.this)) {
                    addMyVehicleDoc(docName, base64EncodedImageString, vehicleName.trim());
                } else {
                    // Offline, the row gets an empty third value, the local file path and two "no"
                    // values. The list is then reread and either pushed into the existing adapter
                    // or, when none exists yet, built by getVehicleDocs.
                    myDb.addOrSaveMyVehicleDoc(constants.getUserEmail(), vehicleId, "", vehicleName.trim(), regNum, docName, f.getAbsolutePath(), "no","no");
                    if (vehicleDocsList != null) {
                        vehicleDocsList.clear();
                    }
                    // Reassigning vehicleDocsList before updateAdapter keeps item positions in
                    // step with the rows shown.
                    vehicleDocsList = myDb.getOneVehicleDocs(constants.getUserEmail(), vehicleName.trim());
                    if (vehicleDocsAdapter == null) {
                        getVehicleDocs(constants.getUserEmail(), vehicleName.trim());
                    } else {
                        vehicleDocsAdapter.updateAdapter(this, vehicleDocsList, "false");
                    }
                }

            } else if (requestCode == 2) {
                if (data != null) {
                    try {
                        // If the resolver returns no cursor, the URI's own path is used as the
                        // file path; otherwise the DATA column of the first row supplies it.
                        Uri selectedImage = data.getData();
                        String picturePath = "";
                        Cursor cursor = getContentResolver().query(selectedImage,
                                null, null, null, null);
                        if (cursor == null) {
                            picturePath = selectedImage.getPath();
                        } else {
                            Log.e("", "pa12 getPath cursor is null");
                            cursor.moveToFirst();

                            int idx = cursor.getColumnIndex(ImageColumns.DATA);
                            picturePath = cursor.getString(idx);
                            cursor.close();
                        }
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/Phss";
                        File mFolder = new File(path);
                        if (mFolder.exists() && mFolder.isDirectory()) {
                            Log.e("Folder Exists", "Folder Exists: " + mFolder.getAbsolutePath());
                        } else {
                            mFolder.mkdir();
                        }

                        String newFilePath = mFolder.getAbsolutePath() + "/" + fileName;
                        File sourceFile = new File(picturePath);
                        File f = new File(newFilePath);
                        //reading and converting image to base64 code and compressing to reduce its filesize
                        Bitmap resized = decodeSampledBitmapFromResource(sourceFile.getAbsolutePath(), 250, 250);
                        // The gallery image is downsampled from the source file rather than from
                        // the copy, so the upload string does not depend on the copy below.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        resized.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        String base64EncodedImageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                        try {
                            FileOutputStream out = new FileOutputStream(f);
                            resized.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        // copy file in sd card using file channel
                        FileChannel inChannel = null;
                        try {
                            inChannel = new FileInputStream(sourceFile).getChannel();
                            FileChannel outChannel = new FileOutputStream(f).getChannel();
                            try {
                                // transferFrom from position 0 over the whole source size replaces
                                // f's contents with the picked image's original bytes. The stored
                                // file is therefore the full source image, while the upload stays
                                // the reduced JPEG.
                                outChannel.transferFrom(inChannel, 0, inChannel.size());
                                inChannel.close();
                                outChannel.close();
                                // The gallery branch drops everything from the first dot:
                                // "Car_12_Tax.jpg" becomes "Car_12_Tax", and a title "Tax.Paid"
                                // also gives "Car_12_Tax". The ".jpg" suffix guarantees at least
                                // one dot.
                                String docName = fileName.substring(0, fileName.indexOf("."));
                                Log.e("Docname", "Docname: " + docName);
                                Log.e("filepath", "filepath: " + f.getAbsolutePath());
                                // The upload, local save and refresh run only after both channels
                                // close. An IOException during the copy skips them, and any other
                                // failure falls to the outer handler.
                                if (networkCheck.isNetworkAvailable(ShowListOfRemsOrDocsOrNotes.this)) {
                                    addMyVehicleDoc(docName, base64EncodedImageString, vehicleName.trim());
                                } else {
                                    myDb.addOrSaveMyVehicleDoc(constants.getUserEmail(), vehicleId, "", vehicleName.trim(), regNum, docName, f.getAbsolutePath(), "no","no");
                                    if (vehicleDocsList != null) {
                                        vehicleDocsList.clear();
                                    }
                                    vehicleDocsList = myDb.getOneVehicleDocs(constants.getUserEmail(), vehicleName.trim());
                                    if (vehicleDocsAdapter == null) {
                                        getVehicleDocs(constants.getUserEmail(), vehicleName.trim());
                                    } else {
                                        vehicleDocsAdapter.updateAdapter(this, vehicleDocsList, "false");
                                    }
                                }
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Because this catches Exception, a null URI, a missing column or a failed
                        // decode ends this branch with only a stack trace.
                        e.printStackTrace();
                    }
                } else {
                    Log.d("From Shoe list of reminder or notes, requestCode is 2", "data is null");
                }
            } else if(requestCode == 9) {
                // A RESULT_OK from the document detail screen reloads the documents, passing
                // vehicleName without trimming it here.
                getVehicleDocs(constants.getUserEmail(), vehicleName);
            }
        }else{
            Log.i("From Shoe list of reminder or notes", "onActivityResult, resultCode doesnot match");
        }

    }
    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, fills only outWidth and outHeight
     * without allocating pixels; the second decodes with the chosen inSampleSize. BitmapFactory
     * returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path,
                                                         int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Starts at 1 and doubles while both halved sides divided by the current value stay above the
     * request. Example: 4000 wide and 3000 high with a 250 by 250 request gives halves of 2000 and
     * 1500; the value goes 1, 2, 4, then 8, where 1500/8 = 187 is no longer above 250. So 8 is
     * returned and the decode is 500 by 375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits in both directions keeps a sample size of 1. Otherwise the
        // loop stops as soon as either halved side reaches the request, so the smaller dimension
        // governs.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
    /**
     * Uploads one document as base64 text for this vehicle and shows a progress dialog meanwhile.
     * When the parsed response code is 0 it reloads the documents from the local database. The
     * vehicleName parameter shadows the field and is the value the success reload uses.
     */
    private void addMyVehicleDoc(String docName, String docFileBytes, String vehicleName) {
        // The local progress dialog and Constants shadow the fields, so this upload's dialog is
        // separate from the one used for reminders and notes.
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(ShowListOfRemsOrDocsOrNotes.this);
        final Constants constants = new Constants(this);

        if(customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        customProgressDialog.show();

        JSONObject jsonObject = jsonParser.createJSONForAddVehicleDoc(vehicleId, docName, docFileBytes, vehicleName);
        Log.i("addMyVehicleDoc", "jsonObject for request: "+ jsonObject.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://server.example/addVehicleDocument", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        Log.d("addMyVehicleDoc", "json response is: "+ response.toString());
                        // The response parser receives the regNum field as the registration
                        // number; a code of 0 in the result means success.
                        String[] jsonResponse = jsonParser.readJSONResponseForAddVehicleDoc(response, regNum);
                        if(jsonResponse != null) {
                            Log.d("addMyVehicleDoc", "code is: " + jsonResponse[0]);
                            Log.d("addMyVehicleDoc", "message is: " + jsonResponse[1]);
                            if(Integer.parseInt(jsonResponse[0]) == 0) {
                                Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Your document added successfully", Toast.LENGTH_SHORT).show();
                               getVehicleDocs(constants.getUserEmail(),vehicleName.trim() );
                            } else {
                                Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Error while adding vehicle document: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                Log.w("addMyVehicleDoc", "volleyError.getMessage(): "+ error.getMessage());
                error.printStackTrace();
                Toast.makeText(ShowListOfRemsOrDocsOrNotes.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
            }
        });
        // The request goes on the shared queue. As with the other uploads, a transport error only
        // shows a toast and saves nothing locally.
        requestQueue.add(jsonObjectRequest);
    }

}
