/*
 * Gives the app's typefaces and caches the loaded face in one static field.
 */
package com.soldaria.phss.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, loaded once from its assets.
 */
public class FontUtil {

    public enum FontType {
        CONTENT_FONT("fonts/proxima-nova-regular.ttf");

        final String path;

        FontType(String path) {
            this.path = path;
        }
    }

    private static Typeface contentFont;

    public static Typeface getTypeface(Context context, FontType type) {
        // The first call loads the face from its type's asset path. Later calls return that cached
        // face, whatever type they pass.
        if (contentFont == null) {
            contentFont = Typeface.createFromAsset(context.getAssets(), type.path);
        }
        return contentFont;
    }
}
