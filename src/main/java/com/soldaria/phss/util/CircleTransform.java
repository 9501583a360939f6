/*
 * Cuts the largest centred square out of the source, then paints that square through a shader into
 * a circle on a new transparent bitmap.
 */
package com.soldaria.phss.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to the circle inside its centred square, for the round shop images in lists.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300 x 200 source, size is 200 and the square starts at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Picasso expects the input recycled when a different bitmap is returned. createBitmap can
        // hand back the source itself when it is already square, and then it must stay alive for
        // the shader.
        if (square != source) {
            source.recycle();
        }
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        square.recycle();
        return round;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, keeping circular results apart from unchanged
        // ones.
        return "circle";
    }
}
