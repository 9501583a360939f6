/*
 * Shows a list of AllNotificationsDetailsClass entries, each with a description, a time, an
 * optional vehicle label and an optional link, and reuses row views through a holder kept in the
 * tag. The list is held by reference, so callers change its contents and then call
 * updateNotificationsList to rebind. Each bind sets the visibility of both optional views in both
 * branches, so a recycled row never keeps a stale state.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldaria.phss.NotificationsActivity;
import com.soldaria.phss.util.AllNotificationsDetailsClass;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({ "InflateParams", "SimpleDateFormat" }) public class NotificationsListAdapter extends BaseAdapter {

	Context context;
	ArrayList<AllNotificationsDetailsClass> arrayList;
	AllNotificationsDetailsClass allNotificationsDetailsClass; 
	SimpleDateFormat simpleDateFormat;
	Calendar calendar;

	@SuppressLint("SimpleDateFormat") public NotificationsListAdapter(NotificationsActivity notificationsActivity,
			ArrayList<AllNotificationsDetailsClass> notificationsList) {
		
		context = notificationsActivity;
		arrayList = notificationsList;
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();
		
	}
	
	// Only triggers a rebind; the list being shown is still the one passed to the constructor.
	public void updateNotificationsList(){
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HolderClass holderClass;
		
		if(convertView==null){
			
			holderClass = new HolderClass();
			
			FontsOverride.setDefaultFont(context, "DEFAULT", "fonts/proxima-nova-regular.ttf");
			
			// With a null parent the root's layout attributes in the XML are not applied, and the
			// list assigns its own default layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.fornotificationslist, null);
			
			holderClass.descTV = (TextView) convertView.findViewById(R.id.notificationDescTV);
			holderClass.linkTV = (TextView) convertView.findViewById(R.id.notificationLinkTV);
			holderClass.timeTV = (TextView) convertView.findViewById(R.id.notificationTimeTV);
			holderClass.vehicleTV = (TextView) convertView.findViewById(R.id.notificationVehicleTV);
			
			convertView.setTag( holderClass);
			
		} else {
			
			holderClass = (HolderClass) convertView.getTag();
			
		}
		
		allNotificationsDetailsClass = arrayList.get(position);
		
		holderClass.descTV.setText(allNotificationsDetailsClass.getNotificationDesc());
		// The vehicle value must be non-null. An empty value hides the label.
		if(!allNotificationsDetailsClass.getNotificationVehicle().isEmpty()){
			holderClass.vehicleTV.setVisibility(View.VISIBLE);
			// Shows the text up to the first underscore, so "Car_42" shows "Car".
			if(allNotificationsDetailsClass.getNotificationVehicle().contains("_")){
				holderClass.vehicleTV.setText(allNotificationsDetailsClass.getNotificationVehicle().
						substring(0, allNotificationsDetailsClass.getNotificationVehicle().indexOf("_")));
			} else {
				holderClass.vehicleTV.setText(allNotificationsDetailsClass.getNotificationVehicle());
			}
		} else {
			holderClass.vehicleTV.setVisibility(View.GONE);
		}
		// The link must be non-null. An empty link hides its view, and any other link is shown as
		// plain text.
		if("".equals(allNotificationsDetailsClass.getNotificationLink()) || allNotificationsDetailsClass.getNotificationLink().isEmpty()){
			holderClass.linkTV.setVisibility(View.GONE);
		} else {
			holderClass.linkTV.setVisibility(View.VISIBLE);
			holderClass.linkTV.setText(allNotificationsDetailsClass.getNotificationLink());
		}
		holderClass.timeTV.setText(allNotificationsDetailsClass.getNotificationTime());
		
		return convertView;
	}

	private static class HolderClass {
		TextView descTV, linkTV, timeTV, vehicleTV;
	}
}
