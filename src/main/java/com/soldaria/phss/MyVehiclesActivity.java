/*
 * Shows the signed-in user's vehicles from the local database as pages of a ViewPager with a
 * circle indicator, keeps the action bar title on the current vehicle, and opens screens to add or
 * edit a vehicle. getVehicles rebuilds a set of parallel string lists, one entry per vehicle not
 * marked deleted, and hands those same list objects to the pager adapter; it runs from onCreate
 * and again from onRestart. The edit button uses the current pager index into those lists to fill
 * the intent for the update screen. pagePosition and changeActionBarTitle are shared by the page
 * listener, getVehicles and onActivityResult to decide whether a page change may rewrite the
 * title. When no vehicles remain, the image folder and several related tables are cleared.
 */
package com.soldaria.phss;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.adapter.VehiclePagerAdapter;
import com.soldaria.phss.util.CirclePageIndicator;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.CustomProgressDialog;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FontUtil.FontType;
import com.soldaria.phss.util.FontsOverride;
import com.soldaria.phss.util.MyVehicles;
import com.soldaria.phss.util.NetworkCheck;
import com.soldaria.puncture.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MyVehiclesActivity extends FragmentActivity {

	TextView abTitle;
	ActionBar actionBar;
	/**
	 * Returned by getInstance so other code can reach this screen; onCreate sets it, and onDestroy
	 * sets it back to null when the pager exists.
	 */
	static MyVehiclesActivity instance;
	/**
	 * Both start as "noVehicle"; within this class they are only set to null in onDestroy.
	 */
	public static String notesOfVehicle = "noVehicle";
	public static String remindersOfVehicle = "noVehicle";

	ViewPager viewPager;
	VehiclePagerAdapter vehiclePagerAdapter;
	CirclePageIndicator mIndicator;
	MyVehicles vehicle;
	/**
	 * Every row loaded for the user, including rows marked deleted; the string lists below hold
	 * only the non-deleted rows, and index i in each of them refers to the same vehicle, in the
	 * order the database returned them.
	 */
	ArrayList<MyVehicles> myVehiclesList = new ArrayList<MyVehicles>();
	/**
	 * One page title per vehicle: the manufacturer, a space, then the vehicle name up to its first
	 * underscore, e.g. "Make" and "Alpha_B" give "Make Alpha".
	 */
	ArrayList<String> vehicles = new ArrayList<String>();
	ArrayList<String> manufacturers = new ArrayList<String>();
	ArrayList<String> vehicleNames = new ArrayList<String>();
	ArrayList<String> purchaseYears = new ArrayList<String>();
	ArrayList<String> fpressure = new ArrayList<String>();
	ArrayList<String> rpressure = new ArrayList<String>();
	ArrayList<String> vehicleRegistrationNumbers = new ArrayList<String>();
	ArrayList<String> objectIds = new ArrayList<String>();
	ArrayList<String> vehicleTypes = new ArrayList<String>();
	ArrayList<String> addedTimes = new ArrayList<String>();
	ArrayList<String> isSaved = new ArrayList<String>();
	ArrayList<String> isDeleted = new ArrayList<String>();
	ArrayList<String> chassisNumbers = new ArrayList<String>();
	ArrayList<String> customerCareList = new ArrayList<String>();
	TextView emptyVehilceTV;

	TextView editVehicle;
	String fullVehicleName = "";
	String issaved = "";
	String isdel = "";
	String objectid = "";
	String vehManu = "";
	String vehName = "";
	String purYear = "";
	String regNum = "";
	String frontPressure = "";
	String rearPressure = "";
	String vehicleType = "";
	String addedTime = "";

	String title = "";
	String realVehicleTitle = "";
	ImageView addVehicleIV;
	DBHelper dbHelper;
	TextView addVehicleTV;
	NetworkCheck networkCheck;
	CustomProgressDialog customProgressDialog;

	Constants constants;

	String chassisNumber = "";
	String customerCare = "";
	boolean actRefreshchk = false;
	/**
	 * When false, the next onPageSelected leaves the title alone and sets this back to true, so
	 * exactly one page change is skipped.
	 */
	boolean changeActionBarTitle = true;
	/**
	 * Last page index reported by the indicator listener; getVehicles and onActivityResult read it
	 * to pick which entry of vehicles becomes the title.
	 */
	int pagePosition = 0;

	public static MyVehiclesActivity getInstance() {
		return instance;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_vehicles);
		
		FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/proxima-nova-regular.ttf");
		Log.d("From MyVehicle", "onCreate");
		// The user email from this object decides whose vehicles getVehicles loads.
		constants = new Constants(MyVehiclesActivity.this);
		instance = MyVehiclesActivity.this;
		emptyVehilceTV = (TextView) findViewById(R.id.emptyVehilceTV);
		// get action bar
		actionBar = getActionBar();
		// The home icon and the default title are hidden so that only the custom view set below is
		// shown.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated without a parent because the view is handed to the action bar by setCustomView
		// further down.
		View customView = inflater.inflate(R.layout.custom_actionbar_myvehicles,
				null);
		abTitle = (TextView) customView
				.findViewById(R.id.actionBarMyvehiclesTitleTV);
		editVehicle = (TextView) customView.findViewById(R.id.vehicleEditIV);
		addVehicleTV = (TextView) customView.findViewById(R.id.addVehicleMenuIV);

		abTitle.setTypeface(FontUtil
				.getTypeface(MyVehiclesActivity.this,
						FontUtil.FontType.CONTENT_FONT));
		editVehicle.setTypeface(FontUtil.getTypeface(MyVehiclesActivity.this,
				FontType.CONTENT_FONT));

		
		  addVehicleTV.setTypeface(FontUtil.getTypeface(MyVehiclesActivity.this,
		  FontType.CONTENT_FONT));
		 

		// Default title; getVehicles replaces it with the current vehicle's title when vehicles
		// exist.
		abTitle.setText("My Vehicles");

		dbHelper = new DBHelper(MyVehiclesActivity.this);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// The add screen is started without a request code, so the list is reloaded through
		// onRestart when the user comes back.
		addVehicleTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyVehiclesActivity.this,
						com.soldaria.phss.ActivityAddVehicle.class);
				actRefreshchk = true;
				startActivity(intent);

			}
		});

		actionBar.setCustomView(customView);
		actionBar.setDisplayShowCustomEnabled(true);
		// getDeclaredMethod only finds a method declared by the action bar's own runtime class; if
		// the lookup or the call fails, the exception is only printed and the bar keeps its
		// default animation.
		try {
			Method m = actionBar.getClass().getDeclaredMethod(
					"setShowHideAnimationEnabled", boolean.class);
			m.invoke(actionBar, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		networkCheck = new NetworkCheck();
		emptyVehilceTV.setTypeface(FontUtil.getTypeface(MyVehiclesActivity.this,
				FontType.CONTENT_FONT));
		// Hidden until getVehicles knows whether there are any vehicles.
		emptyVehilceTV.setVisibility(View.INVISIBLE);

		addVehicleIV = (ImageView) findViewById(R.id.addVehicleIV);
		addVehicleIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyVehiclesActivity.this,
						com.soldaria.phss.ActivityAddVehicle.class);
				actRefreshchk = true;
				startActivity(intent);

			}
		});

		// Must run after every view above has been looked up, since getVehicles sets the title and
		// the visibility of the empty text, the add image and the edit button.
		getVehicles();

		editVehicle.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {

				Log.d("editVehicle.setOnClickListener",
						"editVehicle.setOnClickListener: position: "
								+ viewPager.getCurrentItem());

				// The vehicles marked deleted are skipped exactly as in getVehicles, so that the
				// pager position keeps matching an index in these lists. getVehicles has filled these
				// lists, which the pager adapter shares, so they are filled here only while empty.
				if (objectIds.isEmpty())
				for (int i = 0; i < myVehiclesList.size(); i++) {
					vehicle = myVehiclesList.get(i);

					if (!"yes".equalsIgnoreCase(vehicle.getIsDeleted())) {
						objectIds.add(vehicle.getObjectID());
						manufacturers.add(vehicle.getManufacturer());
						vehicleNames.add(vehicle.getVehicleName());
						purchaseYears.add(vehicle.getPurchaseYear());
						vehicleTypes.add(vehicle.getVehicleType());
						vehicleRegistrationNumbers.add(vehicle
								.getRegistrationNumber());
						fpressure.add(vehicle.getfPressure());
						rpressure.add(vehicle.getrPressure());
						addedTimes.add(vehicle.getAddedTime());
						isSaved.add(vehicle.getIsSaved());
						isDeleted.add(vehicle.getIsDeleted());

						chassisNumbers.add(vehicle.getChassisNumber());
						customerCareList.add(vehicle.getCustmerCare());
					}
				}
				// The current pager index is used directly in every list; it matches because pages
				// and lists come from the same filtered order, so page n is the nth non-deleted
				// vehicle. The edit button is hidden when there are none.
				objectid = objectIds.get(viewPager.getCurrentItem());
				vehManu = manufacturers.get(viewPager.getCurrentItem());
				vehName = vehicleNames.get(viewPager.getCurrentItem());
				purYear = purchaseYears.get(viewPager.getCurrentItem());
				regNum = vehicleRegistrationNumbers.get(viewPager
						.getCurrentItem());
				frontPressure = fpressure.get(viewPager.getCurrentItem());
				rearPressure = rpressure.get(viewPager.getCurrentItem());
				vehicleType = vehicleTypes.get(viewPager.getCurrentItem());
				addedTime = addedTimes.get(viewPager.getCurrentItem());
				issaved = isSaved.get(viewPager.getCurrentItem());
				chassisNumber = chassisNumbers.get(viewPager.getCurrentItem());
				customerCare = customerCareList.get(viewPager.getCurrentItem());

				String vName = "";
				// Only the part before the first underscore is kept for the display name, e.g.
				// "Make" with "Alpha_B" gives "Make Alpha".
				String[] nameParts = vehName.split("_");
				vName = nameParts[0];
				fullVehicleName = vehManu + " " + vName;

				String vehicleName = vehName;
				Log.e("From MyVehicle, getVehicles()", "vehicleName is: "
						+ vehicleName);

				if (vehName.contains("_")) {
					vehicleName = vehicleName.substring(0,
							vehicleName.indexOf("_"));
					title = vehManu + " " + vehicleName;
				} else {
					vehicleName = vehName;
					title = vehManu + " " + vehicleName;
				}
				Log.e("My vehiclesActivity", " title is : " + title);
				// The title is split on spaces: with more than two words the first two are kept,
				// otherwise only the first, and then the full stored name is appended. "Make
				// Alpha" gives "Make Alpha_B"; a manufacturer "Big Make" gives "Big Make Alpha"
				// and then "Big Make Alpha_B".
				String[] titleSplit = title.split(" ");
				if (titleSplit.length > 2) {
					realVehicleTitle = titleSplit[0] + " " + titleSplit[1]
							+ " " + vehName;
				} else {
					realVehicleTitle = titleSplit[0] + " " + vehName;
				}
				Log.e("My vehiclesActivity", "pppp vehName is : " + vehName);
				Log.e("My vehiclesActivity", "pppp vehManu is : " + vehManu);

				Intent intent = new Intent(MyVehiclesActivity.this,
						UpdateVehicleActivity.class);
				intent.putExtra("ObjectID", "" + objectid);
				intent.putExtra("VehicleName", fullVehicleName);
				intent.putExtra("RealVehicleName", vehName);
				intent.putExtra("PurchaseYear", purYear);
				intent.putExtra("RegistrationNumber", regNum);
				intent.putExtra("chassisNumber", chassisNumber);
				// Pressures are sent already formatted, e.g. "32" becomes "Front: 32 PSI".
				intent.putExtra("FPressure", "Front: " + frontPressure + " PSI");
				intent.putExtra("RPressure", "Rear: " + rearPressure + " PSI");
				intent.putExtra("VehicleType", vehicleType);
				intent.putExtra("addedTime", addedTime);
				intent.putExtra("isSaved", issaved);
				intent.putExtra("realVehicleTitle", realVehicleTitle);
				intent.putExtra("customerCareNumber", customerCare);
				intent.putExtra("manufacturer", vehManu);
				// Request code 111 selects the first branch of onActivityResult when this screen
				// comes back.
				startActivityForResult(intent, 111);

				Log.e("after intent", "rr11 objectId: " + objectid);
				Log.e("after intent", " VehicleName: " + fullVehicleName);
				Log.e("after intent", " realVehicleName: " + vehName);
				Log.e("after intent", " yearOfPurchaseTV: " + purYear);
				Log.e("after intent", " registrationTV: " + regNum);
				Log.e("after intent", " frontp: Front: " + frontPressure
						+ " PSI");
				Log.e("after intent", " rearp: Rear: " + rearPressure + " PSI");
				Log.e("after intent", " vehicleType: " + vehicleType);
				Log.e("after intent", " addedTime: " + addedTime);
				Log.e("after intent", " isSaved: " + issaved);
				Log.e("after intent", " chassisNumber: " + chassisNumber);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("From MyVehicleActivity", "onActivityResult(), requestCode: "
				+ requestCode + ", resultCode: " + resultCode);
		// A match on either the request code or the result code picks the branch. onActivityResult
		// is delivered just before onResume, after onRestart has already rerun getVehicles and set
		// the title, so this branch leaves the title as it is and only tells the next page change
		// not to rewrite it.
		if (111 == requestCode || 111 == resultCode) {

			Log.e("From MyVehicleActivity",
					"111 onActivityResult if condition calling......");

			if (vehicles != null && vehicles.size() > 0) {
				Log.d("From MyVehicleActivity",
						"111 onActivityResult inside if calling...... pagePosition: "
								+ pagePosition);
				changeActionBarTitle = false;

				Log.d("From MyVehicleActivity",
						"111 onActivityResult inside if calling...... abTitle.getText().toString(): "
								+ abTitle.getText().toString());
			} else {
				Log.d("From MyVehicleActivity",
						"111 onActivityResult from else calling...... pagePosition "
								+ pagePosition);
				changeActionBarTitle = true;
			}
		} else if (7 == requestCode || 7 == resultCode) {
			Log.e("From MyVehicleActivity",
					"7 onActivityResult if condition calling......");

			if (vehicles != null && vehicles.size() > 0) {
				Log.d("From MyVehicleActivity",
						"7 onActivityResult inside if calling...... pagePosition: "
								+ pagePosition);
				String mTitle = vehicles.get(pagePosition);
				Log.d("From MyVehicleActivity",
						"7 onActivityResult inside if calling...... mTitle: "
								+ mTitle);
				if (mTitle.contains("_")) {

					String sub = mTitle.substring(0, mTitle.indexOf("_"));
					abTitle.setText(sub);

				} else {
					abTitle.setText(mTitle);
				}
				changeActionBarTitle = false;

				Log.d("From MyVehicleActivity",
						"7 onActivityResult inside if calling...... abTitle.getText().toString(): "
								+ abTitle.getText().toString());
			} else {
				Log.d("From MyVehicleActivity",
						"7 onActivityResult from else calling...... pagePosition "
								+ pagePosition);
				changeActionBarTitle = true;
			}
		} else {
			// For any other code, the next page selection keeps the current title.
			changeActionBarTitle = false;
		}
	}

	/**
	 * Reloads the user's vehicles, rebuilds the parallel lists and the titles, then either
	 * refreshes the pager or, with nothing left, shows the empty state and clears the related
	 * local data.
	 */
	private void getVehicles() {

		Log.d("From MyVehicleActivity", "111 getVehicles method calling......");
		// The lists are appended to in the loop and the adapter holds these same objects, so they
		// are emptied in place rather than replaced.
		manufacturers.clear();
		vehicleNames.clear();
		vehicleTypes.clear();
		purchaseYears.clear();
		vehicleRegistrationNumbers.clear();
		fpressure.clear();
		rpressure.clear();
		addedTimes.clear();
		isSaved.clear();
		isDeleted.clear();
		vehicles.clear();
		chassisNumbers.clear();
		customerCareList.clear();
		objectIds.clear();

		// load the current user's vehicles from the local database
		myVehiclesList = dbHelper.getMyVehicles(constants.getUserEmail());
		Log.e("From MyVehicle, getVehicles()",
				"111 myVehiclesListSize is: " + myVehiclesList.size());
		for (int i = 0; i < myVehiclesList.size(); i++) {
			vehicle = myVehiclesList.get(i);
			Log.e("From MyVehicle, getVehicles()", "myVehicles.getVehicleName(): "
					+ vehicle.getVehicleName());
			Log.e("From MyVehicle, getVehicles()", "myVehicles.getfPressure(): "
					+ vehicle.getfPressure());
			Log.e("From MyVehicle, getVehicles()", "myVehicles.getrPressure(): "
					+ vehicle.getrPressure());
			// A vehicle counts as deleted only when its flag equals "yes" in any case; a null flag
			// is treated as not deleted.
			if (!"yes".equalsIgnoreCase(vehicle.getIsDeleted())) {
				objectIds.add(vehicle.getObjectID());
				manufacturers.add(vehicle.getManufacturer());
				vehicleNames.add(vehicle.getVehicleName());
				purchaseYears.add(vehicle.getPurchaseYear());
				vehicleTypes.add(vehicle.getVehicleType());
				vehicleRegistrationNumbers
						.add(vehicle.getRegistrationNumber());
				fpressure.add(vehicle.getfPressure());
				rpressure.add(vehicle.getrPressure());
				addedTimes.add(vehicle.getAddedTime());
				isSaved.add(vehicle.getIsSaved());
				isDeleted.add(vehicle.getIsDeleted());

				chassisNumbers.add(vehicle.getChassisNumber());
				customerCareList.add(vehicle.getCustmerCare());
			}
		}

		// Every parallel list gets exactly one entry per kept vehicle, so the size of
		// manufacturers is the vehicle count.
		int Size = manufacturers.size();

		if (Size > 0) {

			emptyVehilceTV.setVisibility(View.GONE);
			addVehicleIV.setVisibility(View.GONE);
			editVehicle.setVisibility(View.VISIBLE);

			for (int i = 0; i < Size; i++) {
				String vehicleName = vehicleNames.get(i);
				Log.e("From MyVehicle, getVehicles()", "vehicleName is: " + vehicleName);

				if (vehicleNames.get(i).contains("_")) {
					vehicleName = vehicleName.substring(0,
							vehicleName.indexOf("_"));
					vehicles.add(manufacturers.get(i) + " " + vehicleName);
				} else {
					vehicleName = vehicleNames.get(i);
					vehicles.add(manufacturers.get(i) + " " + vehicleName);
				}

			}

			Log.e("FROM MY VEHICLES ACTIVITY", "VEHICLES " + vehicles);
			Log.e("FROM MY VEHICLES ACTIVITY",
					"VEHICLES.size(): " + vehicles.size());

			if (vehicles != null) {
				String mTitle = vehicles.get(0);
				Log.e("onPageSelected", "1p1 pagePosition : " + pagePosition
						+ ", mTitle: " + mTitle + "changeActionBarTitle : "
						+ changeActionBarTitle);
				// pagePosition can equal the new size after the last page was removed, e.g. three
				// vehicles, page 2 shown, one deleted: size is 2, so the entry at index 1, the new
				// last page, gives the title.
				if (pagePosition != vehicles.size()) {
					mTitle = vehicles.get(pagePosition);
					if (mTitle.contains("_")) {

						String sub = mTitle.substring(0, mTitle.indexOf("_"));
						abTitle.setText(sub);

					} else {
						abTitle.setText(mTitle);
					}

				} else {
					mTitle = vehicles.get(pagePosition - 1);
					if (mTitle.contains("_")) {

						String sub = mTitle.substring(0, mTitle.indexOf("_"));
						abTitle.setText(sub);

					} else {
						abTitle.setText(mTitle);
					}

				}
				// Re-armed so the next page change updates the title again.
				changeActionBarTitle = true;
			}

			// The first load creates the adapter and attaches it to the pager; later loads pass
			// the refreshed lists to the existing adapter and notify it.
			if (vehiclePagerAdapter == null) {
				emptyVehilceTV.setVisibility(View.GONE);
				vehiclePagerAdapter = new VehiclePagerAdapter(
						getSupportFragmentManager(), vehicles,
						MyVehiclesActivity.this, manufacturers, vehicleNames,
						purchaseYears, vehicleRegistrationNumbers, fpressure,
						rpressure, objectIds, vehicleTypes, addedTimes,
						isSaved, isDeleted, chassisNumbers, customerCareList);

				viewPager = (ViewPager) findViewById(R.id.viewPager);
				viewPager.setAdapter(vehiclePagerAdapter);
			} else {
				emptyVehilceTV.setVisibility(View.GONE);
				vehiclePagerAdapter.updateAdapter(vehicles,
						MyVehiclesActivity.this, manufacturers, vehicleNames,
						purchaseYears, vehicleRegistrationNumbers, fpressure,
						rpressure, objectIds, vehicleTypes, addedTimes,
						isSaved, isDeleted, chassisNumbers, customerCareList);
				vehiclePagerAdapter.notifyDataSetChanged();
			}

			// The indicator is bound to the pager and given a new page listener on each non-empty
			// load, so it follows the current page count.
			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(viewPager);
			mIndicator.notifyDataSetChanged();

			mIndicator.setOnPageChangeListener(new SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					Log.e("onPageSelected", "111 onPageSelected: " + position);
					pagePosition = position;
					mIndicator.notifyDataSetChanged();

					if (vehicles != null) {
						String mTitle = vehicles.get(position);
						Log.e("onPageSelected", "111 arg0: " + position + ", mTitle: "
								+ mTitle + ", changeActionBarTitle: "
								+ changeActionBarTitle);
						if (changeActionBarTitle) {
							if (mTitle.contains("_")) {
								String sub = mTitle.substring(0,
										mTitle.indexOf("_"));
								abTitle.setText(sub);

							} else {
								abTitle.setText(mTitle);
							}

						} else {
							changeActionBarTitle = true;
						}
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

		} else {// No vehicles present here
			// An adapter exists only if an earlier load had vehicles, and that same load set
			// mIndicator, so both are notified here to drop their pages.
			if (vehiclePagerAdapter != null) {
				vehiclePagerAdapter.notifyDataSetChanged();
				mIndicator.notifyDataSetChanged();
			}
			emptyVehilceTV.setVisibility(View.VISIBLE);
			addVehicleIV.setVisibility(View.VISIBLE);
			editVehicle.setVisibility(View.INVISIBLE);
			abTitle.setText("My Vehicles");

			// Deletes every file directly inside the "Phss" folder of external storage; results of
			// delete are ignored, and a folder that is not empty is not removed. listFiles returns
			// null when the path is not a readable directory, which the check below covers.
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Phss");

			if (dir.exists()) {
				File[] filesList = dir.listFiles();

				// for deleting the left over files
				if (filesList != null && filesList.length > 0) {
					Log.e("filesList.length",
							"no vehicles are present, so deleting the left over images in folder. filesList.length: "
									+ filesList.length);
					for (File tempfile : filesList) {
						if (tempfile.exists()) {
							tempfile.delete();

						}
					}
				}
			}

			// if there are no vehicles, delete local temporary table data
			dbHelper.deleteReminderTable();
			dbHelper.deleteNotesTable();
			dbHelper.deleteFuelExpenseTable();
			dbHelper.deleteServiceExpenseTable();
			dbHelper.deleteInsuranceExpenseTable();
			dbHelper.deleteOtherExpenseTable();
			dbHelper.deleteUserVehicleImageTable();
			dbHelper.deleteVehicleDocsTable();

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("From MyVehicles", "111 onRestart method");
		// Reloads the list on return from the add or update screens so added, edited or deleted
		// vehicles show up.
		getVehicles();
	}

	@Override
	protected void onDestroy() {
		// References are released only when the pager exists; makeNull lets the adapter drop its
		// own state before it is discarded.
		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager = null;
			if (vehiclePagerAdapter != null) {
				vehiclePagerAdapter.makeNull();
				vehiclePagerAdapter = null;
			}
			vehicles = null;
			objectIds = null;
			manufacturers = null;
			vehicleNames = null;
			purchaseYears = null;
			vehicleTypes = null;
			vehicleRegistrationNumbers = null;
			fpressure = null;
			rpressure = null;
			instance = null;
			notesOfVehicle = null;
			remindersOfVehicle = null;
			networkCheck = null;
		}
		// Both click flags are reset to false on every destroy, whatever the branch above did;
		// commit writes them synchronously.
		SharedPreferences prefs = getSharedPreferences(
				"vehicleNoteReminderClicked",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("vehicleNoteClicked", false);
		editor.putBoolean("vehicleReminderClicked", false);
		editor.commit();

		// These calls only ask the runtime to finalize and collect; they do not force memory to be
		// freed.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
