package com.soldaria.phss.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog: a spinner with a message, "Please wait..." unless one is given.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        this(context, "Please wait...");
    }

    public CustomProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Back and outside taps don't close it; the caller must dismiss it.
        setCancelable(false);
    }
}
