package com.tellavo.fragments;

import com.tellavo.utils.UtilConstants;

/**
 * Shows the leader's Facebook page in a WebView.
 */
public class FragmentLeadersFacebook extends FragmentLeadersWebsite {

	public FragmentLeadersFacebook() {
		mUrl = "http://www.facebook.com/" + UtilConstants.FACEBOOKID;
	}
}
