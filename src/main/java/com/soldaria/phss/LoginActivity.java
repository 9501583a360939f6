/*
 * Signs the user in with Google as soon as the screen opens, stores the account details, then
 * waits for push-messaging registration before moving on to the terms screen. onCreate builds a
 * GoogleApiClient and calls signIn, and the result returns through onActivityResult to
 * handleSignInResult. That method writes name, photo URL, email, ID and ID token into the "user"
 * preferences and, when Play Services is usable, starts GcmRegistrationService. The outcome comes
 * back as a local "registrationComplete" broadcast to broadcastReceiver, which listens only
 * between onResume and onPause. Connection failures move through onConnectionFailed,
 * resolveSignInError, onStart and onStop, steered by the mIntentInProgress and mSignInClicked
 * flags.
 */
package com.soldaria.phss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.service.GcmRegistrationService;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class LoginActivity extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Read from the launching intent's "locchk" extra and stays false when the intent carries no
	 * extras.
	 */
	boolean locchk = false;
	boolean finish = true;
	/**
	 * Set only by onBackPressed and only logged by resolveSignInError.
	 */
	boolean isOnBackPressed = false;
	SharedPreferences pref;
	NetworkCheck networkCheck;
	DBHelper dbHelper;

	private static final String TAG = "MainActivity";
	/**
	 * Request code for the Play Services dialog shown by checkPlayServices; a result with this
	 * code falls into the else branch of onActivityResult.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private TextView txtName, txtEmail;
	/**
	 * Taken from the "user" preferences once in onCreate and reused by handleSignInResult;
	 * LogoutActivity reads the same keys back.
	 */
	SharedPreferences.Editor editor;
	private Button btnSignOut;
	private Button btnRevokeAccess;
	private RelativeLayout logoutlayout;

	/* Client used to interact with Google APIs. */
	private GoogleApiClient mGoogleApiClient;

	/*
	 * A flag indicating that a PendingIntent is in progress and prevents us
	 * from starting further intents.
	 */
	private boolean mIntentInProgress;

	/**
	 * Set true on every onStart and cleared by onConnected; while true, onConnectionFailed tries
	 * to resolve a failure instead of restarting the connection.
	 */
	private boolean mSignInClicked;

	/**
	 * Last failure kept by onConnectionFailed so resolveSignInError can launch its resolution.
	 */
	private ConnectionResult mConnectionResult;

	/**
	 * Shared by the sign-in intent and the connection-resolution intents, so both kinds of result
	 * are parsed as a sign-in result in onActivityResult.
	 */
	private static final int RC_SIGN_IN_GOOGLE = 100;
	BroadcastReceiver broadcastReceiver;

	/**
	 * gcmRegToken is an instance field, so a token set by one broadcast is still present when the
	 * next one arrives.
	 */
	String usrname, email, gcmRegToken;
	SharedPreferences sharedPreferences;
	String gcmRegID;
	// Consists information about signed in user's account.
	private GoogleSignInOptions gso;

	protected String SENDER_ID = "YOUR_GCM_SENDER_ID";

	private GoogleCloudMessaging gcm = null;
	private Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.acitvity_login);
		FontsOverride.setDefaultFont(this, "DEFAULT",
				"fonts/proxima-nova-regular.ttf");

		dbHelper = new DBHelper(this);

		pref = getSharedPreferences("user", Context.MODE_PRIVATE);
		editor = pref.edit();

		logoutlayout = (RelativeLayout) findViewById(R.id.toplayerlayout);
		btnSignOut = (Button) findViewById(R.id.btn_sign_out);
		btnRevokeAccess = (Button) findViewById(R.id.btn_revoke_access);
		txtName = (TextView) findViewById(R.id.txtName);
		txtEmail = (TextView) findViewById(R.id.txtEmail);

		btnSignOut.setTypeface(FontUtil
				.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
		btnRevokeAccess.setTypeface(FontUtil.getTypeface(this,
				FontUtil.FontType.CONTENT_FONT));
		txtName.setTypeface(FontUtil.getTypeface(this,
				FontUtil.FontType.CONTENT_FONT));
		txtEmail.setTypeface(FontUtil.getTypeface(this,
				FontUtil.FontType.CONTENT_FONT));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			locchk = bundle.getBoolean("locchk");
		}

		// The signed-in panel starts hidden, and nothing in this class makes it visible again.
		logoutlayout.setVisibility(View.GONE);

		/* Instantiate Network check class */
		networkCheck = new NetworkCheck();

		/* check Internet connection */
		if (networkCheck.isNetworkAvailable(LoginActivity.this)) {

			// Configure sign-in to request the user's ID, email address, and
			// basic profile.
			gso = new GoogleSignInOptions.Builder(
					GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
					getString(R.string.server_client_id)).requestEmail()
					.requestProfile().build();

			// Build a GoogleApiClient with access to the Google Sign-In API and
			// the options specified by gso.
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.enableAutoManage(this, this)
					.addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

			// Sign-in starts immediately when the device is online; its result arrives in
			// onActivityResult under RC_SIGN_IN_GOOGLE.
			signIn();
		} else {
			Toast.makeText(LoginActivity.this,
					"Please connect to internet", Toast.LENGTH_SHORT).show();
			// finishAffinity runs but onCreate continues, so broadcastReceiver is still built.
			// mGoogleApiClient stays null in this branch, and onStart dereferences it.
			finishAffinity();
		}

		// Built on both branches of the network check; onResume registers it for
		// "registrationComplete" broadcasts.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Do necessary operation after receiving the token here
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				// The flag and token come from the app's default shared preferences, not from the
				// "user" file.
				boolean sentToken = sharedPreferences.getBoolean(
						"sentTokenToServer", false);
				// When sentTokenToServer is true but no "token" is stored, the default "noToken"
				// is non-null, so it is saved and used below like a real token.
				if (sentToken) {
					gcmRegToken = sharedPreferences.getString("token",
							"noToken");
				}
				Log.i("From broadcastReceiver in loginactivity",
						"token sent is: " + sentToken);
				Log.i("From broadcastReceiver in loginactivity",
						"gcmRegToken present: " + (gcmRegToken != null));
				// A failed send only shows a toast; if gcmRegToken was set by an earlier
				// broadcast, the block below still runs.
				if (!sentToken) {
					Toast.makeText(LoginActivity.this,
							"Unable to login." + "please check your internet connection",
							Toast.LENGTH_SHORT).show();
				}

				// Only a non-null token moves the user on: it is copied into the "gcmRegID"
				// preferences and this screen is replaced by TermsAndConditionsActivity.
				if (gcmRegToken != null) {

					SharedPreferences gcmRegIdPrefs = context
							.getSharedPreferences("gcmRegID", Context.MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor = gcmRegIdPrefs
							.edit();
					editor.putString("gcmRegID", gcmRegToken);
					editor.commit();
					startActivity(new Intent(LoginActivity.this,
							TermsAndConditionsActivity.class));
					finish();
				}
			}
		};
	}

	/**
	 * Relies on mGoogleApiClient, which onCreate builds just before calling this method.
	 */
	private void signIn() {
		Log.e(TAG, "alex signin is calling");
		Intent signInIntent = Auth.GoogleSignInApi
				.getSignInIntent(mGoogleApiClient);
		startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE);
	}

	/**
	 * Requests a connection and then, unless the client reports it is still connecting, goes
	 * straight to resolveSignInError. mSignInClicked is forced true so that a later
	 * onConnectionFailed resolves rather than restarts.
	 */
	protected void onStart() {
		super.onStart();

		Log.e("gplus", "gplus onStart");
		mGoogleApiClient.connect();

		mSignInClicked = true;

		if (!mGoogleApiClient.isConnecting()) {
			mSignInClicked = true;
			Log.e("gplus", "gplus signin btn pressed");
			resolveSignInError();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("gplus", "gplus onStop");
		// Disconnects only a connected client; resolveSignInError and onConnectionFailed also call
		// this method directly to restart the connection.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Method to resolve any signin errors
	 * */
	private void resolveSignInError() {
		Log.e("gplus", "gplus resolveSignError");
		Log.e("gplus",
				"gplus resolveSignError, isOnBackPressed is: " + isOnBackPressed);
		// A resolution is launched only for a stored failure that has one, and its result comes
		// back under RC_SIGN_IN_GOOGLE.
		if (mConnectionResult != null && mConnectionResult.hasResolution()) {
			try {
				Log.e("gplus", "resolve sign In error try");
				// Set before launching so that onConnectionFailed ignores further failures until
				// onActivityResult clears the flag.
				mIntentInProgress = true;
				mConnectionResult.startResolutionForResult(this,
						RC_SIGN_IN_GOOGLE);
			} catch (IntentSender.SendIntentException e) {
				// If the resolution intent cannot be sent, the flag is cleared and a fresh
				// connection attempt is made.
				mIntentInProgress = false;
				mGoogleApiClient.connect();
			}
		} else {
			Log.d("mConnectionResult", "mConnectionResult: " + mConnectionResult);
			// With nothing to resolve, the connection is restarted by calling onStop and onStart
			// directly.
			mIntentInProgress = false;
			this.onStop();
			this.onStart();
		}
	}

	/**
	 * Method to handle onConnection Failed
	 * */

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		Log.e("gplus", "gplus onConnectionFailed");

		// A failure with no resolution only shows the Play Services error dialog, with request
		// code 0, and leaves the flags and the stored result untouched.
		if (!result.hasResolution()) {
			Log.e("gplus", "gplus !result.hasResolution()");
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
					0).show();
			return;
		}

		// While a resolution is in progress, later failures are dropped without being stored.
		if (!mIntentInProgress) {
			Log.e("gplus", "gplus !mIntentINprogress on conn failed");
			// Store the ConnectionResult for later usage
			mConnectionResult = result;
			Log.d("mSignInClicked", "mSignInClicked: " + mSignInClicked);
			if (mSignInClicked) {
				// The user has already clicked 'sign-in' so we attempt to
				// resolve all
				// errors until the user is signed in, or they cancel.
				resolveSignInError();
			} else {
				// With mSignInClicked false, as after onConnected, the connection is restarted
				// instead of resolved.
				this.onStop();
				this.onStart();
			}

		}
	}

	/**
	 * Handles the activity result
	 * */

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		Log.e("gplus", "gplus onActivityResult");
		if (requestCode == RC_SIGN_IN_GOOGLE) {
			Log.e(TAG, "alex google sign in activity result");
			// A resolution started under this code has ended, so a later failure may start another.
			mIntentInProgress = false;
			// Connection-resolution results also arrive under this code and are parsed as a
			// sign-in result; a null parse is skipped.
			GoogleSignInResult result = Auth.GoogleSignInApi
					.getSignInResultFromIntent(intent);
			if (result != null) {
				handleSignInResult(result);
			}

		} else {
			// Any other request code, such as 9000 from the Play Services dialog, only shows this
			// toast.
			Toast.makeText(LoginActivity.this, "Please connect to internet",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Method to handle onConnection
	 * */
	@Override
	public void onConnected(Bundle arg0) {
		// Clearing the flag makes the next onConnectionFailed restart the connection instead of
		// resolving it, until onStart sets the flag again.
		mSignInClicked = false;
	}

	/**
	 * Method to handle onConnection suspended
	 * */
	@Override
	public void onConnectionSuspended(int cause) {
		Log.e("gplus", "gplus onConnectionSuspended");
	}

	@Override
	public void onBackPressed() {
		// The flag is only logged; finishAffinity also closes the activities below this one in the
		// task.
		isOnBackPressed = true;
		finishAffinity();
		super.onBackPressed();
	}

	private void handleSignInResult(GoogleSignInResult result) {
		Log.e(TAG, "alex google sign in handleSignInResult");
		// A failed result shows a toast and closes the task's activities. A successful one stores
		// the account and, if Play Services allows, starts registration.
		if (result != null) {
			if (result.isSuccess()) {
				// Signed in successfully, show authenticated UI.
				GoogleSignInAccount acct = result.getSignInAccount();
				try {
					// Name
					usrname = acct.getDisplayName();
					// Stays "noURL" when getPhotoUrl().toString() throws, for example when the
					// account has no photo; LogoutActivity skips loading the image for this value.
					String personPhotoUrl = "noURL";
					try {
						// Image
						personPhotoUrl = acct.getPhotoUrl().toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Email
					email = acct.getEmail();

					Log.e(TAG, "Name: " + usrname + ", email: " + email + ", Image: "
									+ personPhotoUrl);
					editor.putString("userName", usrname);
					editor.putString("userPhotoURL", personPhotoUrl);
					editor.putString("userEmail", email);

					editor.putString("userID", acct.getId());
					editor.putString("idToken", acct.getIdToken());
					// commit writes synchronously, so the values are stored before the tracker and
					// the service run.
					editor.commit();
					// Send user info to GA
					try {
						// Get tracker.
						Tracker t = ((ParseApplication) getApplication())
								.getTracker(ParseApplication.TrackerName.APP_TRACKER);
						t.setScreenName("Registeration");
						t.enableExceptionReporting(true);
						t.send(new HitBuilders.AppViewBuilder().build());

					} catch (Exception es) {
						// A tracker error only shows a toast and does not stop the flow on to
						// registration.
						Toast.makeText(getApplicationContext(),
								"Error" + es.getMessage(), Toast.LENGTH_LONG)
								.show();
					}

					// checking if google play services is available or not
					if (checkPlayServices()) {
						// Start IntentService to register this application with
						// GCM.
	                    Intent intent = new Intent(this, GcmRegistrationService.class);
	                    // Runs only when checkPlayServices returned true.
	                    startService(intent);
					}

				} catch (Exception e) {
					// Any exception while storing or registering is only printed, and the activity
					// stays open.
					e.printStackTrace();
				}

			} else {
				// Signed out, show unauthenticated UI.
				Toast.makeText(this, "Login Failed",
						Toast.LENGTH_LONG).show();
				finishAffinity();
			}
		}
	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows Google's
	 * dialog with request code 9000, and any other error finishes the activity; both of these
	 * cases return false.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability
				.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so the receiver listens only while the activity is in the
		// foreground; a broadcast sent while the activity is paused is not received here.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				broadcastReceiver, new IntentFilter("registrationComplete"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				broadcastReceiver);
	}

}
