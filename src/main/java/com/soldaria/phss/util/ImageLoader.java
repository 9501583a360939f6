package com.soldaria.phss.util;

import android.content.Context;

import java.io.File;

/**
 * The document lists' picture loader: making one makes its pictures' folder in the app's cache.
 */
public class ImageLoader {

    File cacheDir;

    public ImageLoader(Context context) {
        // The folder is under the app's cache dir, so the system may clear it at any time.
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }
}
