// Stand-in for Google Analytics' CampaignTrackingReceiver (Play services): keeps the install
// referrer of the campaign the app was installed from on this device; nothing is sent.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("campaign", Context.MODE_PRIVATE).edit()
                    .putString("referrer", referrer).commit();
        }
    }
}
