/*
 * Stand-in for Google Maps' UiSettings: the stand-in map has no my-location button to show or hide.
 */
package com.google.android.gms.maps;

public class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
