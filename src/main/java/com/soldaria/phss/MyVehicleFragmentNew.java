/*
 * Shows one stored vehicle. newInstance packs its details into the fragment's arguments.
 * onCreateView reads the photo path and mileage from DBHelper, keyed by the user's email and
 * vehicleName. onResume refreshes the reminder, document and note counts. onClick either dials
 * customer care or opens the list screen for the tapped count. args, dbHelper, email and the three
 * count views are set in onCreateView, and onResume and onClick use them, so they rely on the view
 * having been created first.
 */
package com.soldaria.phss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The page of one vehicle in MyVehiclesActivity: its photo and details, and its way to the
 * vehicle's reminders, documents and notes. Those lists are started through the activity, so
 * their result reaches MyVehiclesActivity's onActivityResult with request code 7.
 */
public class MyVehicleFragmentNew extends Fragment implements View.OnClickListener {

	Bundle args;
	DBHelper dbHelper;
	String email;
	TextView remindersTV, documentsTV, notesTV;

	/**
	 * An empty constructor is what the framework uses to recreate the fragment, so its data comes
	 * only through setArguments.
	 */
	public MyVehicleFragmentNew() {
	}

	/**
	 * vehicleName is the stored name with its "_" suffix; the four document files and the
	 * activity are not kept, since the documents live in the DB and the page reaches its activity
	 * through getActivity.
	 */
	public static MyVehicleFragmentNew newInstance(String vehicleTitle, String purchaseYear,
			String fPressure, String rPressure, File dlFile, File rcFile, File insFile, File etFile,
			String objectId, String vehicleType, String vehicleName, String registrationNumber,
			String addedTime, String isSaved, MyVehiclesActivity activity, String chassisNumber,
			String customerCare) {
		MyVehicleFragmentNew fragment = new MyVehicleFragmentNew();
		Bundle args = new Bundle();
		args.putString("vehicleTitle", vehicleTitle);
		args.putString("purchaseYear", purchaseYear);
		args.putString("fPressure", fPressure);
		args.putString("rPressure", rPressure);
		// A null objectId is stored as "", so the vehicleId extra sent from onClick is never null.
		args.putString("objectId", objectId == null ? "" : objectId);
		args.putString("vehicleType", vehicleType);
		args.putString("vehicleName", vehicleName);
		args.putString("registrationNumber", registrationNumber);
		args.putString("addedTime", addedTime);
		args.putString("isSaved", isSaved);
		args.putString("chassisNumber", chassisNumber);
		args.putString("customerCare", customerCare);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_vehicle_new, container, false);
		args = getArguments();
		dbHelper = new DBHelper(getActivity());
		email = new Constants(getActivity()).getUserEmail();
		String vehicleName = args.getString("vehicleName");

		ImageView vehicleIV = (ImageView) view.findViewById(R.id.vehicleImageIV);
		String imagePath = dbHelper.getUserVehicleImagePath(email, vehicleName);
		// When the DB has no path (""), the photo is looked for in the Phss folder of external
		// storage; for example, vehicleName "N_1" gives .../Phss/N_1_vehicleImg.jpg. If the file
		// is absent, the ImageView is left as the layout sets it.
		File imgFile = new File("".equals(imagePath) ? Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Phss/" + vehicleName + "_vehicleImg.jpg" : imagePath);
		if (imgFile.exists()) {
			Picasso.with(getActivity()).load(imgFile).into(vehicleIV);
		}

		setText(view, R.id.vehicleTitleTV, args.getString("vehicleTitle"));
		setText(view, R.id.vehiclePurchaseDateTV, "Purchased: " + dateFirst(args.getString("purchaseYear")));
		setText(view, R.id.vehicleRegistrationTV, "Registration: " + args.getString("registrationNumber"));
		setText(view, R.id.vehicleChassisTV, "Chassis: " + args.getString("chassisNumber"));
		setText(view, R.id.vehiclePressureTV, "Front: " + args.getString("fPressure") + " PSI   Rear: "
				+ args.getString("rPressure") + " PSI");
		setText(view, R.id.vehicleTypeTV, "Type: " + args.getString("vehicleType"));
		float mileage = dbHelper.getMileageForVehicle(vehicleName);
		// A mileage of 0 or below shows "-"; otherwise it is shown to one decimal, for example
		// 12.34 as "12.3 km/l".
		setText(view, R.id.vehicleMileageTV, "Mileage: " + (mileage > 0 ? String.format("%.1f km/l", mileage) : "-"));
		// setText returns the view, so the customer-care line gets this fragment as its click
		// listener in the same statement.
		setText(view, R.id.vehicleCustomerCareTV, "Customer care: " + args.getString("customerCare"))
				.setOnClickListener(this);

		// These start blank; onResume fills in the counts, and onClick tells the three apart by
		// reference.
		remindersTV = setText(view, R.id.vehicleRemindersTV, "");
		documentsTV = setText(view, R.id.vehicleDocumentsTV, "");
		notesTV = setText(view, R.id.vehicleNotesTV, "");
		remindersTV.setOnClickListener(this);
		documentsTV.setOnClickListener(this);
		notesTV.setOnClickListener(this);
		return view;
	}

	/** The counts are read again each time the page shows, after a reminder, note or document changed. */
	@Override
	public void onResume() {
		super.onResume();
		String vehicleName = args.getString("vehicleName");
		// Each count is the size of the whole list DBHelper returns for this email and vehicle.
		remindersTV.setText("Reminders (" + dbHelper.getRemindersForVehicle(email, vehicleName, "no").size() + ")");
		documentsTV.setText("Documents (" + dbHelper.getOneVehicleDocs(email, vehicleName).size() + ")");
		notesTV.setText("Notes (" + dbHelper.getNotesForVehicle(email, vehicleName, "no").size() + ")");
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		if (v.getId() == R.id.vehicleCustomerCareTV) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + args.getString("customerCare"))));
			return;
		}
		String vehicleName = args.getString("vehicleName");
		String title = args.getString("vehicleTitle");
		// the same title MyVehiclesActivity hands UpdateVehicleActivity: the manufacturer's words
		// before the stored name
		String[] titleSplit = title.split(" ");
		// A title of three or more words keeps its first two, otherwise its first one, followed by
		// vehicleName; for example, "A B C" with "N_1" gives "A B N_1", and "A B" gives "A N_1".
		String realVehicleTitle = titleSplit.length > 2 ? titleSplit[0] + " " + titleSplit[1] + " "
				+ vehicleName : titleSplit[0] + " " + vehicleName;

		Intent intent = new Intent();
		intent.setClassName(getActivity(), "com.soldaria.phss.ShowListOfRemsOrDocsOrNotes");
		// Any view other than the reminders or documents count opens notes; customer care has
		// already returned above.
		intent.putExtra("showFor", v == remindersTV ? "reminders" : v == documentsTV ? "documents" : "notes");
		intent.putExtra("vehicleName", vehicleName);
		intent.putExtra("vehicleId", args.getString("objectId"));
		intent.putExtra("mTitle", title);
		intent.putExtra("realVehicleTitle", realVehicleTitle);
		getActivity().startActivityForResult(intent, 7);
	}

	/**
	 * Applies the content font and the text, then returns the TextView so callers can keep it or
	 * chain a listener.
	 */
	private TextView setText(View view, int id, String text) {
		TextView textView = (TextView) view.findViewById(id);
		textView.setTypeface(FontUtil.getTypeface(getActivity(), FontType.CONTENT_FONT));
		textView.setText(text);
		return textView;
	}

	/** The stored "yyyy-MM-dd" shown as "dd-MM-yyyy", as the update screen shows it. */
	private String dateFirst(String date) {
		try {
			// For example, "2015-03-09" becomes "09-03-2015"; a null or unparseable value is shown
			// as it came.
			return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException | NullPointerException e) {
			return date;
		}
	}
}
