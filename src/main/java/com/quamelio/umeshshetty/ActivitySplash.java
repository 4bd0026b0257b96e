/*
 * Shows a splash layout without a title bar, sends one screen-view hit to Google Analytics, then
 * waits on a countdown timer and opens the landing screen, finishing itself. The timer is created
 * in onCreate and is the state shared with the back-key handler and onDestroy, which both cancel
 * it. The landing screen therefore opens only if the whole delay runs out while this activity is
 * still alive.
 */
package com.quamelio.umeshshetty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class ActivitySplash extends Activity {

	Intent myIntent;
	protected int splashTime = 2 * 1000;
	protected int dizzysplashTime = (int) (0.15 * 1000);// Time for the Dizzy
														// Decay
	private MyCount splashtimer;
	Boolean mGotoDashBoard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X");
		// Set hit type and screen name.
		HashMap<String, String> hitParameters = new HashMap<>();
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", "Splash Screen - A.Sample");
		// Send a screen view.
		t.send(hitParameters);

		// Total delay is 2000 + 150 = 2150 ms; the 100 ms ticks do nothing, so only onFinish has
		// an effect.
		splashtimer = new MyCount(splashTime + dizzysplashTime, 100);
		splashtimer.start();
	}

	private class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			startLandingScreenActivity();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * Starts the landing screen activity
	 */
	public void startLandingScreenActivity() {
		// Start the landing screen intent
		final Intent landingScreen = new Intent(ActivitySplash.this,
				ActivityLandingScreen.class);

		this.startActivity(landingScreen);
		System.out.println("Starting landing screen Activity");
		// Finishing removes the splash from the back stack, so Back on the landing screen does not
		// return here.
		this.finish();
	}

	/*
	 * Back Key onKeyDown()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final boolean retVal;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Cancelling first stops a pending onFinish from opening the landing screen after the
			// user has left.
			splashtimer.cancel();
			finish();
			retVal = true;
			break;

		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}

		return retVal;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen destroyed before the timer ends must not open the landing screen.
		splashtimer.cancel();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
