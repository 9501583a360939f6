/*
 * Shows the vehicle expenses of the user whose email Constants holds, as a list grouped by date
 * with a header of per-category totals for a month, and lets the user pick another month, add an
 * expense or open the graph screen. onCreate inflates the header first and then calls getData for
 * the current month. getData merges the fuel, service, insurance and other expense dates from
 * DBHelper, lays out each date followed by its expenses, newest first, in objList, and hands that
 * list to NewExpenseAdapter. setDataForMonth attaches the header and fills its totals, and the
 * isMonthChanged flag lets the month dialog fill it with the picked month before getData runs.
 * After an expense is added, onActivityResult removes the header and reloads either the current
 * month or, for a notification launch, a week of expenses through getWeeklyData; each non-empty
 * load also marks unseen notifications as seen.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldaria.phss.adapter.NewExpenseAdapter;
import com.soldaria.phss.graph.ExpenseGraphActivity;
import com.soldaria.phss.util.AllExpense;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.ForNotificationDetails;
import com.soldaria.phss.util.FuelExpense;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.phss.util.InsuranceExpense;
import com.soldaria.phss.util.MonthYearPicker;
import com.soldaria.phss.util.OtherExpense;
import com.soldaria.phss.util.ServiceExpense;
import com.soldaria.puncture.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class NewExpenseTable extends Activity {
    public static final String TAG = "FROM NewExpenseTable";
    NewExpenseAdapter newExpenseAdapter;
    /**
     * Distinct expense date texts for the period on screen. Each load reassigns it from the fuel
     * query and then merges the other three types into it.
     */
    ArrayList<String> dateList;
    /**
     * Rows for NewExpenseAdapter: a date String, then the AllExpense items of that date in fuel,
     * service, insurance, other order. It is cleared at the start of each load and handed to a new
     * adapter, so rows from an earlier month never remain.
     */
    ArrayList<Object> objList = new ArrayList<>();
    ArrayList<AllExpense> fuelExpenseArrayList;
    ArrayList<AllExpense> serviceExpenseArrayList;
    ArrayList<AllExpense> insuranceExpenseArrayList;
    ArrayList<AllExpense> otherExpenseArrayList;
    ListView expenseList;
    public MonthYearPicker monthYearPicker;
    ImageView fab, graphIV, dateIV;
    DBHelper dbHelper;
    Constants constants;
    TextView titleTV;
    TextView monthTV;
    TextView emptyExpenseTV;
    String currentYear = "";
    String month = "";
    String selectedMonth = "";
    String year1 = "";
    String currentMonth = null;
    TextView totalAmountTV, fuelAmountTV, serviceAmountTV, insuranceAmountTV, otherAmountTV;
    LinearLayout summaryLayout;
    GetDatesInMills getDatesInMills;
    /**
     * Summary header, inflated once in onCreate. setDataForMonth attaches it to the list, and each
     * reload path removes it before that call so it is attached again rather than added a second
     * time.
     */
    ViewGroup header;
    View separatorView;
    Intent intent;
    /**
     * Becomes "notification" when the launch intent's from extra says so; onBackPressed then opens
     * the dashboard instead of returning a result.
     */
    String from = "";
    int currentWeekOfMonth = 0;
    int currentDayOfMonth = 0;
    /**
     * Set true by the month dialog after it has already filled the header with the picked month.
     * getData then skips filling the header with the current month and resets the flag, but only
     * when the month has expenses.
     */
    boolean isMonthChanged = false;
    /**
     * Captured once when the activity object is created. getDataFromDBForSummary takes its year
     * and month, and the date dialog starts at its date, so neither follows a month picked in the
     * dialog.
     */
    Calendar newCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener callBack;
    Date date = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_expense_table);

        graphIV = (ImageView) findViewById(R.id.graphIV);
        dateIV = (ImageView) findViewById(R.id.dateIV);

        constants = new Constants(this);
        titleTV = (TextView) findViewById(R.id.titleTV);
        monthTV = (TextView) findViewById(R.id.monthTV);
        emptyExpenseTV = (TextView) findViewById(R.id.emptyExpenseTV);

        titleTV.setText("Vehicle Expense");
        titleTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        monthTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        emptyExpenseTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        emptyExpenseTV.setVisibility(View.GONE);

        expenseList = (ListView) findViewById(R.id.expenseList);
        getDatesInMills = new GetDatesInMills();

        fuelExpenseArrayList = new ArrayList<>();
        serviceExpenseArrayList = new ArrayList<>();
        insuranceExpenseArrayList = new ArrayList<>();
        otherExpenseArrayList = new ArrayList<>();
        dateList = new ArrayList<>();
        // The summary lists are created here because getDataFromDBForSummary only appends to them
        // and never creates them.
        serviceMonthList = new ArrayList<>();
        serviceAmountList = new ArrayList<>();
        insuranceMonthList = new ArrayList<>();
        insuranceAmountList = new ArrayList<>();
        fuelMonthList = new ArrayList<>();
        fuelAmountList = new ArrayList<>();
        otherMonthList = new ArrayList<>();
        otherAmountList = new ArrayList<>();
        fuelDateList = new ArrayList<>();
        insuranceDateList = new ArrayList<>();
        serviceDateList = new ArrayList<>();
        otherDateList = new ArrayList<>();
        // The header is inflated against expenseList, so the list has to be found first. This call
        // also assigns separatorView, summaryLayout and the amount views that getData and
        // setDataForMonth use, which is why it comes before the first getData.
        header = getHeaderLayoutForListView();


        dbHelper = new DBHelper(this);

        // MM yields two digits, for example "03", the form getData passes to DBHelper and later
        // parses for the title; yyyy yields the four-digit year.
        DateFormat monthFormat = new SimpleDateFormat("MM");
        DateFormat yearFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();

        Log.d(TAG, "Month is : " + monthFormat.format(date));
        Log.d(TAG, "year is : " + yearFormat.format(date));
        intent = getIntent();
        // Both branches load the current month in the same way, and only the from flag differs. A
        // notification launch therefore still opens on the month view here; the weekly view is
        // used only after an expense is added.
        if (intent != null) {
            if ("notification".equalsIgnoreCase(intent.getStringExtra("from"))) {
                from = "notification";

            }
            getData(monthFormat.format(date), yearFormat.format(date), "Direct");
        } else {
            getData(monthFormat.format(date), yearFormat.format(date), "Direct");
        }


        fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NewExpenseTable.this, AddVehicleExpense.class);
                // Request code 7 pairs with the check in onActivityResult, which also needs result
                // code 7 and a true updateData extra before it reloads.
                startActivityForResult(intent, 7);
            }
        });


        monthYearPicker = new MonthYearPicker(this);
        monthYearPicker.build(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.e(TAG, "Month is : " + (monthYearPicker.getSelectedMonth() + 1) + ",,,,, year is : " + monthYearPicker.getSelectedYear());

                expenseList.invalidateViews();
                expenseList.removeHeaderView(header);
                isMonthChanged = true;

                // getSelectedMonth is zero-based. Adding 1 and padding below 10 gives the
                // two-digit text getData needs: index 2 becomes "03", and index 10 becomes "11".
                if (monthYearPicker.getSelectedMonth() + 1 < 10) {
                    selectedMonth = "0" + (monthYearPicker.getSelectedMonth() + 1);
                } else {
                    selectedMonth = "" + (monthYearPicker.getSelectedMonth() + 1);
                }
                Log.d("From month and year dialog", "value of selectedMonth is :" + selectedMonth);

                // setDataForMonth takes the zero-based month, unlike selectedMonth. It runs before
                // getData, with isMonthChanged already true, so getData does not overwrite the
                // header with the current month.
                setDataForMonth(monthYearPicker.getSelectedMonth(), monthYearPicker.getSelectedYear());
                // Any tag other than "Direct" makes getData title the screen with the month's name
                // from getMonth, here getMonth(3) for "03".
                getData(selectedMonth, "" + monthYearPicker.getSelectedYear(), "dialog");


            }
        }, null);

        dateIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's button listener, built above, performs the reload; this only opens
                // the dialog.
                monthYearPicker.show();
            }
        });


        graphIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewExpenseTable.this, ExpenseGraphActivity.class);
                // The from extra tells the graph screen which screen opened it.
                intent.putExtra("from", "newExpenseTable");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a DatePickerDialog starting at newCalendar's year, month and day, with callBack as
     * its listener. It then hides the picker's day field by looking up the platform's "day" view
     * id, so only the month and year can be chosen.
     */
    private DatePickerDialog createDialogWithoutDateField() {
        DatePickerDialog dpd = new DatePickerDialog(this, callBack, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE );
        return dpd;
    }

    /**
     * Expects a one-based month. getMonth(3) reads index 2 of the locale's month names, which is
     * March in English. 13 gives the array's empty last entry, and 0 or a value above 13 is out
     * of range for it.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    /**
     * Loads one month's expenses. month must be the two-digit text and year the four-digit text
     * that DBHelper's date queries take. from decides the title: "Direct" in any case shows This
     * Month, and anything else shows getMonth of the parsed month, so month must then parse to a
     * value getMonth accepts.
     */
    public void getData(String month, String year, String from) {
        objList.clear();

        if (from.equalsIgnoreCase("Direct")) {
            monthTV.setText("This Month");
        } else {
            monthTV.setText(getMonth(Integer.parseInt(month)));
        }

        // Fuel dates seed the list, and the three loops below add only dates not already present,
        // so a day with both a fuel and a service expense appears once. contains scans the list,
        // so the merge takes time proportional to the product of the list sizes.
        dateList = dbHelper.getFuelExpenseDates(constants.getUserEmail(), month, year, "no");
        Log.d(TAG, "before murging dateList size is : " + dateList.size());

        ArrayList<String> serviceDateList = dbHelper.getServiceExpenseDates(constants.getUserEmail(), month, year, "no");
        Log.d(TAG, "serviceDateList size is : " + serviceDateList.size());
        if (serviceDateList.size() > 0) {
            for (int i = 0; i < serviceDateList.size(); i++) {
                Log.d(TAG, "serviceDateList item is : " + serviceDateList.get(i));
                Log.e(TAG, "serviceDateList dateList.contains(serviceDateList.get(i)) : " + dateList.contains(serviceDateList.get(i)));
                if (!dateList.contains(serviceDateList.get(i)))
                    dateList.add(serviceDateList.get(i));
            }
        }

        ArrayList<String> insuranceDateList = dbHelper.getInsuranceExpenseDates(constants.getUserEmail(), month, year, "no");
        Log.d(TAG, "insuranceDateList size is : " + insuranceDateList.size());
        if (insuranceDateList.size() > 0) {
            for (int i = 0; i < insuranceDateList.size(); i++) {
                Log.d(TAG, "insuranceDateList item is : " + insuranceDateList.get(i));
                Log.e(TAG, "insuranceDateList dateList.contains(insuranceDateList.get(i)) : " + dateList.contains(insuranceDateList.get(i)));
                if (!dateList.contains(insuranceDateList.get(i)))
                    dateList.add(insuranceDateList.get(i));
            }
        }

        ArrayList<String> otherDateList = dbHelper.getOtherExpenseDates(constants.getUserEmail(), month, year, "no");
        Log.d(TAG, "otherDateList size is : " + otherDateList.size());
        if (otherDateList.size() > 0) {
            for (int i = 0; i < otherDateList.size(); i++) {
                Log.d(TAG, "otherDateList item is : " + otherDateList.get(i));
                Log.e(TAG, "otherDateList dateList.contains(otherDateList.get(i)) : " + dateList.contains(otherDateList.get(i)));
                if (!dateList.contains(otherDateList.get(i)))
                    dateList.add(otherDateList.get(i));
            }

        }

        Log.e(TAG, "after murging dateList size is : " + dateList.size());

        // Uses natural String order. Every date here shares one month and year, so the leading day
        // part decides the order, and the reverse loop below relies on that.
        Collections.sort(dateList);

        for (int i = 0; i < dateList.size(); i++) {
            Log.e(TAG, " dateList  is : " + dateList.get(i));
        }

        // newest date first, each date followed by its expenses
        for (int i = dateList.size() - 1; i >= 0; i--) {
            objList.add(dateList.get(i));
            // Each date's four lists are fetched again, one query per type per date, so a month
            // with 20 dates runs 80 queries in this loop.
            fuelExpenseArrayList = dbHelper.getFuelExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            serviceExpenseArrayList = dbHelper.getServiceExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            insuranceExpenseArrayList = dbHelper.getInsuranceExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            otherExpenseArrayList = dbHelper.getOtherExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");

            Log.e(TAG, " fuelExpenseArrayList size is : " + fuelExpenseArrayList.size());
            Log.e(TAG, " serviceExpenseArrayList size is : " + serviceExpenseArrayList.size());
            Log.e(TAG, " insuranceExpenseArrayList size is : " + insuranceExpenseArrayList.size());
            Log.e(TAG, " otherExpenseArrayList size is : " + otherExpenseArrayList.size());


            if (fuelExpenseArrayList.size() > 0) {
                for (int j = 0; j < fuelExpenseArrayList.size(); j++) {
                    objList.add(fuelExpenseArrayList.get(j));
                }
            }
            if (serviceExpenseArrayList.size() > 0) {
                for (int j = 0; j < serviceExpenseArrayList.size(); j++) {
                    objList.add(serviceExpenseArrayList.get(j));
                }
            }
            if (insuranceExpenseArrayList.size() > 0) {
                for (int j = 0; j < insuranceExpenseArrayList.size(); j++) {
                    objList.add(insuranceExpenseArrayList.get(j));
                }
            }

            if (otherExpenseArrayList.size() > 0) {
                for (int j = 0; j < otherExpenseArrayList.size(); j++) {
                    objList.add(otherExpenseArrayList.get(j));
                }
            }
        }
        Log.e(TAG, " objList size is : " + objList.size());

        // separatorView and summaryLayout live inside the header, so their visibility only shows
        // once setDataForMonth has attached it.
        if (objList.size() > 0) {
            emptyExpenseTV.setVisibility(View.GONE);
            getDataFromDBForSummary();

            // On the direct path the header is attached and filled with the current month here.
            // After the dialog it already holds the picked month, so only the flag is reset.
            if (!isMonthChanged) {
                // Calendar.MONTH is zero-based, which is the convention setDataForMonth expects.
                setDataForMonth(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR));

            } else {
                isMonthChanged = false;
            }
            separatorView.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.VISIBLE);
            expenseList.setVisibility(View.VISIBLE);
            makeSeen();
            // A new adapter is built on each load instead of notifying the old one. The header is
            // attached before setAdapter on both the direct and dialog paths.
            newExpenseAdapter = new NewExpenseAdapter(NewExpenseTable.this, objList);
            expenseList.setAdapter(newExpenseAdapter);
        } else {
            // With no dates, the message is shown and the list and header summary are hidden.
            // makeSeen is not called and the adapter is not replaced.
            emptyExpenseTV.setText("No Expense For Selected Month");
            emptyExpenseTV.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.GONE);
            expenseList.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same merge and layout as getData, but each date query takes the millies text
     * instead of a month and year, and DBHelper decides which days that covers. It never calls
     * setDataForMonth, so this path does not attach or refill the header, and the caller sets the
     * title.
     */
    public void getWeeklyData(String millies) {
        objList.clear();

        dateList = dbHelper.getFuelExpenseDates(constants.getUserEmail(), millies, "no");
        Log.d(TAG, "before murging dateList size is : " + dateList.size());

        ArrayList<String> serviceDateList = dbHelper.getServiceExpenseDates(constants.getUserEmail(), millies, "no");
        Log.d(TAG, "serviceDateList size is : " + serviceDateList.size());
        if (serviceDateList.size() > 0) {
            for (int i = 0; i < serviceDateList.size(); i++) {
                Log.d(TAG, "serviceDateList item is : " + serviceDateList.get(i));
                Log.e(TAG, "serviceDateList dateList.contains(serviceDateList.get(i)) : " + dateList.contains(serviceDateList.get(i)));
                if (!dateList.contains(serviceDateList.get(i)))
                    dateList.add(serviceDateList.get(i));
            }
        }

        ArrayList<String> insuranceDateList = dbHelper.getInsuranceExpenseDates(constants.getUserEmail(), millies, "no");
        Log.d(TAG, "insuranceDateList size is : " + insuranceDateList.size());
        if (insuranceDateList.size() > 0) {
            for (int i = 0; i < insuranceDateList.size(); i++) {
                Log.d(TAG, "insuranceDateList item is : " + insuranceDateList.get(i));
                Log.e(TAG, "insuranceDateList dateList.contains(insuranceDateList.get(i)) : " + dateList.contains(insuranceDateList.get(i)));
                if (!dateList.contains(insuranceDateList.get(i)))
                    dateList.add(insuranceDateList.get(i));
            }
        }

        ArrayList<String> otherDateList = dbHelper.getOtherExpenseDates(constants.getUserEmail(), millies, "no");
        Log.d(TAG, "otherDateList size is : " + otherDateList.size());
        if (otherDateList.size() > 0) {
            for (int i = 0; i < otherDateList.size(); i++) {
                Log.d(TAG, "otherDateList item is : " + otherDateList.get(i));
                Log.e(TAG, "otherDateList dateList.contains(otherDateList.get(i)) : " + dateList.contains(otherDateList.get(i)));
                if (!dateList.contains(otherDateList.get(i)))
                    dateList.add(otherDateList.get(i));
            }

        }

        Log.e(TAG, "after murging dateList size is : " + dateList.size());

        // The seven days may span two months, so dd-MM-yyyy texts are ordered by their date.
        Collections.sort(dateList, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Each text needs at least two dashes. A text with fewer makes x[2] or y[2] throw
                // ArrayIndexOutOfBoundsException.
                String[] x = a.split("-"), y = b.split("-");
                return (x[2] + x[1] + x[0]).compareTo(y[2] + y[1] + y[0]);
            }
        });

        for (int i = 0; i < dateList.size(); i++) {
            Log.e(TAG, " dateList  is : " + dateList.get(i));
        }

        // As in getData, the newest date comes first, and each date is followed by its fuel,
        // service, insurance and other expenses.
        for (int i = dateList.size() - 1; i >= 0; i--) {
            objList.add(dateList.get(i));
            fuelExpenseArrayList = dbHelper.getFuelExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            serviceExpenseArrayList = dbHelper.getServiceExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            insuranceExpenseArrayList = dbHelper.getInsuranceExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");
            otherExpenseArrayList = dbHelper.getOtherExpenseForDate(constants.getUserEmail(), dateList.get(i), "no");

            Log.e(TAG, " fuelExpenseArrayList size is : " + fuelExpenseArrayList.size());
            Log.e(TAG, " serviceExpenseArrayList size is : " + serviceExpenseArrayList.size());
            Log.e(TAG, " insuranceExpenseArrayList size is : " + insuranceExpenseArrayList.size());
            Log.e(TAG, " otherExpenseArrayList size is : " + otherExpenseArrayList.size());


            if (fuelExpenseArrayList.size() > 0) {
                for (int j = 0; j < fuelExpenseArrayList.size(); j++) {
                    objList.add(fuelExpenseArrayList.get(j));
                }
            }
            if (serviceExpenseArrayList.size() > 0) {
                for (int j = 0; j < serviceExpenseArrayList.size(); j++) {
                    objList.add(serviceExpenseArrayList.get(j));
                }
            }
            if (insuranceExpenseArrayList.size() > 0) {
                for (int j = 0; j < insuranceExpenseArrayList.size(); j++) {
                    objList.add(insuranceExpenseArrayList.get(j));
                }
            }

            if (otherExpenseArrayList.size() > 0) {
                for (int j = 0; j < otherExpenseArrayList.size(); j++) {
                    objList.add(otherExpenseArrayList.get(j));
                }
            }
        }
        Log.e(TAG, " objList size is : " + objList.size());

        if (objList.size() > 0) {
            emptyExpenseTV.setVisibility(View.GONE);
            // The expense summary is gathered here as well, but the header's month totals are not
            // refreshed on this path.
            getDataFromDBForSummary();

            separatorView.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.VISIBLE);
            expenseList.setVisibility(View.VISIBLE);
            makeSeen();
            newExpenseAdapter = new NewExpenseAdapter(NewExpenseTable.this, objList);
            expenseList.setAdapter(newExpenseAdapter);
        } else {
            // The weekly empty text also invites the user to add an expense, unlike the monthly
            // message.
            emptyExpenseTV.setText("No expense for this week \n click add button to add expense");
            emptyExpenseTV.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.GONE);
            expenseList.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the whole year's expenses of each type, taking the year from newCalendar rather than
     * from the month on screen. For each expense it appends the month, amount and date to that
     * type's parallel lists, so index i in fuelMonthList, fuelAmountList and fuelDateList
     * describes the same expense.
     */
    private void getDataFromDBForSummary() {
        currentYear = String.valueOf(newCalendar.get(Calendar.YEAR));
        month = String.valueOf(newCalendar.get(Calendar.MONTH));
        currentWeekOfMonth = newCalendar.get(Calendar.WEEK_OF_MONTH);
        // currentDayOfMonth receives DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
        currentDayOfMonth = newCalendar.get(Calendar.DAY_OF_WEEK);

        // month holds the zero-based month, so adding 1 gives 1 to 12 without padding, for example
        // "3" rather than "03".
        currentMonth = String.valueOf(Integer.parseInt(month) + 1);
        Log.d(TAG, "year is : " + currentYear);


        fuelExpenseList = dbHelper.getFuelExpenseForGraph(constants.getUserEmail(), currentYear, "no");
        Log.d("TAG", "getItem fuelExpenseList.size() :" + fuelExpenseList.size());
        for (int i = 0; i < fuelExpenseList.size(); i++) {

            fuelExpense = fuelExpenseList.get(i);
            fuelDate = fuelExpense.getFuelDate();
            fuelAmount = fuelExpense.getFuelAmount();
            Log.d("TAG", "fuelDate  is : " + fuelDate);
            // currentYear must already be set, as it is above, because the conversion compares
            // each date's year with it.
            String fuelDateMonth = convertDateObejctToMonths(fuelDate);
            Log.d("TAG", "getItem fuelDateMonth " + fuelDateMonth);
            Log.d("TAG", "getItem fuelAmount " + fuelAmount);

            fuelMonthList.add(fuelDateMonth);
            fuelAmountList.add(fuelAmount);
            fuelDateList.add(fuelDate);


        }

        serviceExpenseList = dbHelper.getServiceExpenseForGraph(constants.getUserEmail(), currentYear, "no");
        Log.d("TAG", "getItem serviceExpenseList.size() :" + serviceExpenseList.size());

        for (int i = 0; i < serviceExpenseList.size(); i++) {

            serviceExpense = serviceExpenseList.get(i);
            serviceDate = serviceExpense.getServiceDate();
            serviceAmount = serviceExpense.getServiceAmount();


            String serviceDateMonth = convertDateObejctToMonths(serviceDate);
            Log.d("TAG", "getItem serviceDateMonth " + serviceDateMonth);

            Log.d("TAG", "getItem serviceAmount " + serviceAmount);
            serviceMonthList.add(serviceDateMonth);
            serviceAmountList.add(serviceAmount);
            serviceDateList.add(serviceDate);
        }

        insuranceExpenseList = dbHelper.getInsuranceExpenseForGraph(constants.getUserEmail(), currentYear, "no");
        Log.d("TAG", "getItem insuranceExpenseList.size() :" + insuranceExpenseList.size());
        for (int i = 0; i < insuranceExpenseList.size(); i++) {

            insuranceExpense = insuranceExpenseList.get(i);
            insuranceDate = insuranceExpense.getInsurancePurchaseDate();
            insuranceAmount = insuranceExpense.getInsuranceAmount();

            String insuranceDateMonth = convertDateObejctToMonths(insuranceDate);
            Log.d("TAG", "getItem insuranceDateMonth " + insuranceDateMonth);
            Log.d("TAG", "getItem insuranceAmount " + insuranceAmount);
            insuranceMonthList.add(insuranceDateMonth);
            insuranceAmountList.add(insuranceAmount);
            insuranceDateList.add(insuranceDate);
        }

        otherExpenseList = dbHelper.getOtherExpenseForGraph(constants.getUserEmail(), currentYear, "no");
        Log.d("TAG", "getItem otherExpenseList.size() :" + otherExpenseList.size());
        for (int i = 0; i < otherExpenseList.size(); i++) {

            otherExpense = otherExpenseList.get(i);
            // OtherExpense exposes its date and amount through getServiceDate and
            // getServiceAmount.
            otherDate = otherExpense.getServiceDate();
            otherAmount = otherExpense.getServiceAmount();


            String otherDateMonth = convertDateObejctToMonths(otherDate);

            Log.d("TAG", "getItem otherDate " + otherDate);

            Log.d("TAG", "getItem otherAmount " + otherAmount);
            otherMonthList.add(otherDateMonth);
            otherAmountList.add(otherAmount);
            otherDateList.add(otherDate);

        }
    }


    /**
     * month is zero-based, 0 for January, and year has four digits. GetDatesInMills turns them
     * into the first and last date of that month in milliseconds, and each DBHelper total covers
     * that range. The method also attaches the header, so callers must remove it before calling
     * again.
     */
    public void setDataForMonth(int month, int year) {
        Log.e("setDataForMonth()", "setDataForMonth(), month: " + month + ", year: " + year);
        expenseList.addHeaderView(header);
        // Currency symbol from resources, placed in front of every amount.
        String rs = getResources().getString(R.string.Rupee);

        int fuelAmount = dbHelper.getTotalFuelExpenseForMonth(constants.getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(month, year), getDatesInMills.getLastDateOfTheMonthInMills(month, year));
        int serviceAmount = dbHelper.getTotalServiceExpenseForMonth(constants.getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(month, year), getDatesInMills.getLastDateOfTheMonthInMills(month, year));
        int insuranceAmount = dbHelper.getTotalInsuranceExpenseForMonth(constants.getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(month, year), getDatesInMills.getLastDateOfTheMonthInMills(month, year));
        int otherAmount = dbHelper.getTotalOthersExpenseForMonth(constants.getUserEmail(), "no", getDatesInMills.getFirstDateOfTheMonthInMills(month, year), getDatesInMills.getLastDateOfTheMonthInMills(month, year));
        // The totals are whole numbers, so ".00" is appended as text. Fuel 1200, service 300,
        // insurance 0 and other 50 display as TOTAL with 1550.00.
        int totalAmount = fuelAmount + serviceAmount + insuranceAmount + otherAmount;

        totalAmountTV.setText("TOTAL - " + rs + " " + totalAmount + ".00");
        fuelAmountTV.setText(rs + " " + fuelAmount + ".00");
        serviceAmountTV.setText(rs + " " + serviceAmount + ".00");
        insuranceAmountTV.setText(rs + " " + insuranceAmount + ".00");
        otherAmountTV.setText(rs + " " + otherAmount + ".00");


    }

    /**
     * Parses a dd-MM-yyyy text and returns its two-digit month only when the year equals
     * currentYear. A date from another year, or text that fails to parse, yields "no month". While
     * currentYear is still empty, every parsed text yields "no month".
     */
    public String convertDateObejctToMonths(String dateText) {

        String month = "no month";
        Log.e(TAG, "convertDateObejctToMonths date is : " + dateText);
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls forward: day 31 of
        // month 02 parses into month 03 and returns "03".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date date = simpleDateFormat.parse(dateText);
            DateFormat df = new SimpleDateFormat("MM");
            DateFormat dfy = new SimpleDateFormat("yyyy");
            String year = dfy.format(date);
            Log.d("From convertDateObejctToMonths method", " year is: " + year);
            if (currentYear.equalsIgnoreCase(year)) {
                month = df.format(date);
                Log.d("From convertDateObejctToMonths method", "in if condition month is: " + month);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.w("From convertDateObejctToMonths method", "before returning, month is: " + month);
        return month;
    }

    // re-stores every unseen notification with its seen flag set to "yes"
    private void makeSeen() {
        // Runs after every non-empty load. A null or empty result leaves the notifications
        // unchanged, and every other field is written back exactly as it was read.
        ArrayList<ForNotificationDetails> forNotificationDetailses = dbHelper.getNotificationDetails(constants.getUserEmail(), "no", "no");
        if (forNotificationDetailses != null && forNotificationDetailses.size() > 0) {

            for (int i = 0; i < forNotificationDetailses.size(); i++) {

                dbHelper.insertNotification(forNotificationDetailses.get(i).getObjectID(),
                        forNotificationDetailses.get(i).getUser(),
                        forNotificationDetailses.get(i).getNotificationTitle(),
                        forNotificationDetailses.get(i).getNotificationText(),
                        forNotificationDetailses.get(i).getNotificationMessage(),
                        forNotificationDetailses.get(i).getVehicleModel(),
                        forNotificationDetailses.get(i).getVehicleRegNum(),
                        forNotificationDetailses.get(i).getAddedTimeInMills(),
                        forNotificationDetailses.get(i).getDueDate(),
                        "yes",
                        forNotificationDetailses.get(i).getIsDeleted());
            }
        }
    }

    /**
     * Inflates the summary header without attaching it to the list and keeps its views in fields.
     * They therefore exist, and can be filled or hidden, even while the header is detached.
     */
    private ViewGroup getHeaderLayoutForListView() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.newexpenselistheader, expenseList, false);

        separatorView = header.findViewById(R.id.separatorView);
        totalAmountTV = (TextView) header.findViewById(R.id.newExpenseTotalAmountTV);
        fuelAmountTV = (TextView) header.findViewById(R.id.newExpenseFuelAmountTV);
        serviceAmountTV = (TextView) header.findViewById(R.id.newExpenseServiceAmountTV);
        insuranceAmountTV = (TextView) header.findViewById(R.id.newExpenseInsuranceAmountTV);
        otherAmountTV = (TextView) header.findViewById(R.id.newExpenseOtherAmountTV);
        summaryLayout = (LinearLayout) header.findViewById(R.id.newExpenseSummaryLayout);

        fuelAmountTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        serviceAmountTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        insuranceAmountTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        otherAmountTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));
        totalAmountTV.setTypeface(FontUtil.getTypeface(NewExpenseTable.this, FontUtil.FontType.CONTENT_FONT));


        return header;
    }


    /**
     * Reloads only when request 7 from the add button comes back with result 7 and updateData
     * true; any other result leaves the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("From NewExpense", "onActivityResult(), requestCode: " + requestCode + ", resultCode: " + resultCode);
        if (7 == requestCode && 7 == resultCode) {
            Log.e("From NewExpense", "onActivityResult(), requestCode: " + requestCode + ", resultCode:, " + resultCode + ", updateData: " + data.getBooleanExtra("updateData", false));
            if (data.getBooleanExtra("updateData", false)) {
                DateFormat monthFormat = new SimpleDateFormat("MM");
                DateFormat yearFormat = new SimpleDateFormat("yyyy");
                Date date = new Date();

                Log.d(TAG, "Month is : " + monthFormat.format(date));
                Log.d(TAG, "year is : " + yearFormat.format(date));
                // The flag is cleared and the header removed so that getData attaches it again
                // with the current month's totals.
                if (intent != null) {
                    isMonthChanged = false;
                    expenseList.invalidateViews();
                    expenseList.removeHeaderView(header);
                    // The from extra is read again from the launch intent. For a notification
                    // launch the month picker icon is hidden and the intent's millies extra
                    // selects the days to show.
                    if ("notification".equalsIgnoreCase(intent.getStringExtra("from"))) {
                        from = "notification";
                        dateIV.setVisibility(View.GONE);
                        monthTV.setText("This Week");
                        Log.d(TAG, "from is : " + from);
                        getWeeklyData(intent.getStringExtra("millies"));
                    } else {
                        getData(monthFormat.format(date), yearFormat.format(date), "Direct");
                    }
                } else {
                    getData(monthFormat.format(date), yearFormat.format(date), "Direct");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("From NewExpense", "onBackPressed(), from: " + from);
        if ("notification".equalsIgnoreCase(from)) {
            Intent dashboardIntent = new Intent(this, NewNewDashboard.class);
            dashboardIntent.putExtra("locchk", false);
            finishAffinity();
            startActivity(dashboardIntent);
        } else {
            setResult(111, getIntent());
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Working values and parallel per-type lists filled by getDataFromDBForSummary. The lists are
     * created in onCreate before the first load.
     */
    FuelExpense fuelExpense;
    ArrayList<FuelExpense> fuelExpenseList;
    String fuelDate;
    String fuelAmount;
    ArrayList<String> fuelMonthList;
    ArrayList<String> fuelAmountList;
    ArrayList<String> fuelDateList;

    ServiceExpense serviceExpense;
    ArrayList<ServiceExpense> serviceExpenseList;
    String serviceDate;
    String serviceAmount;
    ArrayList<String> serviceMonthList;
    ArrayList<String> serviceAmountList;
    ArrayList<String> serviceDateList;
    //other expense
    OtherExpense otherExpense;
    ArrayList<OtherExpense> otherExpenseList;
    String otherDate;
    String otherAmount;
    ArrayList<String> otherMonthList;
    ArrayList<String> otherAmountList;
    ArrayList<String> otherDateList;
    InsuranceExpense insuranceExpense;
    ArrayList<InsuranceExpense> insuranceExpenseList;
    String insuranceAmount;
    ArrayList<String> insuranceMonthList;
    ArrayList<String> insuranceAmountList;
    ArrayList<String> insuranceDateList;
    String insuranceDate;
}
