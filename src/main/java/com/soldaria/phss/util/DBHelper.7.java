package com.soldaria.phss.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Returns every ServiceExpense row for one user and vehicle whose IsDeleted text equals
	 * isDeleted. All three values are bound as text, so the caller must pass exactly the stored
	 * form of the flag. The result is never null; an empty list means no matching rows.
	 */
	public ArrayList<ServiceExpense> getServiceExpense(String user,
			String vehicleName, String isDeleted) {
		ArrayList<ServiceExpense> serviceExpenseList = new ArrayList<ServiceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Placeholders keep user-typed names such as vehicle names from being parsed as SQL. The
		// arguments must stay in the same order as the three ? marks.
		String selection = "User=? AND VehicleName=? AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, vehicleName, isDeleted };
		Cursor cursor = db.query("ServiceExpense",
				null, selection, selectionArgs, null, null, null);
		// The count check only skips the log line for an empty result. Without it the loop would
		// still run zero times.
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpense",
					"cursor count is: " + cursor.getCount());
			// A fresh cursor sits before the first row, so moveToNext both advances and ends the
			// loop after the last row.
			while (cursor.moveToNext()) {
				// Each column is looked up by name, so a renamed column makes getColumnIndex
				// return -1 and getString throw. The order of arguments must match the
				// ServiceExpense constructor's parameter order exactly.
				ServiceExpense serviceExpense = new ServiceExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("ServiceDate")),
						cursor.getString(cursor
								.getColumnIndex("PlaceName")),
						cursor.getString(cursor
								.getColumnIndex("ServiceOdometerReading")),
						cursor.getString(cursor
								.getColumnIndex("Remarks")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("ServiceReciept")),
						cursor.getString(cursor
								.getColumnIndex("Servicetime")),
						cursor.getString(cursor
								.getColumnIndex("VehicleID")));
				serviceExpenseList.add(serviceExpense);
				Log.d("From DB, getServiceExpense",
						"SERVICE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceDate")));
				Log.d("From DB, getServiceExpense",
						"SERVICE AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceAmount")));
			}
		}
		Log.d("From DB, getMyVehicles", "List size is: "
				+ serviceExpenseList.size());
		return serviceExpenseList;
	}

	/**
	 * Same contract as getServiceExpense for the OTHER_Expense table. Its columns use the OTHER_
	 * prefix and it has no PlaceName or odometer columns.
	 */
	public ArrayList<OtherExpense> getOtherExpense(String user,
			String vehicleName, String isDeleted) {
		ArrayList<OtherExpense> otherExpenseList = new ArrayList<OtherExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selection = "OTHER_User=? AND OTHER_VehicleName=? AND OTHER_IsDeleted=?";
		String selectionArgs[] = new String[] { user, vehicleName, isDeleted };
		Cursor cursor = db.query("OTHER_Expense", null,
				selection, selectionArgs, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpense",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				// The argument order must follow the OtherExpense constructor. It takes fourteen
				// values, two fewer than ServiceExpense.
				OtherExpense otherExpense = new OtherExpense(
						cursor.getString(cursor
								.getColumnIndex("OTHER_User")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ServiceDate")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Remarks")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Reciept")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_time")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_vehicleId")));
				otherExpenseList.add(otherExpense);
				Log.d("From DB, getServiceExpense",
						"OTHER DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("OTHER_ServiceDate")));
				Log.d("From DB, getServiceExpense",
						"OTHER AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("OTHER_ServiceAmount")));

			}
		}
		Log.d("From DB, getMyVehicles", "List size is: "
				+ otherExpenseList.size());
		return otherExpenseList;
	}

	/**
	 * Builds one summary row per service expense whose ServiceDate text equals the given date
	 * exactly. The match is plain string equality, so the caller must pass the date in the same
	 * format it was stored in. No range or partial-day matching happens here.
	 */
	public ArrayList<AllExpense> getServiceExpenseForDate(String user,
			String date, String isDeleted) {
		ArrayList<AllExpense> fuelExpenseList = new ArrayList<AllExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.e("From DB, getServiceExpenseForDate", "date is: " + date);
		String selection = "User=? AND ServiceDate=?  AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, date, isDeleted };
		Cursor cursor = db.query("ServiceExpense",
				null, selection, selectionArgs, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseForDate",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				// The fourth AllExpense value is the place name for service rows. The
				// other-expense version fills the same slot from OTHER_Remarks, and the insurance
				// version from InsuranceDate. Code reading that slot from a mixed list should not
				// assume one meaning. The last argument is always the empty string here.
				AllExpense fuelExpense = new AllExpense(
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("PlaceName")),
						cursor.getString(cursor
								.getColumnIndex("Servicetime")),
						"");
				fuelExpenseList.add(fuelExpense);
				Log.d("From DB, getServiceExpenseForDate",
						"getServiceExpenseForDate DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
				Log.d("From DB, getServiceExpenseForDate",
						"getServiceExpenseForDate AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceAmount")));

			}
		}
		Log.d("From DB, getServiceExpenseForDate", "List size is: "
				+ fuelExpenseList.size());
		return fuelExpenseList;
	}

	/**
	 * Same as getServiceExpenseForDate but against OTHER_Expense, whose columns all carry the
	 * OTHER_ prefix. Results from both can be appended into one AllExpense list because they share
	 * that shape.
	 */
	public ArrayList<AllExpense> getOtherExpenseForDate(String user,
			String date, String isDeleted) {
		ArrayList<AllExpense> fuelExpenseList = new ArrayList<AllExpense>();
		SQLiteDatabase db = this.getReadableDatabase();

		Log.e("From DB, getOtherExpenseForDate", "date is: " + date);
		String selection = "OTHER_User=? AND OTHER_ServiceDate=?  AND OTHER_IsDeleted=?";
		String selectionArgs[] = new String[] { user, date, isDeleted };
		Cursor cursor = db.query("OTHER_Expense", null,
				selection, selectionArgs, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getOtherExpenseForDate",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				AllExpense fuelExpense = new AllExpense(
						cursor.getString(cursor
								.getColumnIndex("OTHER_Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Remarks")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_time")),
						"");
				fuelExpenseList.add(fuelExpense);
				Log.d("From DB, getOtherExpenseForDate",
						"getOtherExpenseForDate DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("OTHER_VehicleName")));
				Log.d("From DB, getOtherExpenseForDate",
						"getOtherExpenseForDate AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("OTHER_ServiceAmount")));

			}
		}
		Log.d("From DB, getOtherExpenseForDate", "List size is: "
				+ fuelExpenseList.size());
		return fuelExpenseList;
	}

	/**
	 * Returns every service expense for the user whose IsSaved text equals isSaved, across all
	 * vehicles and regardless of IsDeleted. This lets rows marked deleted still be picked up by
	 * the caller.
	 */
	public ArrayList<ServiceExpense> getServiceExpenseForSyncing(String user,
			String isSaved) {
		ArrayList<ServiceExpense> serviceExpenseList = new ArrayList<ServiceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getServiceExpenseForSyncing", "user: " + user);
		String selection = "User=? AND IsSaved=?";
		// String.valueOf keeps a null argument matching the text "null" instead of failing to bind
		String selectionArgs[] = new String[] { String.valueOf(user),
				String.valueOf(isSaved) };
		Cursor cursor = db.query("ServiceExpense",
				null, selection, selectionArgs, null, null, null);
		// There is no count check here, unlike the other readers. An empty cursor simply skips the
		// loop and the method returns an empty list.
		if (cursor != null) {
			Log.e("From DB, getServiceExpenseForSyncing",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				ServiceExpense serviceExpense = new ServiceExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("ServiceDate")),
						cursor.getString(cursor
								.getColumnIndex("PlaceName")),
						cursor.getString(cursor
								.getColumnIndex("ServiceOdometerReading")),
						cursor.getString(cursor
								.getColumnIndex("Remarks")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("ServiceReciept")),
						cursor.getString(cursor
								.getColumnIndex("Servicetime")),
						cursor.getString(cursor
								.getColumnIndex("VehicleID")));
				serviceExpenseList.add(serviceExpense);
				Log.d("From DB, getServiceExpenseForSyncing",
						"Vehicle Name is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
			}
		}
		Log.d("From DB, getServiceExpenseForSyncing", "List size is: "
				+ serviceExpenseList.size());
		return serviceExpenseList;
	}

	/**
	 * Counterpart of getServiceExpenseForSyncing for OTHER_Expense. It has the same user and
	 * IsSaved filter, with no vehicle or IsDeleted condition.
	 */
	public ArrayList<OtherExpense> getOtherExpenseForSyncing(String user,
			String isSaved) {
		ArrayList<OtherExpense> otherExpenseList = new ArrayList<OtherExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getOtherExpenseForSyncing", "user: " + user);
		String selection = "OTHER_User=? AND OTHER_IsSaved=?";
		// String.valueOf keeps a null argument matching the text "null" instead of failing to bind
		String selectionArgs[] = new String[] { String.valueOf(user),
				String.valueOf(isSaved) };
		Cursor cursor = db.query("OTHER_Expense", null,
				selection, selectionArgs, null, null, null);
		if (cursor != null) {
			Log.e("From DB, getOtherExpenseForSyncing",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				OtherExpense otherExpense = new OtherExpense(
						cursor.getString(cursor
								.getColumnIndex("OTHER_User")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ServiceAmount")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_ServiceDate")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Remarks")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_Reciept")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_time")),
						cursor.getString(cursor
								.getColumnIndex("OTHER_vehicleId")));
				otherExpenseList.add(otherExpense);
				Log.d("From DB, getOtherExpenseForSyncing",
						"Vehicle Name is: "
								+ cursor.getString(cursor
										.getColumnIndex("OTHER_VehicleName")));
			}
		}
		Log.d("From DB, getOtherExpenseForSyncing", "List size is: "
				+ otherExpenseList.size());
		return otherExpenseList;
	}

	/**
	 * Returns the user's insurance rows for one vehicle and IsDeleted value. Empty input matches
	 * only rows whose stored text is also empty.
	 */
	public ArrayList<InsuranceExpense> getInsuranceExpense(String user,
			String vehicleName, String isDeleted) {
		ArrayList<InsuranceExpense> insuranceExpenseList = new ArrayList<InsuranceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getInsuranceExpense", "user: " + user);
		Log.d("From getInsuranceExpense", "vehicleName: " + vehicleName);
		String selection = "User=? AND VehicleName=? AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, vehicleName, isDeleted };
		Cursor cursor = db.query("InsuranceExpense",
				null, selection, selectionArgs, null, null, null);
		Log.d("From getInsuranceExpense", "cursor is: " + cursor);
		// getCount is called before the null test that follows.
		Log.d("From getInsuranceExpense",
				"cursor.getCount() is: " + cursor.getCount());
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getInsuranceExpense",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				Log.d("From getInsuranceExpense",
						"INSURANCE_EXPENSE_COLUMN_VEHICLENAME is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
				Log.d("From getInsuranceExpense",
						"INSURANCE_EXPENSE_COLUMN_USER is: "
								+ cursor.getString(cursor
										.getColumnIndex("User")));

				Log.d("From DB, getInsuranceExpense",
						"INSURANCE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("InsuranceDate")));
				Log.d("From DB, getInsuranceExpense",
						"INSURANCE AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("InsuranceAmount")));
				Log.d("From DB, getInsuranceExpense",
						"INSURANCE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("InsurancePurchaseDate")));
				// The column names here differ in case from other tables, for example VehicleId
				// versus VehicleID and INSURANCE_time. They must match the InsuranceExpense table
				// as written.
				InsuranceExpense insuranceExpense = new InsuranceExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceAmount")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceDate")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("InsurancePurchaseDate")),
						cursor.getString(cursor
								.getColumnIndex("IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceReciept")),
						cursor.getString(cursor
								.getColumnIndex("INSURANCE_time")),
						cursor.getString(cursor
								.getColumnIndex("VehicleId")));
				insuranceExpenseList.add(insuranceExpense);
			}
		}

		Log.d("From DB, getInsuranceExpense", "list size is: "
				+ insuranceExpenseList.size());
		return insuranceExpenseList;
	}

	/**
	 * Filters on InsurancePurchaseDate but reports InsuranceDate in the summary row. The date
	 * passed in is matched against the purchase date, not the date shown.
	 */
	public ArrayList<AllExpense> getInsuranceExpenseForDate(String user,
			String date, String isDeleted) {
		ArrayList<AllExpense> fuelExpenseList = new ArrayList<AllExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selection = "User=? AND InsurancePurchaseDate=?  AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, date, isDeleted };
		Cursor cursor = db.query("InsuranceExpense",
				null, selection, selectionArgs, null, null, null);

		Log.e("From DB, getInsuranceExpenseForDate", "date is: " + date);
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getInsuranceExpenseForDate",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				// Expensetype is read from InsuranceExpense here, so that table must have the
				// column or getColumnIndex returns -1 and getString fails.
				AllExpense fuelExpense = new AllExpense(
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceAmount")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceDate")),
						cursor.getString(cursor
								.getColumnIndex("INSURANCE_time")),
						"");
				fuelExpenseList.add(fuelExpense);
				Log.d("From DB, getInsuranceExpenseForDate",
						"INSURANCE VEHICALENAME is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
				Log.d("From DB, getInsuranceExpenseForDate",
						"INSURANCE AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("InsuranceAmount")));
			}
		}
		Log.d("From DB, getInsuranceExpenseForDate", "List size is: "
				+ fuelExpenseList.size());
		return fuelExpenseList;
	}

	/**
	 * Looks up insurance rows by user and registration number only, so rows of every IsDeleted
	 * value are returned. If several vehicles share one registration, all of their rows come back.
	 */
	public ArrayList<InsuranceExpense> getInsuranceExpenseRegistration(
			String user, String registration) {
		ArrayList<InsuranceExpense> insuranceExpenseList = new ArrayList<InsuranceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getInsuranceExpense", "user: " + user);
		Log.d("From getInsuranceExpense", "vehicleName: " + registration);
		String selection = "User=? AND RegistrationNumber=?";
		// The registration is matched exactly, including case and spacing, as stored.
		String selectionArgs[] = new String[] { user, registration };
		Cursor cursor = db.query("InsuranceExpense",
				null, selection, selectionArgs, null, null, null);
		Log.d("From getInsuranceExpense", "cursor is: " + cursor);
		Log.d("From getInsuranceExpense",
				"cursor.getCount() is: " + cursor.getCount());
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getInsuranceExpense",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				Log.d("From getInsuranceExpense",
						"INSURANCE_EXPENSE_COLUMN_VEHICLENAME is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
				Log.d("From getInsuranceExpense",
						"INSURANCE_EXPENSE_COLUMN_USER is: "
								+ cursor.getString(cursor
										.getColumnIndex("User")));

				InsuranceExpense insuranceExpense = new InsuranceExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceAmount")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceDate")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("Manufacturer")),
						cursor.getString(cursor
								.getColumnIndex("RegistrationNumber")),
						cursor.getString(cursor
								.getColumnIndex("InsurancePurchaseDate")),
						cursor.getString(cursor
								.getColumnIndex("IsSaved")),
						cursor.getString(cursor
								.getColumnIndex("IsDeleted")),
						cursor.getString(cursor
								.getColumnIndex("InsuranceReciept")),
						cursor.getString(cursor
								.getColumnIndex("INSURANCE_time")),
						cursor.getString(cursor
								.getColumnIndex("VehicleId")));
				insuranceExpenseList.add(insuranceExpense);
			}
		}

		Log.d("From DB, getInsuranceExpense", "list size is: "
				+ insuranceExpenseList.size());
		return insuranceExpenseList;
	}

}
