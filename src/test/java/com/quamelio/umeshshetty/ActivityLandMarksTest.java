/*
 * Robolectric tests for the landmarks screen, the first landing tile. They cover the type tabs and
 * their filtering, showing a landmark on the map and opening directions from its marker. They also
 * cover the progress dialog on destroy and the alert on a server error.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavo.utils.UtilConstants;

import org.junit.Test;

public class ActivityLandMarksTest extends WardTest {

	static ListView shownList(ActivityLandMarks landmarks) {
		return (ListView) landmarks.getSupportFragmentManager().findFragmentById(android.R.id.content)
				.getView().findViewById(R.id.quickcontactlist);
	}

	@Test
	public void tabsByTypeInFirstAppearanceOrderAndTypeTabFilters() throws Exception {
		ActivityLandMarks landmarks = openTile(0);
		// The tabs are ALL followed by each landmark type once, in the order the types first
		// appear in the data, not sorted.
		String[] tabs = { "ALL", "HOSPITALS", "ATM", "BANK", "EDUCATION", "PUBLIC SERVICE" };
		assertEquals(tabs.length, landmarks.actionBar.getTabCount());
		for (int i = 0; i < tabs.length; i++)
			assertEquals(tabs[i], landmarks.actionBar.getTabAt(i).getText());
		assertEquals(8, shownList(landmarks).getAdapter().getCount());
		landmarks.actionBar.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		ListView hospitals = shownList(landmarks);
		// ALL shows all 8 landmarks, and the HOSPITALS tab narrows them to 2. The second hospital
		// row must show that hospital's name.
		assertEquals(2, hospitals.getAdapter().getCount());
		assertEquals("Sunrise Clinic", ((TextView) row(hospitals, 1).findViewById(R.id.landmarkname)).getText());
	}

	@Test
	public void showOnMapMarksTheLandmarkAndInfoWindowOpensDirections() throws Exception {
		ActivityLandMarks landmarks = openTile(0);
		row(shownList(landmarks), 0).findViewById(R.id.showonmap).performClick();
		ActivityMapLandMarks map = next(landmarks);
		ViewGroup mapView = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// In this setup, the map view's first child shows the camera. The expected text puts the
		// camera on the clicked landmark's coordinates at zoom 15.
		assertEquals("Camera (12.9612, 77.5103) zoom 15.0 bearing 1.0",
				((TextView) mapView.getChildAt(0)).getText());
		// Two children mean one camera line and one marker, so only the landmark that was clicked
		// is placed on the map.
		assertEquals(2, mapView.getChildCount());
		assertEquals("Nagarbhavi Care Hospital (12.9612, 77.5103)", ((TextView) mapView.getChildAt(1)).getText());
		// Clicking the marker's view must start a maps directions intent that has the landmark's
		// coordinates as its destination.
		mapView.getChildAt(1).performClick();
		Intent directions = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("https://maps.google.com/maps?f=d&daddr=12.9612,77.5103", directions.getDataString());
	}

	@Test
	public void destroyDuringTheLoadClosesItsDialog() {
		assertFalse(progressShownAfterDestroy(ActivityLandMarks.class));
	}

	@Test
	public void serverErrorAlert() throws Exception {
		String url = UtilConstants.LANDMARKSURL;
		// Points the landmarks request at a missing script so the load fails. The finally block
		// restores the shared static URL.
		UtilConstants.LANDMARKSURL = UtilConstants.BASEURL + "androidphpscripts/missing.php";
		try {
			openTile(0);
			assertEquals("Check your network connection and try again", alertMessage());
		} finally {
			UtilConstants.LANDMARKSURL = url;
		}
	}
}
