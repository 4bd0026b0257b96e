/*
 * Robolectric test for the about screen, the seventh landing tile. It checks the name, the start
 * of the content text and the URL the feed supplies. It also checks that tapping the URL starts an
 * ACTION_VIEW intent for that same address.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class ActivityAboutTest extends WardTest {

	@Test
	public void showsTheFeedsCompanyAndOpensItsUrl() throws Exception {
		ActivityAbout about = openTile(6);
		assertEquals("Nagarbhavi Ward Office", ((TextView) about.findViewById(R.id.companyname)).getText());
		// Only the first 11 characters are compared, so the rest of the content text can change
		// without breaking the test.
		assertEquals("Write to us", ((TextView) about.findViewById(R.id.companycontent)).getText().toString()
				.substring(0, 11));
		TextView url = (TextView) about.findViewById(R.id.companyurl);
		assertEquals("http://www.anilrao.example/feedback", url.getText());
		url.performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.anilrao.example/feedback", view.getDataString());
	}
}
