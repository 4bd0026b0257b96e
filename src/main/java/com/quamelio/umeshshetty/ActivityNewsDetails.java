package com.quamelio.umeshshetty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.tellavo.adapters.FragmentTabListener;
import com.tellavo.fragments.FragmentGallery;
import com.tellavo.fragments.FragmentNewsInfo;
import com.tellavo.utils.UtilConstants;

import java.util.ArrayList;

/**
 * Shows the news item picked in ActivityNews in two tabs: its info and its photos.
 */
public class ActivityNewsDetails extends ActionBarActivity {
	ActionBar actionBar;
	/**
	 * The picked item's index, from the SELECTEDPOS extra; the info fragments read it.
	 */
	public static int mSelectedPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSelectedPos = getIntent().getIntExtra("SELECTEDPOS", 0);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		addTabs();
	}

	protected void addTabs() {
		actionBar.setTitle("Ward News");
		addTabs(UtilConstants.NEWSDETAILSTABS, FragmentNewsInfo.class, UtilConstants.NEWSPATH,
				ActivityNews.allNews.get(mSelectedPos).getPhotos());
	}

	/**
	 * The first tab shows info, the second the photos, each found at BASEURL + path + photo.
	 */
	protected void addTabs(String[] tabs, Class<? extends Fragment> info, String path,
			ArrayList<String> photos) {
		ArrayList<String> urls = new ArrayList<String>();
		for (String photo : photos)
			urls.add(UtilConstants.BASEURL + path + photo);
		Bundle args = new Bundle();
		args.putStringArrayList(FragmentGallery.PHOTOS, urls);
		actionBar.addTab(actionBar.newTab().setText(tabs[0])
				.setTabListener(new FragmentTabListener(this, info, null)));
		actionBar.addTab(actionBar.newTab().setText(tabs[1])
				.setTabListener(new FragmentTabListener(this, FragmentGallery.class, args)));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}
}
