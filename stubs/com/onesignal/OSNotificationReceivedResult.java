// Stand-in for OneSignal's OSNotificationReceivedResult: a received notification, its payload as
// it came.
package com.onesignal;

import android.os.Bundle;

public class OSNotificationReceivedResult {

    /**
     * OneSignal's payload is an OSNotificationPayload, not a Bundle.
     */
    public final Bundle payload;

    OSNotificationReceivedResult(Bundle payload) {
        this.payload = payload;
    }
}
