package com.soldaria.phss.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {


    /**
     * Returns the notes of one user and vehicle whose IsDeleted equals the given value, newest
     * first. Every flag is compared as a string, so the caller must pass exactly the text stored
     * in the column.
     */
    public ArrayList<NotesObjects> getNotesForVehicle(String userID, String vehicleName, String isDeleted) {

        ArrayList<NotesObjects> arrayList = new ArrayList<>();
        SQLiteDatabase sdb = this.getReadableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "VehicleName=?" + " AND " +
                "IsDeleted=?";
        String[] whereArgs = new String[]{userID, vehicleName, isDeleted};

        //Sort by
        String sortBy = "TimeInMilliSeconds " + "DESC";
        Cursor cursor = sdb.query("NotesTable", null, WHERE, whereArgs, null, null, sortBy);

        // A null cursor is skipped and gives an empty list instead of an error.
        if (cursor != null) {

            Log.e("From DB", "getNotesForVehicle, cursor count is: " + cursor.getCount());

            // moveToNext starts before the first row, so the loop visits every row and runs zero
            // times on an empty result.
            while (cursor.moveToNext()) {

                // getColumnIndex is looked up by name on each row, so column order in the table
                // does not matter.
                String userName = cursor.getString(cursor.getColumnIndex("User"));
                String vehicleNa = cursor.getString(cursor.getColumnIndex("VehicleName"));
                String vehicleID = cursor.getString(cursor.getColumnIndex("VehicleID"));
                String notesDesc = cursor.getString(cursor.getColumnIndex("NotesDesc"));
                String notesDateTime = cursor.getString(cursor.getColumnIndex("TimeInMilliSeconds"));
                String notesID = cursor.getString(cursor.getColumnIndex("NoteID"));
                String isSaved = cursor.getString(cursor.getColumnIndex("IsSaved"));
                String isDeleted1 = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                NotesObjects notesObjects = new NotesObjects(userName, vehicleNa, vehicleID, notesDesc,
                        notesDateTime, notesID, isSaved, isDeleted1);

                arrayList.add(notesObjects);

                Log.d("From DB", "getNotesForVehicle, userName is: " + userName);
                Log.d("From DB", "getNotesForVehicle, vehicleName is: " + vehicleNa);
                Log.d("From DB", "getNotesForVehicle, vehicleID is: " + vehicleID);
                Log.d("From DB", "getNotesForVehicle, notesDesc is: " + notesDesc);
                Log.d("From DB", "getNotesForVehicle, notesDateTime is: " + notesDateTime);
                Log.d("From DB", "getNotesForVehicle, notesID is: " + notesID);
                Log.d("From DB", "getNotesForVehicle, isSaved: " + isSaved);
                Log.d("From DB", "getNotesForVehicle, isDeleted: " + isDeleted1);

            }
        }
        Log.d("From getNotesForVehicle", "arrayList size is: " + arrayList.size());
        return arrayList;
    }

    /**
     * Returns the user's notes whose IsSaved matches, in no guaranteed order. Any exception while
     * reading is printed and the rows read so far are still returned.
     */
    public ArrayList<NotesObjects> getNotesForSyncing(String userID, String isSaved) {

        ArrayList<NotesObjects> arrayList = new ArrayList<>();
        SQLiteDatabase sdb = this.getReadableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "IsSaved=?";
        String[] whereArgs = new String[]{userID, isSaved};

        Cursor cursor = sdb.query("NotesTable",
                null, WHERE, whereArgs, null, null, null);
        try {
            if (cursor != null) {

                Log.e("From DB", "getNotesForSyncing, cursor count is: " + cursor.getCount());

                while (cursor.moveToNext()) {

                    String userName = cursor.getString(cursor.getColumnIndex("User"));
                    String vehicleNa = cursor.getString(cursor.getColumnIndex("VehicleName"));
                    String vehicleID = cursor.getString(cursor.getColumnIndex("VehicleID"));
                    String notesDesc = cursor.getString(cursor.getColumnIndex("NotesDesc"));
                    String notesDateTime = cursor.getString(cursor.getColumnIndex("TimeInMilliSeconds"));
                    String notesID = cursor.getString(cursor.getColumnIndex("NoteID"));
                    String isSaved1 = cursor.getString(cursor.getColumnIndex("IsSaved"));
                    String isDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                    NotesObjects notesObjects = new NotesObjects(userName, vehicleNa, vehicleID,
                            notesDesc, notesDateTime, notesID, isSaved1, isDeleted);

                    arrayList.add(notesObjects);

                    Log.d("From DB", "getNotesForSyncing, vehicleName is: " + vehicleNa);
                    Log.d("From DB", "getNotesForSyncing, vehicleID is: " + vehicleID);
                    Log.d("From DB", "getNotesForSyncing,userName is: " + userName);
                    Log.d("From DB", "getNotesForSyncing, notesDesc is: " + notesDesc);
                    Log.d("From DB", "getNotesForSyncing, getNotesForSyncing.notesDateTime is: " + notesDateTime);
                    Log.d("From DB", "getNotesForSyncing, notesID is: " + notesID);
                    Log.d("From DB", "getNotesForSyncing, isSaved: " + isSaved1);
                    Log.d("From DB", "getNotesForSyncing, isDeleted: " + isDeleted);
                }
            }
            Log.d("From getNotesForSyncing", "arrayList size is: " + arrayList.size());
        }catch (Exception exception){
            exception.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Returns the user's notes whose IsDeleted matches, across all vehicles, in no guaranteed
     * order.
     */
    public ArrayList<NotesObjects> getNotesForSyncDelete(String userID, String isDeleted) {

        ArrayList<NotesObjects> arrayList = new ArrayList<>();
        SQLiteDatabase sdb = this.getReadableDatabase();

        /* where condition */
        String WHERE = " User=?" + " AND " +
                "IsDeleted=?";
        String[] whereArgs = new String[]{userID, isDeleted};

        Cursor cursor = sdb.query("NotesTable", null, WHERE, whereArgs, null, null, null);

        if (cursor != null) {

            Log.e("From DB", "getNotesForSyncDelete, cursor count is: " + cursor.getCount());

            while (cursor.moveToNext()) {

                String userName = cursor.getString(cursor.getColumnIndex("User"));
                String vehicleName = cursor.getString(cursor.getColumnIndex("VehicleName"));
                String vehicleID = cursor.getString(cursor.getColumnIndex("VehicleID"));
                String notesDesc = cursor.getString(cursor.getColumnIndex("NotesDesc"));
                String notesDateTime = cursor.getString(cursor.getColumnIndex("TimeInMilliSeconds"));
                String notesID = cursor.getString(cursor.getColumnIndex("NoteID"));
                String isSaved1 = cursor.getString(cursor.getColumnIndex("IsSaved"));
                String isDeleted1 = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                NotesObjects notesObjects = new NotesObjects(userName, vehicleName, vehicleID,
                        notesDesc, notesDateTime, notesID, isSaved1, isDeleted1);

                arrayList.add(notesObjects);

                Log.d("From DB", "getNotesForSyncDelete, userName is: " + userName);
                Log.d("From DB", "getNotesForSyncDelete, vehicleName is: " + vehicleName);
                Log.d("From DB", "getNotesForSyncDelete, vehicleID is: " + vehicleID);
                Log.d("From DB", "getNotesForSyncDelete, notesDesc is: " + notesDesc);
                Log.d("From DB", "getNotesForSyncDelete, notesDateTime is: " + notesDateTime);
                Log.d("From DB", "getNotesForSyncDelete, notesID is: " + notesID);
                Log.d("From DB", "getNotesForSyncDelete, isSaved: " + isSaved1);
                Log.d("From DB", "getNotesForSyncDelete, isDeleted: " + isDeleted1);


            }
        }

        Log.d("From getNotesForSyncing", "arrayList size is: " + arrayList.size());

        return arrayList;
    }

    /**
     * Deleting a reminder
     *
     * @param remID - reminder ID
     */
    public void deleteReminder(String remID, String vehicleName, String userID) {
        Log.d("From Database", "Entered into deleteReminder method");
        // Each write opens the shared helper database and closes it again at the end.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String table = "ReminderTable";
        String whereClause = "User=? AND VehicleName=? AND RemID=?";
        String[] whereArgs = new String[]{userID, vehicleName, remID};
        // All three values must match, so a reminder ID under another vehicle or user is left
        // untouched.
        sdb.delete(table, whereClause, whereArgs);
        sdb.close();
    }


    public void deleteReminderForVehicles(String userID, String vehicleName) {
        SQLiteDatabase sdb = this.getWritableDatabase();

        /* where condition */
        String WHERE = "User=?";
        String[] whereArgs = new String[]{userID};

        // Rows are matched on User only, so every reminder of the user is removed whatever
        // vehicleName is passed.
        sdb.delete("ReminderTable", WHERE, whereArgs);
        sdb.close();
    }

    /**
     * Deleting a note
     *
     * @param notesDateTime - timeInMills
     * @param userID        - user ID
     */
    public void deleteNote(String notesDateTime, String userID) {
        Log.d("From Database", "Entered into deleteReminder method");
        SQLiteDatabase sdb = this.getWritableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "TimeInMilliSeconds=?";
        String[] whereArgs = new String[]{userID, notesDateTime};

        sdb.delete("NotesTable", WHERE, whereArgs);
        sdb.close();
    }


    public void deleteNoteForVehicle(String userID, String vehicleName) {
        Log.d("From Database", "Entered into deleteReminder method");
        SQLiteDatabase sdb = this.getWritableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "VehicleName=?";
        String[] whereArgs = new String[]{userID, vehicleName};

        // Removes every note of the user for that vehicle, saved or not and deleted or not.
        sdb.delete("NotesTable", WHERE, whereArgs);
        sdb.close();
    }


    public void deleteReminderTable() {
        Log.d("From Database", "Entered into deleteReminderTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteReminderQuery = "delete from ReminderTable";
        // Removes every row from the table for all users. The table itself and its schema stay in
        // place.
        sdb.execSQL(deleteReminderQuery);
        sdb.close();
    }


    public void deleteNotesTable() {
        Log.d("From Database", "Entered into deleteNotesTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteNotesQuery = "delete from NotesTable";
        // Removes every note row for all users. The table stays in place.
        sdb.execSQL(deleteNotesQuery);
        sdb.close();
    }

    /**
     * Delete vehicles data
     */
    public void deleteMyVehiclesTable() {
        Log.d("From Database", "Entered into deleteMyVehiclesTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteMyVehicles = "delete from MyVehiclesTable";
        // Removes every vehicle row for all users. The table stays in place.
        sdb.execSQL(deleteMyVehicles);
        sdb.close();
    }


    /**
     * Delete Manufacturers table
     */

    public void deleteManufacturersTable() {
        Log.d("From Database", "Entered into deleteManufacturersTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every row from manufacturerTable. The table stays in place.
        String deleteManufacturers = "delete from manufacturerTable";
        sdb.execSQL(deleteManufacturers);
        sdb.close();

    }


    /**
     * Delete Tweets table
     */

    public void deleteTweetTable() {
        Log.d("From Database", "Entered into deleteTweetTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every stored tweet. The table stays in place.
        String deleteManufacturers = "delete from TrafficTweetTable";
        sdb.execSQL(deleteManufacturers);
        sdb.close();

    }

    public void deleteFuelExpenseTable() {
        Log.d("From Database", "Entered into deleteFuelExpenseTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every fuel expense row for all users.
        String deleteManufacturers = "delete from FuelExpense";
        sdb.execSQL(deleteManufacturers);
        sdb.close();

    }

    public void deleteServiceExpenseTable() {
        Log.d("From Database", "Entered into deleteServiceExpenseTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every service expense row for all users.
        String deleteManufacturers = "delete from ServiceExpense";
        sdb.execSQL(deleteManufacturers);
        sdb.close();
    }

    public void deleteOtherExpenseTable() {
        Log.d("From Database", "Entered into deleteOtherExpenseTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every row of the other-expenses table for all users.
        String deleteManufacturers = "delete from OTHER_Expense";
        sdb.execSQL(deleteManufacturers);
        sdb.close();

    }

    public void deleteInsuranceExpenseTable() {
        Log.d("From Database", "Entered into deleteInsuranceExpenseTable");
        SQLiteDatabase sdb = this.getWritableDatabase();

        // Removes every insurance expense row for all users.
        String deleteManufacturers = "delete from InsuranceExpense";
        sdb.execSQL(deleteManufacturers);
        sdb.close();
    }


    /**
     * Delete help line number table
     */

    public void deleteHelpLineNumber() {
        Log.d("From Database", "Entered into deleteHelpLineNumber");
        SQLiteDatabase sdb = this.getWritableDatabase();
        // Removes every help line number. The table stays in place.
        String deleteHelpLineNumberTable = "delete from HelpLineNumberTable";
        sdb.execSQL(deleteHelpLineNumberTable);
        sdb.close();
    }

    public Cursor getLoc(String vehicle, String loc, String user) {
        SQLiteDatabase db = this.getReadableDatabase();

        String TABLE = "documents";
        String[] FIELDS = {"docname", "loc", "pos"};
        String WHERE = "vehicle=?" + " AND " +
                "loc=?" + " AND " +
                "user=?";
        String[] whereArgs = new String[]{vehicle, loc, user};

        // Only docname, loc and pos are fetched. The caller receives the open cursor and must read
        // and close it.
        Cursor mCursor = db.query(TABLE, FIELDS, WHERE,
                whereArgs, null, null, null);

        return mCursor;
    }

    public Cursor getData(int id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Returns every document row of every user. The id argument is not used in the query.
        Cursor res = db.rawQuery("select * from documents", null);
        return res;
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, and the cast to int keeps only its low 32 bits.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, "documents");
        return numRows;
    }

    public boolean updateVehicle(String user, String vehicle, String docname, String docpath,
                                 String loc, String pos) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("user", user);
        contentValues.put("vehicle", vehicle);
        contentValues.put("docname", docname);
        contentValues.put("docpath", docpath);
        contentValues.put("loc", loc);
        contentValues.put("pos", pos);

        // Only rows whose user, vehicle, loc and pos already equal the new values are matched, so
        // this call can rewrite docname and docpath but never moves a row to another loc or pos.
        // It returns true whether or not any row changed.
        db.update("documents", contentValues,
                "user = ? AND vehicle = ? AND loc = ? AND pos = ?",
                new String[]{user, vehicle, loc, pos});

        return true;
    }

    public Integer deleteVehicle(String user, String vehicle, String loc) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the number of removed rows, which is 0 when nothing matched.
        int deleteData = db.delete("documents",
                "user = ? AND vehicle = ? AND loc = ?",
                new String[]{user, vehicle, loc});
        return deleteData;
    }

    public String getdocname(String user, String vehicle, String loc) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery(
                "select * from documents where user = ? AND vehicle = ? AND loc = ?",
                new String[]{user, vehicle, loc});
        res.moveToFirst();
        // Only the first matching row is read. Other documents at the same user, vehicle and loc
        // are ignored.
        String position = res.getString(res.getColumnIndex("docname"));

        return position;
    }

    public ArrayList<String> getAllVehicleNames(String user) {

        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ?", new String[]{user});
        res.moveToFirst();

        // When the query returns no rows, moveToFirst leaves the cursor after the last row, so the
        // loop is skipped and an empty list is returned. One entry is added per document row, so a
        // vehicle with several documents appears several times.
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("vehicle")));
            res.moveToNext();
        }
        return array_list;
    }


    public ArrayList<String> getAllVehicles(String user, String vehicle) {

        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        // One docpath is added per document row, in the order the query returns them. An empty
        // result gives an empty list.
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("docpath")));
            res.moveToNext();
        }
        return array_list;
    }


    public ArrayList<String> getAllVlocs(String user, String vehicle) {

        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        // Yields the loc of each document of the vehicle. Entries line up with getAllVehicles and
        // getAllpos only while all three queries return rows in the same order.
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("loc")));
            res.moveToNext();
        }
        return array_list;
    }

    public ArrayList<String> getAllpos(String user, String vehicle) {

        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        // Collects docname, not pos, for each document of the vehicle.
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("docname")));
            res.moveToNext();
        }
        return array_list;
    }





    /**
     * Remove the reminder with the given due date and description
     * from the reminderTable
     */
    public void removeNotification(String dueDate, String notificationMes) {
        Log.d("From Database", "Entered into removeNotification method");

        SQLiteDatabase sdb = this.getWritableDatabase();
        String table = "ReminderTable";

        /* where clause */
        String whereClause = "RemDueDate=?" + " AND " + "remDesc=?";

        /* values to replace where clause */
        String[] whereArgs = new String[]{dueDate, notificationMes};

        sdb.delete(table, whereClause, whereArgs);
        sdb.close();
    }

    /**
     * Remove the reminder with the given ID from the reminderTable
     */
    public void removeNotification(String remID) {
        Log.d("From Database", "Entered into removeNotification method");

        SQLiteDatabase sdb = this.getWritableDatabase();
        String table = "ReminderTable";

        /* where clause */
        String whereClause = "RemID=?";

        /* values to replace where clause */
        String[] whereArgs = new String[]{remID};

        sdb.delete(table, whereClause, whereArgs);
        sdb.close();
    }

    /**
     * Remove the notification which was added to the db in reminder later option
     *
     * @param dueDate         - reminder due date
     * @param notificationMes - reminder text
     */
    public void removeRemindLaterNotification(String dueDate, String notificationMes) {
        Log.d("From Database", "Entered into removeRemindLaterNotification method");

        SQLiteDatabase sdb = this.getWritableDatabase();
        String table = "notiReminderTable";

        /* where clause */
        String whereClause = "notiRemDueDate=?" + " AND " + "notiremDesc=?";

        /* values to replace where clause */
        String[] whereArgs = new String[]{dueDate, notificationMes};

        sdb.delete(table, whereClause, whereArgs);
        sdb.close();
    }

    /**
     * Insert or replace a notification in the NotificationTable
     *
     * @param objectID             -  ObjectID
     * @param User                 -  User
     * @param NotificationTitle    -  NotificationTitle
     * @param NotificationText     -  NotificationText
     * @param NotificationMessage  -  NotificationMessage
     * @param VehicleModel         -  VehicleModel
     * @param VehicleRegNum        -  VehicleRegNum
     * @param NotificationAddedTim -  NotificationAddedTimeInMills
     * @param DueDate              -  DueDate
     * @param issen                -  IsSeen
     * @param isdeleted            -  IsDeleted
     */
    public void insertNotification(String objectID,
                                   String User,
                                   String NotificationTitle,
                                   String NotificationText,
                                   String NotificationMessage,
                                   String VehicleModel,
                                   String VehicleRegNum,
                                   String NotificationAddedTim,
                                   String DueDate,
                                   String issen,
                                   String isdeleted) {

        SQLiteDatabase sdb = this.getWritableDatabase();

        ContentValues valNotification = new ContentValues();
        valNotification.put("ObjectID", objectID);
        valNotification.put("User", User);
        valNotification.put("NotificationTitle", NotificationTitle);
        valNotification.put("NotificationText", NotificationText);
        valNotification.put("NotificationMessage", NotificationMessage);
        valNotification.put("VehicleModel", VehicleModel);
        valNotification.put("VehicleRegNum", VehicleRegNum);
        valNotification.put("NotificationAddedTimeInMills", NotificationAddedTim);
        valNotification.put("DueDate", DueDate);
        valNotification.put("IsSeen", issen);
        valNotification.put("IsDeleted", isdeleted);

        // CONFLICT_REPLACE deletes any row that breaks a uniqueness constraint and inserts this
        // one, so storing the same notification again overwrites its seen and deleted flags
        // instead of failing.
        sdb.insertWithOnConflict("NotificationTable", null, valNotification, SQLiteDatabase.CONFLICT_REPLACE);
        sdb.close();
    }

    /**
     * The function is used to store all Push notification in to the table.
     *
     * @param objectID        - PushObjectID
     * @param pushUser        - PushUser
     * @param title           - Title
     * @param text            - PushNotificationText
     * @param type            - PushNotificationTypr
     * @param lable           - PushNotificationLabel
     * @param link            - PushNotificationLink
     * @param imageUrl        - PushNotificationImageUrl
     * @param addedtime       - PushNotificationAddedTimeInMills time
     * @param isReadEvent     - PushIsSeen
     * @param isDeletedEvenet - PushIsDeleted
     */
    public void insertPushNotification(String objectID, String pushUser,
                                       String title,
                                       String text,
                                       String type, String lable,
                                       String link, String imageUrl,
                                       String addedtime, String isReadEvent,
                                       String isDeletedEvenet) {
        SQLiteDatabase sdb = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PushObjectID", objectID);
        contentValues.put("PushUser", pushUser);
        contentValues.put("Title", title);
        contentValues.put("PushNotificationText", text);
        contentValues.put("PushNotificationTypr", type);
        contentValues.put("PushNotificationLabel", lable);
        contentValues.put("PushNotificationLink", link);
        contentValues.put("PushNotificationImageUrl", imageUrl);
        contentValues.put("PushNotificationAddedTimeInMills", addedtime);
        contentValues.put("PushIsSeen", isReadEvent);
        contentValues.put("PushIsDeleted", isDeletedEvenet);

        // CONFLICT_REPLACE deletes any row that breaks a uniqueness constraint and inserts this
        // one, so a repeated push overwrites the stored copy, including its PushIsSeen and
        // PushIsDeleted values.
        sdb.insertWithOnConflict("PushNotificationTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insertPushNotification", "insertPushNotification value is inserted : " + title);
        sdb.close();
    }

    /**
     * Get notification details like notification user,
     * notification title,
     * notification message
     * and notification due date, newest first
     *
     * @param user      - user
     * @param isSeen    - Seen status
     * @param isDeleted - Delete status
     * @return the matching notifications
     */
    public ArrayList<ForNotificationDetails> getNotificationDetails(String user, String isSeen, String isDeleted) {
        ArrayList<ForNotificationDetails> forNotificationDetailses;
        SQLiteDatabase sdb = this.getReadableDatabase();
        forNotificationDetailses = new ArrayList<>();
        String WHERE = "User=? AND IsSeen=? AND IsDeleted=?";
        String[] userArgs = new String[]{user, isSeen, isDeleted};
        // The added time is sorted by the column's stored type. Text values of different lengths
        // compare character by character, so "900" sorts after "1000".
        String sortBy = "NotificationAddedTimeInMills " + "DESC";
        Cursor cursor = sdb.query("NotificationTable", null, WHERE, userArgs, null, null, sortBy);

        // Without rows the list stays empty but is still returned.
        if (cursor != null && cursor.getCount() > 0) {

            Log.e("getNotificationDetails", "cursor.getCount(): " + cursor.getCount());

            while (cursor.moveToNext()) {
                forNotificationDetailses.add(new ForNotificationDetails(
                        cursor.getString(cursor.getColumnIndex("ObjectID")),
                        cursor.getString(cursor.getColumnIndex("User")),
                        cursor.getString(cursor.getColumnIndex("NotificationTitle")),
                        cursor.getString(cursor.getColumnIndex("NotificationText")),
                        cursor.getString(cursor.getColumnIndex("NotificationMessage")),
                        cursor.getString(cursor.getColumnIndex("VehicleModel")),
                        cursor.getString(cursor.getColumnIndex("VehicleRegNum")),
                        cursor.getString(cursor.getColumnIndex("NotificationAddedTimeInMills")),
                        cursor.getString(cursor.getColumnIndex("DueDate")),
                        cursor.getString(cursor.getColumnIndex("IsSeen")),
                        cursor.getString(cursor.getColumnIndex("IsDeleted"))));
            }
        }

        // The database is closed after the cursor has been read through. Closing it earlier would
        // invalidate the cursor.
        sdb.close();

        Log.e("getNotificationDetails", "forNotificationDetailses.size(): " + forNotificationDetailses.size());

        return forNotificationDetailses;
    }

    /**
     * Get the number of notifications of the user with the given seen status.
     *
     * @param user   - user
     * @param isSeen - Seen status
     * @return - notification count
     */
    public int getNotificationCount(String user, String isSeen) {

        Log.e("getNotificationCount", "user: " + user);
        Log.e("getNotificationCount", "isSeen: " + isSeen);

        SQLiteDatabase sdb = this.getReadableDatabase();
        String WHERE = "User=? AND IsSeen=?";
        String[] userArgs = new String[]{user, isSeen};

        int notificationCount = 0;

        // All columns are fetched only to count rows. The count does not look at IsDeleted, so
        // deleted notifications are counted too.
        Cursor cursor = sdb.query("NotificationTable", null, WHERE, userArgs, null, null, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {
                // The count is the number of matching rows, and 0 when there are none or the
                // cursor is null.
                notificationCount = cursor.getCount();
            }
        }

        sdb.close();

        Log.e("getNotificationCount", "forNotificationDetailses.size(): " + notificationCount);

        return notificationCount;
    }


}
