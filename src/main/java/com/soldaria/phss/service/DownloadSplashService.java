/*
 * Streams the image at the imageUrl extra into a temporary file in the Phss folder, then renames
 * it to the splash file's name. Any I/O failure deletes the temporary file and removes imageName
 * from the "splash" preferences.
 */
package com.soldaria.phss.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the splash image that PunctureIntentService found announced (extras imageUrl, imageName)
 * where SplashActivity reads it: <external storage>/Phss/phssSplash.PNG. When the download fails
 * the announced name is forgotten, so the next start tries again.
 */
public class DownloadSplashService extends IntentService {

    private static final String TAG = "DownloadSplashService";

    public DownloadSplashService() {
        super("DownloadSplashService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String imageUrl = intent.getStringExtra("imageUrl");
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phss");
        dir.mkdirs();
        // Writing to a separate .part file means the splash file's name only ever appears on a
        // complete download.
        File part = new File(dir, "phssSplash.part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // renameTo reports failure by returning false, so the false is turned into an
            // IOException to reach the same cleanup.
            if (!part.renameTo(new File(dir, "phssSplash.PNG"))) {
                throw new IOException("cannot save " + part);
            }
            Log.d(TAG, "splash image " + intent.getStringExtra("imageName") + " saved");
        } catch (IOException e) {
            Log.w(TAG, "splash image not saved: " + e.getMessage());
            part.delete();
            // commit writes the removal before the service finishes handling this intent.
            getSharedPreferences("splash", Context.MODE_MULTI_PROCESS).edit().remove("imageName").commit();
        }
    }
}
