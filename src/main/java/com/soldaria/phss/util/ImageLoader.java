package com.soldaria.phss.util;

import android.content.Context;

import java.io.File;

/**
 * The document lists' picture loader: it keeps the pictures it is given in a folder of the app's
 * cache, made when the loader is.
 */
public class ImageLoader {

    File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }
}
