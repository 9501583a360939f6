/*
 * Supplies a view pager with one MyVehicleFragmentNew page per vehicle, built from parallel string
 * lists in which index i of every list describes the same vehicle. getItem reads each list at the
 * page index and also hands the fragment four document files under external storage, named after
 * the vehicle entry. getCount follows the vehicle-names list, and page titles come from the
 * vehicle entry. updateAdapter reassigns all lists, and getItemPosition decides which existing
 * pages the pager rebuilds.
 */
package com.soldaria.phss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.soldaria.phss.MyVehicleFragmentNew;
import com.soldaria.phss.MyVehiclesActivity;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class VehiclePagerAdapter extends FragmentStatePagerAdapter {
	Context context;
	/**
	 * These are parallel lists: each one read by getItem or getPageTitle must hold at least
	 * getCount entries, since all of them are indexed by the same position.
	 */
	ArrayList<String> vehicleNames, purchaseYear, vehicleRegistrationNumbers,
			fPressure, rPressure, objectIds, vehicleTypes, addedTimes,
			isSaved, isDeleted, chassisNumbers, custmorCare;
	ArrayList<String> manufacturer, vehicle;
	/**
	 * Filename suffixes appended to a vehicle entry to name its document images. For example,
	 * "Swift_1" plus "_RC.jpg" gives "Swift_1_RC.jpg".
	 */
	String fdl = "_DL.jpg";
	String frc = "_RC.jpg";
	String fins = "_INS.jpg";
	String fet = "_ET.jpg";
	MyVehiclesActivity myVehiclesActivity;
	FragmentManager fragmentManager;
	/**
	 * A snapshot of the manager's fragments, rebuilt on each getItemPosition call.
	 */
	ArrayList<Fragment> pooledFragments;
	ArrayList<String> realVehicleNames;

	public VehiclePagerAdapter(FragmentManager fm,
			ArrayList<String> vehicleNames, MyVehiclesActivity activity,
			ArrayList<String> manufacturer, ArrayList<String> vehicle,
			ArrayList<String> purchaseYear,
			ArrayList<String> vehicleRegistrationNumbers,
			ArrayList<String> fPressure, ArrayList<String> rPressure,
			ArrayList<String> objectIds, ArrayList<String> vehicleTypes,
			ArrayList<String> addedTimes, ArrayList<String> isSaved,
			ArrayList<String> isDeleted, ArrayList<String> chassisNumbers,
			ArrayList<String> custmorCare) {
		// The fragment manager is kept so that getItemPosition can check which fragments it still
		// holds.
		super(fm);
		fragmentManager = fm;
		if (this.vehicleNames != null) {
			this.vehicleNames.clear();
		}
		myVehiclesActivity = activity;
		this.context = activity;
		this.vehicleNames = vehicleNames;
		this.manufacturer = manufacturer;
		this.vehicle = vehicle;
		this.purchaseYear = purchaseYear;
		this.vehicleRegistrationNumbers = vehicleRegistrationNumbers;
		this.fPressure = fPressure;
		this.rPressure = rPressure;
		this.objectIds = objectIds;
		this.vehicleTypes = vehicleTypes;
		this.addedTimes = addedTimes;
		this.isSaved = isSaved;
		this.isDeleted = isDeleted;
		this.chassisNumbers = chassisNumbers;
		this.custmorCare = custmorCare;
	}

	@Override
	public Fragment getItem(int pos) {
		// The four files name document images in the external storage root. Creating a File does
		// not touch the disk, so they are passed whether or not the images exist.
		File f1 = new File(Environment.getExternalStorageDirectory(),
				vehicle.get(pos) + fdl);
		File f2 = new File(Environment.getExternalStorageDirectory(),
				vehicle.get(pos) + frc);
		File f3 = new File(Environment.getExternalStorageDirectory(),
				vehicle.get(pos) + fins);
		File f4 = new File(Environment.getExternalStorageDirectory(),
				vehicle.get(pos) + fet);
		Log.e("get item", "fPressure.get(pos) " + fPressure.get(pos) + " and "
				+ rPressure.get(pos));
		return MyVehicleFragmentNew.newInstance(vehicleNames.get(pos),
				purchaseYear.get(pos), fPressure.get(pos), rPressure.get(pos),

		f1, f2, f3, f4,

		objectIds.get(pos), vehicleTypes.get(pos), vehicle.get(pos),
				vehicleRegistrationNumbers.get(pos), addedTimes.get(pos),
				isSaved.get(pos), myVehiclesActivity, chassisNumbers.get(pos),
				custmorCare.get(pos));

	}

	// Fragments still held by the manager are recreated on data change
	@Override
	public int getItemPosition(Object object) {
		// Copies the manager's current fragments so the page object can be tested for membership.
		// Fragments not found keep their position.
		Fragment fragment = (Fragment) object;
		pooledFragments = new ArrayList<Fragment>(fragmentManager.getFragments());
		if (pooledFragments.contains(fragment)) {
			return POSITION_NONE;
		} else {
			return POSITION_UNCHANGED;
		}
	}

	@Override
	public int getCount() {
		// Returns 0 after makeNull or when no names were given, so the pager shows no pages.
		return vehicleNames != null ? vehicleNames.size() : 0;

	}
	

	/**
	 * Only reassigns the lists and context. The pager sees them after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void updateAdapter(
			ArrayList<String> realVehicleNames, MyVehiclesActivity activity,
			ArrayList<String> manufacturer, ArrayList<String> vehicle,
			ArrayList<String> purchaseYear,
			ArrayList<String> vehicleRegistrationNumbers,
			ArrayList<String> fPressure, ArrayList<String> rPressure,
			ArrayList<String> objectIds, ArrayList<String> vehicleTypes,
			ArrayList<String> addedTimes, ArrayList<String> isSaved,
			ArrayList<String> isDeleted, ArrayList<String> chassisNumbers,
			ArrayList<String> custmorCare) {
		this.context = activity;
		this.vehicleNames = realVehicleNames;
		this.manufacturer = manufacturer;
		this.vehicle = vehicle;
		this.purchaseYear = purchaseYear;
		this.vehicleRegistrationNumbers = vehicleRegistrationNumbers;
		this.fPressure = fPressure;
		this.rPressure = rPressure;
		this.objectIds = objectIds;
		this.vehicleTypes = vehicleTypes;
		this.addedTimes = addedTimes;
		this.isSaved = isSaved;
		this.isDeleted = isDeleted;
		this.chassisNumbers = chassisNumbers;
		this.custmorCare = custmorCare;
		Log.d("from update adapter", " lists are " + fPressure + " and "
				+ rPressure);
		
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		// The title is the vehicle entry up to its first underscore, so "Swift_1" gives "Swift".
		// The entry must therefore contain an underscore.
		String title = vehicle.get(position);
		Log.d("From getPageTitle", "title: " + vehicle.get(position));
		Log.d("From getPageTitle", "title: " + title);
		return title.substring(0, title.indexOf("_"));
	}

	/**
	 * Clears the context and the vehicle lists. With vehicleNames gone, getCount returns 0, so the
	 * pager shows no pages.
	 */
	public void makeNull() {
		context = null;
		vehicleNames = null;
		manufacturer = null;
		vehicle = null;
		purchaseYear = null;
		fPressure = null;
		rPressure = null;
		objectIds = null;
		vehicleTypes = null;
		vehicleRegistrationNumbers = null;
	}
}
