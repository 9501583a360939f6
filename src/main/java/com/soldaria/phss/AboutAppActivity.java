/*
 * Shows the about-the-app and terms screen. onCreate applies a default font override and replaces
 * the action bar with a custom inflated view. It then has init look up five text views and give
 * each the content typeface. Finally it renders the about and terms string resources as HTML
 * inside text views that scroll on their own.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.puncture.R;

/**
 * Suppresses the lint warning that layouts are inflated with a null root, which onCreate does for
 * the action bar view.
 */
@SuppressLint("InflateParams")
public class AboutAppActivity extends Activity {

	/**
	 * All five are assigned in init; appVersionTV, versionTextTV and termsAndConditionsTitleTV
	 * only get a typeface here, and no text is set on them in this class.
	 */
	TextView appVersionTV,versionTextTV,aboutAppTV,termsAndConditionsTitleTV,termsAndConditionsTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);

		FontsOverride.setDefaultFont(AboutAppActivity.this, "DEFAULT",
				"fonts/proxima-nova-regular.ttf");

		ActionBar actionBar = getActionBar();
		// Hiding the home icon and the built-in title leaves the custom view set below as the only
		// action bar content.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View abView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_layout, null);
		TextView abTitle = (TextView) abView
				.findViewById(R.id.actionBarTitleTV);
		abTitle.setText("About Phss");
		abTitle.setTypeface(FontUtil.getTypeface(AboutAppActivity.this,
				FontUtil.FontType.CONTENT_FONT));
		ImageView trafficMapIV = (ImageView) abView
				.findViewById(R.id.trafficMapIV);
		// The shared action bar layout carries a map icon that this screen does not use.
		trafficMapIV.setVisibility(View.GONE);

		actionBar.setCustomView(abView);
		// The custom view is shown only once this flag is on, so it must follow setCustomView.
		actionBar.setDisplayShowCustomEnabled(true);

		// Must run before the setText calls below, which use the fields that init assigns.
		init();

		String aboutAppString = getString(R.string.aboutApp);
		aboutAppTV.setText(Html.fromHtml(aboutAppString));
		// Adds 11 pixels of extra space per line; a multiplier of 1 keeps the base line height
		// unchanged.
		aboutAppTV.setLineSpacing(11, 1);
		// Lets the view scroll its own text when the text is taller than the view.
		aboutAppTV.setMovementMethod(new ScrollingMovementMethod()); 

		String termsAndConditionsString = getString(R.string.termsAndConditions);
		termsAndConditionsTV.setText(Html.fromHtml(termsAndConditionsString));
		termsAndConditionsTV.setLineSpacing(11, 1);
		termsAndConditionsTV.setMovementMethod(new ScrollingMovementMethod()); 
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init(){
		appVersionTV = (TextView) findViewById(R.id.appVersionTV);
		appVersionTV.setTypeface(FontUtil.getTypeface(AboutAppActivity.this, FontUtil.FontType.CONTENT_FONT));
		
		versionTextTV = (TextView) findViewById(R.id.versionTextTV);
		versionTextTV.setTypeface(FontUtil.getTypeface(AboutAppActivity.this, FontUtil.FontType.CONTENT_FONT));
		
		aboutAppTV = (TextView) findViewById(R.id.aboutAppTV);
		aboutAppTV.setTypeface(FontUtil.getTypeface(AboutAppActivity.this, FontUtil.FontType.CONTENT_FONT));
		
		termsAndConditionsTitleTV = (TextView) findViewById(R.id.termsAndConditionsTitleTV);
		termsAndConditionsTitleTV.setTypeface(FontUtil.getTypeface(AboutAppActivity.this, FontUtil.FontType.CONTENT_FONT));
		
		termsAndConditionsTV = (TextView) findViewById(R.id.termsAndConditionsTV);
		termsAndConditionsTV.setTypeface(FontUtil.getTypeface(AboutAppActivity.this, FontUtil.FontType.CONTENT_FONT));
	}
}
