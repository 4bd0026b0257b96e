/*
 * Shows one page in a WebView that is built in code rather than inflated from a layout. It loads
 * mUrl, which defaults to the website link.
 */
package com.tellavo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellavo.utils.UtilConstants;

/**
 * Shows the leader's website in a WebView; links open in the same view.
 */
public class FragmentLeadersWebsite extends Fragment {
	/**
	 * A subclass sets its own address in its constructor. The field is read only once, when the
	 * view is created.
	 */
	protected String mUrl = UtilConstants.WEBSITELINK;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// With the default WebViewClient set, tapped links load inside this view instead of
		// leaving the app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mUrl);
		return webView;
	}
}
