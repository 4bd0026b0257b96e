/*
 * Stand-in for Google Maps' GoogleMap: keeps the camera and the markers as lines of text in the
 * fragment's view (see SupportMapFragment).
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final LinearLayout view;
	private final TextView camera;
	private final UiSettings uiSettings = new UiSettings();
	private OnInfoWindowClickListener onInfoWindowClickListener;

	GoogleMap(LinearLayout view) {
		this.view = view;
		camera = new TextView(view.getContext());
		view.addView(camera);
	}

	/** No device location exists here, so there is nothing to show. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options.getPosition());
		TextView line = new TextView(view.getContext());
		line.setText(options.getTitle() + " " + format(options.getPosition()));
		line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onInfoWindowClickListener != null)
					onInfoWindowClickListener.onInfoWindowClick(marker);
			}
		});
		view.addView(line);
		return marker;
	}

	/**
	 * The camera line changes at once, while the real map moves the camera over time.
	 */
	public void animateCamera(CameraUpdate update) {
		CameraPosition position = update.position;
		camera.setText("Camera " + format(position.target) + " zoom " + position.zoom + " bearing "
				+ position.bearing);
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	private static String format(LatLng latLng) {
		return "(" + latLng.latitude + ", " + latLng.longitude + ")";
	}
}
