/*
 * Robolectric tests for the splash screen. It logs one screen view, then opens the landing screen
 * after more than 2100 ms but by 2200 ms, and finishes. The back key cancels the timer, so nothing
 * is opened.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

	@Test
	public void timerOpensLandingScreenAfter2150msAndFinishes() {
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		// Exactly one analytics hit is logged at start, and it carries the screen name in its cd
		// parameter.
		assertEquals(1, ShadowLog.getLogsForTag("GoogleAnalytics").size());
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg.contains("&cd=Splash Screen"));
		// Nothing is started at 2100 ms. Another 100 ms, 2200 in all, passes the timer, which
		// bounds the delay between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ActivityLandingScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backCancelsTheTimerAndCloses() {
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling for 5 s, well past the timer, checks that the cancelled timer never fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
