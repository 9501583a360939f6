/*
 * Shows one list that merges every stored notification for the signed-in user, and acts on a
 * tapped row according to its type. onCreate reads six lists from DBHelper, copies each entry into
 * an AllNotificationsDetailsClass, sorts the merged list by its time text and binds it to the
 * adapter. A tap stores the row in the shared field allNotificationsDetailsClass. The
 * expense-report helpers and the reminder dialog's buttons read that field afterwards, so they
 * rely on the click having run first. Reminder rows open a dialog whose Done button removes the
 * reminder, and when online also posts a delete to the server through Volley. Expense, campaign
 * and push rows open other activities with intent extras.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.adapter.NotificationsListAdapter;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.service.NotificationRecevier;
import com.soldaria.phss.util.AllNotificationsDetailsClass;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.phss.util.NotificationItemsDetailsClass;
import com.soldaria.phss.util.OneSignalCampaignActivity;
import com.soldaria.puncture.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class NotificationsActivity extends Activity {
	
	/**
	 * Each list holds one source of notifications for the current user. All of them are flattened
	 * into allNotificationsList, which is the only list the adapter shows.
	 */
	ArrayList<NotificationItemsDetailsClass> pushNotificationList, remindersForNotificationList, remindersForInsuranceList,
	remindersForServiceList, remindLaterNotificationsList, expenseNotificationList;
	/**
	 * Reused holder for the item being copied in each merge loop; after onCreate it only points at
	 * the last item read, and nothing later depends on it.
	 */
	NotificationItemsDetailsClass notificationItemsDetailsClass;
	/**
	 * Row index in this list equals the ListView position, because the adapter is built on this
	 * same list object. Both the click lookup and the Done removal index into it by that position.
	 */
	ArrayList<AllNotificationsDetailsClass> allNotificationsList;
	/**
	 * Created only when at least one row exists. The Done handler calls notifyDataSetChanged on
	 * it, which can only happen after a row was tapped, so the adapter exists by then.
	 */
	NotificationsListAdapter notificationsListAdapter;
	/**
	 * Set on every row click and read later by the dialog buttons, showCampaignData's caller and
	 * startNotificationDialogActivity. A newer click replaces it, so those readers always see the
	 * most recently tapped row.
	 */
	AllNotificationsDetailsClass allNotificationsDetailsClass;
	ListView notificationsListView;
	TextView emptyText;
	DBHelper dbHelper;
	
	/**
	 * message holds the heading of the last expense report built, and is overwritten by each
	 * show*Expense call before it is passed on.
	 */
	String message = "", expenseNotify = "";
	/**
	 * Shared by the three report methods; each call overwrites all five values, and amount is
	 * always the sum of the other four.
	 */
	int amount = 0, fuelAmount = 0, serviceAmount = 0, insuranceAmount = 0, otherAmount = 0;
	Constants constants;
	NetworkCheck networkCheck;
	/**
	 * Supplies the millisecond bounds of the current month and year used by the monthly and yearly
	 * report queries.
	 */
	GetDatesInMills getDatesInMills;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		// Hides the default icon and title so that only the custom view set below appears in the
		// action bar.
		ActionBar ab = getActionBar();   
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false); 
		// Must be created before the database queries below, since every query is keyed on its
		// user email.
		constants = new Constants(this);
		//set custom layout to action bar
		LayoutInflater inflator = LayoutInflater.from(this);
		// Inflated with a null root, so the inflater does not apply the layout attributes of the
		// layout's root element; the class-level InflateParams suppression covers this call.
		View v = inflator.inflate(R.layout.custom_actionbar_layout, null);
		TextView abTitle = (TextView)v.findViewById(R.id.actionBarTitleTV);
		abTitle.setText("Notifications");
		abTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		ImageView trafficMapIV = (ImageView)v.findViewById(R.id.trafficMapIV);
		// This screen reuses the shared action-bar layout but does not offer the traffic-map icon,
		// so it is removed from layout rather than only made invisible.
		trafficMapIV.setVisibility(View.GONE);
		ab.setCustomView(v);    
		ab.setDisplayShowCustomEnabled(true); 

		dbHelper = new DBHelper(this);
		networkCheck = new NetworkCheck();
		getDatesInMills = new GetDatesInMills();
		// Created empty before the six copy loops append to it.
		allNotificationsList = new ArrayList<AllNotificationsDetailsClass>();
		// The "no" argument is the isDeleted filter, so only entries not marked deleted are read.
		// The remind-later query takes no such flag.
		pushNotificationList = dbHelper.getPushNotifications(constants.getUserEmail(), "no");
		remindersForNotificationList = dbHelper.getRemindersForNotificationActivity(constants.getUserEmail(), "no");
		remindersForInsuranceList = dbHelper.getRemindersForInsurance(constants.getUserEmail(), "no");
		remindersForServiceList = dbHelper.getRemindersForService(constants.getUserEmail(), "no");
		remindLaterNotificationsList = dbHelper.getRemindLaterNotifications(constants.getUserEmail());
		expenseNotificationList = dbHelper.getNotificationsForNotificationActivity(constants.getUserEmail(), "no");
		Log.e("Notification Activity", "1221 remindersForNotificationList size is : " + remindersForNotificationList.size());
		Log.e("Notification Activity", "1221 remindersForInsuranceList size is : " + remindersForInsuranceList.size());
		Log.e("Notification Activity", "1221 remindersForServiceList size is : " + remindersForServiceList.size());
		Log.e("Notification Activity", "1221 remindLaterNotificationsList size is : " + remindLaterNotificationsList.size());
		Log.e("Notification Activity", "1221 expenseNotificationList size is : " + expenseNotificationList.size());

		// The six loops copy the same fields in the same way, passing two empty strings as the
		// fifth and sixth constructor arguments. Append order matters only for ties:
		// Collections.sort is stable, so rows with equal time text keep this order, with push rows
		// first and expense rows last.
		for (int i = 0; i < pushNotificationList.size(); i++)
		{
			notificationItemsDetailsClass = pushNotificationList.get(i);
			Log.d("Notification Activity", "333 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));
		}
		for (int i = 0; i < remindersForNotificationList.size(); i++)
		{
			notificationItemsDetailsClass = remindersForNotificationList.get(i);
			Log.d("Notification Activity", "1 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));

		}
		for (int i = 0; i < remindersForInsuranceList.size(); i++)
		{
			notificationItemsDetailsClass = remindersForInsuranceList.get(i);
			Log.d("Notification Activity", "2 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));

		}
		for (int i = 0; i < remindersForServiceList.size(); i++)
		{
			notificationItemsDetailsClass = remindersForServiceList.get(i);
			Log.d("Notification Activity", "3 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));

		}
		// Unlike the other sources, remind-later rows are read without a deleted-flag argument, so
		// this list holds whatever that query returns for the user.
		for (int i = 0; i < remindLaterNotificationsList.size(); i++)
		{
			notificationItemsDetailsClass = remindLaterNotificationsList.get(i);
			Log.d("Notification Activity", "4 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));

		}
		for (int i = 0; i < expenseNotificationList.size(); i++)
		{
			notificationItemsDetailsClass = expenseNotificationList.get(i);
			Log.d("Notification Activity", "5 for loop time is : " + notificationItemsDetailsClass.getNotificationTime());
			allNotificationsList.add(new AllNotificationsDetailsClass(notificationItemsDetailsClass.getNotificationVehicle(), notificationItemsDetailsClass.getNotificationDesc(), notificationItemsDetailsClass.getNotificationLink(), notificationItemsDetailsClass.getNotificationTime(), "", "", notificationItemsDetailsClass.getNotificationId(), notificationItemsDetailsClass.getNotificationAddedTimeInMills(), notificationItemsDetailsClass.getNotificationType(), notificationItemsDetailsClass.getNotificationVehicleId(), notificationItemsDetailsClass.getNotificationIdServer()));

		}
		
		Log.d("NotificaitonsActivity", "allNotificationsList size is: " + allNotificationsList.size());

		// Sorts all merged rows by their time string, compared as plain text, so the order is
		// lexicographic and only matches date order when every time string shares one fixed-width
		// format. The click handler relies on this sorted list, because it indexes allNotificationsList by
		// the clicked position.
		Collections.sort(allNotificationsList, new Comparator<AllNotificationsDetailsClass>() {
			// Calls compareTo on the first row's time, so a null time would throw a
			// NullPointerException here. As an example of text order, a string starting with "9"
			// sorts after one starting with "10", because '9' is greater than '1'.
			public int compare(AllNotificationsDetailsClass o1, AllNotificationsDetailsClass o2) {
				return o1.getNotificationTime().compareTo(o2.getNotificationTime());
			}
		});

		notificationsListView = (ListView)findViewById(R.id.notificationsListView);
		emptyText = (TextView)findViewById(R.id.emptyText);
		emptyText.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		// With no rows the adapter is never set and the empty-state text replaces the list.
		if(allNotificationsList.size() > 0)
		{
			emptyText.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.VISIBLE);
			notificationsListAdapter = new NotificationsListAdapter(this, allNotificationsList);
			notificationsListView.setAdapter(notificationsListAdapter);
		}
		else
		{
			notificationsListView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the list is hidden, but clicks can only arrive once
		// rows are shown.
		notificationsListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// Tracking runs on every click, before the type is examined, so rows with no
				// action are still counted.
				ParseApplication.getInstance().trackEvent("notificationsListView", "onClick", "notificationsListView is clicked in Notification Activity");	
				// Saves the clicked row in the shared field that the dialog buttons and report
				// helpers read later.
				allNotificationsDetailsClass = allNotificationsList.get(position);
				Log.d("onItemClicked", "notdesc: "+allNotificationsDetailsClass.getNotificationDesc());
				Log.d("onItemClicked", "nottime: "+allNotificationsDetailsClass.getNotificationTime());
				Log.d("onItemClicked", "notificationType: "+allNotificationsDetailsClass.getNotificationType());
				// The click action depends on the notification type, compared without regard to
				// case. A push of another type (news and the like) shows its text and time in the
				// push screen; the insurance, service and remind-later rows do nothing except the
				// tracking call.
				if("campaign".equalsIgnoreCase(allNotificationsDetailsClass.getNotificationType())) {
					// The row's added-time value, not its id, is passed as the lookup key,
					// together with the type, to find the stored campaign data.
					showCampaignData(allNotificationsDetailsClass.getNotificationAddedTimeInMills(), allNotificationsDetailsClass.getNotificationType());
				} else if("weekly".equalsIgnoreCase(allNotificationsDetailsClass.getNotificationType())) {
					showWeeklyExpense();
				} else if("monthly".equalsIgnoreCase(allNotificationsDetailsClass.getNotificationType())) {
					showMonthlyExpense();
				} else if("yearly".equalsIgnoreCase(allNotificationsDetailsClass.getNotificationType())) {
					showYearlyExpense();
				} else if("reminder".equalsIgnoreCase(allNotificationsDetailsClass.getNotificationType())) {
					
					// A new dialog is built on every reminder click, so its listeners capture this
					// click's position and row.
					final Dialog dialog = new Dialog(NotificationsActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialogfornotification);

					TextView vehcileNameTV = (TextView)dialog.findViewById(R.id.notificationVehicleNameTV);
					TextView notificationTextTV = (TextView)dialog.findViewById(R.id.notificationTextTV);
					TextView dueDateTV = (TextView)dialog.findViewById(R.id.notificationDueDateTV);
					Button done = (Button)dialog.findViewById(R.id.doneBtn);
					Button remindLater = (Button)dialog.findViewById(R.id.reminderSpinner);
					
					
					// Keeps only the text before the first underscore. For example, "Car_12" shows
					// as "Car", and a name with no underscore is shown whole.
					if(allNotificationsDetailsClass.getNotificationVehicle().contains("_")) {
						vehcileNameTV.setText(allNotificationsDetailsClass.getNotificationVehicle().substring(0, allNotificationsDetailsClass.getNotificationVehicle().indexOf("_")));	
					} else {
						vehcileNameTV.setText(allNotificationsDetailsClass.getNotificationVehicle());
					}
					notificationTextTV.setText(allNotificationsDetailsClass.getNotificationDesc());
					dueDateTV.setText("Due Date: " + allNotificationsDetailsClass.getNotificationTime());

					done.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// When online, the reminder is deleted on the server and then locally
							// in the response callback. When offline, it is stored again locally
							// with two "yes" flags, which keeps it pending for ServiceToSync to
							// delete on the server, and its alarm is cancelled. The other local
							// notification rows below are removed in both cases.
							if(networkCheck.isNetworkAvailable(NotificationsActivity.this)) {
								deleteReminder(allNotificationsDetailsClass.getNotificationServerId(), allNotificationsDetailsClass.getNotificationVehicle(), 
										allNotificationsDetailsClass.getNotificationVehicleId(), allNotificationsDetailsClass.getNotificationId());
								// Runs right after the request is queued and before any reply, so
								// the local notification row is gone whatever the server answers.
								dbHelper.removeNotification(allNotificationsDetailsClass.getNotificationId());

							} else {
								dbHelper.insertReminder(allNotificationsDetailsClass.getNotificationId(), constants.getUserEmail(), allNotificationsDetailsClass.getNotificationVehicle(), allNotificationsDetailsClass.getNotificationVehicleId(), allNotificationsDetailsClass.getNotificationDesc(), allNotificationsDetailsClass.getNotificationTime(), "yes", "yes", allNotificationsDetailsClass.getNotificationServerId());
								cancelAlarm(allNotificationsDetailsClass.getNotificationId());
							}
							// These removals run without waiting for the server reply, so
							// the row leaves the list even if the later delete request fails.
							dbHelper.removeWeeklyOrMonthlyOrYearlyNotification(allNotificationsDetailsClass.getNotificationAddedTimeInMills());
							dbHelper.removeRemindLaterNotification(allNotificationsDetailsClass.getNotificationTime(), allNotificationsDetailsClass.getNotificationDesc());
							// Removes by the position captured when this row was clicked, which
							// still matches the row while the list has not changed since the
							// dialog opened.
							allNotificationsList.remove(position);
							notificationsListAdapter.notifyDataSetChanged();
							// Recomputes the empty state after the removal, so deleting the last
							// row shows the empty text.
							if(allNotificationsList.size() == 0)
							{
								emptyText.setVisibility(View.VISIBLE);
								notificationsListView.setVisibility(View.GONE);
							}
							else
							{
								emptyText.setVisibility(View.GONE);
								notificationsListView.setVisibility(View.VISIBLE);
							}
							dialog.dismiss();
						}
					});

					remindLater.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// "Remind later" moves the entry from the notification table into the
							// remind-later table, keeping the same id, time and added-time values.
							// The entry is not removed from allNotificationsList, so it stays visible until
							// the activity is recreated.
							dbHelper.removeNotification(allNotificationsDetailsClass.getNotificationId());
							dbHelper.insertNotiReminder(allNotificationsDetailsClass.getNotificationId(), constants.getUserEmail(), allNotificationsDetailsClass.getNotificationVehicle(), allNotificationsDetailsClass.getNotificationDesc(), allNotificationsDetailsClass.getNotificationTime(), allNotificationsDetailsClass.getNotificationAddedTimeInMills(), allNotificationsDetailsClass.getNotificationVehicleId(), allNotificationsDetailsClass.getNotificationServerId());
							dialog.dismiss();

						}
					});

					dialog.show();
				} else if(!Arrays.asList("insurance", "service", "remindLater").contains(allNotificationsDetailsClass.getNotificationType())) {
					// Only the description and time are forwarded; the push screen gets no id or
					// link.
					Intent pushIntent = new Intent(NotificationsActivity.this, ShowPushNotificationActivity.class);
					pushIntent.putExtra("content", allNotificationsDetailsClass.getNotificationDesc());
					pushIntent.putExtra("time", allNotificationsDetailsClass.getNotificationTime());
					startActivity(pushIntent);
				}
			}
		});
	}
	/**
	 * Builds the campaign screen from a map read from the database; HashMap.get yields null for
	 * any absent key, so a missing field becomes a null extra.
	 */
	private void showCampaignData(String notificationId, String type) {
		HashMap<String, String> campaignMap = dbHelper.getPushNotificationDataForCampaign(notificationId, type);
		Intent notificationIntent = new Intent(NotificationsActivity.this, OneSignalCampaignActivity.class);
		notificationIntent.putExtra("link", campaignMap.get("link"));
		notificationIntent.putExtra("text", campaignMap.get("text"));
		notificationIntent.putExtra("title", campaignMap.get("title"));
		notificationIntent.putExtra("imageUrl", campaignMap.get("imageUrl"));
		notificationIntent.putExtra("label", campaignMap.get("label"));
		startActivity(notificationIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, not only on first creation, so every visit is
		// recorded.
		ParseApplication.getInstance().trackScreenView("From notifications screen.");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests finalization and garbage collection when the activity ends; the runtime treats
		// these calls as hints and decides when to act.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
	//weekly expense report
	private  void showWeeklyExpense() {
		// The week's range is decided inside DBHelper, because these four queries take only the
		// email and the "no" flag.
		fuelAmount = dbHelper.getTotalFuelExpenseForWeek(constants.getUserEmail(), "no");
		serviceAmount = dbHelper.getTotalServiceExpenseForWeek(constants.getUserEmail(), "no");
		insuranceAmount = dbHelper.getTotalInsuranceExpenseForWeek(constants.getUserEmail(), "no");
		otherAmount = dbHelper.getTotalOthersExpenseForWeek(constants.getUserEmail(), "no");
		// Plain int sum. For example, fuel 1200, service 300, insurance 0 and other 50 give 1550.
		amount = fuelAmount + serviceAmount + insuranceAmount + otherAmount;
		message = "Last week's vehicle expense report";
		startNotificationDialogActivity(amount, fuelAmount, serviceAmount, insuranceAmount, otherAmount, message);
	}

	//monthly expense report
	private void showMonthlyExpense() {
		// Each of the four queries recomputes the bounds from Calendar.getInstance() at call time,
		// passing the zero-based Calendar month (January is 0) and the year.
		fuelAmount = dbHelper.getTotalFuelExpenseForMonth(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), 
						Calendar.getInstance().get(Calendar.YEAR)), 
						getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),
								Calendar.getInstance().get(Calendar.YEAR)));

		serviceAmount = dbHelper.getTotalServiceExpenseForMonth(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), 
						Calendar.getInstance().get(Calendar.YEAR)), 
						getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),
								Calendar.getInstance().get(Calendar.YEAR)));

		insuranceAmount = dbHelper.getTotalInsuranceExpenseForMonth(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), 
						Calendar.getInstance().get(Calendar.YEAR)), 
						getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),
								Calendar.getInstance().get(Calendar.YEAR)));

		otherAmount = dbHelper.getTotalOthersExpenseForMonth(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), 
						Calendar.getInstance().get(Calendar.YEAR)), 
						getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),
								Calendar.getInstance().get(Calendar.YEAR)));

		amount = fuelAmount + serviceAmount + insuranceAmount + otherAmount;
		message = "Last month's vehicle expense report";
		startNotificationDialogActivity(amount, fuelAmount, serviceAmount, insuranceAmount, otherAmount, message);
	}

	//yearly expense report
	private void showYearlyExpense() {
		// The year bounds come from GetDatesInMills without arguments and are recomputed for each
		// of the four queries.
		fuelAmount = dbHelper.getTotalFuelExpenseForYear(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheYearInMills(), 
				getDatesInMills.getLastDateOfTheYearInMills());
		serviceAmount = dbHelper.getTotalServiceExpenseForYear(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheYearInMills(), 
				getDatesInMills.getLastDateOfTheYearInMills());
		insuranceAmount = dbHelper.getTotalInsuranceExpenseForYear(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheYearInMills(), 
				getDatesInMills.getLastDateOfTheYearInMills());
		otherAmount = dbHelper.getTotalOthersExpenseForYear(constants.getUserEmail(), "no", 
				getDatesInMills.getFirstDateOfTheYearInMills(), 
				getDatesInMills.getLastDateOfTheYearInMills());

		amount = fuelAmount + serviceAmount + insuranceAmount + otherAmount;
		message = "Last year's vehicle expense report";
		startNotificationDialogActivity(amount, fuelAmount, serviceAmount, insuranceAmount, otherAmount, message);
	}

	/**
	 * Reads the type from allNotificationsDetailsClass, so it is only called from the click path
	 * after that field was set. The "from" extra tells the target activity that it was opened from
	 * this list.
	 */
	private void startNotificationDialogActivity(int amount, int fuelAmount, int serviceAmount, 
			int insuranceAmount, int otherAmount, String message)
	{
		Intent notificationIntent = new Intent(NotificationsActivity.this, NotificationDialogeActivity.class);
		notificationIntent.putExtra("amount", amount);
		notificationIntent.putExtra("fuelAmount", fuelAmount);
		notificationIntent.putExtra("serviceAmount", serviceAmount);
		notificationIntent.putExtra("insuranceAmount", insuranceAmount);
		notificationIntent.putExtra("otherAmount", otherAmount);
		notificationIntent.putExtra("expensesFor", message);
		notificationIntent.putExtra("from", "notificationList");
		notificationIntent.putExtra("type", allNotificationsDetailsClass.getNotificationType());
		startActivity(notificationIntent);
	}
	/**
	 * Builds an intent for NotificationRecevier with no extras; cancelling only works if this
	 * intent matches the one the alarm was scheduled with.
	 */
	private void cancelAlarm(String remId) {
		Log.e("From cancelAlarm", "cancelAlarm, remId: " + remId);
		Intent notificationIntent = new Intent(this, NotificationRecevier.class); 
		// With a null id nothing is cancelled and no error is raised. A non-numeric id makes
		// Long.parseLong throw NumberFormatException.
		if(remId!=null){
			// The request code is the reminder id narrowed from long to int. It must match the
			// request code and broadcast intent that the alarm was created with, or cancel finds
			// no matching PendingIntent and nothing is cancelled.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int)Long.parseLong(remId), notificationIntent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
	}
	private void deleteReminder(final String serverRemdID, final String vehicle, final String vehicleID, final String remId)
	{
		// A new Volley queue is created on each call and receives this single request.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "Deleting reminders");
		if(customProgressDialog!=null&&customProgressDialog.isShowing()){
			customProgressDialog.dismiss();
		}
		// The progress dialog stays up until one of the two callbacks dismisses it.
		customProgressDialog.show();
		
		final JSONParser jsonParser = new JSONParser(NotificationsActivity.this);
		// These locals shadow the fields of the same names, and the callbacks below use the
		// locals.
		final Constants constants = new Constants(this);
		final DBHelper dbHelper = new DBHelper(this);
		// The request body is built from the vehicle id and the server-side reminder id; the local
		// id is used only after the reply.
		JSONObject jsonObject = jsonParser.createJSONForDeleteReminder(vehicleID, serverRemdID);
		Log.i("DeleteReminder", "jsonObject for request: " + jsonObject.toString());

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example/deleteVehicleReminder", jsonObject, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject jsonObject) {
				// Both callbacks dismiss the progress dialog first, so it closes on success, on a
				// server error code and on a network failure.
				if(customProgressDialog!=null&&customProgressDialog.isShowing()){
					customProgressDialog.dismiss();
				}
				Log.d("DeleteReminder", "json response is: " + jsonObject.toString());
				// Index 0 holds the result code and index 1 the server's message. A null result
				// means the reply could not be read, and then nothing beyond dismissing the dialog
				// happens.
				String jsonResponse[] = jsonParser.readJSONResponseForDeleteReminder(jsonObject);
				if(jsonResponse != null) {
					Log.d("DeleteReminder", "code is: " + jsonResponse[0]);
					Log.d("DeleteReminder", "message is: "+jsonResponse[1]);
					// A response code of 0 means success. Only then is the reminder deleted
					// locally and its alarm cancelled.
					if(Integer.parseInt(jsonResponse[0]) == 0) {
						dbHelper.deleteReminder(remId, vehicle, constants.getUserEmail());
						Toast.makeText(NotificationsActivity.this, "Your reminder deleted successfully", Toast.LENGTH_SHORT).show();
						cancelAlarm(remId);
					} else {
						Toast.makeText(NotificationsActivity.this, "Error while deleting note: "+jsonResponse[1], Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			// On a network or HTTP failure only a toast is shown. The local rows removed by the
			// Done handler stay removed, and the alarm is not cancelled on this path.
			public void onErrorResponse(VolleyError volleyError) {
				if(customProgressDialog!=null&&customProgressDialog.isShowing()){
					customProgressDialog.dismiss();
				}
				Log.w("DeleteReminder", "volleyError.getMessage(): "+ volleyError.getMessage());
				volleyError.printStackTrace();
				Toast.makeText(NotificationsActivity.this, "Server Error. Try again", Toast.LENGTH_SHORT).show();
			}
		});
		// The request runs in the background, so the reply comes after the Done handler has
		// already updated the list and closed the dialog.
		requestQueue.add(jsonObjectRequest);
	}
}
