package com.soldaria.phss.util;

import android.support.v4.view.ViewPager;

/**
 * A page indicator tied to a ViewPager that also receives its page change events.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
	void setViewPager(ViewPager view);
	
	/**
	 * Same as the single-argument form, but starts at the given position.
	 */
	void setViewPager(ViewPager view, int initialPosition);
	
	void setCurrentItem(int item);

        /**
         * Set a page change listener which will receive forwarded events.
         * 
         * @param listener
         *            Used to receive events.
         */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
