/*
 * Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps), which no registry serves
 * and which needs Google Play services: only the members the app calls. It draws no map tiles: its
 * view lists the camera's target and each marker as text, and a tap on a marker's line acts as a tap
 * on that marker's info window.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		map = new GoogleMap(view);
		return view;
	}

	/** Null until the fragment's view exists, as the real one is while the map is not ready. */
	public GoogleMap getMap() {
		return map;
	}
}
