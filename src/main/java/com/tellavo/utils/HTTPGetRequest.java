/*
 * Wraps an Apache HttpClient GET to the URL given at construction. getInputStream returns the raw
 * body stream and throws on any status but 200; getResponse reads the body into one string and
 * instead returns a fixed error text for a bad status or a failed read. Each request stores its
 * response in httpResponse, which getErrorMessage reads.
 */
package com.tellavo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HTTPGetRequest {
	private HttpResponse httpResponse;
	private HttpClient httpClient = new DefaultHttpClient();	
	private String url;
	String mResponseLine="";
	public HTTPGetRequest() {
		
	}
	public HTTPGetRequest(String url) {
		this.url = url;
	}

	/**
	 * Reads the stored httpResponse, not the parameter, so it only works after a request; a 404
	 * with reason "Not Found" gives "...Respons-Code=404, Reason=Not Found".
	 */
	public String getErrorMessage(HttpResponse response) {
 	int responseCode = httpResponse.getStatusLine().getStatusCode();
 	 String responseMsg = httpResponse.getStatusLine().getReasonPhrase();
 	 return "Unable to get the connection from url ="+url+ " Respons-Code="+responseCode+", Reason="+responseMsg;
		
	}
	
	public InputStream getInputStream() throws Exception {
		HttpGet httpGet = new HttpGet(url);
		// Cleared first so that if execute throws, no earlier response is left behind.
		httpResponse = null;
		
			
			httpResponse = httpClient.execute(httpGet);
			if(httpResponse.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK ) {
		throw new Exception(getErrorMessage(httpResponse));
			}
		
		// The caller owns this stream and must read and close it.
		return httpResponse.getEntity().getContent();
	}
	public String getResponse() throws Exception
	{
		HttpGet httpGet = new HttpGet(url);
		httpResponse = null;
		InputStream in = null;
		String responseLine = null;
		mResponseLine = "";
		
			// Failures from execute are not caught and propagate through the throws clause.
			httpResponse = httpClient.execute(httpGet);
			String result = "";
			if(httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK ) {
				BufferedReader mBufferedReader = null;
				try {
					
					in = httpResponse.getEntity().getContent();
					
					mBufferedReader = new BufferedReader(new InputStreamReader(in));
			        
				    while ((responseLine = mBufferedReader.readLine()) != null) {
				    	// Lines are appended with no separator; the buffer was reset above, so
				    	// repeated calls do not pile up earlier bodies.
				    	this.mResponseLine += responseLine;
				    }
				
					
				}
				catch(IllegalStateException isExp)
				{
					// Same text as a non-200 status, so callers cannot tell a read failure from a
					// bad status.
					return "Unable to get the connection from url"; 
				}
				catch(IOException ioExp)
				{
					return "Unable to get the connection from url"; 
					
				}
				try {
					
					  mBufferedReader.close();
					  in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				 // Set only after closing, and a failed close is only logged, so the body read so
				 // far is still returned.
				 result = this.mResponseLine; 
		} else {
				result = "Unable to get the connection from url";
				}
			return result;
		}

}
