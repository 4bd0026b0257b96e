/*
 * Reverse-geocodes a coordinate pair: getJsonResp fetches the geocoding JSON as one string through
 * HTTPGetRequest, and Areaparse takes that string and returns the first result's formatted
 * address. Both return null on failure, and the parsed object and address stay in fields after
 * each call.
 */
package com.tellavo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocoderDataFeeder {

	String JsonResponse=""; 
	JSONObject jObject;
	String mAddress;
	public String getJsonResp(String latitude,String longitude){
		
		
		// Latitude and longitude are inserted exactly as passed, without encoding, and the
		// response is requested in French.
		String GeoAreaURL = "http://maps.googleapis.com/maps/api/geocode/json?latlng="+latitude+","+
		longitude+"&sensor=false&language=fr";
		HTTPGetRequest areaGETService = new HTTPGetRequest(GeoAreaURL);
		InputStream isResponse = null;
		try {
		isResponse = areaGETService.getInputStream();
		
		} catch (Exception e) {
		//Debugging code
		e.printStackTrace();
		}
		if (isResponse == null) {
			return null;
		}
		BufferedReader responseReader = new BufferedReader(new InputStreamReader(isResponse));
		String JsonResp = null;
		JsonResponse = "";

		try {
		// Lines are joined with no separator, which keeps the JSON valid because it needs no line
		// breaks.
		while((JsonResp = responseReader.readLine())!=null)
		  JsonResponse = JsonResponse + JsonResp;
		} catch (IOException e) {
			return null;
		}
		return JsonResponse;
	}
	public String Areaparse(String AreaResp){
		try {
		jObject = new JSONObject(AreaResp);
		JSONArray jArray = jObject.getJSONArray("results");
		// An empty results array makes getJSONObject(0) throw JSONException, so Areaparse returns
		// null.
		JSONObject jAreaObject = jArray.getJSONObject(0);
		mAddress = jAreaObject.getString("formatted_address");
		} catch (JSONException e) {
			return null;
		}

		System.out.println("Photo parsing succuss");
		return mAddress;
	}
	
}
