// Stand-in for Play services' GoogleCloudMessaging. The app only declares a field of this type;
// its push messages reach GcmListenerService.
package com.google.android.gms.gcm;

/**
 * Has no methods, unlike Play services' GoogleCloudMessaging.
 */
public class GoogleCloudMessaging {
}
