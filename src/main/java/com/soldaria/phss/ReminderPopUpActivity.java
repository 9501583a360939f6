/*
 * Pops up a due reminder for a vehicle, showing its description and due date from intent extras,
 * and lets the user either mark it done or keep it. onCreate reads the extras before
 * initializeViews, which needs them to format the date and fill the labels. The completed button
 * cancels the alarm for this reminder. The ok button logs an analytics event and calls createAlarm
 * again with the same four values. Both buttons close the popup.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class ReminderPopUpActivity extends Activity{

	Button okBtn, completedBtn;
	TextView titleTV, remDescTV, remDueDateTV;

	AlarmHandlingClass alarmHandlingClass;

	SimpleDateFormat simpleDateFormat;
	Calendar calendar;
	String vehicleName = "", remID = "", remDesc = "", remDueDate = "";
	Intent intent;

	boolean cancelReminder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reminder_pop_up);

		FontsOverride.setDefaultFont(ReminderPopUpActivity.this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

		alarmHandlingClass = new AlarmHandlingClass(ReminderPopUpActivity.this);

		intent = getIntent();
		vehicleName = intent.getStringExtra("vehicleName");
		remID = intent.getStringExtra("remID");
		remDesc = intent.getStringExtra("remDesc");
		remDueDate = intent.getStringExtra("remDueDate");

		Log.d("From ReminderPopUpActivity", "vehicleName: "+vehicleName);
		Log.d("From ReminderPopUpActivity", "remDesc: "+remDesc);
		Log.d("From ReminderPopUpActivity", "remDueDate: "+remDueDate);

		initializeViews();

		completedBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Argument order here is id first, then vehicle name, which is the reverse of the
				// createAlarm call below.
				alarmHandlingClass.cancelAlarm(remID, vehicleName);

				finish();
			}
		});

		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ParseApplication.getInstance().trackEvent("okBtn", "onClick", "okBtn is clicked in Reminder PopUp");
				alarmHandlingClass.createAlarm(vehicleName, remID, remDesc, remDueDate);

				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initializeViews() {

		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		calendar = Calendar.getInstance();
		// remDueDate is parsed as epoch milliseconds in text form. If it is missing or not a
		// number, the error is printed and the calendar keeps the current time, so today's date is
		// shown.
		try {
			calendar.setTimeInMillis(Long.parseLong(remDueDate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String formattedDate = simpleDateFormat.format(calendar.getTime());

		titleTV = (TextView) findViewById(R.id.popUpTitleTV);
		remDescTV = (TextView) findViewById(R.id.remDescTV);
		remDueDateTV = (TextView) findViewById(R.id.remDueDateTV);

		completedBtn = (Button) findViewById(R.id.remCompleteBtn);
		okBtn = (Button) findViewById(R.id.remOkBtn);

		titleTV.setTypeface(FontUtil.getTypeface(ReminderPopUpActivity.this, FontType.CONTENT_FONT));
		remDescTV.setTypeface(FontUtil.getTypeface(ReminderPopUpActivity.this, FontType.CONTENT_FONT));
		remDueDateTV.setTypeface(FontUtil.getTypeface(ReminderPopUpActivity.this, FontType.CONTENT_FONT));

		completedBtn.setTypeface(FontUtil.getTypeface(ReminderPopUpActivity.this, FontType.CONTENT_FONT));
		okBtn.setTypeface(FontUtil.getTypeface(ReminderPopUpActivity.this, FontType.CONTENT_FONT));

		// toLowerCase applies only to the literal, so the vehicle name keeps its case and the
		// suffix shows as " alert !!"; a null name appears as the word null.
		titleTV.setText(vehicleName+" Alert !!".toLowerCase());
		// Prefixing "" turns a null description into the text "null" instead of passing null to
		// setText.
		remDescTV.setText(""+remDesc);
		remDueDateTV.setText(""+formattedDate);
	}

	@Override
	protected void onDestroy() {
		// These only ask the runtime for finalization and collection, which may do nothing, before
		// the base teardown.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
