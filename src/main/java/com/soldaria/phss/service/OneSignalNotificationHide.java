/*
 * Hooks OneSignal's notification processing so that every notification it receives is logged and
 * then kept from being displayed.
 */
package com.soldaria.phss.service;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class OneSignalNotificationHide extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Return true to stop the notification from displaying.

        Log.e("OneSignalNotificationHide", "OneSignalNotificationHide is working.....");

        return true;
    }
}
