// Stand-in for the OneSignal push SDK. No push service runs here: the user id is made once on
// this device and kept in its preferences; ids are handed out once init has been given a context.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static String userId;
    private static final List<IdsAvailableHandler> waiting = new ArrayList<>();

    private OneSignal() {
    }

    public static synchronized void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).commit();
        }
        for (IdsAvailableHandler handler : waiting) {
            answer(handler);
        }
        waiting.clear();
    }

    public static synchronized void idsAvailable(IdsAvailableHandler handler) {
        if (userId == null) {
            waiting.add(handler);
        } else {
            answer(handler);
        }
    }

    private static void answer(final IdsAvailableHandler handler) {
        final String id = userId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // registrationId is always null here; OneSignal gives the push token once
                // registered.
                handler.idsAvailable(id, null);
            }
        });
    }
}
