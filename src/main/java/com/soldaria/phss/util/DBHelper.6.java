package com.soldaria.phss.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Sums ServiceAmount for one user's ServiceExpense rows whose ServiceDate falls in [startTime,
     * endTime], both in epoch milliseconds. Date filtering happens in Java after loading every row
     * for the user, because the dates are stored as dd-MM-yyyy text that cannot be compared as
     * strings. Rows that fail to parse add nothing, and with no matching rows the result is 0.
     */
    public int getTotalServiceExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
        // A null column list loads every column of each matching row, even though only the date
        // and amount are read.
        Cursor cursor = db.query("ServiceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalServiceExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                Log.e("From DB, getTotalServiceExpenseForMonth", "cursor.getString(cursor.getColumnIndex(SERVICE_EXPENSE_COLUMN_SERVICE_DATE)) is: " + cursor.getString(cursor.getColumnIndex("ServiceDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("ServiceDate"));
                // The pattern is strict day-month-year with dashes; a stored date such as
                // "05-03-2024" becomes 5 March. Lenient parsing means an out-of-range day such as
                // "32-01-2024" rolls over into February instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    // A null or unparseable ServiceDate, or a non-numeric ServiceAmount, lands in
                    // the catch below, so that row is skipped and the loop goes on with the rest.
                    long serviceDate = sdf.parse(someDate).getTime();
                    Log.e("From DB, getTotalServiceExpenseForMonth", "fuelDate is: " + serviceDate);
                    Log.e("From DB, getTotalServiceExpenseForMonth", "startTime is: " + startTime);

                    Log.e("From DB, getTotalServiceExpenseForMonth", "endTime is: " + endTime);
                    // Both bounds are inclusive, and serviceDate is midnight local time of the
                    // stored day, so endTime must be at or after that midnight for the last day to
                    // count.
                    if (serviceDate >= startTime && serviceDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                        Log.d("From DB, getTotalServiceExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalServiceExpenseForMonth", "amount is: " + amount);
        return amount;
    }


    /**
     * Same as the monthly total; the span is decided only by startTime and endTime, so a caller
     * passes the bounds of the year.
     */
    public int getTotalServiceExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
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
                    if (serviceDate >= startTime && serviceDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                        Log.d("From DB, getTotalServiceExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalServiceExpenseForYear", "amount is: " + amount);
        return amount;
    }


    /**
     * Matches ServiceDate by exact string equality with the month argument, so it only finds rows
     * whose stored text equals that value exactly; no date parsing happens. A non-numeric amount
     * throws, because nothing here catches it.
     */
    public int getTotalServiceExpense(String user, String month, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND ServiceDate=? AND IsDeleted=?";
        String[] whereArgs = {user, month, isDeleted};
        Cursor cursor = db.query("ServiceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalServiceExpense", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                Log.d("From DB, getTotalServiceExpense", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                // The running total is an int, so a sum past Integer.MAX_VALUE wraps around to a
                // negative value.
                amount += Integer.parseInt(amountString);
            }
        }
        Log.d("From DB, getTotalServiceExpense", "amount is: " + amount);
        return amount;
    }


    // get total insurance expense method
    public int getTotalInsuranceExpenseForWeek(String user, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
        Cursor cursor = db.query("InsuranceExpense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalInsuranceExpenseForWeek", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                String someDate = cursor.getString(cursor.getColumnIndex("InsurancePurchaseDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    // Only ParseException is caught here, so a null date, a missing
                    // InsuranceAmount or a non-numeric amount throws out of the method instead of
                    // skipping the row.
                    long serviceDate = sdf.parse(someDate).getTime();

                    // only past purchases within the last seven days are counted
                    if (time > serviceDate) {
                        // Whole days are computed with integer division, so an expense 7 days and
                        // 23 hours old gives diffInDays 7 and is still counted, while one 8 days
                        // old is not.
                        Long diffInDays = ((time - serviceDate) / (1000 * 60 * 60 * 24));
                        Log.e("From getTotalInsuranceExpenseForWeek", "1221 getTotalInsuranceExpenseForWeek diffInDays is : " + diffInDays);
                        if (diffInDays <= 7) {
                            String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                            Log.d("From DB, getTotalInsuranceExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                            amount += Integer.parseInt(amountString);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }
        Log.d("From DB, getTotalInsuranceExpenseForWeek", "amount is: " + amount);
        return amount;
    }


    /**
     * Sums InsuranceAmount for rows whose InsurancePurchaseDate falls in the inclusive range
     * [startTime, endTime]; any failure in a row skips only that row.
     */
    public int getTotalInsuranceExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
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
                    if (insuracneDate >= startTime && insuracneDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                        Log.d("From DB, getTotalInsuranceExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        amount += Integer.parseInt(amountString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalInsuranceExpenseForMonth", "amount is: " + amount);
        return amount;
    }


    /**
     * Same as the monthly insurance total; the caller's bounds set the year.
     */
    public int getTotalInsuranceExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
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
                    if (insuracneDate >= startTime && insuracneDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                        Log.d("From DB, getTotalInsuranceExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        amount += Integer.parseInt(amountString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalInsuranceExpenseForYear", "amount is: " + amount);
        return amount;
    }

    /**
     * Works like the insurance weekly total but on OTHER_Expense, whose columns carry the OTHER_
     * prefix.
     */
    public int getTotalOthersExpenseForWeek(String user, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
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
                // An unparseable date leaves date null, so the row is skipped; a null
                // OTHER_ServiceDate or a non-numeric amount still throws out of the method.
                if (date == null) {
                    continue;
                }
                long serviceDate = date.getTime();

                // only past expenses within the last seven days are counted
                if (time > serviceDate) {
                    // For example, 3.5 days ago gives (302,400,000 / 86,400,000) = 3 after
                    // truncation, which is within the seven-day window.
                    Long diffInDays = ((time - serviceDate) / (1000 * 60 * 60 * 24));
                    Log.e("From getTotalOthersExpenseForWeek", "1221 getTotalOthersExpenseForWeek diffInDays is : " + diffInDays);
                    if (diffInDays <= 7) {
                        String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                        Log.d("From DB, getTotalOthersExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                }

            }
        }
        Log.d("From DB, getTotalOthersExpenseForWeek", "amount is: " + amount);
        return amount;
    }


    /**
     * Sums OTHER_ServiceAmount over the inclusive range [startTime, endTime], parsing
     * OTHER_ServiceDate as dd-MM-yyyy.
     */
    public int getTotalOthersExpenseForMonth(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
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
                    if (othersDate >= startTime && othersDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                        Log.d("From DB, getTotalOthersExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalOthersExpenseForMonth", "amount is: " + amount);
        return amount;
    }


    /**
     * Same as the monthly others total, with the caller's yearly bounds.
     */
    public int getTotalOthersExpenseForYear(String user, String isDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, isDeleted};
        long time = System.currentTimeMillis();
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
                    if (othersDate >= startTime && othersDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                        Log.d("From DB, getTotalOthersExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("From DB, getTotalOthersExpenseForYear", "amount is: " + amount);
        return amount;
    }

    /**
     * Matches OTHER_ServiceDate by exact text against month; a non-numeric amount throws out of
     * the method.
     */
    public int getTotalOtherExpense(String user, String month, String isDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "OTHER_User=? AND OTHER_ServiceDate=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, month, isDeleted};
        Cursor cursor = db.query("OTHER_Expense", null, where, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalOtherExpense", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                String amountString = cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount"));
                Log.d("From DB, getTotalOtherExpense", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                amount += Integer.parseInt(amountString);
            }
        }
        Log.d("From DB, getTotalOtherExpense", "amount is: " + amount);
        return amount;
    }


    /**
     * Returns every FuelExpense row for the user whose IsSaved equals the given value, each column
     * read as a string, in the order the query returns them. Returns an empty list when nothing
     * matches.
     */
    public ArrayList<FuelExpense> getFuelExpenseForSyncing(String user, String isSaved) {

        ArrayList<FuelExpense> fuelExpenseList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("From getFuelExpenseForSyncing", "user: " + user);
        String where = "User=? AND IsSaved=?";
        String[] whereArgs = {user, isSaved};
        Cursor cursor = db.query("FuelExpense", null, where, whereArgs, null, null, null);
        if (cursor != null) {
            Log.e("From DB, getFuelExpenseForSyncing", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor arguments are positional, so this column order has to match the
                // FuelExpense constructor's parameter order; a column missing from the table makes
                // getColumnIndex return -1 and the read fails.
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
        return fuelExpenseList;
    }

}
