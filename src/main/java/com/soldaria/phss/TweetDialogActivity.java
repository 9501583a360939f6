/*
 * Dialog-style screen that shows a traffic message from the intent extras, with buttons to close
 * it, toggle the live-traffic setting, or open the dashboard carrying the city and goTo=dashBoard.
 * The toggle stores "on" or "off" under selection in the switch preferences, where a missing value
 * counts as on, and initViews shows the matching speaker icon before any tap.
 */
package com.soldaria.phss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.puncture.R;

public class TweetDialogActivity extends Activity {

    private String text = "";
    TextView messageTV;
    Button okBtn, tweetsBtn;
    ImageView tweetSpeakerIV;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private String TAG = "TweetDialogActivity";
    /**
     * City from the launching intent, forwarded to the dashboard by the tweets button.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tweet_dialog);

        // Views must be bound before the listeners below are attached to them.
        initViews();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "..........okBtn onclick.........");
                finish();
            }
        });

        tweetSpeakerIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences("switch", Context.MODE_PRIVATE);
                // A missing key reads as on, so the first tap turns the setting off; commit writes
                // synchronously, so the new value is saved before the icon and toast change.
                if (sharedPreferences.getString("selection", "on").equalsIgnoreCase("on")) {
                    sharedPreferences = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("selection", "off");
                    editor.commit();
                    tweetSpeakerIV.setImageResource(R.drawable.speaker_off);
                    Toast.makeText(TweetDialogActivity.this, "Live traffic OFF", Toast.LENGTH_SHORT).show();
                } else {
                    sharedPreferences = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("selection", "on");
                    editor.commit();
                    tweetSpeakerIV.setImageResource(R.drawable.speaker_on);
                    Toast.makeText(TweetDialogActivity.this, "Live traffic ON", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tweetsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "...........seeExpenseBtn onclick...........");
                // Passes the city and goTo=dashBoard to the dashboard, then finishes so the dialog
                // does not stay on the back stack.
                Intent notificationIntent = new Intent(TweetDialogActivity.this, NewNewDashboard.class);
                notificationIntent.putExtra("cityName", city);
                notificationIntent.putExtra("goTo", "dashBoard");
                startActivity(notificationIntent);
                finish();
            }
        });

        // The extras are read after the listeners are set; a missing message yields null, which
        // setText shows as empty text.
        if (getIntent() != null) {
            text = getIntent().getStringExtra("message");
            city = getIntent().getStringExtra("cityName");
            Log.e(TAG, "text is : " + text);
            Log.e(TAG, "city is : " + city);
            messageTV.setText(text);
        }

    }


    /**
     * Binds the views, applies the content font, and picks the speaker icon from the stored
     * setting so it matches before any tap.
     */
    private void initViews() {
        messageTV = (TextView) findViewById(R.id.messageTV);
        okBtn = (Button) findViewById(R.id.okBtn);
        tweetsBtn = (Button) findViewById(R.id.tweetsBtn);
        tweetSpeakerIV = (ImageView) findViewById(R.id.tweetsIcon);

        okBtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        tweetsBtn.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        messageTV.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        sharedPreferences = getSharedPreferences("switch", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("selection", "on").equalsIgnoreCase("on")) {
            tweetSpeakerIV.setImageResource(R.drawable.speaker_on);
        } else {
            tweetSpeakerIV.setImageResource(R.drawable.speaker_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this dialog's screen name to ParseApplication's trackScreenView each time it
        // comes to the front.
        ParseApplication.getInstance().trackScreenView("Tweets Notification Dialog");
    }
}
