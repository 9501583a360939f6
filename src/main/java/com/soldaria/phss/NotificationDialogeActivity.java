/*
 * Shows a title-less summary of a vehicle's expense amounts, which it reads as integer extras from
 * the launching intent, and offers one follow-up action. onCreate inflates the layout first.
 * initViews then binds and styles the views and builds the title from the "type" extra, after
 * which the amounts are written with the rupee string. The "from" extra decides the action: the
 * see button opens the graph activity, or the add button opens the expense-entry screen. onResume
 * reports a screen view named by the "expensesFor" extra.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.graph.ExpenseGraphActivity;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.puncture.R;

public class NotificationDialogeActivity extends Activity {

	private String TAG = "NotificationDialogeActivity"; 
	TextView totalAmountTV, fuelAmountTV, serviceAmountTV, insuranceAmountTV, otherAmountTV;
	TextView expenseNotificationTitleTV;
	Button addExpenseBtn, okBtn, seeExpenseBtn;
	/**
	 * Whole-unit amounts, each 0 when its extra is missing; the total comes from its own "amount"
	 * extra and is not summed from the four parts here.
	 */
	int fuelAmount, serviceAmount, insuranceAmount, otherAmount, totalAmount;
	/**
	 * onCreate replaces this with the "expensesFor" extra, which is null if the intent lacks it,
	 * and onResume uses it as the tracked screen name.
	 */
	private String expensesFor = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notification_dialoge);
		// Binds the views before the listeners and setText calls below touch them.
		initViews();

		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.e("NotificationDialogeActivity", "..........okBtn onclick.........");
				finish();
			}
		});

		if(getIntent() != null){
			String rs = getResources().getString(R.string.Rupee);

			fuelAmount = getIntent().getIntExtra("fuelAmount", 0);
			serviceAmount = getIntent().getIntExtra("serviceAmount", 0);
			insuranceAmount = getIntent().getIntExtra("insuranceAmount", 0);
			otherAmount = getIntent().getIntExtra("otherAmount", 0);
			totalAmount = getIntent().getIntExtra("amount", 0);
			expensesFor = getIntent().getStringExtra("expensesFor");
			
			Log.e(TAG, "fuelAmount: "+fuelAmount);
			Log.e(TAG, "serviceAmount: "+serviceAmount);
			Log.e(TAG, "insuranceAmount: "+insuranceAmount);
			Log.e(TAG, "otherAmount: "+otherAmount);
			Log.e(TAG, "totalAmount: "+totalAmount);

			// The amounts are integers, so ".00" is appended as literal text; a totalAmount of
			// 1500 shows as "TOTAL : ", the rupee string, then " 1500.00".
			totalAmountTV.setText("TOTAL : " +rs+" "+totalAmount+".00");
			fuelAmountTV.setText(rs+" "+fuelAmount+".00");
			serviceAmountTV.setText(rs+" "+serviceAmount+".00");
			insuranceAmountTV.setText(rs+" "+insuranceAmount+".00");
			otherAmountTV.setText(rs+" "+otherAmount+".00");

			// A missing "from" extra hides the add button and leaves the see button active. Any
			// value at all, even an empty string, shows add and hides see instead.
			if(getIntent().getStringExtra("from") == null){

				addExpenseBtn.setVisibility(View.GONE);

				seeExpenseBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						Log.e("NotificationDialogeActivity", "...........seeExpenseBtn onclick...........");
						Intent notificationIntent = new Intent(NotificationDialogeActivity.this, ExpenseGraphActivity.class); 
						// Tab index 1 asks the graph screen for its second tab, and the "from"
						// extra names this activity as the sender.
						notificationIntent.putExtra("tabPosition", 1);
						notificationIntent.putExtra("from", "NotificationDialogeActivity");
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						// finish only schedules this activity's teardown, so startActivity right
						// after it still launches the graph, and the dialog is not left behind it.
						finish();
						startActivity(notificationIntent);
					}
				});
			}else{
				addExpenseBtn.setVisibility(View.VISIBLE);
				seeExpenseBtn.setVisibility(View.GONE);
				addExpenseBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Log.e("NotificationDialogeActivity", "...........addExpenseBtn onclick...........");
						Intent intent = new Intent(NotificationDialogeActivity.this, AddVehicleExpense.class);
						finish();
						startActivity(intent);

					}
				});

			}

		}
	}

	/**
	 * Binds every view by id and gives the five amount labels the content font. The title reads
	 * "<type> Expense Summary"; because of string concatenation, a missing "type" extra shows as
	 * the word null.
	 */
	private void initViews() {
		totalAmountTV = (TextView) findViewById(R.id.notificatinDialogTotalAmountTV);
		fuelAmountTV = (TextView) findViewById(R.id.notificatinDialogFuelAmountTV);
		serviceAmountTV = (TextView) findViewById(R.id.notificatinDialogServiceAmountTV);
		insuranceAmountTV = (TextView) findViewById(R.id.notificatinDialogInsuranceAmountTV);
		otherAmountTV = (TextView) findViewById(R.id.notificatinDialogOtherAmountTV);
		expenseNotificationTitleTV = (TextView) findViewById(R.id.expenseNotificationTitleTV);
		okBtn = (Button) findViewById(R.id.notificatinDialogOkBtn);
		seeExpenseBtn = (Button) findViewById(R.id.notificatinDialogSeeBtn);
		addExpenseBtn = (Button) findViewById(R.id.notificatinDialogAddExpenseBtn);

		fuelAmountTV.setTypeface(FontUtil.getTypeface(NotificationDialogeActivity.this, FontType.CONTENT_FONT));
		serviceAmountTV.setTypeface(FontUtil.getTypeface(NotificationDialogeActivity.this, FontType.CONTENT_FONT));
		insuranceAmountTV.setTypeface(FontUtil.getTypeface(NotificationDialogeActivity.this, FontType.CONTENT_FONT));
		otherAmountTV.setTypeface(FontUtil.getTypeface(NotificationDialogeActivity.this, FontType.CONTENT_FONT));
		totalAmountTV.setTypeface(FontUtil.getTypeface(NotificationDialogeActivity.this, FontType.CONTENT_FONT));

		expenseNotificationTitleTV.setText(getIntent().getStringExtra("type")+" Expense" + " Summary");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ParseApplication.getInstance().trackScreenView(expensesFor);
	}
}
