/*
 * Binds a list of NotesObjects to rows that show the note text and its date as dd-MM-yyyy, and
 * caches each row's views in a holder stored as the view's tag. Tapping a row records in shared
 * preferences that a note, not a reminder, was clicked, then opens ViewNoteActivity with that
 * note's fields. The context must be an Activity because the click casts it to start the activity
 * for a result. makeNull drops every reference, so the adapter must not be used afterwards.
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

import com.soldaria.phss.ViewNoteActivity;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.NotesObjects;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat") public class NotesAdapter extends BaseAdapter {
	
	ArrayList<NotesObjects> notesList;
	Context context;
	LayoutInflater layoutInflater;
	SimpleDateFormat simpleDateFormat;
	Calendar calendar;
	NotesObjects notesObjects;
	ViewHolder viewHolder;

	@SuppressLint("SimpleDateFormat")public NotesAdapter(Context context, ArrayList<NotesObjects> notesList) {
		this.notesList = notesList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		// One formatter and one calendar are reused across all binds, and each bind overwrites the
		// calendar's time.
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();
		Log.e("From NotesAdapter", "notesList.size(): " + notesList.size());
	}
	/**
	 * Replaces the context and list, rebuilds the inflater, formatter and calendar, then asks the
	 * list to rebind.
	 */
	public void updateAdapter(Context context, ArrayList<NotesObjects> notesList) {
		this.context = context;
		this.notesList = notesList;
		layoutInflater = LayoutInflater.from(context);
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();
		Log.e("From NotesAdapter", "updateAdapter, notesList.size(): " + notesList.size());
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {		
		return notesList.size();
	}

	@Override
	public Object getItem(int position) {
		return notesList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("From NotesAdapter", "position: " + position);
		FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.forreminderslist, parent, false);
			// A holder is created only when a view is inflated, and it is stored as the tag so
			// recycled rows skip the lookups and font setup. The field keeps only the holder used
			// most recently.
			viewHolder = new ViewHolder();
			viewHolder.notesTextTV = (TextView) convertView.findViewById(R.id.remtext);
			viewHolder.notesDateTV = (TextView) convertView.findViewById(R.id.remdate);

			// Apply font on UI Components
			viewHolder.notesTextTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.notesDateTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			
			convertView.setTag(viewHolder);		
		} 
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		notesObjects = notesList.get(position);
		// The stored date must be an epoch-milliseconds string, or parseLong throws
		// NumberFormatException. For example, 86400000 shows as 02-01-1970 in a UTC time zone.
		calendar.setTimeInMillis(Long.parseLong(notesObjects.getNotesDateTime()));
		viewHolder.notesTextTV.setText(notesObjects.getNotesDesc());
		viewHolder.notesDateTV.setText(simpleDateFormat.format(calendar.getTime()));
		
		// The position is captured on every bind, so a recycled view opens the note now at that
		// position.
		convertView.setOnClickListener(new OnItemClickListener(position));
		return convertView;
	}

	private static class ViewHolder {
		TextView notesTextTV, notesDateTV;
	}
	

	/**
	 * After this call, getCount and getView would dereference null fields.
	 */
	public void makeNull() {
		notesList = null;
		viewHolder = null;
		layoutInflater = null;
		context = null;
		simpleDateFormat = null;
		calendar = null;
	}
	
	private class OnItemClickListener  implements View.OnClickListener {           
		int position;

		public OnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) { 
			// The note is read again at click time, so the entry currently at that position is
			// opened.
			notesObjects = notesList.get(position);
			
			SharedPreferences sharedPreferences = context.getSharedPreferences("vehicleNoteReminderClicked", Context.MODE_PRIVATE);
			SharedPreferences.Editor edtEditor = sharedPreferences.edit();
			edtEditor.putBoolean("vehicleNoteClicked", true);
			edtEditor.putBoolean("vehicleReminderClicked", false);
			// commit writes synchronously, so both flags are stored before the next activity
			// starts.
			edtEditor.commit();
			
			// The request code is 4. The extras pass the note's own ids and text, with the date
			// still as the raw millisecond string.
			Intent intent = new Intent(context, ViewNoteActivity.class);
			intent.putExtra("vehicleName", notesObjects.getVehicleName());
			intent.putExtra("vehicleID", notesObjects.getVehicleID());
			intent.putExtra("notesDesc", notesObjects.getNotesDesc());
			intent.putExtra("notesDateTime", notesObjects.getNotesDateTime());
			intent.putExtra("notesParseObjectID", notesObjects.getNotesID());
			intent.putExtra("isSaved", notesObjects.getIsSaved());
			((Activity)context).startActivityForResult(intent, 4);
		}
	}
}
