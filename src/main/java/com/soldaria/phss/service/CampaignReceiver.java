package com.soldaria.phss.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CampaignReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Custom handling runs first; the broadcast is then handed to the analytics SDK's own
		// receiver.
		handleIntent(context, intent);
		// hand the referrer broadcast on to the analytics SDK receiver
		Log.d("CampaignReceiver", "CampaignReceiver IT WORKS!!");
		CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
		receiver.onReceive(context, intent);
	}
	
	/** 
	 * Hook for own handling of the campaign broadcast.
	 * @param context
	 * @param intent
	 */
	public void handleIntent(Context context, Intent intent) {
	}
}
