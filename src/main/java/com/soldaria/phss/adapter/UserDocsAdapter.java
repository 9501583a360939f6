/*
 * Feeds a list view with one row per user document, taken from a list of UserDocDetails. getView
 * inflates a row layout only when no recycled view is given, caches its child views in a
 * ViewHolder stored as the view tag, and then fills the row for the item at that position. A row
 * is either a prompt to add a document, when the item is a placeholder, or the document's title
 * and added date. The file icon is shown only when the stored path points to an existing file.
 * updateAdapter swaps in a new list and asks the list view to redraw.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.UserProfileActivity;
import com.soldaria.phss.util.CircleTransform;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.ImageLoader;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.UserDocDetails;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class UserDocsAdapter extends BaseAdapter {
	Context context;
	ArrayList<UserDocDetails> arrayList;
	// The holder and the current item below are overwritten on every getView call, so they only
	// mean something during that call.
	ViewHolder viewHolder;
	UserDocDetails userDocDetails;
	LayoutInflater layoutInflater;
	Date date = null;
	NetworkCheck networkCheck;
	ImageLoader imageLoader;

	// The activity is kept as the context used for inflation, fonts and image loading.
	public UserDocsAdapter(UserProfileActivity userProfileActivity,
			ArrayList<UserDocDetails> arrayList) {
		Log.e("Checking Time DELAY user doc", "Checking Time DELAY");
		this.context = userProfileActivity;
		this.arrayList = arrayList;
		networkCheck = new NetworkCheck();
		imageLoader = new ImageLoader(context);
	}

	public void updateAdapter(UserProfileActivity userProfileActivity,
			ArrayList<UserDocDetails> alUserDocs) {
		this.context = userProfileActivity;
		this.arrayList = alUserDocs;
		networkCheck = new NetworkCheck();
		imageLoader = new ImageLoader(context);
		// Makes the attached list view query getCount and getView again, so the rows reflect the
		// new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reads the current list on each call, so the count changes as soon as updateAdapter swaps
		// the list.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if its position in the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			FontsOverride.setDefaultFont(context, "DEFAULT",
					"fonts/proxima-nova-regular.ttf");
			// A recycled row skips this block and reuses the holder kept in its tag.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.for_vehicledoc_adapter, null);

			viewHolder.vehicleDocImg = (ImageView) convertView
					.findViewById(R.id.vehicleDocImg);
			// Loads the add-photo drawable, circle-cropped through CircleTransform and skipping
			// Picasso's memory cache, as the default image of a freshly inflated row.
			Picasso.with(context).load(R.drawable.add_a_photo_box)
					.skipMemoryCache().transform(new CircleTransform())
					.into(viewHolder.vehicleDocImg);
			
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
			viewHolder.docTimeTV.setTypeface(FontUtil.getTypeface(context,
					FontUtil.FontType.CONTENT_FONT));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		userDocDetails = arrayList.get(position);
		Log.w("From UserDocsAdapter", "DocName is: "
				+ userDocDetails.getDocName());
		Log.w("From UserDocsAdapter", "DocAddedTime is: "
				+ userDocDetails.getDocAddedTime());
		Log.w("From UserDocsAdapter", "DocPath is: "
				+ userDocDetails.getImagePath());
		// Placeholder entry: no document has been added yet
		if ((userDocDetails.getDocName().contains("_No Document"))
				&& (userDocDetails.getDocAddedTime().isEmpty())
				&& (userDocDetails.getImagePath().isEmpty())) {
			viewHolder.docTitleTV.setText("Click here to add document");
			viewHolder.docTimeTV.setText("");
			viewHolder.addPlusIV.setVisibility(View.VISIBLE);
			viewHolder.vehicleDocImg.setVisibility(View.VISIBLE);
			viewHolder.fileIV.setVisibility(View.INVISIBLE);
		} else {
			// The stored image path names the local file whose existence decides which icons the
			// row shows.
			final File imgFile = new File(userDocDetails.getImagePath());
			Log.w("imgFile.getAbsolutePath()",
					"imgFile.getAbsolutePath(): " + imgFile.getAbsolutePath());
			Log.w("imgFile.exists()", "imgFile.exists(): " + imgFile.exists());
			// Each branch sets the visibility of all three images, because a recycled row may
			// still carry another item's state. An existing file shows only the file icon;
			// otherwise the circular add-photo image and the plus sign come back.
			if (imgFile.exists()) {
				viewHolder.vehicleDocImg.setVisibility(View.INVISIBLE);
				viewHolder.addPlusIV.setVisibility(View.INVISIBLE);
				viewHolder.fileIV.setVisibility(View.VISIBLE);
			} else {
				viewHolder.fileIV.setVisibility(View.INVISIBLE);
				viewHolder.vehicleDocImg.setVisibility(View.VISIBLE);
				Picasso.with(context).load(R.drawable.add_a_photo_box)
						.skipMemoryCache().transform(new CircleTransform())
						.into(viewHolder.vehicleDocImg);
				viewHolder.addPlusIV.setVisibility(View.VISIBLE);
			}
			String docName = userDocDetails.getDocName();
			// The title is the text between the last underscore and the last dot. For example,
			// "abc_Licence.pdf" gives "Licence.pdf" and then "Licence".
			String subStringDocTitle = docName.substring(
					(docName.lastIndexOf("_") + 1),
					docName.length());
			String docTitle = subStringDocTitle.substring(0,
					 subStringDocTitle.lastIndexOf("."));
			Log.w("FROM USER DOC ADAPTER", "docTitle  IS : "+docTitle);
			viewHolder.docTitleTV.setText(docTitle);
			String dateString;
			// The added time is parsed as epoch milliseconds and shown as day-month-year in the
			// device's default time zone. For example, "86400000" gives "02-01-1970" when that
			// zone is UTC.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			dateString = formatter.format(new Date(Long
					.parseLong(userDocDetails.getDocAddedTime())));
			Log.e("FROM USER DOC ADAPTER", "userDocDetails.getDocAddedTime()  IS : "+userDocDetails.getDocAddedTime());
			Log.e("FROM USER DOC ADAPTER", "userDocDetails.getDocAddedTime()  IS : "+dateString);
			
			viewHolder.docTimeTV.setText(dateString);

		}

		return convertView;
	}

	// Caches the row's child views so that findViewById runs once per inflated row rather than on
	// every bind.
	private static class ViewHolder {
		ImageView vehicleDocImg;
		TextView docTitleTV;
		TextView docTimeTV;
		ImageView addPlusIV;
		ImageView fileIV;
	}

}
