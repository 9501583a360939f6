package com.soldaria.phss.util;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Scales a bitmap down so its pixel count is at or near a target area, keeping the aspect ratio.
 */
public class ImageReducer {

    /*
		ipImage : It contains the input image which is to be compressed
		opHt    : Target resolution Height
		opWd    : Target resolution Width
	*/

    public Bitmap reducer(Bitmap ipImage, int opHt, int opWd) {
        // The product is taken in int before widening, so very large target sizes can wrap before
        // the conversion to double.
        Double targetResolution = (double) (opHt * opWd);
        Double ipResolution = (double) (ipImage.getHeight() * ipImage.getWidth());
        Log.e("Input", "Height" + ipImage.getHeight() + "Width" + ipImage.getWidth());

        // Resize the image only if the input image is greater than target resolution
        Double resizeRatio = Math.sqrt(ipResolution / targetResolution);
        Log.e("Converted Ratio", "" + resizeRatio);
        // Smaller images are returned unchanged; a zero target area makes the ratio infinite.
        if (resizeRatio > 1) {
            int convHt = (int) ((double) ipImage.getHeight() / resizeRatio);
            int convWd = (int) ((double) ipImage.getWidth() / resizeRatio);
            // Width is passed before height here, which is the reverse of the order in the
            // method's own parameters.
            ipImage = Bitmap.createScaledBitmap(ipImage, convWd, convHt, true);
        }

        Log.e("Output", "Height" + ipImage.getHeight() + "Width" + ipImage.getWidth());

        return ipImage;
    }
}
