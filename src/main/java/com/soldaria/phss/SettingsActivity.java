/*
 * Drives one stored preference from a switch. onCreate reads the value, treating a missing entry
 * as on, sets the switch to match, and then attaches a listener that writes each change back.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import com.soldaria.puncture.R;

/**
 * Single on/off switch for the live traffic voice, stored as the string "on"/"off" under
 * "selection" in the "switch" preferences, as TweetDialogActivity's switch stores it and
 * TTSService reads it.
 */
public class SettingsActivity extends Activity {

	Switch switchBtn;
	TextView shareTV;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		
		switchBtn = (Switch)findViewById(R.id.switchButton);
		shareTV = (TextView)findViewById(R.id.shareTV);
		
		sharedPreferences = getSharedPreferences("switch", MODE_PRIVATE);
		
		// The check ignores case, so "ON" also counts as on; any other stored text, including an
		// empty string, shows the switch off.
		if(sharedPreferences.getString("selection", "on").equalsIgnoreCase("on")){
			switchBtn.setChecked(true);			
		}else{
			switchBtn.setChecked(false);
		}
		
		// The listener is attached after setChecked, so restoring the saved state does not fire a
		// redundant write.
		switchBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked){
					// commit writes synchronously, so the new value is stored before the callback
					// returns.
					editor = sharedPreferences.edit();	
					editor.putString("selection", "on");
					editor.commit();	
				}else{
					editor = sharedPreferences.edit();	
					editor.putString("selection", "off");
					editor.commit();
				}
			}
		});
		
	}
}
