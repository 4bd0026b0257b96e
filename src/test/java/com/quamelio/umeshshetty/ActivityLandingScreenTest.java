/*
 * Robolectric tests for the landing screen. They check the seven tiles, each logging an analytics
 * event and starting its own screen. They check that the feed fills the shared UtilConstants
 * fields and the pager, and that destroying the activity stops a pending feed load. They also
 * check the alert that closes the screen when there is no network.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.tellavo.utils.UtilConstants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ActivityLandingScreenTest extends WardTest {
	/**
	 * Screens in tile order: entry i is the activity that tile i must start. The indexes passed to
	 * openTile in the other tests follow this order.
	 */
	static final Class<?>[] SCREENS = { ActivityLandMarks.class, ActivityLodgeComplaint.class,
			ActivityDevelopments.class, ActivityQuickContact.class, ActivityNews.class,
			ActivityMedia.class, ActivityAbout.class };

	@Test
	public void sevenTilesEachSendAnEventAndOpenTheirScreen() {
		ActivityLandingScreen landing = start(ActivityLandingScreen.class, null);
		assertEquals(7, landing.mLinearLayout.getChildCount());
		for (int i = 0; i < 7; i++) {
			// The log is cleared before each click, so the first GoogleAnalytics entry comes from
			// this tile alone.
			ShadowLog.clear();
			landing.mLinearLayout.getChildAt(i).performClick();
			assertEquals(UtilConstants.OPTIONNAMES[i],
					((TextView) landing.mLinearLayout.getChildAt(i).findViewById(R.id.gridnames)).getText());
			// The event's label (&el=) must be the tile's name from OPTIONNAMES.
			assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg
					.contains("&el=" + UtilConstants.OPTIONNAMES[i]));
			assertEquals(SCREENS[i].getName(),
					shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void feedFillsConstantsAndPager() {
		ActivityLandingScreen landing = start(ActivityLandingScreen.class, null);
		assertEquals(3, landing.mPager.getAdapter().getCount());
		// The feed sets static UtilConstants fields that other screens read. For example, the
		// complaint form's area and department spinners use AREAS and DEPARTMENTS.
		assertEquals("Nagarbhavi Ward Office", UtilConstants.COMPANY_NAME);
		assertEquals("Corporator, Nagarbhavi ward 128", UtilConstants.POSITION);
		assertEquals(4, UtilConstants.AREAS.length);
		assertArrayEquals(new String[] { "Roads", "Water Supply", "Street Lights", "Garbage" },
				UtilConstants.DEPARTMENTS);
	}

	@Test
	public void destroyDuringTheFeedLoadClosesTheDialogAndStopsTheLoad() {
		// Holds the feed load so it is still pending when the activity is destroyed.
		List<Runnable> loads = holdLoads();
		ActivityController<ActivityLandingScreen> landing =
				Robolectric.buildActivity(ActivityLandingScreen.class).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		landing.pause().stop().destroy();
		assertFalse(progress.isShowing());
		// Running the held load after destroy must not fill the pager, so its adapter stays null.
		loads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(landing.get().mPager.getAdapter());
	}

	@Test
	public void noNetworkAlertClosesTheScreen() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen shows an alert instead of loading. Pressing OK on
		// that alert finishes the activity.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityLandingScreen landing = start(ActivityLandingScreen.class, null);
		assertEquals("No wireless network found! Please check your network connection!", alertMessage());
		alertOk();
		assertTrue(landing.isFinishing());
	}
}
