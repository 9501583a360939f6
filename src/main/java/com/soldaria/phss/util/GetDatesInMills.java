package com.soldaria.phss.util;

import java.util.Calendar;

/**
 * First and last instants of a month or of the current year, in local time, in milliseconds.
 * Months are zero-based, as Calendar.MONTH gives them.
 */
public class GetDatesInMills {

    public long getFirstDateOfTheMonthInMills(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond; otherwise the current time of
        // day would be added to the result.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getTimeInMillis();
    }

    public long getLastDateOfTheMonthInMills(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // One millisecond before the next month's start gives the last instant. Month 11 rolls
        // into month 0 of the next year, and month lengths come from Calendar.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public long getFirstDateOfTheYearInMills() {
        return getFirstDateOfTheMonthInMills(Calendar.JANUARY, Calendar.getInstance().get(Calendar.YEAR));
    }

    public long getLastDateOfTheYearInMills() {
        return getLastDateOfTheMonthInMills(Calendar.DECEMBER, Calendar.getInstance().get(Calendar.YEAR));
    }
}
