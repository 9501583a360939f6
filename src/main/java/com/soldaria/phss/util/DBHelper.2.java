package com.soldaria.phss.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database helper. Creates the SQLite tables, rebuilds them on upgrade, and
 * provides insert, update and query methods for vehicle, reminder, document,
 * expense, help line and tweet data.
 */
public class DBHelper extends SQLiteOpenHelper {



    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(
                "create table ReminderTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, VehicleId text, RemID text NOT NULL UNIQUE, remDesc text, RemDueDate text, isSaved text, isDeleted text, remIdServer text);"
        );

        db.execSQL(
                "create table notiReminderTable(notiId INTEGER PRIMARY KEY AUTOINCREMENT, notiUser text, notiVehicleName text, notiRemID text NOT NULL UNIQUE, notiremDesc text, notiRemDueDate varchar(20), notiAddedTimeInMills text , notiRemVehicleId text , notiRemServerId text);"
        );

        db.execSQL(
                "create table NotesTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, VehicleID text, NotesDesc text, TimeInMilliSeconds text NOT NULL UNIQUE, NoteID text, IsSaved text, IsDeleted text);"
        );

        db.execSQL(
                "create table UserDocsTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, DocName text NOT NULL UNIQUE, imagePath text, DocAddedTime text);"
        );

        db.execSQL(
                "create table MyVehiclesTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectID text, VehicleName text NOT NULL UNIQUE, Manufacturer text, VehicleType text, YearOfPurchase text, FrontPressure text, RearPressure text, VehicleRegistrationNumber text, VehicleAddedTime text NOT NULL UNIQUE, isSaved text, isDeleted text, ChassisNumber text, custmerCare text);"
        );

        db.execSQL(
                "create table UserVehicleImageTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, ImagePath text);"
        );

        db.execSQL(
                "create table VehicleExpenseReceiptTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, ImagePath text);"
        );

        db.execSQL(
                "create table VehcicleDocsTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleID text, DocID text, Model text, VehicleRegNum text, DocName text NOT NULL UNIQUE,  DocURLOrPath text, DocumentAddedTime text, IsSaved text,  IsDeleted text);"
        );

        db.execSQL(
                "create table HelpLineNumberTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, Manufacturere text, VehicleType text, HelpLineNumber text);"
        );

        db.execSQL(
                "create table FuelExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, FuelAmount text, FuelDate text, fuelType text, FuelOdometerReading text, FuelQuantity text, VehicleName text, Manufacturer text, RegistrationNumber text , IsSaved text, IsDeleted text,FuelReciept text,FuelRemark text,Fueltime text NOT NULL UNIQUE, IsFullTank text, VehicleId text)"
        );

        db.execSQL(
                "create table ServiceExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, ServiceAmount text, ServiceDate text, PlaceName text, ServiceOdometerReading text, Remarks text, VehicleName text, Manufacturer text, RegistrationNumber text, IsSaved text, IsDeleted text,ServiceReciept text,Servicetime text NOT NULL UNIQUE ,VehicleID text);"
        );

        db.execSQL(
                "create table InsuranceExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, InsuranceAmount text, InsuranceComapnyName text , InsuranceDate text, VehicleName text, Manufacturer text, RegistrationNumber text , InsurancePurchaseDate text,  IsSaved text, IsDeleted text,InsuranceReciept text,INSURANCE_time text NOT NULL UNIQUE,VehicleId text);"
        );


        db.execSQL(
                "create table OTHER_Expense(OTHER_Id INTEGER PRIMARY KEY AUTOINCREMENT, OTHER_User text, OTHER_ObjectId text, OTHER_Expensetype text, OTHER_ServiceAmount text, OTHER_ServiceDate text, OTHER_Remarks text, OTHER_VehicleName text, OTHER_Manufacturer text, OTHER_RegistrationNumber text, OTHER_IsSaved text, OTHER_IsDeleted text,OTHER_Reciept text,OTHER_time text NOT NULL UNIQUE,OTHER_vehicleId text);"
        );

         db.execSQL(
                "create table NotificationTable(ID INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectID text, NotificationTitle text, NotificationText text, NotificationMessage text, VehicleModel text, VehicleRegNum text, DueDate text, IsSeen text, IsDeleted text, NotificationAddedTimeInMills text NOT NULL UNIQUE);"
        );

        db.execSQL(
                "create table manufacturerTable(manufacturerId INTEGER PRIMARY KEY AUTOINCREMENT, manufacturerName text, manufacturerModelName text NOT NULL UNIQUE, manufacturerFtp text, manufacturerRtp text, manufacturerVehicleType text);"
        );

        db.execSQL(
                "create table insuranceCompanyTable(insuranceCompanyId INTEGER PRIMARY KEY AUTOINCREMENT, insuranceCompanyName text NOT NULL UNIQUE);"
        );

        db.execSQL(
                "CREATE TABLE GeoFencesTable(lat text, lng text, placeID text, placeName text);"
        );

        db.execSQL(
                "create table NearestTable(id INTEGER PRIMARY KEY AUTOINCREMENT, ShopID text, ShopType text NOT NULL UNIQUE, ShopName text, ShopAddress text, ShopLandMark text, ShopImg text, ShopPhoneNumber text, ShopLat text, ShopLng text, ShopOpenDays text, ShopTimings text, ShopDistance text);"
        );

        db.execSQL(
                "create table TrafficTweetTable(TraficTweetId INTEGER PRIMARY KEY AUTOINCREMENT, TweetId text NOT NULL UNIQUE, TweetText text , TweetTime text, TweetImageUrl text);"
        );

        db.execSQL(
                "create table PushNotificationTable(PushNotificationColumnID INTEGER PRIMARY KEY AUTOINCREMENT, PushUser text, Title text, PushNotificationTypr text, PushNotificationText text, PushNotificationLabel text, PushNotificationLink text, PushNotificationImageUrl text, PushIsSeen text, PushIsDeleted text, PushObjectID text, PushNotificationAddedTimeInMills text NOT NULL UNIQUE);"
        );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops every table and recreates them through onCreate, so an upgrade discards all stored
        // rows whatever oldVersion and newVersion are. A table created in onCreate but missing
        // from this list would survive, and the matching create table in onCreate would then fail
        // because it already exists.
        db.execSQL("DROP TABLE IF EXISTS documents");
        db.execSQL("DROP TABLE IF EXISTS OTHER_Expense");
        db.execSQL("DROP TABLE IF EXISTS ReminderTable");
        db.execSQL("DROP TABLE IF EXISTS notiReminderTable");
        db.execSQL("DROP TABLE IF EXISTS NotesTable");
        db.execSQL("DROP TABLE IF EXISTS UserDocsTable");
        db.execSQL("DROP TABLE IF EXISTS MyVehiclesTable");
        db.execSQL("DROP TABLE IF EXISTS UserVehicleImageTable");
        db.execSQL("DROP TABLE IF EXISTS insuranceCompanyTable");
        db.execSQL("DROP TABLE IF EXISTS PushNotificationTable");
        db.execSQL("DROP TABLE IF EXISTS HelpLineNumberTable");
        db.execSQL("DROP TABLE IF EXISTS FuelExpense");
        db.execSQL("DROP TABLE IF EXISTS ServiceExpense");
        db.execSQL("DROP TABLE IF EXISTS InsuranceExpense");
        db.execSQL("DROP TABLE IF EXISTS VehicleExpenseReceiptTable");
        db.execSQL("DROP TABLE IF EXISTS NotificationTable");
        db.execSQL("DROP TABLE IF EXISTS PushNotificationTable");
        db.execSQL("DROP TABLE IF EXISTS manufacturerTable");
        db.execSQL("DROP TABLE IF EXISTS VehcicleDocsTable");
        db.execSQL("DROP TABLE IF EXISTS NearestTable");
        db.execSQL("DROP TABLE IF EXISTS GeoFencesTable");
        db.execSQL("DROP TABLE IF EXISTS TrafficTweetTable");

    // Must run after all the drops. Each create table statement in onCreate has no "if not exists"
    // clause, so it throws if its table is still present.
    onCreate(db);
        Log.e("onUpgrade()", "onUpgrade(), oldVersion: " + oldVersion + ", newVersion: " + newVersion);

    }

    // Insert operation for MyVehiclesTable
    public boolean insertMyVehicle(String user, String objectID, String manufacturer, String vehicleName,
            String vehicleType, String purchaseYear, String vehicleRegistrationNum,
            String fPressure, String rPressure, String addedTime, String isSaved,
            String isDeleted, String chassisNumber,String custmerCare){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("ObjectID", objectID);
        contentValues.put("Manufacturer", manufacturer);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("VehicleType", vehicleType);
        contentValues.put("YearOfPurchase", purchaseYear);
        contentValues.put("VehicleRegistrationNumber", vehicleRegistrationNum);
        contentValues.put("ChassisNumber", chassisNumber);
        contentValues.put("FrontPressure", fPressure);
        contentValues.put("RearPressure", rPressure);
        contentValues.put("VehicleAddedTime", addedTime);
        contentValues.put("isSaved", isSaved);
        contentValues.put("isDeleted", isDeleted);
        contentValues.put("custmerCare", custmerCare);
        // With CONFLICT_REPLACE, a row whose VehicleName or VehicleAddedTime matches an existing
        // row deletes that row and inserts this one under a new Id. Columns not put here become
        // null in the new row. Either unique column alone is enough to cause the replace.
        long val = db.insertWithOnConflict("MyVehiclesTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        Log.e("In DataBase", "1221 objectID: " + objectID);
        // Always returns true, even when insertWithOnConflict returns -1, so callers cannot use
        // the result to detect a failed insert.
        return true;
    }

    public boolean insertInsuranceCompany(String insuranceCompany){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("insuranceCompanyName", insuranceCompany);

        // insuranceCompanyName is NOT NULL UNIQUE, so inserting a name that already exists
        // replaces the old row instead of adding a duplicate. A null name violates NOT NULL, and
        // the insert returns -1.
        long val = db.insertWithOnConflict("insuranceCompanyTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "insertInsuranceCompany Value inserted:" + val+ "companyName  is : " +insuranceCompany);

        return true;
    }

    public boolean insertReminder(String remID, String user, String vehicleName,String vehicleID,
                                  String remDesc, String remDueDate, String isSaved, String isDeleted, String remIDServer){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("VehicleId", vehicleID);
        contentValues.put("RemID", remID);
        contentValues.put("remDesc", remDesc);
        contentValues.put("RemDueDate", remDueDate);
        contentValues.put("isSaved", isSaved);
        contentValues.put("isDeleted", isDeleted);
        contentValues.put("remIdServer", remIDServer);
        // RemID is the unique key. Inserting a reminder with an existing RemID replaces the whole
        // row, so every column must be given again, not only the changed ones.
        long val = db.insertWithOnConflict("ReminderTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("From DBHelper", "Values inserted into reminderTable: " + val);
        return true;
    }


    // Insert operation for notiReminderTable
    public boolean insertNotiReminder(String remID, String user, String vehicleName, String remDesc,
                                      String remDueDate, String addedTimeInMills, String vehicleId, String serverId){
        Log.e("Db insertReminder", "insertNotiRemindervehicleName : " +vehicleName);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("notiUser", user);
        contentValues.put("notiVehicleName", vehicleName);
        contentValues.put("notiRemID", remID);
        contentValues.put("notiremDesc", remDesc);
        contentValues.put("notiRemDueDate", remDueDate);
        contentValues.put("notiAddedTimeInMills", addedTimeInMills);
        contentValues.put("notiRemVehicleId", vehicleId);
        contentValues.put("notiRemServerId", serverId);

        // Conflicts are resolved on notiRemID, so one reminder id keeps at most one row in
        // notiReminderTable.
        long val = db.insertWithOnConflict("notiReminderTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("From DBHelper", "insertNotiReminder Values inserted into reminderTable: " + val);
        return true;
    }


    // Insert, update, getRecord operations for UserDocsTable
    public boolean insertUserDocs(String user, String docName, String imagePath, String addedTime){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("DocName", docName);
        contentValues.put("imagePath", imagePath);
        contentValues.put("DocAddedTime", addedTime);
        // DocName is unique across all users, not per user. Two users saving the same DocName
        // overwrite each other's row.
        long val = db.insertWithOnConflict("UserDocsTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        return true;
    }

    public boolean updateUserDocs(String user, String docName, String imagePath, String docPrevAddedTime, String docAddedTime ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("DocName", docName);
        contentValues.put("imagePath", imagePath);
        contentValues.put("DocAddedTime", docAddedTime);

        // Matches on the document's previous added time, not its name, so docPrevAddedTime must be
        // the value currently stored. If it is not, zero rows are updated and true is still
        // returned. The new DocName can collide with another row's unique DocName, which makes the
        // update fail.
        String where = "User=? AND DocAddedTime=?";
        String[] selectionArgs = {user, docPrevAddedTime};
        long val = db.update("UserDocsTable", contentValues, where, selectionArgs);
        Log.e("database", "Value updated: " + val);

        return true;
    }

    /**
     * Returns the imagePath of the last matching row, or an empty string when none match. The
     * cursor is never closed here.
     */
    public String getUserDoc(String user, String docName){
        String filepath = "";

        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnNames = {"imagePath"};
        String where = "User=? AND DocName=?";
        String[] selectionArgs = {user, docName};
        Cursor c = db.query("UserDocsTable", columnNames, where, selectionArgs, null, null, null);
        Log.d("From getUserDoc", "user: " + user);
        Log.d("From getUserDoc", "docName: " + docName);
        // Calls c.getCount() before the null check below, so that check never protects this line.
        Log.d("From getUserDoc", "cursor: " + c + ", cursor count is: " + c.getCount());
        if(c != null) {

            while (c.moveToNext()) {
                filepath = c.getString(c.getColumnIndex("imagePath"));
            }
        }
        Log.d("From getUSerDoc", "filePath: " + filepath);
        return filepath;
    }



    // Insert, update operations for UserVehicleImageTable
    public boolean insertUserVehicleImage(String username, String vehicleName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        // UserVehicleImageTable has no unique column, so a plain insert adds another row each time
        // it is called with the same user and vehicle. Use updateUserVehicleImage to change an
        // existing image.
        long val = db.insert("UserVehicleImageTable", null, contentValues);
        Log.e("database, insertUserVehicleImage", "Value inserted: " + val);
        return true;
    }

    public boolean updateUserVehicleImage(String username, String vehicleName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        String where = "User=? AND VehicleName=?";
        String[] selectionArgs = {username, vehicleName};
        // Updates every row for this user and vehicle name. If no row exists, nothing is inserted
        // and true is still returned.
        long val = db.update("UserVehicleImageTable", contentValues, where, selectionArgs);

        Log.e("database, updateUserVehicleImage", "Value inserted: " + val);
        return true;
    }

    // Expense receipt image; stored in UserVehicleImageTable
    public boolean insertVehicleExpenseRecieptImage(String username, String vehicleName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        // Writes to UserVehicleImageTable, not VehicleExpenseReceiptTable, so receipt paths sit
        // alongside vehicle images with the same columns. An update by user and vehicle name
        // through updateUserVehicleImage also changes these rows.
        long val = db.insert("UserVehicleImageTable", null, contentValues);
        Log.e("database, insertUserVehicleImage", "Value inserted: " + val);
        return true;
    }



    // Insert, count and retrieve operations for HelpLineNumberTable

    public boolean insertHelpLineNumbers(String manufacturer, String vehType, String helpLineNum){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Manufacturere", manufacturer);
        contentValues.put("VehicleType", vehType);
        contentValues.put("HelpLineNumber", helpLineNum);
        // HelpLineNumberTable has no unique column besides Id, so CONFLICT_REPLACE never triggers.
        // Repeated calls add duplicate rows for the same manufacturer and type.
        long val = db.insertWithOnConflict("HelpLineNumberTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database, insertHelpLineNumbers", "Value inserted: " + val);
        return true;
    }

    /**
     * Counts all rows, including duplicates left by repeated insertHelpLineNumbers calls. Returns
     * 0 only if the cursor is null.
     */
    public int getCountOfHelpLineNumbers(){
        int count = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("HelpLineNumberTable", null, null, null, null, null, null);

        if(c != null){
            Log.i("From DB, getCountOfHelpLineNumbers", "cursor count is: " + c.getCount());
            count = c.getCount();
            Log.i("From DB, getCountOfHelpLineNumbers", "count is: " + count);
        }

        return count;
    }

    public String getHelpLineNumber(String manufacturer, String vehicleType){
        String helpLineNum = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "Manufacturere=? AND VehicleType=?";
        // String.valueOf turns a null argument into the text "null", which is then matched
        // literally instead of raising an error in the binding.
        String[] selectionArgs = {String.valueOf(manufacturer), String.valueOf(vehicleType)};
        Cursor c = db.query("HelpLineNumberTable", null, where, selectionArgs, null, null, null);

        // moveToFirst is called before the null check, so that check does not guard it. When
        // several rows match, the first row's number is returned. An empty string is returned when
        // none match.
        c.moveToFirst();
        if (c != null && c.getCount() > 0) {
            Log.e("From DB, getHelpLineNumber", "cursor count is: " + c.getCount());
            helpLineNum = c.getString(c.getColumnIndex("HelpLineNumber"));
            Log.d("From getHelpLineNumber", "helpLineNumber is: " + helpLineNum);
        }
        return helpLineNum;
    }



    // Insert operation for TRAFFIC_TWEET_TABLE

    public boolean addTweet(String tweetId, String tweetText, String tweetTime, String imageUrl){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TweetId", tweetId);
        contentValues.put("TweetText", tweetText);
        contentValues.put("TweetTime", tweetTime);
        contentValues.put("TweetImageUrl", imageUrl);

        // TweetId is unique, so fetching the same tweet again replaces its row instead of
        // duplicating it.
        long val = db.insertWithOnConflict("TrafficTweetTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("From DBHelper", "Values inserted into TRAFFIC_TWEET_TABLE: " + val);
        return true;
    }

    //  Insert operation for FuelExpense table

    public  boolean insertMyFuelExpense(String User,String ObjectId,String Expensetype,String FuelAmount,
                                        String FuelDate, String fuelType,String FuelOdometerReading,
                                        String FuelQuantity,String VehicleName, String Manufacturer,
                                        String RegistrationNumber, String isSaved, String isDeleted,
                                        String filepath, String Remark, String time, String isFullTank,
                                        String VehicleId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", User);
        contentValues.put("ObjectId", ObjectId);
        contentValues.put("Expensetype", Expensetype);
        contentValues.put("FuelAmount", FuelAmount);
        contentValues.put("FuelDate", FuelDate);
        contentValues.put("fuelType", fuelType);
        contentValues.put("FuelOdometerReading", FuelOdometerReading);
        contentValues.put("FuelQuantity", FuelQuantity);
        contentValues.put("VehicleName", VehicleName);
        contentValues.put("Manufacturer", Manufacturer);
        contentValues.put("RegistrationNumber", RegistrationNumber);
        contentValues.put("IsSaved", isSaved);
        contentValues.put("IsDeleted", isDeleted);
        contentValues.put("FuelReciept",filepath);
        contentValues.put("FuelRemark",Remark);
        contentValues.put("Fueltime",time);
        contentValues.put("IsFullTank",isFullTank);
        contentValues.put("VehicleId",VehicleId);




        // Fueltime is the unique key. A second expense with the same time value replaces the
        // first, so time must differ for each entry, for example a millisecond timestamp.
        long val = db.insertWithOnConflict("FuelExpense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "fuel table Value inserted:" + val);
        Log.e("database", "fuel table Value inserted: vehicleName is :" + VehicleName);
        return true;

    }






    public  boolean insertMyServiceExpense(String User,String ObjectId,String Expensetype,
                                           String ServiceAmount,String ServiceDate,
                                           String PlaceName,String ServiceOdometerReading,String Remarks,
                                           String VehicleName,String Manufacturer,String RegistrationNumber,
                                           String isSaved, String isDeleted,String filepath,String time,String vid){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", User);
        contentValues.put("ObjectId", ObjectId);
        contentValues.put("Expensetype", Expensetype);
        contentValues.put("ServiceAmount", ServiceAmount);
        contentValues.put("ServiceDate", ServiceDate);
        contentValues.put("PlaceName", PlaceName);
        contentValues.put("ServiceOdometerReading", ServiceOdometerReading);
        contentValues.put("Remarks", Remarks);
        contentValues.put("VehicleName", VehicleName);
        contentValues.put("Manufacturer", Manufacturer);
        contentValues.put("RegistrationNumber", RegistrationNumber);
        contentValues.put("IsSaved", isSaved);
        contentValues.put("IsDeleted", isDeleted);
        contentValues.put("ServiceReciept",filepath);
        contentValues.put("Servicetime",time);
        contentValues.put("VehicleID",vid);


        // Servicetime is the unique key in ServiceExpense. Reusing a time value overwrites the
        // earlier service entry. The vid argument fills the VehicleID column.
        long val = db.insertWithOnConflict("ServiceExpense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        return true;

    }
}
