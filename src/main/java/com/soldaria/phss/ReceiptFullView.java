/*
 * Shows an expense receipt image full screen with a short text summary, both taken from intent
 * extras. onCreate installs a custom action bar titled for receipts, then builds HTML summary text
 * whose third line depends on the "expenseType" extra. It then decodes the image at the "file"
 * path if that file exists, or shows the empty-state label if it does not. onDestroy requests
 * finalization and garbage collection before the normal teardown.
 */
package com.soldaria.phss;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.puncture.R;

import java.io.File;

public class ReceiptFullView extends Activity {

	ImageView fileFullIV;
	String filePath;
	Intent intent;
	TextView emptyTV, infoTV;
	String info, date, amount, expenseType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_full_view);

		// Inflated with no parent because setCustomView attaches it to the action bar; the map
		// icon in this shared layout is hidden below.
		View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		TextView abTitle = (TextView)v.findViewById(R.id.actionBarTitleTV);
		abTitle.setText("EXPENSE RECEIPT");
		abTitle.setTypeface(FontUtil.getTypeface(ReceiptFullView.this, FontType.CONTENT_FONT));
		ImageView imageView = (ImageView)v.findViewById(R.id.trafficMapIV);
		imageView.setVisibility(View.GONE);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);

		fileFullIV = (ImageView)findViewById(R.id.fileFullIV);
		emptyTV = (TextView)findViewById(R.id.emptyTV);
		infoTV = (TextView)findViewById(R.id.infoTV);

		emptyTV.setTypeface(FontUtil.getTypeface(ReceiptFullView.this, FontType.CONTENT_FONT));
		infoTV.setTypeface(FontUtil.getTypeface(ReceiptFullView.this, FontType.CONTENT_FONT));

		intent = getIntent();
		filePath = intent.getStringExtra("file");
		info = intent.getStringExtra("info");
		date = intent.getStringExtra("date");
		amount = intent.getStringExtra("amount");
		expenseType = intent.getStringExtra("expenseType");

		Log.e("from full receipt", "filePath is : "+filePath);

		// Matching ignores case, and any type other than service or insurance falls to the fuel
		// branch, whose info is an odometer reading.
		if(expenseType.equalsIgnoreCase("Service & Maintenance")){
			// The regex strips leading zeros but keeps a final digit, so "00450" becomes "450" and
			// "000" stays "0". The <br> tags become line breaks only because Html.fromHtml parses
			// the text.
			infoTV.setText(Html.fromHtml("Your expense added date is : "+date+" <br> Amount is : "+amount.replaceFirst("^0+(?!$)", "")+"\u20B9<br> Service place name : "+info));
		}else if(expenseType.equalsIgnoreCase("Insurance")){
			// "&amp;" is needed because the text goes through Html.fromHtml.
			infoTV.setText(Html.fromHtml("Your expense added date is : "+date+"<br> Amount is : "+amount.replaceFirst("^0+(?!$)", "")+"\u20B9<br> Insurance company name &amp; expiry date is : "+info));
		}else{
			// The same zero-stripping is applied to the odometer info, so "012000" shows as
			// "12000kms".
			infoTV.setText(Html.fromHtml("Your expense added date is : "+date+"<br> Amount is : "+amount.replaceFirst("^0+(?!$)", "")+"\u20B9<br> Fuel odometer reading : "+info.replaceFirst("^0+(?!$)", "")+"kms"));
		}


		File imgFile = new File(filePath);

		if(imgFile.exists()){

			emptyTV.setVisibility(View.GONE);
			fileFullIV.setVisibility(View.VISIBLE);

			// Decoded at the largest power-of-two step down that still covers the screen, so a camera
			// photo neither runs out of memory nor passes the drawable size; decodeFile returns null
			// for unreadable data, leaving the view blank.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
			int screenSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
			options.inSampleSize = 1;
			// Example: for a 4000-pixel-wide photo on a 1920-pixel screen, 4000/2 = 2000 is at
			// least 1920, so the factor becomes 2. Then 4000/4 = 1000 stops the loop, and the
			// decode comes out 2000 wide. If the bounds pass fails, the sizes are -1 and the
			// factor stays 1.
			while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screenSide) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

			fileFullIV.setImageBitmap(myBitmap);

		}else{
			emptyTV.setVisibility(View.VISIBLE);
			fileFullIV.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// These are only requests to the runtime, which may ignore them; the base class teardown
		// still runs last.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
