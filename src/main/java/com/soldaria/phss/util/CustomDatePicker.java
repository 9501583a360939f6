package com.soldaria.phss.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * A date picker dialog that opens on the given date, or on today for values below 0, and hands
 * the picked date (month zero-based) to the listener set through setListener.
 */
public class CustomDatePicker extends DialogFragment {

    private DatePickerDialog.OnDateSetListener listener;

    /**
     * Each of year, month and day below 0 is replaced by today's value on its own. Passing -1, -1,
     * -1 opens on today.
     */
    public static CustomDatePicker newInstance(int year, int month, int day) {
        CustomDatePicker picker = new CustomDatePicker();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        Bundle args = getArguments();
        int year = args.getInt("year");
        int month = args.getInt("month");
        int day = args.getInt("day");
        // The month is zero-based both ways, as DatePickerDialog takes and reports it.
        return new DatePickerDialog(getActivity(), listener,
                year < 0 ? today.get(Calendar.YEAR) : year,
                month < 0 ? today.get(Calendar.MONTH) : month,
                day < 0 ? today.get(Calendar.DAY_OF_MONTH) : day);
    }
}
