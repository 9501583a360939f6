/*
 * Binds a list of ReminderObjects to rows that show the reminder text and "Due Date: " with the
 * date as dd-MM-yyyy, and caches the views in a holder stored as the tag. Tapping a row marks in
 * shared preferences that a reminder, not a note, was clicked, then opens ViewReminderActivity
 * with the reminder's local and server ids for a result. The context must be an Activity for that
 * cast. makeNull drops every reference, so the adapter must not be used afterwards.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldaria.phss.ViewReminderActivity;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.ReminderObjects;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat") public class RemindersAdapter extends BaseAdapter {
	
	ArrayList<ReminderObjects> remindersList;
	Context context;
	LayoutInflater layoutInflater;
	SimpleDateFormat simpleDateFormat;
	Calendar calendar;
	ViewHolder viewHolder;
	ReminderObjects reminderObjects;

	@SuppressLint("SimpleDateFormat")public RemindersAdapter(Context context, 
			ArrayList<ReminderObjects> remindersList) {
		
		this.remindersList = remindersList;
		this.context = context;
		// One formatter and one calendar are shared by all rows, and each bind overwrites the
		// calendar's time.
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();  
		Log.e("From RemindersAdapter", "remindersList.size(): " + remindersList.size());
	}
	/**
	 * Replaces the context and list, rebuilds the helpers, then asks the list to rebind.
	 */
	public void updateAdapter(Context context, ArrayList<ReminderObjects> remindersList) {
		this.context = context;
		this.remindersList = remindersList;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();  
		Log.e("From RemindersAdapter", "updateAdapter, remindersList.size(): " + remindersList.size());
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {		
		return remindersList.size();
	}

	@Override
	public Object getItem(int position) {
		return remindersList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.e("From RemindersAdapter", "position: " + position);
		FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.forreminderslist, parent, false);
			// A holder is created only when a view is inflated; a recycled view brings its holder
			// back through the tag.
			viewHolder = new ViewHolder();
			viewHolder.remTextTV = (TextView) convertView.findViewById(R.id.remtext);
			viewHolder.remDateTV = (TextView) convertView.findViewById(R.id.remdate);

			// Apply font on UI Components
			viewHolder.remTextTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.remDateTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			
			convertView.setTag(viewHolder);		
		} 
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// The field only holds the reminder bound most recently, and the click listener overwrites
		// it as well.
		reminderObjects = remindersList.get(position);
		
		Log.d("reminderObjects", "reminderObjects: "+reminderObjects);

		Log.e("reminderObjects", "reminderObjects: "+reminderObjects.getVehicleName());
		
		// The due date must be an epoch-milliseconds string, or parseLong throws
		// NumberFormatException. For example, 172800000 shows "Due Date: 03-01-1970" in a UTC time
		// zone.
		calendar.setTimeInMillis(Long.parseLong(reminderObjects.getRemDueDate()));
		viewHolder.remTextTV.setText(reminderObjects.getRemDesc());
		viewHolder.remDateTV.setText("Due Date: "+simpleDateFormat.format(calendar.getTime()));
		
		// The listener is replaced on every bind, so a recycled view opens the reminder now at
		// that position.
		convertView.setOnClickListener(new OnItemClickListener(position));
		
		return convertView;
	}

	private static class ViewHolder {
		TextView remTextTV, remDateTV;
	}
	
	
	/**
	 * After this call, getCount and getView would dereference null fields.
	 */
	public void makeNull() {
		remindersList = null;
		context = null;
		layoutInflater = null;
		simpleDateFormat = null;
		calendar = null;
		viewHolder = null;
	}
	
	private class OnItemClickListener  implements View.OnClickListener {           
		int position;

		public OnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) { 
			// The reminder is read again at click time, so the entry currently at that position is
			// used.
			reminderObjects = remindersList.get(position);
			
			SharedPreferences sharedPreferences = context.getSharedPreferences("vehicleNoteReminderClicked", Context.MODE_PRIVATE);
			SharedPreferences.Editor edtEditor = sharedPreferences.edit();
			edtEditor.putBoolean("vehicleNoteClicked", false);
			edtEditor.putBoolean("vehicleReminderClicked", true);
			// commit writes synchronously, so the note flag is false and the reminder flag is true
			// before the next activity starts.
			edtEditor.commit();
			
			// The flag is read back after commit, so this logs the stored value, which is true.
			Log.e("In Reminder Adapter", "sharedPreferences value given to vehicleReminderClicked"+sharedPreferences.getBoolean("vehicleReminderClicked", true));
			
			// The request code is 2. Both the local remId and the serverRemId are passed, with the
			// due date still as the raw millisecond string.
			Intent intent = new Intent(context, ViewReminderActivity.class);
			intent.putExtra("vehicleName", reminderObjects.getVehicleName());
			intent.putExtra("vehicleID", reminderObjects.getVehicleID());
			intent.putExtra("remDesc", reminderObjects.getRemDesc());
			intent.putExtra("remDueDate", reminderObjects.getRemDueDate());
			intent.putExtra("remId", reminderObjects.getRemID());
			intent.putExtra("serverRemId", reminderObjects.getServerRemID());
			intent.putExtra("isSaved", reminderObjects.getIsSaved());
			((Activity)context).startActivityForResult(intent, 2);
		}
	}
}
