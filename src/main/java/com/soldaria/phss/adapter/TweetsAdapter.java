/*
 * Binds a list of tweet objects into rows that show a relative age, a bold heading, body text and
 * an optional picture loaded with Picasso. getView reuses inflated rows through a HolderClass kept
 * in the view tag. It computes the age from the tweet's millisecond timestamp against the current
 * clock and reads the stored city preference to choose the heading. Rows whose id is "000appzoy"
 * are laid out differently: their image-URL field is treated as a comma-separated address and
 * shown as body text, their own text becomes the heading, and no picture is shown.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.TweetsHandlingClass;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class TweetsAdapter extends BaseAdapter
{
	/**
	 * Held by reference, not copied, so changes to the caller's list appear once the adapter is
	 * notified.
	 */
	ArrayList<TweetsHandlingClass> tweetsList;
	TweetsHandlingClass tweetsHandlingClass;
	/**
	 * Working fields shared across calls: getView reassigns them for each row, so they only
	 * describe the row currently being bound.
	 */
	HolderClass holderClass;
	Context context;
	
	Date presentDate;
	long presentTimeInMills, tweetTimeInMills;
	
	String titleText = "";
	
	public TweetsAdapter(Context basicTweetActivity,
			ArrayList<TweetsHandlingClass> tweetsList)
	{
		this.context = basicTweetActivity;
		this.tweetsList = tweetsList;
	}

	@Override
	public int getCount()
	{
		return tweetsList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than the tweet; code that needs the object must index
		// tweetsList directly.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			holderClass = new HolderClass();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.fortweetslistview, null);
			FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
			
			holderClass.timeTV = (TextView)convertView.findViewById(R.id.tweetTimeTV);
			holderClass.textTV = (TextView)convertView.findViewById(R.id.tweetTextTV);
			holderClass.tweetImageIV = (ImageView)convertView.findViewById(R.id.tweetImageIV);
			holderClass.alertTextTV = (TextView)convertView.findViewById(R.id.alertTextTV);
			
			holderClass.timeTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			holderClass.textTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			
			convertView.setTag(holderClass);
		}
		else
		{
			holderClass = (HolderClass)convertView.getTag();
		}
		
		tweetsHandlingClass = tweetsList.get(position);
		
		
		presentDate = new Date();
		presentTimeInMills = presentDate.getTime();
		// getTime must hold a decimal millisecond epoch value; any other text makes Long.parseLong
		// throw NumberFormatException.
		tweetTimeInMills = Long.parseLong(tweetsHandlingClass.getTime());
		
		long different = presentTimeInMills - tweetTimeInMills;

		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;
		
		// The difference is split into whole days plus hour, minute and second remainders. For
		// example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
		long elapsedSeconds = (different / secondsInMilli) % 60 ;  
		long elapsedMinutes = (different / minutesInMilli) % 60; 
		long elapsedHours   = (different / hoursInMilli) % 24;
		long elapsedDays	= different / daysInMilli;
		
		
		
		
		Log.e("From TweetsAdapter, review", "difference in days: "+elapsedDays+" difference in hours: "+elapsedHours+" difference in minutes: "+elapsedMinutes+" difference in seconds: "+elapsedSeconds);
		
		// Only the coarsest non-zero unit picks the format: seconds appear only under a minute,
		// minutes under an hour, and hours under a day. For 90 s the minute remainder is 1, giving
		// "1 min ago". A timestamp ahead of the device clock makes every unit zero or negative and
		// lands in this first branch.
		if(elapsedMinutes <= 0 && elapsedHours <= 0 && elapsedDays <= 0)
		{
			holderClass.timeTV.setText(elapsedSeconds+" secs ago");
		}
		else if(elapsedHours <= 0 && elapsedDays <= 0)
		{
			if(elapsedMinutes > 1)
			{
				holderClass.timeTV.setText(elapsedMinutes+" mins ago");
			}
			else
			{
				holderClass.timeTV.setText(elapsedMinutes+" min ago");
			}
		}
		else if(elapsedDays <= 0)
		{
			if(elapsedHours > 1)
			{
				holderClass.timeTV.setText(elapsedHours+" hrs ago");
			}
			else
			{
				holderClass.timeTV.setText(elapsedHours+" hr ago");
			}
		}
		else if(elapsedDays > 1 && elapsedHours > 1)
		{
			holderClass.timeTV.setText(elapsedDays+" days "+elapsedHours+" hrs ago");
		}
		else if(elapsedDays > 1)
		{
			holderClass.timeTV.setText(elapsedDays+" days "+elapsedHours+" hr ago");
		}
		else if(elapsedHours > 1)
		{
			holderClass.timeTV.setText(elapsedDays+" day "+elapsedHours+" hrs ago");
		}
		else
		{
			holderClass.timeTV.setText(elapsedDays+" day "+elapsedHours+" hr ago");
		}
		
		
		
		
		Log.d("From TweetsAdapter", "jdoe tweetsHandlingClass.getImageUrl(): "+tweetsHandlingClass.getImageUrl());
		
		// The heading depends on the "city" value in the "location" preferences. A missing value
		// reads as "Not Found" and, like any city not matched below, gets the last heading.
		String currentCity = context.getSharedPreferences("location", Context.MODE_PRIVATE).getString("city", "Not Found");
		
		if(currentCity.contains("Mumbai"))
		{
			titleText = "From Mumbai traffic police";
		}
		else if(currentCity.contains("Delhi"))
		{
			titleText = "From Delhi traffic police";
		}
		else
		{
			titleText = "From Bangalore traffic police";
		}
		
		if(tweetsHandlingClass.getId().equalsIgnoreCase("000appzoy"))
		{
			String fulladdress = tweetsHandlingClass.getImageUrl();
			
			// Keeps all but the last two comma-separated parts, joined with commas: "A,B,C,D"
			// gives "A,B", and an address with two parts or fewer yields an empty string.
			String[] splitArray = fulladdress.split(",");
			
			Log.e("Traffic Tweet Adapter", "fulladdress length is : "+splitArray.length);
			
			String newAddress = "";
			
			for(int i = 0; i < splitArray.length-2; i ++)
			{
				// leave out the last 2 comma-separated parts
				
				if(i < (splitArray.length - 3))  // to avoid putting , at last string
				{
					newAddress = newAddress + splitArray[i]+",";
				}
				else
				{
					newAddress = newAddress + splitArray[i];
				}
			}
			
			Log.e("Traffic Tweet Adapter", "newAddress is : "+newAddress);
			
			
			holderClass.textTV.setText(newAddress);
			holderClass.alertTextTV.setVisibility(View.VISIBLE);
			holderClass.alertTextTV.setTypeface(null, Typeface.BOLD);
			holderClass.alertTextTV.setText(tweetsHandlingClass.getText());
		}
		else
		{
			holderClass.alertTextTV.setText(titleText);
			holderClass.alertTextTV.setTypeface(null, Typeface.BOLD);
			holderClass.textTV.setText(tweetsHandlingClass.getText());
		}
		
		
		// The picture is shown only for ordinary rows with a non-empty URL. Visibility is set on
		// every path because a recycled row may still hold the previous tweet's picture, and GONE
		// frees the space so the row shrinks.
		if(!tweetsHandlingClass.getId().equalsIgnoreCase("000appzoy"))
		{
			if("".equals(tweetsHandlingClass.getImageUrl()))
			{
				holderClass.tweetImageIV.setVisibility(View.GONE);
			}
			else
			{
				Log.d("From TweetsAdapter", "tweetsHandlingClass.getImageUrl(): "+tweetsHandlingClass.getImageUrl());
				
				holderClass.tweetImageIV.setVisibility(View.VISIBLE);
				// Picasso fetches the image and sets it on the ImageView asynchronously, so the
				// picture may appear after the row is already displayed.
				Picasso.with(context).load(tweetsHandlingClass.getImageUrl()).into(holderClass.tweetImageIV);
			}
		}
		else
		{
			holderClass.tweetImageIV.setVisibility(View.GONE);
		}
		

		return convertView;
	}

	
	/**
	 * Caches one row's views between binds and is stored in the row's tag.
	 */
	public static class HolderClass
	{
		TextView timeTV, textTV, tweetLocationTV, alertTextTV;
		ImageView tweetImageIV;
	}

}
