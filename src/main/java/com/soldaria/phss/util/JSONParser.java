/*
 * Request bodies are built by request(), which adds the caller's key and value pairs after the
 * user's email and handle. Answers are reduced to [code, message] by status(). Readers for saves
 * go through saved(), which returns the answer's "record" only on code "0", and then write that
 * record through the private insert helpers, so local rows carry the server's ids. The start-up
 * readers refill whole lists. The nearby-places readers return lists for the screens and, while
 * doing so, fill the nearest and geo-place tables.
 */
package com.soldaria.phss.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the bodies of the app's server requests and reads their answers. Every request carries
 * the signed-in user (userEmail, userHandle); every answer has "code" ("0" is success) and
 * "message", which the read* methods hand back as [0] and [1]. Where a screen reloads its list
 * from the DB after an answer, the reader writes the rows the server sent back.
 */
public class JSONParser {

    private static final String TAG = "JSONParser";
    /**
     * Listed in the same order as the four expense lists in readJSONResponseForGetMyVehicles: list
     * index 4 maps to kind 0, so "insuranceExpenses" at index 6 becomes "insurance". Reordering
     * either array sends rows to the wrong table.
     */
    private static final String[] EXPENSE_KINDS = {"fuel", "service", "insurance", "other"};

    Context context;
    Constants constants;
    DBHelper dbHelper;

    /**
     * Every request and every stored row reads the user email from Constants at the moment of the
     * call, not once here.
     */
    public JSONParser(Context context) {
        this.context = context;
        constants = new Constants(context);
        dbHelper = new DBHelper(context);
    }

    // ---- sign-in and the sync at start

    public JSONObject createJSONForLogin() {
        // Sign-in details come from the "user" preferences, and the push registration id from its
        // own "gcmRegID" preferences. Any missing value is sent as an empty string.
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return request("userName", user.getString("userName", ""),
                "userPhotoURL", user.getString("userPhotoURL", ""),
                "userID", user.getString("userID", ""),
                "idToken", user.getString("idToken", ""),
                "oneSignalUserId", user.getString("oneSignalUserId", ""),
                "gcmRegID", context.getSharedPreferences("gcmRegID", Context.MODE_MULTI_PROCESS).getString("gcmRegID", ""));
    }

    /** [0] the code; [1] the user handle on success, else the server's message. */
    public String[] readResponseForLoginRequest(JSONObject response) {
        String[] status = status(response);
        // On success the message slot is replaced by the handle. An answer without "userHandle"
        // then gives an empty handle.
        if ("0".equals(status[0])) {
            status[1] = response.optString("userHandle");
        }
        return status;
    }

    /**
     * Carries only the user's email and handle.
     */
    public JSONObject createJSONForGetSplash() {
        return request();
    }

    public JSONObject createJSONForGetManufacturer() {
        return request();
    }

    /** Fills the manufacturer table (models with their tyre pressures) and the help-line numbers. */
    public String[] readJSONResponseForGetManufacturer(JSONObject response) {
        String[] status = status(response);
        // A null answer gets status code "1", so none of the table writes below run.
        JSONArray manufacturers = response == null ? null : response.optJSONArray("manufacturers");
        if ("0".equals(status[0]) && manufacturers != null) {
            // Help lines are cleared before the loop adds one per manufacturer. Manufacturer rows
            // are added without being cleared here.
            dbHelper.deleteHelpLineNumber();
            for (int i = 0; i < manufacturers.length(); i++) {
                JSONObject m = manufacturers.optJSONObject(i);
                JSONArray models = m.optJSONArray("models");
                // Adds one manufacturer row per model, with the maker's name and vehicle type
                // repeated on each. A maker without "models" gets no rows.
                for (int j = 0; models != null && j < models.length(); j++) {
                    JSONObject model = models.optJSONObject(j);
                    dbHelper.insertManufacturerData(m.optString("name"), model.optString("modelName"),
                            model.optString("frontPressure"), model.optString("rearPressure"), m.optString("vehicleType"));
                }
                // Written after the maker's models, once per manufacturer, even when it had no
                // models.
                dbHelper.insertHelpLineNumbers(m.optString("name"), m.optString("vehicleType"), m.optString("helpLineNumber"));
            }
        }
        return status;
    }

    public JSONObject createJSONForGetMyVehicles() {
        return request();
    }

    /** Refills the user's vehicles, reminders, notes, documents and expenses from the server. */
    public String[] readJSONResponseForGetMyVehicles(JSONObject response) {
        String[] status = status(response);
        if (!"0".equals(status[0])) {
            return status;
        }
        // Index l picks the writer: 0 vehicles, 1 reminders, 2 notes, 3 documents, and 4 to 7 the
        // expenses through EXPENSE_KINDS.
        String[] lists = {"vehicles", "reminders", "notes", "vehicleDocuments",
                "fuelExpenses", "serviceExpenses", "insuranceExpenses", "otherExpenses"};
        for (int l = 0; l < lists.length; l++) {
            JSONArray rows = response.optJSONArray(lists[l]);
            // A list missing from the answer is skipped.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                if (l == 0) {
                    insertVehicle(row);
                } else if (l == 1) {
                    // The answer's "remId" becomes the local reminder id. The server's own id is
                    // read from "remIdServer" inside insertReminder.
                    insertReminder(row, row.optString("remId"));
                } else if (l == 2) {
                    // Passing null makes insertNote add a new row rather than rewrite one.
                    insertNote(row, null);
                } else if (l == 3) {
                    // A document without "docUrl" is kept with "-". The last two arguments are the
                    // same "true" and "no" flags that the other server-written rows get.
                    dbHelper.addOrSaveMyVehicleDoc(constants.getUserEmail(), row.optString("vehicleId"), row.optString("docId"),
                            row.optString("vehicleName"), row.optString("registrationNumber"), row.optString("docName"),
                            row.optString("docUrl", "-"), "true", "no");
                } else {
                    insertExpense(EXPENSE_KINDS[l - 4], row);
                }
            }
        }
        return status;
    }

    public JSONObject createJSONForGettingAlerts(String lat, String lng) {
        // Longitude is sent under "long", while shop answers use "lng".
        return request("lat", lat, "long", lng);
    }

    // ---- puncture shops

    public JSONObject createJSONForPunctureShopLike(String objectId) {
        return request("shopId", objectId);
    }

    public String[] readLikePunctureShopJSONResponse(JSONObject response) {
        return status(response);
    }

    public JSONObject createJSONForPunctureShopComment(String objectId, String review) {
        return request("shopId", objectId, "comment", review);
    }

    /** [2] the comment and [3] its time in milliseconds, as the server kept them. */
    public String[] readCommentPunctureShopJSONResponse(JSONObject response) {
        String[] status = status(response);
        // Always returns four entries. A null answer gives code "1" and an empty comment and time.
        return new String[]{status[0], status[1],
                response == null ? "" : response.optString("comment"),
                response == null ? "" : response.optString("commentTime")};
    }

    public JSONObject createJSONForAddPunctureShop(String shopName, String address, String landmark, String phoneNum,
                                                   String daysOpen, String openTime, String closeTime,
                                                   String lat, String lng, String shopImg) {
        // Open and close times go as two keys. The shop list later joins them with a dash for the
        // nearest table.
        return request("shopName", shopName, "shopAddress", address, "shopLandmark", landmark,
                "shopPhoneNumber", phoneNum, "shopOpenDays", daysOpen, "shopOpenTime", openTime,
                "shopCloseTime", closeTime, "shopLat", lat, "shopLng", lng, "shopImage", shopImg);
    }

    public String[] readAddPunctureShopJSONResponse(JSONObject response) {
        return status(response);
    }

    /** The add-shop keys with the shop's id: the shop's new details. */
    public JSONObject createJSONForEditPunctureShop(String shopId, String shopName, String address, String landmark,
                                                    String phoneNum, String daysOpen, String openTime, String closeTime,
                                                    String lat, String lng, String shopImg) {
        // put adds "shopId" to the same object the add body built.
        return put(createJSONForAddPunctureShop(shopName, address, landmark, phoneNum, daysOpen, openTime, closeTime,
                lat, lng, shopImg), "shopId", shopId);
    }

    // ---- places near the user

    public JSONObject createJSONForNearbyPlaces(String lat, String lng) {
        return request("lat", lat, "long", lng);
    }

    /** The puncture shops near the user, nearest first; the nearest is kept in the nearest table. */
    public ArrayList<PunctureShopDetailsForList> readPunctureShopsJSONResponse(JSONObject response) {
        String[] status = status(response);
        ArrayList<PunctureShopDetailsForList> shops = new ArrayList<>();
        JSONArray rows = response == null ? null : response.optJSONArray("punctureShops");
        // The status check is part of the loop condition, so a failed answer returns an empty list
        // and writes nothing to the table.
        for (int i = 0; "0".equals(status[0]) && rows != null && i < rows.length(); i++) {
            JSONObject s = rows.optJSONObject(i);
            ArrayList<String> comments = new ArrayList<>();
            ArrayList<String> commentTimes = new ArrayList<>();
            JSONArray c = s.optJSONArray("comments");
            // Comments and their times are kept as two parallel lists whose index j matches. A
            // shop without "comments" gets empty lists and a count of "0".
            for (int j = 0; c != null && j < c.length(); j++) {
                comments.add(c.optJSONObject(j).optString("comment"));
                commentTimes.add(c.optJSONObject(j).optString("commentTime"));
            }
            // Each item repeats the answer's code and message. Likes default to "0", and the
            // comment count is the size of the list just built.
            shops.add(new PunctureShopDetailsForList(status[0], status[1], s.optString("shopId"), s.optString("shopName"),
                    s.optString("shopImageURL"), s.optString("shopAddress"), s.optString("shopLandmark"),
                    s.optString("shopPhoneNumber"), s.optString("shopOpenDays"), s.optString("shopOpenTime"),
                    s.optString("shopCloseTime"), s.optString("shopLat"), s.optString("shopLng"), s.optString("likes", "0"),
                    comments, commentTimes, String.valueOf(comments.size()), s.optString("distance")));
            // Only the first row is stored, so the nearest table gets whichever shop the server
            // listed first.
            if (i == 0) {
                dbHelper.insertNearestDetails(s.optString("shopId"), "Puncture Shops", s.optString("shopName"),
                        s.optString("shopAddress"), s.optString("shopLandmark"), s.optString("distance"),
                        s.optString("shopPhoneNumber"), s.optString("shopImageURL"), s.optString("shopLat"),
                        s.optString("shopLng"), s.optString("shopOpenDays"),
                        s.optString("shopOpenTime") + "-" + s.optString("shopCloseTime"));
            }
        }
        return shops;
    }

    /**
     * The petrol pumps and garages near the user, nearest first, as the stations list shows them;
     * the nearest of each kind is kept in the nearest table, and all of them as the geo places
     * where a dwell offers to add an expense.
     */
    public ArrayList<HashMap<String, String>> readStationsJSONResponse(JSONObject response) {
        String[] status = status(response);
        ArrayList<HashMap<String, String>> stations = new ArrayList<>();
        JSONArray rows = response == null ? null : response.optJSONArray("stations");
        // A failed answer or a missing "stations" list returns before deleteTable runs, so stored
        // rows survive a bad answer.
        if (!"0".equals(status[0]) || rows == null) {
            return stations;
        }
        dbHelper.deleteTable();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject s = rows.optJSONObject(i);
            HashMap<String, String> station = new HashMap<>();
            // Missing keys become empty strings, so get never returns null for these eight keys.
            for (String key : new String[]{"placeId", "placeName", "address", "image", "distance", "lat", "lng", "phoneNumber"}) {
                station.put(key, s.optString(key));
            }
            // The "image" value also gives the station kind: "petrolPump" means a petrol pump, and
            // any other value, including an empty one, means a garage.
            String type = "petrolPump".equals(station.get("image")) ? "Petrol Pumps" : "Garages";
            boolean nearestOfType = true;
            // Stays true only when no earlier station has the same image. With images petrolPump,
            // garage, petrolPump, the first two are stored and the third is not.
            for (HashMap<String, String> nearer : stations) {
                nearestOfType &= !nearer.get("image").equals(station.get("image"));
            }
            if (nearestOfType) {
                // Stations have no landmark, open days or timings, so empty strings go in those
                // places, and the image value goes in as the shop image.
                dbHelper.insertNearestDetails(station.get("placeId"), type, station.get("placeName"), station.get("address"), "",
                        station.get("distance"), station.get("phoneNumber"), station.get("image"), station.get("lat"),
                        station.get("lng"), "", "");
            }
            // Every station becomes a geo place, not only the nearest one.
            dbHelper.insertGeoPlaceDetails(station.get("placeId"), station.get("placeName"), station.get("lat"), station.get("lng"));
            stations.add(station);
        }
        return stations;
    }

    // ---- a vehicle's reminders, notes and documents

    public JSONObject createJSONForAddReminder(String vehicleId, String remDesc, String remDueDate,
                                               String vehicleName, String remId) {
        return request("vehicleId", vehicleId, "remDesc", remDesc, "remDueDate", remDueDate,
                "vehicleName", vehicleName, "remId", remId);
    }

    public String[] readJSONResponseForAddReminder(JSONObject response, String vehicleName, String vehicleId, String remId) {
        JSONObject row = saved(response);
        if (row != null) {
            // The caller's vehicle name and id overwrite the record's own before the row is
            // written under the caller's local remId.
            insertReminder(put(row, "vehicleName", vehicleName, "vehicleId", vehicleId), remId);
        }
        // status is read again here, so the result is the same [code, message] whether or not a
        // record came back.
        return status(response);
    }

    public JSONObject createJSONForUpdateReminder(String vehicleID, String remDesc, String serverRemID,
                                                  String remDueDate, String vehicleName, String remId) {
        return request("vehicleId", vehicleID, "remDesc", remDesc, "remIdServer", serverRemID,
                "remDueDate", remDueDate, "vehicleName", vehicleName, "remId", remId);
    }

    public String[] readJSONResponseForUpdateReminder(JSONObject response, String remId, String vehicleName, String vehicleID) {
        JSONObject row = saved(response);
        if (row != null) {
            // Same write as the add reader, with the caller's local remId and vehicle fields laid
            // over the server's record.
            insertReminder(put(row, "vehicleName", vehicleName, "vehicleId", vehicleID), remId);
        }
        return status(response);
    }

    public JSONObject createJSONForDeleteReminder(String vehicleID, String serverRemID) {
        return request("vehicleId", vehicleID, "remIdServer", serverRemID);
    }

    public String[] readJSONResponseForDeleteReminder(JSONObject response) {
        return status(response);
    }

    public JSONObject createJSONForAddNote(String vehicleId, String notesDesc, String vehicleName, String notesDateTime) {
        return request("vehicleId", vehicleId, "notesDesc", notesDesc, "vehicleName", vehicleName,
                "notesDateTime", notesDateTime);
    }

    public String[] readJSONResponseForAddNote(JSONObject response, String vehicleName, String vehicleId) {
        JSONObject row = saved(response);
        if (row != null) {
            insertNote(put(row, "vehicleName", vehicleName, "vehicleId", vehicleId), null);
        }
        return status(response);
    }

    public JSONObject createJSONForUpdateNote(String vehicleID, String notesDesc, String noteId,
                                              String vehicleName, String notesDateTime) {
        return request("vehicleId", vehicleID, "notesDesc", notesDesc, "noteId", noteId,
                "vehicleName", vehicleName, "notesDateTime", notesDateTime);
    }

    /** Rewrites the note kept under its previous time with what the server kept. */
    public String[] readJSONResponseForUpdateNote(JSONObject response, String vehicleName, String vehicleID,
                                                  String prevNotesDateTime) {
        JSONObject row = saved(response);
        if (row != null) {
            // prevNotesDateTime sends insertNote down the update path and is passed to
            // updateVehicleNotes together with the record's new time.
            insertNote(put(row, "vehicleName", vehicleName, "vehicleId", vehicleID), prevNotesDateTime);
        }
        return status(response);
    }

    public JSONObject createJSONForDeleteNote(String vehicleID, String noteId) {
        return request("vehicleId", vehicleID, "noteId", noteId);
    }

    public String[] readJSONResponseForDeleteNote(JSONObject response) {
        return status(response);
    }

    public JSONObject createJSONForAddVehicleDoc(String vehicleId, String docName, String docFile, String vehicleName) {
        return request("vehicleId", vehicleId, "docName", docName, "docFile", docFile, "vehicleName", vehicleName);
    }

    /** Keeps the document under the server's URL of its image. */
    public String[] readJSONResponseForAddVehicleDoc(JSONObject response, String regNum) {
        JSONObject row = saved(response);
        if (row != null) {
            // The registration number comes from the caller, not the record. A record without
            // "docUrl" is kept with "-".
            dbHelper.addOrSaveMyVehicleDoc(constants.getUserEmail(), row.optString("vehicleId"), row.optString("docId"),
                    row.optString("vehicleName"), regNum, row.optString("docName"), row.optString("docUrl", "-"), "true", "no");
        }
        return status(response);
    }

    // ---- vehicles

    public JSONObject createJSONForAddVehicle(MyVehicles vehicle) {
        // "purchaseDate" is filled from getPurchaseYear, and "customerCare" from getCustmerCare.
        return request("manufacturer", vehicle.getManufacturer(), "vehicleName", vehicle.getVehicleName(),
                "vehicleType", vehicle.getVehicleType(), "purchaseDate", vehicle.getPurchaseYear(),
                "registrationNumber", vehicle.getRegistrationNumber(), "frontPressure", vehicle.getfPressure(),
                "rearPressure", vehicle.getrPressure(), "addedTime", vehicle.getAddedTime(),
                "chassisNumber", vehicle.getChassisNumber(), "customerCare", vehicle.getCustmerCare());
    }

    /** Keeps the vehicle as saved, under the id the server gave it. */
    public String[] readJSONResponseForAddVehicle(JSONObject response) {
        JSONObject row = saved(response);
        if (row != null) {
            insertVehicle(row);
        }
        return status(response);
    }

    public JSONObject createJSONForUpdateVehicle(String objectID, String chassisNumber, String manufacturer,
                                                 String vehicleName, String purchaseDate, String registrationNumber,
                                                 String frontPressure, String rearPressure, String addedTime) {
        return request("vehicleId", objectID, "chassisNumber", chassisNumber, "manufacturer", manufacturer,
                "vehicleName", vehicleName, "purchaseDate", purchaseDate, "registrationNumber", registrationNumber,
                "frontPressure", frontPressure, "rearPressure", rearPressure, "addedTime", addedTime);
    }

    /** Rewrites the vehicle added at addedTime with what the server kept. */
    public String[] readJSONResponseForUpdateVehicle(JSONObject response, String addedTime) {
        JSONObject row = saved(response);
        if (row != null) {
            // The record's addedTime is replaced by the caller's before the row is written.
            insertVehicle(put(row, "addedTime", addedTime));
        }
        return status(response);
    }

    public JSONObject createJSONForDeleteVehicle(String objectID) {
        return request("vehicleId", objectID);
    }

    /** Removes the vehicle's row; the caller removes its reminders, notes, documents and expenses. */
    public String[] readJSONResponseForDeleteVehicle(JSONObject response, String objectID, String addedTime) {
        String[] status = status(response);
        // The local row is deleted only on success, matched by user, server id and addedTime.
        if ("0".equals(status[0])) {
            dbHelper.deleteMyVehicle(constants.getUserEmail(), objectID, addedTime);
        }
        return status;
    }

    // ---- expenses: fuel, service, insurance and other, at add/update/delete + Fuel|Service|Insurance|Other + Expense

    public JSONObject createJSONForFuelExpense(FuelExpense e) {
        // Each expense body starts with "kind", and readJSONResponseForExpense reads "kind" from
        // the returned record to choose the table.
        return request("kind", "fuel", "expenseId", e.getObjectID(), "vehicleId", e.getVehicleId(),
                "vehicleName", e.getVehicleName(), "manufacturer", e.getManufacturer(),
                "registrationNumber", e.getRegistrationNumber(), "expenseType", e.getExpenseType(),
                "amount", e.getFuelAmount(), "date", e.getFuelDate(), "fuelType", e.getFuelType(),
                "odometerReading", e.getFuelOdometerReading(), "quantity", e.getFuelQuantity(),
                "isFullTank", e.getIsFullTank(), "remarks", e.getRemarks(), "receipt", e.getFilePath(),
                "addedTime", e.getAddedTime());
    }

    public JSONObject createJSONForServiceExpense(ServiceExpense e) {
        // Each kind sends only its own keys, and insertExpense reads them back under the same
        // names. Service has "placeName" and no fuel fields.
        return request("kind", "service", "expenseId", e.getObjectID(), "vehicleId", e.getVehicleId(),
                "vehicleName", e.getVehicleName(), "manufacturer", e.getManufacturer(),
                "registrationNumber", e.getRegistrationNumber(), "expenseType", e.getExpenseType(),
                "amount", e.getServiceAmount(), "date", e.getServiceDate(), "placeName", e.getPlaceName(),
                "odometerReading", e.getServiceOdometerReading(), "remarks", e.getRemarks(),
                "receipt", e.getFilePath(), "addedTime", e.getAddedTime());
    }

    public JSONObject createJSONForInsuranceExpense(InsuranceExpense e) {
        // Insurance sends no remarks, and its "date" and "purchaseDate" are separate keys.
        return request("kind", "insurance", "expenseId", e.getObjectID(), "vehicleId", e.getVehicleId(),
                "vehicleName", e.getVehicleName(), "manufacturer", e.getManufacturer(),
                "registrationNumber", e.getRegistrationNumber(), "expenseType", e.getExpenseType(),
                "amount", e.getInsuranceAmount(), "companyName", e.getInsuranceCompName(),
                "date", e.getInsuranceDate(), "purchaseDate", e.getInsurancePurchaseDate(),
                "receipt", e.getFilePath(), "addedTime", e.getAddedTime());
    }

    public JSONObject createJSONForOtherExpense(OtherExpense e) {
        // Amount and date come from getServiceAmount and getServiceDate.
        return request("kind", "other", "expenseId", e.getObjectID(), "vehicleId", e.getVehicleId(),
                "vehicleName", e.getVehicleName(), "manufacturer", e.getManufacturer(),
                "registrationNumber", e.getRegistrationNumber(), "expenseType", e.getExpenseType(),
                "amount", e.getServiceAmount(), "date", e.getServiceDate(), "remarks", e.getRemarks(),
                "receipt", e.getFilePath(), "addedTime", e.getAddedTime());
    }

    /** After an add or update: keeps the expense as saved, under the id the server gave it. */
    public String[] readJSONResponseForExpense(JSONObject response) {
        JSONObject row = saved(response);
        if (row != null) {
            // A record whose kind is none of the four writes nothing, but the status is still
            // returned.
            insertExpense(row.optString("kind"), row);
        }
        return status(response);
    }

    public JSONObject createJSONForDeleteExpense(String expenseId) {
        return request("expenseId", expenseId);
    }

    public String[] readJSONResponseForDeleteExpense(JSONObject response) {
        return status(response);
    }

    // ---- helpers

    /** A request of the signed-in user with the given keys and values. */
    private JSONObject request(String... keysAndValues) {
        // userEmail and userHandle come first, from two different preference files. The caller's
        // pairs follow and replace them if they use the same key. For example, request("lat",
        // "12.9") gives userEmail, userHandle and lat "12.9".
        JSONObject request = put(new JSONObject(), "userEmail", constants.getUserEmail(), "userHandle",
                context.getSharedPreferences("userHandle", Context.MODE_PRIVATE).getString("userHandle", ""));
        return put(request, keysAndValues);
    }

    private static JSONObject put(JSONObject object, String... keysAndValues) {
        try {
            // Pairs are read two at a time: the even index is the key and the odd index the value.
            // A JSONException ends the whole loop, so pairs before the failing one stay in the
            // object.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.w(TAG, "put: " + e.getMessage());
        }
        // The same object is returned, so callers can apply put to what request built.
        return object;
    }

    /** [code, message]; code "1" when the answer holds none. */
    private static String[] status(JSONObject response) {
        if (response == null) {
            return new String[]{"1", "No answer from the server"};
        }
        // A missing or non-numeric code becomes "1": "ok" gives "1", while "0" and "-2" are kept.
        // The message is empty when the answer has none.
        String code = response.optString("code", "1");
        return new String[]{code.matches("-?\\d+") ? code : "1", response.optString("message")};
    }

    /** The record the server kept, when it answered with success. */
    private static JSONObject saved(JSONObject response) {
        // Returns null when the answer failed or has no "record" object.
        return "0".equals(status(response)[0]) ? response.optJSONObject("record") : null;
    }

    private void insertVehicle(JSONObject v) {
        // The literal "true" and "no" come right after addedTime, the same flags every
        // server-written row gets.
        dbHelper.insertMyVehicle(constants.getUserEmail(), v.optString("vehicleId"), v.optString("manufacturer"),
                v.optString("vehicleName"), v.optString("vehicleType"), v.optString("purchaseDate"),
                v.optString("registrationNumber"), v.optString("frontPressure"), v.optString("rearPressure"),
                v.optString("addedTime"), "true", "no", v.optString("chassisNumber"), v.optString("customerCare"));
    }

    private void insertReminder(JSONObject r, String remId) {
        // remId is the local id and remIdServer the server's, and both are stored.
        dbHelper.insertReminder(remId, constants.getUserEmail(), r.optString("vehicleName"), r.optString("vehicleId"),
                r.optString("remDesc"), r.optString("remDueDate"), "true", "no", r.optString("remIdServer"));
    }

    /** A new note, or (prevTime given) the note kept under prevTime rewritten. */
    private void insertNote(JSONObject n, String prevTime) {
        String user = constants.getUserEmail();
        // A null prevTime adds a fresh row. Otherwise updateVehicleNotes gets the new values
        // together with prevTime.
        if (prevTime == null) {
            dbHelper.insertVehicleNotes(user, n.optString("vehicleName"), n.optString("vehicleId"), n.optString("notesDesc"),
                    n.optString("notesDateTime"), n.optString("noteId"), "true", "no");
        } else {
            dbHelper.updateVehicleNotes(user, n.optString("vehicleName"), n.optString("vehicleId"), n.optString("notesDesc"),
                    n.optString("notesDateTime"), n.optString("noteId"), "true", prevTime, "no");
        }
    }

    private void insertExpense(String kind, JSONObject e) {
        String user = constants.getUserEmail();
        // Kind names match EXPENSE_KINDS and the "kind" that the create methods send. Any other
        // kind writes nothing.
        if ("fuel".equals(kind)) {
            // The answer's "receipt" fills the file-path place, the same key under which
            // FuelExpense's filePath is sent.
            dbHelper.insertMyFuelExpense(user, e.optString("expenseId"), e.optString("expenseType"), e.optString("amount"),
                    e.optString("date"), e.optString("fuelType"), e.optString("odometerReading"), e.optString("quantity"),
                    e.optString("vehicleName"), e.optString("manufacturer"), e.optString("registrationNumber"), "true", "no",
                    e.optString("receipt"), e.optString("remarks"), e.optString("addedTime"), e.optString("isFullTank"),
                    e.optString("vehicleId"));
        } else if ("service".equals(kind)) {
            dbHelper.insertMyServiceExpense(user, e.optString("expenseId"), e.optString("expenseType"), e.optString("amount"),
                    e.optString("date"), e.optString("placeName"), e.optString("odometerReading"), e.optString("remarks"),
                    e.optString("vehicleName"), e.optString("manufacturer"), e.optString("registrationNumber"), "true", "no",
                    e.optString("receipt"), e.optString("addedTime"), e.optString("vehicleId"));
        } else if ("insurance".equals(kind)) {
            dbHelper.insertMyInsuranceExpense(user, e.optString("expenseId"), e.optString("expenseType"), e.optString("amount"),
                    e.optString("companyName"), e.optString("date"), e.optString("vehicleName"), e.optString("manufacturer"),
                    e.optString("registrationNumber"), e.optString("purchaseDate"), "true", "no", e.optString("receipt"),
                    e.optString("addedTime"), e.optString("vehicleId"));
        } else if ("other".equals(kind)) {
            dbHelper.insertMyOtherExpense(user, e.optString("expenseId"), e.optString("expenseType"), e.optString("amount"),
                    e.optString("date"), e.optString("remarks"), e.optString("vehicleName"), e.optString("manufacturer"),
                    e.optString("registrationNumber"), "true", "no", e.optString("receipt"), e.optString("addedTime"),
                    e.optString("vehicleId"));
        }
    }
}
