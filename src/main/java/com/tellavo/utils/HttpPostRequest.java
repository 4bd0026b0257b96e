/*
 * Sends form POSTs through Apache HttpClient to the URL and optional name/value pairs given at
 * construction. httpPostRequest and httpPostRequestNewClient read a 200 body into one string,
 * joining lines with no separator, and return the fixed text "Unable to get the connection from
 * url" for other statuses or protocol and I/O failures. httpPostMultiLine returns the raw
 * HttpResponse, or null if execute fails. The first two share the mResponseLine buffer;
 * httpPostRequest and httpPostMultiLine share the instance client, while httpPostRequestNewClient
 * builds its own per call.
 */
package com.tellavo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpPostRequest {
	
	/**
	 * Reset at the start of each reading method so a reused instance does not append to the
	 * previous body.
	 */
	String mResponseLine="";	
	DefaultHttpClient httpClient = new DefaultHttpClient();
	String mUrl;
	List<NameValuePair> mNameValuePairs;
	
	/**
	 * With this constructor mNameValuePairs stays null; httpPostMultiLine, unlike the other two,
	 * does not check it for null.
	 */
	public HttpPostRequest(String Url) {
		this.mUrl = Url;
	}
	
	
	public HttpPostRequest(String Url, List<NameValuePair> NameValuePairs) {
		this.mUrl = Url;
		this.mNameValuePairs = NameValuePairs; 
	}

	public String httpPostRequest() {
		InputStream in = null;
		mResponseLine = "";
		HttpPost httpPost = new HttpPost(mUrl);
	    
		// Without pairs the POST goes out with no body.
		if (mNameValuePairs != null){
					try {
						// If the encoding exception occurs, it is only logged and the request is
						// still sent without a body.
						httpPost.setEntity(new UrlEncodedFormEntity(mNameValuePairs));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
		}
		
		
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpPost);
		
				String result = "";
				// Only exactly 200 counts as success; another 2xx such as 201 still yields the
				// error text.
				if(httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK ) {
						String responseLine = null;
						BufferedReader mBufferedReader = null;
						try {
							
							in = httpResponse.getEntity().getContent();
							
							mBufferedReader = new BufferedReader(new InputStreamReader(in));
					        
						    while ((responseLine = mBufferedReader.readLine()) != null) {
						    	this.mResponseLine += responseLine;
						    }
						
							
						}
						catch(IllegalStateException isExp)
						{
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
							// Unlike HTTPGetRequest.getResponse, a failure while closing returns
							// the error text even though the body was already read.
							return "Unable to get the connection from url";
						}
				result = this.mResponseLine; 
				} 
				else {result = "Unable to get the connection from url";}

				return result;
		} catch (ClientProtocolException e) {
				return "Unable to get the connection from url";
		} catch (IOException e) {
				return "Unable to get the connection from url";
	}
}
		
	/**
	 * The caller owns the returned response and must consume its entity.
	 */
	public HttpResponse httpPostMultiLine() {
	    
		HttpPost httpPost = new HttpPost(mUrl);
	    
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(mNameValuePairs));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(httpPost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return httpResponse; 
		
}
	/**
	 * Runs on a fresh client per call, so it shares no connection state with httpClient.
	 */
	public String httpPostRequestNewClient() {
		InputStream in = null;
		mResponseLine = "";
		HttpPost httpPost = new HttpPost(mUrl);
	    // A new client is made on each call, so nothing here touches the shared httpClient.
	    DefaultHttpClient httpclient = new DefaultHttpClient();
		if (mNameValuePairs != null){
					try {
						httpPost.setEntity(new UrlEncodedFormEntity(mNameValuePairs));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
		}
		
		
		HttpResponse httpResponse;
		try {
			httpResponse = httpclient.execute(httpPost);
		
				String result = "";
				if(httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK ) {
						String responseLine = null;
						BufferedReader mBufferedReader = null;
						try {
							
							in = httpResponse.getEntity().getContent();
							
							mBufferedReader = new BufferedReader(new InputStreamReader(in));
					        
						    while ((responseLine = mBufferedReader.readLine()) != null) {
						    	this.mResponseLine += responseLine;
						    }
						
							
						}
						catch(IllegalStateException isExp)
						{
							// Read failures are only logged, so a partial or empty body is still
							// returned as the result.
							isExp.printStackTrace();
						}
						catch(IOException ioExp)
						{
							ioExp.printStackTrace();
							
						}
						finally{
							// The finally block closes the streams whether or not reading
							// succeeded.
							try {
								
								  mBufferedReader.close();
								  in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
				result = this.mResponseLine; 
				} 
				else {result = "Unable to get the connection from url";}

				return result;
		} catch (ClientProtocolException e) {
		return "Unable to get the connection from url";
	} catch (IOException e) {
		return "Unable to get the connection from url";
	}
}

}
