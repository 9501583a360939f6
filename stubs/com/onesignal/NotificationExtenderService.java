// Stand-in for OneSignal's NotificationExtenderService. No push service runs here: a notification
// is handed on by starting the service (action com.onesignal.NotificationExtender) with its payload
// as extras, and the service passes it to onNotificationProcessing. A notification the subclass
// does not take (false) would be OneSignal's to show; this stand-in shows none.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle payload = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            // Main thread here; OneSignal runs this on a background thread.
            onNotificationProcessing(new OSNotificationReceivedResult(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
