/*
 * Drives the profile documents list under Robolectric, starting from the dashboard's profile
 * button. A title typed in the add-document dialog plus a gallery pick stores a picture. The new
 * row then opens a full-screen view of it. The signed-in email is put in the "user" preferences
 * first because the stored document's key is built from it. galleryPicture supplies a real PNG, so
 * the copied file and the decoded bitmap width can both be checked.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldaria.phss.util.DBHelper;
import com.soldaria.puncture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    static final String USER = "owner@mail.example";

    /** A picture in the gallery, as a file the pick answers with. */
    static Uri galleryPicture() throws Exception {
        // A temporary 40 by 30 bitmap written as PNG; the width 40 is what the full-screen view is
        // checked against at the end.
        File picture = File.createTempFile("picked", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(picture);
    }

    static void click(ListView list, int position) {
        // Builds the row view from the adapter and passes the position as both the position and
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void aDocumentPickedFromTheGalleryIsListedAndOpens() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userEmail", USER).commit();
        Activity dashboard = Robolectric.setupActivity(NewNewDashboard.class);
        dashboard.findViewById(R.id.userProfileBtn).performClick();
        Activity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.userDocsLV);
        // Before any upload the list holds a single row, the one whose click opens the add dialog.
        assertEquals(1, list.getAdapter().getCount());

        click(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.otherDocTitleET)).setText("Licence");
        dialog.findViewById(R.id.otherDocGalleryBtn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with RESULT_OK and the file's Uri runs the screen's result handling,
        // which must store the picture and add a row.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture()));

        // The key is the user's email, an underscore, the typed title and .jpg, so the title typed
        // above decides where the copy is found.
        String path = new DBHelper(activity).getUserDoc(USER, USER + "_Licence.jpg");
        assertTrue(new File(path).exists());
        // The count grows from 1 to 2 and the new document sits at position 1, after the entry
        // row.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.vehicleDocTitleTV);
        assertEquals("Licence", title.getText().toString());

        click(list, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        FullVehicleDocActivity full = Robolectric.buildActivity(FullVehicleDocActivity.class, open).setup().get();
        assertEquals("Licence", full.getTitle().toString());
        ImageView picture = (ImageView) full.findViewById(R.id.fullVehicleDocIV);
        // A width of 40 shows that the picked picture itself was decoded from the stored file.
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }
}
