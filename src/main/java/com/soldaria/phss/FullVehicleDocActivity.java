package com.soldaria.phss;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One document in full: the picture at "docPath", a file on the device or the server's http URL,
 * under the title taken from "docName" (the text after its last "_", without the extension).
 */
public class FullVehicleDocActivity extends Activity {

	ImageView fullVehicleDocIV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_vehicle_doc);
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

		String docName = getIntent().getStringExtra("docName");
		String docPath = getIntent().getStringExtra("docPath");
		// The title is the text after the last "_", e.g. "Car_RC.jpg" gives "RC". A name without
		// "_" is kept whole, because lastIndexOf returns -1.
		String docTitle = docName.substring(docName.lastIndexOf("_") + 1);
		if (docTitle.contains(".")) {
			docTitle = docTitle.substring(0, docTitle.lastIndexOf("."));
		}
		setTitle(docTitle);

		fullVehicleDocIV = (ImageView) findViewById(R.id.fullVehicleDocIV);
		File docFile = new File(docPath);
		// A file on the device wins. Otherwise docPath is taken as a URL, with its spaces written
		// as %20.
		if (docFile.exists()) {
			fullVehicleDocIV.setImageBitmap(BitmapFactory.decodeFile(docFile.getAbsolutePath()));
		} else {
			Picasso.with(this).load(docPath.replaceAll(" ", "%20")).into(fullVehicleDocIV);
		}
	}
}
