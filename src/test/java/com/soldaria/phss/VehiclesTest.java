package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.puncture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** My vehicles: add, browse, edit and delete, through the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    private static final String USER = "driver@mail.example";

    Application app;
    DBHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userEmail", USER).commit();
        db = new DBHelper(app);
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void twoVehiclesAddedAreSeenAsTwoPages() {
        db.insertManufacturerData("Maruti Suzuki", "Swift", "30", "32", "Car");
        db.insertManufacturerData("Honda", "Activa", "22", "29", "Scooter");
        db.insertHelpLineNumbers("Honda", "Scooter", "18001033434");
        offline();
        ActivityController<MyVehiclesActivity> list = Robolectric.buildActivity(MyVehiclesActivity.class).setup();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.emptyVehilceTV).getVisibility());

        list.get().findViewById(R.id.addVehicleIV).performClick();
        addVehicle(list.get(), "Maruti Suzuki", "Swift", "KA01AB1234");
        list.get().getActionBar().getCustomView().findViewById(R.id.addVehicleMenuIV).performClick();
        addVehicle(list.get(), "Honda", "Activa", "KA02CD5678");
        list.pause().stop().restart().start().resume();

        ViewPager pager = (ViewPager) list.get().findViewById(R.id.viewPager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) list.get().getActionBar().getCustomView().findViewById(R.id.actionBarMyvehiclesTitleTV);
        assertEquals("Honda Activa", title.getText().toString());
        ArrayList<MyVehicles> stored = db.getMyVehicles(USER);
        MyVehicles activa = stored.get(0).getManufacturer().equals("Honda") ? stored.get(0) : stored.get(1);
        assertEquals("22 29 Scooter 18001033434 2020-03-07 false", activa.getfPressure() + " " + activa.getrPressure()
                + " " + activa.getVehicleType() + " " + activa.getCustmerCare() + " " + activa.getPurchaseYear()
                + " " + activa.getIsSaved());
        assertTrue(activa.getVehicleName().startsWith("Activa_"));
    }

    /** Fills the add screen the list started, picking the model from its list, and saves. */
    private void addVehicle(MyVehiclesActivity list, String manufacturer, String model, String registration) {
        Intent started = shadowOf(list).getNextStartedActivity();
        ActivityAddVehicle add = Robolectric.buildActivity(ActivityAddVehicle.class, started).setup().get();
        type(add, R.id.addManufacturer, manufacturer);
        AutoCompleteTextView modelTV = (AutoCompleteTextView) add.findViewById(R.id.addVehicleName);
        modelTV.requestFocus();
        modelTV.setText(model);
        modelTV.getOnItemClickListener().onItemClick(null, null, 0, 0);
        add.findViewById(R.id.addPurchaseDateET).performClick();
        pickDate(2020, 2, 7);
        type(add, R.id.addRegistrationET, registration);
        add.findViewById(R.id.addVehicleBtn).performClick();
        assertTrue(add.isFinishing());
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
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
