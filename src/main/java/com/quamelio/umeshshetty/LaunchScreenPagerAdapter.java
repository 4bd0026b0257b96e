/*
 * Adapts a list of image URLs to pages. Page i is a FragmentLaunchScreenPager built from URL i,
 * and the count is the list's size.
 */
package com.quamelio.umeshshetty;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tellavo.fragments.FragmentLaunchScreenPager;

import java.util.ArrayList;

/**
 * One FragmentLaunchScreenPager page per image URL, in the list's order.
 */
public class LaunchScreenPagerAdapter extends FragmentPagerAdapter {
	ArrayList<String> mUrls;

	public LaunchScreenPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
		super(fm);
		// The list is stored as given. Changing it needs notifyDataSetChanged before the pager
		// sees the change.
		mUrls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentLaunchScreenPager.newInstance(mUrls.get(position));
	}

	@Override
	public int getCount() {
		return mUrls.size();
	}
}
