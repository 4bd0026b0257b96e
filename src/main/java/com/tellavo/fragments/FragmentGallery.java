/*
 * Builds a paged photo gallery from the list of image URLs passed in the fragment's arguments. A
 * ViewPager is fed by LaunchScreenPagerAdapter, and a CirclePageIndicator is tied to that pager.
 * The arguments must hold a string list under PHOTOS before the view is created.
 */
package com.tellavo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamelio.umeshshetty.LaunchScreenPagerAdapter;
import com.quamelio.umeshshetty.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Shows the photo URLs given in the PHOTOS argument as pages, like the landing screen's pager.
 */
public class FragmentGallery extends Fragment {
	public static final String PHOTOS = "PHOTOS";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery, container, false);
		ViewPager pager = (ViewPager) view.findViewById(R.id.wardnewspager);
		// getArguments() must be set, or this throws. The adapter gets the child fragment manager,
		// so any fragments it adds belong to this fragment and not to the activity.
		pager.setAdapter(new LaunchScreenPagerAdapter(getChildFragmentManager(),
				getArguments().getStringArrayList(PHOTOS)));
		((CirclePageIndicator) view.findViewById(R.id.wardnewsindicator)).setViewPager(pager);
		return view;
	}
}
