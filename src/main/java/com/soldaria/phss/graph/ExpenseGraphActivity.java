/*
 * Shows expense graphs in four action-bar tabs (Daily, Weekly, Monthly, Yearly). Each tab is
 * backed by an ExpenseFragment that gets its tab index as the "position" argument and is swapped
 * into the activity's content root as tabs change. The starting tab comes from the launching
 * intent's "tabPosition" extra and is selected after a short delay. On creation, every
 * notification record fetched with the "no","no" filters is written back with "yes". The launching
 * intent's "from" extra decides where the list icon and the back key lead.
 */
package com.soldaria.phss.graph;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.NewExpenseTable;
import com.soldaria.phss.NewNewDashboard;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.ForNotificationDetails;
import com.soldaria.puncture.R;

import java.util.ArrayList;
import java.util.List;

public class ExpenseGraphActivity extends Activity implements ActionBar.TabListener {

	/**
	 * Indexed by tab position; a slot stays null until that tab is first selected, so each tab
	 * builds its fragment once and reuses it afterwards.
	 */
	List<Fragment> fragList = new ArrayList<Fragment>();
	Fragment f = null;
	ExpenseFragment expenseFragment = null;
	ImageView imageView;
	/**
	 * Index of the tab to open, from 0 for Daily up to 3 for Yearly; values outside 0 to 3 have no
	 * tab to select.
	 */
	int tabPosition = 0;
	DBHelper dbHelper;
	Constants constants;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		View customActionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_layout, null);

		TextView abTitle = ((TextView) customActionBarView
				.findViewById(R.id.actionBarTitleTV));
		abTitle.setText("EXPENSE GRAPH");
		abTitle.setTypeface(FontUtil.getTypeface(this, FontUtil.FontType.CONTENT_FONT));

		dbHelper = new DBHelper(ExpenseGraphActivity.this);
		constants = new Constants(ExpenseGraphActivity.this);

		imageView = (ImageView) customActionBarView.findViewById(R.id.trafficMapIV);
		imageView.setImageResource(R.drawable.list);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(getIntent() != null) {
					Log.e("From ExpenseGraphActivity", "imageview onclick, getIntent().getStringExtra(\"from\"): "+getIntent().getStringExtra("from"));
					// A missing "from" extra, or "newExpenseTable" in any case, just closes this
					// screen. Any other origin, such as a notification, finishes it and opens the
					// expense table marked as coming from a notification, with the current time in
					// millis as the "millies" extra.
					if(getIntent().getStringExtra("from") != null && !"newExpenseTable".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
						Intent intent = new Intent(ExpenseGraphActivity.this, NewExpenseTable.class);
						intent.putExtra("from", "notification");
						intent.putExtra("millies", String.valueOf(System.currentTimeMillis()));
						finish();
						startActivity(intent);
					} else {
						finish();
					}
				}
			}
		});

		actionBar.setCustomView(customActionBarView);
		actionBar.setDisplayShowCustomEnabled(true);

		if(getIntent() != null) {
			tabPosition = getIntent().getIntExtra("tabPosition", 0);
		}
		Log.e("ExpenseGraphActivity", "tabPosition: "+tabPosition);
		// Tabs get positions 0 to 3 in the order added; the first addTab also selects tab 0, so
		// the Daily fragment is built before the requested tab is chosen.
		for (int i = 1; i <= 4; i++) {
			ActionBar.Tab tab = actionBar.newTab();
			if (i == 1) {
				tab.setText("Daily");
			}
			if (i == 2) {
				tab.setText("Weekly");
			}
			if (i == 3) {
				tab.setText("Monthly");
			}
			if (i == 4) {
				tab.setText("Yearly");
			}
			tab.setTabListener(this);
			actionBar.addTab(tab);
		}

		// The requested tab is selected 100 ms later on the main thread's handler, after onCreate
		// has returned; selecting Daily again when it is already selected goes to onTabReselected,
		// which does nothing.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				actionBar.getTabAt(tabPosition).select();
			}
		}, 100);

		// Runs on each creation, so reopening the screen rewrites whatever records the "no","no"
		// query returns at that moment.
		makeSeen();

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		// fragList keeps each tab's fragment at the tab's position (null until first shown), so a
		// tab selected again reuses its fragment.
		f = fragList.size() > tab.getPosition() ? fragList.get(tab.getPosition()) : null;

		if (f == null) {
			expenseFragment = new ExpenseFragment();
			Bundle data = new Bundle();
			data.putInt("position", tab.getPosition());
			expenseFragment.setArguments(data);
			// Pads with nulls up to the tab index; for example, first selecting Yearly (3) on an
			// empty list adds four nulls, and slot 3 then receives the new fragment.
			while (fragList.size() <= tab.getPosition())
				fragList.add(null);
			fragList.set(tab.getPosition(), expenseFragment);
		} else {
			expenseFragment = (ExpenseFragment) f;
		}
		// android.R.id.content is the activity's root view and no layout is set, so this container
		// holds only the current tab's fragment.
		ft.replace(android.R.id.content, expenseFragment);

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The entry at the tab's index is the fragment that tab shows.
		if (fragList.size() > tab.getPosition())
			ft.remove(fragList.get(tab.getPosition()));

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}
	
	private void makeSeen() {
		ArrayList<ForNotificationDetails> forNotificationDetailses = new ArrayList<ForNotificationDetails>();
		// Each fetched record is passed back to insertNotification with every field as read,
		// except the second-to-last argument, which becomes "yes"; isDeleted keeps its fetched
		// value. A null or empty result does nothing.
		forNotificationDetailses= dbHelper.getNotificationDetails(constants.getUserEmail(), "no", "no");
		if(forNotificationDetailses != null && forNotificationDetailses.size() > 0) {
			for(int i = 0; i < forNotificationDetailses.size(); i++) {
				dbHelper.insertNotification(forNotificationDetailses.get(i).getObjectID(), forNotificationDetailses.get(i).getUser(), forNotificationDetailses.get(i).getNotificationTitle(), 
						forNotificationDetailses.get(i).getNotificationText(), forNotificationDetailses.get(i).getNotificationMessage(), forNotificationDetailses.get(i).getVehicleModel(), 
						forNotificationDetailses.get(i).getVehicleRegNum(), forNotificationDetailses.get(i).getAddedTimeInMills(), forNotificationDetailses.get(i).getDueDate(), "yes", forNotificationDetailses.get(i).getIsDeleted());
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity first. When "from" is set and is not
		// "newExpenseTable", finishAffinity also closes the rest of the task and the dashboard
		// opens with "locchk" false, so back leads to the dashboard while the list icon leads to
		// the expense table.
		super.onBackPressed();
		if (getIntent() != null) {
			Log.e("From ExpenseGraphActivity", "onBackPressed(), getIntent().getStringExtra(\"from\"): "+getIntent().getStringExtra("from"));
			if (getIntent().getStringExtra("from") != null && !"newExpenseTable".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
				Intent inm = new Intent(ExpenseGraphActivity.this, NewNewDashboard.class);
				inm.putExtra("locchk", false);
				finishAffinity();
				startActivity(inm);
			} 
		}
	}
}
