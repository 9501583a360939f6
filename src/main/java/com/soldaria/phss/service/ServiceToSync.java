/*
 * Runs once per start on the service's worker thread. After checking for a network and a signed-in
 * email, it opens DBHelper, JSONParser and a Volley queue, then walks vehicles, reminders, notes
 * and expenses in that order. For each kind it handles rows marked deleted first, then rows not
 * yet saved, choosing add, update or delete by whether the row holds a server id. Requests are
 * only queued here and JSONParser reads each answer later; a failed request just logs and leaves
 * the row's flags for the next run.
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
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FuelExpense;
import com.soldaria.phss.util.InsuranceExpense;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.NotesObjects;
import com.soldaria.phss.util.OtherExpense;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.phss.util.ServiceExpense;

import org.json.JSONObject;

/**
 * Started by OnNetWorkConnectedReceiver: sends the server the rows saved while offline (isSaved
 * "false": vehicles, reminders, notes and the four kinds of expense) and deletes on the server the
 * rows marked deleted (isDeleted "yes"). The answers are written back through JSONParser, so a
 * sent row keeps the server's id as saved, and a deleted one leaves the DB.
 */
public class ServiceToSync extends IntentService {

    private static final String TAG = "ServiceToSync";
    /**
     * Base for every add endpoint and for all four expense kinds; updates and deletes of vehicles,
     * reminders and notes go to their own fixed addresses.
     */
    private static final String SERVER = "http://server.example/";

    DBHelper dbHelper;
    JSONParser jsonParser;
    RequestQueue requestQueue;
    /**
     * Email of the signed-in user, read at each start; every DBHelper query and local delete here
     * is scoped to it.
     */
    String user;

    public ServiceToSync() {
        super("ServiceToSync");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        user = new Constants(this).getUserEmail();
        // Checked before anything is opened, so a run without network or without a signed-in email
        // touches neither the DB nor the network.
        if (!new NetworkCheck().isNetworkAvailable(this) || user.isEmpty()) {
            Log.w(TAG, "nothing sent: no network or nobody signed in");
            return;
        }
        dbHelper = new DBHelper(this);
        jsonParser = new JSONParser(this);
        requestQueue = Volley.newRequestQueue(this);
        // Each sync method only queues requests; Volley delivers the answers on the main thread
        // after this method has returned.
        syncVehicles();
        syncReminders();
        syncNotes();
        syncExpenses();
    }

    private void syncVehicles() {
        // A marked row the server has is deleted there, and the answer handler gets its id and
        // added time to remove it locally. A row with no server id never reached the server, so it
        // is removed here at once.
        for (final MyVehicles v : dbHelper.getMyVehiclesForSyncDelete(user, "yes")) {
            final String id = text(v.getObjectID());
            if (hasId(id)) {
                send("https://backend.example/deleteVehicle", jsonParser.createJSONForDeleteVehicle(id), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForDeleteVehicle(response, id, v.getAddedTime());
                    }
                });
            } else {
                dbHelper.deleteMyVehicle(user, id, v.getAddedTime());
            }
        }
        for (final MyVehicles v : dbHelper.getMyVehiclesForSyncing(user, "false")) {
            // Rows both unsaved and marked deleted were handled by the delete pass above, so they
            // are not sent again.
            if ("yes".equals(v.getIsDeleted())) {
                continue;
            }
            // A null object id becomes "" through text(), which hasId rejects, so such a row is
            // added rather than updated.
            if (hasId(text(v.getObjectID()))) {
                send("https://backend.example/updateVehicle", jsonParser.createJSONForUpdateVehicle(v.getObjectID(),
                        v.getChassisNumber(), v.getManufacturer(), v.getVehicleName(), v.getPurchaseYear(),
                        v.getRegistrationNumber(), v.getfPressure(), v.getrPressure(), v.getAddedTime()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForUpdateVehicle(response, v.getAddedTime());
                    }
                });
            } else {
                // The add answer goes to JSONParser, which stores the server's id on the row as
                // saved.
                send(SERVER + "addVehicle", jsonParser.createJSONForAddVehicle(v), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForAddVehicle(response);
                    }
                });
            }
        }
    }

    private void syncReminders() {
        for (final ReminderObjects r : dbHelper.getRemindersForSyncDelete(user, "yes")) {
            if (hasId(text(r.getServerRemID()))) {
                send("https://reminders-api.example/deleteVehicleReminder",
                        jsonParser.createJSONForDeleteReminder(r.getVehicleID(), r.getServerRemID()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        // Only an answer whose first field is "0" removes the local reminder; any
                        // other answer leaves it marked, to be tried again on the next run.
                        if ("0".equals(jsonParser.readJSONResponseForDeleteReminder(response)[0])) {
                            dbHelper.deleteReminder(r.getRemID(), r.getVehicleName(), user);
                        }
                    }
                });
            } else {
                // Never sent, so only the local copy exists and it goes at once.
                dbHelper.deleteReminder(r.getRemID(), r.getVehicleName(), user);
            }
        }
        for (final ReminderObjects r : dbHelper.getRemindersForSyncing(user, "false")) {
            if ("yes".equals(r.getIsDeleted())) {
                continue;
            }
            if (hasId(text(r.getServerRemID()))) {
                send("https://reminders-api.example/updateVehicleReminder", jsonParser.createJSONForUpdateReminder(r.getVehicleID(),
                        r.getRemDesc(), r.getServerRemID(), r.getRemDueDate(), r.getVehicleName(), r.getRemID()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        // The local reminder id, vehicle name and vehicle id let JSONParser find
                        // the row to mark as saved.
                        jsonParser.readJSONResponseForUpdateReminder(response, r.getRemID(), r.getVehicleName(), r.getVehicleID());
                    }
                });
            } else {
                send(SERVER + "addVehicleReminder", jsonParser.createJSONForAddReminder(r.getVehicleID(), r.getRemDesc(),
                        r.getRemDueDate(), r.getVehicleName(), r.getRemID()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForAddReminder(response, r.getVehicleName(), r.getVehicleID(), r.getRemID());
                    }
                });
            }
        }
    }

    private void syncNotes() {
        for (final NotesObjects n : dbHelper.getNotesForSyncDelete(user, "yes")) {
            if (hasId(text(n.getNotesID()))) {
                send("https://notes-server.example/deleteVehicleNote",
                        jsonParser.createJSONForDeleteNote(n.getVehicleID(), n.getNotesID()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        // Same rule as reminders: "0" in the first field removes the note, found
                        // by its date-time and the user.
                        if ("0".equals(jsonParser.readJSONResponseForDeleteNote(response)[0])) {
                            dbHelper.deleteNote(n.getNotesDateTime(), user);
                        }
                    }
                });
            } else {
                dbHelper.deleteNote(n.getNotesDateTime(), user);
            }
        }
        for (final NotesObjects n : dbHelper.getNotesForSyncing(user, "false")) {
            if ("yes".equals(n.getIsDeleted())) {
                continue;
            }
            // Notes use their notes id as the server id, so a note without one is added.
            if (hasId(text(n.getNotesID()))) {
                send("https://notes-server.example/updateVehicleNote", jsonParser.createJSONForUpdateNote(n.getVehicleID(),
                        n.getNotesDesc(), n.getNotesID(), n.getVehicleName(), n.getNotesDateTime()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForUpdateNote(response, n.getVehicleName(), n.getVehicleID(), n.getNotesDateTime());
                    }
                });
            } else {
                send(SERVER + "addVehicleNote", jsonParser.createJSONForAddNote(n.getVehicleID(), n.getNotesDesc(),
                        n.getVehicleName(), n.getNotesDateTime()), new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        jsonParser.readJSONResponseForAddNote(response, n.getVehicleName(), n.getVehicleID());
                    }
                });
            }
        }
    }

    /**
     * All four delete passes are queued before any save. Each local delete is wrapped in a
     * Runnable, so deleteExpense can run it at once or after the server confirms.
     */
    private void syncExpenses() {
        for (final FuelExpense e : dbHelper.getFuelExpenseForSyncDelete(user, "yes")) {
            deleteExpense("Fuel", e.getObjectID(), new Runnable() {
                public void run() {
                    dbHelper.deleteMyFuelExpense(user, e.getVehicleName(), e.getAddedTime());
                }
            });
        }
        for (final ServiceExpense e : dbHelper.getServiceExpenseForSyncDelete(user, "yes")) {
            deleteExpense("Service", e.getObjectID(), new Runnable() {
                public void run() {
                    dbHelper.deleteMyServiceExpense(user, e.getVehicleName(), e.getAddedTime());
                }
            });
        }
        for (final InsuranceExpense e : dbHelper.getInsuranceExpenseForSyncDelete(user, "yes")) {
            deleteExpense("Insurance", e.getObjectID(), new Runnable() {
                public void run() {
                    dbHelper.deleteMyInsuranceExpense(user, e.getVehicleName(), e.getAddedTime());
                }
            });
        }
        for (final OtherExpense e : dbHelper.getOtherExpenseForSyncDelete(user, "yes")) {
            deleteExpense("Other", e.getObjectID(), new Runnable() {
                public void run() {
                    dbHelper.deleteMyOtherExpense(user, e.getVehicleName(), e.getAddedTime());
                }
            });
        }
        // Unsaved rows go through saveExpense, which skips the ones also marked deleted.
        for (FuelExpense e : dbHelper.getFuelExpenseForSyncing(user, "false")) {
            saveExpense("Fuel", e.getObjectID(), e.getIsDeleted(), jsonParser.createJSONForFuelExpense(e));
        }
        for (ServiceExpense e : dbHelper.getServiceExpenseForSyncing(user, "false")) {
            saveExpense("Service", e.getObjectID(), e.getIsDeleted(), jsonParser.createJSONForServiceExpense(e));
        }
        for (InsuranceExpense e : dbHelper.getInsuranceExpenseForSyncing(user, "false")) {
            saveExpense("Insurance", e.getObjectID(), e.getIsDeleted(), jsonParser.createJSONForInsuranceExpense(e));
        }
        for (OtherExpense e : dbHelper.getOtherExpenseForSyncing(user, "false")) {
            saveExpense("Other", e.getObjectID(), e.getIsDeleted(), jsonParser.createJSONForOtherExpense(e));
        }
    }

    /** An expense new to the server is added, one it has is updated. */
    private void saveExpense(String kind, String expenseId, String isDeleted, JSONObject request) {
        // A row marked deleted is left to the delete pass, even if it was never saved.
        if ("yes".equals(isDeleted)) {
            return;
        }
        // The endpoint is built from the kind: Fuel with id "12" posts to updateFuelExpense, and
        // with no id to addFuelExpense.
        send(SERVER + (hasId(text(expenseId)) ? "update" : "add") + kind + "Expense", request, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                jsonParser.readJSONResponseForExpense(response);
            }
        });
    }

    /** An expense the server has is deleted there first; the local row goes once it is gone. */
    private void deleteExpense(String kind, String expenseId, final Runnable deleteRow) {
        if (!hasId(text(expenseId))) {
            // No server id means the expense exists only locally, so the row is removed without a
            // request.
            deleteRow.run();
            return;
        }
        send(SERVER + "delete" + kind + "Expense", jsonParser.createJSONForDeleteExpense(expenseId), new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                // Anything but "0" in the first field keeps the row marked for the next sync.
                if ("0".equals(jsonParser.readJSONResponseForDeleteExpense(response)[0])) {
                    deleteRow.run();
                }
            }
        });
    }

    private void send(String url, JSONObject body, Response.Listener<JSONObject> onAnswer) {
        Log.d(TAG, url + " " + body);
        // Every call is a POST of the JSON body; the error listener only logs, so nothing in the
        // DB changes when a request fails.
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, onAnswer, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Log.w(TAG, "not sent, kept for the next sync: " + volleyError.getMessage());
            }
        }));
    }

    /** A server id, as the screens tell one: longer than one character ("null" is none). */
    public static boolean hasId(String id) {
        // Traced: "" and "null" give false, a one-character id such as "7" gives false, and "12"
        // gives true.
        return id.length() > 1 && !"null".equals(id);
    }

    private static String text(String value) {
        // Lets hasId take ids that the DB returned as null without a NullPointerException.
        return value == null ? "" : value;
    }
}
