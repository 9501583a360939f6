/*
 * Each test opens a DBHelper on the Robolectric application, inserts rows through the app's own
 * insert methods and reads them back through the queries the screens use. In these inserts the
 * "yes" or "no" argument marks a row deleted or kept, as the totals and sync lists show. For
 * notes, "false" marks a row not yet sent. Dates go in as dd-MM-yyyy strings, while month bounds
 * are millisecond times.
 */
package com.soldaria.phss.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The data rules the screens rest on, through DBHelper as they call it. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private static final String USER = "owner@mail.example";
    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void monthTotalsCountEachKindWithinTheMonthsBoundsOnly() {
        // March 2026: its first and last day count; the days around them and deleted rows don't; an
        // amount with paise counts rounded to whole rupees.
        db.insertMyFuelExpense(USER, "", "Fuel", "100", "01-03-2026", "Petrol", "10", "5", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "1", "true", "v1");
        db.insertMyFuelExpense(USER, "", "Fuel", "50", "31-03-2026", "Petrol", "10", "5", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "2", "false", "v1");
        db.insertMyFuelExpense(USER, "", "Fuel", "7", "28-02-2026", "Petrol", "10", "5", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "3", "false", "v1");
        db.insertMyFuelExpense(USER, "", "Fuel", "9", "01-04-2026", "Petrol", "10", "5", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "4", "false", "v1");
        db.insertMyFuelExpense(USER, "", "Fuel", "11", "10-03-2026", "Petrol", "10", "5", "Swift_1", "Maruti", "KA01", "true", "yes", "", "", "5", "false", "v1");
        db.insertMyServiceExpense(USER, "", "Service & Maintenance", "300", "15-03-2026", "Garage", "100", "oil", "Swift_1", "Maruti", "KA01", "true", "no", "", "6", "v1");
        db.insertMyServiceExpense(USER, "", "Service & Maintenance", "99.50", "20-03-2026", "Garage", "100", "wash", "Swift_1", "Maruti", "KA01", "true", "no", "", "10", "v1");
        db.insertMyInsuranceExpense(USER, "", "Insurance", "2000", "Acme", "15-03-2027", "Swift_1", "Maruti", "KA01", "20-03-2026", "true", "no", "", "7", "v1");
        db.insertMyOtherExpense(USER, "", "Other", "40", "05-03-2026", "wash", "Swift_1", "Maruti", "KA01", "true", "no", "", "8", "v1");
        db.insertMyOtherExpense("other@mail.example", "", "Other", "99", "05-03-2026", "wash", "Alto_1", "Maruti", "KA02", "true", "no", "", "9", "v2");

        GetDatesInMills dates = new GetDatesInMills();
        // The month argument counts from zero, as in Calendar: 2 is March and 1, used below, is
        // February, which holds only the 7.
        long start = dates.getFirstDateOfTheMonthInMills(2, 2026);
        long end = dates.getLastDateOfTheMonthInMills(2, 2026);
        // 150 is the 100 and the 50 from the first and last day; the 7, the 9 and the deleted 11
        // are left out.
        assertEquals(150, db.getTotalFuelExpenseForMonth(USER, "no", start, end));
        // 300 plus 99.50 gives 400 only if 99.50 counts as 100.
        assertEquals(400, db.getTotalServiceExpenseForMonth(USER, "no", start, end));
        // The insurance row has two dates and counts in March 2026, so the total goes by its
        // second date, not the first, which is a year later.
        assertEquals(2000, db.getTotalInsuranceExpenseForMonth(USER, "no", start, end));
        // The other user's 99 on the same day is left out.
        assertEquals(40, db.getTotalOthersExpenseForMonth(USER, "no", start, end));
        assertEquals(7, db.getTotalFuelExpenseForMonth(USER, "no",
                dates.getFirstDateOfTheMonthInMills(1, 2026), dates.getLastDateOfTheMonthInMills(1, 2026)));
    }

    @Test
    public void aVehiclesRemindersLeaveOutOtherVehiclesAndDeletedOnes() {
        db.insertReminder("r1", USER, "Swift_1", "v1", "Oil change", "01-05-2026", "true", "no", "s1");
        db.insertReminder("r2", USER, "Swift_1", "v1", "Tyres", "01-06-2026", "true", "yes", "s2");
        db.insertReminder("r3", USER, "Alto_1", "v2", "Wash", "01-07-2026", "true", "no", "s3");

        // r2 is marked deleted and r3 belongs to Alto_1, so only r1 is left.
        ArrayList<ReminderObjects> reminders = db.getRemindersForVehicle(USER, "Swift_1", "no");
        assertEquals(1, reminders.size());
        assertEquals("Oil change", reminders.get(0).getRemDesc());
        // This overload is keyed by vehicle id, takes no deleted flag and returns both Swift_1
        // reminders, the deleted one included.
        assertEquals(2, db.getRemindersForVehicle(USER, "v1").size());
    }

    @Test
    public void aNoteIsAddedUpdatedAndDeleted() {
        db.insertVehicleNotes(USER, "Swift_1", "v1", "Check brakes", "1000", "n1", "true", "no");
        // The row is found by its old time, 1000, and takes the new text and the time 2000.
        db.updateVehicleNotes(USER, "Swift_1", "v1", "Brakes done", "2000", "n1", "true", "1000", "no");
        ArrayList<NotesObjects> notes = db.getNotesForVehicle(USER, "Swift_1", "no");
        assertEquals(1, notes.size());
        assertEquals("Brakes done", notes.get(0).getNotesDesc());
        assertEquals("2000", notes.get(0).getNotesDateTime());

        // Deleting goes by the note's time, so it has to be the updated 2000.
        db.deleteNote("2000", USER);
        assertEquals(0, db.getNotesForVehicle(USER, "Swift_1", "no").size());
    }

    @Test
    public void syncPicksTheRowsSavedOfflineAndTheRowsMarkedDeleted() {
        db.insertVehicleNotes(USER, "Swift_1", "v1", "offline note", "1", "", "false", "no");
        db.insertVehicleNotes(USER, "Swift_1", "v1", "synced note", "2", "n2", "true", "no");
        db.insertReminder("r1", USER, "Swift_1", "v1", "deleted offline", "01-05-2026", "true", "yes", "s1");
        db.insertReminder("r2", USER, "Swift_1", "v1", "kept", "01-06-2026", "true", "no", "s2");
        db.insertMyInsuranceExpense(USER, "i1", "Insurance", "2000", "Acme", "15-03-2027", "Swift_1", "Maruti", "KA01", "20-03-2026", "true", "yes", "", "7", "v1");

        // Only the note inserted with "false" is picked; the synced one is not.
        ArrayList<NotesObjects> unsent = db.getNotesForSyncing(USER, "false");
        assertEquals(1, unsent.size());
        assertEquals("offline note", unsent.get(0).getNotesDesc());
        // The reminder deleted on the device comes back with its server id, s1.
        ArrayList<ReminderObjects> deleted = db.getRemindersForSyncDelete(USER, "yes");
        assertEquals(1, deleted.size());
        assertEquals("s1", deleted.get(0).getServerRemID());
        ArrayList<InsuranceExpense> deletedInsurance = db.getInsuranceExpenseForSyncDelete(USER, "yes");
        assertEquals("7", deletedInsurance.get(0).getAddedTime());
    }

    @Test
    public void mileageComparesOdometerReadingsAsNumbers() {
        // getMileageForVehicle takes no user argument, so the test puts the email in the "user"
        // preferences first.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userEmail", USER).commit();
        db.insertMyFuelExpense(USER, "", "Fuel", "900", "01-03-2026", "Petrol", "9800", "20", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "1", "true", "v1");
        db.insertMyFuelExpense(USER, "", "Fuel", "900", "15-03-2026", "Petrol", "10100", "20", "Swift_1", "Maruti", "KA01", "true", "no", "", "", "2", "true", "v1");
        // Readings 9800 and 10100 give 300 over 20, which is 15; compared as text, "9800" would
        // rank above "10100", since '9' comes after '1'.
        assertEquals(15.0f, db.getMileageForVehicle("Swift_1"), 0.001f);
    }

    @Test
    public void receiptsAndPlaceholderDocsStayWithTheirOwnRows() {
        db.insertVehicleExpenseRecieptImage(USER, "Swift_1", "/receipt.jpg");
        // A receipt image saved for a vehicle leaves that vehicle's own image path empty.
        assertEquals("", db.getUserVehicleImagePath(USER, "Swift_1"));

        db.addOrSaveMyVehicleDoc(USER, "v1", "", "Swift_1", "KA01", "Swift_1_NoDocument", "", "false", "no");
        db.addOrSaveMyVehicleDoc(USER, "v2", "", "Alto_1", "KA02", "Alto_1_NoDocument", "", "false", "no");
        // Updating v1's document replaces Swift_1's placeholder only; Alto_1's placeholder keeps
        // its name.
        db.updateVehicleDoc(USER, "v1", "d1", "Swift_1", "KA01", "Swift_1_RC", "/rc.jpg", "true", "no", "");
        assertEquals("Swift_1_RC", db.getOneVehicleDocs(USER, "Swift_1").get(0).getDocName());
        assertEquals("Alto_1_NoDocument", db.getOneVehicleDocs(USER, "Alto_1").get(0).getDocName());
    }
}
