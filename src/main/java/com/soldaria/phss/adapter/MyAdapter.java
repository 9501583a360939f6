/*
 * Shows review texts in a list, each with how long ago it was posted, from two parallel lists:
 * values holds the texts and timess the matching times as millisecond strings. Every call to
 * getView inflates a fresh row, with no recycling, and the age is measured against the device
 * clock at that moment.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("ViewHolder")
public class MyAdapter extends ArrayAdapter<String> {
	
	private Context context;
	private ArrayList<String> values,timess;
	/**
	 * Holds the current time taken in the most recent getView call.
	 */
	Date datetwo;
	
	
	public MyAdapter(Context context, ArrayList<String> values2, ArrayList<String> timess) {
	    super(context, R.layout.list_review, values2);
	    this.context = context;
	    values = values2;
	    this.timess = timess;
	}
	
	/**
	 * The new lists replace the ones shown; getCount follows values, not the constructor's list.
	 */
	public void updateAdapter(Context context, ArrayList<String> values2, ArrayList<String> timess2){
		this.context = context;
		values = values2;
		timess = timess2;
		notifyDataSetChanged();

		
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	 LayoutInflater inflater = (LayoutInflater) context
	   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 View rowView = inflater.inflate(R.layout.list_review, parent, false);
	 FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
	 TextView textView = (TextView) rowView.findViewById(R.id.reviewtext);
	 TextView textViewone = (TextView) rowView.findViewById(R.id.date);
	 textView.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
	 textViewone.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
	 textView.setText(values.get(position));
	 
	 
	 // timess must have an entry at every position of values, holding a decimal millisecond count;
	 // anything else throws.
	 Long olddate = Long.parseLong(timess.get(position));
	 
		/********************* Date and Time difference between two dates(Current and old Dates) ******************************************/
		
		datetwo = new Date();
		Long newdate= datetwo.getTime();
		
		// The difference is split into whole days plus remainders; for example 90,061,000 ms gives
		// 1 day, 1 hour, 1 minute and 1 second, shown as "1 days 1 hours ago".
		long diff = newdate - olddate;
		long seconds = diff / 1000;
		long Seconds = seconds % 60;

		long minutes = seconds / 60;
		long Minutes = minutes % 60;

		long hours = minutes / 60;
		long Hours = hours % 24;

		long Days = hours / 24;
		
		Log.e("From MyAdapter, review", "difference in days: " + Days + " difference in hours: " + Hours + " difference in minutes: " +Minutes+ " difference in seconds: " +Seconds);
		
		// The first branch whose larger units are all zero picks the text, so 59 minutes 30
		// seconds shows "59 minutes ago"; only the day case adds a second unit.
		if(Minutes<=0 && Hours<=0 && Days<=0){
			textViewone.setText(Seconds + " seconds ago");
		}else if(Hours<=0 && Days<=0){
			textViewone.setText(Minutes + " minutes ago");
		}else if(Days<=0){
			textViewone.setText(Hours + " hours ago");
		}else{
			textViewone.setText(Days + " days " + Hours + " hours ago");
		}
		/******************************* Date and Time difference between two dates(Current and old Dates) ******************************************/

	 return rowView;
	}


}
