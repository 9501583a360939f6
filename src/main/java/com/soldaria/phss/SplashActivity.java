/*
 * Launch screen that waits 2000 ms, then sends the user to login, to logout or to the dashboard,
 * based on stored preferences and network state. onCreate ensures a Phss folder on external
 * storage and uses a saved splash image if one exists. It starts PunctureIntentService for
 * logged-in users, builds a Google sign-in client, reports a screen view and posts the routing
 * Runnable on a Handler. onStop cancels that Runnable and onRestart posts it again with a fresh
 * delay. Before the dashboard opens, repeating alarms are scheduled for AlarmReceiver and
 * ExpenseReceiver.
 */
package com.soldaria.phss;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.service.AlarmReceiver;
import com.soldaria.phss.service.ExpenseReceiver;
import com.soldaria.phss.service.PunctureIntentService;
import com.soldaria.phss.util.AlarmHandlingClass;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.GetDatesInMills;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

	private GoogleSignInOptions gso;
	GoogleApiClient mGoogleApiClient;

	NetworkCheck networkCheck;

	int i=0;
	AlarmHandlingClass alarmHandlingClass;
	GetDatesInMills getDatesInMills;
	Runnable runnable;
	TextView splashTextView,splashTextView2;
	ImageView splashImage;
	RelativeLayout splashLayout;
	Handler handler;

	SharedPreferences pref,pref1;
	SharedPreferences.Editor editor;
	/**
	 * Read once in onCreate from the "puncture" preferences. The Runnable branches on this cached
	 * value, not on a fresh read.
	 */
	boolean loggedIn;
	String title="";
	static int SPLASH_TIME_OUT=2000;
	/**
	 * Empty when no handle is stored. The logged-in route treats empty as an incomplete session
	 * and logs out.
	 */
	String userHandle="";
	DBHelper dbHelper;
	boolean networkUnavailable;
	SharedPreferences userHandlePref;

	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_splash);


		// Ensures the Phss directory exists, since the splash image below is looked up inside it.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Phss");

		if (!file.exists()) {
			file.mkdirs();
		}



		splashImage=(ImageView)findViewById(R.id.splashImage);
		splashLayout=(RelativeLayout)findViewById(R.id.splashLayout);
		splashTextView=(TextView)findViewById(R.id.splashTextView);
		splashTextView2=(TextView)findViewById(R.id.splashTextView2);




		File splashImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Phss/phssSplash.PNG");

		// A saved phssSplash.PNG replaces the default splash: the logo and both texts are hidden,
		// and the decoded bitmap becomes the layout background. Without the file, the yellow
		// background and the default views are shown.
		if(splashImageFile.exists()){
			splashImage.setVisibility(View.GONE);
			splashTextView.setVisibility(View.GONE);
			splashTextView2.setVisibility(View.GONE);
			Bitmap bitmap = BitmapFactory.decodeFile(splashImageFile.getAbsolutePath());
			Drawable dw = new BitmapDrawable(bitmap);

			splashLayout.setBackground(dw);
		}else{
			splashLayout.setBackgroundColor(Color.parseColor("#FFED00"));
			splashImage.setVisibility(View.VISIBLE);
			splashTextView.setVisibility(View.VISIBLE);
			splashTextView2.setVisibility(View.VISIBLE);

		}

		pref=this.getSharedPreferences("puncture", MODE_PRIVATE);
		loggedIn=pref.getBoolean("loggedin", false);

		// Logged-in users get PunctureIntentService started at once with the stored handle and
		// email. Missing values arrive as "noUserHandle" and "noUserEmail", not null.
		if(loggedIn){
			SharedPreferences sharedPref = getSharedPreferences("user",MODE_PRIVATE);
			SharedPreferences uh=getSharedPreferences("userHandle", MODE_PRIVATE);

			Intent intent = new Intent(this, PunctureIntentService.class);

			intent.putExtra("userHandle", uh.getString("userHandle","noUserHandle"));

			intent.putExtra("userEmail", sharedPref.getString("userEmail", "noUserEmail"));

			startService(intent);

		}

		Log.d("FROM SPLASH ACTIVITY", "CALLING......CALLING.........");

		getDatesInMills = new GetDatesInMills();
		alarmHandlingClass = new AlarmHandlingClass(this);
		
		networkCheck = new NetworkCheck();

		gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		.requestEmail()
		.build();


		// enableAutoManage ties connect and disconnect to this activity's lifecycle and sends
		// failures to onConnectionFailed. logout later branches on whether the client has
		// connected.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.enableAutoManage(this, this)
		.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
		.build();
		
		

		handler=new Handler();
		dbHelper=new DBHelper(this);
		userHandlePref=getSharedPreferences("userHandle", MODE_PRIVATE);
		userHandle=userHandlePref.getString("userHandle", "");
		
		//GOOGLE ANALYTICS STARTS HERE
		try{
			// Analytics is best effort. Any exception, including a failed cast of the Application,
			// is swallowed so the splash still goes on.
			Tracker t = ((ParseApplication) getApplication()).getTracker(
			    ParseApplication.TrackerName.APP_TRACKER);
			// Set screen name.
			t.setScreenName("Splash");
			// Enable exception tracking
			t.enableExceptionReporting(true);
			
			t.set("puncture", "puncture");
			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());
		}catch(Exception e){}
		//GOOGLE ANALYTICS ENDS HERE
		
		
		

		runnable=new Runnable() {

			@Override
			public void run() {

				pref1=getSharedPreferences("puncture1",MODE_PRIVATE);

				networkUnavailable=pref1.getBoolean("networkUnavailable", false);

				Log.e("spalsh", "123 networkUnavailable  : "+networkUnavailable);


				// There are three routes: not logged in goes to LoginActivity, logged in without a
				// handle is logged out, and a complete session goes to the dashboard. The first
				// two need network; without it, a toast is shown and the activity finishes.
				if(!loggedIn){

					if(networkCheck.isNetworkAvailable(SplashActivity.this)){
						Intent in=new Intent(SplashActivity.this, LoginActivity.class);
						in.putExtra("visible", false);
						in.putExtra("locchk", false);
						startActivity(in);
					}else{
						Toast.makeText(SplashActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
						finish();

					}

				} else{
					if(userHandle.equalsIgnoreCase("")){
						if(networkCheck.isNetworkAvailable(SplashActivity.this)){
							logout();
						}else{
							Toast.makeText(SplashActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
							finish();
						}

					}else{
						
						Log.d("From splash", "before starting dashboard activity, service is starting");
						pref=getSharedPreferences("user",MODE_PRIVATE);
						
						
						// Resets the geofence notification flag to "no" on every dashboard launch.
						// commit writes it synchronously before the alarms are set.
						SharedPreferences geoFenceNotificationSp=getSharedPreferences("geoFenceNotification",MODE_MULTI_PROCESS);
						SharedPreferences.Editor geoFenceNotificationEdSp=geoFenceNotificationSp.edit();
						geoFenceNotificationEdSp.putString("notificationDone", "no");
						geoFenceNotificationEdSp.commit();
						
						

							//set Alarm for weekly, monthly and yearly expense notification
							setAlarmForWeekMonthAndYearExpenseNotification();
							

						
						
						

						SharedPreferences appOpenedCountSp=getSharedPreferences("",MODE_PRIVATE);
						int appOpenedCount=appOpenedCountSp.getInt("appOpenedCount", -1);

						// -1 marks a missing count, so the first open stores 1 and a stored 4
						// becomes 5.
						if(-1==appOpenedCount){
							appOpenedCount=1;
						} else{
							appOpenedCount=appOpenedCount+1;
						}

						SharedPreferences.Editor editor = appOpenedCountSp.edit();
						editor.putInt("appOpenedCount", appOpenedCount); // Storing integer
						editor.apply(); // commit changes
						
						
						Intent intent = new Intent(SplashActivity.this, NewNewDashboard.class);
						intent.putExtra("locchk", false);
						intent.putExtra("goTo", "splash");
						
						
						
						startActivity(intent);
					}


				} }
		};

		handler.postDelayed(runnable, SPLASH_TIME_OUT);

	}
	/**
	 * Re-posts the Runnable that onStop removed, so a return to this screen waits the full delay
	 * again.
	 */
	@Override  
	protected void onRestart() {  
		super.onRestart();  
		if(handler!=null)
			handler.postDelayed(runnable, SPLASH_TIME_OUT);
	}

	@Override
	protected void onStop() {
		super.onStop(); 
		// Cancels a pending route, so leaving before the delay ends does not open another screen
		// from the background.
		handler.removeCallbacks(runnable);
	}  


	@Override 
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Schedules four repeating broadcasts, each with its own request code: 0 for AlarmReceiver,
	 * and 1, 2 and 3 for the weekly, monthly and yearly ExpenseReceiver alarms. Intents that
	 * differ only in extras would otherwise match and replace each other. FLAG_UPDATE_CURRENT lets
	 * a repeat call refresh the extras instead of adding duplicates.
	 */
	private void setAlarmForWeekMonthAndYearExpenseNotification(){
		

		//60000 milisecond = 1minute 	
		//600000 milisecond = 10minute 	
		//3600000 milisecond  = 1hour
		//86400000 milisecond = 1day


		AlarmManager alarmManager=(AlarmManager) SplashActivity.this.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent=new Intent(SplashActivity.this, AlarmReceiver.class);
		PendingIntent pendingIntent=PendingIntent.getBroadcast(SplashActivity.this, 0, alarmIntent, 0);
		// Repeats every 10*60*1000 = 600,000 ms, which is ten minutes.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 1*60*1000, 10*60*1000, pendingIntent);








		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();



		

		Calendar c = Calendar.getInstance(); 
		c.set(Calendar.YEAR, c.get(Calendar.YEAR));
		c.set(Calendar.MONTH, c.get(Calendar.MONTH));
		// c now holds today at 23:59:59; the non-Sunday branch counts forward from it.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);

		int dayOfTheWeek=calendar.get(Calendar.DAY_OF_WEEK);


		Log.e("splash activity", "paw12 dayOfWeek is : "+dayOfTheWeek);


		Calendar calendar2=Calendar.getInstance();


		Log.e("splash activity","paw12 dayOfWeek is : "+calendar2.get(Calendar.DAY_OF_WEEK));

		long weeklyTriggerMillis=0;
		// On Sunday the trigger is today at 16:59:59.
		if(dayOfTheWeek==Calendar.SUNDAY){//Its Sunday and next day is Monday
			c = Calendar.getInstance(); 
			c.set(Calendar.YEAR, c.get(Calendar.YEAR));
			c.set(Calendar.MONTH, c.get(Calendar.MONTH));
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 16, 59, 59);
			weeklyTriggerMillis=c.getTimeInMillis();
		}else{
			
			//coming Sunday at 16:59:59, counted from today's 23:59:59
			int diffInDays=8-(dayOfTheWeek+1);
			Log.e("splash activity", "paw12 diffInDays is : "+diffInDays);
			// Example: Wednesday (4) gives diffInDays=3, so hoursToTrigger=3*24+17=89 hours after tonight's 23:59:59.
			// The product is int arithmetic; 89 hours is 320,400,000 ms, within int range.
			int hoursToTrigger=(diffInDays*24)+17;
			weeklyTriggerMillis=(hoursToTrigger*60*60*1000)+c.getTimeInMillis();
		}

		Log.e("splash activity", "paw12 c.getTimeInMillis() is : "+c.getTimeInMillis());
		Log.e("splash activity", "paw12 millis is : "+weeklyTriggerMillis);
		Log.e("splash activity", "paw12 System.currentTimeMillis() is : "+System.currentTimeMillis());
		



		Log.d("splash activity", "paw12 diff is : "+(System.currentTimeMillis()+weeklyTriggerMillis));
		// The weekly alarm is set only if its trigger is in the future or less than 10,000 ms
		// past, so a Sunday launch after 16:59:59 skips it. It repeats every seven days, and
		// setInexactRepeating lets the system batch delivery.
		if(System.currentTimeMillis()<(10000+weeklyTriggerMillis)){
			Log.d("splash activity", "paw12 if condition for weekly");
			AlarmManager alarmManagerForWeekly=(AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntentForWeekly=new Intent(this, ExpenseReceiver.class);
			alarmIntentForWeekly.putExtra("notify", "weekly");
			PendingIntent pendingIntentForWeekly=PendingIntent.getBroadcast(this, 1, alarmIntentForWeekly, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManagerForWeekly.setInexactRepeating(AlarmManager.RTC_WAKEUP,weeklyTriggerMillis, AlarmManager.INTERVAL_DAY*7, pendingIntentForWeekly);
		}else{
			Log.d("splash activity", "paw12 else condition for weekly");
		}
		// Monthly and yearly alarms follow the same rule. Each is scheduled only while now is
		// before the time GetDatesInMills returns for the current month or year, and then repeats
		// every 30 or 365 days.
		if(System.currentTimeMillis()<getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.YEAR))){
			Log.d("splash activity", "paw12 if condition for monthly");
			AlarmManager alarmManagerForMonthly=(AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntentForMonthly=new Intent(this, ExpenseReceiver.class);
			alarmIntentForMonthly.putExtra("notify", "monthly");
			PendingIntent pendingIntentForMonthly=PendingIntent.getBroadcast(this, 2, alarmIntentForMonthly, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManagerForMonthly.setInexactRepeating(AlarmManager.RTC_WAKEUP, getDatesInMills.getLastDateOfTheMonthInMills(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR)), AlarmManager.INTERVAL_DAY*30, pendingIntentForMonthly);
			
		}else{
			Log.d("splash activity", "paw12 else condition for monthly");
		}
		if(System.currentTimeMillis()<getDatesInMills.getLastDateOfTheYearInMills()){

			AlarmManager alarmManagerForYearly=(AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntentForYearly=new Intent(this, ExpenseReceiver.class);
			alarmIntentForYearly.putExtra("notify", "yearly");
			PendingIntent pendingIntentForYearly=PendingIntent.getBroadcast(this, 3, alarmIntentForYearly, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManagerForYearly.setInexactRepeating(AlarmManager.RTC_WAKEUP,getDatesInMills.getLastDateOfTheYearInMills(), AlarmManager.INTERVAL_DAY*365, pendingIntentForYearly);
			
		}
		
		
	}
	
	/**
	 * The connection callbacks do nothing; logout checks isConnected itself instead of waiting for
	 * onConnected.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	/**
	 * Clears the local session and returns to LoginActivity, signing out of Google first when the
	 * client is connected. The callback never reads the Status, so both paths clear the same data.
	 */
	public void logout() {

		if (networkCheck.isNetworkAvailable(this)) {
			Log.d("LogoutActivity", "logout if condition working....");

			ResultCallback<Status> signedOut =
					new ResultCallback<Status>() {
						@Override
						public void onResult(Status status) {

							pref = getSharedPreferences("user", MODE_PRIVATE);
							editor = pref.edit();
							editor.clear();
							editor.commit();

							pref = getSharedPreferences("docsAdded",MODE_PRIVATE);

							editor = pref.edit();
							editor.clear();
							editor.commit();

							pref = getSharedPreferences("puncture", MODE_PRIVATE);

							editor = pref.edit();
							editor.clear();
							editor.commit();

							// After the "puncture" file is cleared, gplus and loggedin are written
							// back as explicit false values, so the next onCreate takes the
							// not-logged-in route.
							pref = getSharedPreferences("puncture", MODE_PRIVATE);
							editor = pref.edit();


							editor.putBoolean("gplus", false);
							editor.putBoolean("loggedin", false);
							editor.commit();


							Intent intent = new Intent(SplashActivity.this,
									LoginActivity.class);

							// Calling finish before startActivity still lets the login screen
							// open, because finish only schedules this activity's close.
							SplashActivity.this.finish();

							startActivity(intent);
						}
					};
			// A client that has not connected (yet, or at all) cannot sign out of Google; the
			// local session is cleared all the same.
			if (mGoogleApiClient.isConnected()) {
				Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(signedOut);
			} else {
				signedOut.onResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
			}
		} else {

			// Without network nothing is cleared: the session stays as it was and only a toast is
			// shown.
			Toast.makeText(SplashActivity.this, "Please connect to internet",
					Toast.LENGTH_SHORT).show();
		}
	}


}
