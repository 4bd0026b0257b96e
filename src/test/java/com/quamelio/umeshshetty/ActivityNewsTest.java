/*
 * Robolectric tests for the news screen, the fifth landing tile. News loads 20 items at a time and
 * the footer asks for more. A picked row opens details with an INFO tab and a photo gallery. An
 * error reply is shown as an alert, and the progress dialog closes on destroy.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tellavo.fragments.FragmentNewsInfo;
import com.tellavo.utils.UtilConstants;

import java.util.List;

import org.junit.Test;

public class ActivityNewsTest extends WardTest {

	@Test
	public void newsPagesOf20AndDetailsOfTheRowPicked() throws Exception {
		ActivityNews news = openTile(4);
		assertEquals(20, news.mNewsAdapter.getCount());
		List<Runnable> loads = holdLoads();
		news.footerView.performClick();
		// The footer click raises newsLimit from 20 to 40 at once, before the held load runs. The
		// list still shows 20 until the main looper runs, and then shows the 24 items the data
		// holds.
		assertEquals(40, news.newsLimit);
		loads.get(0).run();
		assertEquals(20, news.mNewsAdapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(24, news.mNewsAdapter.getCount());
		row(news.mNewsListView, 1).performClick();
		ActivityNewsDetails details = next(news);
		// The details screen reads the picked row from the static mSelectedPos, so row 1 gives
		// position 1 and the second news item.
		assertEquals(1, ActivityNewsDetails.mSelectedPos);
		assertEquals("INFO", details.actionBar.getTabAt(0).getText());
		Fragment info = details.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals(FragmentNewsInfo.class, info.getClass());
		assertEquals("New borewell in Papareddy Palya",
				((TextView) info.getView().findViewById(R.id.landmarkname)).getText());
		details.actionBar.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager gallery = (ViewPager) details.getSupportFragmentManager()
				.findFragmentById(android.R.id.content).getView().findViewById(R.id.wardnewspager);
		// This news item has one photo, so the gallery has a single page whose URL is BASEURL plus
		// the photo's path.
		assertEquals(1, gallery.getAdapter().getCount());
		assertEquals(UtilConstants.BASEURL + "androidnewsphotos/n2.png",
				((LaunchScreenPagerAdapter) gallery.getAdapter()).mUrls.get(0));
	}

	@Test
	public void serverErrorMessageIsShown() throws Exception {
		ActivityNews news = openTile(4);
		// Runs a load directly with a non-numeric argument. The alert gives the reason it was
		// refused, and the 20 items already shown stay.
		news.new NewsAsynctask().execute("twenty");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("startindex is missing or not a number", alertMessage());
		assertEquals(20, news.mNewsAdapter.getCount());
	}

	@Test
	public void destroyDuringTheLoadClosesItsDialog() {
		assertFalse(progressShownAfterDestroy(ActivityNews.class));
	}
}
