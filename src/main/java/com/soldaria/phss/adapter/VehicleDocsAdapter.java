/*
 * Feeds a list view with one row per vehicle document from a list of GetOneVehicleDocs, using a
 * ViewHolder cached in each row's tag. Each row shows either an add-document prompt for a
 * placeholder item, or a readable title and the added date. The file icon appears when the stored
 * value is an existing local file or contains an http URL, and the add-photo image appears
 * otherwise. updateAdapter swaps the list and redraws, makeNull drops the held references, and
 * getImageUri stores a bitmap in the MediaStore image collection and returns its URI.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.GetOneVehicleDocs;
import com.soldaria.phss.util.ImageLoader;
import com.soldaria.puncture.R;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class VehicleDocsAdapter extends BaseAdapter {

	Context context;
	ArrayList<GetOneVehicleDocs> vehicleDocsList;
	// The holder and current item are overwritten on each getView call and only hold meaning
	// within it.
	ViewHolder viewHolder;
	GetOneVehicleDocs getAllVehicleDocsAdded;
	Bitmap myBitmap;
	ImageLoader imageLoader;
	public String fromProfile = "";

	public VehicleDocsAdapter(Context context,
			ArrayList<GetOneVehicleDocs> vehicleDocsList) {
		this.context = context;
		this.vehicleDocsList = vehicleDocsList;
		imageLoader = new ImageLoader(context);
	}

	// Replaces the list and context, stores fromProfile, and redraws the list view through
	// notifyDataSetChanged.
	public void updateAdapter(Context context,
			ArrayList<GetOneVehicleDocs> vehicleDocsList, String fromProfile) {
		this.context = context;
		this.vehicleDocsList = vehicleDocsList;
		imageLoader = new ImageLoader(context);
		this.fromProfile = fromProfile;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleDocsList.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleDocsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated, and its holder stored in the tag, only when no recycled view is
		// passed in.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			FontsOverride.setDefaultFont(context, "DEFAULT",
					"fonts/proxima-nova-regular.ttf");
			convertView = LayoutInflater.from(context).inflate(
					R.layout.for_vehicledoc_adapter, null);

			viewHolder.vehicleDocImg = (ImageView) convertView
					.findViewById(R.id.vehicleDocImg);
			viewHolder.addPlusIV = (ImageView) convertView
					.findViewById(R.id.addPlusIV);
			viewHolder.docTitleTV = (TextView) convertView
					.findViewById(R.id.vehicleDocTitleTV);
			viewHolder.docTimeTV = (TextView) convertView
					.findViewById(R.id.vehicleDocTimeTV);
			viewHolder.fileIV = (ImageView) convertView
					.findViewById(R.id.fileIV);
			viewHolder.docTitleTV.setTypeface(FontUtil.getTypeface(context,
					FontUtil.FontType.CONTENT_FONT));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		getAllVehicleDocsAdded = vehicleDocsList.get(position);
		Log.w("From VehicleDocsAdapter", "DocName is: "
				+ getAllVehicleDocsAdded.getDocName());
		Log.w("From VehicleDocsAdapter", "DocAddedTime is: "
				+ getAllVehicleDocsAdded.getDocAddedTime());
		Log.w("From VehicleDocsAdapter", "DocPath is: "
				+ getAllVehicleDocsAdded.getDocURLorPath());
		// A placeholder has "_NoDocument" in its name and an empty time and path. All three must
		// hold; otherwise the row is filled as a real document.
		if ((getAllVehicleDocsAdded.getDocName().contains("_NoDocument"))
				&& (getAllVehicleDocsAdded.getDocAddedTime().isEmpty())
				&& (getAllVehicleDocsAdded.getDocURLorPath().isEmpty())) {
			viewHolder.docTitleTV.setText("Click here to add document");
			viewHolder.docTimeTV.setText("");
			viewHolder.addPlusIV.setVisibility(View.VISIBLE);
			viewHolder.vehicleDocImg.setVisibility(View.VISIBLE);
			viewHolder.fileIV.setVisibility(View.INVISIBLE);
		} else {
			// The value may be a local path or an http URL. The file check comes first, and the
			// URL test only runs when no such file exists.
			File imgFile = new File(getAllVehicleDocsAdded.getDocURLorPath());
			Log.w("imgFile.getAbsolutePath()",
					"imgFile.getAbsolutePath(): " + imgFile.getAbsolutePath());
			Log.w("imgFile.exists()", "imgFile.exists(): " + imgFile.exists());
			// A local file shows the file icon only, as a remote document does
			if (imgFile.exists()) {
				viewHolder.vehicleDocImg.setVisibility(View.INVISIBLE);
				viewHolder.fileIV.setVisibility(View.VISIBLE);
				viewHolder.addPlusIV.setVisibility(View.INVISIBLE);
			} else if (getAllVehicleDocsAdded.getDocURLorPath().contains(
					"http://")) {
				String docPath = getAllVehicleDocsAdded.getDocURLorPath()
						.replaceAll(" ", "%20");
				Log.d("VehicleDocsAdapter", "repalced with %20 docPath: "
						+ docPath);
				viewHolder.vehicleDocImg.setVisibility(View.INVISIBLE);
				viewHolder.addPlusIV.setVisibility(View.INVISIBLE);
				viewHolder.fileIV.setVisibility(View.VISIBLE);
			} else {
				// The value is neither an existing file nor an http URL, so the row falls back to
				// the add-photo image and plus sign. These are set explicitly because the view may
				// be recycled.
				viewHolder.fileIV.setVisibility(View.INVISIBLE);
				viewHolder.vehicleDocImg.setVisibility(View.VISIBLE);
				viewHolder.vehicleDocImg
						.setImageResource(R.drawable.add_a_photo_box);
				viewHolder.addPlusIV.setVisibility(View.VISIBLE);
			}
			String docTitle = "";
			String docName = getAllVehicleDocsAdded.getDocName();
			// Takes the text after the last underscore, so "CAR_INS.jpg" gives "INS.jpg". The
			// codes below are tested in order and the first match wins: "INS.jpg" becomes
			// "INSURANCE", while "CAR_Permit.pdf" falls through to the dot rule and gives
			// "Permit".
			String subStringDocTitle = docName.substring(
					(docName.lastIndexOf("_") + 1), docName.length());
			// Known document codes get a readable title
			if (subStringDocTitle.contains("RC")) {
				docTitle = "REGISTRATION CERTIFICATE";
			} else if (subStringDocTitle.contains("INS")) {
				docTitle = "INSURANCE";
			} else if (subStringDocTitle.contains("RT")) {
				docTitle = "ROAD TAX";
			} else if (subStringDocTitle.contains("ET")) {
				docTitle = "EMISSION TEST";
			} else if (subStringDocTitle.contains(".")) {
				docTitle = subStringDocTitle.substring(0,
						(subStringDocTitle.lastIndexOf(".")));
			} else {
				docTitle = subStringDocTitle;
			}

			viewHolder.docTitleTV.setText(docTitle);
			String dateString;
			// Day, month and year, e.g. 0 ms gives "01-01-1970" in UTC.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			// The time string is read by Long.parseLong as a decimal count of epoch milliseconds.
			dateString = formatter.format(new Date(Long
					.parseLong(getAllVehicleDocsAdded.getDocAddedTime())));

			Log.e("dateString", "dateString " + dateString);

			viewHolder.docTimeTV.setText(dateString);

		}

		return convertView;
	}

	// Caches the row's child views so that lookups run once per inflated row.
	private static class ViewHolder {
		ImageView vehicleDocImg;
		TextView docTitleTV;
		TextView docTimeTV;
		ImageView addPlusIV;
		ImageView fileIV;
	}

	// Drops the bitmap, list, holder and context. After this, getCount and getView cannot be used
	// until updateAdapter supplies a new list and context.
	public void makeNull() {
		myBitmap = null;
		vehicleDocsList = null;
		viewHolder = null;
		context = null;
	}

	// Inserts the bitmap into the MediaStore image collection under the title "Title" with no
	// description, then parses the URI string that the insert returns.
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 20, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<Target>();

}
