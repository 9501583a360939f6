package com.soldaria.phss.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The signed-in user's email, kept by LoginActivity in the "user" preferences, and small date
 * helpers for the "dd-MM-yyyy" texts the screens build.
 */
public class Constants {

    Context context;

    public Constants(Context context) {
        this.context = context;
    }

    public String getUserEmail() {
        // This gives an empty string when no email is stored.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userEmail", "");
    }

    /** Two digits, zero-padded. */
    public static String checkDigit(int number) {
        // 7 gives "07" and 12 gives "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /** A picker's zero-based month as a two-digit one-based month. */
    public static String getMonth(int month) {
        return checkDigit(month + 1);
    }

    /** True when the "dd-MM-yyyy" date lies after today, which the screens refuse. */
    public static boolean checkForDate(String date) {
        try {
            // Today's date parses to midnight, which is before now, so today counts as allowed.
            // Text that can't be parsed is treated as a future date.
            return new SimpleDateFormat("dd-MM-yyyy").parse(date).after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }
}
