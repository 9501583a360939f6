/*
 * Robolectric tests that drive the vehicle-expense screens end to end. They cover adding, editing
 * and deleting expenses in the monthly table, switching months, the yearly bar chart, the monthly
 * notification, refusing an empty amount, the dashboard entry, receipt display and syncing with a
 * local replacement server. Before each test a signed-in user and one vehicle are stored through
 * DBHelper. The helpers open NewExpenseTable, start the add screen from its floating button, fill
 * and save it, then feed its result back to the table and let the main looper run. Assertions read
 * views and the table's header, objList and newExpenseAdapter directly.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.soldaria.phss.graph.ExpenseGraphActivity;
import com.soldaria.phss.service.ExpenseReceiver;
import com.soldaria.phss.util.AllExpense;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.puncture.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

    /**
     * The rupee sign; every displayed amount is prefixed with it and a space.
     */
    private static final String RS = "\u20B9";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test starts with the same signed-in email and one stored
     * vehicle.
     */
    @Before
    public void signedInWithAVehicle() {
        // commit writes synchronously, so the email is stored before any activity is built.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userEmail", "owner@mail.example").commit();
        new DBHelper(context).insertMyVehicle("owner@mail.example", "v1", "Maruti", "Swift_1", "Car", "2015",
                "KA01AB1234", "30", "32", "1", "true", "no", "CH1", "1800");
    }

    private NewExpenseTable openTable() {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(NewExpenseTable.class, new Intent(context, NewExpenseTable.class)).setup().get();
    }

    /** The add screen the table just started; the expense typed in it is saved and handed back. */
    private AddVehicleExpense fill(NewExpenseTable table, String type, String amount) {
        // Builds the add screen from the intent the table started for a result. peek leaves that
        // intent queued so handBack can still consume it.
        AddVehicleExpense add = Robolectric.buildActivity(AddVehicleExpense.class,
                shadowOf(table).peekNextStartedActivityForResult().intent).setup().get();
        Spinner types = add.findViewById(R.id.expenseTypeSpinner);
        // Finds the spinner position by the label's index in the expenseTypes string array, so
        // type labels used here must match that array exactly.
        types.setSelection(Arrays.asList(add.getResources().getStringArray(R.array.expenseTypes)).indexOf(type));
        ((EditText) add.findViewById(R.id.amountET)).setText(amount);
        return add;
    }

    /**
     * Delivers the add screen's result code and intent to the table as if the screen had returned.
     * This consumes the queued started intent, then advances the main looper 5 ms of simulated
     * time so posted work runs.
     */
    private void handBack(NewExpenseTable table, AddVehicleExpense add) {
        ShadowActivity shadow = shadowOf(add);
        shadowOf(table).receiveResult(shadowOf(table).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    /**
     * date is typed as dd-MM-yyyy; passing null leaves whatever date the add screen filled in.
     */
    private void add(NewExpenseTable table, String type, String amount, String date) {
        table.findViewById(R.id.fab).performClick();
        AddVehicleExpense add = fill(table, type, amount);
        if (date != null) {
            ((EditText) add.findViewById(R.id.dateET)).setText(date);
        }
        add.findViewById(R.id.saveBtn).performClick();
        // A successful save finishes the add screen; asserting here fails at the save rather than
        // later at handBack.
        assertTrue(add.isFinishing());
        handBack(table, add);
    }

    private String total(NewExpenseTable table) {
        return ((TextView) table.header.findViewById(R.id.newExpenseTotalAmountTV)).getText().toString();
    }

    private ArrayList<String> rowTypes(NewExpenseTable table) {
        ArrayList<String> types = new ArrayList<>();
        // objList also holds rows that are not expenses, such as the date row at position 0, so
        // only AllExpense entries are collected, in list order.
        for (Object row : table.objList) {
            if (row instanceof AllExpense) {
                types.add(((AllExpense) row).getExpenseType());
            }
        }
        return types;
    }

    /**
     * Four types are summed as 500 + 1200 + 3000 + 250 = 4950. The header shows this with two
     * decimals, the date row at position 0 shows it without decimals, and the service line shows
     * only its own 1200.00.
     */
    @Test
    public void eachKindAddedIsListedWithTheMonthTotal() {
        NewExpenseTable table = openTable();
        add(table, "Fuel", "500", null);
        add(table, "Service & Maintenance", "1200", null);
        add(table, "Insurance", "3000", null);
        add(table, "Other", "250", null);

        // Rows keep the order in which they were added.
        assertEquals(Arrays.asList("Fuel", "Service & Maintenance", "Insurance", "Other"), rowTypes(table));
        assertEquals("TOTAL - " + RS + " 4950.00", total(table));
        assertEquals(RS + " 1200.00", ((TextView) table.header.findViewById(R.id.newExpenseServiceAmountTV)).getText().toString());
        View dateRow = table.newExpenseAdapter.getView(0, null, table.expenseList);
        assertEquals(RS + " 4950", ((TextView) dateRow.findViewById(R.id.expenseTotalAmountTV)).getText().toString());
    }

    /**
     * Adapter positions count the date row at 0. After adding Fuel and then Other, position 1 is
     * the Fuel row, whose amount field shows 500, and position 2 is Other.
     */
    @Test
    public void anExpenseIsEditedAndAnotherDeleted() {
        NewExpenseTable table = openTable();
        add(table, "Fuel", "500", null);
        add(table, "Other", "100", null);

        table.newExpenseAdapter.getView(1, null, table.expenseList).findViewById(R.id.expenseParentLayout).performClick();
        AddVehicleExpense edit = Robolectric.buildActivity(AddVehicleExpense.class,
                shadowOf(table).peekNextStartedActivityForResult().intent).setup().get();
        EditText amount = edit.findViewById(R.id.amountET);
        assertEquals("500", amount.getText().toString());
        amount.setText("800");
        edit.findViewById(R.id.saveBtn).performClick();
        handBack(table, edit);
        // The edited Fuel 800 plus Other 100 gives 900.
        assertEquals("TOTAL - " + RS + " 900.00", total(table));

        table.newExpenseAdapter.getView(2, null, table.expenseList).findViewById(R.id.expenseParentLayout).performClick();
        AddVehicleExpense delete = Robolectric.buildActivity(AddVehicleExpense.class,
                shadowOf(table).peekNextStartedActivityForResult().intent).setup().get();
        delete.findViewById(R.id.deleteBtn).performClick();
        // Confirms the delete dialog. idle lets the deletion's posted work run before the result
        // is handed back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        handBack(table, delete);
        assertEquals(Arrays.asList("Fuel"), rowTypes(table));
        // Only the edited Fuel expense of 800 remains.
        assertEquals("TOTAL - " + RS + " 800.00", total(table));
    }

    /**
     * An expense dated in this month's number a year ago lies outside the month the table opens
     * on, so the list starts empty. Only the year picker is then moved back to reach it.
     */
    @Test
    public void anotherMonthIsPicked() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Produces a two-digit, 1-based month: Calendar.MONTH 0 (January) becomes 01.
        String month = String.format("%02d", lastYear.get(Calendar.MONTH) + 1);
        NewExpenseTable table = openTable();
        // Day 10 of that month, written as dd-MM-yyyy.
        add(table, "Fuel", "700", "10-" + month + "-" + lastYear.get(Calendar.YEAR));
        assertEquals("No Expense For Selected Month", ((TextView) table.findViewById(R.id.emptyExpenseTV)).getText().toString());

        table.findViewById(R.id.dateIV).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.yearNP)).setValue(lastYear.get(Calendar.YEAR));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The label is the full month name for the default locale, taken at the zero-based month
        // index.
        assertEquals(new DateFormatSymbols().getMonths()[lastYear.get(Calendar.MONTH)],
                ((TextView) table.findViewById(R.id.monthTV)).getText().toString());
        assertEquals(Arrays.asList("Fuel"), rowTypes(table));
        assertEquals("TOTAL - " + RS + " 700.00", total(table));
    }

    /**
     * Two expenses this month form one stacked bar. The monthly tab at index 2 has 12 labels, and
     * the bar at the current month's index holds 500 in its first slot and 300 in its second, for
     * a total of 800.
     */
    @Test
    public void theYearsBarsAreDrawnByMonth() {
        NewExpenseTable table = openTable();
        add(table, "Fuel", "500", null);
        add(table, "Service & Maintenance", "300", null);

        table.findViewById(R.id.graphIV).performClick();
        ExpenseGraphActivity graph = Robolectric.buildActivity(ExpenseGraphActivity.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        // Advances 200 ms of simulated time so work posted during setup runs before the tab is
        // switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ActionBar.Tab monthly = graph.getActionBar().getTabAt(2);
        monthly.select();
        shadowOf(Looper.getMainLooper()).idle();

        BarData bars = ((BarChart) graph.findViewById(R.id.chart)).getData();
        assertEquals(12, bars.getXVals().size());
        // Index 10 is November, which confirms the labels run January to December from index 0.
        assertEquals("NOV", bars.getXVals().get(10));
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(500f, bars.getDataSets().get(0).getYVals().get(thisMonth).getVals()[0], 0);
        assertEquals(300f, bars.getDataSets().get(0).getYVals().get(thisMonth).getVals()[1], 0);
        assertEquals("TOTAL - " + RS + " 800.00", ((TextView) graph.findViewById(R.id.totalAmountTV)).getText().toString());
    }

    /**
     * Amounts with paise are stored straight through DBHelper for today, and the chart shows each
     * one rounded: 250.50 becomes 251 and 300000.75 becomes 300001. The total asserted, 300252.00,
     * is the sum of those rounded values, 251 + 300001.
     */
    @Test
    public void amountsWithPaiseAreChartedAtTheirValue() {
        // Uses the same dd-MM-yyyy format that the add screen's date field takes.
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
        DBHelper db = new DBHelper(context);
        db.insertMyFuelExpense("owner@mail.example", "", "Fuel", "250.50", today, "Petrol", "100", "10", "Swift_1",
                "Maruti", "KA01AB1234", "true", "no", "", "", "1", "false", "v1");
        db.insertMyServiceExpense("owner@mail.example", "", "Service & Maintenance", "300000.75", today, "City Motors",
                "100", "", "Swift_1", "Maruti", "KA01AB1234", "true", "no", "", "2", "v1");
        // The tabPosition extra of 2 opens the graph straight on the monthly tab, without going
        // through the table.
        ExpenseGraphActivity graph = Robolectric.buildActivity(ExpenseGraphActivity.class,
                new Intent(context, ExpenseGraphActivity.class).putExtra("tabPosition", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        float[] bar = ((BarChart) graph.findViewById(R.id.chart)).getData().getDataSets().get(0).getYVals()
                .get(Calendar.getInstance().get(Calendar.MONTH)).getVals();
        assertEquals(251f, bar[0], 0);
        assertEquals(300001f, bar[1], 0);
        assertEquals("TOTAL - " + RS + " 300252.00", ((TextView) graph.findViewById(R.id.totalAmountTV)).getText().toString());
    }

    /**
     * Broadcasting to ExpenseReceiver with notify=monthly posts notification 1, whose text sums
     * this month's 500 + 2000 = 2500. Its content intent opens the summary dialog, and that
     * dialog's See button starts the graph screen.
     */
    @Test
    public void theMonthlyReportIsNotifiedWithItsTotals() {
        NewExpenseTable table = openTable();
        add(table, "Fuel", "500", null);
        add(table, "Insurance", "2000", null);

        // setClass makes the broadcast explicit, so it is delivered to ExpenseReceiver.
        context.sendBroadcast(new Intent("com.soldaria.phss.ExpenseReceiver").setClass(context, ExpenseReceiver.class)
                .putExtra("notify", "monthly"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Expenses are: " + RS + " 2500.00", shadowOf(notification).getContentText().toString());

        // getSavedIntent returns the intent wrapped by the notification's PendingIntent.
        NotificationDialogeActivity dialog = Robolectric.buildActivity(NotificationDialogeActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Monthly Expense Summary", ((TextView) dialog.findViewById(R.id.expenseNotificationTitleTV)).getText().toString());
        assertEquals("TOTAL : " + RS + " 2500.00", ((TextView) dialog.findViewById(R.id.notificatinDialogTotalAmountTV)).getText().toString());
        assertEquals(RS + " 2000.00", ((TextView) dialog.findViewById(R.id.notificatinDialogInsuranceAmountTV)).getText().toString());
        dialog.findViewById(R.id.notificatinDialogSeeBtn).performClick();
        assertEquals(ExpenseGraphActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saving with an empty amount shows a toast, keeps the add screen open and stores nothing, so
     * this year's fuel query stays empty.
     */
    @Test
    public void anExpenseWithoutAmountIsRefused() {
        NewExpenseTable table = openTable();
        table.findViewById(R.id.fab).performClick();
        AddVehicleExpense add = fill(table, "Fuel", "");
        add.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(new DBHelper(context).getFuelExpenseForGraph("owner@mail.example",
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "no").isEmpty());
    }

    /**
     * The alert count arrives by a broadcast restricted to this package. The expense button opens
     * the table for a result with request code 111.
     */
    @Test
    public void theDashboardOpensTheExpensesAndShowsTheAlertCount() {
        NewNewDashboard dashboard = Robolectric.buildActivity(NewNewDashboard.class,
                new Intent(context, NewNewDashboard.class).putExtra("locchk", false).putExtra("goTo", "splash")).setup().get();
        context.sendBroadcast(new Intent("com.soldaria.puncture.alertCount").setPackage(context.getPackageName()).putExtra("alertCount", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alerts: 3", ((TextView) dashboard.findViewById(R.id.alertCountTV)).getText().toString());

        dashboard.findViewById(R.id.expenseBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(NewExpenseTable.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);
    }

    /**
     * A 2000 x 1500 JPEG, larger than the test screen, must be displayed at a width under twice
     * the screen's longer side.
     */
    @Test
    public void aCameraSizedReceiptIsShownScaledDownToTheScreen() throws Exception {
        File photo = File.createTempFile("receipt", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        ReceiptFullView receipt = Robolectric.buildActivity(ReceiptFullView.class, new Intent(context, ReceiptFullView.class)
                .putExtra("file", photo.getPath()).putExtra("info", "1200").putExtra("date", "01-03-2026")
                .putExtra("amount", "500").putExtra("expenseType", "Fuel")).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.fileFullIV)).getDrawable()).getBitmap();
        DisplayMetrics screen = receipt.getResources().getDisplayMetrics();
        // The bound uses the longer screen side, so it holds in either orientation.
        assertTrue(shown.getWidth() < 2 * Math.max(screen.widthPixels, screen.heightPixels));
    }

    /**
     * Runs against a local ReplacementServer loaded from a JSON file whose serviceExpenses array
     * starts with one entry. Saving must grow that array to two and mark the local row saved with
     * the server's expenseId. Deleting must shrink it back to one and leave the "yes" query empty.
     */
    @Test
    public void anExpenseIsSentToTheServerAndDeletedThere() throws Exception {
        final ReplacementServer server = new ReplacementServer(new File("src/test/resources/replacement-data.json"));
        server.start();
        try {
            ServerRule.signIn(context, ServerRule.USER, "1001", "h-asha");
            final DBHelper db = new DBHelper(context);
            db.insertMyVehicle(ServerRule.USER, "v1", "Maruti", "Swift_1", "Car", "2015", "KA01AB1234", "30", "28",
                    "1420000000000", "true", "no", "", "");
            // This is the server's own array, read once; the await conditions below check its
            // length as the server changes it.
            final JSONArray held = server.data().getJSONArray("serviceExpenses");
            NewExpenseTable table = openTable();
            table.findViewById(R.id.fab).performClick();
            AddVehicleExpense add = fill(table, "Service & Maintenance", "400");
            ((EditText) add.findViewById(R.id.placeNameET)).setText("City Motors");
            add.findViewById(R.id.saveBtn).performClick();
            handBack(table, add);
            // await polls the condition until both the server array and the local saved flag have
            // changed.
            ServerRule.await(() -> held.length() == 2
                    && "true".equals(db.getServiceExpense(ServerRule.USER, "Swift_1", "no").get(0).getIsSaved()));
            assertEquals("City Motors", held.getJSONObject(1).getString("placeName"));
            assertEquals(held.getJSONObject(1).getString("expenseId"),
                    db.getServiceExpense(ServerRule.USER, "Swift_1", "no").get(0).getObjectID());

            // Position 1 is the only expense row, right after the date row.
            table.newExpenseAdapter.getView(1, null, table.expenseList).findViewById(R.id.expenseParentLayout).performClick();
            AddVehicleExpense delete = Robolectric.buildActivity(AddVehicleExpense.class,
                    shadowOf(table).peekNextStartedActivityForResult().intent).setup().get();
            delete.findViewById(R.id.deleteBtn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ServerRule.await(() -> held.length() == 1 && db.getServiceExpense(ServerRule.USER, "Swift_1", "yes").isEmpty());
        } finally {
            // Stopping in finally releases the server even when an assertion fails.
            server.stop();
        }
    }
}
