/*
 * Shows an AlertDialog with two NumberPickers, one for the month and one for the year, and keeps
 * the chosen pair until it is read. The constructor seeds the selection from today's calendar.
 * build must run before show, because build is what creates the dialog. Only the OK button copies
 * the pickers back into the fields, and it does so before calling the caller's positive listener,
 * so getters called inside that listener already see the new choice. Cancel leaves the earlier
 * selection untouched.
 */
package com.soldaria.phss.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.soldaria.puncture.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Dialog to pick a month and a year, opening on the current ones. The selected month is
 * zero-based, as Calendar.MONTH.
 */
public class MonthYearPicker {

    /**
     * How far back the year picker reaches: a selected year Y gives the range Y-20 to Y, with Y as
     * the newest.
     */
    private static final int YEARS_BACK = 20;

    private final Activity activity;
    private AlertDialog dialog;
    private NumberPicker monthPicker, yearPicker;
    /**
     * These start as the current month and year, place the pickers in build, and change only when
     * OK is pressed.
     */
    private int selectedMonth, selectedYear;

    public MonthYearPicker(Activity activity) {
        this.activity = activity;
        Calendar calendar = Calendar.getInstance();
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
    }

    /**
     * Fills both pickers from the current selection and creates the dialog without showing it.
     * Calling it again replaces the dialog and pickers, and the year range is then anchored on the
     * last year picked, not on today.
     */
    public void build(final DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        View view = activity.getLayoutInflater().inflate(R.layout.month_year_picker, null);
        monthPicker = (NumberPicker) view.findViewById(R.id.monthNP);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // getShortMonths can hold a thirteenth entry for thirteen-month calendars. copyOf keeps
        // exactly the 12 labels that match the 0..11 range, since NumberPicker needs one displayed
        // value per step of its range.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        monthPicker.setValue(selectedMonth);

        yearPicker = (NumberPicker) view.findViewById(R.id.yearNP);
        yearPicker.setMinValue(selectedYear - YEARS_BACK);
        yearPicker.setMaxValue(selectedYear);
        yearPicker.setValue(selectedYear);

        dialog = new AlertDialog.Builder(activity)
                .setTitle("Select month and year")
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // These are read before the caller's listener runs, so that listener can
                        // use getSelectedMonth and getSelectedYear.
                        selectedMonth = monthPicker.getValue();
                        selectedYear = yearPicker.getValue();
                        positive.onClick(dialogInterface, which);
                    }
                })
                .setNegativeButton("Cancel", negative)
                .create();
    }

    /**
     * Requires build first; until then dialog is null.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Zero-based like Calendar.MONTH, so March is 2.
     */
    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedYear() {
        return selectedYear;
    }
}
