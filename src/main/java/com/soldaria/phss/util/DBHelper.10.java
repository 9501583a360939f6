package com.soldaria.phss.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads the reminder, insurance, service and notes tables for one user and maps each row to a
 * plain object. Every query binds values through selection arguments, never by string
 * concatenation.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Returns "remind later" reminders for the user that fall due within the short window below.
	 * Rows due before now minus five hours are dropped.
	 */
	public ArrayList<NotificationItemsDetailsClass> getRemindLaterNotifications(
			String user) {
		ArrayList<NotificationItemsDetailsClass> arrayList = new ArrayList<NotificationItemsDetailsClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		long currentSystemTime = System.currentTimeMillis();

		// subtracting 5 hours from current system time

		currentSystemTime = currentSystemTime - 5 * 60 * 60 * 1000;
		Log.i("From getNotiRemindersForNotificationActivity", "user: " + user);
		String WHERE = "notiUser=?";
		String[] ARGS = { user };
		String orderByClause = "notiRemDueDate DESC";

		Cursor cursor = db.query("notiReminderTable", null, WHERE, ARGS,
				null, null, orderByClause);
		if (cursor != null) {
			Log.e("From getNotiRemindersForNotificationActivity",
					"1221 cursor count is: " + cursor.getCount());

			while (cursor.moveToNext()) {

				long remDueDate;
				String systemDueDate = cursor.getString(cursor
						.getColumnIndex("notiRemDueDate"));

				// the due date is stored either as dd-MM-yyyy or in milliseconds

				if (systemDueDate.contains("-")) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					Date parsedDate = null;

					try {
						parsedDate = sdf.parse(systemDueDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					remDueDate = parsedDate.getTime();
				} else
					remDueDate = Long.parseLong(cursor.getString(cursor
							.getColumnIndex("notiRemDueDate")));

				if (remDueDate > currentSystemTime) {
					Long differenceMilliseconds = remDueDate
							- currentSystemTime;
					// Integer division truncates, so 47 hours of difference gives 1 day and passes
					// the check below.
					Long diffInDays = differenceMilliseconds / 86400000;

					Log.e("From getNotiRemindersForNotificationActivity",
							"1221 getRemindersForNotificationActivity diffInDays is : "
									+ diffInDays);
					// This keeps differences under 48 hours from the shifted time. For example,
					// due in 40h after the shift gives diffInDays 1 and is kept, while 50h gives 2
					// and is dropped.
					if (diffInDays <= 1) {

						NotificationItemsDetailsClass itemDetails = new NotificationItemsDetailsClass(
								cursor.getString(cursor
										.getColumnIndex("notiVehicleName")),
								cursor.getString(cursor
										.getColumnIndex("notiremDesc")), "",
								cursor.getString(cursor
										.getColumnIndex("notiRemDueDate")),
								cursor.getString(cursor
										.getColumnIndex("notiRemID")),
								cursor.getString(cursor
										.getColumnIndex("notiAddedTimeInMills")),
								"remindLater", "", "");
						arrayList.add(itemDetails);
					}
				}

			}
		} else {
			Log.d("From getNotiRemindersForNotificationActivity",
					"cursor is null: " + cursor);
		}

		Log.e("From getNotiRemindersForNotificationActivity",
				"1221 getNotiRemindersForNotificationActivity arrayList size is: "
						+ arrayList.size());

		return arrayList;
	}

	/**
	 * Returns insurance rows whose expiry date lies within the next 15 whole days, counted from
	 * now minus five hours. isDeleted is compared as text against the stored flag.
	 */
	public ArrayList<NotificationItemsDetailsClass> getRemindersForInsurance(
			String user, String isDeleted) {
		ArrayList<NotificationItemsDetailsClass> arrayList = new ArrayList<NotificationItemsDetailsClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		long currentSystemTime = System.currentTimeMillis();

		// subtracting 5 hours from current system time

		currentSystemTime = currentSystemTime - 5 * 60 * 60 * 1000;

		Log.i("From getRemindersForInsurance", "user: " + user);
		String WHERE = "User=? AND IsDeleted=?";
		String[] ARGS = { user, isDeleted };
		String orderByClause = "InsuranceDate DESC";

		Cursor cursor = db.query("InsuranceExpense", null, WHERE, ARGS,
				null, null, orderByClause);
		if (cursor != null) {
			Log.e("From getRemindersForInsurance", "1221 cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {
				String insuranceDate = cursor.getString(cursor
						.getColumnIndex("InsuranceDate"));
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				Date date = null;

				try {
					date = format.parse(insuranceDate);
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				long remDueDate = date.getTime(); // in milliseconds


				if (remDueDate > currentSystemTime) {

					long differenceMilliseconds = remDueDate
							- currentSystemTime;
					Long diffInDays = differenceMilliseconds / 86400000;

					Log.e("From getRemindersForInsurance",
							"1221 getRemindersForInsurance diffInDays is : "
									+ diffInDays);
					// A difference of 15 days and 23 hours still truncates to 15, so anything
					// under 16 days qualifies.
					if (diffInDays <= 15) {

						// The id slot gets the current time, so the same insurance row gets a
						// different id on every call.
						NotificationItemsDetailsClass itemDetails = new NotificationItemsDetailsClass(
								cursor.getString(cursor
										.getColumnIndex("VehicleName")),
								"Insurance Expiry Reminder",
								"",
								cursor.getString(cursor
										.getColumnIndex("InsuranceDate")),
								System.currentTimeMillis() + "", "",
								"insurance", "", ""); 
						arrayList.add(itemDetails);
					}
				}
			}
		} else {
			Log.d("From getRemindersForInsurance", "cursor is null: " + cursor);
		}

		Log.d("From getRemindersForInsurance", "1221 arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Returns service reminders. The due date is derived from the stored service date plus a fixed
	 * offset, not read from a column.
	 */
	public ArrayList<NotificationItemsDetailsClass> getRemindersForService(
			String user, String isDeleted) {
		ArrayList<NotificationItemsDetailsClass> arrayList = new ArrayList<NotificationItemsDetailsClass>();
		SQLiteDatabase db = this.getReadableDatabase();
		long currentSystemTime = System.currentTimeMillis();

		// subtract 5 hours from current system time

		currentSystemTime = currentSystemTime - 5 * 60 * 60 * 1000;
		Log.i("From getRemindersForService", "user: " + user);

		String WHERE = "User=? AND IsDeleted=?";
		String[] ARGS = { user, isDeleted };
		String orderByClause = "ServiceDate DESC";

		Cursor cursor = db.query("ServiceExpense", null, WHERE, ARGS,
				null, null, orderByClause);
		if (cursor != null) {
			Log.e("From getRemindersForService",
					"1221 cursor count is: " + cursor.getCount());

			while (cursor.moveToNext()) {

				String serviceDate = cursor.getString(cursor
						.getColumnIndex("ServiceDate"));

				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				Date date = null;

				try {
					date = format.parse(serviceDate);
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				long serviceDateMilliseconds = date.getTime();
				// due date offset from the service date
				long remDueDate = serviceDateMilliseconds + -1627869184L;

				Log.d("From getRemindersForService", "getRemindersForService remDueDate "
						+ remDueDate
						+ " system time two weeks before: "
						+ currentSystemTime);

				if (remDueDate > currentSystemTime) {
					Long differenceMilliseconds = remDueDate
							- currentSystemTime;
					Long diffInDays = differenceMilliseconds / 86400000;

					Log.e("From getRemindersForService",
							"1221 getRemindersForService diffInDays is : "
									+ diffInDays);
					// Same truncating 15-day window as the insurance reminders. The comparison
					// uses the derived due date, not ServiceDate.
					if (diffInDays <= 15) {

						// The id slot is the current time, so it is not stable across calls.
						NotificationItemsDetailsClass itemDetails = new NotificationItemsDetailsClass(
								cursor.getString(cursor
										.getColumnIndex("VehicleName")),
								"Service Reminder", "", remDueDate + "",
								System.currentTimeMillis() + "", "", "service",
								"", "");
						arrayList.add(itemDetails);
					}
				}
			}
		} else {
			Log.d("From getRemindersForService", "cursor is null: " + cursor);
		}

		Log.d("From getRemindersForService", "1221 arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Lists reminders for one vehicle, matched by name and deletion flag. String.valueOf turns a
	 * null argument into the text "null", which then matches only a stored "null" string, not SQL
	 * NULL.
	 */
	public ArrayList<ReminderObjects> getRemindersForVehicle(String user,
			String vehicleName, String isDeleted) {

		ArrayList<ReminderObjects> arrayList = new ArrayList<ReminderObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		Log.d("From DB", "getRemindersForVehicle, user is: " + user);
		Log.d("From DB", "vehicleName is: " + vehicleName);

		String WHERE = "User=? AND VehicleName=? AND isDeleted=?";
		String[] ARGS = { String.valueOf(user), String.valueOf(vehicleName),
				String.valueOf(isDeleted) };
		// This orders by the stored RemDueDate value. SQLite compares text values character by
		// character, so for dd-MM-yyyy strings the order follows the day field first.
		String orderByClause = "RemDueDate DESC"; // sql query ordering;

		Cursor cursor = db.query("ReminderTable", null, WHERE, ARGS, null,
				null, orderByClause);
		if (cursor != null) {
			Log.e("From DB", "getRemindersForVehicle, cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String user1 = cursor.getString(cursor.getColumnIndex("User"));
				String VehicleName = cursor.getString(cursor
						.getColumnIndex("VehicleName"));
				String VehicleId = cursor.getString(cursor
						.getColumnIndex("VehicleId"));

				String remID = cursor.getString(cursor.getColumnIndex("RemID"));
				String remIdServer = cursor.getString(cursor
						.getColumnIndex("remIdServer"));
				String remDesc = cursor.getString(cursor
						.getColumnIndex("remDesc"));

				String remDueDate = cursor.getString(cursor
						.getColumnIndex("RemDueDate"));

				String isSaved = cursor.getString(cursor
						.getColumnIndex("isSaved"));
				String isDeleted2 = cursor.getString(cursor
						.getColumnIndex("isDeleted"));

				ReminderObjects expenseObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted2, remIdServer);
				arrayList.add(expenseObjects);

				Log.e("From DB", "getRemindersForVehicle, userName is: " + user1);
				Log.d("From DB", "getRemindersForVehicle, vehicleName is: "
						+ VehicleName);
				Log.d("From DB", "getRemindersForVehicle, vehicleID is: "
						+ VehicleId);
				Log.d("From DB", "getRemindersForVehicle, remID is: " + remID);

				Log.d("From DB", "getRemindersForVehicle, serverRemID is: "
						+ remIdServer);

				Log.d("From DB", "getRemindersForVehicle, remDesc is: "
						+ remDesc);

				Log.d("From DB", "getRemindersForVehicle, remDueDate is: "
						+ remDueDate);

				Log.d("From DB", "getRemindersForVehicle, isSaved: " + isSaved);

				Log.d("From DB", "getRemindersForVehicle, isDeleted2: "
						+ isDeleted2);
			}

		}
		Log.d("From DB", "getRemindersForVehicle, arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Matches by vehicle id instead of name and applies no deletion filter, so deleted reminders
	 * are returned too.
	 */
	public ArrayList<ReminderObjects> getRemindersForVehicle(String user,
			String vehicleId) {

		ArrayList<ReminderObjects> arrayList = new ArrayList<ReminderObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		Log.d("From DB", "getRemindersForVehicle, user is: " + user);
		Log.d("From DB", "vehicleName is: " + vehicleId);

		String WHERE = "User=? AND VehicleId=?";
		String[] ARGS = { String.valueOf(user), String.valueOf(vehicleId) };
		String orderByClause = "RemDueDate DESC"; // sql query ordering;

		Cursor cursor = db.query("ReminderTable", null, WHERE, ARGS, null,
				null, orderByClause);
		if (cursor != null) {
			Log.e("From DB", "getRemindersForVehicle, cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String user1 = cursor.getString(cursor.getColumnIndex("User"));
				String VehicleName = cursor.getString(cursor
						.getColumnIndex("VehicleName"));
				String VehicleId = cursor.getString(cursor
						.getColumnIndex("VehicleId"));

				String remID = cursor.getString(cursor.getColumnIndex("RemID"));
				String remIdServer = cursor.getString(cursor
						.getColumnIndex("remIdServer"));
				String remDesc = cursor.getString(cursor
						.getColumnIndex("remDesc"));

				String remDueDate = cursor.getString(cursor
						.getColumnIndex("RemDueDate"));

				String isSaved = cursor.getString(cursor
						.getColumnIndex("isSaved"));
				String isDeleted2 = cursor.getString(cursor
						.getColumnIndex("isDeleted"));

				ReminderObjects expenseObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted2, remIdServer);
				arrayList.add(expenseObjects);

				Log.e("From DB", "getRemindersForVehicle, userName is: " + user1);
				Log.d("From DB", "getRemindersForVehicle, vehicleName is: "
						+ VehicleName);
				Log.d("From DB", "getRemindersForVehicle, vehicleID is: "
						+ VehicleId);
				Log.d("From DB", "getRemindersForVehicle, remID is: " + remID);

				Log.d("From DB", "getRemindersForVehicle, serverRemID is: "
						+ remIdServer);

				Log.d("From DB", "getRemindersForVehicle, remDesc is: "
						+ remDesc);

				Log.d("From DB", "getRemindersForVehicle, remDueDate is: "
						+ remDueDate);

				Log.d("From DB", "getRemindersForVehicle, isSaved: " + isSaved);

				Log.d("From DB", "getRemindersForVehicle, isDeleted2: "
						+ isDeleted2);
			}

		}
		Log.d("From DB", "getRemindersForVehicle, arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Returns the user's reminders with the given isSaved flag, in no defined order, for syncing.
	 */
	public ArrayList<ReminderObjects> getRemindersForSyncing(String user,
			String isSaved) {

		ArrayList<ReminderObjects> arrayList = new ArrayList<ReminderObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		String WHERE = "User=? AND isSaved=?";
		String[] ARGS = { String.valueOf(user), String.valueOf(isSaved) };

		Cursor cursor = db.query("ReminderTable", null, WHERE, ARGS, null,
				null, null);
		if (cursor != null) {
			Log.e("From DB",
					"getRemindersForSyncing, cursor count is: "
							+ cursor.getCount());

			while (cursor.moveToNext()) {

				String user1 = cursor.getString(cursor.getColumnIndex("User"));
				String VehicleName = cursor.getString(cursor
						.getColumnIndex("VehicleName"));
				String VehicleId = cursor.getString(cursor
						.getColumnIndex("VehicleId"));

				String remID = cursor.getString(cursor.getColumnIndex("RemID"));
				String remIdServer = cursor.getString(cursor
						.getColumnIndex("remIdServer"));
				String remDesc = cursor.getString(cursor
						.getColumnIndex("remDesc"));

				String remDueDate = cursor.getString(cursor
						.getColumnIndex("RemDueDate"));

				String isSaved1 = cursor.getString(cursor
						.getColumnIndex("isSaved"));
				String isDeleted2 = cursor.getString(cursor
						.getColumnIndex("isDeleted"));

				ReminderObjects expenseObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved1, isDeleted2, remIdServer);
				arrayList.add(expenseObjects);

				Log.d("From DB", "getRemindersForSyncing, userName is: "
						+ user1);
				Log.d("From DB", "getRemindersForSyncing, vehicleName is: "
						+ VehicleName);
				Log.d("From DB", "getRemindersForSyncing, vehicleID is: "
						+ VehicleId);

				Log.d("From DB", "getRemindersForSyncing, remDesc is: "
						+ remDesc);

				Log.d("From DB", "getRemindersForSyncing, remDueDate is: "
						+ remDueDate);

				Log.d("From DB", "getRemindersForSyncing, isSaved: " + isSaved1);

				Log.d("From DB", "getRemindersForSyncing, isDeleted: "
						+ isDeleted2);
			}

		}
		Log.d("From DB", "getRemindersForSyncing, arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Returns the user's reminders carrying the given deletion flag, in no defined order. isSaved
	 * is not filtered.
	 */
	public ArrayList<ReminderObjects> getRemindersForSyncDelete(String user,
			String isDeleted2) {

		ArrayList<ReminderObjects> arrayList = new ArrayList<ReminderObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		String WHERE = "User=? AND isDeleted=?";
		String[] ARGS = { String.valueOf(user), String.valueOf(isDeleted2) };

		Cursor cursor = db.query("ReminderTable", null, WHERE, ARGS, null,
				null, null);
		if (cursor != null) {
			Log.e("From DB",
					"getRemindersForSyncDelete, cursor count is: "
							+ cursor.getCount());

			while (cursor.moveToNext()) {

				String user1 = cursor.getString(cursor.getColumnIndex("User"));
				String VehicleName = cursor.getString(cursor
						.getColumnIndex("VehicleName"));
				String VehicleId = cursor.getString(cursor
						.getColumnIndex("VehicleId"));

				String remID = cursor.getString(cursor.getColumnIndex("RemID"));
				String remIdServer = cursor.getString(cursor
						.getColumnIndex("remIdServer"));
				String remDesc = cursor.getString(cursor
						.getColumnIndex("remDesc"));

				String remDueDate = cursor.getString(cursor
						.getColumnIndex("RemDueDate"));

				String isSaved = cursor.getString(cursor
						.getColumnIndex("isSaved"));
				String isDeleted = cursor.getString(cursor
						.getColumnIndex("isDeleted"));

				ReminderObjects expenseObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted, remIdServer);
				arrayList.add(expenseObjects);

				Log.d("From DB", "getRemindersForSyncDelete, userName is: "
						+ user1);
				Log.d("From DB", "getRemindersForSyncDelete, vehicleName is: "
						+ VehicleName);
				Log.d("From DB", "getRemindersForSyncDelete, vehicleID is: "
						+ VehicleId);

				Log.d("From DB", "getRemindersForSyncDelete, remDesc is: "
						+ remDesc);

				Log.d("From DB", "getRemindersForSyncDelete, remDueDate is: "
						+ remDueDate);

				Log.d("From DB", "getRemindersForSyncDelete, isSaved: "
						+ isSaved);

				Log.d("From DB", "getRemindersForSyncDelete, isDeleted: "
						+ isDeleted);
			}

		}
		Log.d("From DB", "getRemindersForSyncDelete, arrayList size is: "
				+ arrayList.size());

		return arrayList;
	}

	/**
	 * Writes one note row. With CONFLICT_REPLACE, a row that clashes on a unique or primary key
	 * constraint is deleted and replaced rather than causing a failure.
	 */
	public void insertVehicleNotes(String user, String vehicleNameValue,
			String vehicleIdValue, String vehicleNotesDesc,
			String notesDateTime, String notesParseObjectIdValue,
			String noteIsSavedOrNot, String noteIsDeletedOrNot) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues c = new ContentValues();

		c.put("User", user);
		c.put("VehicleName", vehicleNameValue);
		c.put("VehicleID", vehicleIdValue);
		c.put("NotesDesc", vehicleNotesDesc);
		c.put("TimeInMilliSeconds", notesDateTime);
		c.put("NoteID", notesParseObjectIdValue);

		c.put("IsSaved", noteIsSavedOrNot);
		c.put("IsDeleted", noteIsDeletedOrNot);

		Log.e("From DBHelper", "user Value inserted into NotesTable: " + user);
		Log.e("From DBHelper", "vehicleName Value inserted into NotesTable: "
				+ vehicleNameValue);
		Log.e("From DBHelper", "vehicleNotes Value inserted into NotesTable: "
				+ vehicleNotesDesc);
		Log.e("From DBHelper",
				"noteID Value inserted into NotesTable: "
						+ notesParseObjectIdValue);
		Log.e("From DBHelper", "isSaved Value inserted into NotesTable: "
				+ noteIsSavedOrNot);

		Log.e("From DBHelper", "Time Value inserted into NotesTable: "
				+ notesDateTime);

		// Returns the new row id, or -1 if the insert failed. The value is only logged.
		long i = db.insertWithOnConflict("NotesTable", null, c,
				SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("From DBHelper", "Values inserted into NotesTable: " + i);

	}

	/**
	 * Rewrites every column of the note identified by user and its previous timestamp.
	 * TimeInMilliSeconds therefore acts as the note's key per user, and prvTimeValue must be the
	 * value currently stored.
	 */
	public boolean updateVehicleNotes(String user, String vehicleNameValue,
			String vehicleIdValue, String vehicleNotesDesc,
			String notesDateTime, String notesParseObjectIdValue,
			String noteIsSavedOrNot, String prvTimeValue,
			String noteIsDeletedOrNot) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues c = new ContentValues();

		c.put("User", user);
		c.put("VehicleName", vehicleNameValue);

		c.put("VehicleID", vehicleIdValue);

		c.put("NotesDesc", vehicleNotesDesc);
		c.put("TimeInMilliSeconds", notesDateTime);
		c.put("NoteID", notesParseObjectIdValue);

		c.put("IsSaved", noteIsSavedOrNot);
		c.put("IsDeleted", noteIsDeletedOrNot);

		String where = "User=? AND TimeInMilliSeconds=?";
		String whereArgs[] = { user, prvTimeValue };
		// Returns the number of rows changed, which is 0 when no note matches. This count is only
		// logged.
		long i = db.update("NotesTable", c, where, whereArgs);

		Log.e("From DBHelper", "updateVehicleNotes, Values updated into NotesTable: " + i);

		// The result is true whether or not any row was updated.
		return true;
	}

	/**
	 * Returns all notes for the user, newest first, including those flagged as deleted. The order
	 * depends on how TimeInMilliSeconds values compare as stored.
	 */
	public ArrayList<NotesObjects> getAllNotes(String user) {

		ArrayList<NotesObjects> arrayList = new ArrayList<NotesObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		String WHERE = "User=?";
		String[] ARGS = { String.valueOf(user) };

		String orderByClause = "TimeInMilliSeconds DESC";

		Cursor cursor = db.query("NotesTable", null, WHERE, ARGS, null, null,
				orderByClause);
		if (cursor != null) {
			Log.e("From getAllNotes", "cursor count is: " + cursor.getCount());

			while (cursor.moveToNext()) {

				String userValue = cursor
						.getString(cursor.getColumnIndex("User"));
				String vehicleNameValue = cursor.getString(cursor
						.getColumnIndex("VehicleName"));
				String vehicleIDValue = cursor.getString(cursor
						.getColumnIndex("VehicleID"));
				String notesDescValue = cursor.getString(cursor
						.getColumnIndex("NotesDesc"));
				String TimeInMilliSecondsValue = cursor.getString(cursor
						.getColumnIndex("TimeInMilliSeconds"));
				String notesDetailsParseObjectID = cursor.getString(cursor
						.getColumnIndex("NoteID"));
				String notesisSaved = cursor.getString(cursor
						.getColumnIndex("IsSaved"));
				String notesisDeleted = cursor.getString(cursor
						.getColumnIndex("IsDeleted"));

				Log.d("From getAllNotes", "userName is: " + userValue);

				Log.d("From getAllNotes", "vehicleName is: " + vehicleNameValue);
				Log.d("From getAllNotes", "vehicleID is: " + vehicleIDValue);
				Log.d("From getAllNotes", "notesDesc is: " + notesDescValue);

				Log.d("From getAllNotes", "notesDateTime is: "
						+ TimeInMilliSecondsValue);

				Log.d("From getAllNotes", "notesParseObjectID is: "
						+ notesDetailsParseObjectID);

				Log.d("From getAllNotes", "isSaved: " + notesisSaved);

				Log.d("from getAllNotes", "isDeleted: " + notesisDeleted);

				NotesObjects notesObjects = new NotesObjects(userValue,
						vehicleNameValue, vehicleIDValue, notesDescValue,
						TimeInMilliSecondsValue, notesDetailsParseObjectID,
						notesisSaved, notesisDeleted);
				arrayList.add(notesObjects);
			}

		}

		Log.d("From getAllNotes", "arrayList size is: " + arrayList.size());

		return arrayList;
	}

}
