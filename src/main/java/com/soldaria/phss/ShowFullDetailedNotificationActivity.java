/*
 * Shows one received notification in full, inside the YouTube base activity so that the layout can
 * host a player view. onCreate puts the lowercased description in a custom action bar, binds and
 * styles the text views, and then branches on the "whichNotification" extra. A reminder shows the
 * description and a date parsed from "notificationTime", and hides the five description labels and
 * the player. Any other value shows the player and the raw time text instead. The player callbacks
 * cue a fixed video on a fresh start, or show a recovery dialog or toast on failure;
 * onActivityResult retries initialization after that dialog closes.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint({ "SimpleDateFormat", "InflateParams", "DefaultLocale" })
public class ShowFullDetailedNotificationActivity extends YouTubeBaseActivity implements OnInitializedListener {

	private YouTubePlayerView youTubeView;
	// Request code for the recovery dialog; onActivityResult matches on it to know that the dialog
	// has closed.
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	TextView pushDesc1TV, pushDesc2TV, pushDesc3TV, pushDesc4TV, pushDesc5TV, notificationTimeTV, notificationTitleTV;
	SimpleDateFormat simpleDateFormat;
	Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_full_detailed_notification);
		FontsOverride.setDefaultFont(ShowFullDetailedNotificationActivity.this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

		Intent intent = getIntent();

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		View view = LayoutInflater.from(ShowFullDetailedNotificationActivity.this).inflate(R.layout.custom_actionbar_layout, null);

		TextView abTitle = (TextView) view.findViewById(R.id.actionBarTitleTV);
		abTitle.setText(intent.getStringExtra("notificationDesc").toLowerCase());
		abTitle.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		ImageView imageView = (ImageView) view.findViewById(R.id.trafficMapIV);
		imageView.setVisibility(View.GONE);

		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);

		calendar = Calendar.getInstance();
		simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		pushDesc1TV = (TextView) findViewById(R.id.pushDesc1TV);
		pushDesc2TV = (TextView) findViewById(R.id.pushDesc2TV);
		pushDesc3TV = (TextView) findViewById(R.id.pushDesc3TV);
		pushDesc4TV = (TextView) findViewById(R.id.pushDesc4TV);
		pushDesc5TV = (TextView) findViewById(R.id.pushDesc5TV);
		notificationTimeTV = (TextView) findViewById(R.id.showNotificationTimeTV);
		notificationTitleTV = (TextView) findViewById(R.id.showNotificationTitleTV);

		pushDesc1TV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		pushDesc2TV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		pushDesc3TV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		pushDesc4TV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		pushDesc5TV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		notificationTimeTV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));
		notificationTitleTV.setTypeface(FontUtil.getTypeface(ShowFullDetailedNotificationActivity.this, FontType.CONTENT_FONT));

		Log.d("From ShowFullNoticationDetailsActivity", "whichNotification: "+intent.getStringExtra("whichNotification"));
		Log.d("From ShowFullNoticationDetailsActivity", "desc: "+intent.getStringExtra("notificationDesc"));
		Log.d("From ShowFullNoticationDetailsActivity", "time: "+intent.getStringExtra("notificationTime"));

		// Putting the constant first keeps this safe when the extra is missing, in which case
		// control falls to the player branch.
		if("reminder".equals(intent.getStringExtra("whichNotification"))){

			try {
				// Expects epoch milliseconds as text. A missing or non-numeric value is caught and
				// leaves the calendar at the current time, so today's date is shown.
				calendar.setTimeInMillis(Long.parseLong(intent.getStringExtra("notificationTime")));
			} catch (Exception e) {
				e.printStackTrace();
			}

			notificationTitleTV.setVisibility(View.VISIBLE);

			notificationTitleTV.setText(""+intent.getStringExtra("notificationDesc"));
			notificationTimeTV.setText(""+simpleDateFormat.format(calendar.getTime()));

			pushDesc1TV.setVisibility(View.GONE);
			pushDesc2TV.setVisibility(View.GONE);
			pushDesc3TV.setVisibility(View.GONE);
			pushDesc4TV.setVisibility(View.GONE);
			pushDesc5TV.setVisibility(View.GONE);

			youTubeView.setVisibility(View.GONE);

		}else{
			youTubeView.setVisibility(View.VISIBLE);

			// Initialization is asynchronous; its result arrives in onInitializationSuccess or
			// onInitializationFailure on this activity.
			youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

			notificationTitleTV.setVisibility(View.GONE);

			// Outside reminders, the time extra is shown exactly as sent, without parsing; a
			// missing extra shows as the word null.
			notificationTimeTV.setText(""+intent.getStringExtra("notificationTime"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
		// Recoverable errors get the library's own dialog, and its closing comes back through
		// onActivityResult with RECOVERY_DIALOG_REQUEST. Other errors only show a toast, so
		// nothing retries them.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

		// wasRestored is true when the player restores its own state, such as after a
		// configuration change. Cueing only on a fresh start keeps the restored position. cueVideo
		// prepares the video without starting playback.
		if (!wasRestored) {
			youTubePlayer.cueVideo("04kuGKiDmxE");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		// Any result code counts, so the retry runs whether or not the user actually fixed the
		// problem in the dialog.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	// Looks up the same player view that onCreate bound, by id again, and returns it as a provider
	// so that it can be initialized.
	private YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView)findViewById(R.id.youtube_view);
	}

	@Override
	protected void onDestroy() {
		// Requests finalization and garbage collection, which the runtime may ignore, before the
		// base teardown.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
