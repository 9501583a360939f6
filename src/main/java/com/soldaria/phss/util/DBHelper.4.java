package com.soldaria.phss.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

	// Getting Single Expenses
	public FuelExpense getFuelExpenseData(String userName, String vehicleName,
			String addedTime) {

		FuelExpense fuelExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND VehicleName=?  AND Fueltime=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				// Column names are passed by exact spelling; getColumnIndex returns -1 for an
				// unknown column, and getString(-1) then throws. The argument order must match the
				// FuelExpense constructor.
				fuelExpense = new FuelExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("FuelAmount")),
						cursor.getString(cursor
								.getColumnIndex("FuelDate")),
						cursor.getString(cursor
								.getColumnIndex("fuelType")),
						cursor.getString(cursor
								.getColumnIndex("FuelOdometerReading")),
						cursor.getString(cursor
								.getColumnIndex("FuelQuantity")),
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
								.getColumnIndex("FuelReciept")),
						cursor.getString(cursor
								.getColumnIndex("FuelRemark")),
						cursor.getString(cursor
								.getColumnIndex("Fueltime")),
						cursor.getString(cursor
								.getColumnIndex("IsFullTank")),
						cursor.getString(cursor
								.getColumnIndex("VehicleId")));
				
				Log.d("From DB, getFuelExpenseData",
						"FUEL DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelDate")));
				Log.d("From DB, getFuelExpenseData",
						"FUEL AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelAmount")));
				
			}

		}

		return fuelExpense;
	}

	// Getting Single Expenses
	public ServiceExpense getServiceExpenseData(String userName,
			String vehicleName, String addedTime) {

		Log.d("getServiceExpenseData()", "user: " + userName);
		Log.d("getServiceExpenseData()", "vehicleName: " + vehicleName);
		Log.d("getServiceExpenseData()", "addedTime: " + addedTime);

		ServiceExpense serviceExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND VehicleName=?  AND Servicetime=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("ServiceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				// The argument order must match the ServiceExpense constructor; the last row read
				// wins when more than one matches.
				serviceExpense = new ServiceExpense(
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

				Log.d("From DB, getServiceExpenseData",
						"SERVICE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceDate")));
				Log.d("From DB, getServiceExpenseData",
						"SERVICE AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceAmount")));
			}

		}

		return serviceExpense;
	}
	
	// Getting Single Expenses
	public InsuranceExpense getInsuranceExpenseData(String userName,
			String vehicleName, String addedTime) {

		InsuranceExpense insuranceExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND VehicleName=?  AND INSURANCE_time=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("InsuranceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getInsuranceExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				// InsuranceComapnyName is read twice, filling both the third and fifth constructor
				// arguments; the misspelling must match the stored column name.
				insuranceExpense = new InsuranceExpense(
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
			}

		}

		return insuranceExpense;
	}
	
	// Getting Single Expenses
	public OtherExpense getOtherExpenseData(String userName,
			String vehicleName, String addedTime) {

		OtherExpense otherExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "OTHER_User=? AND OTHER_VehicleName=?  AND OTHER_time=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getInsuranceExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				otherExpense = new OtherExpense(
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
			}
		}
		return otherExpense;
	}

	// Getting fuel expense for selected date
	public ArrayList<AllExpense> getFuelExpenseForDate(String user, String date,
			String isdeleted) {

		ArrayList<AllExpense> fuelExpenseList = new ArrayList<AllExpense>();
		Log.e("From DB, getFuelExpenseForDate", "date is: " + date);
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND FuelDate=?  AND IsDeleted=?";
		String[] whereArgs = { user, date, isdeleted };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseForDate", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				AllExpense fuelExpense = new AllExpense(
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
						cursor.getString(cursor
								.getColumnIndex("VehicleName")),
						cursor.getString(cursor
								.getColumnIndex("FuelAmount")),
						cursor.getString(cursor
								.getColumnIndex("FuelRemark")),
						cursor.getString(cursor
								.getColumnIndex("Fueltime")),
						cursor.getString(cursor
								.getColumnIndex("IsFullTank")));

				fuelExpenseList.add(fuelExpense);

				Log.d("From DB, getFuelExpenseForDate",
						"FUEL Vehicle Name is: "
								+ cursor.getString(cursor
										.getColumnIndex("VehicleName")));
				Log.d("From DB, getFuelExpenseForDate",
						"FUEL AMOUNT is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelAmount")));
				Log.d("From DB, getFuelExpenseForDate",
						"FUEL added time is: "
								+ cursor.getString(cursor
										.getColumnIndex("Fueltime")));
			}

		}

		Log.d("From DB, getFuelExpenseForDate", "List size is: "
				+ fuelExpenseList.size());
		return fuelExpenseList;
	}

	// Getting fuel expense dates
	public ArrayList<String> getFuelExpenseDates(String USER,
			String monthNumber, String Year, String isdeleted) {

		ArrayList<String> fuelDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getFuelExpenseDates", "month is: " + monthNumber);
		Log.d("From DB, getFuelExpenseDates", "year is: " + Year);
		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseDates", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("FuelDate"));

				Log.d("From DB, getFuelExpenseDates",
						"FUEL DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelDate")));

				// FuelDate is expected as day-month-year joined by '-'; a stored value with fewer
				// than three parts throws ArrayIndexOutOfBoundsException, and a null value throws
				// NullPointerException.
				String[] dateArray = dateString.split("-");
				String monthFromDb = dateArray[1];
				String yearFromDb = dateArray[2];

				Log.d("From DB, getFuelExpenseDates", "monthFromDb is: "
						+ monthFromDb);
				Log.d("From DB, getFuelExpenseDates", "yearFromDb is: "
						+ yearFromDb);
				Log
						.e("From DB, getFuelExpenseDates",
								"month.equalsIgnoreCase(format.format(date)) is: "
										+ monthNumber
												.equalsIgnoreCase(monthFromDb));

				// The comparison is on text, so monthNumber must use the same zero-padding as the
				// stored date: "03" matches, but "3" does not.
				if (monthNumber.equalsIgnoreCase(monthFromDb)
						&& Year.equalsIgnoreCase(yearFromDb)
						&& !fuelDateList.contains(dateString)) {
					fuelDateList.add(dateString);
				}
			}
		}
		Log.d("From DB, getFuelExpenseDates", "List size is: "
				+ fuelDateList.size());
		return fuelDateList;
	}

	// Getting fuel expense dates
	public ArrayList<String> getFuelExpenseDates(String USER,
			String systemHour, String isdeleted) {

		ArrayList<String> fuelDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getFuelExpenseDates", "millies is: " + systemHour);
		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseDates", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("FuelDate"));

				Log.d("From DB, getFuelExpenseDates",
						"FUEL DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelDate")));

				// 7 days setting feature

				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date date = null;
				try {
					// If FuelDate does not match dd-MM-yyyy, the exception is only printed and
					// date stays null, so date.getTime() below throws NullPointerException.
					// SimpleDateFormat is lenient by default, so a value like 32-01-2020 parses as
					// 01-02-2020.
					date = sdf.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				long dt = date.getTime();

				long fuelDate = Long.parseLong(cursor.getString(cursor
						.getColumnIndex("Fueltime")));
				Log
						.e("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates fuelDate is : "
										+ fuelDate);
				Log
						.e("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates Long.parseLong(millies) is : "
										+ Long.parseLong(systemHour));

				Log
						.d("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates Long.parseLong(millies) is : "
										+ (Long.parseLong(systemHour) > fuelDate));

				// Only rows whose stored Fueltime (epoch milliseconds) is earlier than systemHour
				// are considered; a Fueltime that is not a plain number throws
				// NumberFormatException here and ends the whole scan.
				if (Long.parseLong(systemHour) > fuelDate) {
					// The age is measured from midnight of FuelDate as parsed in the default time
					// zone, not from Fueltime, so an entry added today for a date ten days back is
					// excluded. Example: systemHour 1,000,000,000 and dt 400,000,000 give
					// 600,000,000 ms, which is 6 days, so the date is kept.
					Long diffInMilliSeconds = Long.parseLong(systemHour) - dt;
					// Integer division truncates toward zero: 6 days 23 hours counts as 6 and
					// still passes the check below.
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getTotalFuelExpenseForWeek",
							"1221 getFuelExpenseDates diffInDays is : "
									+ diffInDays);

					// Strictly fewer than 7 whole days, so this window is one day shorter than the
					// "<= 7" used by getFuelExpenseAddedTime. The contains check keeps each date
					// once; it is a linear scan, so cost grows with the square of the distinct
					// dates.
					if (diffInDays < 7 && !fuelDateList.contains(dateString)) {
						fuelDateList.add(dateString);
					}
				}

			}
		}

		Log.d("From DB, getFuelExpenseDates", "List size is: "
				+ fuelDateList.size());
		return fuelDateList;
	}

	// Getting fuel expenses added within the last 7 days
	public ArrayList<HashMap<String, String>> getFuelExpenseAddedTime(
			String USER, String systemHour, String isdeleted) {

		ArrayList<HashMap<String, String>> fuelDateList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getFuelExpenseAddedTime", "millies is: " + systemHour);
		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseAddedTime", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("FuelDate"));

				Log.d("From DB, getFuelExpenseAddedTime",
						"FUEL DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("FuelDate")));

				String addedDateString = cursor.getString(cursor
						.getColumnIndex("Fueltime"));
				// 7 days setting feature

				long fuelDate = Long.parseLong(addedDateString);

				// Here the age is taken from Fueltime itself, so FuelDate is only copied into the
				// result and never checked. Rows stamped at or after systemHour are skipped.
				if (Long.parseLong(systemHour) > fuelDate) {
					Long diffInMilliSeconds = Long.parseLong(systemHour)
							- fuelDate;
					// Example: a 7-day-and-20-hour difference truncates to 7 and is still
					// included, so the window reaches almost 8 days.
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getFuelExpenseAddedTime",
							"1221 getFuelExpenseAddedTime diffInDays is : "
									+ diffInDays);

					// Unlike getFuelExpenseDates, duplicates are kept: every matching row yields
					// its own map.
					if (diffInDays <= 7) {
						// Keys "Date", "AddedTime" and "Amount" are what callers read; all values
						// are the raw column strings, and Amount may be null if the column is
						// null.
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("Date", dateString);
						hashMap.put("AddedTime", addedDateString);
						hashMap.put("Amount", cursor.getString(cursor
								.getColumnIndex("FuelAmount")));
						
						fuelDateList.add(hashMap);
					}
				}

			}
		}

		Log.d("From DB, getFuelExpenseAddedTime", "List size is: "
				+ fuelDateList.size());
		return fuelDateList;
	}

	// Getting service expense dates
	public ArrayList<String> getServiceExpenseDates(String USER,
			String monthNumber, String Year, String isdeleted) {

		ArrayList<String> serviceDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		Cursor cursor = db.query("ServiceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseDates", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("ServiceDate"));

				Log.d("From DB, getServiceExpenseDates",
						"SERVICE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceDate")));

				// Same day-month-year split as for fuel dates; a malformed ServiceDate stops the
				// whole method with an exception.
				String[] dateArray = dateString.split("-");
				String monthFromDb = dateArray[1];
				String yearFromDb = dateArray[2];

				Log.d("From DB, getServiceExpenseDates", "monthFromDb is: "
						+ monthFromDb);
				Log.d("From DB, getServiceExpenseDates", "yearFromDb is: "
						+ yearFromDb);
				Log
						.e("From DB, getServiceExpenseDates",
								"month.equalsIgnoreCase(format.format(date)) is: "
										+ monthNumber
												.equalsIgnoreCase(monthFromDb));

				// Month and year are compared as strings, so the padding must match the stored
				// ServiceDate.
				if (monthNumber.equalsIgnoreCase(monthFromDb)
						&& Year.equalsIgnoreCase(yearFromDb)
						&& !serviceDateList.contains(dateString)) {
					serviceDateList.add(dateString);
				}
			}

		}

		Log.d("From DB, getServiceExpenseDates", "List size is: "
				+ serviceDateList.size());
		return serviceDateList;
	}

	// Getting service expense dates
	public ArrayList<String> getServiceExpenseDates(String USER,
			String systemHour, String isdeleted) {

		ArrayList<String> serviceDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		// The date is shared across rows, so a row whose ServiceDate fails to parse reuses the
		// previous row's date. It stays null and throws only if the first row fails.
		Date date = null;

		Cursor cursor = db.query("ServiceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseDates", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("ServiceDate"));

				Log.d("From DB, getServiceExpenseDates",
						"SERVICE DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceDate")));

				String addedDateString = cursor.getString(cursor
						.getColumnIndex("Servicetime"));

				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

				try {
					date = sdf.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				long dt = date.getTime();

				long fuelDate = Long.parseLong(addedDateString);

				// Like the fuel variant, the gate uses Servicetime, but the day count below is
				// measured from ServiceDate at local midnight.
				if (Long.parseLong(systemHour) > fuelDate) {
					Long diffInMilliSeconds = Long.parseLong(systemHour) - dt;
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getServiceExpenseDates",
							"1221 getFuelExpenseDates diffInDays is : "
									+ diffInDays);

					// Strictly under 7 whole days, and each date is listed once.
					if (diffInDays < 7 && !serviceDateList.contains(dateString)) {
						serviceDateList.add(dateString);
					}
				}
			}
		}

		Log.d("From DB, getServiceExpenseDates", "List size is: "
				+ serviceDateList.size());
		return serviceDateList;
	}

	// Getting service expenses added within the last 7 days
	public ArrayList<HashMap<String, String>> getServiceExpenseAddedTime(
			String USER, String systemHour, String isdeleted) {

		ArrayList<HashMap<String, String>> fuelDateList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getServiceExpenseAddedTime", "millies is: " + systemHour);
		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		Cursor cursor = db.query("ServiceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseAddedTime", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

				String dateString = cursor.getString(cursor
						.getColumnIndex("ServiceDate"));

				Log.d("From DB, getServiceExpenseAddedTime",
						"service DATE is: "
								+ cursor.getString(cursor
										.getColumnIndex("ServiceDate")));

				String addedDateString = cursor.getString(cursor
						.getColumnIndex("Servicetime"));
				// 7 days setting feature

				long fuelDate = Long.parseLong(addedDateString);

				// The age comes from Servicetime alone; ServiceDate is only copied into the map.
				if (Long.parseLong(systemHour) > fuelDate) {
					Long diffInMilliSeconds = Long.parseLong(systemHour)
							- fuelDate;
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getServiceExpenseAddedTime",
							"1221 getServiceExpenseAddedTime diffInDays is : "
									+ diffInDays);

					// An inclusive check after truncation, so rows up to just under 8 days old are
					// returned, one map per row.
					if (diffInDays <= 7) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("Date", dateString);
						hashMap.put("AddedTime", addedDateString);
						hashMap.put("Amount", cursor.getString(cursor
								.getColumnIndex("ServiceAmount")));
						
						fuelDateList.add(hashMap);
					}
				}

			}
		}

		Log.d("From DB, getServiceExpenseAddedTime", "List size is: "
				+ fuelDateList.size());
		return fuelDateList;
	}
}
