/*
 * Robolectric tests for the developments screen, the third landing tile. They cover tab filtering,
 * opening a row's details and photo gallery, and loading more rows from the list footer. They also
 * cover opening the map on a development, the progress dialog closing on destroy, and the alert on
 * a server error. The helpers read the list from whichever fragment currently fills
 * android.R.id.content.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavo.fragments.FragmentDevelopmentInfo;
import com.tellavo.utils.UtilConstants;

import java.util.List;

import org.junit.Test;

public class ActivityDevelopmentsTest extends WardTest {

	/**
	 * Looks the list up again on each call, so it must be called again after a tab switch to see
	 * the new tab's list.
	 */
	static ListView shownList(ActivityDevelopments developments) {
		return (ListView) developments.getSupportFragmentManager().findFragmentById(android.R.id.content)
				.getView().findViewById(R.id.fragmentdevlist);
	}

	/**
	 * Counts data rows only. The adapter count includes footer views, so 20 developments with one
	 * footer give getCount() 21, and this returns 20.
	 */
	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void typeTabFiltersAndRowOpensThatDevelopmentsDetails() throws Exception {
		ActivityDevelopments developments = openTile(2);
		assertEquals(4, developments.actionBar.getTabCount());
		assertEquals("PARKS", developments.actionBar.getTabAt(2).getText());
		assertEquals(20, rows(shownList(developments)));
		developments.actionBar.getTabAt(2).select();
		// Idling the main looper lets the tab's fragment change finish before the list is read
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		ListView parks = shownList(developments);
		assertEquals(7, rows(parks));
		// Row 1 of the filtered list is the second park. The details must show that park, not the
		// second row of the unfiltered list.
		row(parks, 1).performClick();
		ActivityDevelopmentDetails details = next(developments);
		Fragment info = details.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals(FragmentDevelopmentInfo.class, info.getClass());
		assertEquals("Vinayaka Layout park fencing",
				((TextView) info.getView().findViewById(R.id.landmarkname)).getText());
		details.actionBar.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager gallery = (ViewPager) details.getSupportFragmentManager()
				.findFragmentById(android.R.id.content).getView().findViewById(R.id.wardnewspager);
		// The second details tab is the gallery. This development has two photos, and each URL is
		// BASEURL plus the photo's path.
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(UtilConstants.BASEURL + "androiddevelopmentphotos/d2.png",
				((LaunchScreenPagerAdapter) gallery.getAdapter()).mUrls.get(0));
	}

	@Test
	public void footerAsksFor40AndShowsThem() throws Exception {
		ActivityDevelopments developments = openTile(2);
		ListView all = shownList(developments);
		// From here on, loads are held, so the test decides when the request for more rows runs.
		List<Runnable> loads = holdLoads();
		// Position 20 is the footer that follows the 20 data rows, and clicking it asks for more.
		all.getAdapter().getView(20, null, all).performClick();
		loads.get(0).run();
		// Running the load alone leaves the list unchanged. Its result appears only once the main
		// looper runs, so the list is updated on the UI thread.
		assertEquals(20, rows(all));
		shadowOf(Looper.getMainLooper()).idle();
		// LimitIndex grows from 20 to 40 and the ALL tab stays selected. The data holds only 24
		// developments, so 24 rows are shown, not 40.
		assertEquals(40, ActivityDevelopments.LimitIndex);
		assertEquals("ALL", developments.actionBar.getSelectedTab().getText());
		assertEquals(24, rows(shownList(developments)));
	}

	@Test
	public void mapButtonOpensTheMapOnTheDevelopment() throws Exception {
		ActivityDevelopments developments = openTile(2);
		// Each row has its own map button, and the map opens with a marker for that row's
		// development.
		row(shownList(developments), 0).findViewById(R.id.showonmap).performClick();
		ActivityMapLandMarks map = next(developments);
		ViewGroup mapView = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		assertEquals("Nagarbhavi Main Road asphalting (12.955, 77.505)",
				((TextView) mapView.getChildAt(1)).getText());
	}

	@Test
	public void destroyDuringTheLoadClosesItsDialog() {
		// The loading dialog must not stay showing once the activity is destroyed in the middle of
		// a load.
		assertFalse(progressShownAfterDestroy(ActivityDevelopments.class));
	}

	@Test
	public void serverErrorAlert() throws Exception {
		String url = UtilConstants.DEVELOPMENTSURL;
		// Points the developments request at a script that does not exist, so the load fails. The
		// finally block puts the shared static URL back for other tests.
		UtilConstants.DEVELOPMENTSURL = UtilConstants.BASEURL + "androidphpscripts/missing.php";
		try {
			openTile(2);
			assertEquals("Check your network connection and try again", alertMessage());
		} finally {
			UtilConstants.DEVELOPMENTSURL = url;
		}
	}
}
