/*
 * Checks the sync services against the fake server from ServerRule under Robolectric.
 * PunctureIntentService at start refills the local tables and broadcasts an alert count, and a
 * refusal from the server keeps the local rows. A splash announcement leads to
 * DownloadSplashService saving the image. A connectivity broadcast starts ServiceToSync, which
 * pushes offline changes, and a refused login reaches JSONParser's reader. Server replies arrive
 * asynchronously, so results are polled with await, while the services are driven with
 * handleIntent on the test thread.
 */
package com.soldaria.phss.service;

import static com.soldaria.phss.ServerRule.USER;
import static com.soldaria.phss.ServerRule.await;
import static com.soldaria.phss.ServerRule.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.ServerRule;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NotesObjects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    ShadowApplication shadowApp;
    DBHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        db = new DBHelper(app);
    }

    private JSONArray held(String list) throws Exception {
        // data() is the fake server's store, read by list name.
        return serverRule.server.data().getJSONArray(list);
    }

    private void startSync() {
        // Runs the start sync for the user's email directly on the test thread.
        Robolectric.buildIntentService(PunctureIntentService.class,
                new Intent(app, PunctureIntentService.class).putExtra("userEmail", USER)).create().handleIntent();
    }

    @Test
    public void syncAtStartRefillsTablesFromServerAndSendsAlertCount() throws Exception {
        signIn(app, USER, "1001", "h-asha");
        // The first server reminder is made due three days from now, which is what the alert count
        // of 1 below counts.
        held("reminders").getJSONObject(0).put("remDueDate", String.valueOf(System.currentTimeMillis() + 3 * 86400000L));
        // A local vehicle the server does not have; the refill must replace it so that only the
        // server's vehicle is left.
        db.insertMyVehicle(USER, "v9", "Tata", "Nano_9", "Car", "2010-01-01", "KA09", "25", "25", "99", "true", "no", "", "");

        startSync();
        final List<Intent> counts = new ArrayList<>();
        await(() -> {
            // Broadcasts are gathered across polls, skipping ones already kept; the wait also
            // needs two manufacturer names in the table.
            for (Intent i : shadowApp.getBroadcastIntents()) {
                if ("com.soldaria.puncture.alertCount".equals(i.getAction()) && !counts.contains(i)) counts.add(i);
            }
            return !counts.isEmpty() && db.getManufacturerNames().size() == 2;
        });

        // The default of -1 would expose a missing extra; the one near-due reminder gives a count
        // of 1.
        assertEquals(1, counts.get(0).getIntExtra("alertCount", -1));
        assertEquals(1, db.getMyVehicles(USER).size());
        assertEquals("Swift_1", db.getMyVehicles(USER).get(0).getVehicleName());
        assertEquals("Tyres rotated", db.getNotesForVehicle(USER, "Swift_1", "no").get(0).getNotesDesc());
        assertEquals("http://server.example/images/rc1.png", db.getOneVehicleDocs(USER, "Swift_1").get(0).getDocURLorPath());
        assertEquals("1500", db.getFuelExpense(USER, "Swift_1", "no").get(0).getFuelAmount());
        assertEquals("City Motors", db.getServiceExpense(USER, "Swift_1", "no").get(0).getPlaceName());
        assertEquals("Safe Insure", db.getInsuranceExpense(USER, "Swift_1", "no").get(0).getInsuranceCompName());
        assertEquals("Parking", db.getOtherExpense(USER, "Swift_1", "no").get(0).getRemarks());
        // getTyrePressure returns front pressure, rear pressure and type for a model.
        assertEquals("[29, 29, Car]", java.util.Arrays.toString(db.getTyrePressure("Alto")));
        assertEquals("18001033434", db.getHelpLineNumber("Honda", "Bike"));
    }

    @Test
    public void syncRefusedByServerKeepsTheLocalTables() throws Exception {
        // A handle the fake server refuses, so the start sync gets a refusal.
        signIn(app, USER, "1001", "not-the-handle");
        db.insertMyVehicle(USER, "v9", "Tata", "Nano_9", "Car", "2010-01-01", "KA09", "25", "25", "99", "true", "no", "", "");
        db.insertVehicleNotes(USER, "Nano_9", "v9", "Check the brakes", "1500000000000", "", "false", "no");

        startSync();
        await(() -> db.getManufacturerNames().size() == 2);
        // Manufacturer data still arrives; the loop then gives late replies about a second, 20
        // times 50 ms, before checking that nothing was cleared.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Nano_9", db.getMyVehicles(USER).get(0).getVehicleName());
        assertEquals(1, db.getNotesForVehicle(USER, "Nano_9", "no").size());
    }

    @Test
    public void splashImageAnnouncedAtStartIsSavedWhereSplashReadsIt() throws Exception {
        signIn(app, USER, "1001", "h-asha");
        startSync();
        final Intent[] download = new Intent[1];
        // The service is assigned inside the condition, so the first started service found is
        // kept.
        await(() -> (download[0] = shadowApp.getNextStartedService()) != null);
        assertEquals(DownloadSplashService.class.getName(), download[0].getComponent().getClassName());

        Robolectric.buildIntentService(DownloadSplashService.class, download[0]).create().handleIntent();

        File saved = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phss/phssSplash.PNG");
        // The saved file must hold exactly the bytes of the server's base64 image.
        assertArrayEquals(Base64.getDecoder().decode(serverRule.server.data().getJSONObject("splash").getString("image")),
                Files.readAllBytes(saved.toPath()));
        // The image name is recorded in the splash preferences.
        assertEquals("splash1.png", app.getSharedPreferences("splash", Context.MODE_MULTI_PROCESS).getString("imageName", ""));
    }

    @Test
    public void reconnectingSendsOfflineNoteAndDeletesReminderMarkedDeleted() throws Exception {
        signIn(app, USER, "1001", "h-asha");
        db.insertVehicleNotes(USER, "Swift_1", "v1", "Check the brakes", "1500000000000", "", "false", "no");
        // A reminder with isDeleted "yes" and server id r1, which the sync must delete on the
        // server.
        db.insertReminder("1420000000001", USER, "Swift_1", "v1", "Service Vehicle", "4102444800000", "true", "yes", "r1");

        // The connectivity broadcast's receiver starts ServiceToSync, which is picked up as the
        // next started service.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent sync = shadowApp.getNextStartedService();
        assertEquals(ServiceToSync.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(ServiceToSync.class, sync).create().handleIntent();

        // The sync is done when the server has no reminders and no unsaved note or pending
        // reminder delete is left locally.
        await(() -> held("reminders").length() == 0 && db.getNotesForSyncing(USER, "false").isEmpty()
                && db.getRemindersForSyncDelete(USER, "yes").isEmpty());
        // The sent note is expected second in the server's notes list.
        JSONObject note = held("notes").getJSONObject(1);
        assertEquals("Check the brakes", note.getString("notesDesc"));
        NotesObjects local = db.getNotesForVehicle(USER, "Swift_1", "no").get(0);
        // The local note takes the server's noteId and is marked saved.
        assertEquals(note.getString("noteId"), local.getNotesID());
        assertEquals("true", local.getIsSaved());
    }

    @Test
    public void loginRefusedByServerReachesCallerAsRefused() throws Exception {
        signIn(app, "blocked@mail.example", "1002", "");
        final JSONParser jsonParser = new JSONParser(app);
        final String[][] answer = new String[1][];
        // The login request goes straight through Volley with a body built by JSONParser, and the
        // same parser reads the response.
        Volley.newRequestQueue(app).add(new JsonObjectRequest(Request.Method.POST, "https://login-server.example/login",
                jsonParser.createJSONForLogin(), new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                answer[0] = jsonParser.readResponseForLoginRequest(response);
            }
        }, null));
        await(() -> answer[0] != null);

        // A non-zero status is expected in the first element, with the server's message in the
        // second.
        assertNotEquals(0, Integer.parseInt(answer[0][0]));
        assertEquals("This account is blocked", answer[0][1]);
        // The refused user's gcmRegID stays empty on the server.
        assertTrue(held("users").getJSONObject(1).optString("gcmRegID").isEmpty());
    }
}
