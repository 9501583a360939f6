/*
 * Handles both adding and editing an expense, with shared fields holding the state between steps.
 * onCreate wires the form, and for an edit, load reads the row from its type's table into the
 * fields and keeps its key in oldType, oldVehicleName and addedTime. save and delete both write
 * the row locally through store first, then send posts to the server when online. Each Volley
 * answer arrives after finishWithUpdate has already closed the screen, so the listeners touch only
 * DBHelper and JSONParser. objectID picks the path: with a server id, save updates and delete asks
 * the server first; otherwise save adds and delete removes the row locally.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.service.ServiceToSync;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FuelExpense;
import com.soldaria.phss.util.ImageReducer;
import com.soldaria.phss.util.InsuranceExpense;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.OtherExpense;
import com.soldaria.phss.util.ServiceExpense;
import com.soldaria.puncture.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds a fuel, service, insurance or other expense of one of the user's vehicles, or, opened with
 * key "expenseTable" and the row's vehicleName, addedTime and expenseType, edits or deletes it.
 * The expense is stored, then sent to the server, whose answer keeps it as saved under the
 * server's id; offline, ServiceToSync sends it later. After a save or a delete it returns result 7
 * with updateData true, which NewExpenseTable reloads on.
 */
public class AddVehicleExpense extends Activity {

    private static final String TAG = "AddVehicleExpense";
    /**
     * Request code for the receipt picker, checked in onActivityResult.
     */
    private static final int PICK_RECEIPT = 1;
    /**
     * These must equal the entries of R.array.expenseTypes, because the spinner's text is compared
     * with them and load finds positions by indexOf. Their first words form the server paths, e.g.
     * addFuelExpense or deleteServiceExpense.
     */
    static final String FUEL = "Fuel", SERVICE = "Service & Maintenance", INSURANCE = "Insurance", OTHER = "Other";

    DBHelper dbHelper;
    JSONParser jsonParser;
    String user;
    /**
     * Entry i of this list is item i of vehicleSpinner, which is how store, save and delete turn
     * the selection into a vehicle.
     */
    ArrayList<MyVehicles> vehicles;
    Spinner expenseTypeSpinner, vehicleSpinner, fuelTypeSpinner;
    EditText amountET, dateET, quantityET, odometerET, placeNameET, expiryDateET, remarksET;
    AutoCompleteTextView insuranceCompanyET;
    CheckBox fullTankCB;
    LinearLayout fuelLayout, insuranceLayout;
    Button viewReceiptBtn, deleteBtn;
    /** Row key of the edited expense (null until a new one is saved), its type and vehicle. */
    String addedTime, oldType, oldVehicleName;
    /**
     * Empty means no server id yet and no receipt; load turns null values from the row into empty
     * ones, so later checks and store never see null.
     */
    String objectID = "", filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle_expense);
        dbHelper = new DBHelper(this);
        jsonParser = new JSONParser(getApplicationContext());
        user = new Constants(this).getUserEmail();

        expenseTypeSpinner = (Spinner) findViewById(R.id.expenseTypeSpinner);
        vehicleSpinner = (Spinner) findViewById(R.id.vehicleSpinner);
        fuelTypeSpinner = (Spinner) findViewById(R.id.fuelTypeSpinner);
        amountET = (EditText) findViewById(R.id.amountET);
        dateET = (EditText) findViewById(R.id.dateET);
        quantityET = (EditText) findViewById(R.id.quantityET);
        odometerET = (EditText) findViewById(R.id.odometerET);
        placeNameET = (EditText) findViewById(R.id.placeNameET);
        insuranceCompanyET = (AutoCompleteTextView) findViewById(R.id.insuranceCompanyET);
        expiryDateET = (EditText) findViewById(R.id.expiryDateET);
        remarksET = (EditText) findViewById(R.id.remarksET);
        fullTankCB = (CheckBox) findViewById(R.id.fullTankCB);
        fuelLayout = (LinearLayout) findViewById(R.id.fuelLayout);
        insuranceLayout = (LinearLayout) findViewById(R.id.insuranceLayout);
        viewReceiptBtn = (Button) findViewById(R.id.viewReceiptBtn);
        deleteBtn = (Button) findViewById(R.id.deleteBtn);

        // Vehicle names are stored whole ("Swift_2"); the part before "_" is shown.
        vehicles = dbHelper.getMyVehicles(user, "no");
        ArrayList<String> vehicleNames = new ArrayList<>();
        for (MyVehicles vehicle : vehicles) {
            // For example, a vehicle stored as "Swift_2" with registration "AB 12" is shown as
            // "Swift (AB 12)".
            vehicleNames.add(vehicle.getVehicleName().split("_")[0] + " (" + vehicle.getRegistrationNumber() + ")");
        }
        ArrayAdapter<String> vehicleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vehicleNames);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(vehicleAdapter);
        // The list only suggests names; any company name can still be typed.
        insuranceCompanyET.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, dbHelper.getInsuranceCompanyNames()));

        expenseTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the spinner's first selection and for setSelection in load, so
                // the visible fields follow the current type.
                showFieldsFor(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true: the expense date must pass the date check, while the expiry date below may
                // be any day.
                pickDate(dateET, true);
            }
        });
        expiryDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(expiryDateET, false);
            }
        });
        findViewById(R.id.receiptBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_RECEIPT);
            }
        });
        viewReceiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceipt();
            }
        });
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before deleting; Cancel only closes the dialog.
                new AlertDialog.Builder(AddVehicleExpense.this)
                        .setMessage("Delete this expense?")
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });

        Intent intent = getIntent();
        // The key is matched case-insensitively; a missing key gives null, which takes the add
        // path.
        if ("expenseTable".equalsIgnoreCase(intent.getStringExtra("key"))) {
            setTitle("Edit Expense");
            // Each type has its own table and server path: an expense keeps its type.
            expenseTypeSpinner.setEnabled(false);
            load(intent.getStringExtra("expenseType"), intent.getStringExtra("vehicleName"), intent.getStringExtra("addedTime"));
        } else {
            setTitle("Add Expense");
            // A new expense starts dated today, in the same dd-MM-yyyy form the picker writes.
            dateET.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        }
    }

    private void showFieldsFor(String type) {
        // Fuel shows its fuel fields and the odometer; Service shows the odometer and the place;
        // Insurance shows its own layout and hides remarks; Other keeps only the common fields and
        // remarks.
        fuelLayout.setVisibility(FUEL.equals(type) ? View.VISIBLE : View.GONE);
        odometerET.setVisibility(FUEL.equals(type) || SERVICE.equals(type) ? View.VISIBLE : View.GONE);
        placeNameET.setVisibility(SERVICE.equals(type) ? View.VISIBLE : View.GONE);
        insuranceLayout.setVisibility(INSURANCE.equals(type) ? View.VISIBLE : View.GONE);
        remarksET.setVisibility(INSURANCE.equals(type) ? View.GONE : View.VISIBLE);
    }

    /** Fills the form from the stored expense. */
    private void load(String type, String vehicleName, String time) {
        oldType = type;
        oldVehicleName = vehicleName;
        addedTime = time;
        // Setting the type here triggers showFieldsFor through the listener, so the right fields
        // show for the edit.
        expenseTypeSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.expenseTypes)).indexOf(type));
        for (int i = 0; i < vehicles.size(); i++) {
            // Compares the full stored name, e.g. "Swift_2", not the shown text; with no match the
            // spinner stays where it was.
            if (vehicles.get(i).getVehicleName().equals(vehicleName)) {
                vehicleSpinner.setSelection(i);
            }
        }
        // Each branch reads its own table's row by user, vehicle name and addedTime; OtherExpense
        // is read through its service-named getters.
        if (FUEL.equals(type)) {
            FuelExpense expense = dbHelper.getFuelExpenseData(user, vehicleName, time);
            objectID = expense.getObjectID();
            amountET.setText(expense.getFuelAmount());
            dateET.setText(expense.getFuelDate());
            fuelTypeSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.fuelTypes)).indexOf(expense.getFuelType()));
            quantityET.setText(expense.getFuelQuantity());
            odometerET.setText(expense.getFuelOdometerReading());
            // The full-tank flag is kept as text, and only "true" in any letter case ticks the
            // box.
            fullTankCB.setChecked("true".equalsIgnoreCase(expense.getIsFullTank()));
            remarksET.setText(expense.getRemarks());
            filePath = expense.getFilePath();
        } else if (SERVICE.equals(type)) {
            ServiceExpense expense = dbHelper.getServiceExpenseData(user, vehicleName, time);
            objectID = expense.getObjectID();
            amountET.setText(expense.getServiceAmount());
            dateET.setText(expense.getServiceDate());
            placeNameET.setText(expense.getPlaceName());
            odometerET.setText(expense.getServiceOdometerReading());
            remarksET.setText(expense.getRemarks());
            filePath = expense.getFilePath();
        } else if (INSURANCE.equals(type)) {
            InsuranceExpense expense = dbHelper.getInsuranceExpenseData(user, vehicleName, time);
            objectID = expense.getObjectID();
            amountET.setText(expense.getInsuranceAmount());
            dateET.setText(expense.getInsurancePurchaseDate());
            insuranceCompanyET.setText(expense.getInsuranceCompName());
            expiryDateET.setText(expense.getInsuranceDate());
            filePath = expense.getFilePath();
        } else {
            OtherExpense expense = dbHelper.getOtherExpenseData(user, vehicleName, time);
            objectID = expense.getObjectID();
            amountET.setText(expense.getServiceAmount());
            dateET.setText(expense.getServiceDate());
            remarksET.setText(expense.getRemarks());
            filePath = expense.getFilePath();
        }
        if (objectID == null) {
            objectID = "";
        }
        if (filePath == null) {
            filePath = "";
        }
        viewReceiptBtn.setVisibility(filePath.isEmpty() ? View.GONE : View.VISIBLE);
        // The delete button is shown only in edit mode; in add mode it keeps its layout
        // visibility.
        deleteBtn.setVisibility(View.VISIBLE);
    }

    private void save() {
        String type = expenseTypeSpinner.getSelectedItem().toString();
        if (vehicles.isEmpty()) {
            Toast.makeText(this, "Please add a vehicle first", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amountET.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dateET.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please select date", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new expense gets its key on its first save, while an edited one keeps the key from
        // load, so store writes over the same row.
        if (addedTime == null) {
            addedTime = String.valueOf(System.currentTimeMillis());
        }
        // The row is written before anything is sent, with isDeleted "no", so the request below is
        // built from what was just stored and the expense is kept even if sending fails or is
        // skipped.
        store(type, "no");
        // Read back under the spinner's vehicle, the same one store has just written under.
        String vehicleName = vehicles.get(vehicleSpinner.getSelectedItemPosition()).getVehicleName();
        JSONObject request;
        if (FUEL.equals(type)) {
            request = jsonParser.createJSONForFuelExpense(dbHelper.getFuelExpenseData(user, vehicleName, addedTime));
        } else if (SERVICE.equals(type)) {
            request = jsonParser.createJSONForServiceExpense(dbHelper.getServiceExpenseData(user, vehicleName, addedTime));
        } else if (INSURANCE.equals(type)) {
            request = jsonParser.createJSONForInsuranceExpense(dbHelper.getInsuranceExpenseData(user, vehicleName, addedTime));
        } else {
            request = jsonParser.createJSONForOtherExpense(dbHelper.getOtherExpenseData(user, vehicleName, addedTime));
        }
        // A row that has a server id is updated and any other is added, e.g. a Fuel edit posts to
        // updateFuelExpense and a new one to addFuelExpense.
        send(ServiceToSync.hasId(objectID) ? "update" : "add", type, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                jsonParser.readJSONResponseForExpense(response);
            }
        });
        // Runs without waiting for the answer; the screen closes while the request is still in
        // flight.
        finishWithUpdate();
    }

    /**
     * An expense the server never had is removed at once; one it has stays marked deleted until
     * the server has deleted it, now or at the next sync.
     */
    private void delete() {
        if (!ServiceToSync.hasId(objectID)) {
            remove(oldVehicleName);
        } else {
            // The row is rewritten from the current form with isDeleted "yes" before the request,
            // so the mark is in place if the request fails or the device is offline.
            store(oldType, "yes");
            // Captured now because the listener runs after the activity has finished.
            final String vehicleName = vehicles.get(vehicleSpinner.getSelectedItemPosition()).getVehicleName();
            send("delete", oldType, jsonParser.createJSONForDeleteExpense(objectID), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Status "0" in element 0 means the server deleted it; only then is the local
                    // row removed, under the vehicle captured above.
                    if ("0".equals(jsonParser.readJSONResponseForDeleteExpense(response)[0])) {
                        remove(vehicleName);
                    }
                }
            });
        }
        finishWithUpdate();
    }

    /** POSTs to the server's add, update or delete path of the type, e.g. addFuelExpense. */
    private void send(String action, String type, JSONObject request, Response.Listener<JSONObject> onAnswer) {
        // Offline the call returns quietly, since the caller has already stored the row.
        if (!new NetworkCheck().isNetworkAvailable(this)) {
            return;
        }
        // Built as action, then the type's first word, then "Expense": "Service & Maintenance"
        // with "update" gives updateServiceExpense, and "Other" with "delete" gives
        // deleteOtherExpense.
        String url = "http://server.example/" + action + type.split(" ")[0] + "Expense";
        Volley.newRequestQueue(getApplicationContext()).add(new JsonObjectRequest(Request.Method.POST, url, request, onAnswer,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the local row keeps its state for a later
                        // sync.
                        Log.w(TAG, "not sent, kept for the next sync: " + error.getMessage());
                    }
                }));
    }

    /** Inserts the form as a row of the type's table; a row with the same addedTime is replaced. */
    private void store(String type, String isDeleted) {
        // The vehicle is whichever one the spinner shows now, so an edit can place the expense
        // under another vehicle.
        MyVehicles vehicle = vehicles.get(vehicleSpinner.getSelectedItemPosition());
        // The vehicle's id is found by its registration number, not by its name.
        String vehicleId = dbHelper.getVehicleIDForVehicleExpense(user, vehicle.getRegistrationNumber());
        String amount = amountET.getText().toString().trim();
        String date = dateET.getText().toString().trim();
        String odometer = odometerET.getText().toString().trim();
        String remarks = remarksET.getText().toString().trim();
        Log.d(TAG, "store " + type + " of " + vehicle.getVehicleName() + ", isDeleted: " + isDeleted);
        // Only the fields the type shows are passed, and each table's insert has its own argument
        // order; insurance, for one, takes the date after the registration number.
        if (FUEL.equals(type)) {
            dbHelper.insertMyFuelExpense(user, objectID, type, amount, date, fuelTypeSpinner.getSelectedItem().toString(),
                    odometer, quantityET.getText().toString().trim(), vehicle.getVehicleName(), vehicle.getManufacturer(),
                    vehicle.getRegistrationNumber(), "false", isDeleted, filePath, remarks, addedTime,
                    String.valueOf(fullTankCB.isChecked()), vehicleId);
        } else if (SERVICE.equals(type)) {
            dbHelper.insertMyServiceExpense(user, objectID, type, amount, date, placeNameET.getText().toString().trim(),
                    odometer, remarks, vehicle.getVehicleName(), vehicle.getManufacturer(), vehicle.getRegistrationNumber(),
                    "false", isDeleted, filePath, addedTime, vehicleId);
        } else if (INSURANCE.equals(type)) {
            dbHelper.insertMyInsuranceExpense(user, objectID, type, amount, insuranceCompanyET.getText().toString().trim(),
                    expiryDateET.getText().toString().trim(), vehicle.getVehicleName(), vehicle.getManufacturer(),
                    vehicle.getRegistrationNumber(), date, "false", isDeleted, filePath, addedTime, vehicleId);
        } else {
            dbHelper.insertMyOtherExpense(user, objectID, type, amount, date, remarks, vehicle.getVehicleName(),
                    vehicle.getManufacturer(), vehicle.getRegistrationNumber(), "false", isDeleted, filePath, addedTime, vehicleId);
        }
    }

    private void remove(String vehicleName) {
        // The table is chosen by oldType, the type loaded for the edit; the row is found by user,
        // vehicle name and addedTime.
        if (FUEL.equals(oldType)) {
            dbHelper.deleteMyFuelExpense(user, vehicleName, addedTime);
        } else if (SERVICE.equals(oldType)) {
            dbHelper.deleteMyServiceExpense(user, vehicleName, addedTime);
        } else if (INSURANCE.equals(oldType)) {
            dbHelper.deleteMyInsuranceExpense(user, vehicleName, addedTime);
        } else {
            dbHelper.deleteMyOtherExpense(user, vehicleName, addedTime);
        }
    }

    private void finishWithUpdate() {
        // Set even when nothing reached the server, since the local table has already changed.
        setResult(7, new Intent().putExtra("updateData", true));
        finish();
    }

    /** Sets the picked day as dd-MM-yyyy; a purchase date may not lie ahead. */
    private void pickDate(final EditText target, final boolean pastOnly) {
        // The dialog opens on today's date each time, not on the field's current value.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String date = Constants.checkDigit(day) + "-" + Constants.getMonth(month) + "-" + year;
                // Only the expense date is checked; a refused day shows a toast and leaves the
                // field as it was.
                if (pastOnly && Constants.checkForDate(date)) {
                    Toast.makeText(AddVehicleExpense.this, "Please select a date up to today", Toast.LENGTH_SHORT).show();
                } else {
                    target.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showReceipt() {
        String type = expenseTypeSpinner.getSelectedItem().toString();
        // The info line depends on the type: the odometer text for fuel and other, the place for
        // service, and the company with the expiry date for insurance.
        String info = odometerET.getText().toString();
        if (SERVICE.equals(type)) {
            info = placeNameET.getText().toString();
        } else if (INSURANCE.equals(type)) {
            info = insuranceCompanyET.getText() + " & " + expiryDateET.getText();
        }
        Intent intent = new Intent(this, ReceiptFullView.class);
        // filePath is either the file written by onActivityResult or the path read from the row.
        intent.putExtra("file", filePath);
        intent.putExtra("info", info);
        intent.putExtra("date", dateET.getText().toString());
        intent.putExtra("amount", amountET.getText().toString());
        intent.putExtra("expenseType", type);
        startActivity(intent);
    }

    /** Keeps a reduced copy of the picked receipt image in the app's files. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_RECEIPT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // Decodes the whole picked image into memory; a stream that is not an image gives
            // null, which becomes an IOException so it takes the same error path.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            if (bitmap == null) {
                throw new IOException("not an image: " + data.getData());
            }
            // Each pick gets a new time-stamped name, so a new receipt never overwrites an earlier
            // file.
            File file = new File(getFilesDir(), "receipt_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // The bitmap goes through ImageReducer with 1024 and 768 as arguments, then is written
            // as JPEG at quality 80.
            new ImageReducer().reducer(bitmap, 1024, 768).compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            // filePath changes only after the file is written, and it reaches the DB with the next
            // save.
            filePath = file.getAbsolutePath();
            viewReceiptBtn.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            Log.e(TAG, "receipt not kept", e);
            Toast.makeText(this, "Could not attach the receipt", Toast.LENGTH_SHORT).show();
        }
    }
}
