/*
 * Shows the terms text and turns the user's choice into stored app state. Accepting posts a login
 * JSON built by JSONParser through a Volley queue; a status of 0 stores login flags and the user
 * handle, starts PunctureIntentService, schedules the expense-notification alarms and opens the
 * dashboard, while any other status or a network error clears the login flags. Declining and
 * pressing back both send the user to the home screen and finish this task's activities. init must
 * run in onCreate before any click, since it creates the queue, binds the views and builds the
 * receiver that onResume registers and onPause unregisters.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.service.AlarmReceiver;
import com.soldaria.phss.service.ExpenseReceiver;
import com.soldaria.phss.service.PunctureIntentService;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.phss.util.JSONParser;
import com.soldaria.puncture.R;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * The inflate lint is suppressed for the class because the custom action bar layout is inflated
 * with a null parent in onCreate.
 */
@SuppressLint("InflateParams")
public class TermsAndConditionsActivity extends Activity {

	Button acceptBtn,dontAcceptBtn;
	RequestQueue requestQueue;
	TextView termsAndCondsTV;
	/**
	 * pref is reassigned to the "puncture", "userHandle" and "user" files in turn, so its current
	 * file depends on which handler ran last; pref1 is only the "puncture1" file.
	 */
	SharedPreferences pref,pref1;
	SharedPreferences.Editor editor;
	Constants constants;
	BroadcastReceiver broadcastReceiver;
	/**
	 * Set only by broadcastReceiver, and only when sentTokenToServer is true; otherwise it stays
	 * null or keeps its earlier value.
	 */
	String gcmRegToken;
    GetDatesInMills getDatesInMills;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_and_conditions);
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
        getDatesInMills = new GetDatesInMills();

        ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
        // Every creation of this screen empties the "puncture1" preferences with a synchronous
        // commit.
        pref1 = getSharedPreferences("puncture1", MODE_PRIVATE);
        editor = pref1.edit();
        editor.clear();
        editor.commit();

		LayoutInflater mInflater = LayoutInflater.from(this);

		View customView = mInflater.inflate(R.layout.custom_actionbar_layout, null);

		TextView abTitle = (TextView) customView.findViewById(R.id.actionBarTitleTV);
		abTitle.setText("Terms and Conditions");
		abTitle.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));

		ImageView mapIcon = (ImageView) customView.findViewById(R.id.trafficMapIV);
		mapIcon.setVisibility(View.GONE);

		// The stock title and home icon are hidden above so that only this custom view, with the
		// map icon gone, fills the action bar.
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowCustomEnabled(true);

		init();

		termsAndCondsTV.setText(Html.fromHtml(getString(R.string.termsAndConditions)));
		// Adds 11 pixels of extra spacing per line while keeping the normal multiplier of 1.0.
		termsAndCondsTV.setLineSpacing(11.0f, 1.0f);
		// ScrollingMovementMethod lets the TextView scroll the long rendered text itself.
		termsAndCondsTV.setMovementMethod(new ScrollingMovementMethod());

		acceptBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				ParseApplication.getInstance().trackEvent("acceptBtn", "onClick", "acceptBtn is clicked in Terms And Condition");

                // Declared final so the anonymous response listener can reuse the same parser to
                // read the reply.
                final JSONParser jsonParser = new JSONParser(TermsAndConditionsActivity.this);
                JSONObject jsonObject = jsonParser.createJSONForLogin();
				
				Log.d("Terms And Conditions", "jsonObject is: "+jsonObject.toString());
				
				// The dialog is shown before the request is queued and dismissed first in both
				// callbacks, so it closes whether the call succeeds or fails.
				final ProgressDialog pDialog = new ProgressDialog(TermsAndConditionsActivity.this);
				pDialog.setMessage("Siginig in...");
				pDialog.show();
				
				// Volley delivers both callbacks on the main thread, which is why they can dismiss
				// the dialog, show toasts and start activities directly.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Request.Method.POST,
						"https://login-server.example/login",
						jsonObject,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject jsonObject) {

								pDialog.dismiss();
								Log.d("Terms And Conditions", "json response is: "+jsonObject.toString());

								String[] jsonResponse = jsonParser.readResponseForLoginRequest(jsonObject);

								Log.d("Terms And Conditions", "jsonResponse[0] is: "+jsonResponse[0]);
								Log.d("Terms And Conditions", "jsonResponse[1] is: "+jsonResponse[1]);

								// The parser returns element 0 as a numeric status and element 1
								// as the user handle or the error text. A status of 0 counts as
								// success.
								if (Integer.parseInt(jsonResponse[0]) == 0) {
									
									// Success writes three flags to "puncture", isAccepted
									// included; the failure paths only reset gplus and loggedin
									// and leave isAccepted as it was.
									pref = getSharedPreferences("puncture", MODE_PRIVATE);
									editor = pref.edit();
									
									editor.putBoolean("gplus", true);
									editor.putBoolean("loggedin", true);
									editor.putBoolean("isAccepted",true);

									editor.commit();
									
									pref = getSharedPreferences("userHandle", MODE_PRIVATE);
									SharedPreferences.Editor userHandleEditor = pref.edit();
									
									userHandleEditor.putString("userHandle", jsonResponse[1]);
									userHandleEditor.commit();
									
									// The email is read from the "user" file written elsewhere; if
									// absent the service receives "noUserEmail".
									pref = getSharedPreferences("user", MODE_PRIVATE);
									
									Intent puncture_intent_service = new Intent(TermsAndConditionsActivity.this, PunctureIntentService.class);
							        
							        puncture_intent_service.putExtra("userHandle", jsonResponse[1]);
							        puncture_intent_service.putExtra("userEmail", pref.getString("userEmail", "noUserEmail"));
							       
							        startService(puncture_intent_service);

                                    setAlarmForWeekMonthAndYearExpenseNotification();

							        Intent inm = new Intent(TermsAndConditionsActivity.this, NewNewDashboard.class);
									inm.putExtra("locchk", false);
									inm.putExtra("goTo","splash");
									startActivity(inm);
									
									// Clears every activity of this task below as well, so back
									// from the dashboard cannot return here.
									finishAffinity();
								} else {

									pref = getSharedPreferences("puncture", MODE_PRIVATE);
									editor = pref.edit();

									editor.putBoolean("gplus", false);
									editor.putBoolean("loggedin", false);
									editor.commit();
									
									Toast.makeText(TermsAndConditionsActivity.this,
											"Error while signing in " + jsonResponse[1], Toast.LENGTH_SHORT)
											.show();
									
									Toast.makeText(TermsAndConditionsActivity.this,
											"Try again!!", Toast.LENGTH_SHORT).show();
								}

							}
						}, 

						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {

								pDialog.dismiss();
								
								pref = getSharedPreferences("puncture", MODE_PRIVATE);
								editor = pref.edit();

								editor.putBoolean("gplus", false);
								editor.putBoolean("loggedin", false);
								editor.commit();
								
								volleyError.printStackTrace();
								Log.i("Terms And Conditions", "volleyError.getMessage(): "+volleyError.getMessage());
								
								Toast.makeText(TermsAndConditionsActivity.this,
										"Server Error. Try again", Toast.LENGTH_SHORT).show();
							}
						});

				// Nothing is sent until the request is added; each click queues a new, separate
				// request.
				requestQueue.add(jsonObjectRequest);
			}
		});

		dontAcceptBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferences = getSharedPreferences("puncture",MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				// Declining records isAccepted as false before leaving, both asynchronously and
				// then synchronously.
				edit.putBoolean("isAccepted",false);
				edit.apply();
				edit.commit();
				
				ParseApplication.getInstance().trackEvent("dontAcceptBtn", "onClick", "dontAcceptBtn is clicked in Terms And Condition");

				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				// The home launcher is started in its own task, and finishAffinity then closes
				// this app's stack.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

				finishAffinity();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ParseApplication.getInstance().trackScreenView("Screen Name: Terms and Conditions Page");

		// Paired with onPause so the receiver listens only while the screen is in the foreground;
		// it is non-null here because init built it in onCreate.
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This screen's queue ends with it, so its dispatcher threads don't outlive it.
		requestQueue.stop();
	}

	@Override
	public void onBackPressed() {
		// Leaving by back also clears the login flags, just as a failed sign-in does, before
		// showing the home screen.
		super.onBackPressed();

		pref = getSharedPreferences("puncture", MODE_PRIVATE);
		editor = pref.edit();

		editor.putBoolean("gplus", false);
		editor.putBoolean("loggedin", false);
		editor.commit();

		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

		finishAffinity();

	}

	private void init() {
		// A new Volley queue is created for each activity instance and stopped in onDestroy. The
		// accept handler relies on it being set before any click.
		requestQueue = Volley.newRequestQueue(this);

		acceptBtn = (Button) findViewById(R.id.iAcceptBtn);
		acceptBtn.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));

		dontAcceptBtn = (Button) findViewById(R.id.iDontAcceptBtn);
		dontAcceptBtn.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));

		termsAndCondsTV = (TextView) findViewById(R.id.termsAndCondsTV);
		termsAndCondsTV.setTypeface(FontUtil.getTypeface(this,FontUtil.FontType.CONTENT_FONT));

		constants = new Constants(this);
		// The library calls back once ids are ready; the user id is kept in the "user" file under
		// oneSignalUserId.
		OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
			@Override
			public void idsAvailable(String userId, String registrationId) {
				Log.e("from terms and condition", "neSignal UserID IS :" + userId);

				SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);

				SharedPreferences.Editor editor = sp.edit();

				editor.putString("oneSignalUserId",userId);

				editor.commit();

			}
		});

		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
				if (sentToken) {
					gcmRegToken = sharedPreferences.getString("token","noToken");
				}

				Log.i("login,broadcastReceiver", "gcmRegToken is: "+gcmRegToken);

				// The registration id is read from its own "gcmRegID" file and only logged,
				// falling back to "defaultID".
				SharedPreferences pref = getSharedPreferences("gcmRegID", MODE_MULTI_PROCESS);
				String regID = pref.getString("gcmRegID","defaultID");
				Log.i("login,broadcastReceiver", "gcmRegToken from sharedPreference is: "+regID);

			}
		};
	}

    private void setAlarmForWeekMonthAndYearExpenseNotification() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent alarmtIntent = new Intent(this,AlarmReceiver.class);
        // Request code 0 keeps this broadcast separate from the ExpenseReceiver alarms, which use
        // codes 1 to 3.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, alarmtIntent, 0);

        int secondMillis = 1000;

        int minuteMillis = secondMillis * 60;
        // 1000 * 60 * 10 gives 600,000 ms, the ten-minute repeat interval.
        int tenMinutesMillis = minuteMillis * 10;

        // first trigger at one minute past the epoch, then every ten minutes
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 60000, tenMinutesMillis, sender);



//Setting weekly
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date today = new Date();
// Calendar.SUNDAY = 1, Calendar.THURSDAY = 5;
        Calendar schedule = Calendar.getInstance(); // creates calendar
        // The two single-field sets write back the current year and month; only the full set below
        // changes the time, to today at 23:59:59 with the current milliseconds kept.
        schedule.set(Calendar.YEAR, schedule.get(Calendar.YEAR));
        schedule.set(Calendar.MONTH, schedule.get(Calendar.MONTH));
        schedule.set(schedule.get(Calendar.YEAR),
                schedule.get(Calendar.MONTH), schedule.get(Calendar.DAY_OF_MONTH),23,59,59);

        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Calendar numbers the week from SUNDAY = 1 to SATURDAY = 7.
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);

        Log.e("terms activity","paw12 dayOfWeek is : "+day_of_week);

        Calendar c2 = Calendar.getInstance();

        long millies = 0;

        Log.e("terms activity", "paw12 dayOfWeek is : "+c2.get(Calendar.DAY_OF_WEEK));


        // On a Sunday the weekly alarm fires the same day at 16:59:59.
        // The schedule is rebuilt from a fresh calendar with that time instead of 23:59:59.
        if (day_of_week == Calendar.SUNDAY)
        {
            schedule = Calendar.getInstance();
            schedule.set(Calendar.YEAR, schedule.get(Calendar.YEAR));
            schedule.set(Calendar.MONTH, schedule.get(Calendar.MONTH));
            schedule.set(schedule.get(Calendar.YEAR),
                    schedule.get(Calendar.MONTH), schedule.get(Calendar.DAY_OF_MONTH),16,59,59);

            millies = schedule.getTimeInMillis();

        }
        else
        {
            // For Monday (2) to Saturday (7) this gives the days from today to Saturday: Monday
            // yields 8 - 3 = 5, Saturday yields 0.
            int diffInDays = 8 - (day_of_week + 1);

            Log.e("terms activity","paw12 diffInDays is : "+diffInDays);

            // Adding whole days plus 17 hours to today's 23:59:59 lands on Sunday 16:59:59; for
            // Monday, 5 days takes it to Saturday 23:59:59 and 17 more hours to Sunday. The
            // largest product, 137 * 3,600,000, still fits in an int.
            millies = (diffInDays * 24 + 17) * 60*60*1000 + schedule.getTimeInMillis();

        }
        // After 16:59:59 on a Sunday that time has passed, so the first trigger is next Sunday.
        if (millies < System.currentTimeMillis()) {
            millies += AlarmManager.INTERVAL_DAY * 7;
        }

        Log.e("terms activity","paw12 c.getTimeInMillis() is : "+ schedule.getTimeInMillis());
        Log.e("terms activity","paw12 millies is : "+millies);
        Log.e("terms activity","paw12 System.currentTimeMillis() is : "+System.currentTimeMillis());

        // diff is only logged; no alarm below uses it.
        long diff = millies + System.currentTimeMillis();
        Log.d("terms activity","paw12 diff is : "+diff);

        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(this, ExpenseReceiver.class);
        notificationIntent.putExtra("notify","weekly");
        // Distinct request codes keep the three ExpenseReceiver alarms apart, since extras do not
        // count toward PendingIntent identity; FLAG_UPDATE_CURRENT replaces the extras of an
        // existing one on rescheduling.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,1,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int.
        mgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, millies,7*24*60*60*1000, pendingIntent);



        //Setting monthly
        AlarmManager mgr2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent2 = new Intent(this, ExpenseReceiver.class);
        notificationIntent2.putExtra("notify","monthly");
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this,2,
                notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // Calendar.MONTH is zero-based and is passed as is with the current year; the 30L keeps
        // the interval, 2,592,000,000 ms, out of int overflow.
        mgr2.setInexactRepeating(AlarmManager.RTC_WAKEUP, getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.YEAR)),30L*24*60*60*1000, pendingIntent2);



//        Setting Yearly
        AlarmManager mgr3 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent3 = new Intent(this, ExpenseReceiver.class);
        notificationIntent3.putExtra("notify","yearly");
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(this,3,
                notificationIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        // The yearly alarm starts at the time getDatesInMills returns and repeats every 365 days,
        // with 365L again forcing long arithmetic.
        mgr3.setInexactRepeating(AlarmManager.RTC_WAKEUP, getDatesInMills.getLastDateOfTheYearInMills(),365L*24*60*60*1000, pendingIntent3);

    }

}
