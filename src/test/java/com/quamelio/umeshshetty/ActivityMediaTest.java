/*
 * Robolectric tests for the media screen, the sixth landing tile. Its four action bar tabs drive a
 * ViewPager holding the profile page, the website and Facebook WebViews, and a video list. The
 * video list loads 12 videos at a time and has a footer for more. The video tests change the
 * static VIDEOTYPE and VIDEOID, and restore them afterwards.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavo.utils.UtilConstants;

import java.util.List;

import org.junit.Test;

public class ActivityMediaTest extends WardTest {

	/**
	 * Selects the tab, then idles the main looper so the pager creates that page. It then finds
	 * the page's fragment by the tag FragmentPagerAdapter gives it, android:switcher:<pager
	 * id>:<position>.
	 */
	static View page(ActivityMedia media, int position) {
		media.actionBar.getTabAt(position).select();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment page = media.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mediapager + ":" + position);
		return page.getView();
	}

	@Test
	public void fourTabsInStepWithThePager() throws Exception {
		ActivityMedia media = openTile(5);
		assertEquals(4, media.actionBar.getTabCount());
		assertEquals("Videos", media.actionBar.getTabAt(3).getText());
		assertEquals("BJP", ((TextView) page(media, 0).findViewById(R.id.leaderpartyname)).getText().toString());
		assertEquals("Corporator, Nagarbhavi ward 128",
				((TextView) page(media, 0).findViewById(R.id.leadercurrent)).getText().toString());
		assertEquals(UtilConstants.WEBSITELINK, shadowOf((WebView) page(media, 1)).getLastLoadedUrl());
		assertEquals("http://www.facebook.com/anilraoofficial",
				shadowOf((WebView) page(media, 2)).getLastLoadedUrl());
		// Selecting tab 2 last moved the pager to page 2. Moving the pager back to 0 selects tab
		// 0, so tabs and pages stay in step both ways.
		assertEquals(2, media.mViewPager.getCurrentItem());
		media.mViewPager.setCurrentItem(0);
		assertEquals(0, media.actionBar.getSelectedNavigationIndex());
	}

	@Test
	public void videosPagesOf12WithDurationsAndLinks() throws Exception {
		ActivityMedia media = openTile(5);
		ListView videos = (ListView) page(media, 3).findViewById(R.id.leadervideolist);
		// 13 rows: 12 videos plus the footer.
		assertEquals(13, videos.getAdapter().getCount());
		View first = row(videos, 0);
		assertEquals("Anil Rao speaks at ward committee",
				((TextView) first.findViewById(R.id.videotitle)).getText());
		// The duration format depends on length. An hour or more shows as h:mm:ss, and shorter
		// durations show as mm:ss with a leading zero.
		assertEquals("1:02:05", ((TextView) first.findViewById(R.id.videoduration)).getText());
		assertEquals("01:05", ((TextView) row(videos, 1).findViewById(R.id.videoduration)).getText());
		List<Runnable> loads = holdLoads();
		// Row 12 is the footer, and clicking it requests the next page of videos.
		row(videos, 12).performClick();
		loads.get(0).run();
		// The count stays at 13 until the main looper runs, then becomes 15 because the next page
		// adds 2 videos. The result therefore reaches the adapter only through the UI thread.
		assertEquals(13, videos.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15, videos.getAdapter().getCount());
		// Clicking a video row starts an activity whose data is that video's link.
		videos.performItemClick(row(videos, 1), 1, 1);
		Intent link = shadowOf(media).getNextStartedActivity();
		assertEquals("https://gdata.youtube.com/watch/v2", link.getDataString());
	}

	@Test
	public void videosOfAUserAndItsServerErrorAlert() throws Exception {
		String type = UtilConstants.VIDEOTYPE, id = UtilConstants.VIDEOID;
		// The user type lists a user's videos. The first id returns 12 videos plus the footer, and
		// the second id, which contains slashes, gets an error alert.
		UtilConstants.VIDEOTYPE = "user";
		try {
			UtilConstants.VIDEOID = "AnilRaoWard";
			ActivityMedia media = openTile(5);
			assertEquals(13, ((ListView) page(media, 3).findViewById(R.id.leadervideolist)).getAdapter().getCount());
			UtilConstants.VIDEOID = "no/such/user";
			ListView failed = (ListView) page(openTile(5), 3).findViewById(R.id.leadervideolist);
			assertEquals("Oops.. Something went wrong. Please try again later", alertMessage());
			// Enter twice on the hidden footer, as from a keyboard: selects it, then would click it.
			failed.requestFocus();
			// No assertion follows: the key events must go through the failed list without
			// throwing.
			for (int i = 0; i < 2; i++) {
				failed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
				failed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			}
		} finally {
			// These are restored in finally, so a failed assertion cannot leave the statics
			// changed for later tests.
			UtilConstants.VIDEOTYPE = type;
			UtilConstants.VIDEOID = id;
		}
	}
}
