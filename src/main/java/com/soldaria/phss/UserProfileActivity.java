/*
 * Fills a list from DBHelper with the signed-in user's documents behind a placeholder row. Tapping
 * the placeholder opens a dialog that takes a title and starts the camera or the gallery; tapping
 * any other row opens FullVehicleDocActivity with that row's name and path. The file name chosen
 * in the dialog stays in a field until onActivityResult. That method copies a gallery pick into
 * the file, records the file in DBHelper once it exists and rebuilds the list.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.adapter.UserDocsAdapter;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.UserDocDetails;
import com.soldaria.puncture.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * The user's own documents (licence, ID and the like): listed newest first under an "add" row,
 * added from the camera or the gallery as Phss/<userEmail>_<title>.jpg, and opened in full.
 */
public class UserProfileActivity extends Activity {

	ListView userDocsLV;
	UserDocsAdapter userDocsAdapter;
	ArrayList<UserDocDetails> userDocsList;
	DBHelper dbHelper;
	Constants constants;
	/**
	 * Set by the dialog and read back by docFile() in onActivityResult, so the result is saved
	 * under the title typed before the camera or gallery opened.
	 */
	String fileName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		constants = new Constants(this);
		dbHelper = new DBHelper(this);

		TextView userNameTV = (TextView) findViewById(R.id.userNameTV);
		TextView userEmailTV = (TextView) findViewById(R.id.userEmailTV);
		userNameTV.setText(getSharedPreferences("user", MODE_PRIVATE).getString("userName", ""));
		userEmailTV.setText(constants.getUserEmail());
		userNameTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		userEmailTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

		userDocsLV = (ListView) findViewById(R.id.userDocsLV);
		// The click listener indexes userDocsList, which getUserDocs replaces with a fresh list on
		// each reload.
		getUserDocs();
		userDocsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserDocDetails userDoc = userDocsList.get(position);
				// Only the placeholder at position 0 has an empty image path, so this branch is
				// how a new document gets added.
				if (userDoc.getImagePath().isEmpty()) {
					showAddDocDialog();
				} else {
					Intent intent = new Intent(UserProfileActivity.this, FullVehicleDocActivity.class);
					intent.putExtra("docName", userDoc.getDocName());
					intent.putExtra("docPath", userDoc.getImagePath());
					startActivity(intent);
				}
			}
		});
	}

	private void getUserDocs() {
		String user = constants.getUserEmail();
		userDocsList = dbHelper.getAllUserDocs(user);
		// The placeholder goes in front of the stored rows: with two documents in the DB the list
		// holds three, and position 0 is the add row.
		userDocsList.add(0, new UserDocDetails(user, user + "_No Document", "", ""));
		// The adapter is built once; later reloads hand it the new list instead of replacing it.
		if (userDocsAdapter == null) {
			userDocsAdapter = new UserDocsAdapter(this, userDocsList);
			userDocsLV.setAdapter(userDocsAdapter);
		} else {
			userDocsAdapter.updateAdapter(this, userDocsList);
		}
	}

	private void showAddDocDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.otherdocument_dialog_layout);
		final EditText docTitleET = (EditText) dialog.findViewById(R.id.otherDocTitleET);
		Button cameraBtn = (Button) dialog.findViewById(R.id.otherDocCameraBtn);
		Button galleryBtn = (Button) dialog.findViewById(R.id.otherDocGalleryBtn);

		View.OnClickListener pick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a title of spaces only is refused like an empty one and the dialog
				// stays open.
				String docTitle = docTitleET.getText().toString().trim();
				if (docTitle.isEmpty()) {
					Toast.makeText(UserProfileActivity.this, "Please enter the document title", Toast.LENGTH_SHORT).show();
					return;
				}
				fileName = constants.getUserEmail() + "_" + docTitle + ".jpg";
				if (v.getId() == R.id.otherDocCameraBtn) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes straight into the target file, so onActivityResult has
					// nothing to copy for request code 1.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(docFile()));
					startActivityForResult(intent, 1);
				} else {
					// Request code 2 marks a gallery pick, which onActivityResult copies into the
					// target file.
					startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
				}
				dialog.dismiss();
			}
		};
		cameraBtn.setOnClickListener(pick);
		galleryBtn.setOnClickListener(pick);
		dialog.show();
	}

	/** Phss/<fileName> on the external storage, its folder made when missing. */
	private File docFile() {
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Phss");
		folder.mkdirs();
		return new File(folder, fileName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery leaves the DB untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		File docFile = docFile();
		if (requestCode == 2 && data != null) {
			Uri selectedImage = data.getData();
			String picturePath;
			// The picked image's file path comes from the DATA column of the content row; when the
			// query gives no cursor, the URI's own path is used.
			Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
			if (cursor == null) {
				picturePath = selectedImage.getPath();
			} else {
				cursor.moveToFirst();
				picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				cursor.close();
			}
			try {
				FileChannel inChannel = new FileInputStream(picturePath).getChannel();
				FileChannel outChannel = new FileOutputStream(docFile).getChannel();
				// Copies the whole picked file, size bytes from position 0, into the document
				// file.
				outChannel.transferFrom(inChannel, 0, inChannel.size());
				inChannel.close();
				outChannel.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy records nothing in the DB.
				return;
			}
		}
		// Existence is the only check on the camera path, so a capture that wrote no file adds no
		// row.
		if (docFile.exists()) {
			// The stored name is the whole file name, email prefix and .jpg included, with the
			// current time in milliseconds as text.
			dbHelper.insertUserDocs(constants.getUserEmail(), fileName, docFile.getAbsolutePath(),
					String.valueOf(System.currentTimeMillis()));
			getUserDocs();
		}
	}
}
