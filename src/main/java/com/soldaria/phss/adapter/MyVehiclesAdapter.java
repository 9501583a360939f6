/*
 * Lists the user's vehicles as image tiles and ends the list with one extra tile carrying an add
 * icon. Each vehicle's tile loads a picture file named after its VehicleName from external
 * storage, or a default picture when that file is absent. getView records the map for the row it
 * binds in the shared hashMap field before choosing the image.
 */
package com.soldaria.phss.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyVehiclesAdapter extends BaseAdapter {

	Context context;
	/**
	 * Holds the holder of the row bound most recently; getView sets it on every call before use.
	 */
	ViewHolder viewHolder;
	LayoutInflater layoutInflater;
	ArrayList<HashMap<String, String>> arrayList;

    public MyVehiclesAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        
        
        this.arrayList = arrayList;
        
        layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One more than the vehicle count: the last position, equal to arrayList.size(), is the
        // add tile and has no map behind it.
        return arrayList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set for vehicle rows only; the add-tile branch never reads it.
     */
    HashMap<String, String> hashMap;
    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.myvehicleadapter,
                    viewGroup, false);

            // create the view holder by initializing
            // textview and imageview
            viewHolder = new ViewHolder();
            viewHolder.textView =
                    (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.imageView =
                    (ImageView) convertView.findViewById(R.id.imageView1);
 
            // setting the tag
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Log.d("FROM DRAWER ADAPTER", "444 arrayList size is :"+arrayList.size());
        Log.d("FROM DRAWER ADAPTER", "444 position  is :"+position);
        
        if(position<arrayList.size()){
        	Log.d("FROM DRAWER ADAPTER", "444 arrayList.get(position) :" + arrayList.get(position));
            hashMap = arrayList.get(position);
            hashMap.get("VehicleName");
            Log.d("FROM DRAWER ADAPTER", "444 arrayList.get(position) :" + hashMap.get("VehicleName"));
        }
        if(position == arrayList.size()){
        	Picasso.with(context).load(R.drawable.addfloatingicon).into(viewHolder.imageView);
        }else{
	        // For VehicleName "Car1" the file is Phss/Car1_vehicleImg.jpg under the external
	        // storage root; a missing name gives Phss/null_vehicleImg.jpg.
	        File imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath().toString()+"/Phss/"+ hashMap.get("VehicleName") +"_vehicleImg.jpg");
	        
	        Log.d("FROM DRAWER ADAPTER", "444 arrayList.get(position) :" + imgFile.exists());
	
	        // Picasso loads the file when it exists; otherwise the default add-vehicle picture
	        // fills the tile.
	        if(imgFile.exists()){
	
	            Picasso.with(context).load(imgFile).into(viewHolder.imageView);
	
	        }else{
	        	Picasso.with(context).load(R.drawable.addvehicle).into(viewHolder.imageView);
	        }
        }
 
        return convertView;
    }
    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
