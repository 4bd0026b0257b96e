/*
 * Fetches and parses video lists from the YouTube GData JSON feed. getDetail builds a
 * channel-uploads URL and getDetailFromSearch builds a search URL; both page with start-index and
 * MAX_VIDEO_RESULTS and return the body from HTTPGetRequest.getResponse, or its fixed error text.
 * getVideoDetails turns that JSON into VideoBean objects, keeping only entries that have a
 * media$content item whose yt$format matches format.
 */
package com.tellavo.utils;

import com.tellavo.beanclass.VideoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoManager {
	private static final String YOUTUBESEARCH_URL =
			"https://gdata.youtube.com/feeds/api/videos";
	private static final String YOUTUBE_URL =
			"https://gdata.youtube.com/feeds/api/users";
	private static final String RET_TYPE = "json";
	private static final String VER = "2";
	/**
	 * Page size for both queries; with start-index 1 and then 13, two calls give consecutive pages
	 * of 12 entries.
	 */
	public static final int MAX_VIDEO_RESULTS = 12;
	public static final int MAX_NEWS_RESULTS = 20 ;
	public static final int MAX_DEV_RESULTS = 20;
	/**
	 * Compared as a string against each media$content item's yt$format.
	 */
	String format = "5";

	public String getDetail(String videoid,String startindex) {
		// https://gdata.youtube.com/feeds/api/users/YourChannelName/uploads

					StringBuilder  builder = new StringBuilder();
		
					// videoid goes into the path without encoding.
					builder.append(YOUTUBE_URL).append("/")
					.append(videoid).append("/uploads").append("?")
					.append("v=").append(VER).append("&")
					.append("alt=").append(RET_TYPE).append("&")
					.append("start-index=").append(startindex).append("&max-results=").append(MAX_VIDEO_RESULTS);
					
					String url = builder.toString();
					HTTPGetRequest httpget = new HTTPGetRequest(url);
					// Starts as the error text, so a thrown exception and a failed response give
					// the same string.
					String resp = "Unable to get the connection from url";
					try {
						resp = httpget.getResponse();
					} catch(Exception e) {
						 
					}

					return resp;	
	}


	/**
	 * The error text from getDetail is not JSON, so passing it here throws JSONException, as does
	 * a feed with no entry array.
	 */
	public ArrayList<VideoBean> getVideoDetails(String jsonResponse) throws JSONException{
       
        ArrayList<VideoBean> videos = new ArrayList<VideoBean>();
        JSONObject json = new JSONObject(jsonResponse);
        JSONObject feeds= json.getJSONObject("feed");
        JSONArray entries =  feeds.getJSONArray("entry");
        
        int entry_len = entries.length();
        
        for (int i = 0; i < entry_len; i++) {
        	
        	JSONObject ytEntry = entries.getJSONObject(i);
        	JSONObject ytMediaGroup = 
        			ytEntry.getJSONObject("media$group");
       
        	VideoBean video = new VideoBean();
        	JSONObject media = ytMediaGroup.getJSONObject("media$title");
        	// This sits outside the try, so an entry without media$title aborts the whole method.
        	video.setmTitle(media.getString("$t"));

        	try {

        		JSONArray ytMediaContent = 
        				ytMediaGroup.getJSONArray("media$content");
        		int len = ytMediaContent.length();

        		// Only entries offering the wanted format are kept
        		for (int j = 0; j < len; j++) {
        			JSONObject obj = ytMediaContent.getJSONObject(j);
        			
        			// The first matching format wins, and break stops the search there.
        			if (obj.getString("yt$format").equals(format)) {
        				video.setmLink(obj.getString("url"));
        				video.setmDuration(obj.getInt("duration"));
        				// The video is added before its thumbnail is set; the same object is then
        				// updated below, so the listed entry gets its image URL.
        				videos.add(video);
        				break;
        			}
        		}
        	} catch (Exception e) {
        		// An entry lacking media$content, or any failure inside the try, is skipped with
        		// no thumbnail read.
        		continue;
        	}
        	
        	JSONArray thumbnail = 
        			ytMediaGroup.getJSONArray("media$thumbnail");
        	// Takes the second thumbnail; a list with fewer than two throws out of the method,
        	// losing every parsed video.
        	JSONObject url =thumbnail.getJSONObject(1);
        	video.setmImageUrl(url.getString("url"));
        }

        return videos;
    }
		
	public String getDetailFromSearch(String searchkey, String startindex)
	{
		
		StringBuilder  builder = new StringBuilder();
		
		// searchkey is appended raw, so it must already be URL-encoded, with "+" for spaces.
		builder.append(YOUTUBESEARCH_URL).append("?")
		.append("q=").append(searchkey).append("&")
		.append("v=").append(VER).append("&")
		.append("alt=").append(RET_TYPE).append("&")
		.append("start-index=").append(startindex).append("&max-results=").append(MAX_VIDEO_RESULTS);
		
		String url = builder.toString();
		HTTPGetRequest httpget = new HTTPGetRequest(url);
		String resp = "Unable to get the connection from url";
		try {
			resp = httpget.getResponse();
		} catch(Exception e) {
			 
		}
		
		return resp;
	}


}
