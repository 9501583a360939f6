/*
 * Keeps the app's local SQLite store of vehicles, expenses, reminders, notes, documents,
 * notifications and cached lookup data, creating its tables in onCreate and dropping and
 * recreating them in onUpgrade. Each public method gets the helper's database, builds a selection
 * from user and state strings such as IsSaved and IsDeleted, and maps the rows into model objects,
 * string lists or maps. Expense dates are read as dd-MM-yyyy text, while added-times, due dates,
 * note times and tweet times are epoch-millisecond strings, so the date filters either split the
 * text or parse it before comparing. Rows flagged through IsSaved and IsDeleted are read back by
 * the ForSyncing and ForSyncDelete queries, while the delete methods remove rows outright. Most
 * inserts use replace-on-conflict, so a row that repeats a UNIQUE column such as an added-time
 * takes the place of the old one.
 */
package com.soldaria.phss.util;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Database helper holding the app's table, column and database name constants.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Context handed in by the caller; the constructor also passes it to Constants, which later
     * supplies the signed-in user's email.
     */
    Context context;

    /**
     * Geofence table names. Unlike the other name constants these are instance fields, so reading
     * them needs a DBHelper object. The create statement, insertGeoPlaceDetails and
     * getGeoPlacesToAdd spell the same names as literals, so changing a value here does not change
     * the schema.
     */
    public final String GEOFENCE_TABLE = "GeoFencesTable";
    public final String LAT = "lat";
    public final String LNG = "lng";
    public final String PLACE_ID = "placeID";
    public final String PLACE_NAME = "placeName";

    /**
     * Nearest-shop cache names. In the create statement ShopType is the UNIQUE column, so the
     * table holds at most one row per shop type and a later insert of that type takes the place of
     * the earlier one.
     */
    public final String NEAREST_TABLE = "NearestTable";
    public final String NEAREST_ID = "id";
    public final String NEAREST_SHOP_ID = "ShopID";
    public final String NEAREST_SHOP_TYPE = "ShopType";
    public final String NEAREST_SHOP_NAME = "ShopName";
    public final String NEAREST_SHOP_ADDRESS = "ShopAddress";
    public final String NEAREST_SHOP_LANDMARK = "ShopLandMark";
    public final String NEAREST_SHOP_DISTANCE = "ShopDistance";
    public final String NEAREST_SHOP_IMG = "ShopImg";
    public final String NEAREST_SHOP_NUMBER = "ShopPhoneNumber";
    public final String NEAREST_SHOP_LAT = "ShopLat";
    public final String NEAREST_SHOP_LNG = "ShopLng";
    public final String NEAREST_SHOP_OPEN_DAYS = "ShopOpenDays";
    public final String NEAREST_SHOP_TIMINGS = "ShopTimings";

    /**
     * Supplies the signed-in user's email to getMileageForVehicle and
     * removeWeeklyOrMonthlyOrYearlyNotification, the two methods that filter by user without
     * taking a user argument.
     */
    Constants constants;
    /**
     * Shared reference returned by getInstance. The constructor does not assign it, so it holds
     * whatever a caller stored there, or null if nothing was stored.
     */
    public static DBHelper dbHelper;
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open. onUpgrade drops
     * and recreates every table, so all stored rows are lost, including rows not yet synced.
     */
    public static final int DATABASE_VERSION = 72;
    /**
     * File name of the SQLite database that SQLiteOpenHelper opens or creates in the app's
     * database directory.
     */
    public static final String DATABASE_NAME = "Puncture.db";
    /**
     * Service expense names. The create statement and the queries in this class use literal
     * strings equal to these values, so a change here alone leaves the schema and the queries as
     * they are.
     */
    public static final String SERVICE_EXPENSE_TABLE = "ServiceExpense";

    /**
     * Servicetime is the NOT NULL UNIQUE column of ServiceExpense and serves as the row key:
     * getServiceExpenseData and deleteMyServiceExpense select by it, and an insert that repeats it
     * replaces the old row.
     */
    public static final String SERVICE_EXPENSE_COLUMN_ADDED_TIME = "Servicetime";
    public static final String SERVICE_EXPENSE_COLUMN_EXPENSETYPE = "Expensetype";
    /**
     * The column name is spelled ServiceReciept in the schema and in every query, so the spelling
     * must stay as it is.
     */
    public static final String SERVICE_EXPENSE_COLUMN_FILE_PATH = "ServiceReciept";
    public static final String SERVICE_EXPENSE_COLUMN_ID = "Id";
    /**
     * The IsSaved and IsDeleted flags are plain text that queries compare for exact equality, so
     * callers must pass the same strings that were stored.
     */
    public static final String SERVICE_EXPENSE_COLUMN_IS_DELETED = "IsDeleted";
    public static final String SERVICE_EXPENSE_COLUMN_IS_SAVED = "IsSaved";
    public static final String SERVICE_EXPENSE_COLUMN_MANUFACTURER = "Manufacturer";
    public static final String SERVICE_EXPENSE_COLUMN_OBJECTID = "ObjectId";
    public static final String SERVICE_EXPENSE_COLUMN_REGISTRATION_NUMBER = "RegistrationNumber";
    public static final String SERVICE_EXPENSE_COLUMN_REMARKS = "Remarks";
    /**
     * Amounts are stored as text and parsed with Double.parseDouble by the totalling methods, so a
     * stored value must be a plain decimal number for those sums to work.
     */
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_AMOUNT = "ServiceAmount";
    /**
     * ServiceDate is read as dd-MM-yyyy text: the date filters split it on dashes, and the weekly,
     * monthly and yearly totals parse it with that pattern.
     */
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_DATE = "ServiceDate";
    public static final String SERVICE_EXPENSE_COLUMN_USER = "User";
    public static final String SERVICE_EXPENSE_COLUMN_VEHICLEID = "VehicleID";
    public static final String SERVICE_EXPENSE_COLUMN_VEHICLENAME = "VehicleName";
    /**
     * Odometer readings are stored as text like every other column of this table.
     */
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_ODOMETER_READING = "ServiceOdometerReading";
    public static final String SERVICE_EXPENSE_COLUMN_PLACE_NAME = "PlaceName";

    /**
     * Fuel expense names; the schema and the queries spell them again as literals.
     */
    public static final String FUEL_EXPENSE_TABLE = "FuelExpense";
    /**
     * Fueltime is the NOT NULL UNIQUE column of FuelExpense and works as its row key, and the
     * AddedTime methods parse it with Long.parseLong, so it must hold an epoch-millisecond number.
     */
    public static final String FUEL_EXPENSE_COLUMN_ADDED_TIME = "Fueltime";
    public static final String FUEL_EXPENSE_COLUMN_EXPENSETYPE = "Expensetype";
    public static final String FUEL_EXPENSE_COLUMN_FILE_PATH = "FuelReciept";
    public static final String FUEL_EXPENSE_COLUMN_ID = "Id";
    public static final String FUEL_EXPENSE_COLUMN_IS_DELETED = "IsDeleted";
    public static final String FUEL_EXPENSE_COLUMN_IS_SAVED = "IsSaved";
    public static final String FUEL_EXPENSE_COLUMN_MANUFACTURER = "Manufacturer";
    public static final String FUEL_EXPENSE_COLUMN_OBJECTID = "ObjectId";
    public static final String FUEL_EXPENSE_COLUMN_REGISTRATION_NUMBER = "RegistrationNumber";
    public static final String FUEL_EXPENSE_COLUMN_REMARK = "FuelRemark";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_DATE = "FuelDate";
    public static final String FUEL_EXPENSE_COLUMN_USER = "User";
    public static final String FUEL_EXPENSE_COLUMN_VEHICLEID = "VehicleId";
    public static final String FUEL_EXPENSE_COLUMN_VEHICLENAME = "VehicleName";
    /**
     * Quantity is text; getMileageForVehicle parses it with Float.parseFloat and divides the
     * distance by it.
     */
    public static final String FUEL_EXPENSE_COLUMN_FUEL_QUANTITY = "FuelQuantity";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_AMOUNT = "FuelAmount";
    /**
     * getMileageForVehicle orders fills by this column cast to INTEGER, so it must hold a whole
     * number for the mileage calculation to parse it.
     */
    public static final String FUEL_EXPENSE_COLUMN_FUEL_ODOMETER_READING = "FuelOdometerReading";
    /**
     * getMileageForVehicle selects only rows whose value is exactly the text "true", so a full
     * tank has to be stored in that form.
     */
    public static final String FUEL_EXPENSE_COLUMN_IS_FULL_TANK = "IsFullTank";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_TYPE = "fuelType";

    /**
     * Every column of this table carries an OTHER_ prefix, so its queries cannot reuse the column
     * names of the other expense tables, and the added-time column is OTHER_time rather than a
     * name ending in time like the others.
     */
    public static final String OTHER_EXPENSE_TABLE = "OTHER_Expense";
    public static final String OTHER_EXPENSE_COLUMN_ADDED_TIME = "OTHER_time";
    public static final String OTHER_EXPENSE_COLUMN_EXPENSETYPE = "OTHER_Expensetype";
    public static final String OTHER_EXPENSE_COLUMN_FILE_PATH = "OTHER_Reciept";
    public static final String OTHER_EXPENSE_COLUMN_ID = "OTHER_Id";
    public static final String OTHER_EXPENSE_COLUMN_IS_DELETED = "OTHER_IsDeleted";
    public static final String OTHER_EXPENSE_COLUMN_IS_SAVED = "OTHER_IsSaved";
    public static final String OTHER_EXPENSE_COLUMN_MANUFACTURER = "OTHER_Manufacturer";
    public static final String OTHER_EXPENSE_COLUMN_OBJECTID = "OTHER_ObjectId";
    public static final String OTHER_EXPENSE_COLUMN_REGISTRATION_NUMBER = "OTHER_RegistrationNumber";
    public static final String OTHER_EXPENSE_COLUMN_REMARKS = "OTHER_Remarks";
    /**
     * Holds the expense date as dd-MM-yyyy text, although the name speaks of a service date; the
     * month, year and week filters read it in that form.
     */
    public static final String OTHER_EXPENSE_COLUMN_DATE = "OTHER_ServiceDate";
    public static final String OTHER_EXPENSE_COLUMN_USER = "OTHER_User";
    public static final String OTHER_EXPENSE_COLUMN_VEHICLEID = "OTHER_vehicleId";
    public static final String OTHER_EXPENSE_COLUMN_VEHICLENAME = "OTHER_VehicleName";
    public static final String OTHER_EXPENSE_COLUMN_AMOUNT = "OTHER_ServiceAmount";

    /**
     * Insurance expense names. Here the added-time column is INSURANCE_time, the company name
     * column is spelled InsuranceComapnyName, and both spellings are repeated literally throughout
     * the class.
     */
    public static final String INSURANCE_EXPENSE_TABLE = "InsuranceExpense";
    /**
     * INSURANCE_time is the NOT NULL UNIQUE key of InsuranceExpense; the AddedTime and single-row
     * methods select by it.
     */
    public static final String INSURANCE_EXPENSE_COLUMN_ADDED_TIME = "INSURANCE_time";
    public static final String INSURANCE_EXPENSE_COLUMN_EXPENSETYPE = "Expensetype";
    public static final String INSURANCE_EXPENSE_COLUMN_FILE_PATH = "InsuranceReciept";
    public static final String INSURANCE_EXPENSE_COLUMN_ID = "Id";
    public static final String INSURANCE_EXPENSE_COLUMN_IS_DELETED = "IsDeleted";
    public static final String INSURANCE_EXPENSE_COLUMN_IS_SAVED = "IsSaved";
    public static final String INSURANCE_EXPENSE_COLUMN_MANUFACTURER = "Manufacturer";
    public static final String INSURANCE_EXPENSE_COLUMN_OBJECTID = "ObjectId";
    public static final String INSURANCE_EXPENSE_COLUMN_REGISTRATION_NUMBER = "RegistrationNumber";
    public static final String INSURANCE_EXPENSE_COLUMN_USER = "User";
    public static final String INSURANCE_EXPENSE_COLUMN_VEHICLEID = "VehicleId";
    public static final String INSURANCE_EXPENSE_COLUMN_VEHICLENAME = "VehicleName";
    /**
     * InsuranceDate is the date getRemindersForInsurance counts down to. The totals, graphs and
     * date lists instead use InsurancePurchaseDate.
     */
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_DATE = "InsuranceDate";
    /**
     * Purchase date in dd-MM-yyyy form; it is the date behind every insurance total, graph and
     * date list in this class.
     */
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_PURCHASE_DATE = "InsurancePurchaseDate";
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_AMOUNT = "InsuranceAmount";
    public static final String INSURANCE_EXPENSE_COLUMN_COMPANY_NAME = "InsuranceComapnyName";

    /**
     * Column names of the documents table used by getLoc, getData, numberOfRows, updateVehicle,
     * deleteVehicle and the getAll methods near the end of the class.
     */
    public static final String CONTACTS_TABLE_NAME = "documents";
    public static final String CONTACTS_COLUMN_POS = "pos";
    public static final String CONTACTS_COLUMN_DOCNAME = "docname";
    public static final String CONTACTS_COLUMN_LOC = "loc";
    public static final String CONTACTS_COLUMN_VEHICLE = "vehicle";
    public static final String CONTACTS_COLUMN_DOCPATH = "docpath";

    /**
     * Manufacturer catalogue names. manufacturerModelName is the UNIQUE column, so each model
     * appears once and a repeated model insert replaces its row.
     */
    public static final String MANUFACTURER_TABLE = "manufacturerTable";
    public static final String MANUFACTURER_COLUMN_ID = "manufacturerId";
    public static final String MANUFACTURER_VEHICLE_TYPE = "manufacturerVehicleType";
    public static final String MANUFACTURER_NAME = "manufacturerName";
    public static final String MANUFACTURER_MODEL_NAME = "manufacturerModelName";
    /**
     * getTyrePressure returns these two columns as the first two entries of its array and the
     * vehicle type as the third.
     */
    public static final String MANUFACTURER_FTP = "manufacturerFtp";
    public static final String MANUFACTURER_RTP = "manufacturerRtp";

    /**
     * Vehicle names. In the schema both VehicleName and VehicleAddedTime are UNIQUE across the
     * whole table, not per user.
     */
    public static final String MYVEHICLES_TABLE = "MyVehiclesTable";
    public static final String MYVEHICLES_COLUMN_ID = "Id";
    /**
     * getVehicleIDForVehicleExpense looks a vehicle up by this registration number to find its
     * ObjectID.
     */
    public static final String MYVEHICLES_COLUMN_VEHICLE_REGISTRATION_NUMBER = "VehicleRegistrationNumber";
    public static final String MYVEHICLES_COLUMN_VEHICLENAME = "VehicleName";
    public static final String MYVEHICLES_COLUMN_VEHICLETYPE = "VehicleType";
    public static final String MYVEHICLES_COLUMN_MANUFACTURER = "Manufacturer";
    /**
     * Spelled custmerCare in the schema and in the queries.
     */
    public static final String MYVEHICLES_COLUMN_CUSTOMER_CARE = "custmerCare";
    public static final String MYVEHICLES_COLUMN_ADDED_TIME = "VehicleAddedTime";
    public static final String MYVEHICLES_COLUMN_CHASSIS_NUMBER = "ChassisNumber";
    public static final String MYVEHICLES_COLUMN_IS_DELETED = "isDeleted";
    public static final String MYVEHICLES_COLUMN_IS_SAVED = "isSaved";
    /**
     * ObjectID is what getVehicleID and getVehicleIDForVehicleExpense return, and deleteMyVehicle
     * matches on it when the caller supplies one.
     */
    public static final String MYVEHICLES_COLUMN_OBJECTID = "ObjectID";
    public static final String MYVEHICLES_COLUMN_PurchaseYear = "YearOfPurchase";
    public static final String MYVEHICLES_COLUMN_USER = "User";
    public static final String MYVEHICLES_COLUMN_RPRESSURE = "RearPressure";
    public static final String MYVEHICLES_COLUMN_FPRESSURE = "FrontPressure";

    /**
     * Receipt image rows have no UNIQUE column, so each insert adds a new row.
     */
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_TABLE = "VehicleExpenseReceiptTable";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_COLUMN_ID = "Id";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_IMAGEPATH = "ImagePath";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_VEHICLE_NAME = "VehicleName";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_USER = "User";

    /**
     * User documents. DocName is UNIQUE across the whole table, so two users cannot hold documents
     * of the same name at once: the later insert replaces the earlier row.
     */
    public static final String USER_DOCS_TABLE = "UserDocsTable";
    public static final String USER_DOCS_COLUMN_ID = "Id";
    public static final String USER_DOCS_COLUMN_DOC_NAME = "DocName";
    public static final String USER_DOCS_COLUMN_DOC_ADDED_TIME = "DocAddedTime";
    public static final String USER_DOCS_COLUMN_USER = "User";
    public static final String USER_DOCS_COLUMN_IMAGEPATH = "imagePath";

    /**
     * Vehicle image rows have no UNIQUE column; insertUserVehicleImage adds rows and
     * updateUserVehicleImage rewrites the rows matched by user and vehicle name.
     */
    public static final String USER_VEHICLE_IMAGE_TABLE = "UserVehicleImageTable";
    public static final String USER_VEHICLE_IMAGE_COLUMN_ID = "Id";
    public static final String USER_VEHICLE_IMAGE_IMAGEPATH = "ImagePath";
    public static final String USER_VEHICLE_IMAGE_VEHICLE_NAME = "VehicleName";
    public static final String USER_VEHICLE_IMAGE_USER = "User";

    /**
     * Reminders. RemID is NOT NULL UNIQUE and is the key used by insertReminder, deleteReminder
     * and removeNotification(remID).
     */
    public static final String REMINDER_TABLE = "ReminderTable";
    public static final String REMINDER_COLUMN_ID = "Id";
    /**
     * remIdServer is kept beside the local RemID and is passed to ReminderObjects as the last
     * constructor argument.
     */
    public static final String REMINDER_COLUMN_REMID_SERVER = "remIdServer";
    public static final String REMINDER_COLUMN_REMID = "RemID";
    public static final String REMINDER_COLUMN_REMDESC = "remDesc";
    public static final String REMINDER_COLUMN_VEHICLE = "VehicleName";
    public static final String REMINDER_COLUMN_USER = "User";
    /**
     * RemDueDate is parsed with Long.parseLong by getValidRemindersCount and
     * getRemindersForNotificationActivity, so it must hold an epoch-millisecond number.
     */
    public static final String REMINDER_COLUMN_REMDUEDATE = "RemDueDate";
    public static final String REMINDER_COLUMN_IS_DELETED = "isDeleted";
    public static final String REMINDER_COLUMN_IS_SAVED = "isSaved";
    public static final String REMINDER_COLUMN_VEHICLE_ID = "VehicleId";

    /**
     * Insurance company names; the name column is UNIQUE, so a repeated name replaces its row and
     * the list keeps one entry per name.
     */
    public static final String INSURANCE_COMPANY_TABLE = "insuranceCompanyTable";
    public static final String INSURANCE_COMPANY_NAME = "insuranceCompanyName";
    public static final String INSURANCE_COMPANY_ID = "insuranceCompanyId";

    /**
     * Help line numbers have no UNIQUE column, so every insert adds a row even for a manufacturer
     * and vehicle type already present.
     */
    public static final String HELP_LINE_NUMBER_TABLE = "HelpLineNumberTable";
    public static final String HELP_LINE_NUMBER_HELP_LINE_NUMBER = "HelpLineNumber";
    public static final String HELP_LINE_NUMBER_COLUMN_ID = "Id";
    public static final String HELP_LINE_NUMBER_VEHICLE_TYPE = "VehicleType";
    /**
     * The column is spelled Manufacturere in the schema and in the queries.
     */
    public static final String HELP_LINE_NUMBER_MANUFACTURER = "Manufacturere";

    /**
     * Notes. TimeInMilliSeconds is NOT NULL UNIQUE and is the key used by updateVehicleNotes and
     * deleteNote.
     */
    public static final String NOTES_TABLE = "NotesTable";
    public static final String NOTES_COLUMN_ID = "Id";
    public static final String NOTES_COLUMN_NOTEID = "NoteID";
    public static final String NOTES_COLUMN_NOTESDESC = "NotesDesc";
    public static final String NOTES_COLUMN_VEHICLE = "VehicleName";
    public static final String NOTES_COLUMN_USER = "User";
    public static final String NOTES_COLUMN_DATETIME = "TimeInMilliSeconds";
    public static final String NOTES_COLUMN_VEHICLEID = "VehicleID";
    public static final String NOTES_COLUMN_IS_DELETED = "IsDeleted";
    public static final String NOTES_COLUMN_IS_SAVED = "IsSaved";

    /**
     * Vehicle documents. The table name is spelled VehcicleDocsTable everywhere, and DocName is
     * UNIQUE across the whole table.
     */
    public static final String VEHICLEDOCS_TABLE = "VehcicleDocsTable";
    public static final String VEHICLEDOC_COLUMN_ID = "Id";
    public static final String VEHICLEDOC_DOCID = "DocID";
    public static final String VEHICLEDOC_NAME = "DocName";
    public static final String VEHICLEDOC_MODEL = "Model";
    public static final String VEHICLEDOC_URL_PATH = "DocURLOrPath";
    /**
     * Added-time text: addOrSaveMyVehicleDoc sets it from the clock, or to an empty string for
     * names containing _NoDocument; updateVehicleDoc and deleteVehicleDoc select by it.
     */
    public static final String VEHICLEDOC_ADDED_TIME_MILLS = "DocumentAddedTime";
    public static final String VEHICLEDOC_USER = "User";
    public static final String VEHICLEDOC_IS_DELETED = "IsDeleted";
    public static final String VEHICLEDOC_IS_SAVED = "IsSaved";
    public static final String VEHICLEDOC_VEHICLE_ID = "VehicleID";
    public static final String VEHICLEDOC_VEHICLE_REG_NUM = "VehicleRegNum";

    /**
     * Push notification names; the added-time column is the UNIQUE key of the table.
     */
    public static final String PUSH_NOTIFICATION_TABLE_COL_ID = "PushNotificationColumnID";
    public static final String PUSH_NOTIFICATION_TEXT = "PushNotificationText";
    public static final String PUSH_NOTIFICATION_LABEL = "PushNotificationLabel";
    public static final String PUSH_NOTIFICATION_TABLE = "PushNotificationTable";
    public static final String PUSH_NOTIFICATION_ADDED_TIME_IN_MILLS = "PushNotificationAddedTimeInMills";
    public static final String PUSH_NOTIFICATION_TABLE_USER = "PushUser";
    public static final String PUSH_NOTIFICATION_OBJECT_ID = "PushObjectID";
    public static final String PUSH_NOTIFICATION_IS_SEEN = "PushIsSeen";
    public static final String PUSH_NOTIFICATION_IS_DELETED = "PushIsDeleted";
    public static final String PUSH_NOTIFICATION_IMAGE_URL = "PushNotificationImageUrl";
    public static final String PUSH_NOTIFICATION_LINK = "PushNotificationLink";
    public static final String PUSH_NOTIFICATION_TITLE = "Title";
    /**
     * The type column is spelled PushNotificationTypr in the schema and in the queries that read
     * it.
     */
    public static final String PUSH_NOTIFICATION_TYPE = "PushNotificationTypr";

    /**
     * Notification names; NotificationAddedTimeInMills is the UNIQUE key and the sort column of
     * the reads.
     */
    public static final String NOTIFICATION_TABLE = "NotificationTable";
    public static final String NOTIFICATION_TABLE_COL_ID = "ID";
    public static final String NOTIFICATION_TABLE_OBJECT_ID = "ObjectID";
    public static final String NOTIFICATION_TABLE_TEXT = "NotificationText";
    public static final String NOTIFICATION_TABLE_VEHICLE_REG_NUM = "VehicleRegNum";
    public static final String NOTIFICATION_TABLE_VEHICLE_MODEL = "VehicleModel";
    public static final String NOTIFICATION_TABLE_DUE_DATE = "DueDate";
    public static final String NOTIFICATION_TABLE_MESSAGE = "NotificationMessage";
    public static final String NOTIFICATION_TABLE_TITLE = "NotificationTitle";
    public static final String NOTIFICATION_TABLE_ADDED_TIME_IN_MILLS = "NotificationAddedTimeInMills";
    public static final String NOTIFICATION_TABLE_USER = "User";
    public static final String NOTIFICATION_TABLE_IS_SEEN = "IsSeen";
    public static final String NOTIFICATION_TABLE_IS_DELETED = "IsDeleted";

    /**
     * Remind-later rows. notiRemID is UNIQUE, and the due date is read either as dd-MM-yyyy or as
     * milliseconds by getRemindLaterNotifications.
     */
    public static final String NOTI_REMINDER_TABLE = "notiReminderTable";
    public static final String NOTI_REMINDER_COLUMN_ID = "notiId";
    public static final String NOTI_REMINDER_COLUMN_SERVERID = "notiRemServerId";
    public static final String NOTI_REMINDER_COLUMN_REMID = "notiRemID";
    public static final String NOTI_REMINDER_COLUMN_VEHICLE = "notiVehicleName";
    public static final String NOTI_REMINDER_COLUMN_VEHICLEID = "notiRemVehicleId";
    public static final String NOTI_REMINDER_COLUMN_USER = "notiUser";
    /**
     * Declared varchar(20) in the schema, which SQLite treats as text affinity like the other
     * columns.
     */
    public static final String NOTI_REMINDER_COLUMN_REMDUEDATE = "notiRemDueDate";
    public static final String NOTI_REMINDER_COLUMN_REMDESC = "notiremDesc";
    public static final String NOTI_REMINDER_COLUMN_ADDED_TIME_IN_MILLS = "notiAddedTimeInMills";

    /**
     * Traffic tweet cache names; TweetId is the UNIQUE column, so storing the same tweet again
     * replaces it.
     */
    public static final String TRAFFIC_TWEET_TABLE = "TrafficTweetTable";
    public static final String TRAFFIC_TWEET_ID = "TraficTweetId";
    public static final String TWEET_ID = "TweetId";
    public static final String TWEET_TEXT = "TweetText";
    public static final String TWEET_IMAGE_URL = "TweetImageUrl";
    /**
     * getTweets parses this value with Long.parseLong and compares it with the current time, so it
     * must be an epoch-millisecond string.
     */
    public static final String TWEET_TIME = "TweetTime";

    /**
     * Passes the fixed name and version to SQLiteOpenHelper; no database is opened here, only on
     * the first getReadableDatabase or getWritableDatabase call, which is when onCreate or
     * onUpgrade runs.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Constants is built from the same context and supplies the user email for the methods
        // that filter without a user argument.
        constants = new Constants(context);
    }

    /**
     * Returns the static dbHelper field as it stands; this class never assigns it, so the result
     * depends on what callers stored.
     */
    public synchronized static DBHelper getInstance() {

        return dbHelper;
    }

    /*
     * Database helper. Creates the SQLite tables, rebuilds them on upgrade, and
     * provides insert, update and query methods for vehicle, reminder, document,
     * expense, help line and tweet data.
     */



    @Override
    public void onCreate(SQLiteDatabase db) {

        // RemID is NOT NULL UNIQUE, so insertReminder with a RemID that already exists replaces
        // that reminder instead of adding a second one.
        db.execSQL(
                "create table ReminderTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, VehicleId text, RemID text NOT NULL UNIQUE, remDesc text, RemDueDate text, isSaved text, isDeleted text, remIdServer text);"
        );

        // Remind-later table: notiRemID is the UNIQUE key, so re-storing the same reminder for
        // later replaces its earlier row.
        db.execSQL(
                "create table notiReminderTable(notiId INTEGER PRIMARY KEY AUTOINCREMENT, notiUser text, notiVehicleName text, notiRemID text NOT NULL UNIQUE, notiremDesc text, notiRemDueDate varchar(20), notiAddedTimeInMills text , notiRemVehicleId text , notiRemServerId text);"
        );

        // TimeInMilliSeconds is the UNIQUE key of a note; NoteID is plain text with no constraint.
        db.execSQL(
                "create table NotesTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, VehicleID text, NotesDesc text, TimeInMilliSeconds text NOT NULL UNIQUE, NoteID text, IsSaved text, IsDeleted text);"
        );

        // DocName is UNIQUE over all users, so insertUserDocs for a name any user already has
        // replaces that row.
        db.execSQL(
                "create table UserDocsTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, DocName text NOT NULL UNIQUE, imagePath text, DocAddedTime text);"
        );

        // Two UNIQUE columns, VehicleName and VehicleAddedTime; a replace-on-conflict insert that
        // clashes on either removes the clashing row.
        db.execSQL(
                "create table MyVehiclesTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectID text, VehicleName text NOT NULL UNIQUE, Manufacturer text, VehicleType text, YearOfPurchase text, FrontPressure text, RearPressure text, VehicleRegistrationNumber text, VehicleAddedTime text NOT NULL UNIQUE, isSaved text, isDeleted text, ChassisNumber text, custmerCare text);"
        );

        // No UNIQUE column besides the generated Id, so repeated inserts for one vehicle create
        // duplicate image rows.
        db.execSQL(
                "create table UserVehicleImageTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, ImagePath text);"
        );

        // Receipt image table with the same shape as UserVehicleImageTable and no UNIQUE column.
        db.execSQL(
                "create table VehicleExpenseReceiptTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleName text, ImagePath text);"
        );

        // DocName is UNIQUE here too, so addOrSaveMyVehicleDoc with an existing name replaces that
        // document row.
        db.execSQL(
                "create table VehcicleDocsTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, VehicleID text, DocID text, Model text, VehicleRegNum text, DocName text NOT NULL UNIQUE,  DocURLOrPath text, DocumentAddedTime text, IsSaved text,  IsDeleted text);"
        );

        // Nothing but the Id is unique, so insertHelpLineNumbers' replace-on-conflict never has a
        // clash to resolve and duplicates accumulate until deleteHelpLineNumber.
        db.execSQL(
                "create table HelpLineNumberTable(Id INTEGER PRIMARY KEY AUTOINCREMENT, Manufacturere text, VehicleType text, HelpLineNumber text);"
        );

        // Fueltime is the only UNIQUE column besides Id, so two fuel entries with the same
        // added-time cannot coexist.
        db.execSQL(
                "create table FuelExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, FuelAmount text, FuelDate text, fuelType text, FuelOdometerReading text, FuelQuantity text, VehicleName text, Manufacturer text, RegistrationNumber text , IsSaved text, IsDeleted text,FuelReciept text,FuelRemark text,Fueltime text NOT NULL UNIQUE, IsFullTank text, VehicleId text)"
        );

        // Servicetime is the UNIQUE key of service expenses.
        db.execSQL(
                "create table ServiceExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, ServiceAmount text, ServiceDate text, PlaceName text, ServiceOdometerReading text, Remarks text, VehicleName text, Manufacturer text, RegistrationNumber text, IsSaved text, IsDeleted text,ServiceReciept text,Servicetime text NOT NULL UNIQUE ,VehicleID text);"
        );

        // INSURANCE_time is the UNIQUE key of insurance expenses.
        db.execSQL(
                "create table InsuranceExpense(Id INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectId text, Expensetype text, InsuranceAmount text, InsuranceComapnyName text , InsuranceDate text, VehicleName text, Manufacturer text, RegistrationNumber text , InsurancePurchaseDate text,  IsSaved text, IsDeleted text,InsuranceReciept text,INSURANCE_time text NOT NULL UNIQUE,VehicleId text);"
        );


        // OTHER_time is the UNIQUE key of other expenses; all columns keep the OTHER_ prefix.
        db.execSQL(
                "create table OTHER_Expense(OTHER_Id INTEGER PRIMARY KEY AUTOINCREMENT, OTHER_User text, OTHER_ObjectId text, OTHER_Expensetype text, OTHER_ServiceAmount text, OTHER_ServiceDate text, OTHER_Remarks text, OTHER_VehicleName text, OTHER_Manufacturer text, OTHER_RegistrationNumber text, OTHER_IsSaved text, OTHER_IsDeleted text,OTHER_Reciept text,OTHER_time text NOT NULL UNIQUE,OTHER_vehicleId text);"
        );

         // NotificationAddedTimeInMills is the UNIQUE key, so insertNotification with an existing
         // added-time overwrites that notification.
         db.execSQL(
                "create table NotificationTable(ID INTEGER PRIMARY KEY AUTOINCREMENT, User text, ObjectID text, NotificationTitle text, NotificationText text, NotificationMessage text, VehicleModel text, VehicleRegNum text, DueDate text, IsSeen text, IsDeleted text, NotificationAddedTimeInMills text NOT NULL UNIQUE);"
        );

        // manufacturerModelName is UNIQUE, so a model name belongs to only one manufacturer row.
        db.execSQL(
                "create table manufacturerTable(manufacturerId INTEGER PRIMARY KEY AUTOINCREMENT, manufacturerName text, manufacturerModelName text NOT NULL UNIQUE, manufacturerFtp text, manufacturerRtp text, manufacturerVehicleType text);"
        );

        // The company name itself is the UNIQUE column.
        db.execSQL(
                "create table insuranceCompanyTable(insuranceCompanyId INTEGER PRIMARY KEY AUTOINCREMENT, insuranceCompanyName text NOT NULL UNIQUE);"
        );

        // Geofence rows have no key column at all, so replace-on-conflict inserts never clash and
        // deleteTable is what clears old places.
        db.execSQL(
                "CREATE TABLE GeoFencesTable(lat text, lng text, placeID text, placeName text);"
        );

        // ShopType is UNIQUE, so the cache keeps one nearest shop per type.
        db.execSQL(
                "create table NearestTable(id INTEGER PRIMARY KEY AUTOINCREMENT, ShopID text, ShopType text NOT NULL UNIQUE, ShopName text, ShopAddress text, ShopLandMark text, ShopImg text, ShopPhoneNumber text, ShopLat text, ShopLng text, ShopOpenDays text, ShopTimings text, ShopDistance text);"
        );

        // TweetId is UNIQUE; TweetTime is read back as milliseconds by getTweets.
        db.execSQL(
                "create table TrafficTweetTable(TraficTweetId INTEGER PRIMARY KEY AUTOINCREMENT, TweetId text NOT NULL UNIQUE, TweetText text , TweetTime text, TweetImageUrl text);"
        );

        // PushNotificationAddedTimeInMills is the UNIQUE key of push notifications.
        db.execSQL(
                "create table PushNotificationTable(PushNotificationColumnID INTEGER PRIMARY KEY AUTOINCREMENT, PushUser text, Title text, PushNotificationTypr text, PushNotificationText text, PushNotificationLabel text, PushNotificationLink text, PushNotificationImageUrl text, PushIsSeen text, PushIsDeleted text, PushObjectID text, PushNotificationAddedTimeInMills text NOT NULL UNIQUE);"
        );


    }

    /**
     * Runs when DATABASE_VERSION is higher than the version stored in the file; it does not look
     * at oldVersion or newVersion except to log them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every table is dropped whatever the old version was, so an upgrade from any version
        // loses all local rows, including those not yet synced.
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

    // Must run after the drops: the create statements have no IF NOT EXISTS, so creating over a
    // table that still exists would fail.
    onCreate(db);
        Log.e("onUpgrade()", "onUpgrade(), oldVersion: " + oldVersion + ", newVersion: " + newVersion);

    }

    // Insert operation for MyVehiclesTable
    public boolean insertMyVehicle(String user, String objectID, String manufacturer, String vehicleName,
            String vehicleType, String purchaseYear, String vehicleRegistrationNum,
            String fPressure, String rPressure, String addedTime, String isSaved,
            String isDeleted, String chassisNumber,String custmerCare){
        // Maps each argument to its column by name. The result is always true; the new row id, or
        // -1 when the insert fails, only goes to the log.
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
        // Replace-on-conflict: if VehicleName or VehicleAddedTime matches a stored row, that row
        // is deleted and this one inserted with a new Id; if the name matches one vehicle and the
        // time another, both old rows go.
        long val = db.insertWithOnConflict("MyVehiclesTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        Log.e("In DataBase", "1221 objectID: " + objectID);
        return true;
    }

    /**
     * Stores one company name. Because the name is UNIQUE, inserting an existing name replaces it,
     * so the table acts as a set of names.
     */
    public boolean insertInsuranceCompany(String insuranceCompany){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("insuranceCompanyName", insuranceCompany);

        // val is the new row id or -1; the method returns true in both cases.
        long val = db.insertWithOnConflict("insuranceCompanyTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "insertInsuranceCompany Value inserted:" + val+ "companyName  is : " +insuranceCompany);

        return true;
    }

    /**
     * Writes one reminder; RemID is the UNIQUE key, so calling this again with the same RemID
     * overwrites every column of that reminder.
     */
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
        // The result is true even when the insert fails; only the log shows the row id or -1.
        long val = db.insertWithOnConflict("ReminderTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("From DBHelper", "Values inserted into reminderTable: " + val);
        return true;
    }


    // Insert operation for notiReminderTable
    public boolean insertNotiReminder(String remID, String user, String vehicleName, String remDesc,
                                      String remDueDate, String addedTimeInMills, String vehicleId, String serverId){
        Log.e("Db insertReminder", "insertNotiRemindervehicleName : " +vehicleName);
        // Stores a reminder in the remind-later table; the due date is stored as given, and
        // getRemindLaterNotifications accepts either dd-MM-yyyy or milliseconds.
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

        // notiRemID is UNIQUE, so repeating a reminder replaces its remind-later row.
        long val = db.insertWithOnConflict("notiReminderTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("From DBHelper", "insertNotiReminder Values inserted into reminderTable: " + val);
        return true;
    }


    // Insert, update, getRecord operations for UserDocsTable
    public boolean insertUserDocs(String user, String docName, String imagePath, String addedTime){
        // Adds or replaces a user document; since DocName is UNIQUE across users, the same name
        // from another user takes over that row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("DocName", docName);
        contentValues.put("imagePath", imagePath);
        contentValues.put("DocAddedTime", addedTime);
        long val = db.insertWithOnConflict("UserDocsTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        return true;
    }

    /**
     * Finds the document by user and its previous added-time, then rewrites name, path and
     * added-time; passing the old time as docPrevAddedTime is what locates the row.
     */
    public boolean updateUserDocs(String user, String docName, String imagePath, String docPrevAddedTime, String docAddedTime ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", user);
        contentValues.put("DocName", docName);
        contentValues.put("imagePath", imagePath);
        contentValues.put("DocAddedTime", docAddedTime);

        String where = "User=? AND DocAddedTime=?";
        String[] selectionArgs = {user, docPrevAddedTime};
        // val is the number of rows changed; zero means no row had that user and previous time.
        // The method returns true either way.
        long val = db.update("UserDocsTable", contentValues, where, selectionArgs);
        Log.e("database", "Value updated: " + val);

        return true;
    }

    /**
     * Returns the image path of the named document, or an empty string when the user has none of
     * that name.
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
        Log.d("From getUserDoc", "cursor: " + c + ", cursor count is: " + c.getCount());
        // Because DocName is UNIQUE the loop sees at most one row; if more matched, the last one's
        // path would win.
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
        // Plain insert with no conflict handling; each call adds a row, so a second image for the
        // same vehicle creates a duplicate rather than replacing the first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        long val = db.insert("UserVehicleImageTable", null, contentValues);
        Log.e("database, insertUserVehicleImage", "Value inserted: " + val);
        return true;
    }

    /**
     * Rewrites every row matching user and vehicle name; when no such row exists nothing is
     * written, so callers add the first image with insertUserVehicleImage.
     */
    public boolean updateUserVehicleImage(String username, String vehicleName, String imagePath){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        String where = "User=? AND VehicleName=?";
        String[] selectionArgs = {username, vehicleName};
        // val is the number of rows updated, logged under the word inserted.
        long val = db.update("UserVehicleImageTable", contentValues, where, selectionArgs);

        Log.e("database, updateUserVehicleImage", "Value inserted: " + val);
        return true;
    }

    // Expense receipt image; stored in VehicleExpenseReceiptTable
    public boolean insertVehicleExpenseRecieptImage(String username, String vehicleName, String imagePath){
        // Adds a receipt image row; nothing is unique, so repeated calls create repeated rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("User", username);
        contentValues.put("VehicleName", vehicleName);
        contentValues.put("ImagePath", imagePath);
        long val = db.insert("VehicleExpenseReceiptTable", null, contentValues);
        Log.e("database, insertUserVehicleImage", "Value inserted: " + val);
        return true;
    }



    // Insert, count and retrieve operations for HelpLineNumberTable

    public boolean insertHelpLineNumbers(String manufacturer, String vehType, String helpLineNum){
        // Stores one help line number for a manufacturer and vehicle type pair.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Manufacturere", manufacturer);
        contentValues.put("VehicleType", vehType);
        contentValues.put("HelpLineNumber", helpLineNum);
        // No column besides Id is UNIQUE, so the replace-on-conflict mode has nothing to replace
        // and each call adds a row.
        long val = db.insertWithOnConflict("HelpLineNumberTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database, insertHelpLineNumbers", "Value inserted: " + val);
        return true;
    }

    /**
     * Counts every row of the help line table by fetching them all and reading the cursor size; 0
     * when the table is empty.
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

    /**
     * Returns the number of the first row matching both manufacturer and vehicle type, or an empty
     * string when none matches.
     */
    public String getHelpLineNumber(String manufacturer, String vehicleType){
        String helpLineNum = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "Manufacturere=? AND VehicleType=?";
        // String.valueOf turns a null argument into the text "null", so the query still binds and
        // matches only rows holding that text.
        String[] selectionArgs = {String.valueOf(manufacturer), String.valueOf(vehicleType)};
        Cursor c = db.query("HelpLineNumberTable", null, where, selectionArgs, null, null, null);

        // moveToFirst on an empty cursor only returns false; the count check that follows keeps
        // getString from running with no row.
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
        // Stores one tweet; TweetTime must be a millisecond string because getTweets parses it as
        // a long.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TweetId", tweetId);
        contentValues.put("TweetText", tweetText);
        contentValues.put("TweetTime", tweetTime);
        contentValues.put("TweetImageUrl", imageUrl);

        // TweetId is UNIQUE, so re-fetching a tweet replaces its stored text, time and image URL.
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
        // Maps the eighteen arguments to columns by name; the parameter order differs from the
        // column order in the schema, which does not matter here.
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




        // Fueltime is UNIQUE, so saving an entry with an existing added-time overwrites that
        // entry; this is how an edited fuel record replaces its old row.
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
        // Maps the sixteen arguments by column name; the last one, vid, goes to VehicleID.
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


        // Servicetime is UNIQUE, so an entry with an existing added-time replaces that row.
        long val = db.insertWithOnConflict("ServiceExpense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + val);
        return true;

    }

    //SQLiteOpenHelper handles all database creation and version management.

    public boolean insertMyOtherExpense(String user, String objectID, String expenseType, String serviceAmount, String serviceDate, String remarks, String vehicleName, String manufacturer, String registrationNumber, String isSaved, String isDeleted, String filePath, String addedTime, String vehicleId) {

        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column name carries the OTHER_ prefix; the caller's addedTime becomes OTHER_time,
        // the UNIQUE key.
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

        // Replace-on-conflict on OTHER_time: an edit saved with the original added-time overwrites
        // the old row.
        long id = db.insertWithOnConflict("OTHER_Expense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted:" + id);
        return true;
    }

    public boolean insertMyInsuranceExpense(String user, String objectID, String expenseType, String insuranceAmount, String insuranceCompName, String insuranceDate, String vehicleName, String manufacturer, String registrationNumber, String purchaseDate, String isSaved, String isDeleted, String filPath, String addedTime, String vehicleId) {

        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();
        // Each argument is logged first, then mapped to its column; purchaseDate feeds
        // InsurancePurchaseDate, which drives the insurance totals and graphs.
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

        // INSURANCE_time is UNIQUE, so an existing added-time replaces that insurance row.
        long id = db.insertWithOnConflict("InsuranceExpense", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("database", "Value inserted: " + id + " vehicle name: " + vehicleName);
        return true;
    }


    /**
     * Returns the manufacturer and name of each of the user's vehicles for the dashboard.
     * */
    public ArrayList<HashMap<String, String>> getMyVehiclesDashBoard(String user) {

        // Builds one map per vehicle of the user, in table order since the query has no ORDER BY;
        // empty when the user has no vehicles.
        ArrayList<HashMap<String, String>> myVehiclesList = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();

        Log.d("From getMyVehiclesDashBoard", "user: " + user);

        //SELECT * FROM MyVehiclesTable WHERE User = ?
        String selectQuery = "User=?";
        // A null user becomes the text "null" through String.valueOf, so the query still runs.
        String[] args = {String.valueOf(user)};

        Cursor cursor = db.query("MyVehiclesTable", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getMyVehiclesDashBoard", "cursor count is: " + cursor.getCount());

            //keep adding data as key and value in a Map and the Map as object to List till the cursor has data.
            while (cursor.moveToNext()) {

                HashMap<String, String> myVehicle = new HashMap<String, String>();

                // The map key is spelled Manufacter, so callers must read that exact key to get
                // the manufacturer.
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

        // Returns every stored company name in table order; empty when none are stored.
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

        // Returns all vehicles of the user regardless of their deleted flag; the two-argument
        // overload adds that filter.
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

                // MyVehicles takes the vehicle name before the manufacturer, which is the reverse
                // of insertMyVehicle's parameter order, so the arguments are mapped by column name
                // here.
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

        // Returns the cached tweets that are at most twenty minutes old, in table order.
        ArrayList<TweetsHandlingClass> tweetList = new ArrayList<>();

        //SELECT * FROM TrafficTweetTable
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("TrafficTweetTable", null, null, null, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getTweets", "cursor count is: " + cursor.getCount());

            //keep adding tweets to the list till the cursor has data.
            while (cursor.moveToNext()) {

                // The object is built before the age test, and only tweets that pass the test are
                // added to the list.
                TweetsHandlingClass tweetsHandlingClass = new TweetsHandlingClass(cursor.getString(cursor.getColumnIndex("TweetId")),
                        cursor.getString(cursor.getColumnIndex("TweetText")),
                        cursor.getString(cursor.getColumnIndex("TweetTime")),
                        cursor.getString(cursor.getColumnIndex("TweetImageUrl")));



                long currentTime = System.currentTimeMillis();
                // TweetTime must parse as a long; a non-numeric value throws and ends the scan.
                Long diffInMilliSeconds = currentTime - Long.parseLong(cursor.getString(cursor.getColumnIndex("TweetTime")));
                // Integer division drops the remainder: 20 minutes 59 seconds gives 20 and is
                // kept, 21 minutes gives 21 and is dropped. A tweet time after the current time
                // gives a negative value and is kept.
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

        // Same mapping as the one-argument getMyVehicles, limited to rows whose isDeleted text
        // equals the given value.
        ArrayList<MyVehicles> myVehiclesList = new ArrayList<MyVehicles>();

        SQLiteDatabase db = this.getReadableDatabase();

        Log.d("From getMyVehicles", "user: " + user);

        //SELECT * FROM MyVehiclesTable WHERE User = ? AND isDeleted = ?
        String selectQuery = "User=? AND isDeleted=?";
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
        // Returns the complete fuel records for one vehicle of the user with the given deleted
        // flag, in table order.
        ArrayList<FuelExpense> fuelExpenseList = new ArrayList<>();
        //SELECT * FROM FuelExpense WHERE User = ? AND VehicleName = ? AND IsDeleted = ?
        SQLiteDatabase db = this.getReadableDatabase();
        // The extra space in the selection has no effect on SQL.
        String selectQuery = "User=? AND VehicleName=?  AND IsDeleted=?";
        String[] args = {user, vehicleName, isDeleted};
        Cursor cursor = db.query("FuelExpense", null, selectQuery, args, null, null, null);
        if (cursor != null&&cursor.getCount()>0) {

            Log.e("From DB, getFuelExpense", "cursor count is: " + cursor.getCount());

            //keep adding expenses to the list till the cursor has data.
            while (cursor.moveToNext()) {

                // FuelExpense's constructor order follows insertMyFuelExpense's parameter order,
                // ending with Fueltime, IsFullTank and VehicleId.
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
        // Filters the user's fuel rows by year in Java instead of SQL, since dates are stored as
        // dd-MM-yyyy text.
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

                // The two-argument constructor keeps only the date and amount, which is all the
                // graph needs.
                FuelExpense fuelExpense = new FuelExpense(cursor.getString(cursor.getColumnIndex("FuelDate")),
                        cursor.getString(cursor.getColumnIndex("FuelAmount")));
                String dateString = cursor.getString(cursor.getColumnIndex("FuelDate"));
                Log.d("From DB, getFuelExpenseForGraph", "dateString is: " + dateString);
                if(dateString.contains("-")){
                    // the year is the third dash-separated part of the date
                    String yearFromDb = dateString.split("-")[2];
                    Log.d("From DB, getFuelExpenseForGraph", "yearFromDb is: " + yearFromDb);
                    // The year is compared as text ignoring case, so a two-digit year never
                    // matches a stored four-digit year.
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
        // Same year filter as getFuelExpenseForGraph, applied to ServiceDate and ServiceAmount.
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
                // Rows whose date has no dash are logged and skipped; a dashed value is expected
                // to have at least three parts.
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
        // The year comes from InsurancePurchaseDate rather than InsuranceDate, matching the
        // insurance totals.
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
                String dateString = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                Log.d("From DB, getInsuranceExpenseForGraph", "dateString is: " + dateString);
                // Values without a dash are logged and skipped.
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
        // Same year filter on OTHER_ServiceDate, but without the dash test used in the fuel,
        // service and insurance versions.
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
                // The date must have at least three dash-separated parts; any other value throws
                // here and ends the scan.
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






	// Getting Single Expenses
	public FuelExpense getFuelExpenseData(String userName, String vehicleName,
			String addedTime) {

		// Returns the single fuel record keyed by user, vehicle name and Fueltime, or null when
		// none matches.
		FuelExpense fuelExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND VehicleName=?  AND Fueltime=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("FuelExpense", null, where, whereArgs,
				null, null, null);

		// Fueltime is UNIQUE, so at most one row matches; the loop would keep the last one if more
		// did.
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getFuelExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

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

		// Closes the cursor before returning, so the returned object holds only copied strings.
		cursor.close();
		return fuelExpense;
	}

	// Getting Single Expenses
	public ServiceExpense getServiceExpenseData(String userName,
			String vehicleName, String addedTime) {

		Log.d("getServiceExpenseData()", "user: " + userName);
		Log.d("getServiceExpenseData()", "vehicleName: " + vehicleName);
		Log.d("getServiceExpenseData()", "addedTime: " + addedTime);

		// Returns the service record keyed by user, vehicle name and Servicetime, or null.
		ServiceExpense serviceExpense = null;
		SQLiteDatabase db = this.getReadableDatabase();

		// Servicetime is UNIQUE, so the selection identifies at most one row.
		String where = "User=? AND VehicleName=?  AND Servicetime=?";
		String[] whereArgs = { userName, vehicleName, addedTime };

		Cursor cursor = db.query("ServiceExpense", null, where, whereArgs,
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpenseData", "cursor count is: "
					+ cursor.getCount());

			while (cursor.moveToNext()) {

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

		// The cursor is closed once the row has been copied.
		cursor.close();
		return serviceExpense;
	}
	
	// Getting Single Expenses
	public InsuranceExpense getInsuranceExpenseData(String userName,
			String vehicleName, String addedTime) {

		// Returns the insurance record keyed by user, vehicle name and INSURANCE_time, or null.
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

				// The misspelt InsuranceComapnyName must match the stored column name.
				insuranceExpense = new InsuranceExpense(
						cursor.getString(cursor
								.getColumnIndex("User")),
						cursor.getString(cursor
								.getColumnIndex("ObjectId")),
						cursor.getString(cursor
								.getColumnIndex("Expensetype")),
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

		// Closes the cursor before returning the copied record.
		cursor.close();
		return insuranceExpense;
	}
	
	// Getting Single Expenses
	public OtherExpense getOtherExpenseData(String userName,
			String vehicleName, String addedTime) {

		// Returns the other-expense record keyed by OTHER_User, OTHER_VehicleName and OTHER_time,
		// or null.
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
		// Closes the cursor after the single row has been copied.
		cursor.close();
		return otherExpense;
	}

	// Getting fuel expense for selected date
	public ArrayList<AllExpense> getFuelExpenseForDate(String user, String date,
			String isdeleted) {

		// Returns the user's fuel entries for one date as AllExpense items; the date must match
		// the stored dd-MM-yyyy text exactly.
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

				// AllExpense receives type, vehicle name, amount, remark, added-time and the
				// full-tank flag; the service, other and insurance versions pass an empty string
				// in the last slot.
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

		// Collects the distinct fuel dates of the user that fall in the given month and year, in
		// table order.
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

				// Dates must be dd-MM-yyyy: the middle part is the month and the third the year,
				// and a value with fewer than three parts throws here.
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

				// Month and year are compared as text, so a month of 3 does not match a stored 03;
				// the contains check drops repeated dates.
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
			String millies, String isdeleted) {

		// Collects distinct fuel dates from the seven days before millies; the entry's Fueltime
		// must also be earlier than millies.
		ArrayList<String> fuelDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getFuelExpenseDates", "millies is: " + millies);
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
					date = sdf.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// If FuelDate does not parse, date is still null here and this line throws, ending
				// the scan.
				long dt = date.getTime();

				long addedTime = Long.parseLong(cursor.getString(cursor
						.getColumnIndex("Fueltime")));
				Log
						.e("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates fuelDate is : "
										+ addedTime);
				Log
						.e("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates Long.parseLong(millies) is : "
										+ Long.parseLong(millies));

				Log
						.d("From getTotalFuelExpenseForWeek",
								"1221 getFuelExpenseDates Long.parseLong(millies) is : "
										+ (Long.parseLong(millies) > addedTime));

				// Only rows whose stored Fueltime (epoch milliseconds) is earlier than millies
				// are considered; a Fueltime that is not a plain number throws
				// NumberFormatException here and ends the whole scan.
				if (Long.parseLong(millies) > addedTime) {
					// The age is measured from midnight of FuelDate as parsed in the default time
					// zone, not from Fueltime, so an entry added today for a date ten days back is
					// excluded. Example: millies 1,000,000,000 and dt 400,000,000 give
					// 600,000,000 ms, which is 6 days, so the date is kept.
					Long diffInMilliSeconds = Long.parseLong(millies) - dt;
					// Integer division by a day of milliseconds: 6 days 23 hours counts as 6.
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getTotalFuelExpenseForWeek",
							"1221 getFuelExpenseDates diffInDays is : "
									+ diffInDays);

					// Strictly under seven days, while the AddedTime methods accept up to seven.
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
			String USER, String millies, String isdeleted) {

		// Returns one map per fuel entry whose Fueltime is within seven days before millies, with
		// keys Date, AddedTime and Amount.
		ArrayList<HashMap<String, String>> fuelDateList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getFuelExpenseAddedTime", "millies is: " + millies);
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

				long addedTime = Long.parseLong(addedDateString);

				// Here the age is taken from Fueltime itself, so FuelDate is only copied into the
				// result and never checked. Rows stamped at or after millies are skipped.
				if (Long.parseLong(millies) > addedTime) {
					Long diffInMilliSeconds = Long.parseLong(millies)
							- addedTime;
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getFuelExpenseAddedTime",
							"1221 getFuelExpenseAddedTime diffInDays is : "
									+ diffInDays);

					// Integer days up to 7 pass: 7 days 23 hours gives 7 and is kept, exactly 8
					// days gives 8 and is dropped.
					if (diffInDays <= 7) {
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

		// Service counterpart of the month and year date filter, on ServiceDate.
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

				// Expects dd-MM-yyyy; a value with fewer than three parts throws.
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

				// Text comparison of month and year, with repeated dates dropped.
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
			String millies, String isdeleted) {

		// Collects distinct service dates within seven days before millies, for entries whose
		// Servicetime is earlier than millies.
		ArrayList<String> serviceDateList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		String where = "User=? AND IsDeleted=?";
		String[] whereArgs = { USER, isdeleted };

		// Declared outside the loop, so when a later row's ServiceDate fails to parse, the date of
		// the previous row is used again; only a failure on the first row leaves it null.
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

				// Servicetime decides which rows are considered; the age itself is measured from
				// the parsed ServiceDate.
				long addedTime = Long.parseLong(addedDateString);

				if (Long.parseLong(millies) > addedTime) {
					Long diffInMilliSeconds = Long.parseLong(millies) - dt;
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getServiceExpenseDates",
							"1221 getFuelExpenseDates diffInDays is : "
									+ diffInDays);

					// Strictly under seven days, as in the fuel version.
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
			String USER, String millies, String isdeleted) {

		// Returns maps with keys Date, AddedTime and Amount for service entries added within seven
		// days before millies.
		ArrayList<HashMap<String, String>> serviceExpenseList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From DB, getServiceExpenseAddedTime", "millies is: " + millies);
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

				long addedTime = Long.parseLong(addedDateString);

				if (Long.parseLong(millies) > addedTime) {
					Long diffInMilliSeconds = Long.parseLong(millies)
							- addedTime;
					Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

					Log.e("From getServiceExpenseAddedTime",
							"1221 getServiceExpenseAddedTime diffInDays is : "
									+ diffInDays);

					// Up to seven whole days pass; the age comes from Servicetime, not
					// ServiceDate.
					if (diffInDays <= 7) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("Date", dateString);
						hashMap.put("AddedTime", addedDateString);
						hashMap.put("Amount", cursor.getString(cursor
								.getColumnIndex("ServiceAmount")));
						
						serviceExpenseList.add(hashMap);
					}
				}

			}
		}

		Log.d("From DB, getServiceExpenseAddedTime", "List size is: "
				+ serviceExpenseList.size());
		return serviceExpenseList;
	}

    /*
     * Queries that read expense records from the local database and filter them by date,
     * by time window, or by month and year, and that total amounts for fuel, insurance
     * and service expenses.
     */

    public ArrayList<String> getOtherExpenseDates(String user, String month, String year, String IsDeleted) {
        // Distinct dates of other expenses in the given month and year, read from
        // OTHER_ServiceDate.
        ArrayList<String> otherDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getOtherExpenseDates", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                String dateString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                Log.d("From DB, getOtherExpenseDates", " DATE is: " +cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));

                // stored dates are dd-MM-yyyy
                String[] dateParts = dateString.split("-");
                // Index 1 is the month and index 2 the year; a value with fewer than three parts
                // throws.
                String monthFromDb = dateParts[1];
                String yearFromDb = dateParts[2];
                Log.d("From DB, getOtherExpenseDates", "monthFromDb is: "+monthFromDb);
                Log.d("From DB, getOtherExpenseDates", "yearFromDb is: "+yearFromDb);
                Log.e("From DB, getOtherExpenseDates", "month.equalsIgnoreCase(format.format(date)) is: "+(month.equalsIgnoreCase(monthFromDb)));
                if(month.equalsIgnoreCase(monthFromDb) && year.equalsIgnoreCase(yearFromDb) && !otherDateList.contains(dateString))
                    otherDateList.add(dateString);
            }
        }
        Log.d("From DB, getOtherExpenseDates","List size is: "+otherDateList.size());
        return otherDateList;
    }
    /**
     * Other-expense counterpart of getServiceExpenseAddedTime, using OTHER_time for the age and
     * OTHER_ServiceAmount for the amount.
     */
    public ArrayList<HashMap<String, String>> getOtherExpenseAddedTime(String user, String millies, String IsDeleted) {
        ArrayList<HashMap<String, String>> otherExpenseList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("From DB, getOtherExpenseAddedTime","millies is: "+millies);
        String whereClause = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getOtherExpenseAddedTime", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                String dateString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                Log.d("From DB, getOtherExpenseAddedTime", "other DATE is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));
                String addedDateString = cursor.getString(cursor.getColumnIndex("OTHER_time"));
                // OTHER_time must parse as a long.
                long addedTime = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > addedTime) {
                    Long diffInMilliSeconds = Long.parseLong(millies) - addedTime;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);
                    Log.e("From getOtherExpenseAddedTime", "1221 getOtherExpenseAddedTime diffInDays is : " + diffInDays);
                    // Integer days up to seven pass, as in the fuel and service versions.
                    if (diffInDays <= 7) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Date", dateString);
                        hashMap.put("AddedTime", addedDateString);
                        hashMap.put("Amount", cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        otherExpenseList.add(hashMap);
                    }
                }
            }
        }
        Log.d("From DB, getOtherExpenseAddedTime", "List size is: " + otherExpenseList.size());
        return otherExpenseList;
    }
    /**
     * Other-expense counterpart of the seven-day date filter: OTHER_time must be earlier than
     * millies and the age comes from OTHER_ServiceDate.
     */
    public ArrayList<String> getOtherExpenseDates(String user, String millies, String IsDeleted) {
        ArrayList<String> otherDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        // Kept outside the loop, so a row whose date fails to parse reuses the previous row's
        // date; only the first row would leave it null.
        Date date = null;
        Cursor cursor = db.query("OTHER_Expense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getOtherExpenseDates", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                String dateString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                Log.d("From DB, getOtherExpenseDates", " DATE is: " +cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));
                String addedDateString = cursor.getString(cursor.getColumnIndex("OTHER_time"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    date = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long dt = date.getTime();
                long addedTime = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > addedTime)
                {
                    Long diffInMilliSeconds = Long.parseLong(millies) - dt ;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);

                    Log.e("From getOtherExpenseDates", "1221 getFuelExpenseDates diffInDays is : " +diffInDays);
                    // Strictly under seven days, with repeated dates dropped.
                    if(diffInDays < 7 && !otherDateList.contains(dateString))
                        otherDateList.add(dateString);
                }

            }
        }
        Log.d("From DB, getOtherExpenseDates","List size is: "+otherDateList.size());
        return otherDateList;
    }
    /**
     * Insurance counterpart of the seven-day date filter; dates come from InsurancePurchaseDate
     * and added-times from INSURANCE_time.
     */
    public ArrayList<String> getInsuranceExpenseDates(String user, String millies, String IsDeleted) {
        ArrayList<String> insuranceDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        // Declared outside the loop, with the same carry-over on a failed parse as the service and
        // other versions.
        Date date = null;
        Cursor cursor = db.query("InsuranceExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getInsuranceExpenseDates", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){

                String dateString = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                Log.d("From DB, getInsuranceExpenseDates", "INSURANCE DATE is: " +cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));

                String addedDateString = cursor.getString(cursor.getColumnIndex("INSURANCE_time"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    date = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long dt = date.getTime();
                long addedTime = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > addedTime)
                {
                    Long diffInMilliSeconds = Long.parseLong(millies) - dt ;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);

                    Log.e("From getInsuranceExpenseDates", "1221 getFuelExpenseDates diffInDays is : " +diffInDays);
                    if(diffInDays < 7 && !insuranceDateList.contains(dateString))
                        insuranceDateList.add(dateString);
                }
            }
        }
        Log.d("From DB, getInsuranceExpenseDates","List size is: "+insuranceDateList.size());
        return insuranceDateList;
    }
    /**
     * Returns maps with keys Date, AddedTime and Amount for insurance entries added within seven
     * days before millies; Date holds the purchase date.
     */
    public ArrayList<HashMap<String, String>> getInsuranceExpenseAddedTime(String user, String millies, String IsDeleted) {
        ArrayList<HashMap<String, String>> insuranceExpenseList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("From DB, getInsuranceExpenseAddedTime","millies is: "+millies);
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getInsuranceExpenseAddedTime", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                String dateString = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                Log.d("From DB, getInsuranceExpenseAddedTime", "insurance DATE is: " + cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));
                String addedDateString = cursor.getString(cursor.getColumnIndex("INSURANCE_time"));
                // INSURANCE_time must parse as a long.
                long addedTime = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > addedTime) {
                    Long diffInMilliSeconds = Long.parseLong(millies) - addedTime;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);
                    Log.e("From getInsuranceExpenseAddedTime", "1221 getInsuranceExpenseAddedTime diffInDays is : " + diffInDays);
                    if (diffInDays <= 7) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Date", dateString);
                        hashMap.put("AddedTime", addedDateString);
                        hashMap.put("Amount", cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        insuranceExpenseList.add(hashMap);
                    }
                }

            }
        }
        Log.d("From DB, getInsuranceExpenseAddedTime", "List size is: " + insuranceExpenseList.size());
        return insuranceExpenseList;
    }
    /**
     * Distinct insurance purchase dates in the given month and year.
     */
    public ArrayList<String> getInsuranceExpenseDates(String user, String month, String year, String IsDeleted) {
        ArrayList<String> insuranceDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getInsuranceExpenseDates", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){

                String dateString = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                Log.d("From DB, getInsuranceExpenseDates", "INSURANCE DATE is: " +cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));

                String[] dateParts = dateString.split("-");
                // A value without a dash splits into one part and is skipped.
                if(dateParts.length > 1) {
                    String monthFromDb = dateParts[1];
                    String yearFromDb = dateParts[2];
                    Log.d("From DB, getInsuranceExpenseDates", "monthFromDb is: " + monthFromDb);
                    Log.d("From DB, getInsuranceExpenseDates", "yearFromDb is: " + yearFromDb);
                    Log.e("From DB, getInsuranceExpenseDates", "month.equalsIgnoreCase(format.format(date)) is: " + (month.equalsIgnoreCase(monthFromDb)));
                    if (month.equalsIgnoreCase(monthFromDb) && year.equalsIgnoreCase(yearFromDb) && !insuranceDateList.contains(dateString))
                        insuranceDateList.add(dateString);
                }
            }
        }
        Log.d("From DB, getInsuranceExpenseDates","List size is: "+insuranceDateList.size());
        return insuranceDateList;
    }
    /**
     * Sums InsuranceAmount for rows whose stored date string equals dateString exactly, so the
     * caller must pass dd-MM-yyyy. Amounts with paise count rounded to whole rupees, and the sum
     * is an int. No matching rows gives 0.
     */
    public int getTotalInsuranceExpense(String user, String dateString, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The date is matched as text against InsurancePurchaseDate, not InsuranceDate.
        String whereClause = "User=? AND InsurancePurchaseDate=? AND IsDeleted=?";
        String[] whereArgs = {user, dateString, IsDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalInsuranceExpense", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()){
                    String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                    Log.d("From DB, getTotalInsuranceExpense", "amount is: " +cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                    // Example: stored amounts 100.4 and 99.5 add 100 and 100, giving 200. A
                    // non-numeric amount throws, but the finally block still closes the cursor.
                    amount += (int) Math.round(Double.parseDouble(amountString));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalInsuranceExpense","amount is: "+amount);
        return amount;
    }
    /**
     * Sums FuelAmount for the user's entries whose FuelDate text equals dateString, rounding each
     * amount to a whole number; 0 when none match.
     */
    public int getTotalFuelExpense(String user, String dateString, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND FuelDate=? AND IsDeleted=?";
        String[] whereArgs = {user, dateString, IsDeleted};
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalFuelExpense", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()){
                    String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                    Log.d("From DB, getTotalFuelExpense", "AMOUNT is: " +cursor.getString(cursor.getColumnIndex("FuelAmount")));
                    // A non-numeric amount throws out of the method; the finally block closes the
                    // cursor first.
                    amount += (int) Math.round(Double.parseDouble(amountString));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalFuelExpense","amount is: "+amount);
        return amount;
    }
    /**
     * Sums fuel amounts dated from today back to seven whole days, measured from midnight of each
     * FuelDate to the current time.
     */
    public int getTotalFuelExpenseForWeek(String user, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalFuelExpenseForWeek", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()){
                    String someDate = cursor.getString(cursor.getColumnIndex("FuelDate"));
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(someDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If FuelDate did not parse, date is null and this line throws; the finally
                    // block still closes the cursor.
                    long fuelDate = date.getTime();
                    // Dates after now are skipped, so future-dated entries never count.
                    if (time > fuelDate)
                    {
                        // Example at 10:00: an entry dated seven days back gives 7 days 10 hours,
                        // which is 7 and counts; eight days back gives 8 and does not, so the
                        // window spans eight calendar dates including today.
                        Long diffInDays = (time - fuelDate) / (60 * 60 * 24 * 1000);
                        Log.e("From getTotalFuelExpenseForWeek", "1221 getTotalFuelExpenseForWeek diffInDays is : " +diffInDays);
                        if (diffInDays <= 7)
                        {
                            String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                            Log.d("From DB, getTotalFuelExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                            amount += (int) Math.round(Double.parseDouble(amountString));
                        }
                    }
                }

            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalFuelExpenseForWeek", "amount is: " + amount);
        return amount;
    }
    /**
     * Sums fuel amounts whose FuelDate midnight lies between startTime and endTime inclusive; both
     * bounds are epoch milliseconds from the caller.
     */
    public int getTotalFuelExpenseForMonth(String user, String IsDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalFuelExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                Log.e("From DB, getTotalFuelExpenseForMonth", "cursor count is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("FuelDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                // Any failure on a row, whether a bad date or a non-numeric amount, is caught
                // here. Only that row is skipped and the total so far is kept.
                try {
                    long fuelDate = sdf.parse(someDate).getTime();

                    Log.e("From DB, getTotalFuelExpenseForMonth", "fuelDate is: " + fuelDate);
                    Log.e("From DB, getTotalFuelExpenseForMonth", "startTime is: " + startTime);
                    Log.e("From DB, getTotalFuelExpenseForMonth", "endTime is: " + endTime);

                    // Compared at midnight of the stored date, so an endTime earlier than midnight
                    // of the last day leaves that day out.
                    if (fuelDate >= startTime && fuelDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                        Log.d("From DB, getTotalFuelExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Log.d("From DB, getTotalFuelExpenseForMonth", "amount is: " + amount);
        cursor.close();
        return amount;
    }
    /**
     * Same inclusive range test as getTotalFuelExpenseForMonth; only the log tags differ, so the
     * caller's bounds decide that it covers a year.
     */
    public int getTotalFuelExpenseForYear(String user, String IsDeleted, long startTime, long endTime )
    {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalFuelExpenseForYear", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                Log.e("From DB, getTotalFuelExpenseForYear", "cursor count is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("FuelDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                try {
                    // A row whose date fails to parse or whose amount is not numeric is skipped by
                    // the catch, and the sum so far is kept.
                    long fuelDate = sdf.parse(someDate).getTime();

                    Log.e("From DB, getTotalFuelExpenseForYear", "fuelDate is: " + fuelDate);
                    Log.e("From DB, getTotalFuelExpenseForYear", "startTime is: " + startTime);
                    Log.e("From DB, getTotalFuelExpenseForYear", "endTime is: " + endTime);

                    if (fuelDate >= startTime && fuelDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                        Log.d("From DB, getTotalFuelExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Log.d("From DB, getTotalFuelExpenseForYear", "amount is: " + amount);
        cursor.close();
        return amount;
    }
    /**
     * Service counterpart of getTotalFuelExpenseForWeek: today back to seven whole days from
     * midnight of each ServiceDate.
     */
    public int getTotalServiceExpenseForWeek(String user, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("ServiceExpense", null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalServiceExpenseForWeek", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()){
                    String someDate = cursor.getString(cursor.getColumnIndex("ServiceDate"));
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(someDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A date that failed to parse leaves this null and throws here; the finally
                    // block closes the cursor.
                    long serviceDate = date.getTime();
                    if (time > serviceDate)
                    {
                        // Whole days from the service date's midnight to now; seven counts, eight
                        // does not.
                        Long diffInDays = (time - serviceDate) / (60 * 60 * 24 * 1000);
                        Log.e("From getTotalServiceExpenseForWeek", "1221 getTotalServiceExpenseForWeek diffInDays is : " +diffInDays);
                        if (diffInDays <= 7)
                        {
                            String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                            Log.d("From DB, getTotalServiceExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                            amount += (int) Math.round(Double.parseDouble(amountString));
                        }
                    }
                }

            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalServiceExpenseForWeek", "amount is: " + amount);
        return amount;
    }



    /**
     * Sums ServiceAmount for dates whose midnight lies between startTime and endTime inclusive,
     * skipping rows that fail to parse.
     */
    public int getTotalServiceExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("ServiceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalServiceExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalServiceExpenseForMonth", "cursor.getString(cursor.getColumnIndex(SERVICE_EXPENSE_COLUMN_SERVICE_DATE)) is: " + cursor.getString(cursor.getColumnIndex("ServiceDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("ServiceDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long serviceDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalServiceExpenseForMonth", "fuelDate is: " + serviceDate);
                    Log.e("From DB, getTotalServiceExpenseForMonth", "startTime is: " + startTime);

                    Log.e("From DB, getTotalServiceExpenseForMonth", "endTime is: " + endTime);
                    // Inclusive on both ends, compared at the stored date's midnight.
                    if (serviceDate >= startTime && serviceDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                        Log.d("From DB, getTotalServiceExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalServiceExpenseForMonth", "amount is: " + amount);
        cursor.close();
        return amount;
    }


    /**
     * Same range sum as the monthly service total; the bounds passed in decide the span.
     */
    public int getTotalServiceExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("ServiceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalServiceExpenseForYear", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalServiceExpenseForYear", "cursor.getString(cursor.getColumnIndex(SERVICE_EXPENSE_COLUMN_SERVICE_DATE)) is: " + cursor.getString(cursor.getColumnIndex("ServiceDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("ServiceDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long serviceDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalServiceExpenseForYear", "fuelDate is: " + serviceDate);
                    Log.e("From DB, getTotalServiceExpenseForYear", "startTime is: " + startTime);

                    Log.e("From DB, getTotalServiceExpenseForYear", "endTime is: " + endTime);
                    // Inclusive bounds; unparseable dates or amounts are caught and the row is
                    // skipped.
                    if (serviceDate >= startTime && serviceDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                        Log.d("From DB, getTotalServiceExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalServiceExpenseForYear", "amount is: " + amount);
        cursor.close();
        return amount;
    }


    /**
     * Despite the parameter name, month is matched exactly against ServiceDate, so it must be a
     * full dd-MM-yyyy string for any row to match.
     */
    public int getTotalServiceExpense(String user, String month, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND ServiceDate=? AND IsDeleted=?";
        String[] whereArgs = {user, month, isDeleted};
        Cursor cursor = db.query("ServiceExpense", null, where, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalServiceExpense", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()) {
                    String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                    Log.d("From DB, getTotalServiceExpense", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                    // Each amount is rounded to a whole number before adding; a non-numeric amount
                    // throws after the finally block closes the cursor.
                    amount += (int) Math.round(Double.parseDouble(amountString));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalServiceExpense", "amount is: " + amount);
        return amount;
    }


    // get total insurance expense method
    public int getTotalInsuranceExpenseForWeek(String user, String isDeleted) {
        // Sums insurance amounts whose purchase date lies from today back to seven whole days.
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
        Cursor cursor = db.query("InsuranceExpense", null, where, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalInsuranceExpenseForWeek", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()) {
                    String someDate = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    try {

                        long insuranceDate = sdf.parse(someDate).getTime();

                        // only past purchases within the last seven days are counted
                        if (time > insuranceDate) {
                            // Example at 10:00: a purchase dated seven days back gives 7 days 10
                            // hours, counted as 7 and included.
                            Long diffInDays = ((time - insuranceDate) / (1000 * 60 * 60 * 24));
                            Log.e("From getTotalInsuranceExpenseForWeek", "1221 getTotalInsuranceExpenseForWeek diffInDays is : " + diffInDays);
                            if (diffInDays <= 7) {
                                String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                                Log.d("From DB, getTotalInsuranceExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                                amount += (int) Math.round(Double.parseDouble(amountString));
                            }
                        }
                    } catch (ParseException e) {
                        // Only a ParseException is caught here, so a non-numeric amount still
                        // throws; the outer finally closes the cursor.
                        e.printStackTrace();
                    }


                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalInsuranceExpenseForWeek", "amount is: " + amount);
        return amount;
    }


    /**
     * Sums InsuranceAmount for purchase dates whose midnight lies between startTime and endTime
     * inclusive.
     */
    public int getTotalInsuranceExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalInsuranceExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalInsuranceExpenseForMonth", "cursor.getString(cursor.getColumnIndex(INSURANCE_EXPENSE_COLUMN_INSURANCE_PURCHASE_DATE)) is: " + cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long insuracneDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalInsuranceExpenseForMonth", "insuracneDate is: " + insuracneDate);
                    Log.e("From DB, getTotalInsuranceExpenseForMonth", "startTime is: " + startTime);

                    Log.e("From DB, getTotalInsuranceExpenseForMonth", "endTime is: " + endTime);
                    // Any exception on a row, whether a bad date or a bad amount, is caught and
                    // only that row is skipped.
                    if (insuracneDate >= startTime && insuracneDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                        Log.d("From DB, getTotalInsuranceExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalInsuranceExpenseForMonth", "amount is: " + amount);
        cursor.close();
        return amount;
    }


    /**
     * Same inclusive range sum as the monthly insurance total.
     */
    public int getTotalInsuranceExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalInsuranceExpenseForYear", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalInsuranceExpenseForYear", "cursor.getString(cursor.getColumnIndex(INSURANCE_EXPENSE_COLUMN_INSURANCE_PURCHASE_DATE)) is: " + cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long insuracneDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalInsuranceExpenseForYear", "insuranceDate is: " + insuracneDate);
                    Log.e("From DB, getTotalInsuranceExpenseForYear", "startTime is: " + startTime);

                    Log.e("From DB, getTotalInsuranceExpenseForYear", "endTime is: " + endTime);
                    // Inclusive bounds; rows that fail are skipped by the catch.
                    if (insuracneDate >= startTime && insuracneDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                        Log.d("From DB, getTotalInsuranceExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalInsuranceExpenseForYear", "amount is: " + amount);
        cursor.close();
        return amount;
    }

    /**
     * Sums other-expense amounts dated from today back to seven whole days.
     */
    public int getTotalOthersExpenseForWeek(String user, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalOthersExpenseForWeek", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()) {
                    String someDate = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(someDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Unlike the fuel and service weekly totals, a date that fails to parse skips
                    // the row instead of throwing.
                    if (date == null) {
                        continue;
                    }
                    long othersDate = date.getTime();

                    // only past expenses within the last seven days are counted
                    if (time > othersDate) {
                        // Whole days from the expense date's midnight to now; up to seven are
                        // included.
                        Long diffInDays = ((time - othersDate) / (1000 * 60 * 60 * 24));
                        Log.e("From getTotalOthersExpenseForWeek", "1221 getTotalOthersExpenseForWeek diffInDays is : " + diffInDays);
                        if (diffInDays <= 7) {
                            String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                            Log.d("From DB, getTotalOthersExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                            amount += (int) Math.round(Double.parseDouble(amountString));
                        }
                    }

                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalOthersExpenseForWeek", "amount is: " + amount);
        return amount;
    }


    /**
     * Sums OTHER_ServiceAmount for dates whose midnight lies between startTime and endTime
     * inclusive.
     */
    public int getTotalOthersExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalOthersExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalOthersExpenseForMonth", "cursor.getString(cursor.getColumnIndex(OTHER_EXPENSE_COLUMN_DATE)) is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long othersDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalOthersExpenseForMonth", "fuelDate is: " + othersDate);
                    Log.e("From DB, getTotalOthersExpenseForMonth", "startTime is: " + startTime);

                    Log.e("From DB, getTotalOthersExpenseForMonth", "endTime is: " + endTime);
                    // Inclusive on both bounds; rows that fail are caught and skipped.
                    if (othersDate >= startTime && othersDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                        Log.d("From DB, getTotalOthersExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalOthersExpenseForMonth", "amount is: " + amount);
        cursor.close();
        return amount;
    }


    /**
     * Same range sum as the monthly other-expense total.
     */
    public int getTotalOthersExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalOthersExpenseForYear", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalOthersExpenseForYear", "cursor.getString(cursor.getColumnIndex(OTHER_EXPENSE_COLUMN_DATE)) is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("OTHER_ServiceDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    long othersDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalOthersExpenseForYear", "fuelDate is: " + othersDate);
                    Log.e("From DB, getTotalOthersExpenseForYear", "startTime is: " + startTime);

                    Log.e("From DB, getTotalOthersExpenseForYear", "endTime is: " + endTime);
                    // Inclusive bounds, with failed rows skipped.
                    if (othersDate >= startTime && othersDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                        Log.d("From DB, getTotalOthersExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        amount += (int) Math.round(Double.parseDouble(amountString));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalOthersExpenseForYear", "amount is: " + amount);
        cursor.close();
        return amount;
    }

    /**
     * month must be the exact stored OTHER_ServiceDate text; each amount is rounded before adding.
     */
    public int getTotalOtherExpense(String user, String month, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_ServiceDate=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, month, isDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.e("From DB, getTotalOtherExpense", "cursor count is: " + cursor.getCount());
                while (cursor.moveToNext()) {
                    String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                    Log.d("From DB, getTotalOtherExpense", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                    // A non-numeric amount throws after the finally block has closed the cursor.
                    amount += (int) Math.round(Double.parseDouble(amountString));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d("From DB, getTotalOtherExpense", "amount is: " + amount);
        return amount;
    }


    /**
     * Returns the user's full fuel records whose IsSaved text equals the given value, for the sync
     * code to upload or mark.
     */
    public ArrayList<FuelExpense> getFuelExpenseForSyncing(String user, String isSaved) {

        ArrayList<FuelExpense> fuelExpenseList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("From getFuelExpenseForSyncing", "user: " + user);
        String where = "User=? AND IsSaved=?";
        String[] whereArgs = {user, isSaved};
        Cursor cursor = db.query("FuelExpense", null, where, whereArgs, null, null, null);
        // No count test is needed because moveToNext on an empty cursor returns false at once,
        // leaving the list empty.
        if (cursor != null) {
            Log.e("From DB, getFuelExpenseForSyncing", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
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
                        cursor.getString(cursor.getColumnIndex("FuelRemark")),
                        cursor.getString(cursor.getColumnIndex("Fueltime")),
                        cursor.getString(cursor.getColumnIndex("IsFullTank")),
                        cursor.getString(cursor.getColumnIndex("VehicleId")));

                fuelExpenseList.add(fuelExpense);
                Log.d("From DB, getFuelExpenseForSyncing", "Vehicle Name is: " + cursor.getString(cursor.getColumnIndex("VehicleName")));
            }
        }
        Log.d("From DB, getFuelExpenseForSyncing", "List size is: " + fuelExpenseList.size());
        // The cursor is closed after all rows have been copied into objects.
        cursor.close();
        return fuelExpenseList;
    }



	/**
	 * Returns the full service records of one vehicle of the user with the given deleted flag.
	 */
	public ArrayList<ServiceExpense> getServiceExpense(String user,
			String vehicleName, String isDeleted) {
		ArrayList<ServiceExpense> serviceExpenseList = new ArrayList<ServiceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selection = "User=? AND VehicleName=? AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, vehicleName, isDeleted };
		Cursor cursor = db.query("ServiceExpense",
				null, selection, selectionArgs, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("From DB, getServiceExpense",
					"cursor count is: " + cursor.getCount());
			while (cursor.moveToNext()) {
				// ServiceExpense's constructor takes its sixteen values in
				// insertMyServiceExpense's order, ending with Servicetime and VehicleID.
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
	 * Returns the full other-expense records of one vehicle, filtered on the OTHER_ prefixed
	 * columns.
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
	 * Returns the service entries of one exact date as AllExpense items.
	 */
	public ArrayList<AllExpense> getServiceExpenseForDate(String user,
			String date, String isDeleted) {
		ArrayList<AllExpense> serviceExpenseList = new ArrayList<AllExpense>();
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
				// PlaceName fills the slot that carries the remark for fuel, and the last slot is
				// an empty string because service rows have no full-tank flag.
				AllExpense serviceExpense = new AllExpense(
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
				serviceExpenseList.add(serviceExpense);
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
				+ serviceExpenseList.size());
		return serviceExpenseList;
	}

	/**
	 * Returns the other-expense entries of one exact date as AllExpense items, with OTHER_Remarks
	 * in the remark slot.
	 */
	public ArrayList<AllExpense> getOtherExpenseForDate(String user,
			String date, String isDeleted) {
		ArrayList<AllExpense> otherExpenseList = new ArrayList<AllExpense>();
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
				AllExpense otherExpense = new AllExpense(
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
				otherExpenseList.add(otherExpense);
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
				+ otherExpenseList.size());
		return otherExpenseList;
	}

	public ArrayList<ServiceExpense> getServiceExpenseForSyncing(String user,
			String isSaved) {
		// Returns the user's full service records whose IsSaved text equals the given value.
		ArrayList<ServiceExpense> serviceExpenseList = new ArrayList<ServiceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getServiceExpenseForSyncing", "user: " + user);
		String selection = "User=? AND IsSaved=?";
		// String.valueOf keeps a null argument matching the text "null" instead of failing to bind
		String selectionArgs[] = new String[] { String.valueOf(user),
				String.valueOf(isSaved) };
		Cursor cursor = db.query("ServiceExpense",
				null, selection, selectionArgs, null, null, null);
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
		// The cursor is closed after the copy loop.
		cursor.close();
		return serviceExpenseList;
	}

	public ArrayList<OtherExpense> getOtherExpenseForSyncing(String user,
			String isSaved) {
		// Returns the user's full other-expense records whose OTHER_IsSaved text equals the given
		// value.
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
		cursor.close();
		return otherExpenseList;
	}

	public ArrayList<InsuranceExpense> getInsuranceExpense(String user,
			String vehicleName, String isDeleted) {
		// Returns the full insurance records of one vehicle of the user with the given deleted
		// flag.
		ArrayList<InsuranceExpense> insuranceExpenseList = new ArrayList<InsuranceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getInsuranceExpense", "user: " + user);
		Log.d("From getInsuranceExpense", "vehicleName: " + vehicleName);
		String selection = "User=? AND VehicleName=? AND IsDeleted=?";
		String selectionArgs[] = new String[] { user, vehicleName, isDeleted };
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
				// Here the company name column fills both the third and the fifth constructor
				// slot; getInsuranceExpenseForSyncing fills the third slot from Expensetype
				// instead.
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

	public ArrayList<AllExpense> getInsuranceExpenseForDate(String user,
			String date, String isDeleted) {
		// Returns the insurance entries whose purchase date equals date exactly, as AllExpense
		// items.
		ArrayList<AllExpense> insuranceExpenseList = new ArrayList<AllExpense>();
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
				// The item shows InsuranceDate in the remark slot while the match is on
				// InsurancePurchaseDate.
				AllExpense insuranceExpense = new AllExpense(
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
				insuranceExpenseList.add(insuranceExpense);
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
				+ insuranceExpenseList.size());
		return insuranceExpenseList;
	}

	public ArrayList<InsuranceExpense> getInsuranceExpenseRegistration(
			String user, String registration) {
		// Returns every insurance record of the user with that registration number, with no
		// deleted-flag filter, so flagged rows are included.
		ArrayList<InsuranceExpense> insuranceExpenseList = new ArrayList<InsuranceExpense>();
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("From getInsuranceExpense", "user: " + user);
		Log.d("From getInsuranceExpense", "vehicleName: " + registration);
		// Matches the RegistrationNumber column of InsuranceExpense rather than a vehicle name.
		String selection = "User=? AND RegistrationNumber=?";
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



	/**
	 * Method to retrieve vehicle's insurance data to sync.
	 * @param serviceUserName
	 * @param isSavedString
	 * @return ArrayList of insurance data(ArrayList<InsuranceExpense> insuranceExpenseList).
	 */
	public ArrayList<InsuranceExpense> getInsuranceExpenseForSyncing(
			String serviceUserName, String isSavedString) {
		// Returns the user's insurance records whose IsSaved text equals isSavedString, for
		// syncing.
		ArrayList<InsuranceExpense> insuranceExpenseList  = new ArrayList<InsuranceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getInsuranceExpenseForSyncing", "user: "+ serviceUserName);
		
		String selection = "User=? AND IsSaved=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isSavedString)};
		
		Cursor cursor = sqLiteDatabase.query("InsuranceExpense", null, selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getInsuranceExpenseForSyncing","cursor count is: "+ cursor.getCount());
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
				
				// This mapping passes Expensetype in the third slot, following
				// insertMyInsuranceExpense's parameter order.
				InsuranceExpense tempInsuranceExpense = new InsuranceExpense(
						cursor.getString(cursor.getColumnIndex("User")),
						cursor.getString(cursor.getColumnIndex("ObjectId")),
						cursor.getString(cursor.getColumnIndex("Expensetype")),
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
						cursor.getString(cursor.getColumnIndex("INSURANCE_time")), 
						cursor.getString(cursor.getColumnIndex("VehicleId"))); 
				
				insuranceExpenseList.add(tempInsuranceExpense);				
			}		
		}
		Log.d("From DB, getInsuranceExpenseForSyncing","List size is: "+insuranceExpenseList.size());
		// The cursor is closed once every row is copied.
		cursor.close();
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
		// Returns the user's insurance records whose IsDeleted text equals isDeletedString, so the
		// sync code can process rows flagged as deleted.
		ArrayList<InsuranceExpense> insuranceExpenseList  = new ArrayList<InsuranceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getInsuranceExpenseForSyncDelete", "user: "+ serviceUserName);
		
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("InsuranceExpense", null, selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getInsuranceExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
				// The company name fills both the third and the fifth constructor slot here, as in
				// getInsuranceExpense.
				InsuranceExpense tempInsuranceExpense = new InsuranceExpense(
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
						cursor.getString(cursor.getColumnIndex("INSURANCE_time")), 
						cursor.getString(cursor.getColumnIndex("VehicleId"))); 
				
				insuranceExpenseList.add(tempInsuranceExpense);
				
				Log.d("From DB,getInsuranceExpenseForSyncDelete","Vehicle Name is: "+cursor.getString(cursor.getColumnIndex("VehicleName")));
				Log.d("From DB,getInsuranceExpenseForSyncDelete","Object ID is: "+cursor.getString(cursor.getColumnIndex("ObjectId")));
			}		
		}
		Log.d("From DB, getInsuranceExpenseForSyncDelete","list size is: "+insuranceExpenseList.size());
		cursor.close();
		return insuranceExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's Fuel data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of fuel data(ArrayList<FuelExpense> fuelExpenseList).
	 */
	public ArrayList<FuelExpense> getFuelExpenseForSyncDelete(String serviceUserName, String isDeletedString) {
		// Returns the user's fuel records whose IsDeleted text equals isDeletedString.
		ArrayList<FuelExpense> fuelExpenseList  = new ArrayList<FuelExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getFuelExpenseForSyncDelete", "user: "+ serviceUserName);
		
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("FuelExpense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getFuelExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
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
		// Closes the cursor after copying.
		cursor.close();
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
		// Returns the user's service records whose IsDeleted text equals isDeletedString.
		ArrayList<ServiceExpense> serviceExpenseList  = new ArrayList<ServiceExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getServiceExpenseForSyncDelete", "user: "+ serviceUserName);
		
		String selection = "User=? AND IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("ServiceExpense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getServiceExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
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
		// Closes the cursor after copying.
		cursor.close();
		return serviceExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's other expense data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of other expense data(ArrayList<OtherExpense> otherExpenseList).
	 */
	public ArrayList<OtherExpense> getOtherExpenseForSyncDelete(String serviceUserName, String isDeletedString) {

		// Returns the user's other-expense records whose OTHER_IsDeleted text equals
		// isDeletedString.
		ArrayList<OtherExpense> otherExpenseList  = new ArrayList<OtherExpense>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getOtherExpenseForSyncDelete", "user: "+ serviceUserName);
		
		String selection = "OTHER_User=? AND OTHER_IsDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("OTHER_Expense", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getOtherExpenseForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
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
		// Closes the cursor after copying.
		cursor.close();
		return otherExpenseList;
	}
	
	/**
	 * Method to retrieve vehicle's data to synch.
	 * @param serviceUserName
	 * @param isSavedString
	 * @return ArrayList of vehicle data(ArrayList<MyVehicles> myVehiclesList).
	 */	
	public ArrayList<MyVehicles> getMyVehiclesForSyncing(String serviceUserName, String isSavedString) {
		// Returns the user's vehicles whose isSaved text equals isSavedString, mapped in the same
		// order as getMyVehicles.
		ArrayList<MyVehicles> myVehiclesList  = new ArrayList<MyVehicles>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getMyVehiclesForSyncing", "user: "+ serviceUserName);
		
		String selection = "User=? AND isSaved=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isSavedString)};
		
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, 
				selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getMyVehiclesForSyncing","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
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
		// Closes the cursor after copying.
		cursor.close();
		return myVehiclesList;
	}
	
	/**
	 * Method to retrieve vehicle's data to delete.
	 * @param serviceUserName
	 * @param isDeletedString
	 * @return ArrayList of vehicle data(ArrayList<MyVehicles> myVehiclesList).
	 */	
	public ArrayList<MyVehicles> getMyVehiclesForSyncDelete(String serviceUserName, String isDeletedString) {
		// Returns the user's vehicles whose isDeleted text equals isDeletedString.
		ArrayList<MyVehicles> myVehiclesList  = new ArrayList<MyVehicles>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Log.d("From getMyVehiclesForSyncDelete", "user: "+ serviceUserName);
		
		String selection = "User=? AND isDeleted=?";
		String[] selectionArgs = {String.valueOf(serviceUserName), String.valueOf(isDeletedString)};
		
		Cursor cursor = sqLiteDatabase.query("MyVehiclesTable", null, selection, selectionArgs, null, null, null);
		if(null != cursor){
			Log.e("From DB, getMyVehiclesForSyncDelete","cursor count is: "+ cursor.getCount());
			while(cursor.moveToNext()){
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
		// Closes the cursor after copying.
		cursor.close();
		return myVehiclesList;
	}
	
	/**
	 * Method to delete my vehicle
	 * @param serviceUserName
	 * @param serviceVehicleId
	 * @param serviceVehicleAddedTime
	 */
	
	public void deleteMyVehicle(String serviceUserName, String serviceVehicleId, String serviceVehicleAddedTime) {
		
		// Deletes the user's vehicle row. serviceVehicleId must not be null because it is trimmed;
		// blank or whitespace-only means no id is known.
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
			// Without an object id the vehicle is matched by the time it was added, which is
			// UNIQUE in MyVehiclesTable.
			selectionClause = "User=? AND VehicleAddedTime=?";
			selectionArgs = new String[]{String.valueOf(serviceUserName), String.valueOf(serviceVehicleAddedTime)};
		}
		
		sqLiteDatabase.delete("MyVehiclesTable", selectionClause, selectionArgs);
		// Closing the helper's database here is undone by the next getReadableDatabase or
		// getWritableDatabase call, which opens it again.
		sqLiteDatabase.close();
	}
	
	/**
	 * Method to delete my vehicle insurance.
	 * @param serviceUserName
	 * @param serviceVehicleName
	 */
	public void deleteMyVehicleInsurance(String serviceUserName, String serviceVehicleName) {
		
		Log.d("From Database", "Entered into deleteMyVehicleInsurance method");
		// Removes every insurance row of the vehicle for the user, whatever its flags.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String selectionClause = "User=? AND VehicleName=?";
		String[] selectionArgs = {serviceUserName, serviceVehicleName};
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
		// Removes the single insurance row keyed by user, vehicle name and INSURANCE_time.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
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
		
		// Removes the fuel row keyed by user, vehicle name and Fueltime.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String selectionClause = "User=? AND VehicleName=? AND Fueltime=?";
		String[] selectionArgs = {serviceUserName, serviceVehicleName,
			serviceFuelTime};
		sqLiteDatabase.delete("FuelExpense", selectionClause, selectionArgs);
		sqLiteDatabase.close();
	}
	


    public void deleteMyServiceExpense(String user, String vehicleName, String addedTime) {
        Log.d("From Database", "Entered into deleteMyServiceExpense method(), vehicleName: " + vehicleName);
        // Removes the service row keyed by user, vehicle name and Servicetime; i is the number of
        // rows deleted.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=? AND Servicetime=?";
        String[] whereArgs = new String[]{user, vehicleName, addedTime};
        int i = db.delete("ServiceExpense", whereClause, whereArgs);
        Log.d("deleteMyServiceExpense", "deleteMyServiceExpense(), i: " + i);
        db.close();
    }


    public void deleteMyServiceExpenseUsingObjectID(String user, String objectID) {
        Log.d("From Database", "Entered into deleteMyServiceExpenseUsingObjectID method(), objectID: " + objectID);
        // Removes service rows by ObjectId, the value the caller supplies as the object id,
        // instead of by added-time.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND ObjectId=?";
        String[] whereArgs = new String[]{user, objectID};
        int i = db.delete("ServiceExpense", whereClause, whereArgs);
        Log.d("deleteMyServiceExpenseUsingObjectID", "deleteMyServiceExpenseUsingObjectID(), i: " + i);
        db.close();
    }


    public void deleteMyOtherExpense(String user, String vehicleName, String addedTime) {
        Log.d("From Database", "Entered into deleteMyOtherExpense method");
        // Removes the other-expense row keyed by OTHER_User, OTHER_VehicleName and OTHER_time.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_VehicleName=? AND OTHER_time=?";
        String[] whereArgs = new String[]{user, vehicleName, addedTime};
        db.delete("OTHER_Expense", whereClause, whereArgs);
        db.close();
    }


    public void deleteMyVehicleFuelExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleFuelExpense method");
        // Removes every fuel row of the vehicle for the user, whatever its flags.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("FuelExpense", whereClause, whereArgs);
        db.close();
    }


    public void deleteMyVehicleServiceExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleServiceExpense method");
        // Removes every service row of the vehicle for the user.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("ServiceExpense", whereClause, whereArgs);
        db.close();
    }


    public void deleteMyVehicleOtherExpense(String user, String vehicleName) {
        Log.d("From Database", "Entered into deleteMyVehicleOtherExpense method");
        // Removes every other-expense row of the vehicle for the user.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_VehicleName=?";
        String[] whereArgs = new String[]{user, vehicleName};
        db.delete("OTHER_Expense", whereClause, whereArgs);
        db.close();
    }


    public ArrayList<String> getAllVehicleNamesFromMyVehicles(String user) {
        // Returns the names of all the user's vehicles, deleted or not, in table order.
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.e("In Db", "User:" + user);
        // SQL column names are not case sensitive, so user here matches the User column.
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
     * Returns the image path of the first row for that user and vehicle, or an empty string when
     * none exists.
     */
    public String getUserVehicleImagePath(String user, String vehicleName) {
        String imagePath = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(vehicleName)};
        Cursor cursor = db.query("UserVehicleImageTable", null, whereClause, whereArgs, null, null, null);
        // moveToFirst must come before getString; on an empty cursor the count test that follows
        // keeps the read from running.
        cursor.moveToFirst();
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getUserVehicleImagePath", "cursor count is: " + cursor.getCount());
            imagePath = cursor.getString(cursor.getColumnIndex("ImagePath"));
            Log.d("From DB", "getUserVehicleImagePath, imagePath is: " + imagePath);
        }
        return imagePath;
    }


    /**
     * Returns one MyVehiclesManufacture per vehicle of the user, so a manufacturer repeats once
     * for each of its vehicles.
     */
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
        // Removes all image rows of that user and vehicle; i is the number removed.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND VehicleName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(vehicleName)};
        int i = db.delete("UserVehicleImageTable", whereClause, whereArgs);
        Log.e("deleteUserVehicleImage()", "deleteUserVehicleImage(), i: " + i);
        db.close();
    }


    public void deleteUserVehicleImageTable() {
        Log.e("deleteUserVehicleImageTable()", "deleteUserVehicleImageTable()");
        // Empties the vehicle image table for all users.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from UserVehicleImageTable");
        db.close();
    }


    /**
     * Returns the user's documents, newest added-time first.
     */
    public ArrayList<UserDocDetails> getAllUserDocs(String user) {
        ArrayList<UserDocDetails> array_list = new ArrayList<UserDocDetails>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "user=?";
        String[] whereArgs = new String[]{String.valueOf(user)};
        // DocAddedTime is text, so the order is by text: millisecond strings of equal length sort
        // like numbers, strings of different lengths do not.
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


    public void deleteUserDoc(String user, String docName) {
        Log.d("From Database", "Entered into deleteUserDoc method");
        // Removes the user's document of that name; since DocName is UNIQUE at most one row goes.
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "User=? AND DocName=?";
        String[] whereArgs = new String[]{String.valueOf(user), String.valueOf(docName)};
        db.delete("UserDocsTable", whereClause, whereArgs);
        db.close();
    }


    /**
     * Returns the user's reminders whose isDeleted is exactly the text no, ordered by RemDueDate
     * as text, descending.
     */
    public ArrayList<ReminderObjects> getAllReminders(String user) {
        ArrayList<ReminderObjects> array_list = new ArrayList<ReminderObjects>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "user=? AND isDeleted='no'";
        String[] whereArgs = new String[]{String.valueOf(user)};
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

                // The server reminder id is read earlier but passed last, matching the
                // ReminderObjects constructor order.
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
     * Counts the user's reminders that are still due and fall within about fifteen days, using two
     * clocks: the real time for is-it-future and a time five hours earlier for the day count.
     */
    public int getValidRemindersCount(String user, String isDeleted) {
        int remindersCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        long currentTime = System.currentTimeMillis();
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
                // RemDueDate must parse as a long; a non-numeric value throws and ends the count.
                long remDueDate = Long.parseLong(res.getString(res.getColumnIndex("RemDueDate")));
                Log.d("From getValidRemindersCount", "remDueDate " + remDueDate + " system time: " + currentTime);
                // Past reminders are excluded against the unshifted clock, so the five-hour shift
                // only affects the day count.
                if (remDueDate > currentTime) {

                    diffInMilliSeconds = remDueDate - (systemTime);  // remDueDate - systemTime
                    // Example: due 10 days ahead gives 10 days 5 hours, which is 10 and counted;
                    // due 15 days 20 hours ahead gives 16 days 1 hour, which is 16 and not
                    // counted.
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
     * Returns the user's notifications with the given deleted flag, newest first, as items dated
     * dd-MM-yyyy from their added-time.
     */
    public ArrayList<NotificationItemsDetailsClass> getNotificationsForNotificationActivity(String user, String isDeleted) {
        ArrayList<NotificationItemsDetailsClass> array_list = new ArrayList<NotificationItemsDetailsClass>();
        SQLiteDatabase db = this.getReadableDatabase();
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);
        Log.i("From getNotificationsForNotificationActivity", "user: " + user);
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        String orderBy = "NotificationAddedTimeInMills DESC";
        Cursor res = db.query("NotificationTable", null, whereClause, whereArgs, null, null, orderBy);

        if (res != null && res.getCount() > 0) {
            Log.e("From getNotificationsForNotificationActivity", "1221 cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                long addedTime = Long.parseLong(res.getString(res.getColumnIndex("NotificationAddedTimeInMills")));
                // The difference is addedTime minus the shifted clock. A notification added two
                // days ago gives minus 43 hours, which truncates to zero days, and any value up to
                // 15 passes the test below.
                Long diffInMilliSeconds = addedTime - systemTime;
                Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);
                Log.e("From getNotificationsForNotificationActivity", "1221 getNotificationsForNotificationActivity diffInDays is : " + diffInDays);
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(addedTime);
                Log.d("From getNotificationsForNotificationActivity", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                if (diffInDays <= 15) {
                    // The item carries vehicle model, message, the formatted added date, ObjectID,
                    // the raw added-time and the title; the other slots are empty strings.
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
     * Returns the user's push notifications with the given deleted flag, newest first, passing the
     * same signed day difference as the notification list but with a limit of seven.
     */
    public ArrayList<NotificationItemsDetailsClass> getPushNotifications(String user, String isDeleted) {
        ArrayList<NotificationItemsDetailsClass> array_list = new ArrayList<NotificationItemsDetailsClass>();
        SQLiteDatabase db = this.getReadableDatabase();
        long systemTime = System.currentTimeMillis() - (5 * 60 * 60 * 1000);
        Log.i("From getPushNotifications", "user: " + user);
        String whereClause = "PushUser=? AND PushIsDeleted=?";
        String[] whereArgs = new String[]{user, isDeleted};
        String orderBy = "PushNotificationAddedTimeInMills DESC";
        Cursor res = db.query("PushNotificationTable", null, whereClause, whereArgs, null, null, orderBy);

        if (res != null && res.getCount() > 0) {
            Log.e("From getPushNotifications", "getPushNotifications cursor count is: " + res.getCount());
            while (res.moveToNext()) {
                long addedTime = Long.parseLong(res.getString(res.getColumnIndex("PushNotificationAddedTimeInMills")));
                Long diffInMilliSeconds = addedTime - systemTime;
                Long diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);
                Log.e("From getPushNotifications", "getPushNotifications diffInDays is : " + diffInDays);
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(addedTime);
                Log.d("From getPushNotifications", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                if (diffInDays <= 7) {
                    // Title goes in the second slot and the push type in the seventh; the vehicle
                    // slot is empty.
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
     * Looks up push notification content by its added-time and type and returns it under the keys
     * type, title, text, label, link and imageUrl.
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
                // A fresh map per row means the last matching row wins; with no match the empty
                // map created at the top is returned.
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



    public void removeWeeklyOrMonthlyOrYearlyNotification(String addedTimeInMills) {
        // Deletes the notification of the signed-in user from Constants that has this added-time,
        // which is the UNIQUE key of the table.
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = "User=? AND NotificationAddedTimeInMills=?";
        String[] whereArgs = new String[]{constants.getUserEmail(), addedTimeInMills};
        db.delete("NotificationTable", whereClause, whereArgs);
        db.close();
    }


    /**
     * Builds reminder items for rows due after the shifted clock and within fifteen days of it,
     * newest due date first.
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

                // Compared with the clock moved back five hours, so a reminder that fell due three
                // hours ago still appears, with 2 hours of difference counting as day 0.
                if (remDueDate > systemTime) {
                    diffInMilliSeconds = remDueDate - (systemTime);
                    diffInDays = diffInMilliSeconds / (24 * 60 * 60 * 1000);

                    Log.e("From getRemindersForNotificationActivity", "1221 getRemindersForNotificationActivity diffInDays is : " + diffInDays);
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(remDueDate);
                    Log.d("From getRemindersForNotificationActivity", "formatter.format(calendar.getTime()) is : " + formatter.format(calendar.getTime()));
                    if (diffInDays <= 15) {
                        // RemID fills the id slot, the type is the text reminder, and the vehicle
                        // id and server reminder id fill the last two slots.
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




	/**
	 * Returns remind-later items for the user, of any flag, that are due after the shifted clock
	 * and no more than one whole day after it.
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

					// If the dashed value fails to parse, parsedDate is null and this line throws.
					remDueDate = parsedDate.getTime();
				} else
					remDueDate = Long.parseLong(cursor.getString(cursor
							.getColumnIndex("notiRemDueDate")));

				if (remDueDate > currentSystemTime) {
					Long differenceMilliseconds = remDueDate
							- currentSystemTime;
					// Example: due 30 hours ahead gives 35 hours after the shift, which is 1 day
					// and kept; due 43 hours ahead gives 48 hours, which is 2 and dropped.
					Long diffInDays = differenceMilliseconds / DateUtils.DAY_IN_MILLIS;

					Log.e("From getNotiRemindersForNotificationActivity",
							"1221 getRemindersForNotificationActivity diffInDays is : "
									+ diffInDays);
					if (diffInDays <= 1) {

						// The stored due-date text is passed through unchanged, and the type slot
						// holds remindLater.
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
	 * Builds insurance expiry items for the user's rows whose InsuranceDate is ahead of the
	 * shifted clock and within fifteen days of it.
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
		// InsuranceDate is dd-MM-yyyy text, so this ordering sorts by day of the month first
		// rather than by date.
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
					// The date is taken from InsuranceDate, not the purchase date.
					date = format.parse(insuranceDate);
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				// A date that failed to parse leaves date null and this line throws.
				long remDueDate = date.getTime(); // in milliseconds


				// With the five-hour shift an expiry date stays listed until 05:00 on that day.
				if (remDueDate > currentSystemTime) {

					long differenceMilliseconds = remDueDate
							- currentSystemTime;
					Long diffInDays = differenceMilliseconds / DateUtils.DAY_IN_MILLIS;

					Log.e("From getRemindersForInsurance",
							"1221 getRemindersForInsurance diffInDays is : "
									+ diffInDays);
					if (diffInDays <= 15) {

						// The id slot gets the current time as text, so each call produces new ids
						// for the same reminders.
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
	 * Builds service reminder items due 180 days after each service date, kept while due ahead of
	 * the shifted clock and within fifteen days of it.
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

				// A service date that fails to parse leaves date null and this line throws.
				long serviceDateMilliseconds = date.getTime();
				// due date: 180 days after the service date
				long remDueDate = serviceDateMilliseconds + 180L * 24 * 60 * 60 * 1000;

				Log.d("From getRemindersForService", "getRemindersForService remDueDate "
						+ remDueDate
						+ " system time two weeks before: "
						+ currentSystemTime);

				// Example: a service 170 days ago gives a due date 10 days ahead, which is listed;
				// one 150 days ago is 30 days ahead and is not.
				if (remDueDate > currentSystemTime) {
					Long differenceMilliseconds = remDueDate
							- currentSystemTime;
					Long diffInDays = differenceMilliseconds / DateUtils.DAY_IN_MILLIS;

					Log.e("From getRemindersForService",
							"1221 getRemindersForService diffInDays is : "
									+ diffInDays);
					if (diffInDays <= 15) {

						// The item shows the computed due date formatted as dd-MM-yyyy, and the id
						// slot is the current time as text.
						NotificationItemsDetailsClass itemDetails = new NotificationItemsDetailsClass(
								cursor.getString(cursor
										.getColumnIndex("VehicleName")),
								"Service Reminder", "", format.format(new Date(remDueDate)),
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

	public ArrayList<ReminderObjects> getRemindersForVehicle(String user,
			String vehicleName, String isDeleted) {

		// Returns the user's reminders for one vehicle name with the given deleted flag, newest
		// due date first by text order.
		ArrayList<ReminderObjects> arrayList = new ArrayList<ReminderObjects>();

		SQLiteDatabase db = this.getReadableDatabase();

		Log.d("From DB", "getRemindersForVehicle, user is: " + user);
		Log.d("From DB", "vehicleName is: " + vehicleName);

		String WHERE = "User=? AND VehicleName=? AND isDeleted=?";
		String[] ARGS = { String.valueOf(user), String.valueOf(vehicleName),
				String.valueOf(isDeleted) };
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

				// Constructor order is user, vehicle name, vehicle id, RemID, description, due
				// date, isSaved, isDeleted and then the server id.
				ReminderObjects reminderObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted2, remIdServer);
				arrayList.add(reminderObjects);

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

	public ArrayList<ReminderObjects> getRemindersForVehicle(String user,
			String vehicleId) {

		// Returns the user's reminders for one vehicle id, without any deleted-flag filter, so
		// flagged reminders are included.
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

				ReminderObjects reminderObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted2, remIdServer);
				arrayList.add(reminderObjects);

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

	public ArrayList<ReminderObjects> getRemindersForSyncing(String user,
			String isSaved) {

		// Returns the user's reminders whose isSaved text equals the given value, in table order.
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

				ReminderObjects reminderObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved1, isDeleted2, remIdServer);
				arrayList.add(reminderObjects);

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

		// The cursor is closed after the copy loop.
		cursor.close();
		return arrayList;
	}

	public ArrayList<ReminderObjects> getRemindersForSyncDelete(String user,
			String isDeleted2) {

		// Returns the user's reminders whose isDeleted text equals isDeleted2, for the sync code
		// to handle deletions.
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

				ReminderObjects reminderObjects = new ReminderObjects(user1,
						VehicleName, VehicleId, remID, remDesc,
						remDueDate, isSaved, isDeleted, remIdServer);
				arrayList.add(reminderObjects);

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

		// The cursor is closed after the copy loop.
		cursor.close();
		return arrayList;
	}

	public void insertVehicleNotes(String user, String vehicleNameValue,
			String vehicleIdValue, String vehicleNotesDesc,
			String notesDateTime, String notesParseObjectIdValue,
			String noteIsSavedOrNot, String noteIsDeletedOrNot) {
		// Writes one note keyed by notesDateTime, which goes to the UNIQUE TimeInMilliSeconds
		// column.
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

		// A note with an existing time replaces the old note; the row id or -1 is only logged.
		long i = db.insertWithOnConflict("NotesTable", null, c,
				SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("From DBHelper", "Values inserted into NotesTable: " + i);

	}

	public boolean updateVehicleNotes(String user, String vehicleNameValue,
			String vehicleIdValue, String vehicleNotesDesc,
			String notesDateTime, String notesParseObjectIdValue,
			String noteIsSavedOrNot, String prvTimeValue,
			String noteIsDeletedOrNot) {

		// Rewrites every column of the note found by user and its previous time, including the
		// time itself, so prvTimeValue must be the value currently stored.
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
		// i is the number of updated rows; the method returns true whether or not any row matched.
		long i = db.update("NotesTable", c, where, whereArgs);

		Log.e("From DBHelper", "updateVehicleNotes, Values updated into NotesTable: " + i);

		return true;
	}

	/**
	 * Returns every note of the user, with no deleted-flag filter, newest time first by text
	 * order.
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




    /**
     * Returns the user's notes for one vehicle name with the given deleted flag, newest first.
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

        if (cursor != null) {

            Log.e("From DB", "getNotesForVehicle, cursor count is: " + cursor.getCount());

            while (cursor.moveToNext()) {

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
     * Returns the user's notes whose IsSaved text equals the given value.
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
        // An exception while reading rows is caught and printed, and the notes copied so far are
        // returned.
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

        cursor.close();
        return arrayList;
    }

    /**
     * Returns the user's notes whose IsDeleted text equals the given value.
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

        // The cursor is closed after the copy loop.
        cursor.close();
        return arrayList;
    }

    /**
     * Deleting a reminder
     *
     * @param remID - reminder ID
     */
    public void deleteReminder(String remID, String vehicleName, String userID) {
        Log.d("From Database", "Entered into deleteReminder method");
        // Removes the reminder matching user, vehicle name and RemID; RemID alone is already
        // UNIQUE.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String table = "ReminderTable";
        String whereClause = "User=? AND VehicleName=? AND RemID=?";
        String[] whereArgs = new String[]{userID, vehicleName, remID};
        sdb.delete(table, whereClause, whereArgs);
        sdb.close();
    }


    public void deleteReminderForVehicles(String userID, String vehicleName) {
        // The three conditions of the other delete are narrowed to two here, user and vehicle
        // name.
        SQLiteDatabase sdb = this.getWritableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "VehicleName=?";
        String[] whereArgs = new String[]{userID, vehicleName};

        // Removes every reminder of the user for that vehicle.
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
        // Removes the user's note with that time, which is the UNIQUE key of notes.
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
        // Removes every note of the user for that vehicle name, whatever its flags.
        SQLiteDatabase sdb = this.getWritableDatabase();

        /* where condition */
        String WHERE = "User=?" + " AND " +
                "VehicleName=?";
        String[] whereArgs = new String[]{userID, vehicleName};

        sdb.delete("NotesTable", WHERE, whereArgs);
        sdb.close();
    }


    public void deleteReminderTable() {
        Log.d("From Database", "Entered into deleteReminderTable");
        // Empties the reminder table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteReminderQuery = "delete from ReminderTable";
        sdb.execSQL(deleteReminderQuery);
        sdb.close();
    }


    public void deleteNotesTable() {
        Log.d("From Database", "Entered into deleteNotesTable");
        // Empties the notes table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteNotesQuery = "delete from NotesTable";
        sdb.execSQL(deleteNotesQuery);
        sdb.close();
    }

    /**
     * Delete vehicles data
     */
    public void deleteMyVehiclesTable() {
        Log.d("From Database", "Entered into deleteMyVehiclesTable");
        // Empties the vehicle table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteMyVehicles = "delete from MyVehiclesTable";
        sdb.execSQL(deleteMyVehicles);
        sdb.close();
    }


    /**
     * Delete Manufacturers table
     */

    public void deleteManufacturersTable() {
        Log.d("From Database", "Entered into deleteManufacturersTable");
        // Empties the manufacturer catalogue, after which getManufacturerNames, getModelNames and
        // getTyrePressure find nothing until it is filled again.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteManufacturers = "delete from manufacturerTable";
        sdb.execSQL(deleteManufacturers);
        sdb.close();

    }


    /**
     * Delete Tweets table
     */

    public void deleteTweetTable() {
        Log.d("From Database", "Entered into deleteTweetTable");
        // Empties the tweet cache.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteTweets = "delete from TrafficTweetTable";
        sdb.execSQL(deleteTweets);
        sdb.close();

    }

    public void deleteFuelExpenseTable() {
        Log.d("From Database", "Entered into deleteFuelExpenseTable");
        // Empties the fuel expense table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteFuelExpenses = "delete from FuelExpense";
        sdb.execSQL(deleteFuelExpenses);
        sdb.close();

    }

    public void deleteServiceExpenseTable() {
        Log.d("From Database", "Entered into deleteServiceExpenseTable");
        // Empties the service expense table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteServiceExpenses = "delete from ServiceExpense";
        sdb.execSQL(deleteServiceExpenses);
        sdb.close();
    }

    public void deleteOtherExpenseTable() {
        Log.d("From Database", "Entered into deleteOtherExpenseTable");
        // Empties the other expense table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteOtherExpenses = "delete from OTHER_Expense";
        sdb.execSQL(deleteOtherExpenses);
        sdb.close();

    }

    public void deleteInsuranceExpenseTable() {
        Log.d("From Database", "Entered into deleteInsuranceExpenseTable");
        // Empties the insurance expense table for all users.
        SQLiteDatabase sdb = this.getWritableDatabase();

        String deleteInsuranceExpenses = "delete from InsuranceExpense";
        sdb.execSQL(deleteInsuranceExpenses);
        sdb.close();
    }


    /**
     * Delete help line number table
     */

    public void deleteHelpLineNumber() {
        Log.d("From Database", "Entered into deleteHelpLineNumber");
        // Empties the help line table, the only way the duplicates added by insertHelpLineNumbers
        // are removed.
        SQLiteDatabase sdb = this.getWritableDatabase();
        String deleteHelpLineNumberTable = "delete from HelpLineNumberTable";
        sdb.execSQL(deleteHelpLineNumberTable);
        sdb.close();
    }

    /**
     * Returns an open cursor over docname, loc and pos of the matching documents; the caller must
     * close it.
     */
    public Cursor getLoc(String vehicle, String loc, String user) {
        SQLiteDatabase db = this.getReadableDatabase();

        String TABLE = "documents";
        String[] FIELDS = {"docname", "loc", "pos"};
        String WHERE = "vehicle=?" + " AND " +
                "loc=?" + " AND " +
                "user=?";
        String[] whereArgs = new String[]{vehicle, loc, user};

        Cursor mCursor = db.query(TABLE, FIELDS, WHERE,
                whereArgs, null, null, null);

        return mCursor;
    }

    public Cursor getData(int id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Reads one documents row by SQLite rowid and returns the open cursor for the caller to
        // close.
        Cursor res = db.rawQuery("select * from documents where rowid = ?", new String[]{String.valueOf(id)});
        return res;
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // DatabaseUtils.queryNumEntries runs a COUNT over the documents table.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, "documents");
        return numRows;
    }

    public boolean updateVehicle(String user, String vehicle, String docname, String docpath,
                                 String loc, String pos) {

        // The WHERE values are the same user, vehicle, loc and pos that are written, so only
        // docname and docpath actually change in the matched rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("user", user);
        contentValues.put("vehicle", vehicle);
        contentValues.put("docname", docname);
        contentValues.put("docpath", docpath);
        contentValues.put("loc", loc);
        contentValues.put("pos", pos);

        db.update("documents", contentValues,
                "user = ? AND vehicle = ? AND loc = ? AND pos = ?",
                new String[]{user, vehicle, loc, pos});

        return true;
    }

    public Integer deleteVehicle(String user, String vehicle, String loc) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the number of documents rows removed for that user, vehicle and loc.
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
        // Only the first matching row is read. Other documents at the same user, vehicle and loc
        // are ignored; with no matching row the name is null.
        String docName = null;
        if (res.moveToFirst()) {
            docName = res.getString(res.getColumnIndex("docname"));
        }
        res.close();

        return docName;
    }

    public ArrayList<String> getAllVehicleNames(String user) {

        // Returns one vehicle entry per document row of the user, so a vehicle with several
        // documents appears several times.
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ?", new String[]{user});
        // On an empty cursor isAfterLast is true right away, so the loop does not run and the list
        // is empty.
        res.moveToFirst();

        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("vehicle")));
            res.moveToNext();
        }
        return array_list;
    }


    public ArrayList<String> getAllDocPaths(String user, String vehicle) {

        // Returns the docpath of each document of the user's vehicle, in query order.
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("docpath")));
            res.moveToNext();
        }
        return array_list;
    }


    public ArrayList<String> getAllDocLocs(String user, String vehicle) {

        // Each call runs its own query, so the lists from these three methods are read separately.
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        // Yields the loc of each document of the vehicle. Entries line up with getAllDocPaths and
        // getAllDocNames only while all three queries return rows in the same order.
        while (!res.isAfterLast()) {
            array_list.add(res.getString(res.getColumnIndex("loc")));
            res.moveToNext();
        }
        return array_list;
    }

    public ArrayList<String> getAllDocNames(String user, String vehicle) {

        // Same query as getAllDocPaths and getAllDocLocs, returning names.
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from documents where user = ? AND vehicle = ?",
                new String[]{user, vehicle});
        res.moveToFirst();

        // Collects the docname of each document of the vehicle.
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

        // Deletes reminders matching due date and description for any user, since the selection
        // has no user condition.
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

        // Deletes the reminder with that RemID, its UNIQUE key.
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

        // Deletes remind-later rows matching due date text and description, for any user.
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

        // Replace-on-conflict on NotificationAddedTimeInMills: a notification with an existing
        // added-time overwrites that row.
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

        // The row id or -1 returned by the insert is discarded.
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
        // The added-time is the UNIQUE key, so a push notification stored twice with the same time
        // keeps only the latest.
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
        // Returns the user's notifications matching both seen and deleted flags, newest first.
        ArrayList<ForNotificationDetails> forNotificationDetailses;
        SQLiteDatabase sdb = this.getReadableDatabase();
        forNotificationDetailses = new ArrayList<>();
        String WHERE = "User=? AND IsSeen=? AND IsDeleted=?";
        String[] userArgs = new String[]{user, isSeen, isDeleted};
        String sortBy = "NotificationAddedTimeInMills " + "DESC";
        Cursor cursor = sdb.query("NotificationTable", null, WHERE, userArgs, null, null, sortBy);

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

        // Closes the helper's database after the rows are copied; the next get call opens it
        // again.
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

        // Counts the user's notifications with the given seen flag, whatever their deleted flag,
        // by fetching the rows and reading the cursor size.
        Log.e("getNotificationCount", "user: " + user);
        Log.e("getNotificationCount", "isSeen: " + isSeen);

        SQLiteDatabase sdb = this.getReadableDatabase();
        String WHERE = "User=? AND IsSeen=?";
        String[] userArgs = new String[]{user, isSeen};

        int notificationCount = 0;

        Cursor cursor = sdb.query("NotificationTable", null, WHERE, userArgs, null, null, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {
                notificationCount = cursor.getCount();
            }
        }

        // The database is closed after counting; a later get call reopens it.
        sdb.close();

        Log.e("getNotificationCount", "forNotificationDetailses.size(): " + notificationCount);

        return notificationCount;
    }





	// Mileage is the distance between the two latest full-tank fills divided by the latest fill quantity
	public float getMileageForVehicle(String vehicleName)
	{
		Log.e("getMileageForVehicle()", "getMileageForVehicle(), vehicleName: " + vehicleName);
		// Uses the signed-in user's email from Constants, not an argument.
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

		String whereClause = "User=? AND VehicleName=? AND IsFullTank=?";
		String[] whereArgs = {constants.getUserEmail(), vehicleName, "true"};
		// Casting to INTEGER sorts the readings as numbers, so 10000 comes before 9999 instead of
		// after it as text would place it.
		String orderBy = "CAST(FuelOdometerReading AS INTEGER) DESC";

		Cursor cursor = sqLiteDatabase.query("FuelExpense", null, whereClause, whereArgs, null, null, orderBy );
		// At least two full-tank fills are needed; otherwise the method logs and returns 0.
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
				// Only the two rows with the highest readings are read; the loop stops at the
				// third.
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
				// Example: readings 12500 and 12000 with 25 in the higher fill give 500 divided by
				// 25, a mileage of 20.
				long distance = (Long.parseLong(odomterReading1) - Long.parseLong(odomterReading2));
				float fuelFilledOne = Float.parseFloat(fuelFilled1);
				// A long divided by a float is float division, so a zero quantity gives Infinity
				// rather than an exception; unparseable numbers are caught and the method returns
				// 0.
				float mileage = distance / fuelFilledOne;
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
		// Stores one catalogue model; a model name already present replaces its row.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("manufacturerName", manufacturerName);
		contentValues.put("manufacturerModelName", manufacturerModelName);
		contentValues.put("manufacturerFtp", manufacturerFtp);
		contentValues.put("manufacturerRtp", manufacturerRtp);
		contentValues.put("manufacturerVehicleType", manufacturerVehicleType);
		long i = db.insertWithOnConflict("manufacturerTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("From DBHelper", "Values inserted into insertManufacturerData: " + i);
		return true;
	}

	//Below Method is responsible for fetching the Manufacturer Names
	public ArrayList<String> getManufacturerNames ()
	{
		// Returns distinct manufacturer names in the order first met; the contains test drops
		// repeats.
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
		// Returns every model name stored under the given manufacturer.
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
	 * Returns front value, rear value and vehicle type for the model as a three-slot array; the
	 * slots stay null when the model is unknown.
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
		// Adds or replaces a vehicle document; the added time comes from the clock here, not from
		// the caller.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("User", userEmail);
		contentValues.put("VehicleID", vehicleId);
		contentValues.put("DocID", docId);
		contentValues.put("Model", vehicleModel);
		contentValues.put("VehicleRegNum", vehicleRegNum);
		contentValues.put("DocName", docName);
		contentValues.put("DocURLOrPath", docURLOrPath);
		// A name containing _NoDocument gets an empty added time instead of the clock.
		if(docName.contains("_NoDocument"))
		{
			contentValues.put("DocumentAddedTime", "");
		}
		else
		{
			contentValues.put("DocumentAddedTime", String.valueOf(System.currentTimeMillis()));
		}
		contentValues.put("IsSaved", isSaved);
		contentValues.put("IsDeleted", isDeleted);
		// DocName is UNIQUE across the table, so a document of the same name replaces the earlier
		// row whatever its vehicle or user.
		long i = db.insertWithOnConflict("VehcicleDocsTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		Log.e("database", "Value inserted:" + i);
	}

	public ArrayList<GetOneVehicleDocs> getOneVehicleDocs(String user, String vehicleName)
	{
		// Returns the user's documents whose Model column equals vehicleName and whose IsDeleted
		// is no, newest added-time first.
		ArrayList<GetOneVehicleDocs> docAddedList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();

		Log.d("getOneVehicleDocs", "user: " + user);
		Log.d("getOneVehicleDocs", "vehicleName: " + vehicleName);

		// The vehicle name is matched against the Model column.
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

					if(cursor.getString(cursor.getColumnIndex("IsDeleted")).equalsIgnoreCase("no"))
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



	/**
	 * Returns the names of the user's non-deleted documents whose Model equals vehicleModel.
	 */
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

	public void updateVehicleDoc(String user, String vehicleId, String docId, String vehicleModel, String vehicleRegNum, String docName, String docURLOrPath, String isSaved, String isDeleted, String prevTime)
	{
		// Rewrites the document row found by user, vehicle id and previous added-time, keeping
		// that added-time.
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
		// Placeholder rows all have an empty added-time, so the vehicle is matched too.
		String whereClause = "User=? AND VehicleID=? AND DocumentAddedTime=?";
		String[] whereArgs = {user, vehicleId, prevTime};
		db.update("VehcicleDocsTable", cv, whereClause, whereArgs);
	}

	public void deleteVehicleDoc(String user, String docId, String docAddedTime)
	{
		// Deletes a vehicle document by user and added-time, adding DocID to the match when it is
		// longer than four characters after trimming.
		SQLiteDatabase db = this.getWritableDatabase();
		Log.d("From deleteDocAdded", "user: " + user);
		Log.d("From deleteDocAdded", "docID: " + docId);
		Log.d("From deleteDocAdded", "docAddedTime: " + docAddedTime);
		if(docId!= null && docId.trim().length() > 4)
		{
			String whereClause = "User=? AND DocID=? AND DocumentAddedTime=?";
			String[] selectionArgs = {user, docId, docAddedTime};
			db.delete("VehcicleDocsTable", whereClause, selectionArgs);
		}
		else
		{
			// Without a usable id, every document of the user with that added-time is removed.
			String whereClause = "User=? AND DocumentAddedTime=?";
			String[] selectionArgs = {user, docAddedTime};
			db.delete("VehcicleDocsTable", whereClause, selectionArgs);
		}

		Log.e("From DB", "deleteDocAdded, Value deleted");
	}

	public Integer deleteAllVehicleDocs(String user, String vehicleId, String vehicleName)
	{
		// Deletes all documents of the user matching both vehicle id and Model, and returns how
		// many were removed.
		SQLiteDatabase db = this.getWritableDatabase();
		int deletedCount = db.delete("VehcicleDocsTable","User = ? AND " +
				"VehicleID = ? AND " +
				"Model = ?",new String[]{ user,vehicleId,vehicleName});
		return  deletedCount;
	}

	public void deleteVehicleDocsTable(){
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Empties the vehicle document table for all users.
		sqLiteDatabase.execSQL("delete from VehcicleDocsTable");
		sqLiteDatabase.close();
	}

	/**
	 * Returns the paths or URLs of the user's documents for one model, registration number and
	 * IsSaved value.
	 */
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
	 * Returns the ObjectID of the user's vehicle with that registration number, or an empty
	 * string; with several matches the last one wins.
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
		sqLiteDatabase.close();
		Log.d("From DB", "getVehicleIDForVehicleExpense, returning vehicleID is: " + vehicleID);
		return vehicleID;
	}




	/**
	 * Returns the ObjectID of the user's vehicle of that name, or an empty string; VehicleName is
	 * UNIQUE, so at most one row matches.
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
		// Clears every geofence row, which is how the keyless geofence table is refreshed.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("GeoFencesTable", null, null);
		sqLiteDatabase.close();
	}

	public void insertGeoPlaceDetails(
			String placeID,
			String placeName,
			String lat,
			String lng)
	{
		// Adds one geofence place; the table has no UNIQUE column, so calling this again adds
		// another row.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("placeID", placeID);
		contentValues.put("placeName", placeName);
		contentValues.put("lat", lat);
		contentValues.put("lng", lng);
		sqLiteDatabase.insertWithOnConflict("GeoFencesTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		sqLiteDatabase.close();
	}


	/**
	 * Returns every stored geofence place in table order.
	 */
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
		// Stores one shop; ShopType is UNIQUE, so each type keeps only the latest shop inserted.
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
		sqLiteDatabase.insertWithOnConflict("NearestTable",null,contentValues,SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Returns all cached shops as dashboard items.
	 */
	public ArrayList<DetailsForDashboard> getNearestDetails(){
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		ArrayList<DetailsForDashboard> detailsForDashboard = new ArrayList<>();
		Cursor cursor = sqLiteDatabase.query("NearestTable",null,null,null,null,null,null,null);

		if (cursor != null){

			if (cursor.getCount() > 0){
				Log.e("getNearestDetails", "ServiceForDashboard, getNearestDetails, cursor.getCount(): " + cursor.getCount());
				while (cursor.moveToNext()){
					// The constructor takes latitude and longitude right after the phone number
					// and the image after them, unlike insertNearestDetails' parameter order.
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
				cursor.close();
			}
		}

		sqLiteDatabase.close();
		Log.e("getNearestDetails", "ServiceForDashboard, getNearestDetails, detailsForDashboard.size(): " + detailsForDashboard.size());
		return detailsForDashboard;
	}

	public void deleteNearestTable(){
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		// Clears the nearest-shop cache.
		sqLiteDatabase.delete("NearestTable",null,null);
		sqLiteDatabase.close();
	}
}
