/*
 * Binds a list of place rows, each a string map, into list items showing a name, an address, a
 * distance, a logo and a call button. The caller passes the list in the constructor and can swap
 * it through updateAdapter, which triggers a rebind; the adapter keeps the caller's list object,
 * not a copy. getView inflates a row once and caches its views in a ViewHolder stored as the
 * view's tag. On each bind it picks a logo from the place type and name, and chooses a black or
 * green call icon depending on whether a phone number is present. Tapping the icon starts a phone
 * call for that row.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.NewNewDashboard;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows are inflated with a null parent in getView, which lint flags, so the warning is suppressed
 * for the whole class.
 */
@SuppressLint("InflateParams")
public class StationsListAdapter extends BaseAdapter
{
	
	LayoutInflater layoutInflater;
	Context context;
	/**
	 * Points at the map of the row most recently bound or clicked; getView and every click
	 * listener overwrite it, so it only describes a row right after it is assigned.
	 */
	HashMap<String, String> hashMap;
	
	String placeName="", address="", image="", phoneNumber="", distance="", lattitude="", langitude="";
	String url="";
	
	/**
	 * Each map must hold non-null values for placeName, address, image, distance, lat, lng and
	 * phoneNumber, because getView calls toString on each of them and a missing key throws
	 * NullPointerException during binding.
	 */
	ArrayList<HashMap<String, String>> petrolPumpsList;
	
	
	public StationsListAdapter(NewNewDashboard activity,
			ArrayList<HashMap<String, String>> petrolPumpsList)
	{
		this.context = activity;
		this.petrolPumpsList = petrolPumpsList;

		layoutInflater = LayoutInflater.from(activity);
	}
	
	
	/**
	 * Swaps the data source and context, then notifyDataSetChanged makes the list call getCount
	 * and getView again; without that call the list would keep drawing rows from the old data.
	 */
	public void updateAdapter(NewNewDashboard activity,
			ArrayList<HashMap<String, String>> petrolPumpsList)
	{
		this.context = activity;
		this.petrolPumpsList = petrolPumpsList;
		Log.e("From StationsListAdapter", "updateAdapter");
		notifyDataSetChanged();
	}
	

	@Override
	public int getCount()
	{
		return petrolPumpsList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return petrolPumpsList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0; BaseAdapter's default hasStableIds is false, so the list does
		// not depend on these ids.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		
		final ViewHolder viewHolder;
		// A recycled convertView already carries its ViewHolder in the tag, so findViewById and
		// the typeface setup run only when a fresh row is inflated.
		if(convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.stations_list, null);
			viewHolder = new ViewHolder();
			
			viewHolder.nameTV = (TextView)convertView.findViewById(R.id.name);
			viewHolder.addressTV= (TextView)convertView.findViewById(R.id.add);
			viewHolder.distanceTV = (TextView)convertView.findViewById(R.id.distanceTV);
			viewHolder.callimg = (ImageView)convertView.findViewById(R.id.stationCallimg);
			viewHolder.dispimg=(ImageView)convertView.findViewById(R.id.dispimg);
			
			viewHolder.nameTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.addressTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.distanceTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The field ends up referring to the caller's map for this position; no copy is made.
		hashMap = new HashMap<String, String>();
		hashMap = petrolPumpsList.get(position);

		
		// These logs run before any view is filled, so a row missing one of these keys fails here
		// first.
		Log.i("Passing to ActivityDetails, whileSettingValues", "placeName: "+hashMap.get("placeName").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "address: "+hashMap.get("address").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "image: "+hashMap.get("image").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "distance: "+hashMap.get("distance").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "lattitude: "+hashMap.get("lat").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "langitude: "+hashMap.get("lng").toString());
		Log.i("Passing to ActivityDetails, whileSettingValues", "phoneNumber: "+hashMap.get("phoneNumber"));
		Log.i("Passing to ActivityDetails, whileSettingValues", "phoneNumber length: "+hashMap.get("phoneNumber").toString().length());
		
		
		viewHolder.nameTV.setText(hashMap.get("placeName").toString());
		viewHolder.addressTV.setText(hashMap.get("address").toString());
		// The distance string is shown as given with a fixed suffix and no unit conversion, so a
		// value of 350 appears as "350 mts".
		viewHolder.distanceTV.setText(hashMap.get("distance").toString() + " mts");
		
		// The image value picks the logo family: "petrolPump" and "garage" each test the name
		// against brand substrings in order and fall back to a generic picture. Any other value
		// sets no image in this call.
		if(hashMap.get("image").toString().equals("petrolPump"))
		{
			// contains is case-sensitive, which is why several spellings are tested per brand.
			// Because the chain stops at the first hit, a name that matches two brands gets the
			// logo of the one tested earlier.
			if(hashMap.get("placeName").toString().contains("Shell"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.shell_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Indian Oil") ||
					hashMap.get("placeName").toString().contains("IndianOil") ||
					hashMap.get("placeName").toString().contains("IOCL") ||
					hashMap.get("placeName").toString().contains("iocl"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.indian_oil_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Bharat") ||
					hashMap.get("placeName").toString().contains("Bharath") || 
					hashMap.get("placeName").toString().contains("bharat"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.bharat_petroleum_logo);
			}
			else if(hashMap.get("placeName").toString().contains("HP") ||
					hashMap.get("placeName").toString().contains("hp") ||
					hashMap.get("placeName").toString().contains("Hp"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.hp_logo);
			}
			else if(hashMap.get("placeName").toString().contains("ESSAR")	||
					hashMap.get("placeName").toString().contains("essar")	||
					hashMap.get("placeName").toString().contains("Essar"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.essar_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Reliance"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.reliance_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Total") ||
					hashMap.get("placeName").toString().contains("total"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.total_logo);
			}
			else
			{
				viewHolder.dispimg.setImageResource(R.drawable.petrolpumpimg);
			}
		}
		else if(hashMap.get("image").toString().equals("garage"))
		{
			if(hashMap.get("placeName").toString().contains("Mahindra") ||
					hashMap.get("placeName").toString().contains("mahindra"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.mahindra_logo);
			}
			else if(hashMap.get("placeName").toString().contains("skoda")			||
					hashMap.get("placeName").toString().contains("Skoda"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.skoda_logo);
			}
			else if(hashMap.get("placeName").toString().contains("volkswagen")		||
					hashMap.get("placeName").toString().contains("Volkswagen"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.volkswagon_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Toyota")			||
					hashMap.get("placeName").toString().contains("toyota")			||
					hashMap.get("placeName").toString().contains("TOYOTA"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.toyota_logo);
			}
			else if(hashMap.get("placeName").toString().contains("HONDA")			||
					hashMap.get("placeName").toString().contains("Honda")			||
					hashMap.get("placeName").toString().contains("Honda"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.honda_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Hyundai")			||
					hashMap.get("placeName").toString().contains("hyundai")			||
					hashMap.get("placeName").toString().contains("HYUNDAI"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.hyundai_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Audi")			)
			{
				viewHolder.dispimg.setImageResource(R.drawable.audi_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Nissan")			)
			{
				viewHolder.dispimg.setImageResource(R.drawable.nissan_logo);
			}
			else if(hashMap.get("placeName").toString().contains("Maruti")	||
					hashMap.get("placeName").toString().contains("maruti"))
			{
				viewHolder.dispimg.setImageResource(R.drawable.maruti_logo);
			}
			else
			{
				viewHolder.dispimg.setImageResource(R.drawable.garageimg);	
			}
		}
		

		
		Log.d("From StationsListAdapter", "hashMap.get(phoneNumber).toString(): "+hashMap.get("phoneNumber").toString());


		// The icon is black when the trimmed number is empty or is the literal text "null", and
		// green otherwise.
		if((hashMap.get("phoneNumber").toString().trim() == null) ||
				(hashMap.get("phoneNumber").toString().trim().equals("")) ||
				(hashMap.get("phoneNumber").toString().trim().equals("null")))
		{
			viewHolder.callimg.setImageResource(R.drawable.call_icon_list_black);
		}
		else
		{
			viewHolder.callimg.setImageResource(R.drawable.call_icon_list_green);
		}
		
		// A new listener is attached on every bind and replaces the one a recycled view carried,
		// so the captured final position always matches the row now shown.
		viewHolder.callimg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The row is looked up again by position at click time rather than using the hashMap
				// field, which by then holds whichever row was bound last.
				hashMap=new HashMap<String, String>();
				hashMap=petrolPumpsList.get(position);
				phoneNumber = hashMap.get("phoneNumber").toString();
				
				Log.d("From onClick of viewHodler.callimg", "phoneNumber is: "+phoneNumber);
				
				// At click time the raw, untrimmed number is checked again against null, empty and
				// the text "null" before dialling.
				if((phoneNumber != null)
						&&
						!(phoneNumber.equals(""))
						&&
						!(phoneNumber.equals("null")))
				{
					// ACTION_CALL places the call directly rather than opening the dialer.
					// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
					// If no app handles the intent, the ActivityNotFoundException is caught and a
					// toast is shown instead.
					Intent intent = new Intent (Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+phoneNumber));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						context.startActivity(intent);
						Log.i("Finished making a call...", "");
						
					}
					catch (ActivityNotFoundException e)
					{
						Toast.makeText(context, "Call faild, please try again later.", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(context, "Phone number is not present", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Caches one row's views between binds; being static, it holds no reference to the adapter.
	 */
	public static class ViewHolder
	{
		TextView nameTV, addressTV, distanceTV;
		ImageView callimg, dispimg;
	}

}
