package com.soldaria.phss.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

//SQLiteOpenHelper handles all database creation and version management.
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Inserts or replaces one row in OTHER_Expense. Every value is stored as text, including
     * amounts, dates and the saved and deleted flags, so later filters must pass the same string
     * forms.
     */
    public boolean insertMyOtherExpense(String user, String objectID, String expenseType, String serviceAmount, String serviceDate, String remarks, String vehicleName, String manufacturer, String registrationNumber, String isSaved, String isDeleted, String filePath, String addedTime, String vehicleId) {

        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("OTHER_User", user);
        contentValues.put("OTHER_ObjectId", objectID);
        contentValues.put("OTHER_Expensetype", expenseType);
        contentValues.put("OTHER_ServiceAmount", serviceAmount);
        contentValues.put("OTHER_ServiceDate", serviceDate);
        contentValues.put("OTHER_Remarks", remarks);
        contentValues.put("OTHER_VehicleName", vehicleName);
        contentValues.put("OTHER_Manufacturer", manufacturer);
        contentValues.put("OTHER_RegistrationNumber", registrationNumber);
        contentValues.put("OTHER_IsSaved", isSaved);
        contentValues.put("OTHER_IsDeleted", isDeleted);
        contentValues.put("OTHER_Reciept", filePath);
        contentValues.put("OTHER_time", addedTime);
        contentValues.put("OTHER_vehicleId", vehicleId);

        // CONFLICT_REPLACE means a row that breaks a unique or primary-key constraint on
        // OTHER_Expense deletes the stored row and inserts this one, so saving the same record
        // again overwrites it instead of failing.
        long id = db.insertWithOnConflict("OTHER_Expense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + id);
        // The result is true whatever insertWithOnConflict returned, so callers cannot tell a
        // failed insert (id -1) from a successful one; only the log line shows the row id.
        return true;
    }

    /**
     * Inserts or replaces one row in InsuranceExpense. The column names here differ from the other
     * expense table, with no table prefix, except INSURANCE_time.
     */
    public boolean insertMyInsuranceExpense(String user, String objectID, String expenseType, String insuranceAmount, String insuranceCompName, String insuranceDate, String vehicleName, String manufacturer, String registrationNumber, String purchaseDate, String isSaved, String isDeleted, String filPath, String addedTime, String vehicleId) {

        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        Log.e("From database insertMyInsuranceExpense", "user :" + user);
        Log.e("From database insertMyInsuranceExpense", "objectID :" + objectID);
        Log.e("From database insertMyInsuranceExpense", "expenseType :" + expenseType);
        Log.e("From database insertMyInsuranceExpense", "insuranceAmount :" + insuranceAmount);
        Log.e("From database insertMyInsuranceExpense", "insuranceCompName :" + insuranceCompName);
        Log.e("From database insertMyInsuranceExpense", "insuranceDate :" + insuranceDate);
        Log.e("From database insertMyInsuranceExpense", "vehicleName :" + vehicleName);
        Log.e("From database insertMyInsuranceExpense", "manufacturer :" + manufacturer);
        Log.e("From database insertMyInsuranceExpense", "registrationNumber :" + registrationNumber);
        Log.e("From database insertMyInsuranceExpense", "isSaved :" + isSaved);
        Log.e("From database insertMyInsuranceExpense", "isDeleted :" + isDeleted);
        Log.e("From database insertMyInsuranceExpense", "purchaseDate :" + purchaseDate);
        Log.e("From database insertMyInsuranceExpense", "filPath :" + filPath);

        contentValues.put("User", user);
        contentValues.put("ObjectId", objectID);
        contentValues.put("Expensetype", expenseType);
        contentValues.put("InsuranceAmount", insuranceAmount);
        // The column name is spelled as the table defines it, and the graph and list readers
        // depend on the same spelling.
        contentValues.put("InsuranceComapnyName", insuranceCompName);
        contentValues.put("InsuranceDate", insuranceDate);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("Manufacturer", manufacturer);
        contentValues.put("RegistrationNumber", registrationNumber);
        contentValues.put("IsSaved", isSaved);
        contentValues.put("IsDeleted", isDeleted);
        contentValues.put("InsurancePurchaseDate", purchaseDate);
        contentValues.put("InsuranceReciept", filPath);
        contentValues.put("INSURANCE_time", addedTime);
        contentValues.put("VehicleId", vehicleId);

        // As with other expenses, a constraint clash replaces the existing InsuranceExpense row
        // instead of rejecting the new one.
        long id = db.insertWithOnConflict("InsuranceExpense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted: " + id + " vehicle name: " + vehicleName);
        // Returns true even when the insert reports -1.
        return true;
    }


    /**
     * Returns the manufacturer and name of each of the user's vehicles for the dashboard.
     * */
    public ArrayList<HashMap<String, String>> getMyVehiclesDashBoard(String user) {

        ArrayList<HashMap<String, String>> myVehiclesList = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();

        Log.d("From getMyVehiclesDashBoard", "user: " + user);

        //SELECT * FROM MyVehiclesTable WHERE User = ?
        String selectQuery = "User=?";
        // String.valueOf turns a null user into the text "null" rather than passing null, so a
        // null user matches only rows whose User is that text.
        String[] args = {String.valueOf(user)};

        Cursor cursor = db.query("MyVehiclesTable", null, selectQuery, args, null, null, null);
        // An empty result skips the loop, so every reader here returns an empty list, never null.
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getMyVehiclesDashBoard", "cursor count is: " + cursor.getCount());

            //keep adding data as key and value in a Map and the Map as object to List till the cursor has data.
            while (cursor.moveToNext()) {

                HashMap<String, String> myVehicle = new HashMap<String, String>();

                // The map key is spelled "Manufacter" while the column is Manufacturer. Code
                // reading these maps must use the key exactly as written.
                myVehicle.put("Manufacter", cursor.getString(cursor.getColumnIndex("Manufacturer")));
                myVehicle.put("VehicleName", cursor.getString(cursor.getColumnIndex("VehicleName")));

                myVehiclesList.add(myVehicle);
            }

        }

        Log.d("From DB, getMyVehicles", "List size is: " + myVehiclesList.size());
        return myVehiclesList;
    }


    /**
     * This method is used to get the names of the insurance companies stored in the database.
     * */
    public ArrayList<String> getInsuranceCompanyNames() {

        ArrayList<String> companyList = new ArrayList<String>();

        //SELECT * FROM insuranceCompanyTable
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("insuranceCompanyTable", null, null, null, null, null, null);

        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getInsuranceCompanyNames", "cursor count is: " + cursor.getCount());

            //keep adding company names to the list till the cursor has data.
            while (cursor.moveToNext()) {

                companyList.add(cursor.getString(cursor.getColumnIndex("insuranceCompanyName")));

                Log.d("From DB, getInsuranceCompanyNames", "INSURANCE_COMPANY_NAME is: " + cursor.getString(cursor.getColumnIndex("insuranceCompanyName")));
            }

        }

        Log.d("From DB, getInsuranceCompanyNames", "companyList size is: " + companyList.size());
        return companyList;

    }


    /**
     * This method is used to get User's Vehicles from database.
     * It is called with user's name.
     * */
    public ArrayList<MyVehicles> getMyVehicles(String user) {

        ArrayList<MyVehicles> myVehiclesList = new ArrayList<MyVehicles>();

        SQLiteDatabase db = this.getReadableDatabase();

        Log.d("From Db getMyVehicles", "user: " + user);

        //SELECT * FROM MyVehiclesTable WHERE User = ?
        String selectQuery = "User=?";
        String[] args = {String.valueOf(user)};

        Cursor cursor = db.query("MyVehiclesTable", null, selectQuery, args, null, null, null);

        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getMyVehicles", "cursor count is: " + cursor.getCount());

            //keep adding vehicles to the list till the cursor has data.
            while (cursor.moveToNext()) {

                // The argument order must match the MyVehicles constructor. The columns are read
                // by name, and a missing column name makes getColumnIndex return -1.
                MyVehicles vehicle = new MyVehicles(cursor.getString(cursor.getColumnIndex("User")),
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

                myVehiclesList.add(vehicle);
                Log.d("From DB, getMyVehicles", "rr11 vehicle id  is: " + cursor.getString(cursor.getColumnIndex("ObjectID")));

            }

        }

        Log.d("From DB, getMyVehicles", "List size is: " + myVehiclesList.size());
        return myVehiclesList;

    }


    /**
     * This method is used to get trafficTweets From DataBase.
     * */
    public ArrayList<TweetsHandlingClass> getTweets() {

        ArrayList<TweetsHandlingClass> tweetList = new ArrayList<>();

        //SELECT * FROM TrafficTweetTable
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("TrafficTweetTable", null, null, null, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getTweets", "cursor count is: " + cursor.getCount());

            //keep adding tweets to the list till the cursor has data.
            while (cursor.moveToNext()) {

                TweetsHandlingClass tweetsHandlingClass = new TweetsHandlingClass(cursor.getString(cursor.getColumnIndex("TweetId")),
                        cursor.getString(cursor.getColumnIndex("TweetText")),
                        cursor.getString(cursor.getColumnIndex("TweetTime")),
                        cursor.getString(cursor.getColumnIndex("TweetImageUrl")));



                long currentTime = System.currentTimeMillis();
                // TweetTime must hold epoch milliseconds as a plain number. Any other text makes
                // parseLong throw, and the whole call fails instead of skipping that row.
                Long diffInMilliSeconds = currentTime - Long.parseLong(cursor.getString(cursor.getColumnIndex("TweetTime")));
                // Integer division drops partial minutes. For example, 1,259,999 ms gives 20
                // minutes and is kept, while 1,260,000 ms gives 21 and is dropped.
                Long diffInMinutes = diffInMilliSeconds / (60 * 1000);
                Log.d("FROM DB getTweets", "getTweets diffInMinutes 221 : " + diffInMinutes);

                // only tweets from the last 20 minutes are returned
                if(diffInMinutes<=20){
                    tweetList.add(tweetsHandlingClass);
                }

                Log.d("From DB, getTweets", "rr11 TWEET_ID   is: " + cursor.getString(cursor.getColumnIndex("TweetId")));

            }

        }

        Log.d("From DB, getTweets", "List size is: " + tweetList.size());
        return tweetList;
    }




    /**
     * This method is used to get User's Vehicles from database,
     * filtered by the given isDeleted value.
     * */
    public ArrayList<MyVehicles> getMyVehicles(String user, String isDeleted) {

        ArrayList<MyVehicles> myVehiclesList = new ArrayList<MyVehicles>();

        SQLiteDatabase db = this.getReadableDatabase();

        Log.d("From getMyVehicles", "user: " + user);

        //SELECT * FROM MyVehiclesTable WHERE User = ? AND isDeleted = ?
        String selectQuery = "User=? AND isDeleted=?";
        // Both values pass through String.valueOf, so a null isDeleted becomes the text "null".
        String[] args = {String.valueOf(user), String.valueOf(isDeleted)};

        Cursor cursor = db.query("MyVehiclesTable", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getMyVehicles", "cursor count is: " + cursor.getCount());

            //keep adding vehicles to the list till the cursor has data.
            while (cursor.moveToNext()) {

                MyVehicles vehicle = new MyVehicles(cursor.getString(cursor.getColumnIndex("User")),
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

                myVehiclesList.add(vehicle);

                Log.d("From DB, getMyVehicles", "pawa12 MYVEHICLES_COLUMN_VEHICLENAME is: " + cursor.getString(cursor.getColumnIndex("VehicleName")));

            }

        }

        Log.d("From DB, getMyVehicles", "List size is: " + myVehiclesList.size());
        return myVehiclesList;

    }

    /**
     * This method is used to get fuel expense details from database.
     * It is called with user's name, vehicle name and isDeleted.
     * */
    public ArrayList<FuelExpense> getFuelExpense(String user, String vehicleName, String isDeleted) {
        ArrayList<FuelExpense> fuelExpenseList = new ArrayList<>();
        //SELECT * FROM FuelExpense WHERE User = ? AND VehicleName = ? AND IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "User=? AND VehicleName=?  AND IsDeleted=?";
        // These are passed straight through without String.valueOf, unlike the vehicle queries.
        // Each value must be non-null, because SQLite rejects null bind arguments.
        String[] args = {user, vehicleName, isDeleted};
        Cursor cursor = db.query("FuelExpense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getFuelExpense", "cursor count is: " + cursor.getCount());

            //keep adding expenses to the list till the cursor has data.
            while (cursor.moveToNext()) {

                // The argument order follows the FuelExpense constructor, with Fueltime,
                // IsFullTank and VehicleId last.
                FuelExpense fuelExpense = new FuelExpense(cursor.getString(cursor.getColumnIndex("User")),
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
                        cursor.getString(cursor.getColumnIndex("FuelRemark"))
                        , cursor.getString(cursor.getColumnIndex("Fueltime")),
                        cursor.getString(cursor.getColumnIndex("IsFullTank")),
                        cursor.getString(cursor.getColumnIndex("VehicleId")));

                fuelExpenseList.add(fuelExpense);
                Log.d("From DB, getFuelExpense", "FUEL DATE is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                Log.d("From DB, getFuelExpense", "FUEL AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
            }

        }

        Log.d("From DB, getFuelExpense", "List size is: " + fuelExpenseList.size());
        return fuelExpenseList;

    }
    /**
     * This method is used to get the user's fuel expenses of the given year for the graphs.
     * */
    public ArrayList<FuelExpense> getFuelExpenseForGraph(String user,String year, String isDeleted) {
        ArrayList<FuelExpense> fuelExpenseList = new ArrayList<>();
        //SELECT * FROM FuelExpense WHERE User = ? AND IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "User=? AND IsDeleted=?";
        String[] args = {user, isDeleted};
        Cursor cursor = db.query("FuelExpense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getFuelExpenseForGraph", "cursor count is: " + cursor.getCount());

            //keep adding expenses of the given year to the list till the cursor has data.
            while (cursor.moveToNext()) {

                // This constructor keeps only the date and amount, which is all the graph needs.
                FuelExpense fuelExpense = new FuelExpense(cursor.getString(cursor.getColumnIndex("FuelDate")),
                        cursor.getString(cursor.getColumnIndex("FuelAmount")));
                String dateString = cursor.getString(cursor.getColumnIndex("FuelDate"));
                Log.d("From DB, getFuelExpenseForGraph", "dateString is: " + dateString);
                // Only the presence of one dash is checked. The date must hold at least two
                // dashes, as in "05-03-2019", which splits into "05", "03", "2019" and yields
                // "2019" at index 2.
                if(dateString.contains("-")){
                    // the year is the third dash-separated part of the date
                    String yearFromDb = dateString.split("-")[2];
                    Log.d("From DB, getFuelExpenseForGraph", "yearFromDb is: " + yearFromDb);
                    // The year is compared as text, so "2019" matches only a third part that is
                    // exactly "2019" (case aside). A value such as "2019 " or a two-digit year
                    // does not match.
                    if (year.equalsIgnoreCase(yearFromDb)){
                        fuelExpenseList.add(fuelExpense);
                        Log.d("From DB, getFuelExpenseForGraph", "FUEL DATE is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                        Log.d("From DB, getFuelExpenseForGraph", "FUEL AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                    }
                }else{
                    Log.d("From DB, getServiceExpenseDates", "datestring is not in correct format, so came to else");
                }
            }

        }

        Log.d("From DB, getFuelExpense", "List size is: " + fuelExpenseList.size());
        return fuelExpenseList;

    }
    /**
     * This method is used to get the user's service expenses of the given year for the graphs.
     * */
    public ArrayList<ServiceExpense> getServiceExpenseForGraph(String user, String year, String isDeleted) {
        ArrayList<ServiceExpense> serviceExpenseList = new ArrayList<>();
        //SELECT * FROM ServiceExpense WHERE User = ? AND IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "User=? AND IsDeleted=?";
        String[] args = {user,isDeleted};
        Cursor cursor = db.query("ServiceExpense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getServiceExpenseForGraph", "cursor count is: " + cursor.getCount());
            //keep adding expenses of the given year to the list till the cursor has data.
            while (cursor.moveToNext()) {

                ServiceExpense serviceExpense = new ServiceExpense(cursor.getString(cursor.getColumnIndex("ServiceDate")),
                        cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                String dateString = cursor.getString(cursor.getColumnIndex("ServiceDate"));
                Log.d("From DB, getServiceExpenseDates", "dateString is: " + dateString);
                // Same rule as for fuel: rows without a dash are logged and left out, and rows
                // with a dash need at least three dash-separated parts.
                if(dateString.contains("-")){
                    String yearFromDb = dateString.split("-")[2];
                    Log.d("From DB, getServiceExpenseDates", "yearFromDb is: " + yearFromDb);
                    if (year.equalsIgnoreCase(yearFromDb)){
                        serviceExpenseList.add(serviceExpense);
                        Log.d("From DB, getServiceExpenseForGraph", "SERVICE DATE is: " + cursor.getString(cursor.getColumnIndex("ServiceDate")));
                        Log.d("From DB, getServiceExpenseForGraph", "SERVICE AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                    }
                }else{
                    Log.d("From DB, getServiceExpenseDates", "datestring is not in correct format, so came to else");
                }
            }
            }

        Log.d("From DB, serviceExpenseList", "List size is: " + serviceExpenseList.size());
        return serviceExpenseList;

    }
    /**
     * This method is used to get the user's insurance expenses of the given year for the graphs.
     * */
    public ArrayList<InsuranceExpense> getInsuranceExpenseForGraph(String user,String year, String isDeleted) {
        ArrayList<InsuranceExpense> insuranceExpenseList = new ArrayList<>();
        //SELECT * FROM InsuranceExpense WHERE User = ? AND IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "User=? AND IsDeleted=?";
        String[] args = {user, isDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getInsuranceExpenseForGraph", "cursor count is: " + cursor.getCount());

            //keep adding expenses of the given year to the list till the cursor has data.
            while (cursor.moveToNext()) {

                InsuranceExpense insuranceExpense = new InsuranceExpense(cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")),
                        cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                // The year comes from the purchase date, not from InsuranceDate, so the graph
                // groups insurance by when it was bought.
                String dateString = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                Log.d("From DB, getInsuranceExpenseForGraph", "dateString is: " + dateString);
                if(dateString.contains("-")){
                    String yearFromDb = dateString.split("-")[2];
                    Log.d("From DB, getInsuranceExpenseForGraph", "yearFromDb is: " + yearFromDb);
                    if (year.equalsIgnoreCase(yearFromDb)){
                        insuranceExpenseList.add(insuranceExpense);
                        Log.d("From DB, getInsuranceExpenseForGraph", "insurance DATE is: " + cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));
                        Log.d("From DB, getInsuranceExpenseForGraph", "insurance AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                    }
                }else{
                    Log.d("From DB, getInsuranceExpenseForGraph", "this datestring format is incorrect, came to else");
                }


            }

        }

        Log.d("From DB, getInsuranceExpenseForGraph", "List size is: " + insuranceExpenseList.size());
        return insuranceExpenseList;

    }
    /**
     * This method is used to get the user's other expenses of the given year for the graphs.
     * */
    public ArrayList<OtherExpense> getOtherExpenseForGraph(String user,String year, String isDeleted) {
        ArrayList<OtherExpense> otherExpenseList = new ArrayList<>();
        //SELECT * FROM OTHER_Expense WHERE OTHER_User = ? AND OTHER_IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] args = {user,isDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getOtherExpenseForGraph", "cursor count is: " + cursor.getCount());

            //keep adding expenses of the given year to the list till the cursor has data.
            while (cursor.moveToNext()) {

                OtherExpense otherExpense = new OtherExpense(cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")),
                        cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                // There is no dash check here, so every OTHER_ServiceDate of the user must have at
                // least two dashes. Otherwise index 2 is out of range and the call throws.
                String yearFromDb = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")).split("-")[2];
                Log.d("From DB, getOtherExpenseForGraph", "yearFromDb is: " + yearFromDb);
                if (year.equalsIgnoreCase(yearFromDb)){
                    otherExpenseList.add(otherExpense);
                    Log.d("From DB, getOtherExpenseForGraph", "other DATE is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));
                    Log.d("From DB, getOtherExpenseForGraph", "other AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                }

            }

        }

        Log.d("From DB, getOtherExpenseForGraph", "List size is: " + otherExpenseList.size());
        return otherExpenseList;

    }




}
