/*
 * Shows a push notification as a popup screen. The body and time come from the "content" and
 * "time" intent extras. Every text view and button gets the content font, and both buttons close
 * the activity. The title view is styled, but its text is left as the layout sets it.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

public class ShowPushNotificationActivity extends Activity{
	
	TextView contentTV,timeTV,popupTitleTV;
	Button cancelBtn,okBtn;
Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_notification);
		//to change font globally in android
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		intent=getIntent();
		contentTV=(TextView)findViewById(R.id.notificationContentTV);
		timeTV=(TextView)findViewById(R.id.notificationTimeTV);
		popupTitleTV=(TextView)findViewById(R.id.pushNotificationTitleTV);
		cancelBtn=(Button)findViewById(R.id.notificationCancelBtn);
		okBtn=(Button)findViewById(R.id.notificationOkBtn);
		
		
		
		contentTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		timeTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		popupTitleTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		cancelBtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		okBtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		
		// Prefixing an empty string turns the extra into text for setText. The value is shown as
		// received, with no formatting.
		contentTV.setText(""+intent.getStringExtra("content").toString());
		
		timeTV.setText(""+intent.getStringExtra("time").toString());
		
		// Cancel and OK act the same: neither records a choice, and each only finishes this
		// activity.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
