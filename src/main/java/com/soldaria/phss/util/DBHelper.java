package com.soldaria.phss.util;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper holding the app's table, column and database name constants.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * The context is kept for the life of this helper. If an Activity is passed in and the helper
     * is then stored in the static dbHelper field, that Activity stays reachable after it is
     * destroyed.
     */
    Context context;

    /**
     * The geofence and nearest-shop names are instance fields, unlike the static constants below.
     * Code must hold a DBHelper instance to read them, and they cannot be used from a static
     * context.
     */
    public final String GEOFENCE_TABLE = "GeoFencesTable";
    public final String LAT = "lat";
    public final String LNG = "lng";
    public final String PLACE_ID = "placeID";
    public final String PLACE_NAME = "placeName";

    public final String NEAREST_TABLE = "NearestTable";
    /**
     * The key column here is named "id" in lowercase, while most tables in this class use "Id".
     * SQLite matches column names without regard to case, but Java code comparing names such as
     * cursor column names as strings must use the exact spelling.
     */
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

    Constants constants;
    public static DBHelper dbHelper;
    /**
     * SQLiteOpenHelper compares this number with the version stored in the Puncture.db file. When
     * the stored version is lower, the framework calls onUpgrade before handing out a database,
     * and when it is higher it calls onDowngrade. Any schema change must raise this value, and it
     * may never go down on an installed database without downgrade handling.
     */
    public static final int DATABASE_VERSION = 72;
    /**
     * This is the file name passed to SQLiteOpenHelper. Renaming it opens a new, empty database
     * file and leaves the rows in the old file unreachable.
     */
    public static final String DATABASE_NAME = "Puncture.db";
    public static final String SERVICE_EXPENSE_TABLE = "ServiceExpense";

    public static final String SERVICE_EXPENSE_COLUMN_ADDED_TIME = "Servicetime";
    public static final String SERVICE_EXPENSE_COLUMN_EXPENSETYPE = "Expensetype";
    public static final String SERVICE_EXPENSE_COLUMN_FILE_PATH = "ServiceReciept";
    public static final String SERVICE_EXPENSE_COLUMN_ID = "Id";
    public static final String SERVICE_EXPENSE_COLUMN_IS_DELETED = "IsDeleted";
    public static final String SERVICE_EXPENSE_COLUMN_IS_SAVED = "IsSaved";
    public static final String SERVICE_EXPENSE_COLUMN_MANUFACTURER = "Manufacturer";
    public static final String SERVICE_EXPENSE_COLUMN_OBJECTID = "ObjectId";
    public static final String SERVICE_EXPENSE_COLUMN_REGISTRATION_NUMBER = "RegistrationNumber";
    public static final String SERVICE_EXPENSE_COLUMN_REMARKS = "Remarks";
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_AMOUNT = "ServiceAmount";
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_DATE = "ServiceDate";
    public static final String SERVICE_EXPENSE_COLUMN_USER = "User";
    public static final String SERVICE_EXPENSE_COLUMN_VEHICLEID = "VehicleID";
    public static final String SERVICE_EXPENSE_COLUMN_VEHICLENAME = "VehicleName";
    public static final String SERVICE_EXPENSE_COLUMN_SERVICE_ODOMETER_READING = "ServiceOdometerReading";
    public static final String SERVICE_EXPENSE_COLUMN_PLACE_NAME = "PlaceName";

    public static final String FUEL_EXPENSE_TABLE = "FuelExpense";
    public static final String FUEL_EXPENSE_COLUMN_ADDED_TIME = "Fueltime";
    /**
     * Several tables share the same plain column names, such as "Expensetype", "Id", "IsDeleted",
     * "User" and "VehicleName". A query that joins these tables must qualify each column with its
     * table name, or SQLite reports the name as ambiguous.
     */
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
    /**
     * The fuel table spells this column "VehicleId", while the service expense table uses
     * "VehicleID". SQLite resolves both the same way, but lookups such as Cursor.getColumnIndex
     * compare the given name as written.
     */
    public static final String FUEL_EXPENSE_COLUMN_VEHICLEID = "VehicleId";
    public static final String FUEL_EXPENSE_COLUMN_VEHICLENAME = "VehicleName";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_QUANTITY = "FuelQuantity";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_AMOUNT = "FuelAmount";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_ODOMETER_READING = "FuelOdometerReading";
    public static final String FUEL_EXPENSE_COLUMN_IS_FULL_TANK = "IsFullTank";
    public static final String FUEL_EXPENSE_COLUMN_FUEL_TYPE = "fuelType";

    /**
     * Every column in this table carries an "OTHER_" prefix, so these names do not collide with
     * the shared plain names used by the other expense tables. Code that copies rows between the
     * expense tables has to map each column name explicitly.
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
     * The date column for this table is stored as "OTHER_ServiceDate", and the amount column as
     * "OTHER_ServiceAmount". Raw SQL written against this table must use these stored names, not
     * names derived from the constant.
     */
    public static final String OTHER_EXPENSE_COLUMN_DATE = "OTHER_ServiceDate";
    public static final String OTHER_EXPENSE_COLUMN_USER = "OTHER_User";
    public static final String OTHER_EXPENSE_COLUMN_VEHICLEID = "OTHER_vehicleId";
    public static final String OTHER_EXPENSE_COLUMN_VEHICLENAME = "OTHER_VehicleName";
    public static final String OTHER_EXPENSE_COLUMN_AMOUNT = "OTHER_ServiceAmount";

    public static final String INSURANCE_EXPENSE_TABLE = "InsuranceExpense";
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
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_DATE = "InsuranceDate";
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_PURCHASE_DATE = "InsurancePurchaseDate";
    public static final String INSURANCE_EXPENSE_COLUMN_INSURANCE_AMOUNT = "InsuranceAmount";
    /**
     * The stored column name is spelled "InsuranceComapnyName". Changing this string to the
     * correct spelling would make queries miss the existing column on databases that have already
     * been created.
     */
    public static final String INSURANCE_EXPENSE_COLUMN_COMPANY_NAME = "InsuranceComapnyName";

    /**
     * The constant names say CONTACTS, but the table they name is "documents". Raw SQL must use
     * the string values, not names inferred from the constants.
     */
    public static final String CONTACTS_TABLE_NAME = "documents";
    public static final String CONTACTS_COLUMN_POS = "pos";
    public static final String CONTACTS_COLUMN_DOCNAME = "docname";
    public static final String CONTACTS_COLUMN_LOC = "loc";
    public static final String CONTACTS_COLUMN_VEHICLE = "vehicle";
    public static final String CONTACTS_COLUMN_DOCPATH = "docpath";

    public static final String MANUFACTURER_TABLE = "manufacturerTable";
    public static final String MANUFACTURER_COLUMN_ID = "manufacturerId";
    public static final String MANUFACTURER_VEHICLE_TYPE = "manufacturerVehicleType";
    public static final String MANUFACTURER_NAME = "manufacturerName";
    public static final String MANUFACTURER_MODEL_NAME = "manufacturerModelName";
    public static final String MANUFACTURER_FTP = "manufacturerFtp";
    public static final String MANUFACTURER_RTP = "manufacturerRtp";

    public static final String MYVEHICLES_TABLE = "MyVehiclesTable";
    public static final String MYVEHICLES_COLUMN_ID = "Id";
    public static final String MYVEHICLES_COLUMN_VEHICLE_REGISTRATION_NUMBER = "VehicleRegistrationNumber";
    public static final String MYVEHICLES_COLUMN_VEHICLENAME = "VehicleName";
    public static final String MYVEHICLES_COLUMN_VEHICLETYPE = "VehicleType";
    public static final String MYVEHICLES_COLUMN_MANUFACTURER = "Manufacturer";
    public static final String MYVEHICLES_COLUMN_CUSTOMER_CARE = "custmerCare";
    public static final String MYVEHICLES_COLUMN_ADDED_TIME = "VehicleAddedTime";
    public static final String MYVEHICLES_COLUMN_CHASSIS_NUMBER = "ChassisNumber";
    public static final String MYVEHICLES_COLUMN_IS_DELETED = "isDeleted";
    public static final String MYVEHICLES_COLUMN_IS_SAVED = "isSaved";
    public static final String MYVEHICLES_COLUMN_OBJECTID = "ObjectID";
    public static final String MYVEHICLES_COLUMN_PurchaseYear = "YearOfPurchase";
    public static final String MYVEHICLES_COLUMN_USER = "User";
    public static final String MYVEHICLES_COLUMN_RPRESSURE = "RearPressure";
    public static final String MYVEHICLES_COLUMN_FPRESSURE = "FrontPressure";

    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_TABLE = "VehicleExpenseReceiptTable";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_COLUMN_ID = "Id";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_IMAGEPATH = "ImagePath";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_VEHICLE_NAME = "VehicleName";
    public static final String VEHICLE_EXPENSE_RECEIPT_IMAGE_USER = "User";

    public static final String USER_DOCS_TABLE = "UserDocsTable";
    public static final String USER_DOCS_COLUMN_ID = "Id";
    public static final String USER_DOCS_COLUMN_DOC_NAME = "DocName";
    public static final String USER_DOCS_COLUMN_DOC_ADDED_TIME = "DocAddedTime";
    public static final String USER_DOCS_COLUMN_USER = "User";
    public static final String USER_DOCS_COLUMN_IMAGEPATH = "imagePath";

    public static final String USER_VEHICLE_IMAGE_TABLE = "UserVehicleImageTable";
    public static final String USER_VEHICLE_IMAGE_COLUMN_ID = "Id";
    public static final String USER_VEHICLE_IMAGE_IMAGEPATH = "ImagePath";
    public static final String USER_VEHICLE_IMAGE_VEHICLE_NAME = "VehicleName";
    public static final String USER_VEHICLE_IMAGE_USER = "User";

    public static final String REMINDER_TABLE = "ReminderTable";
    public static final String REMINDER_COLUMN_ID = "Id";
    public static final String REMINDER_COLUMN_REMID_SERVER = "remIdServer";
    public static final String REMINDER_COLUMN_REMID = "RemID";
    public static final String REMINDER_COLUMN_REMDESC = "remDesc";
    public static final String REMINDER_COLUMN_VEHICLE = "VehicleName";
    public static final String REMINDER_COLUMN_USER = "User";
    public static final String REMINDER_COLUMN_REMDUEDATE = "RemDueDate";
    public static final String REMINDER_COLUMN_IS_DELETED = "isDeleted";
    public static final String REMINDER_COLUMN_IS_SAVED = "isSaved";
    public static final String REMINDER_COLUMN_VEHICLE_ID = "VehicleId";

    public static final String INSURANCE_COMPANY_TABLE = "insuranceCompanyTable";
    public static final String INSURANCE_COMPANY_NAME = "insuranceCompanyName";
    public static final String INSURANCE_COMPANY_ID = "insuranceCompanyId";

    public static final String HELP_LINE_NUMBER_TABLE = "HelpLineNumberTable";
    public static final String HELP_LINE_NUMBER_HELP_LINE_NUMBER = "HelpLineNumber";
    public static final String HELP_LINE_NUMBER_COLUMN_ID = "Id";
    public static final String HELP_LINE_NUMBER_VEHICLE_TYPE = "VehicleType";
    /**
     * The stored column name is "Manufacturere", with the extra letter. It is a different column
     * name from the "Manufacturer" used by the expense and vehicle tables.
     */
    public static final String HELP_LINE_NUMBER_MANUFACTURER = "Manufacturere";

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
     * The stored table name is "VehcicleDocsTable", and the existing schema is addressed only by
     * that string. Renaming the table requires a migration in onUpgrade together with a raise of
     * DATABASE_VERSION.
     */
    public static final String VEHICLEDOCS_TABLE = "VehcicleDocsTable";
    public static final String VEHICLEDOC_COLUMN_ID = "Id";
    public static final String VEHICLEDOC_DOCID = "DocID";
    public static final String VEHICLEDOC_NAME = "DocName";
    public static final String VEHICLEDOC_MODEL = "Model";
    public static final String VEHICLEDOC_URL_PATH = "DocURLOrPath";
    public static final String VEHICLEDOC_ADDED_TIME_MILLS = "DocumentAddedTime";
    public static final String VEHICLEDOC_USER = "User";
    public static final String VEHICLEDOC_IS_DELETED = "IsDeleted";
    public static final String VEHICLEDOC_IS_SAVED = "IsSaved";
    public static final String VEHICLEDOC_VEHICLE_ID = "VehicleID";
    public static final String VEHICLEDOC_VEHICLE_REG_NUM = "VehicleRegNum";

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
     * The stored column name is "PushNotificationTypr". Like the other misspelt names in this
     * class, it must stay unchanged unless the existing column is also migrated.
     */
    public static final String PUSH_NOTIFICATION_TYPE = "PushNotificationTypr";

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

    public static final String NOTI_REMINDER_TABLE = "notiReminderTable";
    public static final String NOTI_REMINDER_COLUMN_ID = "notiId";
    public static final String NOTI_REMINDER_COLUMN_SERVERID = "notiRemServerId";
    public static final String NOTI_REMINDER_COLUMN_REMID = "notiRemID";
    public static final String NOTI_REMINDER_COLUMN_VEHICLE = "notiVehicleName";
    public static final String NOTI_REMINDER_COLUMN_VEHICLEID = "notiRemVehicleId";
    public static final String NOTI_REMINDER_COLUMN_USER = "notiUser";
    public static final String NOTI_REMINDER_COLUMN_REMDUEDATE = "notiRemDueDate";
    public static final String NOTI_REMINDER_COLUMN_REMDESC = "notiremDesc";
    public static final String NOTI_REMINDER_COLUMN_ADDED_TIME_IN_MILLS = "notiAddedTimeInMills";

    public static final String TRAFFIC_TWEET_TABLE = "TrafficTweetTable";
    /**
     * The stored name spells "Trafic" with one f, while the table name above uses two. Code that
     * builds these names by hand instead of using the constants will not find the column.
     */
    public static final String TRAFFIC_TWEET_ID = "TraficTweetId";
    public static final String TWEET_ID = "TweetId";
    public static final String TWEET_TEXT = "TweetText";
    public static final String TWEET_IMAGE_URL = "TweetImageUrl";
    public static final String TWEET_TIME = "TweetTime";

    /**
     * The name and version are handed to SQLiteOpenHelper here, and the null argument means the
     * default cursor factory is used. The database file is not opened or created in this
     * constructor. The framework only does that on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // A new Constants is built for each DBHelper from the same context. Every helper instance
        // therefore carries its own Constants object.
        constants = new Constants(context);
    }

    /**
     * Returns whatever is in the static dbHelper field, which no line of this class assigns. The
     * getter never creates an instance, so callers get null until code elsewhere stores one there.
     * Being synchronized only serialises reads of the field and does not guard construction.
     */
    public synchronized static DBHelper getInstance() {

        return dbHelper;
    }
}
