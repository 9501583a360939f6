package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.soldaria.puncture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** My vehicles: add, browse, edit and delete, through the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    private static final String USER = "owner@mail.example";

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("userEmail", USER).commit();
    }

    @Test
    public void aPurchaseDateAfterTodayIsRefusedAndThePickerOpensAgain() {
        ActivityAddVehicle screen = Robolectric.buildActivity(ActivityAddVehicle.class).setup().get();
        EditText dateET = (EditText) screen.findViewById(R.id.addPurchaseDateET);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        dateET.performClick();
        pickDate(nextYear.get(Calendar.YEAR), 0, 15);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.dateMessageDialogText), shadowOf(message).getMessage().toString());
        assertEquals("", dateET.getText().toString());

        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickDate(2020, 2, 7);
        assertEquals("07-03-2020", dateET.getText().toString());
    }

    private static void pickDate(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerDialog picker = (DatePickerDialog) dialog;
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
