/*
 * Keeps the action-bar tabs and the ViewPager in step both ways: selecting a tab moves the pager,
 * and changing the page selects the tab. The tabs are added in MEDIATABS order, and tab i is
 * mapped to page i by position.
 */
package com.quamelio.umeshshetty;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.tellavo.adapters.MyAccountPagerAdapter;
import com.tellavo.utils.UtilConstants;

/**
 * The leader's social media: a pager of MyAccountPagerAdapter's pages under tabs titled from
 * MEDIATABS; swiping selects the tab and a tab shows its page.
 */
public class ActivityMedia extends ActionBarActivity implements ActionBar.TabListener {
	ActionBar actionBar;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media);
		mViewPager = (ViewPager) findViewById(R.id.mediapager);
		// The adapter is set before the tabs are added. Adding the first tab selects it and calls
		// onTabSelected, which moves the pager.
		mViewPager.setAdapter(new MyAccountPagerAdapter(getSupportFragmentManager()));
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Social Media");
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String tabName : UtilConstants.MEDIATABS)
			actionBar.addTab(actionBar.newTab().setText(tabName).setTabListener(this));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// This fires onTabSelected, which sets the page that is already showing. ViewPager
				// leaves it unchanged, so the two listeners do not loop.
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * The pager keeps its own pages, so an unselected tab has nothing to remove.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}
}
