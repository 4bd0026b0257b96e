/*
 * Checks the app's video-feed parser and its GET and POST request helpers, the latter against the
 * local WardServer that the tests expect to be running. WardTest.Runner makes org.apache.http load
 * from httpclient. The class does not extend WardTest, so WardTest's inline AsyncTask setup does
 * not run here.
 */
package com.tellavo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quamelio.umeshshetty.WardTest;
import com.tellavo.beanclass.VideoBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(WardTest.Runner.class)
public class UtilsTest {

	@Test
	public void videoFeedKeepsOnlyFormat5EntriesWithTheirSecondThumbnail() throws Exception {
		// Entry one has a format-1 and a format-5 content item, and entry two has only format 1,
		// so only entry one should survive. Its link and duration must come from the format-5
		// item, and its image from thumbnail index 1 ("t2").
		String feed = "{feed:{entry:["
				+ "{'media$group':{'media$title':{'$t':'Kept'},'media$content':[{'yt$format':1,url:'rtsp://a',duration:9},"
				+ "{'yt$format':5,url:'https://b',duration:70}],'media$thumbnail':[{url:'t1'},{url:'t2'}]}},"
				+ "{'media$group':{'media$title':{'$t':'Skipped'},'media$content':[{'yt$format':1,url:'rtsp://c',duration:5}],"
				+ "'media$thumbnail':[{url:'t1'},{url:'t2'}]}}]}}";
		ArrayList<VideoBean> videos = new VideoManager().getVideoDetails(feed);
		assertEquals(1, videos.size());
		assertEquals("Kept", videos.get(0).getmTitle());
		assertEquals("https://b", videos.get(0).getmLink());
		assertEquals(70, videos.get(0).getmDuration());
		assertEquals("t2", videos.get(0).getmImageUrl());
	}

	@Test
	public void aRequestMadeTwiceAnswersEachReplyOnce() throws Exception {
		HTTPGetRequest get = new HTTPGetRequest(UtilConstants.QUICKCONTACTSURL);
		String contacts = get.getResponse();
		// A second call on the same request object must return the same text again, not an empty
		// or stale result.
		assertEquals(contacts, get.getResponse());
		HttpPostRequest post = new HttpPostRequest(UtilConstants.NEWSURL);
		String news = post.httpPostRequest();
		assertEquals(news, post.httpPostRequest());
		// httpPostRequestNewClient is expected to give the same reply as httpPostRequest.
		assertEquals(news, post.httpPostRequestNewClient());
	}

	@Test
	public void requestsAnswerAFailedReplyWithTheFailureText() throws Exception {
		// WardServer has no route for missing.php, so it answers 404 with the reason "Not Found".
		// The text helpers are expected to turn that into one fixed message, while getInputStream
		// throws with the code and reason at the end of its message.
		String missing = UtilConstants.BASEURL + "androidphpscripts/missing.php";
		assertEquals("Unable to get the connection from url", new HTTPGetRequest(missing).getResponse());
		assertEquals("Unable to get the connection from url", new HttpPostRequest(missing).httpPostRequest());
		try {
			new HTTPGetRequest(missing).getInputStream();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Respons-Code=404, Reason=Not Found"));
		}
	}
}
