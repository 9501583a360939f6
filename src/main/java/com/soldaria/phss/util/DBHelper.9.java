package com.soldaria.phss.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {
    Constants constants;

    /**
     * Servicetime must match the stored text exactly; every row with this user, vehicle and time
     * is removed.
     */
    public void deleteMyServiceExpense(String user, String vehicleName, String addedTime) {
        Log.d("From Database", "Entered into deleteMyServiceExpense method(), vehicleName: " + vehicleName);
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=? AND Servicetime=?";
        String[] whereArgs = new String[]{user, vehicleName, addedTime};
        int i = db.delete("ServiceExpense", whereClause, whereArgs);
        Log.d("deleteMyServiceExpense", "deleteMyServiceExpense(), i: " + i);
        db.close();
    }


    /**
     * Removes by server object id, which also covers entries whose local time is not known.
     */
    public void deleteMyServiceExpenseUsingObjectID(String user, String objectID) {
        Log.d("From Database", "Entered into deleteMyServiceExpenseUsingObjectID method(), objectID: " + objectID);
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND ObjectId=?";
        String[] whereArgs = new String[]{user, objectID};
        int i = db.delete("ServiceExpense", whereClause, whereArgs);
        Log.d("deleteMyServiceExpenseUsingObjectID", "deleteMyServiceExpenseUsingObjectID(), i: " + i);
        db.close();
    }


    public void deleteMyOtherExpense(String user, String vehicleName, String addedTime) {
        Log.d("From Database", "Entered into deleteMyOtherExpense method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_VehicleName=? AND OTHER_time=?";
        String[] whereArgs = new String[]{user, vehicleName, addedTime};
        db.delete("OTHER_Expense", whereClause, whereArgs);
        db.close();
    }


    /**
     * Removes all fuel expenses of one vehicle; service and other expenses are removed by their
     * own methods, so deleting a vehicle needs all three.
     */
    public void deleteMyVehicleFuelExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleFuelExpense method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("FuelExpense", whereClause, whereArgs);
        db.close();
    }


    public void deleteMyVehicleServiceExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleServiceExpense method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("ServiceExpense", whereClause, whereArgs);
        db.close();
    }


    public void deleteMyVehicleOtherExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleOtherExpense method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("OTHER_Expense", whereClause, whereArgs);
        db.close();
    }


    /**
     * Returns vehicle names in table order; an empty list means the user has none.
     */
    public ArrayList<String> getAllVehicleNamesFromMyVehicles(String user) {
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.e("In Db", "User:" + user);
        Cursor cursor = db.rawQuery("select * from MyVehiclesTable where user = ?", new String[]{user});

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                array_list.add(cursor.getString(cursor.getColumnIndex("VehicleName")));
                Log.d("From getAllVehicleNamesFromMyVehicles", "vehicleName is: " + cursor.getString(cursor.getColumnIndex("VehicleName")));
            }
        }
        return array_list;
    }


    /**
     * Returns the image path of the first matching row, or "" when none exists; callers can't tell
     * an empty stored path from a missing row.
     */
    public String getUserVehicleImagePath(String user, String vehicleName) {
        String imagePath = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(vehicleName)};
        Cursor cursor = db.query("UserVehicleImageTable", null, whereClause, whereArgs, null, null, null);
        // moveToFirst runs before the null check, so a null cursor would fail here; an empty
        // result leaves imagePath as the empty string.
        cursor.moveToFirst();
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getUserVehicleImagePath", "cursor count is: " + cursor.getCount());
            imagePath = cursor.getString(cursor.getColumnIndex("ImagePath"));
            Log.d("From DB", "getUserVehicleImagePath, imagePath is: " + imagePath);
        }
        return imagePath;
    }


    public ArrayList<MyVehiclesManufacture> getMyVehiclesManufacture(String user) {
        ArrayList<MyVehiclesManufacture> myVehiclesManufactureList = new ArrayList<MyVehiclesManufacture>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("From getMyVehicles", "user: " + user);
        String whereClause = "User=?";
        String[] whereArgs = new String[]{String.valueOf(user)};
        Cursor cursor = db.query("MyVehiclesTable", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getMyVehiclesManufacture", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                MyVehiclesManufacture myVehiclesManufacture = new MyVehiclesManufacture(cursor.getString(cursor.getColumnIndex("Manufacturer")));
                myVehiclesManufactureList.add(myVehiclesManufacture);
                Log.d("From DB, getMyVehiclesManufacture", "VehiclesManufacture  is: " + cursor.getString(cursor.getColumnIndex("Manufacturer")));
            }
        }
        Log.d("From DB, getMyVehicles", "List size is: " + myVehiclesManufactureList.size());
        return myVehiclesManufactureList;
    }


    public void deleteUserVehicleImage(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteUserVehicleImage method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(vehicleName)};
        int i = db.delete("UserVehicleImageTable", whereClause, whereArgs);
        Log.e("deleteUserVehicleImage()", "deleteUserVehicleImage(), i: " + i);
        db.close();
    }


    /**
     * Clears the image table for every user, not just the current one.
     */
    public void deleteUserVehicleImageTable() {
        Log.e("deleteUserVehicleImageTable()", "deleteUserVehicleImageTable()");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from UserVehicleImageTable");
        db.close();
    }


    public ArrayList<UserDocDetails> getAllUserDocs(String user) {
        ArrayList<UserDocDetails> array_list = new ArrayList<UserDocDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "user=?";
        String[] whereArgs = new String[]{String.valueOf(user)};
        // Newest documents first, ordered on the stored DocAddedTime value.
        String orderBy = "DocAddedTime DESC";
        Cursor res = db.query("UserDocsTable", null, whereClause, whereArgs, null, null, orderBy);
        if (res != null) {
            Log.e("From getAllUserDocs", "cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                String userName = res.getString(res.getColumnIndex("User"));
                String docName = res.getString(res.getColumnIndex("DocName"));
                String imagePath = res.getString(res.getColumnIndex("imagePath"));
                String docAddedTime = res.getString(res.getColumnIndex("DocAddedTime"));
                UserDocDetails userDocDetails = new UserDocDetails(userName, docName, imagePath, docAddedTime);
                array_list.add(userDocDetails);
                Log.d("From getAllUserDocs", "userName is: " + userName);
                Log.d("From getAllUserDocs", "docName is: " + docName);
                Log.d("From getAllUserDocs", "imagePath is: " + imagePath);
                Log.d("From getAllUserDocs", "docAddedTime is: " + docAddedTime);
            }
        }
        Log.d("From getAllUserDocs", "arrayList size is: " + array_list.size());
        return array_list;
    }


    /**
     * Deletes every document of the user with this name, so two documents sharing a name go
     * together.
     */
    public void deleteUserDoc(String user, String docName) {
        Log.d("From Database", "Entered into deleteUserDoc method");
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND DocName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(docName)};
        db.delete("UserDocsTable", whereClause, whereArgs);
        db.close();
    }


    public ArrayList<ReminderObjects> getAllReminders(String user) {
        ArrayList<ReminderObjects> array_list = new ArrayList<ReminderObjects>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Soft-deleted reminders are excluded by the literal 'no'; any other marker value stays
        // visible.
        String whereClause = "user=? AND isDeleted='no'";
        String[] whereArgs = new String[]{String.valueOf(user)};
        // RemDueDate holds epoch milliseconds as text, so this ordering is by text; it matches
        // numeric order only while all values have the same digit count.
        String orderBy = "RemDueDate DESC";
        Cursor res = db.query("ReminderTable", null, whereClause, whereArgs, null, null, orderBy);
        if (res != null) {
            Log.e("From getAllReminders", "cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                String userName = res.getString(res.getColumnIndex("User"));
                String vehicleName = res.getString(res.getColumnIndex("VehicleName"));
                String vehicleID = res.getString(res.getColumnIndex("VehicleId"));
                String remID = res.getString(res.getColumnIndex("RemID"));
                String serverRemID = res.getString(res.getColumnIndex("remIdServer"));
                String remDesc = res.getString(res.getColumnIndex("remDesc"));
                String remDueDate = res.getString(res.getColumnIndex("RemDueDate"));
                String isSaved = res.getString(res.getColumnIndex("isSaved"));
                String isDeleted = res.getString(res.getColumnIndex("isDeleted"));

                ReminderObjects reminderObjects = new ReminderObjects(userName, vehicleName, vehicleID, remID, remDesc, remDueDate, isSaved,
                        isDeleted, serverRemID);
                array_list.add(reminderObjects);
                Log.d("From getAllReminders", "userName is: " + userName);
                Log.d("From getAllReminders", "vehicleName is: " + vehicleName);
                Log.d("From getAllReminders", "vehicleID is: " + vehicleID);
                Log.d("From getAllReminders", "remID is: " + remID);
                Log.d("From getAllReminders", "remDesc is: " + remDesc);
                Log.d("From getAllReminders", "remDueDate is: " + remDueDate);
                Log.d("From getAllReminders", "isSaved: " + isSaved);
                Log.d("From getAllReminders", "isDeleted: " + isDeleted);
            }
        }
        Log.d("From getAllReminders", "arrayList size is: " + array_list.size());
        return array_list;
    }


    /**
     * Counts reminders for the user whose isDeleted column equals the given value, whose due time
     * is after now, and that fall within fifteen whole days of the shifted reference time.
     */
    public int getValidRemindersCount(String user, String isDeleted) {
        int remindersCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        long t = System.currentTimeMillis();
        String whereClause = "User=? AND isDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        Cursor res = db.query("ReminderTable", null, whereClause, whereArgs, null, null, null);
        long diffInMilliSeconds;
        long diffInDays;
        // current time shifted back by five hours
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);

        Log.e("From getValidRemindersCount", "cursor is null: " + res);
        Log.d("From getValidRemindersCount", "cursor count is: " + res.getCount());
        if (res != null) {
            Log.d("From getValidRemindersCount", "cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                Log.d("From getValidRemindersCount", "remDueDate " + res.getString(res.getColumnIndex("RemDueDate")));
                // RemDueDate is stored as text holding epoch milliseconds; a null or non-numeric
                // value makes Long.parseLong throw and aborts the whole count.
                long remDueDate = Long.parseLong(res.getString(res.getColumnIndex("RemDueDate")));
                Log.d("From getValidRemindersCount", "remDueDate " + remDueDate + " system time: " + t);
                // Only reminders due strictly after now are counted; overdue ones are skipped
                // whatever their day count.
                if (remDueDate > t) {

                    diffInMilliSeconds = remDueDate - (systemTime);  // remDueDate - systemTime
                    // Integer division truncates toward zero: a reminder due in 15 days and 23
                    // hours from systemTime gives diffInDays 15 and is still counted; 16 full days
                    // gives 16 and is left out.
                    diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);
                    Log.e("From getRemindersForNotificationActivity", "getRemindersForNotificationActivity diffInDays is : " + diffInDays);
                    if (diffInDays <= 15) {
                        remindersCount++;
                        Log.i("From getValidRemindersCount", "if condition callin... remindersCount is : " + remindersCount);
                    }
                }
            }
        }
        Log.d("From getValidRemindersCount", "remindersCount is: " + remindersCount);
        return remindersCount;
    }


    /**
     * Lists notifications for the user filtered by IsDeleted, newest added first; the date string
     * is the added time formatted as dd-MM-yyyy in the device's default time zone.
     */
    public ArrayList<NotificationItemsDetailsClass> getNotificationsForNotificationActivity(String user, String isDeleted) {
        ArrayList<NotificationItemsDetailsClass> array_list = new ArrayList<NotificationItemsDetailsClass>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Notifications store their added time, not a due time, so diffInDays is negative for
        // anything added before systemTime and always passes the fifteen-day test; only rows dated
        // more than fifteen days after systemTime are dropped.
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);
        Log.i("From getNotificationsForNotificationActivity", "user: " + user);
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        String orderBy = "NotificationAddedTimeInMills DESC";
        Cursor res = db.query("NotificationTable", null, whereClause, whereArgs, null, null, orderBy);

        if (res != null && res.getCount() > 0) {
            Log.e("From getNotificationsForNotificationActivity", "1221 cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                long remDueDate = Long.parseLong(res.getString(res.getColumnIndex("NotificationAddedTimeInMills")));
                Long diffInMilliSeconds = remDueDate - systemTime;
                Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);
                Log.e("From getNotificationsForNotificationActivity", "1221 getNotificationsForNotificationActivity diffInDays is : " + diffInDays);
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(remDueDate);
                Log.d("From getNotificationsForNotificationActivity", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                if (diffInDays <= 15) {
                    NotificationItemsDetailsClass notificationItemsDetailsClass = new NotificationItemsDetailsClass(res.getString(res.getColumnIndex("VehicleModel")),
                            res.getString(res.getColumnIndex("NotificationMessage")),
                            "",
                            formatter.format(calendar.getTime()),
                            res.getString(res.getColumnIndex("ObjectID")),
                            res.getString(res.getColumnIndex("NotificationAddedTimeInMills")),
                            res.getString(res.getColumnIndex("NotificationTitle")),
                            "", ""
                    );
                    array_list.add(notificationItemsDetailsClass);
                }
            }
        } else {
            Log.d("From getNotificationsForNotificationActivity", "cursor is null: " + res);
        }
        Log.e("From getNotificationsForNotificationActivity", "1221 getNotificationsForNotificationActivity arrayList size is: " + array_list.size());
        return array_list;
    }


    /**
     * The push type column is read into the title slot of each item and the message title into the
     * second slot, mirroring getNotificationsForNotificationActivity.
     */
    public ArrayList<NotificationItemsDetailsClass> getPushNotifications(String user, String isDeleted) {
        ArrayList<NotificationItemsDetailsClass> array_list = new ArrayList<NotificationItemsDetailsClass>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Same window rule as getNotificationsForNotificationActivity but with a seven-day limit,
        // so past push notifications are kept and only those stamped more than seven days ahead
        // are dropped.
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);
        Log.i("From getPushNotifications", "user: " + user);
        String whereClause = "PushUser=? AND PushIsDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        String orderBy = "PushNotificationAddedTimeInMills DESC";
        Cursor res = db.query("PushNotificationTable", null, whereClause, whereArgs, null, null, orderBy);

        if (res != null && res.getCount() > 0) {
            Log.e("From getPushNotifications", "getPushNotifications cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                long remDueDate = Long.parseLong(res.getString(res.getColumnIndex("PushNotificationAddedTimeInMills")));
                Long diffInMilliSeconds = remDueDate - (systemTime);  // remDueDate - systemTime
                Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);
                Log.e("From getPushNotifications", "getPushNotifications diffInDays is : " + diffInDays);
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(remDueDate);
                Log.d("From getPushNotifications", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                if (diffInDays <= 7) {
                    NotificationItemsDetailsClass notificationItemsDetailsClass = new NotificationItemsDetailsClass("",
                            res.getString(res.getColumnIndex("Title")),
                            "",
                            formatter.format(calendar.getTime()),
                            res.getString(res.getColumnIndex("PushObjectID")),
                            res.getString(res.getColumnIndex("PushNotificationAddedTimeInMills")),
                            res.getString(res.getColumnIndex("PushNotificationTypr")),
                            "", ""
                    );
                    array_list.add(notificationItemsDetailsClass);
                }
            }
        } else {
            Log.d("From getPushNotifications", "cursor is null: " + res);
        }
        Log.e("From getPushNotifications", " getPushNotifications arrayList size is: " + array_list.size());
        return array_list;
    }


    /**
     * Returns the fields of the push row matching both added time and type; when several rows
     * match, each pass replaces the map, so the last row read wins. No match gives an empty map,
     * not null.
     */
    public HashMap<String, String> getPushNotificationDataForCampaign(String time, String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("From getPushNotificationDataForCampaign", "time: " + time);
        Log.i("From getPushNotificationDataForCampaign", "type: " + type);
        String whereClause = "PushNotificationAddedTimeInMills=? AND PushNotificationTypr=?";
        String[] whereArgs = new String[]{time, type};
        Cursor res = db.query("PushNotificationTable", null, whereClause, whereArgs, null, null, null);
        if (res != null && res.getCount() > 0) {
            Log.e("From getPushNotificationDataForCampaign", "getPushNotificationDataForCampaign cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                // A fresh map per row means fields never mix between two matching rows.
                map = new HashMap<String, String>();
                map.put("type", res.getString(res.getColumnIndex("PushNotificationTypr")));
                map.put("title", res.getString(res.getColumnIndex("Title")));
                map.put("text", res.getString(res.getColumnIndex("PushNotificationText")));
                map.put("label", res.getString(res.getColumnIndex("PushNotificationLabel")));
                map.put("link", res.getString(res.getColumnIndex("PushNotificationLink")));
                map.put("imageUrl", res.getString(res.getColumnIndex("PushNotificationImageUrl")));
            }
        } else {
            Log.d("From getPushNotificationDataForCampaign", "cursor is null: " + res);
        }
        return map;
    }



    /**
     * The user comes from constants rather than a parameter, so the constants field must be set
     * before this is called or the call fails.
     */
    public void removeWeeklyOrMonthlyOrYearlyNotification(String addedTimeInMills) {
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = "User=? AND NotificationAddedTimeInMills=?";
        String[] whereArgs = new String[]{constants.getUserEmail(), addedTimeInMills};
        db.delete("NotificationTable", whereClause, whereArgs);
        db.close();
    }


    /**
     * Builds notification rows from reminders due within fifteen days; each item is tagged with
     * the literal type "reminder" and carries the vehicle id and the server reminder id in its
     * last two slots.
     */
    public ArrayList<NotificationItemsDetailsClass> getRemindersForNotificationActivity(String user, String isDeleted) {
        ArrayList<NotificationItemsDetailsClass> array_list = new ArrayList<NotificationItemsDetailsClass>();
        SQLiteDatabase db = this.getReadableDatabase();
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);
        Log.i("From getRemindersForNotificationActivity", "user: " + user);
        String whereClause = "User=? AND isDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        String orderBy = "RemDueDate DESC";
        Cursor res = db.query("ReminderTable", null, whereClause, whereArgs, null, null, orderBy);

        long diffInMilliSeconds;
        long diffInDays;
        if (res != null) {
            Log.e("From getRemindersForNotificationActivity", "1221 cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                long remDueDate = Long.parseLong(res.getString(res.getColumnIndex("RemDueDate")));

                // Unlike getValidRemindersCount, the cutoff here is the shifted systemTime, so a
                // reminder up to five hours overdue still appears in the list.
                if (remDueDate > systemTime) {
                    diffInMilliSeconds = remDueDate - (systemTime);
                    // Example: due 40 hours after systemTime gives 144,000,000 ms / 86,400,000 = 1
                    // day after truncation.
                    diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

                    Log.e("From getRemindersForNotificationActivity", "1221 getRemindersForNotificationActivity diffInDays is : " + diffInDays);
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(remDueDate);
                    Log.d("From getRemindersForNotificationActivity", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                    if (diffInDays <= 15) {
                        NotificationItemsDetailsClass notificationItemsDetailsClass = new NotificationItemsDetailsClass(
                                res.getString(res.getColumnIndex("VehicleName")),
                                res.getString(res.getColumnIndex("remDesc")),
                                "",
                                formatter.format(calendar.getTime()),
                                res.getString(res.getColumnIndex("RemID")),
                                "",
                                "reminder",
                                res.getString(res.getColumnIndex("VehicleId")),
                                res.getString(res.getColumnIndex("remIdServer"))
                        );
                        array_list.add(notificationItemsDetailsClass);
                    }
                }
            }
        } else {
            Log.d("From getRemindersForNotificationActivity", "cursor is null: " + res);
        }
        Log.e("From getRemindersForNotificationActivity", "1221 getRemindersForNotificationActivity arrayList size is: " + array_list.size());
        return array_list;
    }


}
