package com.soldaria.phss.util;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Method to retrieve vehicle's insurance data to sync.
	 * @param serviceUserName
	 * @param isSavedString
	 * @return ArrayList of insurance data(ArrayList<InsuranceExpense> insuranceExpenseList).
	 */
	public ArrayList<InsuranceExpense> getInsuranceExpenseForSyncing(
			String serviceUserName, String isSavedString) {
		// The list is always returned, never null, so callers can loop over it without a null
		// check.
		ArrayList<InsuranceExpense> insuranceExpenseList  = new ArrayList<InsuranceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getInsuranceExpenseForSyncing", "user: "+ serviceUserName);
		
		String selection = "User=? AND IsSaved=?";
		// String.valueOf turns a null argument into the text "null" instead of failing, so a null
		// user or flag matches only rows storing that literal text. The flag is compared as text,
		// so it must be written exactly as the IsSaved column stores it.
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isSavedString)};
		
		Cursor cursor = sqLiteDatabase.query("InsuranceExpense", null, selection, selectionArgs, null, null, null);
		// A null cursor is skipped, so the caller gets an empty list rather than an exception. The
		// same happens when no row matches.
		if(null != cursor){
			Log.e("From DB, getInsuranceExpenseForSyncing","cursor count is: "+ cursor.getCount());
			// moveToNext starts before the first row, so the first call moves onto row one and the
			// loop ends cleanly on an empty result.
			while(cursor.moveToNext()){
				
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_USER is: "+		cursor.getString(cursor.getColumnIndex("User")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_OBJECTID is: "+	cursor.getString(cursor.getColumnIndex("ObjectId")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_EXPENSETYPE is: "+cursor.getString(cursor.getColumnIndex("Expensetype")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_INSURANCE_AMOUNT is: "+cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_COMPANY_NAME is: "+cursor.getString(cursor.getColumnIndex("InsuranceComapnyName")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_INSURANCE_DATE is: "+cursor.getString(cursor.getColumnIndex("InsuranceDate")));
				Log.d("From DB, getInsuranceExpenseForSyncing","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_MANUFACTURER is: "+cursor.getString(cursor.getColumnIndex("Manufacturer")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_INSURANCE_PURCHASE_DATE is: "+cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_REGISTRATION_NUMBER is: "+cursor.getString(cursor.getColumnIndex("RegistrationNumber")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_IS_SAVED is: "+cursor.getString(cursor.getColumnIndex("IsSaved")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_IS_DELETED is: "+cursor.getString(cursor.getColumnIndex("IsDeleted")));
				Log.d("From DB, getInsuranceExpenseForSyncing","INSURANCE_EXPENSE_COLUMN_IS_SAVED is: "+cursor.getString(cursor.getColumnIndex("InsuranceReciept")));
				
				// The constructor takes its values by position, so this order must follow the
				// InsuranceExpense parameter list exactly. Moving one column silently shifts the
				// others into the wrong fields.
				InsuranceExpense tempIpansuranceExpense = new InsuranceExpense(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectId")),
						cursor.getString(cursor.getColumnIndex("Expensetype")),
						cursor.getString(cursor.getColumnIndex("InsuranceAmount")),
						cursor.getString(cursor.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor.getColumnIndex("InsuranceDate")), 
						cursor.getString(cursor.getColumnIndex("VehicleName")), 
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")), 
						cursor.getString(cursor.getColumnIndex("RegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("IsSaved")), 
						cursor.getString(cursor.getColumnIndex("IsDeleted")), 
						cursor.getString(cursor.getColumnIndex("InsuranceReciept")),
						cursor.getString(cursor.getColumnIndex("INSURANCE_time")), 
						cursor.getString(cursor.getColumnIndex("VehicleId"))); 
				
				insuranceExpenseList.add(tempIpansuranceExpense);				
			}		
		}
		Log.d("From DB, getInsuranceExpenseForSyncing","List size is: "+insuranceExpenseList.size());
		return insuranceExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's insurance data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of insurance data(ArrayList<InsuranceExpense> insuranceExpenseList).
	 */
	public ArrayList<InsuranceExpense> getInsuranceExpenseForSyncDelete(
			String serviceUserName, String isDeletedString) {
		ArrayList<InsuranceExpense> insuranceExpenseList  = new ArrayList<InsuranceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getInsuranceExpenseForSyncDelete", "user: "+ serviceUserName);
		
		// Rows are picked by the deletion flag, not the saved flag, so the flag value passed in
		// must match the text stored in IsDeleted.
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("InsuranceExpense", null, selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getInsuranceExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// These values are also passed by position, so their order decides which field
				// each column lands in. Any change to this list must be checked against the
				// InsuranceExpense parameter order.
				InsuranceExpense tempIpansuranceExpense = new InsuranceExpense(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectId")),
						cursor.getString(cursor.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor.getColumnIndex("InsuranceAmount")),
						cursor.getString(cursor.getColumnIndex("InsuranceComapnyName")),
						cursor.getString(cursor.getColumnIndex("InsuranceDate")), 
						cursor.getString(cursor.getColumnIndex("VehicleName")), 
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("RegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")), 
						cursor.getString(cursor.getColumnIndex("IsSaved")), 
						cursor.getString(cursor.getColumnIndex("IsDeleted")), 
						cursor.getString(cursor.getColumnIndex("InsuranceReciept")), 
						cursor.getString(cursor.getColumnIndex("Servicetime")), 
						cursor.getString(cursor.getColumnIndex("VehicleId"))); 
				
				insuranceExpenseList.add(tempIpansuranceExpense);
				
				Log.d("From DB,getInsuranceExpenseForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB,getInsuranceExpenseForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("ObjectId")));
			}		
		}
		Log.d("From DB, getInsuranceExpenseForSyncDelete","list size is: "+insuranceExpenseList.size());
		return insuranceExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's Fuel data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of fuel data(ArrayList<FuelExpense> fuelExpenseList).
	 */
	public ArrayList<FuelExpense> getFuelExpenseForSyncDelete(String serviceUserName, String isDeletedString) {
		ArrayList<FuelExpense> fuelExpenseList  = new ArrayList<FuelExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getFuelExpenseForSyncDelete", "user: "+ serviceUserName);
		
		// The flag is compared as text, so isDeletedString must be written exactly as the
		// IsDeleted column stores it.
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("FuelExpense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getFuelExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// The FuelExpense constructor takes its values by position, so the column order
				// here must follow its parameter list one to one.
				FuelExpense tempFuelExpense = new FuelExpense(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectId")),
						cursor.getString(cursor.getColumnIndex("Expensetype")),
						cursor.getString(cursor.getColumnIndex("FuelAmount")), 
						cursor.getString(cursor.getColumnIndex("FuelDate")), 
						cursor.getString(cursor.getColumnIndex("fuelType")), 
						cursor.getString(cursor.getColumnIndex("FuelOdometerReading")), 
						cursor.getString(cursor.getColumnIndex("FuelQuantity")), 
						cursor.getString(cursor.getColumnIndex("VehicleName")), 
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("RegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("IsSaved")), 
						cursor.getString(cursor.getColumnIndex("IsDeleted")),
						cursor.getString(cursor.getColumnIndex("FuelReciept")), 
						cursor.getString(cursor.getColumnIndex("FuelRemark")),
						cursor.getString(cursor.getColumnIndex("Fueltime")), 
						cursor.getString(cursor.getColumnIndex("IsFullTank")),
						cursor.getString(cursor.getColumnIndex("VehicleId")));
						
				
				fuelExpenseList.add(tempFuelExpense);
				
				Log.d("From DB,getFuelExpenseForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB,getFuelExpenseForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("ObjectId")));
			}		
		}
		Log.d("From DB, getFuelExpenseForSyncDelete","list size is: "+fuelExpenseList.size());
		return fuelExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's Service  data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of service data(ArrayList<ServiceExpense> serviceExpenseList).
	 */
	public ArrayList<ServiceExpense> getServiceExpenseForSyncDelete(
			String serviceUserName, String isDeletedString) {
		ArrayList<ServiceExpense> serviceExpenseList  = new ArrayList<ServiceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getServiceExpenseForSyncDelete", "user: "+ serviceUserName);
		
		// The flag is compared as text, so isDeletedString must be written exactly as the
		// IsDeleted column stores it.
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("ServiceExpense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getServiceExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// The ServiceExpense constructor takes its values by position, so the column order
				// here must follow its parameter list one to one.
				ServiceExpense tempServiceExpense = new ServiceExpense(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectId")),
						cursor.getString(cursor.getColumnIndex("Expensetype")),
						cursor.getString(cursor.getColumnIndex("ServiceAmount")), 
						cursor.getString(cursor.getColumnIndex("ServiceDate")), 
						cursor.getString(cursor.getColumnIndex("PlaceName")), 
						cursor.getString(cursor.getColumnIndex("ServiceOdometerReading")), 
						cursor.getString(cursor.getColumnIndex("Remarks")), 
						cursor.getString(cursor.getColumnIndex("VehicleName")), 
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("RegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("IsSaved")), 
						cursor.getString(cursor.getColumnIndex("IsDeleted")), 
						cursor.getString(cursor.getColumnIndex("ServiceReciept")), 
						cursor.getString(cursor.getColumnIndex("Servicetime")), 
						cursor.getString(cursor.getColumnIndex("VehicleID")));
				
				serviceExpenseList.add(tempServiceExpense);
				
				Log.d("From DB,getServiceExpenseForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB,getServiceExpenseForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("ObjectId")));
			}		
		}
		Log.d("From DB, getServiceExpenseForSyncDelete","list size is: "+serviceExpenseList.size());
		return serviceExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's other expense data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of other expense data(ArrayList<OtherExpense> otherExpenseList).
	 */
	public ArrayList<OtherExpense> getOtherExpenseForSyncDelete(String serviceUserName, String isDeletedString) {

		ArrayList<OtherExpense> otherExpenseList  = new ArrayList<OtherExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getOtherExpenseForSyncDelete", "user: "+ serviceUserName);
		
		// The flag is compared as text, so isDeletedString must be written exactly as
		// OTHER_IsDeleted stores it.
		String selection = "OTHER_User=? AND OTHER_IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("OTHER_Expense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getOtherExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// Columns in OTHER_Expense all carry the OTHER_ prefix, so names copied from the
				// other tables will not be found here.
				OtherExpense tempOtherExpense = new OtherExpense(
						cursor.getString(cursor.getColumnIndex("OTHER_User")),
						cursor.getString(cursor.getColumnIndex("OTHER_ObjectId")),
						cursor.getString(cursor.getColumnIndex("OTHER_Expensetype")),
						cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")), 
						cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")), 
						cursor.getString(cursor.getColumnIndex("OTHER_Remarks")), 
						cursor.getString(cursor.getColumnIndex("OTHER_VehicleName")), 
						cursor.getString(cursor.getColumnIndex("OTHER_Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("OTHER_RegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("OTHER_IsSaved")), 
						cursor.getString(cursor.getColumnIndex("OTHER_IsDeleted")), 
						cursor.getString(cursor.getColumnIndex("OTHER_Reciept")), 
						cursor.getString(cursor.getColumnIndex("OTHER_time")), 
						cursor.getString(cursor.getColumnIndex("OTHER_vehicleId")));
				
				otherExpenseList.add(tempOtherExpense);
				
				Log.d("From DB,getOtherExpenseForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("OTHER_VehicleName")));
				Log.d("From DB,getOtherExpenseForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("OTHER_ObjectId")));
			}		
		}
		Log.d("From DB, getOtherExpenseForSyncDelete","list size is: "+otherExpenseList.size());
		return otherExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's data to synch.
	 * @param serviceUserName
	 * @param isSavedString
	 * @return ArrayList of vehicle data(ArrayList<MyVehicles> myVehiclesList).
	 */	
	public ArrayList<MyVehicles> getMyVehiclesForSyncing(String serviceUserName, String isSavedString) {
		ArrayList<MyVehicles> myVehiclesList  = new ArrayList<MyVehicles>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getMyVehiclesForSyncing", "user: "+ serviceUserName);
		
		// The flag is compared as text, so isSavedString must match the value stored in isSaved.
		String selection = "User=? AND isSaved=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isSavedString)};
		
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getMyVehiclesForSyncing","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// MyVehiclesTable names its id column ObjectID and its flags isSaved and
				// isDeleted, unlike the expense tables. Column lookups here must use this exact
				// spelling.
				MyVehicles tempMyVehicles = new MyVehicles(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectID")),
						cursor.getString(cursor.getColumnIndex("VehicleName")),
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("VehicleType")), 
						cursor.getString(cursor.getColumnIndex("YearOfPurchase")), 
						cursor.getString(cursor.getColumnIndex("FrontPressure")), 
						cursor.getString(cursor.getColumnIndex("RearPressure")), 
						cursor.getString(cursor.getColumnIndex("VehicleRegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("VehicleAddedTime")), 
						cursor.getString(cursor.getColumnIndex("isSaved")), 
						cursor.getString(cursor.getColumnIndex("isDeleted")),
						cursor.getString(cursor.getColumnIndex("ChassisNumber")),
						cursor.getString(cursor.getColumnIndex("custmerCare")));
				
				myVehiclesList.add(tempMyVehicles);
				
				Log.d("From DB, getMyVehiclesForSyncing","Registration Number is: "+cursor.getString(cursor.getColumnIndex("VehicleRegistrationNumber")));
				Log.d("From DB, getMyVehiclesForSyncing","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
						
			}		
		}
		Log.d("From DB, getMyVehiclesForSyncing","List size is: "+myVehiclesList.size());
		return myVehiclesList;
	}
	
	/**
	 * Method to retrieve vehicle's data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of vehicle data(ArrayList<MyVehicles> myVehiclesList).
	 */	
	public ArrayList<MyVehicles> getMyVehiclesForSyncDelete(String serviceUserName, String isDeletedString) {
		ArrayList<MyVehicles> myVehiclesList  = new ArrayList<MyVehicles>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getMyVehiclesForSyncDelete", "user: "+ serviceUserName);
		
		// The flag is compared as text, so isDeletedString must match the value stored in
		// isDeleted.
		String selection = "User=? AND isDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getMyVehiclesForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// The column order must match the MyVehicles constructor, the same as in
				// getMyVehiclesForSyncing, because values are passed by position.
				MyVehicles tempMyVehicles = new MyVehicles(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectID")),
						cursor.getString(cursor.getColumnIndex("VehicleName")),
						cursor.getString(cursor.getColumnIndex("Manufacturer")), 
						cursor.getString(cursor.getColumnIndex("VehicleType")), 
						cursor.getString(cursor.getColumnIndex("YearOfPurchase")), 
						cursor.getString(cursor.getColumnIndex("FrontPressure")), 
						cursor.getString(cursor.getColumnIndex("RearPressure")), 
						cursor.getString(cursor.getColumnIndex("VehicleRegistrationNumber")), 
						cursor.getString(cursor.getColumnIndex("VehicleAddedTime")), 
						cursor.getString(cursor.getColumnIndex("isSaved")), 
						cursor.getString(cursor.getColumnIndex("isDeleted")),
						cursor.getString(cursor.getColumnIndex("ChassisNumber")),
						cursor.getString(cursor.getColumnIndex("custmerCare")));
				
				myVehiclesList.add(tempMyVehicles);
				
				Log.d("From DB,getMyVehiclesForSyncDelete","Registration Number is: "+cursor.getString(cursor.getColumnIndex("VehicleRegistrationNumber")));
				Log.d("From DB,getMyVehiclesForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB,getMyVehiclesForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("ObjectID")));
			}		
		}
		Log.d("From DB, getMyVehiclesForSyncDelete","list size is: "+myVehiclesList.size());
		return myVehiclesList;
	}
	
	/**
	 * Method to delete my vehicle
	 * @param serviceUserName
	 * @param serviceVehicleId
	 * @param serviceVehicleAddedTime
	 */
	
	public void deleteMyVehicle(String serviceUserName, String serviceVehicleId, String serviceVehicleAddedTime) {
		
		Log.d("From Database", "Entered into deleteMyVehicle method");
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String selectionClause =null;
		String[] selectionArgs;
		
		// Match by object id when one is given, otherwise by the time the vehicle was added
		if(serviceVehicleId.trim().length()>0){
			selectionClause = "User=? AND ObjectID=?";
			selectionArgs = new String[]{String.valueOf(serviceUserName), serviceVehicleId};
		}
		else{
			// In this branch only the user and added time identify the row, so every row of this
			// user with the same VehicleAddedTime is deleted together.
			selectionClause = "User=? AND VehicleAddedTime=?";
			// String.valueOf turns a null added time into the text "null", so a null argument
			// matches only rows that hold that literal text and never rows whose column is SQL
			// NULL.
			selectionArgs = new String[]{String.valueOf(serviceUserName), String.valueOf(serviceVehicleAddedTime)};
		}
		
		// The row count that delete returns is dropped, so the caller cannot tell whether any
		// vehicle was removed.
		sqLiteDatabase.delete("MyVehiclesTable", selectionClause, selectionArgs);
		// Closing here means the next call to getWritableDatabase or getReadableDatabase has to
		// open the database again.
		sqLiteDatabase.close();
	}
	
	/**
	 * Method to delete my vehicle insurance.
	 * @param serviceUserName
	 * @param serviceVehicleName
	 */
	public void deleteMyVehicleInsurance(String serviceUserName, String serviceVehicleName) {
		
		Log.d("From Database", "Entered into deleteMyVehicleInsurance method");
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Every insurance row of this user for the named vehicle is removed at once. The match is
		// on the vehicle name alone, so two vehicles sharing a name lose their insurance rows
		// together.
		String selectionClause = "User=? AND VehicleName=?";
		String[] selectionArgs = {serviceUserName, serviceVehicleName};
		// Passing null values in selectionArgs is not the same as matching SQL NULL. Both user and
		// vehicle name need real values for any row to match.
		sqLiteDatabase.delete("InsuranceExpense", selectionClause, selectionArgs);
		sqLiteDatabase.close();
	}
	
	/**
	 * Method to delete insurance expenses
	 * @param serviceUserName
	 * @param serviceVehicleName
	 * @param serviceInsuranceTime
	 */
	public void deleteMyInsuranceExpense(String serviceUserName,
		String serviceVehicleName, String serviceInsuranceTime){
		
		Log.d("From Database", "Entered into deleteMyInsuranceExpense method");		
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// The insurance time narrows the delete to one entry among this user's insurance rows for
		// the vehicle. Rows sharing all three values are removed together.
		String selectionClause = "User=? AND VehicleName=? AND INSURANCE_time=?";
		String[] selectionArgs = {serviceUserName, serviceVehicleName,
				serviceInsuranceTime};
		sqLiteDatabase.delete("InsuranceExpense", selectionClause, selectionArgs);
		sqLiteDatabase.close();	
	}
	
	/**
	 * Method to delete fuel expense
	 * @param serviceUserName
	 * @param serviceVehicleName
	 * @param serviceFuelTime
	 */
	public void deleteMyFuelExpense(String serviceUserName,
			String serviceVehicleName, String serviceFuelTime) {
		
		Log.d("From Database", "Entered into deleteMyFuelExpense method");
		Log.d("From DB, getFuelExpenseForDate","FUEL user Name is: "	+ serviceUserName);
		Log.d("From DB, getFuelExpenseForDate","FUEL vehicleName is: " + serviceVehicleName);
		Log.d("From DB, getFuelExpenseForDate","FUEL added time is: "	+ serviceFuelTime);
		
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// The fuel time narrows the delete to one entry among this user's fuel rows for the
		// vehicle. Rows with the same user, vehicle name and Fueltime are removed together.
		String selectionClause = "User=? AND VehicleName=? AND Fueltime=?";
		String[] selectionArgs = {serviceUserName, serviceVehicleName,
			serviceFuelTime};
		// The number of deleted rows is not returned, so a delete that matches nothing looks the
		// same to the caller as one that succeeded.
		sqLiteDatabase.delete("FuelExpense", selectionClause, selectionArgs);
		sqLiteDatabase.close();
	}
	
}
