package com.soldaria.phss.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

/**
 * SQLite helper for the app's vehicle, fuel, document, manufacturer, geofence and nearby-shop
 * tables; every value is stored and read back as a string.
 */
public class DBHelper extends SQLiteOpenHelper{

	Constants constants;

	// Mileage is the distance between the two latest full-tank fills divided by the latest fill quantity
	public float getMileageForVehicle(String vehicleName)
	{
		Log.e("getMileageForVehicle()", "getMileageForVehicle(), vehicleName: " + vehicleName);
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

		String whereClause = "User=? AND VehicleName=? AND IsFullTank=?";
		// IsFullTank is matched against the literal string "true", so rows must store that exact
		// text to be counted.
		String[] whereArgs = {constants.getUserEmail(), vehicleName, "true"};
		String orderBy = "FuelOdometerReading DESC";

		Cursor cursor = sqLiteDatabase.query("FuelExpense", null, whereClause, whereArgs, null, null, orderBy );
		// At least two full-tank fills are needed to form a distance; with zero or one the method
		// returns 0.
		if(cursor != null && cursor.getCount() > 1)
		{
			Log.e("getMileageForVehicle()", "getMileageForVehicle(), cursor.getCount(): " + cursor.getCount());
			int count = 0;
			String odomterReading1 = "", odomterReading2 = "", fuelFilled1 = "", fuelFilled2 = "";
			String date1 = "", date2 = "";
			while (cursor.moveToNext())
			{
				count++;
				Log.e("getMileageForVehicle()", "getMileageForVehicle(), count: " + count);
				// Only the first two rows matter, so reading stops once a third row is reached.
				if(count > 2)
				{
					break;
				}
				if(count == 1)
				{
					Log.e("getMileageForVehicle()", "getMileageForVehicle(), date1: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
					Log.e("getMileageForVehicle()", "getMileageForVehicle(), isFullTank1: " + cursor.getString(cursor.getColumnIndex("IsFullTank")) + ", odometerreading1: " + cursor.getString(cursor.getColumnIndex("FuelOdometerReading")));
					odomterReading1 = cursor.getString(cursor.getColumnIndex("FuelOdometerReading"));
					fuelFilled1 = cursor.getString(cursor.getColumnIndex("FuelQuantity"));
					date1 = cursor.getString(cursor.getColumnIndex("FuelDate"));
				}
				if(count == 2)
				{
					Log.e("getMileageForVehicle()", "getMileageForVehicle(), date2: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
					Log.e("getMileageForVehicle()", "getMileageForVehicle(), isFullTank2: " + cursor.getString(cursor.getColumnIndex("IsFullTank")) + ", odometerreading2: " + cursor.getString(cursor.getColumnIndex("FuelOdometerReading")));
					odomterReading2 = cursor.getString(cursor.getColumnIndex("FuelOdometerReading"));
					fuelFilled2 = cursor.getString(cursor.getColumnIndex("FuelQuantity"));
					date2 = cursor.getString(cursor.getColumnIndex("FuelDate"));
				}
			}
			Log.e("getMileageForVehicle()", "getMileageForVehicle(), odomterReading1: " + odomterReading1 + ", odomterReading2: " + odomterReading2);
			Log.e("getMileageForVehicle()", "getMileageForVehicle(), fuelFilled1: " + fuelFilled1 + ", fuelFilled2: "  + fuelFilled2);
			try
			{
				// Rows are ordered by odometer descending, so reading1 is the latest full-tank
				// fill and reading2 the one before it. Example: 12500 - 12200 = 300 over 20 litres
				// gives 15.0. Any unparsable or empty value throws here and the method falls
				// through to return 0.
				long finalOdometerReading = (Long.parseLong(odomterReading1) - Long.parseLong(odomterReading2));
				float fuelFilledOne = Float.parseFloat(fuelFilled1);
				// Long divided by float gives float division, so fractional mileage is kept; a
				// zero quantity yields Infinity or NaN rather than an exception.
				float mileage = finalOdometerReading / fuelFilledOne;
				Log.e("getMileageForVehicle()", "getMileageForVehicle(), mileage: " + mileage);
				return mileage;
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
		else
		{
			Log.e("getMileageForVehicle()", "getMileageForVehicle(), either cursor is null or count is < 1");
		}
		return 0;
	}

	//Method For Storing the Manufacturer Values
	public boolean insertManufacturerData(
			String manufacturerName,
			String manufacturerModelName,
			String manufacturerFtp,
			String manufacturerRtp,
			String manufacturerVehicleType)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("manufacturerName", manufacturerName);
		contentValues.put("manufacturerModelName", manufacturerModelName);
		contentValues.put("manufacturerFtp", manufacturerFtp);
		contentValues.put("manufacturerRtp", manufacturerRtp);
		contentValues.put("manufacturerVehicleType", manufacturerVehicleType);
		// CONFLICT_REPLACE makes a row that collides on a unique key overwrite the earlier one
		// instead of failing.
		long i = db.insertWithOnConflict("manufacturerTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("From DBHelper", "Values inserted into insertManufacturerData: " + i);
		// Returns true whatever the insert outcome, including when insertWithOnConflict reports
		// -1.
		return true;
	}

	//Below Method is responsible for fetching the Manufacturer Names
	public ArrayList<String> getManufacturerNames ()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> manuList = new ArrayList<>();
		Cursor cursor = db.query("manufacturerTable", null,null,null,null,null,null);
		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				Log.e("From DB", "getManufacturerNames, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					// The table holds one row per model, so the same manufacturer appears many
					// times; the contains check keeps each name once, in first-seen order.
					if (!manuList.contains(cursor.getString(cursor.getColumnIndex("manufacturerName")))){
					      manuList.add(cursor.getString(cursor.getColumnIndex("manufacturerName")));
					}
				}
			}
		}
		return manuList;
	}

	// Below Method is responsible for fetching the corresponding Model Name
	public  ArrayList<String> getModelNames (String manuName)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> modelList = new ArrayList<>();
		String selection = "manufacturerName=?";
		String[] selectionArgs = {manuName};
		Cursor cursor = db.query("manufacturerTable", null, selection, selectionArgs, null, null, null);
		Log.e("From DB", "getModelNames manuName : " + manuName);
		Log.e("From DB", "getModelNames, cursor count is: " + cursor.getCount());
		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				Log.e("From DB", "getModelNames, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					Log.e("From DB", "getModelNames cursor.getString(cursor.getColumnIndex(MANUFACTURER_MODEL_NAME)) : " + cursor.getString(cursor.getColumnIndex("manufacturerModelName")));
					modelList.add(cursor.getString(cursor.getColumnIndex("manufacturerModelName")));
				}
			}
		}
		Log.d("From DB", "getModelNames modelList.size() is : " + modelList.size());
		return modelList;
	}

	/**
	 * Returns {front pressure, rear pressure, vehicle type} for the model; if several rows share
	 * the model name the last one read wins, and if none match all three entries stay null.
	 */
	public String[] getTyrePressure(String model){
		SQLiteDatabase db = this.getReadableDatabase();
		String[] tyrePressure = new String[3];
		String selection = "manufacturerModelName=?";
		String[] selectionArgs = {model};
		Cursor cursor = db.query("manufacturerTable", null, selection, selectionArgs, null, null, null);
		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				Log.e("From DB", "getModelNames, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					tyrePressure[0] = cursor.getString(cursor.getColumnIndex("manufacturerFtp"));
					tyrePressure[1] = cursor.getString(cursor.getColumnIndex("manufacturerRtp"));
					tyrePressure[2] = cursor.getString(cursor.getColumnIndex("manufacturerVehicleType"));

				}
			}
		}
		return tyrePressure;
	}

	//Below method is responsible for adding a Vehicle Document
	public void addOrSaveMyVehicleDoc(String userEmail, String vehicleId, String docId, String vehicleModel, String vehicleRegNum, String docName, String docURLOrPath, String isSaved, String isDeleted)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("User", userEmail);
		contentValues.put("VehicleID", vehicleId);
		contentValues.put("DocID", docId);
		contentValues.put("Model", vehicleModel);
		contentValues.put("VehicleRegNum", vehicleRegNum);
		contentValues.put("DocName", docName);
		contentValues.put("DocURLOrPath", docURLOrPath);
		// Placeholder entries whose name contains "_NoDocument" get an empty added-time so they
		// carry no real timestamp.
		if(docName.contains("_NoDocument"))
		{
			contentValues.put("DocumentAddedTime", "");
		}
		else
		{
			// The millisecond timestamp doubles as the key later used by updateVehicleDoc and
			// deleteVehicleDoc to find this row.
			contentValues.put("DocumentAddedTime", String.valueOf(System.currentTimeMillis()));
		}
		contentValues.put("IsSaved", isSaved);
		contentValues.put("IsDeleted", isDeleted);
		long i = db.insertWithOnConflict("VehcicleDocsTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("database", "Value inserted:" + i);
	}

	public ArrayList<GetOneVehicleDocs> getOneVehicleDocs(String user, String vehicleName)
	{
		ArrayList<GetOneVehicleDocs> docAddedList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();

		Log.d("getOneVehicleDocs", "user: " + user);
		Log.d("getOneVehicleDocs", "vehicleName: " + vehicleName);

		// Only rows whose IsDeleted is exactly 'no' are returned; newest documents come first
		// because the added-time is sorted descending.
		String selection = "User=? AND Model=? AND IsDeleted='no'";
		String[] selectionArgs = {String.valueOf(user), String.valueOf(vehicleName)};
		String orderBy = "DocumentAddedTime DESC";
		Cursor cursor = db.query("VehcicleDocsTable", null, selection, selectionArgs, null, null, orderBy);

		if(cursor != null)
		{
			if(cursor.getCount() > 0)
			{
				Log.e("From DB", "getOneVehicleDocs, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					GetOneVehicleDocs getOneVehicleDocs = new GetOneVehicleDocs(
							cursor.getString(cursor.getColumnIndex("User")),
							cursor.getString(cursor.getColumnIndex("VehicleID")),
							cursor.getString(cursor.getColumnIndex("DocID")),
							cursor.getString(cursor.getColumnIndex("Model")),
							cursor.getString(cursor.getColumnIndex("VehicleRegNum")),
							cursor.getString(cursor.getColumnIndex("DocName")),
							cursor.getString(cursor.getColumnIndex("DocURLOrPath")),
							cursor.getString(cursor.getColumnIndex("DocumentAddedTime")),
							cursor.getString(cursor.getColumnIndex("IsSaved")),
							cursor.getString(cursor.getColumnIndex("IsDeleted")));

					// Repeats the IsDeleted filter case-insensitively; since the query already
					// matched 'no' exactly, every row read here passes.
					if(cursor.getString(cursor.getColumnIndex("IsDeleted")).toString().equalsIgnoreCase("no"))
					{
						docAddedList.add(getOneVehicleDocs);
					}
					Log.d("From DB", "getOneVehicleDocs, Document  is: " + cursor.getString(cursor.getColumnIndex("DocName")));
				}
			}
		}
		Log.d("From DB", "getAllVehicleDocsAdded, docAddedList size is: " + docAddedList.size());
		return docAddedList;
	}



	public ArrayList<String> getAddedDocNames(String user, String vehicleModel)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> docAddedList = new ArrayList<>();
		String selection = "User=? AND Model=? AND IsDeleted='no'";
		String[] selectionArgs = {String.valueOf(user), String.valueOf(vehicleModel)};
		Cursor cursor = db.query("VehcicleDocsTable", null, selection, selectionArgs, null,null, null);
		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				Log.e("From DB", "getAddedDocNames, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					docAddedList.add(cursor.getString(cursor.getColumnIndex("DocName")));
					Log.d("From DB", "getAddedDocNames, Document Added is: " + cursor.getString(cursor.getColumnIndex("DocName")));
				}
			}
		}
		return docAddedList;
	}

	/**
	 * Matches the row by user and its earlier added-time, and writes prevTime back so the row
	 * keeps the same key for later lookups.
	 */
	public void updateVehicleDoc(String user, String vehicleId, String docId, String vehicleModel, String vehicleRegNum, String docName, String docURLOrPath, String isSaved, String isDeleted, String prevTime)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("User", user);
		cv.put("VehicleID", vehicleId);
		cv.put("DocID", docId);
		cv.put("Model", vehicleModel);
		cv.put("VehicleRegNum", vehicleRegNum);
		cv.put("DocName", docName);
		cv.put("DocURLOrPath", docURLOrPath);
		cv.put("DocumentAddedTime", prevTime);
		cv.put("IsSaved", isSaved);
		cv.put("IsDeleted", isDeleted);
		// Rows with an empty added-time all share the same key, so updating such a row changes
		// every placeholder of that user at once.
		String whereClause = "User=? AND DocumentAddedTime=?";
		String[] whereArgs = {user, prevTime};
		db.update("VehcicleDocsTable", cv, whereClause, whereArgs);
	}

	public void deleteVehicleDoc(String user, String docId, String docAddedTime)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		Log.d("From deleteDocAdded", "user: " + user);
		Log.d("From deleteDocAdded", "docID: " + docId);
		Log.d("From deleteDocAdded", "docAddedTime: " + docAddedTime);
		// A docId longer than four characters after trimming narrows the delete to that document;
		// shorter or null ids fall back to matching user and added-time only, which can remove
		// several rows sharing that time.
		if(docId!= null && docId.trim().length() > 4)
		{
			String whereClause = "User=? AND DocID=? AND DocumentAddedTime=?";
			String[] selectionArgs = {user, docId, docAddedTime};
			db.delete("VehcicleDocsTable", whereClause, selectionArgs);
		}
		else
		{
			String whereClause = "User=? AND DocumentAddedTime=?";
			String[] selectionArgs = {user, docAddedTime};
			db.delete("VehcicleDocsTable", whereClause, selectionArgs);
		}

		Log.e("From DB", "deleteDocAdded, Value deleted");
	}

	/**
	 * Returns how many rows were removed for that user, vehicle id and model; 0 if none matched.
	 */
	public Integer deleteAllVehicleDocs(String user, String vehicleId, String vehicleName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		int deletedCount = db.delete("VehcicleDocsTable","User = ? AND " +
				"VehicleID = ? AND " +
				"Model = ?",new String[]{ user,vehicleId,vehicleName});
		return  deletedCount;
	}

	public void deleteVehicleDocsTable(){
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Removes every document row for all users.
		sqLiteDatabase.execSQL("delete from VehcicleDocsTable");
		sqLiteDatabase.close();
	}

	public ArrayList<String> getUserVehicleDocsPath(String user, String vehicleName, String vehicleRegNum, String isSaved)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> docAddedList = new ArrayList<>();

		String selection = "User=? AND Model=? AND VehicleRegNum=? AND IsSaved=?";
		String[] selectionArgs = {String.valueOf(user), String.valueOf(vehicleName), String.valueOf(vehicleRegNum), String.valueOf(isSaved)};
		Cursor cursor = db.query("VehcicleDocsTable", null, selection, selectionArgs, null,null, null);
		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				Log.e("From DB", "getAddedDocNames, cursor count is: " + cursor.getCount());
				while (cursor.moveToNext())
				{
					docAddedList.add(cursor.getString(cursor.getColumnIndex("DocURLOrPath")));
					Log.d("From DB", "getAddedDocNames, Document Added is: " + cursor.getString(cursor.getColumnIndex("DocURLOrPath")));
				}
			}
		}
		return docAddedList;
	}

	/**
	 * When several vehicles match, the ObjectID of the last row read is returned; an empty string
	 * means no match.
	 */
	public String getVehicleIDForVehicleExpense(String user, String registrationNumber)
	{
		Log.d("From DB", "sa 12 getVehicleIDForVehicleExpense, registrationNumber is: " + registrationNumber);
		String vehicleID = "";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String selection = "User=? AND VehicleRegistrationNumber=?";
		String[] selectionArgs = {String.valueOf(user), String.valueOf(registrationNumber)};
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, selection, selectionArgs, null, null,null);
		if(cursor != null)
		{
			if(cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					vehicleID = cursor.getString(cursor.getColumnIndex("ObjectID"));
					Log.d("From DB", "sa12 getVehicleIDForVehicleExpense, vehicleID is: " + cursor.getString(cursor.getColumnIndex("ObjectID")));
				}
			}
		}
		// Closes the shared database connection obtained from this helper, so later calls must
		// reopen it through getReadableDatabase or getWritableDatabase.
		sqLiteDatabase.close();
		Log.d("From DB", "getVehicleIDForVehicleExpense, returning vehicleID is: " + vehicleID);
		return vehicleID;
	}




	/**
	 * Same lookup as getVehicleIDForVehicleExpense but keyed by vehicle name; last match wins and
	 * an empty string means none.
	 */
	public String getVehicleID(String user, String vehicleName)
	{
		Log.d("From DB", "getVehicleID, vehicleName is: " + vehicleName);
		String vehicleID = "";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		String selection = "User=? AND VehicleName=?";
		String[] selectionArgs = {String.valueOf(user), String.valueOf(vehicleName)};
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, selection, selectionArgs, null, null,null);
		if(cursor != null)
		{
			if(cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					vehicleID = cursor.getString(cursor.getColumnIndex("ObjectID"));
					Log.d("From DB", "getVehicleID, vehicleID is: " + cursor.getString(cursor.getColumnIndex("ObjectID")));
				}
			}
		}
		sqLiteDatabase.close();
		Log.d("From DB", "getVehicleID, returning vehicleID is: " + vehicleID);
		return vehicleID;
	}

	public void deleteTable()
	{
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Clears every geofence row; the table itself stays in place.
		sqLiteDatabase.delete("GeoFencesTable", null, null);
		sqLiteDatabase.close();
	}

	public void insertGeoPlaceDetails(
			String placeID,
			String placeName,
			String lat,
			String lng)
	{
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("placeID", placeID);
		contentValues.put("placeName", placeName);
		contentValues.put("lat", lat);
		contentValues.put("lng", lng);
		// Inserting a place whose key already exists replaces the stored row rather than adding a
		// second one.
		sqLiteDatabase.insertWithOnConflict("GeoFencesTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		sqLiteDatabase.close();
	}


	public ArrayList<GeoPlacesDetails> getGeoPlacesToAdd()
	{
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		ArrayList<GeoPlacesDetails> geoPlacesDetailses = new ArrayList<>();
		Cursor cursor = sqLiteDatabase.query("GeoFencesTable", null, null, null, null, null, null);
		if(cursor != null)
		{
			if(cursor.getCount() > 0)
			{
				Log.e("cursor.getCount()", "cursor.getCount(): " + cursor.getCount());
				while (cursor.moveToNext())
				{
					GeoPlacesDetails geoPlacesDetails = new GeoPlacesDetails(
							cursor.getString(cursor.getColumnIndex("placeID")),
							cursor.getString(cursor.getColumnIndex("placeName")),
							cursor.getString(cursor.getColumnIndex("lat")),
							cursor.getString(cursor.getColumnIndex("lng")));
					geoPlacesDetailses.add(geoPlacesDetails);
				}
			}
		}
		sqLiteDatabase.close();
		return geoPlacesDetailses;
	}

	public void insertNearestDetails(
			String shopID,
			String shopType,
			String shopName,
			String shopAddress,
			String shopLandMark,
			String shopDistance,
			String shopPhoneNumber,
			String shopImg,
			String shopLat,
			String shopLng,
			String shopOpenDays,
			String shopTimings
	){
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("ShopID",shopID);
		contentValues.put("ShopType",shopType);
		contentValues.put("ShopName",shopName);
		contentValues.put("ShopAddress",shopAddress);
		contentValues.put("ShopLandMark",shopLandMark);
		contentValues.put("ShopDistance",shopDistance);
		contentValues.put("ShopPhoneNumber",shopPhoneNumber);
		contentValues.put("ShopImg",shopImg);
		contentValues.put("ShopLat",shopLat);
		contentValues.put("ShopLng",shopLng);
		contentValues.put("ShopOpenDays",shopOpenDays);
		contentValues.put("ShopTimings",shopTimings);
		// Re-inserting a shop with an existing key overwrites its earlier details.
		sqLiteDatabase.insertWithOnConflict("NearestTable",null,contentValues,SQLiteDatabase.CONFLICT_REPLACE);
	}

	public ArrayList<DetailsForDashboard> getNearestDetails(){
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		ArrayList<DetailsForDashboard> detailsForDashboard = new ArrayList<>();
		Cursor cursor = sqLiteDatabase.query("NearestTable",null,null,null,null,null,null,null);

		if (cursor != null){

			if (cursor.getCount() > 0){
				Log.e("getNearestDetails", "ServiceForDashboard, getNearestDetails, cursor.getCount(): " + cursor.getCount());
				while (cursor.moveToNext()){
					// The constructor takes latitude and longitude before the image, unlike the
					// column order used when inserting, so the argument order here must follow the
					// constructor.
					DetailsForDashboard details = new DetailsForDashboard(
							cursor.getString(cursor.getColumnIndex("ShopID")),
							cursor.getString(cursor.getColumnIndex("ShopType")),
							cursor.getString(cursor.getColumnIndex("ShopName")),
							cursor.getString(cursor.getColumnIndex("ShopAddress")),
							cursor.getString(cursor.getColumnIndex("ShopLandMark")),
							cursor.getString(cursor.getColumnIndex("ShopDistance")),
							cursor.getString(cursor.getColumnIndex("ShopPhoneNumber")),
					        cursor.getString(cursor.getColumnIndex("ShopLat")),
							cursor.getString(cursor.getColumnIndex("ShopLng")),
							cursor.getString(cursor.getColumnIndex("ShopImg")),
							cursor.getString(cursor.getColumnIndex("ShopOpenDays")),
							cursor.getString(cursor.getColumnIndex("ShopTimings"))
							);
					detailsForDashboard.add(details);
				}
				// The cursor is closed only when it held rows; an empty cursor is left open.
				cursor.close();
			}
		}

		sqLiteDatabase.close();
		Log.e("getNearestDetails", "ServiceForDashboard, getNearestDetails, detailsForDashboard.size(): " + detailsForDashboard.size());
		return detailsForDashboard;
	}

	public void deleteNearestTable(){
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Empties the nearby-shop table so fresh results can be inserted.
		sqLiteDatabase.delete("NearestTable",null,null);
		sqLiteDatabase.close();
	}
}
