/*
 * Lets the user edit or delete one of their saved vehicles, starting from the values passed in the
 * launching Intent. init() fills the form from those extras and wires the pressure fields, after
 * which onCreate loads the user's documents, reminders and notes and attaches the manufacturer and
 * vehicle-name listeners. The update button posts the edited record through Volley when a network
 * is available, and otherwise rewrites the local row through DBHelper. The delete icon makes the
 * same split: it removes the vehicle's reminders, notes, expenses, document files and alarms
 * locally, or marks them deleted for a later sync. Every completed action ends in startIntent(),
 * which returns result code 111 and finishes.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.soldaria.phss.adapter.FilterAdapter;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomDatePicker;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.FuelExpense;
import com.soldaria.phss.util.GetOneVehicleDocs;
import com.soldaria.phss.util.InsuranceExpense;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.NotesObjects;
import com.soldaria.phss.util.OtherExpense;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.phss.util.ServiceExpense;
import com.soldaria.phss.util.UserDocDetails;
import com.soldaria.puncture.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Suppresses the lint warning raised because purchaseYearET's touch listener handles touches
 * without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class UpdateVehicleActivity extends Activity implements OnClickListener {

    private final String TAG = "From UpdateVehicle Activity";

    Button updateBtn, cancelUpdateBtn;
    TextView title_text;

    /**
     * Guard for the date message dialog. showDateMessageDialog builds a new one only while this is
     * null, and showDatePickerDialog resets it to null each time the picker opens.
     */
    AlertDialog dialog;

    DBHelper dbHelper;
    Intent intent;

    /**
     * Filled from the launching Intent in init(). frontPressure and rearPressure keep the raw
     * extra text that the displayed numbers are cut from.
     */
    String fullVehicleName, realVehicleName, purchaseYear, registrationNum,
            frontPressure, rearPressure, vehicleType, objectID;

    String fuelObjectID, insuranceObjectID, serviceObjectID;

    /**
     * frontTpressure and backTpressure hold the pressures as digit strings. They are set from the
     * text fields right before saving, or by the lookup when the vehicle-name field loses focus.
     * finalVehicleName starts empty and is filled from realVehicleName before the update request
     * when it is still empty.
     */
    String frontTpressure = "", backTpressure = "", finalVehicleName = "",
            vName = "", manufacturerName = "", isSaved = "",
            insuranceCompName = "", insuranceDate = "", insurancePurchaseDate = "",
            insuranceAmount = "", manufacturer = "", vehicleName = "", expenseType = "",
            registrationNumber = "", filePath = "", addedTime = "", chassisNumber = "",
            customerCareNumber = "";

    EditText registrationET, frontPressureET, rearPressureET;
    EditText purchaseYearET;

    NetworkCheck networkCheck;
    CustomProgressDialog customProgressDialog;
    FilterAdapter filterAdapter;

    ImageView vehicleDeleteIV;

    EditText updateChassisnNumberET;
    TextView updateChassisnNumberTV;

    TextView purchaseYearTV, registrationTV;

    /**
     * Gates the pressure lookup in the vehicle-name listener, which runs only while this is false.
     */
    boolean manufacturerFocused = false;

    AutoCompleteTextView manuAutoTV, vehicleNameAutoTV;
    ArrayAdapter<String> adapter, adapter1;

    boolean updateData = false;

    Constants constants;

    ReminderObjects reminderObjects = null;
    NotesObjects notesObject = null;

    GetOneVehicleDocs vehicleDoc;
    UserDocDetails userDocDetails = null;

    /**
     * model, fpress and rpress are read as parallel lists: the pressures for the name at model
     * index i are fpress.get(i) and rpress.get(i). The lookup skips an entry only when both of its
     * values equal -1.
     */
    ArrayList<String> manufact = new ArrayList<>();
    ArrayList<String> model = new ArrayList<>();
    ArrayList<Integer> fpress = new ArrayList<>();
    ArrayList<Integer> rpress = new ArrayList<>();
    ArrayList<String> examplelist = new ArrayList<>();
    ArrayList<String> vnmes = new ArrayList<>();
    ArrayList<ReminderObjects> remList = new ArrayList<>();
    ArrayList<NotesObjects> notesList = new ArrayList<>();
    ArrayList<UserDocDetails> userDocList = new ArrayList<>();

    String manufactName = "", vehicName = "", fullVehcName = "",
            docAddedTime = "", docName = "", docPath = "",
            remId = "", remVehicleName = "",
            remDesc = "", remIsSaved = "", remDueDate = "",
            notesVehicleName = "", vehicleNotes = "",
            notesDateTime = "", notesparseObjectID = "",
            notesIsSaved = "", realVehicleTitle = "";
    /**
     * Reused by both delete paths to hold the documents found for realVehicleName.
     */
    ArrayList<GetOneVehicleDocs> vehicleDocsList = new ArrayList<>();

    /**
     * Folder under external storage where deleteAllVehicleData also looks for a copy of each
     * document by its name. It is computed once, when the activity object is built.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Phss";

    /**
     * Last date chosen in the picker, joined with hyphens in day-month-year order.
     */
    String dateString = "";

    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_vehicle);

        FontsOverride.setDefaultFont(this, "DEFAULT",
                "fonts/proxima-nova-regular.ttf");

        constants = new Constants(UpdateVehicleActivity.this);

        // Clears the vehicleNoteReminderClicked preferences each time the screen is created.
        // commit() writes synchronously, before the rest of setup runs.
        SharedPreferences notePref = UpdateVehicleActivity.this.getSharedPreferences(
                "vehicleNoteReminderClicked", Context.MODE_MULTI_PROCESS);
        Editor noteEdit = notePref.edit();
        noteEdit.clear();
        noteEdit.commit();

        // init() must run first. It finds every view and creates dbHelper and networkCheck, which
        // the listeners and the queries below depend on.
        init();

        // Returning true consumes every touch, so the field cannot open the keyboard or take focus
        // by touch. Only ACTION_DOWN opens the date picker, and the chosen date reaches the field
        // through showDatePickerDialog's listener.
        purchaseYearET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        showDatePickerDialog();

                        break;

                }
                return true;
            }
        });

        // Each of the three loops below walks a list for the current user and copies each entry's
        // values into fields. After a loop, the fields hold the values of the last entry. An empty
        // list leaves the strings at their initial empty values and the object field at null.
        userDocList = dbHelper.getAllUserDocs(constants.getUserEmail());

        for (int i = 0; i < userDocList.size(); i++) {

            userDocDetails = userDocList.get(i);

            docPath = userDocDetails.getImagePath();

            docName = userDocDetails.getDocName();

            docAddedTime = userDocDetails.getDocAddedTime();

        }

        remList = dbHelper.getAllReminders(constants.getUserEmail());

        for (int i = 0; i < remList.size(); i++) {

            reminderObjects = remList.get(i);

            remId = reminderObjects.getRemID();

            remVehicleName = reminderObjects.getVehicleName();

            remDesc = reminderObjects.getRemDesc();

            remDueDate = reminderObjects.getRemDueDate();

            remIsSaved = reminderObjects.getIsSaved();

        }

        notesList = dbHelper.getAllNotes(constants.getUserEmail());

        for (int i = 0; i < notesList.size(); i++) {

            notesObject = notesList.get(i);

            notesVehicleName = notesObject.getVehicleName();

            vehicleNotes = notesObject.getNotesDesc();

            notesDateTime = notesObject.getNotesDateTime();

            notesparseObjectID = notesObject.getNotesID();

            notesIsSaved = notesObject.getIsSaved();

        }

        // Built over the manufact list as it stands now. The focus listener below later installs a
        // FilterAdapter over a freshly loaded list instead.
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, manufact);

        manuAutoTV.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Manufacturer names are reloaded from the DB on every focus gain.
                // manufacturerFocused records that the manufacturer field was the last to take focus.
                if (hasFocus) {
                    manufacturerFocused = true;
                    manufact = dbHelper.getManufacturerNames();

                    Log.d("vehicles", "1p1 manufact.size() : " + manufact.size());

                    // With no names in the DB, the field keeps whatever adapter it already had.
                    if (manufact.size() > 0) {

                        filterAdapter = new FilterAdapter(
                                UpdateVehicleActivity.this,
                                R.layout.dropdownlisttextview, manufact, "manufacturer");

                        manuAutoTV.setAdapter(filterAdapter);

                    }
                }
            }
        });

        manuAutoTV.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs on every edit. Choosing the placeholder row puts its text in the field, and
            // this clears it at once. The setText call re-enters this watcher with empty text,
            // which passes untouched.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // the placeholder entry of the dropdown must not stay in the field
                if (s.toString().contains("No manufacturer found")) {
                    manuAutoTV.setText("");
                }

            }

            public void afterTextChanged(Editable s) {

            }
        });

        vehicleNameAutoTV
                .setOnFocusChangeListener(new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        Log.e("vehicles  onFocusChange",
                                "focused on vehicle name: " + hasFocus);

                        // Focus entering the vehicle-name field clears manufacturerFocused, so the
                        // pressure lookup on leaving that field is allowed.
                        if (hasFocus) {
                            manufacturerFocused = false;

                            // Reads what the manufacturer field holds at the moment focus arrives.
                            // Without a network, only a toast is shown.
                            manufacturerName = manuAutoTV.getText().toString();

                            Log.e("vehicles", "focused on vehicle name: "
                                    + manufacturerName);

                            if (manufacturerName != null
                                    || !manufacturerName.isEmpty()) {
                                Log.e("vehicles", "not null or empty");

                                if (!networkCheck.isNetworkAvailable(UpdateVehicleActivity.this)) {

                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Please connect to internet",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else {

                            // On losing focus, the name used for saving is reset to the name from
                            // the Intent, whatever the field shows.
                            finalVehicleName = realVehicleName;
                            if (!manufacturerFocused) {
                                String veh = vehicleNameAutoTV.getText()
                                        .toString();

                                // Runs only for non-empty text. The lookup then needs a network;
                                // without one, a toast is shown and the pressure fields stay as
                                // they are.
                                if (!(veh == null || model == null || veh
                                        .isEmpty())) {

                                    if (networkCheck.isNetworkAvailable(UpdateVehicleActivity.this)) {

                                        // indexOf gives -1 for a name that is not in model,
                                        // including when model is empty. fpress.get(-1) then
                                        // throws an index exception, which the catch below logs,
                                        // and the pressure fields keep their values.
                                        int pos = model.indexOf(veh);

                                        Log.e("veh", "veh: " + veh);

                                        Log.e("model.size()", "model.size(): "
                                                + model.size());

                                        for (int i = 0; i < model.size(); i++) {
                                            Log.d("model.get(i)",
                                                    "model.get(i): "
                                                            + model.get(i));
                                        }

                                        try {
                                            // Example: model ["A","B"], fpress [30,-1], rpress
                                            // [32,-1]. Leaving the field with "A" gives pos 0,
                                            // writes "30 PSI" and "32 PSI", and sets
                                            // frontTpressure to "30". "B" has both values at -1,
                                            // so nothing changes.
                                            if (fpress.get(pos) != -1
                                                    || rpress.get(pos) != -1) {

                                                int fp = fpress.get(pos);
                                                int rp = rpress.get(pos);

                                                // The fields get a " PSI" suffix, while
                                                // frontTpressure and backTpressure keep only the
                                                // digits.
                                                frontPressureET.setText(fp
                                                        + " PSI");
                                                rearPressureET.setText(rp
                                                        + " PSI");

                                                frontTpressure = "" + fp;

                                                backTpressure = "" + rp;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "Please connect to internet",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    Log.d("veh.isEmpty()", "veh.isEmpty(): "
                                            + veh.isEmpty());
                                }

                            }
                        }
                    }
                });

        // Snapshot of the form as init() filled it. fullVehcName joins the manufacturer with the
        // Intent name as received, including any "_" suffix.
        manufactName = manuAutoTV.getText().toString();
        vehicName = vehicleNameAutoTV.getText().toString();
        fullVehcName = manufactName + " " + realVehicleName;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen name through ParseApplication's trackScreenView each time the
        // activity comes to the front.
        ParseApplication.getInstance().trackScreenView("From Update User's added Vehicles");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {

        manuAutoTV = (AutoCompleteTextView) findViewById(R.id.updateManufacturer);
        vehicleNameAutoTV = (AutoCompleteTextView) findViewById(R.id.updateVehicleName);
        purchaseYearET = (EditText) findViewById(R.id.updatePurchaseYearET);
        registrationET = (EditText) findViewById(R.id.updateRegistrationET);

        frontPressureET = (EditText) findViewById(R.id.updateFrontPressure);
        rearPressureET = (EditText) findViewById(R.id.updateRearPressure);

        updateChassisnNumberET = (EditText) findViewById(R.id.updateChassisNumberET);

        title_text = (TextView) findViewById(R.id.title_text);
        purchaseYearTV = (TextView) findViewById(R.id.purchaseYearTV);
        registrationTV = (TextView) findViewById(R.id.registrationTV);
        updateChassisnNumberTV = (TextView) findViewById(R.id.updateChassisNumberTV);

        updateBtn = (Button) findViewById(R.id.updateBtn);
        cancelUpdateBtn = (Button) findViewById(R.id.cancelUpdateBtn);

        vehicleDeleteIV = (ImageView) findViewById(R.id.vehicleDeleteIV);

        title_text.setTypeface(FontUtil.getTypeface(UpdateVehicleActivity.this,
                FontType.CONTENT_FONT));
        manuAutoTV.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
        vehicleNameAutoTV.setTypeface(FontUtil.getTypeface(this,
                FontType.CONTENT_FONT));
        purchaseYearET.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));
        registrationET.setTypeface(FontUtil.getTypeface(this, FontType.CONTENT_FONT));

        // The vehicle-name field is shown but disabled; its text is set from the Intent further
        // down.
        vehicleNameAutoTV.setEnabled(false);

        frontPressureET.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));
        rearPressureET.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));

        updateBtn.setTypeface(FontUtil.getTypeface(UpdateVehicleActivity.this,
                FontType.CONTENT_FONT));
        cancelUpdateBtn.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));

        purchaseYearTV.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));
        registrationTV.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));
        updateChassisnNumberTV.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));
        updateChassisnNumberET.setTypeface(FontUtil.getTypeface(
                UpdateVehicleActivity.this, FontType.CONTENT_FONT));

        // The chassis number uses the shared filter field. Field initializers run when the object
        // is built, so the filter already exists here.
        updateChassisnNumberET.setFilters(new InputFilter[]{filter});

        // registration number accepts letters, digits and spaces only
        registrationET.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion and passes. Otherwise the whole inserted chunk
                // must match: typing or pasting "AB 12" is kept, while "AB-12" is dropped entirely
                // because of the hyphen.
                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("[a-zA-Z0-9 ]*")) {
                    return source;
                }
                return "";
            }
        }});

        // Created here rather than in onCreate, because onCreate's queries run right after init()
        // returns.
        dbHelper = new DBHelper(UpdateVehicleActivity.this);
        networkCheck = new NetworkCheck();

        intent = getIntent();

        // These extras are used straight away. If frontPressure, rearPressure, realVehicleName or
        // purchaseYear is missing, the substring, contains or date parsing below throws.
        fullVehicleName = intent.getStringExtra("VehicleName");
        realVehicleName = intent.getStringExtra("RealVehicleName");

        purchaseYear = intent.getStringExtra("PurchaseYear");
        registrationNum = intent.getStringExtra("RegistrationNumber");

        frontPressure = intent.getStringExtra("FPressure");
        rearPressure = intent.getStringExtra("RPressure");

        vehicleType = intent.getStringExtra("VehicleType");
        objectID = intent.getStringExtra("ObjectID");

        addedTime = intent.getStringExtra("addedTime");
        isSaved = intent.getStringExtra("isSaved");

        realVehicleTitle = intent.getStringExtra("realVehicleTitle");
        chassisNumber = intent.getStringExtra("chassisNumber");
        customerCareNumber = intent.getStringExtra("customerCareNumber");

        Log.e("From UpdateVehicleActivity", "objectId: " + objectID);
        Log.d("From UpdateVehicleActivity", "realVehicleTitle: " + realVehicleTitle);
        Log.d("From UpdateVehicleActivity", "VehicleName: " + fullVehicleName);
        Log.d("From UpdateVehicleActivity", "realVehicleName: " + realVehicleName);
        Log.d("From UpdateVehicleActivity", "yearOfPurchaseTV: " + purchaseYear);
        Log.d("From UpdateVehicleActivity", "registrationTV: " + registrationNum);
        Log.d("From UpdateVehicleActivity", "frontp: " + frontPressure);
        Log.d("From UpdateVehicleActivity", "rearp: " + rearPressure);
        Log.d("From UpdateVehicleActivity", "vehicleType: " + vehicleType);
        Log.d("From UpdateVehicleActivity", "addedTime: " + addedTime);
        Log.d("From UpdateVehicleActivity", "isSaved: " + isSaved);
        Log.d("From UpdateVehicleActivity", "chassisNumber: " + chassisNumber);

        fullVehicleName.split(" ");

        // Cuts the pressures out of fixed positions: characters 6 to 8 of the front extra and 5 to
        // 7 of the rear one. The extras therefore need at least 9 and 8 characters, or substring
        // throws. The trimmed text is what the fields show.
        String subStringFP = frontPressure.substring(6, 9);
        String subStringRP = rearPressure.substring(5, 8);

        // The manufacturer comes from its own extra, not from the combined VehicleName.
        manuAutoTV.setText(intent.getStringExtra("manufacturer"));

        // Only the part before the first "_" is displayed, so "abc_2" shows "abc". realVehicleName
        // itself keeps the suffix, and it is that full value the DB lookups and deletes use.
        if (realVehicleName.contains("_")) {

            int endIndex = realVehicleName.indexOf("_");

            String editedRealVehicleName = realVehicleName.substring(0,
                    endIndex);

            vehicleNameAutoTV.setText(editedRealVehicleName);
        } else {
            vehicleNameAutoTV.setText(realVehicleName);
        }

        // purchaseYear arrives as yyyy-MM-dd and is shown as dd-MM-yyyy. Saving converts it back
        // with convertDateToYearFirst.
        purchaseYearET.setText(convertDateToDateFirst(purchaseYear));
        registrationET.setText(registrationNum);

        frontPressureET.setText(subStringFP.trim());
        rearPressureET.setText(subStringRP.trim());

        updateChassisnNumberET.setText(chassisNumber);

        // A trimmed value of length 0 or 1 gets the cursor at its end, so "8" gets selection 1 and
        // a second digit typed appends. Longer values keep the default cursor.
        if(subStringFP.trim().length() < 2) {
            frontPressureET.setSelection(subStringFP.trim().length());
        }

        if(subStringRP.trim().length() < 2) {
            rearPressureET.setSelection(subStringRP.trim().length());
        }

        // The click and focus listeners apply the same rule each time a pressure field is tapped
        // or focused, so a one-digit value leaves the cursor after its digit.
        rearPressureET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(rearPressureET.getText().toString().trim().length() == 1 ) {

                    rearPressureET.setSelection(1);
                }
            }
        });

        frontPressureET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(frontPressureET.getText().toString().trim().length() == 1 ) {

                    frontPressureET.setSelection(1);
                }
            }
        });

        rearPressureET.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(hasFocus) {

                    if(rearPressureET.getText().toString().trim().length() == 1 ) {

                        rearPressureET.setSelection(1);
                    }
                    Log.e("update vehicle", "rearPressureET.getText().toString().trim().length() : "+rearPressureET.getText().toString().trim().length());
                }
            }
        });

        frontPressureET.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(hasFocus) {

                    if(frontPressureET.getText().toString().trim().length() == 1 ) {

                        frontPressureET.setSelection(1);
                    }

                    Log.e("update vehicle", "frontPressureET.getText().toString().trim().length() : "+frontPressureET.getText().toString().trim().length());
                }
            }
        });

        // The activity itself handles all three controls in onClick(View).
        updateBtn.setOnClickListener(this);
        cancelUpdateBtn.setOnClickListener(this);
        vehicleDeleteIV.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.updateBtn:

                // Online, the change goes to the server. Offline, it is written only to the local
                // DB, flagged unsaved ("false", "no") for ServiceToSync to send later.
                if (networkCheck.isNetworkAvailable(UpdateVehicleActivity.this)) {
                    {

                        // One progress dialog is shared. A visible one is dismissed and shown
                        // again. A missing one is created with the updating text. An existing one
                        // is reused with whatever text it was created with.
                        if ((customProgressDialog != null && customProgressDialog.isShowing())) {
                            customProgressDialog.dismiss();
                        } else if (customProgressDialog == null) {
                            customProgressDialog = new CustomProgressDialog(UpdateVehicleActivity.this,
                                    "Updating vehicle");
                        }
                        customProgressDialog.show();

                        // Validation happens inside updateMyVehicle, after the dialog is already
                        // shown. That method dismisses the dialog again before it returns, on
                        // every path.
                        updateMyVehicle();
                    }

                } else {
                    // The offline path runs the same checks. It stays on screen with a toast when
                    // a field is empty or a pressure is out of range.
                    insertInToDB();
                }

                break;

            case R.id.cancelUpdateBtn:

                // Cancel returns the same result code, 111, as a save.
                startIntent();

                break;

            case R.id.vehicleDeleteIV:

                // A local Dialog, separate from the AlertDialog field, holds the confirmation. The
                // button handlers below capture it as final.
                final Dialog dialog = new Dialog(UpdateVehicleActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.deletenote_dialog);

                Button deleteVehYesBtn = (Button) dialog
                        .findViewById(R.id.deleteNoteYesBtn);
                Button deleteVehNoBtn = (Button) dialog
                        .findViewById(R.id.deleteNoteNoBtn);

                TextView deleteText = (TextView) dialog
                        .findViewById(R.id.textView1);
                deleteText.setTypeface(FontUtil.getTypeface(
                        UpdateVehicleActivity.this, FontType.CONTENT_FONT));

                deleteVehYesBtn.setTypeface(FontUtil.getTypeface(
                        UpdateVehicleActivity.this, FontType.CONTENT_FONT));
                deleteVehNoBtn.setTypeface(FontUtil.getTypeface(
                        UpdateVehicleActivity.this, FontType.CONTENT_FONT));

                deleteText
                        .setText("Do you want to delete this vehicle?");

                deleteVehYesBtn.setOnClickListener(new OnClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {

                        Log.e("In UpdateVehicle", " delete yes buttonclicked");

                        // A non-empty objectID longer than one character marks a vehicle known to
                        // the server. Anything else takes the local-only branch.
                        if (!"".equalsIgnoreCase(objectID) && objectID.trim().length() > 1) {

                            if (networkCheck.isNetworkAvailable(UpdateVehicleActivity.this)) {

                                {

                                    // Each confirmed online delete creates a fresh progress dialog
                                    // and stores it in the shared field, so the response handlers
                                    // dismiss this one.
                                    customProgressDialog = new CustomProgressDialog(UpdateVehicleActivity.this, "deleting vehicle");

                                    customProgressDialog.show();
                                }

                                // Local data is removed only after the server answers with code 0,
                                // inside the response listener.
                                deleteMyVehicle();
                            } else {

                                // offline: keep the rows but mark them deleted ("yes") for a later sync
                                DBHelper dbHelper = new DBHelper(
                                        UpdateVehicleActivity.this);

                                Log.e("update vehicle ", "333 RealVehicleName is " + intent.getStringExtra("RealVehicleName"));
                                // The vehicle row is rewritten with the form's current values and
                                // "yes" in the flag that the offline update writes as "no". The
                                // purchase date is converted back to yyyy-MM-dd first.
                                dbHelper.insertMyVehicle(
                                        constants.getUserEmail(),
                                        objectID,
                                        manuAutoTV.getText().toString(),
                                        realVehicleName.trim(),
                                        vehicleType,
                                        convertDateToYearFirst(purchaseYearET.getText().toString()),
                                        registrationET.getText().toString(),
                                        frontTpressure,
                                        backTpressure,
                                        addedTime,
                                        isSaved,
                                        "yes",
                                        updateChassisnNumberET.getText()
                                                .toString().trim(),
                                        customerCareNumber);

                                // Only rows still flagged "no" (not yet marked deleted) are
                                // rewritten with "yes", and their alarms cancelled. The lookups
                                // key on realVehicleName, including any "_" suffix.
                                ArrayList<ReminderObjects> reminderObjectses = dbHelper
                                        .getRemindersForVehicle(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                for (int i = 0; i < reminderObjectses.size(); i++) {
                                    dbHelper.insertReminder(
                                            reminderObjectses.get(i).getRemID(),
                                            constants.getUserEmail(),
                                            reminderObjectses.get(i)
                                                    .getVehicleName(),
                                            reminderObjectses.get(i)
                                                    .getVehicleID(),
                                            reminderObjectses.get(i)
                                                    .getRemDesc(),
                                            reminderObjectses.get(i)
                                                    .getRemDueDate(),
                                            reminderObjectses.get(i)
                                                    .getIsSaved(), "yes",
                                            reminderObjectses.get(i)
                                                    .getServerRemID());
                                    // A new AlarmHandlingClass per reminder cancels the alarm by
                                    // reminder id and vehicle name, so a reminder marked deleted
                                    // no longer fires.
                                    new AlarmHandlingClass(UpdateVehicleActivity.this).cancelAlarm(
                                            reminderObjectses.get(i).getRemID(),
                                            reminderObjectses.get(i).getVehicleName());
                                }

                                ArrayList<NotesObjects> notesObjectses = dbHelper
                                        .getNotesForVehicle(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                for (int i = 0; i < notesObjectses.size(); i++) {
                                    // Notes are rewritten with their own id and the "yes" flag.
                                    // Unlike reminders, they have no alarm to cancel.
                                    dbHelper.insertVehicleNotes(
                                            constants.getUserEmail(),
                                            notesObjectses.get(i)
                                                    .getVehicleName(),
                                            notesObjectses.get(i)
                                                    .getVehicleID(),
                                            notesObjectses.get(i)
                                                    .getNotesDesc(),
                                            notesObjectses.get(i)
                                                    .getNotesDateTime(),
                                            notesObjectses.get(i).getNotesID(),
                                            notesObjectses.get(i).getIsSaved(),
                                            "yes");
                                }

                                ArrayList<InsuranceExpense> insurancelist = dbHelper
                                        .getInsuranceExpense(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                // This loop stores into the activity's fields (manufacturer,
                                // vehicleName, insuranceObjectID and the rest), so afterwards they
                                // hold the last insurance entry. The fuel, service and
                                // other-expense loops use locals instead.
                                for (int i = 0; i < insurancelist.size(); i++) {

                                    InsuranceExpense insuranceExpense = insurancelist
                                            .get(i);

                                    manufacturer = insuranceExpense
                                            .getManufacturer();
                                    vehicleName = insuranceExpense
                                            .getVehicleName();
                                    expenseType = insuranceExpense
                                            .getExpenseType();
                                    insuranceAmount = insuranceExpense
                                            .getInsuranceAmount();
                                    insuranceDate = insuranceExpense
                                            .getInsuranceDate();
                                    insurancePurchaseDate = insuranceExpense
                                            .getInsurancePurchaseDate();
                                    insuranceCompName = insuranceExpense
                                            .getInsuranceCompName();
                                    insuranceObjectID = insuranceExpense
                                            .getObjectID();
                                    registrationNumber = insuranceExpense
                                            .getRegistrationNumber();
                                    filePath = insuranceExpense.getFilePath();

                                    String expenseAddedTime = insuranceExpense.getAddedTime();

                                    Log.d("FROM UPDATE VEHICLE INSURANCE FOR",
                                            "USERNAME :"
                                                    + constants.getUserEmail());

                                    dbHelper.insertMyInsuranceExpense(
                                            constants.getUserEmail(),
                                            insuranceObjectID, expenseType,
                                            insuranceAmount,
                                            insuranceCompName, insuranceDate,
                                            vehicleName, manufacturer,
                                            registrationNumber,
                                            insurancePurchaseDate, insuranceExpense.getIsSaved(), "yes",
                                            filePath, expenseAddedTime,
                                            insuranceExpense.getVehicleId());

                                }

                                ArrayList<FuelExpense> fuelList = dbHelper
                                        .getFuelExpense(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                // Locals here shadow the same-named fields, so the values set by
                                // the insurance loop stay untouched. Each row keeps its own saved
                                // flag; only the deletion flag becomes "yes".
                                for (int i = 0; i < fuelList.size(); i++) {

                                    FuelExpense fuelExpense = fuelList.get(i);

                                    String fuelObjectID = fuelExpense
                                            .getObjectID();
                                    String expenseType = fuelExpense
                                            .getExpenseType();
                                    String fuelAmount = fuelExpense
                                            .getFuelAmount();
                                    String fuelDate = fuelExpense.getFuelDate();
                                    String fuelType = fuelExpense.getFuelType();
                                    String fuelOdometerReading = fuelExpense
                                            .getFuelOdometerReading();
                                    String fuelQuantity = fuelExpense
                                            .getFuelQuantity();
                                    String finalVehicleName = fuelExpense
                                            .getVehicleName();
                                    String manufacturer = fuelExpense
                                            .getManufacturer();
                                    String registrationNumber = fuelExpense
                                            .getRegistrationNumber();
                                    String isSaved = fuelExpense.getIsSaved();
                                    String filePath = fuelExpense.getFilePath();
                                    String remark = fuelExpense.getRemarks();

                                    String addedTime = fuelExpense.getAddedTime();

                                    String isFullTank = fuelExpense
                                            .getIsFullTank();

                                    dbHelper.insertMyFuelExpense(
                                            constants.getUserEmail(),
                                            fuelObjectID, expenseType,
                                            fuelAmount, fuelDate, fuelType,
                                            fuelOdometerReading, fuelQuantity,
                                            finalVehicleName, manufacturer,
                                            registrationNumber, isSaved, "yes",
                                            filePath, remark, addedTime,
                                            isFullTank,
                                            fuelExpense.getVehicleId());

                                }

                                ArrayList<ServiceExpense> serviceList = dbHelper
                                        .getServiceExpense(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                // Same rewrite for service expenses, keeping each row's saved
                                // flag, file path and vehicle id.
                                for (int i = 0; i < serviceList.size(); i++) {

                                    ServiceExpense serviceExpense = serviceList
                                            .get(i);

                                    String serviceObjectID = serviceExpense
                                            .getObjectID();
                                    String expenseType = serviceExpense
                                            .getExpenseType();
                                    String serviceAmount = serviceExpense
                                            .getServiceAmount();
                                    String serviceDate = serviceExpense
                                            .getServiceDate();
                                    String placeName = serviceExpense
                                            .getPlaceName();
                                    String serviceOdometerReading = serviceExpense
                                            .getServiceOdometerReading();
                                    String remarks = serviceExpense.getRemarks();
                                    String finalVehicleName = serviceExpense
                                            .getVehicleName();
                                    String manufacturer = serviceExpense
                                            .getManufacturer();
                                    String registrationNumber = serviceExpense
                                            .getRegistrationNumber();
                                    String isSaved = serviceExpense.getIsSaved();
                                    String filePath = serviceExpense
                                            .getFilePath();

                                    String addedTime = serviceExpense
                                            .getAddedTime();

                                    dbHelper.insertMyServiceExpense(
                                            constants.getUserEmail(),
                                            serviceObjectID, expenseType,
                                            serviceAmount, serviceDate,
                                            placeName, serviceOdometerReading,
                                            remarks, finalVehicleName,
                                            manufacturer, registrationNumber,
                                            isSaved, "yes", filePath, addedTime, serviceExpense.getVehicleId());

                                }

                                ArrayList<OtherExpense> otherList = dbHelper
                                        .getOtherExpense(
                                                constants.getUserEmail(),
                                                realVehicleName, "no");

                                for (int i = 0; i < otherList.size(); i++) {

                                    OtherExpense otherExpense = otherList.get(i);

                                    // This local hides the objectID field only inside the loop, so
                                    // deleteAllVehicleDocs below still receives the vehicle's id.
                                    String objectID = otherExpense.getObjectID();
                                    String expenseType = otherExpense
                                            .getExpenseType();
                                    String expenseAmount = otherExpense
                                            .getServiceAmount();
                                    String expenseDate = otherExpense
                                            .getServiceDate();
                                    String remarks = otherExpense.getRemarks();
                                    String vehicleName = otherExpense
                                            .getVehicleName();
                                    String manufacturer = otherExpense
                                            .getManufacturer();
                                    String registrationNumber = otherExpense
                                            .getRegistrationNumber();
                                    String isSaved = otherExpense.getIsSaved();
                                    String filePath = otherExpense.getFilePath();

                                    String addedTime = otherExpense
                                            .getAddedTime();

                                    dbHelper.insertMyOtherExpense(
                                            constants.getUserEmail(),
                                            objectID, expenseType,
                                            expenseAmount, expenseDate,
                                            remarks, vehicleName, manufacturer,
                                            registrationNumber, isSaved, "yes",
                                            filePath, addedTime, otherExpense.getVehicleId());
                                }

                                // Documents are removed now rather than flagged. Each file that
                                // exists at its stored path is deleted, and then
                                // deleteAllVehicleDocs drops the rows.
                                vehicleDocsList = dbHelper.getOneVehicleDocs(
                                        constants.getUserEmail(),
                                        realVehicleName);

                                Log.e("deleteMyVehicle",
                                        "1 delete vehicleDocsList size is : "
                                                + vehicleDocsList.size());

                                for (int i = 0; i < vehicleDocsList.size(); i++) {

                                    vehicleDoc = vehicleDocsList.get(i);

                                    Log.d("From deleteMyVehicle", "1 DocPath: "
                                            + vehicleDoc.getDocURLorPath());

                                    File imgFile = new File(vehicleDoc.getDocURLorPath());

                                    Log.i("imgFile.getAbsolutePath()",
                                            "deleteMyVehicle, 1 imgFile.getAbsolutePath(): "
                                                    + imgFile.getAbsolutePath());

                                    Log.i("imgFile.exists()",
                                            "deleteMyVehicle, 1 imgFile.exists(): "
                                                    + imgFile.exists());

                                    if (imgFile.exists()) {
                                        imgFile.delete();
                                    }

                                }

                                dbHelper.deleteAllVehicleDocs(
                                        constants.getUserEmail(),
                                        objectID, realVehicleName);

                                dialog.dismiss();

                                startIntent();
                            }

                            // Runs after both branches. In the online case it closes the
                            // confirmation while the request is in flight; after the offline
                            // branch the dialog has already been dismissed.
                            dialog.dismiss();

                        } else {

                            // vehicle never reached the server: remove everything locally
                            DBHelper dbHelper = new DBHelper(UpdateVehicleActivity.this);

                            // The vehicle row is matched by objectID together with addedTime.
                            dbHelper.deleteMyVehicle(constants.getUserEmail(),
                                    objectID, addedTime);

                            vehicleDocsList = dbHelper.getOneVehicleDocs(constants.getUserEmail(),
                                    realVehicleName);

                            Log.e("deleteMyVehicle from else",
                                    "1 delete vehicleDocsList size is : " + vehicleDocsList.size());

                            for (int i = 0; i < vehicleDocsList.size(); i++) {

                                vehicleDoc = vehicleDocsList.get(i);

                                Log.d("From else deleteMyVehicle", "1 DocPath: "
                                        + vehicleDoc.getDocURLorPath());

                                File imgFile = new File(vehicleDoc.getDocURLorPath());

                                Log.i("imgFile.getAbsolutePath()", "deleteMyVehicle else, 1 imgFile.getAbsolutePath(): "
                                        + imgFile.getAbsolutePath());

                                Log.i("imgFile.exists()",
                                        "deleteMyVehicle else, 1 imgFile.exists(): "
                                                + imgFile.exists());

                                if (imgFile.exists()) {
                                    imgFile.delete();
                                }

                            }

                            dbHelper.deleteAllVehicleDocs(
                                    constants.getUserEmail(), objectID,
                                    realVehicleName);

                            Log.e("From UpdateVehicle",
                                    "registration number for deleting vehicle insurance : "
                                            + registrationNumber);


                            // the reminders' alarms go with their rows
                            ArrayList<ReminderObjects> reminders = dbHelper.getRemindersForVehicle(
                                    constants.getUserEmail(), realVehicleName, "no");
                            for (int i = 0; i < reminders.size(); i++) {
                                new AlarmHandlingClass(UpdateVehicleActivity.this).cancelAlarm(
                                        reminders.get(i).getRemID(), reminders.get(i).getVehicleName());
                            }

                            // Alarms are cancelled before the reminder rows are deleted, because
                            // the lookup above reads those rows.
                            dbHelper.deleteReminderForVehicles(constants.getUserEmail(),
                                    realVehicleName);

                            dbHelper.deleteNoteForVehicle(constants.getUserEmail(), realVehicleName);

                            // Each expense table is cleared by user and realVehicleName, the same
                            // key used for the reminders and notes above.
                            dbHelper.deleteMyVehicleFuelExpense(constants
                                    .getUserEmail(), realVehicleName);
                            dbHelper.deleteMyVehicleServiceExpense(constants
                                    .getUserEmail(), realVehicleName);
                            dbHelper.deleteMyVehicleInsurance(constants.getUserEmail(),
                                    realVehicleName);
                            dbHelper.deleteMyVehicleOtherExpense(constants.getUserEmail(),
                                    realVehicleName);

                            dialog.dismiss();

                            startIntent();

                        }

                    }
                });

                // No keeps the vehicle and only closes the confirmation.
                deleteVehNoBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;

        }

    }

    /**
     * Swaps the order of the fields: yyyy-MM-dd text becomes dd-MM-yyyy. When parsing fails, the
     * stack trace is printed, myDate stays null, and the format call throws.
     */
    private String convertDateToDateFirst(String yearFirst) {
        SimpleDateFormat yearFirstFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFirstFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date myDate = null;
        try {
            myDate = yearFirstFormat.parse(yearFirst);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFirstFormat.format(myDate);
    }

    /** Converts the field's "dd-MM-yyyy" into the stored "yyyy-MM-dd"; text that doesn't parse stays as it is. */
    private String convertDateToYearFirst(String dateFirst) {
        try {
            // Same two patterns as convertDateToDateFirst, in reverse. SimpleDateFormat is lenient
            // by default, so day 32 of month 01 rolls over to day 01 of month 02 instead of
            // failing.
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(dateFirst));
        } catch (ParseException e) {
            return dateFirst;
        }
    }

    /**
     * Returns the incoming Intent with result code 111 and finishes. Every completed save, delete
     * or cancel leaves the screen through here.
     */
    @SuppressWarnings("deprecation")
    private void startIntent() {

        Log.e(TAG, "11 startIntent startIntent startIntent");

        UpdateVehicleActivity.this.setResult(111, getIntent());
        UpdateVehicleActivity.this.finish();
    }

    /**
     * Offline save. All six fields must be filled and both pressures must be whole numbers from 1
     * to 99. Only then is the local row rewritten and the screen left.
     */
    private void insertInToDB() {

        if (manuAutoTV.getText().toString().trim().length() != 0
                && vehicleNameAutoTV.getText().toString().trim().length() != 0
                && purchaseYearET.getText().toString().trim().length() != 0
                && frontPressureET.getText().toString().trim().length() != 0
                && rearPressureET.getText().toString().trim().length() != 0
                && registrationET.getText().toString().trim().length() != 0) {

            frontTpressure = frontPressureET.getText().toString().trim();
            backTpressure = rearPressureET.getText().toString().trim();

            // The pressures must be plain integers. Non-numeric text throws NumberFormatException
            // from parseInt, and nothing here catches it.
            int fp = Integer.parseInt(frontTpressure);
            int rp = Integer.parseInt(backTpressure);

            Log.e("for tyre pressure", "fp is : " + fp + " rp is : " + rp);

            // Example: front "32" and rear "36" pass. "0" or "100" in either field gives the
            // tyre-pressure toast.
            if (fp > 0 && fp < 100 && rp > 0 && rp < 100) {

                if (frontTpressure.length() >= 1
                        && backTpressure.length() >= 1) {

                    Log.i("finalVehicleName", "finalVehicleName: " + finalVehicleName);
                    Log.i("realVehicleName", "realVehicleName: " + realVehicleName);

                    // finalVehicleName is only filled in here. The row itself is written with
                    // realVehicleName.trim().
                    if ("".equals(finalVehicleName)) {
                        finalVehicleName = realVehicleName;
                    }

                    Log.i("finalVehicleName", "finalVehicleName: " + finalVehicleName);
                    Log.i("addedTime", "addedTime: " + addedTime);
                    Log.i("objectID", "objectID: " + objectID);

                    Log.e("update vehicle ", "222 RealVehicleName is " + intent.getStringExtra("RealVehicleName"));
                    // The chassis number is trimmed and the purchase date converted back to
                    // yyyy-MM-dd before the row is written. objectID, addedTime and
                    // customerCareNumber go in unchanged from the Intent.
                    dbHelper.insertMyVehicle(constants.getUserEmail(), objectID,
                            manuAutoTV.getText().toString(), realVehicleName.trim(),
                            vehicleType, convertDateToYearFirst(purchaseYearET.getText().toString()),
                            registrationET.getText().toString(), frontTpressure,
                            backTpressure, addedTime, "false", "no",
                            updateChassisnNumberET.getText().toString().trim(), customerCareNumber);

                    // Leaves the screen without a toast, unlike the online save.
                    startIntent();
                } else {
                    Toast.makeText(
                            UpdateVehicleActivity.this,
                            "Please enter valid details for tyre pressure",
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(UpdateVehicleActivity.this,
                        "Please enter valid details for tyre pressure",
                        Toast.LENGTH_SHORT).show();
            }

        } else {

            Toast.makeText(UpdateVehicleActivity.this,
                    "Please fill all the required fields", Toast.LENGTH_SHORT)
                    .show();

        }

    }

    /**
     * Online save. It runs the same checks as insertInToDB, builds the request JSON with
     * JSONParser, and posts it through a Volley queue created for this call. The screen stays open
     * until a response with code 0 arrives.
     */
    @SuppressLint("LongLogTag")
    private void updateMyVehicle() {

        Log.d(TAG, "..............updateMyVehicle()..........");

        if (manuAutoTV.getText().toString().trim().length() != 0
                && vehicleNameAutoTV.getText().toString().trim().length() != 0
                && purchaseYearET.getText().toString().trim().length() != 0
                && frontPressureET.getText().toString().trim().length() != 0
                && rearPressureET.getText().toString().trim().length() != 0
                && registrationET.getText().toString().trim().length() != 0) {

            frontTpressure = frontPressureET.getText().toString().trim();
            backTpressure = rearPressureET.getText().toString().trim();

            int fp = Integer.parseInt(frontTpressure);
            int rp = Integer.parseInt(backTpressure);

            Log.e("updateMyVehicle()", "fp is : " + fp + " rp is : " + rp);

            // Same 1 to 99 range as the offline save. The failure toasts here come from string
            // resources.
            if (fp > 0 && fp < 100 && rp > 0 && rp < 100) {

                Log.d("updateMyVehicle()", "if condition working for tyre............");

                if (frontTpressure.length() >= 1
                        && backTpressure.length() >= 1) {

                    Log.i("updateMyVehicle()", "finalVehicleName: " + finalVehicleName);
                    Log.i("updateMyVehicle()", "realVehicleName: " + realVehicleName);

                    if ("".equals(finalVehicleName)) {
                        finalVehicleName = realVehicleName;
                    }

                    Log.i("updateMyVehicle()", "finalVehicleName: " + finalVehicleName);

                    Log.e("updateMyVehicle()", "000 RealVehicleName is : " + intent.getStringExtra("RealVehicleName"));

                    // Volley delivers both listeners on the main thread, so they can touch views
                    // and show toasts directly.
                    RequestQueue requestQueue = Volley.newRequestQueue(this);

                    final JSONParser jsonParser = new JSONParser(this);
                    JSONObject jsonObject;
                    // The arguments are positional: id, chassis, manufacturer, name, purchase
                    // date, registration, front, rear, added time. The name sent is
                    // finalVehicleName, while the offline path stores realVehicleName.trim().
                    jsonObject = jsonParser.createJSONForUpdateVehicle(objectID, updateChassisnNumberET.getText().toString().trim(),
                            manuAutoTV.getText().toString().trim(),
                            finalVehicleName,
                            convertDateToYearFirst(purchaseYearET.getText().toString().trim()),
                            registrationET.getText().toString().trim(),
                            frontTpressure, backTpressure, addedTime);
                    Log.d("updateMyVehicle", "updateMyVehicle, jsonobject: " + jsonObject.toString());
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://backend.example/updateVehicle", jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (customProgressDialog != null && customProgressDialog.isShowing())
                                customProgressDialog.dismiss();

                            Log.d("updateMyVehicle", "json response is: " + response.toString());

                            // The parser yields a code at index 0 and a message at index 1. A null
                            // result gets the generic error toast below.
                            String[] jsonResponse = jsonParser.readJSONResponseForUpdateVehicle(response, addedTime);

                            if (jsonResponse != null) {
                                Log.d("updateMyVehicle", "code is: " + jsonResponse[0]);
                                Log.d("updateMyVehicle", "message is: " + jsonResponse[1]);

                                // Code 0 is success. Any other code keeps the screen open and
                                // shows the server's message. A non-numeric code throws
                                // NumberFormatException from parseInt.
                                if (jsonResponse != null && Integer.parseInt(jsonResponse[0]) == 0) {
                                    Toast.makeText(UpdateVehicleActivity.this, "Your vehicle updated successfully.", Toast.LENGTH_SHORT).show();
                                    startIntent();
                                } else {
                                    Toast.makeText(UpdateVehicleActivity.this, "Error while updating vehicle: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(UpdateVehicleActivity.this, "Error while updating vehicle ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (customProgressDialog != null && customProgressDialog.isShowing())
                                customProgressDialog.dismiss();

                            Log.w("updateMyVehicle", "volleyError.getMessage(): " + error.getMessage());

                            error.printStackTrace();

                            // Only an exact TimeoutError gets the timeout string, since the check
                            // compares classes. Every other failure shows the generic server
                            // message.
                            if (error.getClass().equals(TimeoutError.class)) {
                                Toast.makeText(UpdateVehicleActivity.this,
                                        getResources().getString(R.string.timeOutError), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(UpdateVehicleActivity.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    requestQueue.add(jsonObjectRequest);
                }

            } else {
                Toast.makeText(this, getResources().getString(R.string.enterValidTyrePressure),
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.enterRequiredFields), Toast.LENGTH_SHORT).show();
        }
        Log.d("From UpdateVehicle Activity", "onPostExecute");

        // Runs right after the request is queued or a validation toast is shown, so the progress
        // dialog is closed before any response arrives. The listeners check isShowing before
        // dismissing it themselves.
        if (customProgressDialog != null && customProgressDialog.isShowing())
            customProgressDialog.dismiss();
    }

    /**
     * Posts the delete for objectID. Local data and files are touched only after a success code
     * comes back.
     */
    @SuppressLint("LongLogTag")
    private void deleteMyVehicle() {

        Log.e("DeleteVehicle", "doInBackground, objectID is: " + objectID);

        Log.e("deleteMyVehicle", " DeleteVehicle in doInBackground()");

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        final JSONParser jsonParser = new JSONParser(this);
        JSONObject jsonObject;
        jsonObject = jsonParser.createJSONForDeleteVehicle(objectID);
        Log.d("deleteMyVehicle", "deleteMyVehicle, jsonobject: " + jsonObject.toString());
        // Built the same way as the update request, with the body made from objectID by
        // createJSONForDeleteVehicle.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://backend.example/deleteVehicle", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("deleteMyVehicle", "json response is: " + response.toString());

                // The parser answers a response it cannot read with code 1, never with null.
                String[] jsonResponse = jsonParser.readJSONResponseForDeleteVehicle(response, objectID, addedTime);

                Log.d("deleteMyVehicle", "code is: " + jsonResponse[0]);
                Log.d("deleteMyVehicle", "message is: " + jsonResponse[1]);

                // Success needs code 0. Alarms are cancelled first because
                // cancelAlarmsForReminders reads reminder rows that deleteAllVehicleData then
                // deletes.
                if (jsonResponse != null && Integer.parseInt(jsonResponse[0]) == 0) {
                    cancelAlarmsForReminders();
                    deleteAllVehicleData();
                    startIntent();
                } else {
                    // On failure the progress dialog is closed here. On success,
                    // deleteAllVehicleData closes it after the local cleanup.
                    if (customProgressDialog != null && customProgressDialog.isShowing())
                        customProgressDialog.dismiss();
                    Toast.makeText(UpdateVehicleActivity.this, "Error while deleting vehicle: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (customProgressDialog != null && customProgressDialog.isShowing())
                    customProgressDialog.dismiss();

                Log.w("deleteMyVehicle", "volleyError.getMessage(): " + error.getMessage());

                error.printStackTrace();

                // Same split as in the update: an exact TimeoutError gets the timeout string,
                // anything else the generic message. Local data stays as it was.
                if (error.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(UpdateVehicleActivity.this,
                            getResources().getString(R.string.timeOutError), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(UpdateVehicleActivity.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    @SuppressLint("LongLogTag")
    private void cancelAlarmsForReminders() {

        AlarmHandlingClass alarmHandlingClass = new AlarmHandlingClass(UpdateVehicleActivity.this);

        Log.e("deleteMyVehicle", "pppp DeleteVehicle cancelAlarmsForReminders()");

        // The first lookup is by vehicle id, the second by vehicle name. Alarms for reminders
        // found by either key are cancelled.
        ArrayList<ReminderObjects> reminderObjectses = dbHelper.getRemindersForVehicle(constants.getUserEmail(), objectID.trim());

        Log.e("deleteMyVehicle", "pppp DeleteVehicle cancelAlarmsForReminders(), reminderObjectses.size() with delete no: " + reminderObjectses.size());

        if (reminderObjectses != null && reminderObjectses.size() > 0) {

            for (int i = 0; i < reminderObjectses.size(); i++) {

                alarmHandlingClass.cancelAlarm(reminderObjectses.get(i).getRemID(), reminderObjectses.get(i).getVehicleName());

            }
        }

        if (reminderObjectses != null)
            reminderObjectses.clear();

        // The name-based lookup adds the "no" flag, so reminders already marked deleted offline
        // are not matched by name.
        reminderObjectses = dbHelper.getRemindersForVehicle(constants.getUserEmail(), realVehicleName.trim(), "no");

        Log.e("deleteMyVehicle", "DeleteVehicle cancelAlarmsForReminders(), reminderObjectses.size() with delete yes: " + reminderObjectses.size());

        if (reminderObjectses != null && reminderObjectses.size() > 0) {

            for (int i = 0; i < reminderObjectses.size(); i++) {

                alarmHandlingClass.cancelAlarm(reminderObjectses.get(i).getRemID(), reminderObjectses.get(i).getVehicleName());

            }
        }

    }

    /**
     * Tells the user that the chosen date was not accepted. Touching outside does not close it.
     * Back cancels it through the key listener, and the single button cancels it and reopens the
     * date picker.
     */
    @SuppressLint("LongLogTag")
    private void showDateMessageDialog() {

        Log.e("showDateMessageDialog()", "showDateMessageDialog()");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateVehicleActivity.this);
        alertDialog.setMessage(getResources().getString(R.string.dateMessageDialogText));
        alertDialog.setPositiveButton(getResources().getString(R.string.dateMessageDialogLetMechangeButton),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        showDatePickerDialog();
                    }
                });

        // Returning true swallows every key while the dialog is up; Back additionally cancels the
        // dialog.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                }
                return true;
            }
        });

        alertDialog.setCancelable(false);

        Log.d("Dashboard ", "ServiceForDashboard, 999pa getLatLng method calling.........."
                + (dialog != null ? dialog.isShowing() : false));

        // Only one message dialog at a time: a non-null field blocks a second one until
        // showDatePickerDialog resets it.
        if (dialog == null) {

            dialog = alertDialog.create();
            dialog.show();

            // Only a positive button is set, so the negative lookup can come back empty; both
            // lookups are null-checked.
            Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                cancelButton.setTextColor(Color.BLACK);
            }
            Button okayButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (okayButton != null) {
                okayButton.setTextColor(Color.BLACK);
            }
        }
    }

    private void showDatePickerDialog() {

        // Clearing the guard here lets the next rejected date open a new message dialog.
        dialog = null;

        CustomDatePicker customDatePicker = CustomDatePicker.newInstance(-1, -1, -1);
        customDatePicker.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                // The day goes through Constants.checkDigit and the month through
                // Constants.getMonth before they are joined with hyphens. convertDateToYearFirst
                // must be able to parse the result as dd-MM-yyyy, or the raw text is saved
                // unchanged.
                dateString = Constants.checkDigit(selectedDay) + "-" + Constants.getMonth(selectedMonth) + "-" + selectedYear;

                // When Constants.checkForDate returns true, the chosen date is not put in the
                // field and the message dialog asks for another one.
                if (Constants.checkForDate(dateString)) {
                    showDateMessageDialog();
                } else {
                    purchaseYearET.setText(dateString);
                }

            }
        });
        customDatePicker.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * Runs only after the server has confirmed the delete. For each document it deletes the file
     * at the stored path and a same-named file in the Phss folder. It then deletes the document,
     * reminder, note and expense rows by realVehicleName, closes the progress dialog and shows the
     * success toast.
     */
    @SuppressLint("LongLogTag")
    private void deleteAllVehicleData() {

        vehicleDocsList = dbHelper.getOneVehicleDocs(constants.getUserEmail(), realVehicleName);
        Log.e("From UpdateVehicle", "deleteAllVehicleData vehicleDocsList size is : " + vehicleDocsList.size());

        for (int i = 0; i < vehicleDocsList.size(); i++) {

            vehicleDoc = vehicleDocsList.get(i);

            Log.d("From else deleteMyVehicle", "deleteAllVehicleData DocPath: " + vehicleDoc.getDocURLorPath());

            File imgFile = new File(vehicleDoc.getDocURLorPath());

            Log.i("imgFile.getAbsolutePath()",
                    "deleteAllVehicleData imgFile.getAbsolutePath(): "
                            + imgFile.getAbsolutePath());

            Log.i("imgFile.exists()",
                    "deleteAllVehicleData imgFile.exists(): "
                            + imgFile.exists());

            if (imgFile.exists()) {
                imgFile.delete();
            }

            // The second copy is looked up by document name under path, independently of the
            // stored path.
            File storageFile = new File(path + "/" + vehicleDoc.getDocName());
            Log.i("storageFile.exists()",
                    "deleteAllVehicleData storageFile.exists(): "
                            + storageFile.exists());

            if (storageFile.exists()) {
                storageFile.delete();
            }

        }

        // Unlike the offline branch in onClick, the rows are removed here rather than rewritten
        // with a deletion flag.
        dbHelper.deleteAllVehicleDocs(constants.getUserEmail(), objectID, realVehicleName);

        Log.e("From UpdateVehicle", " deleteAllVehicleData registration number for deleting vehicle insurance : "
                        + registrationNumber);

        dbHelper.deleteReminderForVehicles(constants.getUserEmail(),
                realVehicleName);
        dbHelper.deleteNoteForVehicle(constants.getUserEmail(), realVehicleName);
        dbHelper.deleteMyVehicleFuelExpense(constants.getUserEmail(), realVehicleName);
        dbHelper.deleteMyVehicleServiceExpense(constants.getUserEmail(), realVehicleName);
        dbHelper.deleteMyVehicleInsurance(constants.getUserEmail(), realVehicleName);
        dbHelper.deleteMyVehicleOtherExpense(constants.getUserEmail(), realVehicleName);

        if (customProgressDialog != null && customProgressDialog.isShowing())
            customProgressDialog.dismiss();

        Toast.makeText(UpdateVehicleActivity.this, "Your vehicle deleted successfully.", Toast.LENGTH_SHORT).show();

    }

    // rejects surrogate characters (e.g. emoji) and other symbols
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Only the inserted range start..end is checked. One rejected character drops the
            // whole insertion, so pasting "AB★12" inserts nothing. Returning null accepts the text
            // as typed.
            for (int i = start; i < end; i++) {
                // A character outside the Basic Multilingual Plane, such as most emoji, arrives as
                // two surrogate chars, so charAt sees the SURROGATE type.
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE
                        || type == Character.OTHER_SYMBOL) {

                    return "";

                }
            }
            return null;
        }

    };

    /**
     * Asks the runtime to run pending finalizers and a collection before the platform teardown in
     * super.onDestroy(). These are requests that the VM may carry out or not.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        super.onDestroy();

    }

} // Update Vehicle Activity
