package com.soldaria.phss.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * Registers the device for push messages, started by LoginActivity after sign-in: the push token
 * is made once on this device and kept in the default preferences ("token", with
 * "sentTokenToServer" true); then the local broadcast "registrationComplete" tells LoginActivity,
 * which hands the token on to the login (gcmRegID).
 */
public class GcmRegistrationService extends IntentService {

    public GcmRegistrationService() {
        super("GcmRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = sharedPreferences.getString("token", null);
        // The token is made only once; later runs reuse the stored one.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        // commit() writes before the broadcast, so the receiver reads the new token.
        // "sentTokenToServer" is set here, before any request.
        sharedPreferences.edit().putString("token", token).putBoolean("sentTokenToServer", true).commit();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
