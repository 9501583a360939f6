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

/**
 * Queries that read expense records from the local database and filter them by date,
 * by time window, or by month and year, and that total amounts for fuel, insurance
 * and service expenses.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Returns the distinct OTHER_ServiceDate strings whose month and year text equal the given
     * month and year. The comparison is on strings, so "3" does not match a stored "03".
     */
    public ArrayList<String> getOtherExpenseDates(String user, String month, String year, String IsDeleted) {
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
                String monthFromDb = dateParts[1];
                String yearFromDb = dateParts[2];
                Log.d("From DB, getOtherExpenseDates", "monthFromDb is: "+monthFromDb);
                Log.d("From DB, getOtherExpenseDates", "yearFromDb is: "+yearFromDb);
                Log.e("From DB, getOtherExpenseDates", "month.equalsIgnoreCase(format.format(date)) is: "+(month.equalsIgnoreCase(monthFromDb)));
                // The contains check makes the list hold each date string once, at the cost of a
                // linear scan per row.
                if(month.equalsIgnoreCase(monthFromDb) && year.equalsIgnoreCase(yearFromDb) && !otherDateList.contains(dateString))
                    otherDateList.add(dateString);
            }
        }
        Log.d("From DB, getOtherExpenseDates","List size is: "+otherDateList.size());
        return otherDateList;
    }
    /**
     * Lists every non-filtered OTHER_Expense row whose OTHER_time falls within 7 whole days before
     * millies. Both millies and OTHER_time must parse as long milliseconds, or Long.parseLong
     * throws.
     */
    public ArrayList<HashMap<String, String>> getOtherExpenseAddedTime(String user, String millies, String IsDeleted) {
        ArrayList<HashMap<String, String>> fuelDateList = new ArrayList<>();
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
                long fuelDate = Long.parseLong(addedDateString);
                // Rows stamped at or after millies are skipped, so the difference below is never
                // negative.
                if (Long.parseLong(millies) > fuelDate) {
                    Long diffInMilliSeconds = Long.parseLong(millies) - fuelDate;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);
                    Log.e("From getOtherExpenseAddedTime", "1221 getOtherExpenseAddedTime diffInDays is : " + diffInDays);
                    // Inclusive, so with truncation anything up to just under 8 days back is kept.
                    // For example, 7.9 days counts as 7.
                    if (diffInDays <= 7) {
                        // Each entry carries the keys Date, AddedTime and Amount as raw stored
                        // strings. Callers read them by these names.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Date", dateString);
                        hashMap.put("AddedTime", addedDateString);
                        hashMap.put("Amount", cursor.getString(cursor.getColumnIndex("OTHER_ServiceAmount")));
                        fuelDateList.add(hashMap);
                    }
                }
            }
        }
        Log.d("From DB, getOtherExpenseAddedTime", "List size is: " + fuelDateList.size());
        return fuelDateList;
    }
    /**
     * Matches rows by a time window rather than by month. A row counts only if its OTHER_time is
     * earlier than millies, but the day count is measured from the parsed OTHER_ServiceDate. So a
     * record added before millies whose service date lies in the past week qualifies.
     */
    public ArrayList<String> getOtherExpenseDates(String user, String millies, String IsDeleted) {
        ArrayList<String> otherDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "OTHER_User=? AND OTHER_IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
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
                // When parsing fails, date keeps the value parsed for the previous row, because it
                // is declared outside the loop.
                long dt = date.getTime();
                long fuelDate = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > fuelDate)
                {
                    // The difference is taken from the service date at local midnight, not from
                    // OTHER_time, which only gates entry above.
                    Long diffInMilliSeconds = Long.parseLong(millies) - dt ;
                    // 60 * 60 * 24 * 1000 is 86,400,000 ms per day, which still fits in an int.
                    // The long division truncates, so 7 days 23 hours counts as 7.
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);

                    Log.e("From getOtherExpenseDates", "1221 getFuelExpenseDates diffInDays is : " +diffInDays);
                    // The bound is strict here, so a date exactly 7 whole days back is left out.
                    // The AddedTime methods use <= 7 instead.
                    if(diffInDays < 7 && !otherDateList.contains(dateString))
                        otherDateList.add(dateString);
                }

            }
        }
        Log.d("From DB, getOtherExpenseDates","List size is: "+otherDateList.size());
        return otherDateList;
    }
    /**
     * Same window rule as the time-based getOtherExpenseDates, applied to InsuranceExpense.
     * INSURANCE_time gates the row and InsurancePurchaseDate is measured against millies.
     */
    public ArrayList<String> getInsuranceExpenseDates(String user, String millies, String IsDeleted) {
        ArrayList<String> insuranceDateList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user, IsDeleted};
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
                // date is shared across iterations, so a failed parse reuses the prior row's date.
                long dt = date.getTime();
                long fuelDate = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > fuelDate)
                {
                    Long diffInMilliSeconds = Long.parseLong(millies) - dt ;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);

                    Log.e("From getInsuranceExpenseDates", "1221 getFuelExpenseDates diffInDays is : " +diffInDays);
                    // Strict < 7, unlike the <= 7 used by getInsuranceExpenseAddedTime. The
                    // contains check keeps each purchase date once, in first-seen order.
                    if(diffInDays < 7 && !insuranceDateList.contains(dateString))
                        insuranceDateList.add(dateString);
                }
            }
        }
        Log.d("From DB, getInsuranceExpenseDates","List size is: "+insuranceDateList.size());
        return insuranceDateList;
    }
    /**
     * Insurance counterpart of getOtherExpenseAddedTime. The window is measured from
     * INSURANCE_time, not the purchase date.
     */
    public ArrayList<HashMap<String, String>> getInsuranceExpenseAddedTime(String user, String millies, String IsDeleted) {
        ArrayList<HashMap<String, String>> fuelDateList = new ArrayList<>();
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
                long fuelDate = Long.parseLong(addedDateString);
                if (Long.parseLong(millies) > fuelDate) {
                    Long diffInMilliSeconds = Long.parseLong(millies) - fuelDate;
                    Long diffInDays = diffInMilliSeconds / (60 * 60 * 24 * 1000);
                    Log.e("From getInsuranceExpenseAddedTime", "1221 getInsuranceExpenseAddedTime diffInDays is : " + diffInDays);
                    if (diffInDays <= 7) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Date", dateString);
                        hashMap.put("AddedTime", addedDateString);
                        hashMap.put("Amount", cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                        fuelDateList.add(hashMap);
                    }
                }

            }
        }
        Log.d("From DB, getInsuranceExpenseAddedTime", "List size is: " + fuelDateList.size());
        return fuelDateList;
    }
    /**
     * Month and year filter for insurance purchase dates. The values are compared as text in
     * dd-MM-yyyy layout.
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
                // Rows whose date has no '-' are skipped instead of being indexed.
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
     * caller must pass dd-MM-yyyy. Amounts must be whole numbers for Integer.parseInt, and the sum
     * is an int. No matching rows gives 0.
     */
    public int getTotalInsuranceExpense(String user, String dateString, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND InsurancePurchaseDate=? AND IsDeleted=?";
        String[] whereArgs = {user, dateString, IsDeleted};
        Cursor cursor = db.query("InsuranceExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalInsuranceExpense", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                String amountString = cursor.getString(cursor.getColumnIndex("InsuranceAmount"));
                Log.d("From DB, getTotalInsuranceExpense", "amount is: " +cursor.getString(cursor.getColumnIndex("InsuranceAmount")));
                amount += Integer.parseInt(amountString);
            }
        }
        Log.d("From DB, getTotalInsuranceExpense","amount is: "+amount);
        return amount;
    }
    /**
     * Same exact-date sum for FuelExpense. It returns 0 when nothing matches.
     */
    public int getTotalFuelExpense(String user, String dateString, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND FuelDate=? AND IsDeleted=?";
        String[] whereArgs = {user, dateString, IsDeleted};
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalFuelExpense", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                Log.d("From DB, getTotalFuelExpense", "AMOUNT is: " +cursor.getString(cursor.getColumnIndex("FuelAmount")));
                amount += Integer.parseInt(amountString);
            }
        }
        Log.d("From DB, getTotalFuelExpense","amount is: "+amount);
        return amount;
    }
    /**
     * Sums FuelAmount for fuel dates up to 7 whole days before now. A date of today parses to
     * local midnight, which is earlier than now, so it is included. Future dates are excluded by
     * the time > fuelDate check.
     */
    public int getTotalFuelExpenseForWeek(String user, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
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
                long fuelDate = date.getTime();
                if (time > fuelDate)
                {
                    // Measured from local midnight of FuelDate. For example, a date 7 days back at
                    // 15:00 gives about 7.6 days, truncated to 7, and is counted.
                    Long diffInDays = (time - fuelDate) / (60 * 60 * 24 * 1000);
                    Log.e("From getTotalFuelExpenseForWeek", "1221 getTotalFuelExpenseForWeek diffInDays is : " +diffInDays);
                    if (diffInDays <= 7)
                    {
                        String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                        Log.d("From DB, getTotalFuelExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                }
            }

        }
        Log.d("From DB, getTotalFuelExpenseForWeek", "amount is: " + amount);
        return amount;
    }
    /**
     * Sums FuelAmount for fuel dates within [startTime, endTime], with both ends inclusive. The
     * bounds are epoch milliseconds compared against the local-midnight value of each dd-MM-yyyy
     * date, so endTime must be at or after the last day's midnight to include that day.
     */
    public int getTotalFuelExpenseForMonth(String user, String IsDeleted, long startTime, long endTime) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalFuelExpenseForMonth", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                Log.e("From DB, getTotalFuelExpenseForMonth", "cursor count is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("FuelDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                // Any failure on a row, whether a bad date or a non-integer amount, is caught
                // here. Only that row is skipped and the total so far is kept.
                try {
                    long fuelDate = sdf.parse(someDate).getTime();

                    Log.e("From DB, getTotalFuelExpenseForMonth", "fuelDate is: " + fuelDate);
                    Log.e("From DB, getTotalFuelExpenseForMonth", "startTime is: " + startTime);
                    Log.e("From DB, getTotalFuelExpenseForMonth", "endTime is: " + endTime);

                    if (fuelDate >= startTime && fuelDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                        Log.d("From DB, getTotalFuelExpenseForMonth", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Log.d("From DB, getTotalFuelExpenseForMonth", "amount is: " + amount);
        return amount;
    }
    /**
     * Same inclusive range sum as getTotalFuelExpenseForMonth. It differs only in the log tags,
     * and the caller supplies year bounds.
     */
    public int getTotalFuelExpenseForYear(String user, String IsDeleted, long startTime, long endTime )
    {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("FuelExpense", null, whereClause, whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Log.e("From DB, getTotalFuelExpenseForYear", "cursor count is: " + cursor.getCount());
            while (cursor.moveToNext()){
                Log.e("From DB, getTotalFuelExpenseForYear", "cursor count is: " + cursor.getString(cursor.getColumnIndex("FuelDate")));
                String someDate = cursor.getString(cursor.getColumnIndex("FuelDate"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                try {
                    long fuelDate = sdf.parse(someDate).getTime();

                    Log.e("From DB, getTotalFuelExpenseForYear", "fuelDate is: " + fuelDate);
                    Log.e("From DB, getTotalFuelExpenseForYear", "startTime is: " + startTime);
                    Log.e("From DB, getTotalFuelExpenseForYear", "endTime is: " + endTime);

                    if (fuelDate >= startTime && fuelDate <= endTime) {
                        String amountString = cursor.getString(cursor.getColumnIndex("FuelAmount"));
                        Log.d("From DB, getTotalFuelExpenseForYear", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("FuelAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Log.d("From DB, getTotalFuelExpenseForYear", "amount is: " + amount);
        return amount;
    }
    /**
     * Service counterpart of getTotalFuelExpenseForWeek. It counts ServiceAmount for ServiceDate
     * values from today back 7 whole days.
     */
    public int getTotalServiceExpenseForWeek(String user, String IsDeleted) {
        int amount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String whereClause = "User=? AND IsDeleted=?";
        String[] whereArgs = {user,  IsDeleted};
        long time= System.currentTimeMillis();
        Cursor cursor = db.query("ServiceExpense", null, whereClause, whereArgs, null, null, null);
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
                long serviceDate = date.getTime();
                if (time > serviceDate)
                {
                    // Truncating division, so anything under 8 days back passes the <= 7 check
                    // below.
                    Long diffInDays = (time - serviceDate) / (60 * 60 * 24 * 1000);
                    Log.e("From getTotalServiceExpenseForWeek", "1221 getTotalServiceExpenseForWeek diffInDays is : " +diffInDays);
                    if (diffInDays <= 7)
                    {
                        String amountString = cursor.getString(cursor.getColumnIndex("ServiceAmount"));
                        Log.d("From DB, getTotalServiceExpenseForWeek", "AMOUNT is: " + cursor.getString(cursor.getColumnIndex("ServiceAmount")));
                        amount += Integer.parseInt(amountString);
                    }
                }
            }

        }
        Log.d("From DB, getTotalServiceExpenseForWeek", "amount is: " + amount);
        return amount;
    }

}
