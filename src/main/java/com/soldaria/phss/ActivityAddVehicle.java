/*
 * Builds one vehicle from the form, then saves it by one of two paths chosen by network state.
 * onCreate wires the fields and their listeners. addVehicle checks the input and builds a single
 * MyVehicles record. Offline, it writes the row through DBHelper and copies the photo at once.
 * Online, it POSTs JSON from JSONParser and copies the photo only after the server answers with
 * status 0. vehicleType and customerCare are shared state that fillFromModel fills, photoUri is
 * set by onActivityResult and read by savePhoto, and savePhoto must get the exact name the row was
 * stored under.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.adapter.FilterAdapter;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomDatePicker;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * Adds a vehicle: manufacturer and model from the DB's lists, with the model's tyre pressures
 * and the manufacturer's help-line number, purchase date, registration and chassis numbers and
 * an optional photo. The vehicle is stored under "model_addedTime", so every stored name carries
 * the "_" its readers split on. Online it goes to the server, which gives it its id; offline it
 * is kept for the sync.
 */
public class ActivityAddVehicle extends Activity implements OnClickListener {

    /**
     * Request code that lets onActivityResult tell the photo picker's answer apart from any other.
     */
    private static final int PICK_PHOTO = 1;

    AutoCompleteTextView manuAutoTV, modelAutoTV;
    EditText purchaseDateET, registrationET, chassisNumberET, frontPressureET, rearPressureET;
    ImageView photoIV;
    Uri photoUri;

    DBHelper dbHelper;
    Constants constants;
    NetworkCheck networkCheck;
    CustomProgressDialog customProgressDialog;
    /**
     * Both start empty and only fillFromModel sets them; addVehicle reads an empty vehicleType as
     * "model not looked up yet". If the model has no match in the DB, both stay empty and are
     * stored that way.
     */
    String vehicleType = "", customerCare = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is dropped before any content is set, since the platform refuses window
        // features requested after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

        dbHelper = new DBHelper(this);
        constants = new Constants(this);
        networkCheck = new NetworkCheck();

        manuAutoTV = (AutoCompleteTextView) findViewById(R.id.addManufacturer);
        modelAutoTV = (AutoCompleteTextView) findViewById(R.id.addVehicleName);
        purchaseDateET = (EditText) findViewById(R.id.addPurchaseDateET);
        registrationET = (EditText) findViewById(R.id.addRegistrationET);
        chassisNumberET = (EditText) findViewById(R.id.addChassisNumberET);
        frontPressureET = (EditText) findViewById(R.id.addFrontPressure);
        rearPressureET = (EditText) findViewById(R.id.addRearPressure);
        photoIV = (ImageView) findViewById(R.id.addVehiclePhotoIV);

        // The manufacturer suggestions are read from the DB once, when the screen is built, unlike
        // the model list below.
        manuAutoTV.setAdapter(new FilterAdapter(this, R.layout.dropdownlisttextview,
                dbHelper.getManufacturerNames(), "manufacturer"));

        // the models follow the manufacturer typed or picked at the time the field takes focus
        modelAutoTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A new adapter is built each time the field gains focus, so changing the
                    // manufacturer and coming back refreshes the models; a blank manufacturer is
                    // passed to getModelNames as it is.
                    modelAutoTV.setAdapter(new FilterAdapter(ActivityAddVehicle.this,
                            R.layout.dropdownlisttextview,
                            dbHelper.getModelNames(manuAutoTV.getText().toString().trim()), "model"));
                }
            }
        });
        modelAutoTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the placeholder entry of the dropdown must not stay in the field
                if (s.toString().contains("No model found")) {
                    // Clearing the text calls onTextChanged again with an empty string, which no
                    // longer matches, so this does not loop.
                    modelAutoTV.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        modelAutoTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a pick from the list triggers the lookup here; a model typed by hand is
                // looked up later in addVehicle.
                fillFromModel();
            }
        });

        registrationET.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // The whole inserted chunk is tested at once: a pasted "KA 01 AB" is kept, while
                // "KA-01" is dropped entirely rather than losing just its dash.
                return source.toString().matches("[a-zA-Z0-9 ]*") ? source : "";
            }
        }});
        chassisNumberET.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Scans only the inserted range; one surrogate half or one other-symbol character
                // rejects the whole insertion, while returning null keeps the text unchanged.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        }});

        // All four views share this activity's onClick, which dispatches on the view id.
        purchaseDateET.setOnClickListener(this);
        photoIV.setOnClickListener(this);
        findViewById(R.id.addVehicleBtn).setOnClickListener(this);
        findViewById(R.id.cancelAddBtn).setOnClickListener(this);
    }

    /** The model's tyre pressures (bare numbers) and type, and the help-line number they lead to. */
    private void fillFromModel() {
        // Index 0 is the front pressure, 1 the rear and 2 the vehicle type; a null type counts as
        // no match, and then the fields and any earlier values are left as they were.
        String[] tyrePressure = dbHelper.getTyrePressure(modelAutoTV.getText().toString().trim());
        if (tyrePressure[2] != null) {
            frontPressureET.setText(tyrePressure[0]);
            rearPressureET.setText(tyrePressure[1]);
            vehicleType = tyrePressure[2];
            // The help-line number depends on both the manufacturer and the vehicle type, so it is
            // looked up only once the type is known.
            customerCare = dbHelper.getHelpLineNumber(manuAutoTV.getText().toString().trim(), vehicleType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPurchaseDateET:
                showDatePickerDialog();
                break;
            case R.id.addVehicleBtn:
                addVehicle();
                break;
            case R.id.cancelAddBtn:
                finish();
                break;
            case R.id.addVehiclePhotoIV:
                // Any app that supplies images may answer; its result comes back to
                // onActivityResult under PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a content Uri is kept; cancelling leaves any earlier photo
        // in place.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            // The Uri is only remembered and shown here; nothing is copied until the vehicle is
            // saved.
            photoIV.setImageURI(photoUri);
        }
    }

    private void showDatePickerDialog() {
        // Shown as a fragment under the tag given at show(); the date is delivered to the listener
        // set below.
        CustomDatePicker customDatePicker = CustomDatePicker.newInstance(-1, -1, -1);
        customDatePicker.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // For example, day 5 becomes "05" through checkDigit; month is the picker's
                // zero-based index, turned into text by getMonth.
                String dateString = Constants.checkDigit(day) + "-" + Constants.getMonth(month) + "-" + year;
                // When checkForDate returns true the day is refused: the message dialog opens and
                // the field keeps its old value.
                if (Constants.checkForDate(dateString)) {
                    showDateMessageDialog();
                } else {
                    purchaseDateET.setText(dateString);
                }
            }
        });
        customDatePicker.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    private void showDateMessageDialog() {
        // Not cancelable, so the button is the only way out of this dialog, and it reopens the
        // picker; the loop ends once an accepted day is picked.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.dateMessageDialogText))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.dateMessageDialogLetMechangeButton),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                showDatePickerDialog();
                            }
                        }).show();
    }

    private void addVehicle() {
        String manufacturer = manuAutoTV.getText().toString().trim();
        String model = modelAutoTV.getText().toString().trim();
        String frontPressure = frontPressureET.getText().toString().trim();
        String rearPressure = rearPressureET.getText().toString().trim();
        // Every field except the chassis number and the photo must be non-blank after trimming.
        if (manufacturer.length() == 0 || model.length() == 0
                || purchaseDateET.getText().toString().trim().length() == 0
                || frontPressure.length() == 0 || rearPressure.length() == 0
                || registrationET.getText().toString().trim().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.enterRequiredFields), Toast.LENGTH_SHORT).show();
            return;
        }
        // Pressures must be whole numbers from 1 to 99: 32 passes, while 0 and 100 are refused.
        int fp = Integer.parseInt(frontPressure);
        int rp = Integer.parseInt(rearPressure);
        if (!(fp > 0 && fp < 100 && rp > 0 && rp < 100)) {
            Toast.makeText(this, getResources().getString(R.string.enterValidTyrePressure), Toast.LENGTH_SHORT).show();
            return;
        }
        // A model typed by hand never fired the item click, so the lookup is done now, and only
        // while vehicleType is still empty.
        if ("".equals(vehicleType)) {
            fillFromModel();
        }
        // The same timestamp string goes into the name and into the addedTime field, so both point
        // to the one record.
        String addedTime = String.valueOf(System.currentTimeMillis());
        final String vehicleName = model + "_" + addedTime;
        // The server id is passed empty because the server assigns it; the offline insert below
        // passes the same "false" and "no" values.
        MyVehicles vehicle = new MyVehicles(constants.getUserEmail(), "", vehicleName, manufacturer,
                vehicleType, purchaseDateYearFirst(), frontPressure, rearPressure,
                registrationET.getText().toString().trim(), addedTime, "false", "no",
                chassisNumberET.getText().toString().trim(), customerCare);

        // This path shows no progress dialog and no toast; the screen closes as soon as the row
        // and photo are written.
        if (!networkCheck.isNetworkAvailable(this)) {
            // offline: kept unsaved, with no server id, for ServiceToSync to send later
            dbHelper.insertMyVehicle(vehicle.getUser(), "", manufacturer, vehicleName, vehicleType,
                    vehicle.getPurchaseYear(), vehicle.getRegistrationNumber(), frontPressure, rearPressure,
                    addedTime, "false", "no", vehicle.getChassisNumber(), customerCare);
            savePhoto(vehicleName);
            finish();
            return;
        }
        // The dialog stays up until one of the two Volley listeners dismisses it.
        customProgressDialog = new CustomProgressDialog(this, "Adding vehicle");
        customProgressDialog.show();
        final JSONParser jsonParser = new JSONParser(this);
        // A new request queue is built per call; the body comes from the same parser that later
        // reads the answer.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST,
                "http://server.example/addVehicle", jsonParser.createJSONForAddVehicle(vehicle),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        customProgressDialog.dismiss();
                        // the parser keeps the vehicle as saved, under the server's id
                        String[] jsonResponse = jsonParser.readJSONResponseForAddVehicle(response);
                        // Element 0 is the status, where 0 means success, and element 1 is the
                        // message shown on failure; on failure the screen stays open with the form
                        // filled, so the user can retry.
                        if (Integer.parseInt(jsonResponse[0]) == 0) {
                            // The photo is copied only after success, so a failed add leaves no
                            // image file or image row behind.
                            savePhoto(vehicleName);
                            Toast.makeText(ActivityAddVehicle.this, "Your vehicle added successfully.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ActivityAddVehicle.this, "Error while adding vehicle: " + jsonResponse[1], Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                        error.printStackTrace();
                        // A timeout gets its own message from resources and every other Volley
                        // error gets a generic one; the class test is exact equality, so
                        // subclasses take the generic text.
                        Toast.makeText(ActivityAddVehicle.this, error.getClass().equals(TimeoutError.class)
                                ? getResources().getString(R.string.timeOutError) : "Server Error. Try again",
                                Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /** Copies the picked photo, if any, to the path the vehicle's tiles and page look for. */
    private void savePhoto(String vehicleName) {
        // With no photo picked, no file is written and no image row is added.
        if (photoUri == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phss");
        // The file is named after the stored vehicle name plus "_vehicleImg.jpg", so the name
        // passed in must match the one the row was saved under.
        File photo = new File(dir, vehicleName + "_vehicleImg.jpg");
        try {
            // Called on every save; when the folder already exists it just returns false.
            dir.mkdirs();
            InputStream in = getContentResolver().openInputStream(photoUri);
            OutputStream out = new FileOutputStream(photo);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            // The image row is written only after the copy completes; any exception before it
            // skips the row and is only logged, while the vehicle itself stays saved.
            dbHelper.insertUserVehicleImage(constants.getUserEmail(), vehicleName, photo.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The field shows "dd-MM-yyyy"; the vehicle keeps its purchase date as "yyyy-MM-dd". */
    private String purchaseDateYearFirst() {
        try {
            // Re-formats the day-month-year text of the field; if it does not parse in that
            // pattern, the field text is returned unchanged and stored in the field's own form.
            return new SimpleDateFormat("yyyy-MM-dd").format(
                    new SimpleDateFormat("dd-MM-yyyy").parse(purchaseDateET.getText().toString().trim()));
        } catch (ParseException e) {
            return purchaseDateET.getText().toString().trim();
        }
    }
}
