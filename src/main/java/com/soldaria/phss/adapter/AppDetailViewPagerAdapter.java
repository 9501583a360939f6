/*
 * Supplies a fragment-state view pager with one AppDetailFragment per page, built from the image,
 * header text and detail text at the same index. The page count comes from the image array alone,
 * so both text lists must hold at least that many entries or getItem throws for the later pages.
 */
package com.soldaria.phss.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.soldaria.phss.AppDetailFragment;

import java.util.ArrayList;

/* ---------------- This class handles the adapter for App detail View pager ---------------------- */
public class AppDetailViewPagerAdapter extends FragmentStatePagerAdapter{
	
	Context context;
	int image[];
	ArrayList<String> headerText, detailText;
	
	

    public AppDetailViewPagerAdapter(FragmentManager fm, Context context,int[] img, ArrayList<String> headertext, ArrayList<String> detailtext) {
        super(fm);
        this.context=context;
        image = img;
        headerText = headertext;
        detailText = detailtext;
    }

    @Override
    public Fragment getItem(int position) {
       return AppDetailFragment.newInstance(image[position],context,headerText.get(position),detailText.get(position));
    }

    @Override
    public int getCount() {
        return image.length;
    }
}
