package com.tellavo.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import java.util.ArrayList;

/**
 * Action-bar tab that puts a new instance of its fragment, with the given arguments, in the
 * activity's content area each time it is selected, so only the shown tab's view is built.
 */
public class FragmentTabListener implements ActionBar.TabListener {
	Context mContext;
	String mClassName;
	Bundle mArgs;

	public FragmentTabListener(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
		mContext = context;
		mClassName = fragmentClass.getName();
		mArgs = args;
	}

	/**
	 * Puts the action bar in tab mode and adds one tab per type, each showing fragmentClass with
	 * key set to that type; the first one added is selected.
	 */
	public static void addTypeTabs(ActionBar actionBar, Context context,
			Class<? extends Fragment> fragmentClass, String key, ArrayList<String> types) {
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String type : types) {
			Bundle args = new Bundle();
			args.putString(key, type);
			actionBar.addTab(actionBar.newTab().setText(type)
					.setTabListener(new FragmentTabListener(context, fragmentClass, args)));
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.replace(android.R.id.content, Fragment.instantiate(mContext, mClassName, mArgs));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
