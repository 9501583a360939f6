/*
 * Starts ServiceToSync on every broadcast it receives, without checking the intent's action or the
 * connection state itself.
 */
package com.soldaria.phss.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OnNetWorkConnectedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.w("OnNetWorkConnectedReceiver",
				"onReceive method, starting serviceToSync");
		Intent serviceIntent = new Intent(context, ServiceToSync.class);
		context.startService(serviceIntent);

	}

}
