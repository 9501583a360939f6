/*
 * Handles an incoming GCM push by reading the JSON in its "custom" extra, taking six string fields
 * from the nested "a" object, and storing the message through DBHelper for the current user. If
 * the stored type equals "campaign", ignoring case, it also posts a notification that opens
 * OneSignalCampaignActivity. The fields are shared: onMessageReceived fills them and
 * createAndSendNotification reads them, so parsing must finish before the notification is built.
 * Swiping that notification away broadcasts the same values to NotificationDismissedReceiver.
 */
package com.soldaria.phss.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.OneSignalCampaignActivity;
import com.soldaria.puncture.R;
import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONObject;

import java.util.Set;

public class MyGcmListenerService extends GcmListenerService {


    /**
     * Held on the service instance, so each message overwrites the previous message's values.
     */
    String type = "", label = "", imageUrl = "", link = "", notificationTitle = "", notificationText = "";
    Context context;

    public MyGcmListenerService() {

    }

    DBHelper dbHelper;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        context = getApplicationContext();
        // A fresh DBHelper is built for every message from the application context.
        dbHelper = new DBHelper(context);
        // An earlier message's type must not show this one as a campaign.
        type = "";

        Log.e("From MyGcmListernerService", "GCM is working..............." + data.toString());

        try {

            Set<String> keys = data.keySet();
            for (String key : keys) {
                // loop through the keys and log the data
                Log.d("GCM Message", key + " is a key in the bundle GCM ");
            }
            // The whole payload is expected as a JSON string under "custom"; if the key is absent
            // or the text is not JSON, construction fails and the catch below logs it, leaving
            // type empty so nothing is shown.
            String dataString = data.getString("custom");
            JSONObject dataObject = new JSONObject(dataString);
            Log.d("GCM Message", "GCM from try jsonObject.toString(): " + dataObject.toString());
            JSONObject jsonObject = dataObject.getJSONObject("a");


            // getString throws when a key is absent, so all six keys are required for the message
            // to be stored.
            type = jsonObject.getString("type");
            label = jsonObject.getString("label");
            imageUrl = jsonObject.getString("image");
            link = jsonObject.getString("link");
            notificationTitle = jsonObject.getString("notificationTitle");
            notificationText = jsonObject.getString("notificationText");

            Log.d("MyGcmListenerService", "type is : " + type);
            Log.d("MyGcmListenerService", "label is : " + label);
            Log.d("MyGcmListenerService", "imageUrl is : " + imageUrl);
            Log.d("MyGcmListenerService", "link is : " + link);
            Log.d("MyGcmListenerService", "notificationTitle is : " + notificationTitle);
            Log.d("MyGcmListenerService", "notificationText is : " + notificationText);


            // The timestamp is stored as a decimal string of epoch milliseconds, and the first
            // argument is an empty string.
            dbHelper.insertPushNotification("", new Constants(context).getUserEmail(), notificationTitle, notificationText,
                    type, label, link, imageUrl, System.currentTimeMillis() + "", "no", "no");


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages of any other type are only stored, never shown.
        if (type.equalsIgnoreCase("campaign")) {
            createAndSendNotification();
        }
    }

    private void createAndSendNotification() {

        Intent notificationIntent = new Intent(this, OneSignalCampaignActivity.class);
        notificationIntent.putExtra("link", link);
        notificationIntent.putExtra("text", notificationText);
        notificationIntent.putExtra("title", notificationTitle);
        notificationIntent.putExtra("imageUrl", imageUrl);
        notificationIntent.putExtra("label", label);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every campaign and
        // replaces its extras with the newest values.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.appicon);
        builder.setAutoCancel(true);
        // The delete intent fires when the user dismisses the notification, not when it is tapped.
        builder.setDeleteIntent(
                createOnDismissedIntent(this, 1, link, notificationText, notificationTitle, imageUrl, label));
        builder.setContentTitle(notificationTitle);
        builder.setContentIntent(intent);
        builder.setContentText(notificationText);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultSound);

        // Id 1 is fixed, so a newer campaign replaces the one on screen.
        notificationManager.notify(1, builder.build());
    }


    /**
     * notificationId only travels as an extra; request code 0 and FLAG_UPDATE_CURRENT mean each
     * call refreshes the same broadcast PendingIntent.
     */
    private PendingIntent createOnDismissedIntent(Context context, int notificationId, String link,
                                                  String text, String title, String imageUrl, String label) {

        Log.e("MyGCMlistener service ", "createOnDismissedIntent link is : " + link);

        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("com.soldaria.notificationId", notificationId);
        intent.putExtra("link", link);
        intent.putExtra("text", text);
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("label", label);

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
