package com.tellavo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tellavo.fragments.FragmentAbout;
import com.tellavo.fragments.FragmentLeaderVideos;
import com.tellavo.fragments.FragmentLeadersFacebook;
import com.tellavo.fragments.FragmentLeadersWebsite;
import com.tellavo.utils.UtilConstants;

/**
 * Adapter class extends FragmentPagerAdapter for holding the pager views
 */
public class MyAccountPagerAdapter extends FragmentPagerAdapter {

	public MyAccountPagerAdapter(FragmentManager fm) {
		super(fm);

	}

	/**
	 * Index 0 is the about page, 1 the website leaders, 2 the Facebook leaders and 3 the videos; any
	 * other index returns null.
	 */
	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new FragmentAbout();
			break;

		case 1:
			fragment = new FragmentLeadersWebsite();
			break;

		case 2:
			fragment = new FragmentLeadersFacebook();
			break;

		case 3:
			fragment = new FragmentLeaderVideos();
			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {
		// The page count comes from the MEDIATABS titles, so that array must stay at four entries
		// to match the cases in getItem.
		return UtilConstants.MEDIATABS.length;
	}

}
