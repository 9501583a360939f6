/*
 * Runs a four-page tutorial. onCreate builds parallel lists of titles and descriptions from string
 * resources, plus an image array, and hands them to a pager adapter bound to a circle indicator.
 * The Next button's label doubles as its state. While it reads NEXT, a tap moves one page forward.
 * The page listener switches the label to LET'S START on the last page, where a tap opens the
 * dashboard instead.
 */
package com.soldaria.phss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.soldaria.phss.adapter.AppDetailViewPagerAdapter;
import com.soldaria.phss.util.CirclePageIndicator;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.puncture.R;

import java.util.ArrayList;

public class AppDetailActivity extends FragmentActivity {

	AppDetailViewPagerAdapter adapter;
	ViewPager viewPager;
	CirclePageIndicator mIndicator;

	/**
	 * Parallel lists: index i of each is page i, and headerText's size decides which page counts
	 * as last.
	 */
	ArrayList<String> headerText, detailText;
	Button nextBtn;
	TextView gotit, skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_app_detail);

		headerText = new ArrayList<String>();
		detailText = new ArrayList<String>();

		gotit = (TextView) findViewById(R.id.gotitTV);
		skip = (TextView) findViewById(R.id.skipTV);
		nextBtn = (Button) findViewById(R.id.nextButton);
		// This starting label must match the string the click handler tests to decide whether to
		// advance.
		nextBtn.setText("NEXT");

		gotit.setTypeface(FontUtil.getTypeface(AppDetailActivity.this,
						FontUtil.FontType.CONTENT_FONT));

		skip.setTypeface(FontUtil.getTypeface(AppDetailActivity.this,
					 	FontUtil.FontType.CONTENT_FONT));

		// Headers
		headerText.add(getResources().getString(R.string.vehicleWalletTutorialTitle));
		headerText.add(getResources().getString(R.string.vehicleExpenseTutorialTitle));
		headerText.add(getResources().getString(R.string.trafficAlertTutorialTitle));
		headerText.add(getResources().getString(R.string.vehicleAssistanceTutorialTitle));

		// Details
		detailText.add(getResources().getString(R.string.vehicleWalletTutorialDescription));
		detailText.add(getResources().getString(R.string.vehicleExpenseTutorialDescription));
		detailText.add(getResources().getString(R.string.trafficAlertTutorialDescription));
		detailText.add(getResources().getString(R.string.vehicleAssistanceTutorialDescription));

		// One entry per page in the same order as the text lists, all using the same drawable.
		int[] images = { R.drawable.add_a_map, R.drawable.add_a_map,R.drawable.add_a_map, R.drawable.add_a_map };
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new AppDetailViewPagerAdapter(getSupportFragmentManager(),
				AppDetailActivity.this, images, headerText, detailText);

		viewPager.setAdapter(adapter);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(viewPager);
		mIndicator.notifyDataSetChanged();

		nextBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The comparison ignores case; for example on page 1 of pages 0 to 3 a tap moves
				// to page 2.
				if (nextBtn.getText().toString().equalsIgnoreCase("NEXT")) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}else{
					// Reached only when the label is not NEXT, which happens after the last page
					// is selected.
					Intent inm = new Intent(AppDetailActivity.this,NewNewDashboard.class);
					inm.putExtra("locchk", false);
					inm.putExtra("goTo", "splash");
					startActivity(inm);
				}
			}

		});
		// With four headers, selecting page 3 (size minus 1) shows LET'S START; any other page,
		// including a swipe back from the last, restores NEXT.
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				if (pos == headerText.size() - 1) {
					nextBtn.setText("LET'S START");
				} else {
					nextBtn.setText("NEXT");
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int pos) {

			}
		});

	}

}
