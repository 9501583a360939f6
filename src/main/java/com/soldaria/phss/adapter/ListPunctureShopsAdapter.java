/*
 * Binds each shop in a list to a row showing its picture, name, address, distance, an
 * open-or-closed line and, when vischk is set, comment and like counts. Rows are recycled through
 * a ViewHolder stored as the view's tag. The open line is worked out from the shop's open and
 * close times, its open-days text and the device clock at bind time, so it changes only when rows
 * are rebound. Tapping the call icon starts a phone call to the shop's number. All binding runs
 * inside one try block, so a failure stops the rest of that row's binding and is only logged.
 */
package com.soldaria.phss.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.util.CircleTransform;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.PunctureShopDetailsForList;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

public class ListPunctureShopsAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<PunctureShopDetailsForList> shopDetailsClassArrayList;
	/**
	 * When false, the comment and like counts are hidden for every row.
	 */
	boolean vischk;
	
	public ListPunctureShopsAdapter(ArrayList<PunctureShopDetailsForList> shopDetailsClassArrayList, Context context,boolean vischk) {
		this.context = context;
		this.shopDetailsClassArrayList = shopDetailsClassArrayList;
		this.vischk = vischk;
	}
	
	/**
	 * Swaps in a new list and context and redraws; the list is kept by reference, so later changes
	 * to it show the next time rows are bound.
	 */
	public void updateAdapter(ArrayList<PunctureShopDetailsForList> shopDetailsClassArrayList, Context context){
		this.context = context;
		this.shopDetailsClassArrayList = shopDetailsClassArrayList;
		this.vischk = vischk;
		notifyDataSetChanged();
		
	}

	@Override
	public int getCount() {
		return shopDetailsClassArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return shopDetailsClassArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {
		
		final ViewHolder viewHolder;
		FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		if(view==null){
			// Inflated without a parent, so the layout params of the row's root are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.list_shops, null);
			viewHolder = new ViewHolder();
			viewHolder.distanceTV = (TextView)view.findViewById(R.id.distanceTV);
			viewHolder.commno = (TextView) view.findViewById(R.id.commNo);
			viewHolder.likeno = (TextView) view.findViewById(R.id.likeNo);
			viewHolder.likelayout = (RelativeLayout)view.findViewById(R.id.likelayout);
			viewHolder.dispimg = (ImageView) view.findViewById(R.id.dispimg);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.add = (TextView) view.findViewById(R.id.add);
			viewHolder.openuntil = (TextView) view.findViewById(R.id.until);
			viewHolder.callimg = (ImageView) view.findViewById(R.id.callimg);
			// Typefaces are set only when a row is first inflated; recycled rows keep them.
			viewHolder.distanceTV.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.commno.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.likeno.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.name.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.add.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			viewHolder.openuntil.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			view.setTag(viewHolder.callimg);
			view.setTag(viewHolder);
		}else{
			// A recycled row comes back with the holder set just above as its tag.
			viewHolder = (ViewHolder)view.getTag();
		}
		
		try{
			if(vischk){
				
				viewHolder.commno.setText(shopDetailsClassArrayList.get(position).getCommentCount());
				viewHolder.likelayout.setVisibility(View.VISIBLE);
				viewHolder.likeno.setText(shopDetailsClassArrayList.get(position).getShopLikeCount());
				
			}else{
				
				viewHolder.likelayout.setVisibility(View.GONE);
				
			}
			// Sets only the icon colour: green when the trimmed number has at least four
			// characters, black when it is shorter or null.
			if(shopDetailsClassArrayList.get(position).getShopPhoneNumber()!=null && shopDetailsClassArrayList.get(position).getShopPhoneNumber().trim().length()>=4){
				viewHolder.callimg.setImageResource(R.drawable.call_icon_list_green);
			}else{
				viewHolder.callimg.setImageResource(R.drawable.call_icon_list_black);
			}
			
			// Distance arrives as a string of metres; a value that does not parse throws, and the
			// outer catch leaves the rest of a recycled row showing its earlier values.
			float distance = Float.parseFloat(shopDetailsClassArrayList.get(position).getDistance());
			
			String shopDistance ="";
			 
			// Above 1000 metres the value is shown in kilometres as a float, so "2500" becomes
			// "2.5kms"; up to and including 1000 the original string is shown, so "850" gives "850
			// mtrs".
			if (distance > 1000) {
              
               distance = distance / 1000; // inKms
             if (distance > 1) {
                   shopDistance = distance + "kms";
             } else {
                    shopDistance = distance + "km";
             }
		   }
			 else {

				 shopDistance = shopDetailsClassArrayList.get(position).getDistance()
						+ " mtrs";

			}
			
			viewHolder.distanceTV.setText(shopDistance);
			viewHolder.name.setText(shopDetailsClassArrayList.get(position).getShopName());
			viewHolder.add.setText(shopDetailsClassArrayList.get(position).getShopAddress());
			
			// Joined with a dash so the two times can be split apart below; split yields two parts
			// only if neither time contains a dash and the close time is not empty, so "9:00-"
			// gives one part.
			final String ti = shopDetailsClassArrayList.get(position).getShopOpenTime()+ "-" + shopDetailsClassArrayList.get(position).getShopCloseTime();
	                       
			Log.e("until","time: " + ti);  
			// Open-days text, read only to pick how many days of the week count as open.
			final String dy = shopDetailsClassArrayList.get(position).getShopOpenDays();
			 
			if (ti.contains("-") && ti.length()>1 ){    
				    
				   String[] sp =ti.split("-");   
				   // Matches H:MM or HH:MM in 24-hour format
				   Pattern sPattern = Pattern.compile("(0?[0-9]|1[0-9]|2[0-3]):(0|[0-5][0-9])");  
				   Log.e("until","sp leng: " + sp.length);
				   // Example: "9:30-18:00" passes both checks, while a part like "24:00" or "9.30"
				   // fails and the open line is then hidden.
				   if(sp.length==2){
                     
                      if(sPattern.matcher(sp[0]).matches() && sPattern.matcher(sp[1]).matches()){
                  
                          Log.e("until","RE Compare True"); 
                   
			                  viewHolder.openuntil.setText("open until xxx PM");
			                  // Both parts passed the pattern, so each splits into exactly two
			                  // numeric fields and parseInt cannot fail here.
			                  String time[] = sp[0].split(":");
			                  final int ohour =Integer.parseInt(time[0]);  
			                  final int omin = Integer.parseInt(time[1]);
			                  String timec[] = sp[1].split(":");                  
			                   final int chour=Integer.parseInt(timec[0]);
			                   final int cmin =Integer.parseInt(timec[1]); 
			                   final Calendar calendar = Calendar.getInstance();
			                   final int hour = calendar.get(Calendar.HOUR_OF_DAY);
			                   final int min = calendar.get(Calendar.MINUTE);
			                   final int dow = calendar.get(Calendar.DAY_OF_WEEK);                
			                   Log.e("From Adapter","ch: "+chour+" cm: " + cmin+" oh: "+ohour+" om: " + omin +" h: " + hour + " m: " + min  );
			                   
			                   // Days counted as open from Monday: text containing "+" gives 6,
			                   // text exactly "Week Days" gives 5, and anything else gives 7.
			                   int daynum = 7;
			                   

			                   if (dy.contains("+")){                        
			                        
			                        daynum = 6;
			                   }                 
			                   else if (dy.compareTo("Week Days")==0){
			                        
			                        daynum = 5;
			                   }
			                   else {
			                        daynum = 7;
			                   }
			                   
			                   int dayIndex;
			                   // Maps Calendar's Sunday-first numbering to Monday = 1 through
			                   // Sunday = 7; Saturday (7) becomes 6 and Sunday (1) becomes 7, so
			                   // with daynum 5 both weekend days show "Closed now".
			                   dayIndex = (dow != Calendar.SUNDAY ? dow-1 : dow+6);            // To match the dayOfWeek value with days of opening
			                   Log.e("until","until dayOfWeek: " + dayIndex+" daynum: " + daynum);
			                   if(dayIndex<=daynum) { 
			                   
				                   // A copy of now with the close time set, used only to format
				                   // that time on a 12-hour clock.
				                   Calendar calendar2 = Calendar.getInstance();                      
				                   calendar2.set(Calendar.MINUTE,cmin);
				                   calendar2.set(Calendar.HOUR_OF_DAY,chour);                 
				                   
				                   // HOUR is 0 for both noon and midnight, so "18:05" formats as
				                   // "06:05 PM" and "12:00" as "00:00 PM".
				                   final int closedHour = calendar2.get(Calendar.HOUR);
				                   final int closedMinute = calendar2.get(Calendar.MINUTE);
				                   
				                   String f_ch = "";
				                   String f_cm = "";
				                   String AM_PM;
				                   
				                   if(closedHour < 10){
				                	   f_ch = "0" + closedHour;
				                   }else{
				                	   f_ch = "" + closedHour;
				                   }
				                   if(closedMinute < 10){
				                	   f_cm = "0" + closedMinute;
				                   }else{
				                	   f_cm = "" + closedMinute;
				                   }
				                    if(calendar2.get(Calendar.AM_PM) == Calendar.AM)
				                         AM_PM = "AM";
				                       else
				                         AM_PM = "PM";
				                    
				                     final String nd =f_ch + ":" + f_cm + " " + AM_PM;
				                     viewHolder.openuntil.setVisibility(View.VISIBLE);
				                   Log.e("From Adapter","until inside dow cond");                    
				                   Log.d("From Adapter","until ch: "+chour+" cm: " + cmin+" oh: "+ohour+" om: " + omin +" h: " + hour + " m: " + min );
				                   Log.e("From Adapter","calendar2.get(Calendar.HOUR): " + calendar2.get(Calendar.HOUR));
				                   Log.e("From Adapter","calendar2.get(Calendar.MINUTE): " + calendar2.get(Calendar.MINUTE));                   
				                   Log.e("From Adapter","nd: " + nd);
				                    // hour cannot equal both chour-1 and chour, so this branch
				                    // never runs and only the test below decides.
				                    if(hour == chour-1 && hour==chour && hour == ohour){
				                         
				                         Log.e("until","until inside min cond");  
				                        if (omin<min && min< cmin){
				                           Log.e("until","until inside min true");
				                           viewHolder.openuntil.setText("Open till " + nd);
				                           viewHolder.openuntil.setTextColor(Color.parseColor("#000000"));
				                           }
				                        else{ 
				                             Log.e("until","until inside min false");
				                             viewHolder.openuntil.setText("Closed now");
				                             viewHolder.openuntil.setTextColor(Color.parseColor("#FF0000"));
				                        }
				                   }              
				                   else { 
				                     // For 09:00-18:00 at 17:59 the row shows "Open till 06:00 PM"
				                     // in black; at 18:00 it shows "Closed now" in red.
				                     Log.e("until","until inside hour cond");
				                        // Open means open time <= now < close time, in hours and
				                        // minutes; a close time past midnight, such as
				                        // 18:00-02:00, always shows "Closed now".
				                        if (ohour * 60 + omin <= hour * 60 + min && hour * 60 + min < chour * 60 + cmin){
				                           Log.e("until","until inside hour true");
				                           viewHolder.openuntil.setText("Open till " + nd);
				                           viewHolder.openuntil.setTextColor(Color.parseColor("#000000"));
				                           }
				                        else{ 
				                             Log.e("until","until inside hour false");
				                             viewHolder.openuntil.setText("Closed now");
				                             viewHolder.openuntil.setTextColor(Color.parseColor("#FF0000"));
				                        }
				                   }
			                   }
			                   else{
			                	   // Outside the open days the line is made visible and shows
			                	   // closed whatever the time.
			                	   viewHolder.openuntil.setVisibility(View.VISIBLE);
			                	   viewHolder.openuntil.setText("Closed now");
			                       viewHolder.openuntil.setTextColor(Color.parseColor("#FF0000"));
			                   }
			           }                   
                      else{  
                            Log.e("until","RE Compare False");
        					// Hidden when either time fails the pattern.
        					viewHolder.openuntil.setVisibility(View.GONE);
                      }  
                   } 
                   else {                          
                        Log.e("until","RE Compare False");
                        // Hidden when the joined times do not split into exactly two parts.
                        viewHolder.openuntil.setVisibility(View.GONE);
                   }          
            }
				
		

		else{  
	          
	          Log.e("until","RE Compare False");
			  viewHolder.openuntil.setVisibility(View.GONE);
	     }  
		
		// A URL needs more than seven characters after trimming; shorter values, an empty one
		// included, load the bundled shop picture instead, and both are cropped to a circle.
		if(shopDetailsClassArrayList.get(position).getShopImageURL().trim().length() > 7){
			
			String url = shopDetailsClassArrayList.get(position).getShopImageURL().trim();
			Log.i("URL URL URL URL URL URL", "url: " + url);
			// Strips a fixed server-side path prefix from the address before loading; addresses
			// without it are unchanged.
			url = url.replace("/Applications/MAMP/htdocs/Phss/public", "");
			Log.i("URL URL URL URL URL URL", "replaced url: " + url);
			
			Picasso.with(context).load(url).transform(new CircleTransform())
			.into(viewHolder.dispimg);
		}else{			
			Picasso.with(context).load(R.drawable.punctureshop_inside).transform(new CircleTransform())
			.into(viewHolder.dispimg);
		}
		
		// A new listener is attached on every bind, so a recycled row dials the shop at its
		// current position.
		viewHolder.callimg.setOnClickListener(new View.OnClickListener() {				
		
		
			@Override
			public void onClick(View arg0) {
				
				// Dials only when the trimmed number is longer than four characters; the number is
				// read at tap time from whatever list the adapter holds then.
				if(shopDetailsClassArrayList.get(position).getShopPhoneNumber()!=null && shopDetailsClassArrayList.get(position).getShopPhoneNumber().trim().length()>4){
					Intent mTphone = new Intent(Intent.ACTION_CALL);
					mTphone.setData(Uri.parse("tel:"+shopDetailsClassArrayList.get(position).getShopPhoneNumber().trim()));
					// NEW_TASK lets the call start from a context that is not an Activity.
					mTphone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					try{
						context.startActivity(mTphone);
					}catch(ActivityNotFoundException anf){
						
						Toast.makeText(context, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "Phone number is not present", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
			
		}catch(Exception e){
			// Any failure in binding is printed, and the row is returned as far as it was filled.
			e.printStackTrace();
		}
		
		return view;
	}
	
/**
 * Caches a row's child views so recycled rows skip findViewById; the fields are filled only at
 * inflation.
 */
public static class ViewHolder {
		
		public TextView distanceTV, commno, likeno, name, add,openuntil;
		public ImageView callimg, dispimg;
		public RelativeLayout likelayout;
	}

}
