// Stand-in for Play services' GcmListenerService. No push service runs here: a push is handed on
// by starting the service with an intent (action com.google.android.c2dm.intent.RECEIVE) whose
// extras are the message, the sender under "from"; the service passes them to onMessageReceived.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
            String from = data.getString("from");
            data.remove("from");
            // Called on the main thread here, not a background thread.
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
