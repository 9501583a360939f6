/*
 * Exercises the vehicle list, add, edit and delete screens under Robolectric by clicking through
 * them in the order the app starts them. The tests check the local DBHelper tables and the fake
 * server held by ServerRule. setUp signs the user in and keeps the active network info, so
 * online(false) can clear it and online(true) can put it back. That choice sends each test either
 * down the offline path, which leaves rows unsaved or marked for a later sync, or down the online
 * path, which writes to the server and waits for it. Helpers fill the add screen, open the edit
 * screen from the list's action bar, and pick dates in the shown DatePickerDialog.
 */
package com.soldaria.phss;

import static com.soldaria.phss.ServerRule.USER;
import static com.soldaria.phss.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.puncture.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** My vehicles: add, browse, edit and delete, through the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    /**
     * The rule provides the fake server whose data() the tests read back.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    DBHelper db;
    /**
     * Captured once in setUp while a connection is reported; online(true) restores this same
     * object.
     */
    NetworkInfo network;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServerRule.signIn(app, USER, "1001", "h-asha");
        db = new DBHelper(app);
        network = connectivity().getActiveNetworkInfo();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void online(boolean online) {
        // With null active network info, code that asks ConnectivityManager sees the device as
        // offline.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static View actionBarView(Activity screen, int id) {
        // The buttons and title used here live in the action bar's custom view, not in the
        // activity layout, so they are looked up there.
        return screen.getActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void twoVehiclesAddedOfflineAndOnlineAreSeenAsTwoPages() throws Exception {
        // These seed the catalogue the add screen fills from: after the model come front pressure,
        // rear pressure and type, and the helpline is keyed by make and type. The second vehicle's
        // stored values are checked against these rows below.
        db.insertManufacturerData("Maruti Suzuki", "Swift", "30", "32", "Car");
        db.insertManufacturerData("Honda", "Activa", "22", "29", "Scooter");
        db.insertHelpLineNumbers("Honda", "Scooter", "18001033434");
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class).setup().get();
        dashboard.findViewById(R.id.myVehiclesBtn).performClick();
        ActivityController<MyVehiclesActivity> list = Robolectric.buildActivity(MyVehiclesActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        // With no vehicles the emptyVehilceTV text is visible.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.emptyVehilceTV).getVisibility());

        online(false);
        list.get().findViewById(R.id.addVehicleIV).performClick();
        // Offline, saving finishes the add screen at once, without waiting for the server.
        assertTrue(addVehicle(list.get(), "Maruti Suzuki", "Swift", "KA01AB1234").isFinishing());
        online(true);
        actionBarView(list.get(), R.id.addVehicleMenuIV).performClick();
        final ActivityAddVehicle add = addVehicle(list.get(), "Honda", "Activa", "KA02CD5678");
        // Online, the screen finishes only after the server answers, so the test waits on
        // isFinishing.
        await(add::isFinishing);
        // Cycling the list through pause, stop, restart and resume lets it reload after both add
        // screens closed; the pager must then have two pages.
        list.pause().stop().restart().start().resume();

        ViewPager pager = (ViewPager) list.get().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling the main looper lets the page change reach the action bar title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Honda Activa", ((TextView) actionBarView(list.get(), R.id.actionBarMyvehiclesTitleTV)).getText().toString());
        ArrayList<MyVehicles> stored = db.getMyVehicles(USER);
        MyVehicles swift = stored.get(0), activa = stored.get(1);
        // The vehicle saved offline keeps isSaved false and an empty object id, which leaves it
        // for a later sync.
        assertEquals("false", swift.getIsSaved());
        assertEquals("", swift.getObjectID());
        // Pressures, type and helpline come from the seeded catalogue row, and the purchase date
        // is stored year-month-day from the picked date, with month index 2 written as 03.
        assertEquals("22 29 Scooter 18001033434 2020-03-07 true", activa.getfPressure() + " " + activa.getrPressure()
                + " " + activa.getVehicleType() + " " + activa.getCustmerCare() + " " + activa.getPurchaseYear()
                + " " + activa.getIsSaved());
        JSONArray held = serverRule.server.data().getJSONArray("vehicles");
        // The last vehicle on the server has this vehicle's local object id, so the online save
        // kept the id the server returned.
        assertEquals(activa.getObjectID(), held.getJSONObject(held.length() - 1).getString("vehicleId"));
        // The stored name is the model, an underscore and a suffix, which is why pages and notes
        // are matched on it rather than on the bare model.
        assertTrue(activa.getVehicleName().startsWith("Activa_"));

        // the page's way to the vehicle's notes goes through the list, with request code 7
        for (Fragment page : list.get().getSupportFragmentManager().getFragments()) {
            // Pages are found by their vehicleName argument because their order in the fragment
            // manager is not relied on.
            if (page.getArguments().getString("vehicleName").equals(activa.getVehicleName())) {
                page.getView().findViewById(R.id.vehicleNotesTV).performClick();
            }
        }
        // The notes screen is started for result by the list activity rather than by the fragment,
        // so the list's shadow records it.
        ShadowActivity.IntentForResult notes = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(7, notes.requestCode);
        // showFor, vehicleId and realVehicleTitle are joined with spaces so that one assertion
        // checks all three extras.
        assertEquals("notes " + activa.getObjectID() + " Honda " + activa.getVehicleName(),
                notes.intent.getStringExtra("showFor") + " " + notes.intent.getStringExtra("vehicleId") + " "
                        + notes.intent.getStringExtra("realVehicleTitle"));
    }

    /** Fills the add screen the list started, picking the model from its list, and saves. */
    private static ActivityAddVehicle addVehicle(MyVehiclesActivity list, String manufacturer, String model, String registration) {
        // Uses the intent the list started, so the add screen gets the same extras it would get in
        // the app.
        ActivityAddVehicle add = Robolectric.buildActivity(ActivityAddVehicle.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        type(add, R.id.addManufacturer, manufacturer);
        AutoCompleteTextView modelTV = (AutoCompleteTextView) add.findViewById(R.id.addVehicleName);
        modelTV.requestFocus();
        modelTV.setText(model);
        // The item listener is called directly with position 0 instead of tapping a dropdown
        // entry; the pressures and type saved later come from this pick.
        modelTV.getOnItemClickListener().onItemClick(null, null, 0, 0);
        add.findViewById(R.id.addPurchaseDateET).performClick();
        // The month is zero-based, as in Calendar, so 2 is the third month.
        pickDate(2020, 2, 7);
        type(add, R.id.addRegistrationET, registration);
        add.findViewById(R.id.addVehicleBtn).performClick();
        return add;
    }

    /** The server's vehicle v1, kept locally as the sync at start leaves it, opened with the list's Edit. */
    private UpdateVehicleActivity openEditScreen() {
        // isSaved "true" and isDeleted "no" mark this row as already on the server; the purchase
        // date is stored year-month-day.
        db.insertMyVehicle(USER, "v1", "Maruti", "Swift_1", "Car", "2015-03-10", "KA01AB1234", "30", "28",
                "1420000000000", "true", "no", "MA3EWB12345", "18001021800");
        UpdateVehicleActivity edit = editFromList();
        // The edit screen shows the stored year-month-day date reordered as day-month-year.
        assertEquals("10-03-2015", ((TextView) edit.findViewById(R.id.updatePurchaseYearET)).getText().toString());
        return edit;
    }

    /** The edit screen that the vehicle list's Edit opens on the vehicle kept locally. */
    private UpdateVehicleActivity editFromList() {
        MyVehiclesActivity list = Robolectric.buildActivity(MyVehiclesActivity.class).setup().get();
        // Edit starts the edit screen for result, so its intent is taken from the for-result
        // record.
        actionBarView(list, R.id.vehicleEditIV).performClick();
        return Robolectric.buildActivity(UpdateVehicleActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void editedOnlineTheServerAndTheListKeepTheChange() throws Exception {
        final UpdateVehicleActivity edit = openEditScreen();
        // Only the rear pressure changes, and the wait ends when the screen finishes after the
        // server replies.
        type(edit, R.id.updateRearPressure, "26");
        edit.findViewById(R.id.updateBtn).performClick();
        await(edit::isFinishing);

        MyVehicles stored = db.getMyVehicles(USER).get(0);
        // The date is still in the stored year-month-day form and the type is unchanged, so the
        // update writes the stored format back and not the displayed one.
        assertEquals("26 2015-03-10 true Car", stored.getrPressure() + " " + stored.getPurchaseYear() + " "
                + stored.getIsSaved() + " " + stored.getVehicleType());
        org.json.JSONObject held = serverRule.server.data().getJSONArray("vehicles").getJSONObject(0);
        // The server copy carries the same rear pressure and the same year-month-day date.
        assertEquals("26 2015-03-10", held.getString("rearPressure") + " " + held.getString("purchaseDate"));
    }

    @Test
    public void editedOfflineItIsKeptUnsavedForTheSync() {
        UpdateVehicleActivity edit = openEditScreen();
        // Going offline after the screen has opened sends the update down the local-only path.
        online(false);
        type(edit, R.id.updateRegistrationET, "KA01ZZ9999");
        edit.findViewById(R.id.updateBtn).performClick();

        // The offline update finishes with result code 111 for the caller.
        assertEquals(111, shadowOf(edit).getResultCode());
        MyVehicles stored = db.getMyVehicles(USER).get(0);
        // isSaved false leaves the edited row for the next sync to send.
        assertEquals("KA01ZZ9999 2015-03-10 false", stored.getRegistrationNumber() + " " + stored.getPurchaseYear()
                + " " + stored.getIsSaved());
    }

    @Test
    public void deletedOnlineWithItsRemindersNotesAndExpenses() throws Exception {
        final UpdateVehicleActivity edit = openEditScreen();
        // A due time one day ahead, 86400000 ms after now.
        String due = String.valueOf(System.currentTimeMillis() + 86400000L);
        // a reminder added before the vehicle had its server id
        db.insertReminder("1700000000123", USER, "Swift_1", "", "Insurance", due, "false", "no", "");
        // An alarm is scheduled for this reminder so that the test can check the delete cancels
        // it.
        new AlarmHandlingClass(app).createAlarm("Swift_1", "1700000000123", "Insurance", due);
        // A reminder of a different vehicle, which must survive the delete.
        db.insertReminder("1700000000124", USER, "Activa_2", "v2", "Tyres", due, "true", "no", "r2");
        // Fuel, service and notes rows are tied to Swift_1 by name and to v1 by id, and all of
        // them must be gone after the delete.
        db.insertMyFuelExpense(USER, "f1", "Fuel", "100", "01-03-2026", "Petrol", "10", "5", "Swift_1", "Maruti",
                "KA01AB1234", "true", "no", "", "", "1", "true", "v1");
        db.insertMyServiceExpense(USER, "s1", "Service & Maintenance", "300", "15-03-2026", "Garage", "100", "oil",
                "Swift_1", "Maruti", "KA01AB1234", "true", "no", "", "2", "v1");
        db.insertVehicleNotes(USER, "Swift_1", "v1", "Check tyres", "3", "n1", "true", "no");

        edit.findViewById(R.id.vehicleDeleteIV).performClick();
        // The confirmation dialog's Yes button starts the delete; the wait covers the server round
        // trip that finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteNoteYesBtn).performClick();
        await(edit::isFinishing);

        assertTrue(db.getMyVehicles(USER).isEmpty());
        assertTrue(db.getRemindersForVehicle(USER, "Swift_1", "no").isEmpty());
        // The other vehicle's reminder is the only reminder kept.
        assertEquals(1, db.getRemindersForVehicle(USER, "Activa_2", "no").size());
        assertTrue(db.getFuelExpense(USER, "Swift_1", "no").isEmpty());
        assertTrue(db.getServiceExpense(USER, "Swift_1", "no").isEmpty());
        assertTrue(db.getNotesForVehicle(USER, "Swift_1", "no").isEmpty());
        // No alarm remains, so the delete cancelled the alarm created for the reminder above.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        // The server's vehicle list ends empty after the online delete.
        assertEquals(0, serverRule.server.data().getJSONArray("vehicles").length());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** A reminder of Swift_1 (under the given vehicle id) a month ahead, with its alarm. */
    private void reminderWithAlarm(String vehicleId) {
        // The L suffix keeps the product long: 30 times 86400000 is 2592000000, which is above the
        // int limit of 2147483647.
        String due = String.valueOf(System.currentTimeMillis() + 30 * 86400000L);
        db.insertReminder("1700000000125", USER, "Swift_1", vehicleId, "Service Vehicle", due, "false", "no", "");
        new AlarmHandlingClass(app).createAlarm("Swift_1", "1700000000125", "Service Vehicle", due);
        // Exactly one alarm exists before the delete, so an empty list afterwards shows it was
        // cancelled.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void deletedBeforeItsFirstSyncItGoesWithItsReminderAlarms() {
        // An empty object id and isSaved "false" make this a vehicle the server has never seen.
        // The delete is checked straight after the click, with no wait.
        db.insertMyVehicle(USER, "", "Maruti", "Swift_1", "Car", "2015-03-10", "KA01AB1234", "30", "28",
                "1420000000000", "false", "no", "", "");
        UpdateVehicleActivity edit = editFromList();
        reminderWithAlarm("");

        edit.findViewById(R.id.vehicleDeleteIV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteNoteYesBtn).performClick();
        assertTrue(db.getMyVehicles(USER).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void deletedOfflineItIsMarkedForTheSyncAndItsDocumentsGo() {
        UpdateVehicleActivity edit = openEditScreen();
        reminderWithAlarm("v1");
        // A document row for the vehicle, which must be removed even though the delete happens
        // offline.
        db.addOrSaveMyVehicleDoc(USER, "v1", "d1", "Swift_1", "KA01AB1234", "Swift_1_RC.jpg", "/nowhere/rc.jpg", "true", "no");
        // An insurance expense with an empty id and isSaved "false", so it was never sent.
        db.insertMyInsuranceExpense(USER, "", "Insurance", "2000", "Acme", "15-03-2027", "Swift_1", "Maruti",
                "KA01AB1234", "20-03-2026", "false", "no", "", "7", "v1");
        online(false);

        edit.findViewById(R.id.vehicleDeleteIV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteNoteYesBtn).performClick();

        assertTrue(edit.isFinishing());
        // Offline, the vehicle row stays but is marked isDeleted "yes", leaving the server-side
        // delete to the sync.
        assertEquals("yes", db.getMyVehicles(USER).get(0).getIsDeleted());
        assertTrue(db.getOneVehicleDocs(USER, "Swift_1").isEmpty());
        // the expense, never sent, stays unsent for the sync
        assertEquals("false", db.getInsuranceExpense(USER, "Swift_1", "yes").get(0).getIsSaved());
        // The reminder's alarm is cancelled even though the server was never reached.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void aPurchaseDateAfterTodayIsRefusedAndThePickerOpensAgain() {
        ActivityAddVehicle screen = Robolectric.buildActivity(ActivityAddVehicle.class).setup().get();
        TextView dateET = (TextView) screen.findViewById(R.id.addPurchaseDateET);
        Calendar nextYear = Calendar.getInstance();
        // Exactly one year after today, which must be refused as a future purchase date.
        nextYear.add(Calendar.YEAR, 1);

        dateET.performClick();
        pickDate(nextYear.get(Calendar.YEAR), 0, 15);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal is an AlertDialog showing the dateMessageDialogText string, and the field
        // stays empty.
        assertEquals(screen.getString(R.string.dateMessageDialogText), shadowOf(message).getMessage().toString());
        assertEquals("", dateET.getText().toString());

        // Its OK button reopens the date picker, which pickDate then finds as the latest dialog.
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickDate(2020, 2, 7);
        // The date is shown day-month-year with two digits each for day and month, so month index
        // 2 prints as 03.
        assertEquals("07-03-2020", dateET.getText().toString());
    }

    private static void pickDate(int year, int month, int day) {
        // Idle first, so that a picker posted to the main looper is shown before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle again, so that the date-set callback and any dialog it posts have run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
