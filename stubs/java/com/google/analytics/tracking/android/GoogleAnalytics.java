/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry serves:
 * only the members the app calls. Nothing is sent anywhere; each hit is written to the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
