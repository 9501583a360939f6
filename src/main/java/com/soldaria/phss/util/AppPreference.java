/*
 * Static helpers that keep a few app settings in one private SharedPreferences file named by
 * APP_PREF: a first-run flag, a station name, a latitude and longitude, and string arrays. Doubles
 * are stored as their raw long bits, because SharedPreferences has no double type. An array is
 * spread over a size key plus one key per index. Every write uses commit(), which stores
 * synchronously and blocks the caller until done.
 */
package com.soldaria.phss.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    /**
     * Renaming any of these keys, or APP_PREF, leaves values saved under the old names unread.
     */
    private static final String FIRST_TIME = "fist_time";
    private static final String LATTITUDE = "lattitude";
    private static final String LONGTITUDE = "longtitude";
    private static final String STATION_NAME = "names";

    private static String APP_PREF="marketi.app.mcd.community";
    public static void setIsFirstTime(Context context, boolean firstTime)
    {
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(FIRST_TIME, firstTime);
        editor.commit();
    }

    public static boolean getFirstTime(Context context)
    {
        // Returns false when the flag was never written.
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getBoolean(FIRST_TIME, false);
    }

    public static void setStationName(Context context,String stationName)
    {
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(STATION_NAME, stationName);
        editor.commit();
    }

    public static void setLatitude(Context context,Double lat)
    {
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        // Storing the raw bits lets the double round-trip exactly; a null lat throws
        // NullPointerException when it is unboxed.
        editor.putLong(LATTITUDE, Double.doubleToRawLongBits(lat));
        editor.commit();
    }

    public static double getLatitude(Context context)
    {
        // A value never saved reads as long 0, whose bits decode to 0.0, the same result as a
        // stored 0.0.
        return Double.longBitsToDouble(context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getLong(LATTITUDE, 0));
    }

    public static void setLongtitude(Context context,Double lng)
    {
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putLong(LONGTITUDE, Double.doubleToRawLongBits(lng));
        editor.commit();
    }

    public static double getLongtitude(Context context)
    {
        return Double.longBitsToDouble(context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getLong(LONGTITUDE, 0));
    }

    public static String getStationName(Context context)
    {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getString(STATION_NAME, "");
    }

    /**
     * Example: {"a","b"} saved as "x" writes x_size=2, x_0=a and x_1=b. Saving a shorter array
     * later leaves the old higher-index keys in place, but loadArray reads only up to the stored
     * size. Returns the success flag from commit.
     */
    public static boolean saveArray( String[] array, String arrayName,Context mContext){
        SharedPreferences prefs = mContext.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName +"_size", array.length);
        for(int i=0;i<array.length;i++)
            editor.putString(arrayName + "_" + i, array[i]);
        return editor.commit();
    }
    /**
     * An unknown name gives an empty array, and a missing element key comes back as null.
     */
    public static  String[] loadArray( String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        int size = prefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for(int i=0;i<size;i++)
            array[i] = prefs.getString(arrayName + "_" + i, null);
        return array;
    }
}
