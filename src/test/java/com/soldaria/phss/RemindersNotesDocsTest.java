/*
 * Tests a vehicle's list of reminders, notes and documents. Every test but the adapter one reaches
 * the list through open, which first stores the Swift_1 vehicle and then taps an entry in My
 * vehicles. Reminder tests add through the action bar's add dialog, choose dates on the date
 * picker, and check the DB rows and the alarms scheduled for them, with and without a network.
 * Note tests add, edit and delete a note online. Document tests add a gallery picture and open it,
 * and check how the documents adapter reuses a row. The helpers idle the main looper after dialog
 * steps, so posted work runs before the next step.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.soldaria.phss.adapter.VehicleDocsAdapter;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.GetOneVehicleDocs;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.puncture.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** A vehicle's reminders, notes and documents, from the lists its page opens. */
@RunWith(RobolectricTestRunner.class)
public class RemindersNotesDocsTest {

    /**
     * The server that the online steps post to.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    private Context app;
    private DBHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServerRule.signIn(app, ServerRule.USER, "1001", "h-asha");
        db = new DBHelper(app);
    }

    /** The list that Swift_1's page in My vehicles opens from its entry (reminders, documents or notes). */
    private ActivityController<ShowListOfRemsOrDocsOrNotes> open(int entry) {
        // Stored before My vehicles opens, so that Swift_1 is listed; each test that calls open
        // inserts it once.
        db.insertMyVehicle(ServerRule.USER, "v1", "Maruti", "Swift_1", "Car", "2015-03-10", "KA01AB1234", "30", "28",
                "1420000000000", "true", "no", "MA3EWB12345", "18001021800");
        MyVehiclesActivity vehicles = Robolectric.setupActivity(MyVehiclesActivity.class);
        // Runs posted main-looper work before the entry is clicked.
        idle();
        vehicles.findViewById(entry).performClick();
        // The entry starts the list for a result; the test builds the list screen from the
        // recorded intent.
        Intent intent = shadowOf(vehicles).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ShowListOfRemsOrDocsOrNotes.class, intent).setup();
    }

    private static Dialog tapAdd(Activity list) {
        // The add button is the trafficMapIV view in the custom action bar; the dialog it opens is
        // the latest one.
        list.getActionBar().getCustomView().findViewById(R.id.trafficMapIV).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The rows the list shows; it has no adapter while empty. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and updateDate months both count from 0, so the month passes straight
        // across.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the date-set listener, and idle runs anything it posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Calendar daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        // Adds calendar days, so month and year ends roll over correctly; a negative count goes
        // back into the past.
        day.add(Calendar.DAY_OF_YEAR, days);
        return day;
    }

    private void addReminder(Activity list, int type, Calendar due) {
        Dialog dialog = tapAdd(list);
        ((Spinner) dialog.findViewById(R.id.addReminderSpinner)).setSelection(type);
        // Lets the selection listener run before the due date is chosen.
        idle();
        dialog.findViewById(R.id.dueDateTV).performClick();
        pick(due);
        dialog.findViewById(R.id.rembtnok).performClick();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The reminder's alarm, under its DB id: the given days before its due date, which it carries. */
    private void assertAlarmFor(ReminderObjects reminder, int daysEarly) {
        // Matches on the remID extra of each alarm's saved intent, so the order of alarms does not
        // matter.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (reminder.getRemID().equals(fired.getStringExtra("remID"))) {
                Calendar early = Calendar.getInstance();
                early.setTimeInMillis(Long.parseLong(reminder.getRemDueDate()));
                // For example, a due date 30 days ahead with daysEarly 7 gives a trigger 23 days
                // ahead at the same time of day.
                early.add(Calendar.DAY_OF_YEAR, -daysEarly);
                assertEquals(early.getTimeInMillis(), alarm.getTriggerAtMs());
                assertEquals(reminder.getRemDueDate(), fired.getStringExtra("remDueDate"));
                return;
            }
        }
        throw new AssertionError("no alarm for " + reminder.getRemDesc());
    }

    @Test
    public void aReminderAddedOfflineThenOnlineIsListedWithItsAlarm() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final ShowListOfRemsOrDocsOrNotes list = open(R.id.vehicleRemindersTV).get();
        addReminder(list, 3, daysAhead(30));
        ArrayList<ReminderObjects> rows = db.getRemindersForVehicle(ServerRule.USER, "Swift_1", "no");
        assertEquals(1, rows.size());
        assertEquals("Service Vehicle", rows.get(0).getRemDesc());
        // Added offline, so the row is stored as not yet saved on the server.
        assertEquals("false", rows.get(0).getIsSaved());
        // a reminder a month ahead goes off a week early
        assertAlarmFor(rows.get(0), 7);

        // With the network back, the next add goes to the server.
        shadowOf(cm).setActiveNetworkInfo(network);
        addReminder(list, 2, daysAhead(40));
        final ListView listView = (ListView) list.findViewById(R.id.showListLV);
        // Both reminders must be listed before the DB rows are checked.
        ServerRule.await(() -> rows(listView) == 2);
        for (ReminderObjects row : db.getRemindersForVehicle(ServerRule.USER, "Swift_1", "no")) {
            if (row.getRemDesc().equals("Get Vehicle Insurance")) {
                assertEquals("true", row.getIsSaved());
                // Only the online reminder must be saved with a server id; the loop below checks
                // each row's alarm at seven days early, the 40-day one included.
                assertTrue(row.getServerRemID().length() > 1);
            }
            assertAlarmFor(row, 7);
        }
    }

    @Test
    public void aPastDueDatePickedAfterAValidOneIsRefusedAndTheShownDateKept() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, so the reminder is saved only in the DB.
        Dialog dialog = tapAdd(open(R.id.vehicleRemindersTV).get());
        ((Spinner) dialog.findViewById(R.id.addReminderSpinner)).setSelection(3);
        idle();
        dialog.findViewById(R.id.dueDateTV).performClick();
        pick(daysAhead(30));
        dialog.findViewById(R.id.dueDateTV).performClick();
        // The second pick is three days in the past, and the dialog must keep the 30-day date.
        pick(daysAhead(-3));
        dialog.findViewById(R.id.rembtnok).performClick();
        ReminderObjects row = db.getRemindersForVehicle(ServerRule.USER, "Swift_1", "no").get(0);
        // Compared as dd-MM-yyyy text, so only the day is checked and not the time of day.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(daysAhead(30).getTime()),
                new SimpleDateFormat("dd-MM-yyyy").format(new Date(Long.parseLong(row.getRemDueDate()))));
        assertAlarmFor(row, 7);
    }

    @Test
    public void aReminderEditedOnlineTakesThePickedDateAndItsAlarmMoves() throws Exception {
        ShowListOfRemsOrDocsOrNotes list = open(R.id.vehicleRemindersTV).get();
        addReminder(list, 1, daysAhead(20));
        final ListView listView = (ListView) list.findViewById(R.id.showListLV);
        ServerRule.await(() -> rows(listView) == 1);

        // openRow taps the first row and builds the screen from the intent it started.
        final ViewReminderActivity view = openRow(list, listView, ViewReminderActivity.class);
        view.findViewById(R.id.upRemDueDateTV).performClick();
        idle();
        pick(daysAhead(50));
        // a past date picked after it is refused and leaves the 50 days shown
        view.findViewById(R.id.upRemDueDateTV).performClick();
        idle();
        pick(daysAhead(-3));
        view.findViewById(R.id.upRemOkBtn).performClick();
        // The screen finishing marks the end of the asynchronous update.
        ServerRule.await(view::isFinishing);

        ReminderObjects row = db.getRemindersForVehicle(ServerRule.USER, "Swift_1", "no").get(0);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(Long.parseLong(row.getRemDueDate()));
        // Same day of the year as the 50-day pick, so the refused past date did not replace it.
        assertEquals(daysAhead(50).get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        // The edited due date carries 10 as its hour, whatever time the pick was made.
        assertEquals(10, due.get(Calendar.HOUR_OF_DAY));
        // After an edit, the alarm is expected at the due time itself rather than days early.
        assertAlarmFor(row, 0);
    }

    @Test
    public void aNoteIsAddedEditedAndDeletedOnline() throws Exception {
        // The controller is kept so the list's lifecycle can be driven later.
        ActivityController<ShowListOfRemsOrDocsOrNotes> controller = open(R.id.vehicleNotesTV);
        ShowListOfRemsOrDocsOrNotes list = controller.get();
        Dialog dialog = tapAdd(list);
        ((EditText) dialog.findViewById(R.id.notestext)).setText("Check the spare tyre");
        dialog.findViewById(R.id.notesbtnok).performClick();
        final ListView listView = (ListView) list.findViewById(R.id.showListLV);
        ServerRule.await(() -> rows(listView) == 1);

        final ViewNoteActivity edit = openRow(list, listView, ViewNoteActivity.class);
        ((EditText) edit.findViewById(R.id.viewnotestextET)).setText("Spare tyre checked");
        edit.findViewById(R.id.viewnotesupdateBtn).performClick();
        ServerRule.await(edit::isFinishing);
        assertEquals("Spare tyre checked", db.getNotesForVehicle(ServerRule.USER, "Swift_1", "no").get(0).getNotesDesc());

        // Cycles the list through pause, stop, restart and resume; afterwards its first row must
        // open the edited note.
        controller.pause().stop().restart().resume();
        final ViewNoteActivity delete = openRow(list, listView, ViewNoteActivity.class);
        assertEquals("Spare tyre checked", ((EditText) delete.findViewById(R.id.viewnotestextET)).getText().toString());
        delete.findViewById(R.id.deleteNoteIV).performClick();
        // Confirms in the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteNoteYesBtn).performClick();
        ServerRule.await(delete::isFinishing);
        assertEquals(0, db.getNotesForVehicle(ServerRule.USER, "Swift_1", "no").size());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        ShowListOfRemsOrDocsOrNotes list = open(R.id.vehicleNotesTV).get();
        // Pressing OK with no text must show the toast and store nothing.
        tapAdd(list).findViewById(R.id.notesbtnok).performClick();
        assertEquals("No review written", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getNotesForVehicle(ServerRule.USER, "Swift_1", "no").size());
    }

    @Test
    public void aDocumentPickedFromTheGalleryIsAddedAndOpens() throws Exception {
        ShowListOfRemsOrDocsOrNotes list = open(R.id.vehicleDocumentsTV).get();
        tapAdd(list).findViewById(R.id.otherDocumentTV).performClick();
        Dialog other = ShadowDialog.getLatestDialog();
        ((EditText) other.findViewById(R.id.otherDocTitleET)).setText("Permit");
        // The gallery button starts a pick for a result rather than opening a picker.
        other.findViewById(R.id.otherDocGalleryBtn).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns UserProfileActivityTest's gallery picture as the picked Uri.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(UserProfileActivityTest.galleryPicture()));
        final ListView listView = (ListView) list.findViewById(R.id.showListLV);
        ServerRule.await(() -> rows(listView) == 1);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Permit", ((TextView) row.findViewById(R.id.vehicleDocTitleTV)).getText().toString());
        // The row shows today's date as dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.vehicleDocTimeTV)).getText().toString());

        UserProfileActivityTest.click(listView, 0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        // After upload, the document's path is expected to be a server URL.
        assertTrue(open.getStringExtra("docPath").startsWith("http://server.example/"));
        FullVehicleDocActivity full = Robolectric.buildActivity(FullVehicleDocActivity.class, open).setup().get();
        final ImageView picture = (ImageView) full.findViewById(R.id.fullVehicleDocIV);
        // Picasso batches its results 200 ms apart, by the clock the main looper moves on
        ServerRule.await(() -> {
            // Each poll moves the clock 250 ms, past Picasso's batch delay, until the loaded
            // bitmap has the expected width.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40;
        });
        assertEquals("Permit", full.getTitle().toString());
    }

    @Test
    public void aRowReusedForAKeptDocumentFileShowsOnlyTheFileIcon() throws Exception {
        ArrayList<GetOneVehicleDocs> docs = new ArrayList<>();
        // The first document's path does not exist on disk; the second points to the gallery
        // picture.
        docs.add(new GetOneVehicleDocs(ServerRule.USER, "v1", "", "Swift_1", "", "Swift_1_RC.jpg", "/gone/rc.jpg", "1", "false", "no"));
        docs.add(new GetOneVehicleDocs(ServerRule.USER, "v1", "", "Swift_1", "", "Swift_1_INS.jpg",
                UserProfileActivityTest.galleryPicture().getPath(), "2", "false", "no"));
        VehicleDocsAdapter adapter = new VehicleDocsAdapter(app, docs);
        // The row built for position 0 is passed back as the view to reuse for position 1. The
        // reused row must hide the image view and show only the file icon.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.vehicleDocImg).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fileIV).getVisibility());
    }

    /** Taps the list's first row, as a user would, and starts the screen it asks for. */
    private static <T extends Activity> T openRow(Activity list, ListView listView, Class<T> screen) {
        // Clicks a fresh row view built by the adapter, so the row's own click listener opens the
        // screen, not the list's item click.
        listView.getAdapter().getView(0, null, listView).performClick();
        return Robolectric.buildActivity(screen, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }
}
