/*
 * Shows one campaign message pushed to the app. It reads a link, text, image URL, title and label
 * from the launching Intent, then fills a title, an HTML-rendered body and an optional image and
 * decides whether a link button appears. Tapping the button starts WebviewActivity with the same
 * link. The custom action bar is set up before the content views are looked up.
 */
package com.soldaria.phss.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.WebviewActivity;
import com.soldaria.puncture.R;
import com.squareup.picasso.Picasso;

public class OneSignalCampaignActivity extends Activity {

    Intent intent;
    TextView campaignText;
    TextView campaignTitle;
    ImageView campaignImageView;
    String link;
    String text;
    String imageUrl;
    String title;
    String label;
    Button linkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_signal_campaign);

        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
        /* ##########################   CUSTOM ACTION BAR   ########################## */
        ActionBar actionBar = getActionBar();
        // The home icon and the default title are hidden, so the inflated custom view is the only
        // thing shown in the action bar.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        View actionView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);
        TextView abTitle = (TextView) actionView.findViewById(R.id.actionBarTitleTV);
        abTitle.setText("NOTIFICATION");
        abTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        ImageView trafficMapIV = (ImageView) actionView.findViewById(R.id.trafficMapIV);
        // The shared action bar layout's traffic map icon is set to GONE on this screen, so it
        // takes no space.
        trafficMapIV.setVisibility(View.GONE);
        actionBar.setCustomView(actionView);
        actionBar.setDisplayShowCustomEnabled(true);


        campaignImageView = (ImageView) findViewById(R.id.campaignImage);
        campaignText = (TextView) findViewById(R.id.campaignText);
        campaignTitle = (TextView) findViewById(R.id.campaignTitle);
        linkButton = (Button) findViewById(R.id.linkButton);

        intent = getIntent();

        link = intent.getStringExtra("link");
        text = intent.getStringExtra("text");
        imageUrl = intent.getStringExtra("imageUrl");
        title = intent.getStringExtra("title");
        label = intent.getStringExtra("label");

        // Hides the button for a label shorter than two characters: "Go" shows the button with
        // that text, while "X" hides it.
        if (label.equalsIgnoreCase("") || label.length() < 2) {
            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setText(label);
            linkButton.setVisibility(View.VISIBLE);
        }

        // This check runs second and sets visibility again, so it decides the outcome: a link of
        // two or more characters shows the button even if the label check hid it, and a shorter
        // link hides it.
        if (link.equalsIgnoreCase("") || link.length() < 2) {
            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setVisibility(View.VISIBLE);
        }

        // The text extra is parsed as HTML, so markup in the campaign body shows as formatting
        // rather than raw tags.
        campaignText.setText(Html.fromHtml(text));

        campaignTitle.setText(title);

        campaignText.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));
        campaignTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

        Log.e("OneSignalCampaignActivity", "imageUrl is : " + imageUrl);
        // The image loads asynchronously into the view; a campaign without one keeps the
        // placeholder (Picasso refuses an empty path).
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(this).load(imageUrl)
                    .into(campaignImageView);
        }

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Intent is built here; it shadows the field that holds the launching
                // Intent, and the link read in onCreate is passed on under the same "link" key.
                Intent intent = new Intent(OneSignalCampaignActivity.this, WebviewActivity.class);
                intent.putExtra("link", link);
                startActivity(intent);

            }
        });
    }
}
