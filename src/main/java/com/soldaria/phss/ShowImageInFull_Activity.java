/*
 * Displays one shop image full screen under a custom action bar that shows the shop name. onCreate
 * reads three intent extras. whichShopImg picks a bundled drawable for the "Petrol Pumps" and
 * "Garages" categories. Any other value falls back to loading the URL in shopImgStr through
 * Picasso. onDestroy requests finalization and garbage collection before the framework teardown
 * runs.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class ShowImageInFull_Activity extends Activity{

	// Target of the Picasso load. It is looked up in the content layout, so it must come after
	// setContentView.
	ImageView showImageInFullIV;
	String whichShopImg;
	String shopImgStr;
	String shopName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image_in_full_);
		//to change font globally in android
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

		whichShopImg=getIntent().getStringExtra("whichShopImg");
		shopImgStr=getIntent().getStringExtra("shopImgStr");
		shopName=getIntent().getStringExtra("shopName");
		
		Log.d("From ShowImageInFull_Activity", "whichShopImg: "+whichShopImg);
		Log.d("From ShowImageInFull_Activity", "shopImgStr: "+shopImgStr);
		Log.d("From ShowImageInFull_Activity", "shopName: "+shopName);



		ActionBar actionBar = getActionBar();
		// The home icon and the default title are hidden, so only the custom view set below shows
		// in the bar.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater= LayoutInflater.from(this);

		View abView= mInflater.inflate(R.layout.custom_actionbar_layout, null);

		TextView abTitle=(TextView)abView.findViewById(R.id.actionBarTitleTV);
		abTitle.setText(shopName);
		abTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		ImageView trafficMapIV = (ImageView) abView.findViewById(R.id.trafficMapIV);
		// The shared action bar layout carries a traffic map icon that has no role on this screen,
		// so GONE removes it from the layout.
		trafficMapIV.setVisibility(View.GONE);

		actionBar.setCustomView(abView);
		actionBar.setDisplayShowCustomEnabled(true);




		showImageInFullIV=(ImageView)findViewById(R.id.showImageInFullIV);





		// The literal is the receiver of equals, so a null whichShopImg falls through to the URL
		// branch.
		if("Petrol Pumps".equals(whichShopImg)){
			Picasso.with(this).load(R.drawable.petrolpumpimg).into(showImageInFullIV);
		}else if("Garages".equals(whichShopImg)){
			Picasso.with(this).load(R.drawable.garageimg).into(showImageInFullIV);
		}else{
			// Only a trimmed, non-blank value is loaded; a blank one leaves the image view as the
			// layout defines it.
			if(!shopImgStr.trim().equalsIgnoreCase("")){
				Picasso.with(this).load(shopImgStr.trim()).into(showImageInFullIV);
			}
		}






	}

	@Override
	protected void onResume() {
		super.onResume();

	}







	protected void onDestroy() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
