/*
 * Lists five video entries and opens the chosen one in YouTubeVideo. onCreate binds five tappable
 * layouts and their titles, applies the content font, and replaces the action bar title with a
 * custom view. onClick maps each layout ID to a fixed video code and, if the network is up, passes
 * it through the private startActivity(String) helper as the "videoCode" extra. onResume reports a
 * screen view to analytics each time the screen returns to the foreground.
 */
package com.soldaria.phss;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.phss.application.ParseApplication;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

public class MagazineActivity extends Activity implements View.OnClickListener {

    /**
     * Tap targets, one per video, all sharing this activity as their click listener.
     */
    LinearLayout linearLayout1,
            linearLayout2,
            linearLayout3,
            linearLayout4,
            linearLayout5;

    /**
     * Only the font of these titles is set here; their text comes from the layout.
     */
    TextView    titleTV1,
                titleTV2,
                titleTV3,
                titleTV4,
                titleTV5;

    NetworkCheck networkCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");

        linearLayout1 = (LinearLayout) findViewById(R.id.layout1);
        linearLayout2 = (LinearLayout) findViewById(R.id.layout2);
        linearLayout3 = (LinearLayout) findViewById(R.id.layout3);
        linearLayout4 = (LinearLayout) findViewById(R.id.layout4);
        linearLayout5 = (LinearLayout) findViewById(R.id.layout5);

        titleTV1 = (TextView) findViewById(R.id.title1TV);
        titleTV2 = (TextView) findViewById(R.id.title2TV);
        titleTV3 = (TextView) findViewById(R.id.title3TV);
        titleTV4 = (TextView) findViewById(R.id.title4TV);
        titleTV5 = (TextView) findViewById(R.id.title5TV);

        titleTV1.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        titleTV2.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        titleTV3.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        titleTV4.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        titleTV5.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        View v = null;
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        // Inflated with a null parent, so the custom view is attached only by the setCustomView
        // call below.
        v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);

        TextView abTitle = (TextView) v.findViewById(R.id.actionBarTitleTV);
        // The title comes from the userFullTips string resource.
        abTitle.setText(getResources().getString(R.string.userFullTips));
        Typeface typeface = FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT);
        abTitle.setTypeface(typeface);

        ImageView imgView = (ImageView) v.findViewById(R.id.trafficMapIV);
        // The map icon in the shared action-bar layout is hidden on this screen.
        imgView.setVisibility(View.GONE);

        mActionBar.setCustomView(v);
        // Must be enabled for the view set just above to be shown.
        mActionBar.setDisplayShowCustomEnabled(true);

        networkCheck = new NetworkCheck();

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Runs on each resume, so each return from a video counts as another screen view.
        super.onResume();
        // To track google analytics
        ParseApplication.getInstance().trackScreenView("From MAGAZINE screen.");

    }

    @Override
    public void onClick(View v) {
        // Every case repeats the same network check, and only the video code differs.
        switch (v.getId()) {
            case R.id.layout1:
                if (networkCheck.isNetworkAvailable(MagazineActivity.this)) {
                    startActivity("8dSVg3_chEc");
                } else {
                    Toast.makeText(this, "Please connect to internet",
                            Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.layout2:
                if (networkCheck.isNetworkAvailable(MagazineActivity.this)) {
                    startActivity("vEdtHZwLKZ8");
                } else {
                    Toast.makeText(this, "Please connect to internet",
                            Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.layout3:
                if (networkCheck.isNetworkAvailable(MagazineActivity.this)) {
                    startActivity("vboG7lRgE7s");
                } else {
                    Toast.makeText(this, "Please connect to internet",
                            Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.layout4:
                if (networkCheck.isNetworkAvailable(MagazineActivity.this)) {
                    startActivity("7QnDPii8poI");
                } else {
                    Toast.makeText(this, "Please connect to internet",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.layout5:
                if (networkCheck.isNetworkAvailable(MagazineActivity.this)) {
                    startActivity("aDWp0NMHGpo");
                } else {
                    Toast.makeText(this, "Please connect to internet",
                            Toast.LENGTH_SHORT).show();
                }

            // The layout5 case has no break and continues into default, which only breaks, so it
            // ends like the other cases.
            default:
                break;
        }
    }

    /**
     * Method to start YouTubeVideo Activity
     *
     * @param videoCode the video code to play
     */
    private void startActivity(String videoCode) {
        // The helper overloads Activity.startActivity by parameter type; the call below passes an
        // Intent, so it reaches the framework method and not this one.
        Intent intent = new Intent(MagazineActivity.this, YouTubeVideo.class);
        intent.putExtra("videoCode", videoCode);
        startActivity(intent);
    }

        @Override
    protected void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
