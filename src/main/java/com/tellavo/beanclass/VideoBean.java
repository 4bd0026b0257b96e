package com.tellavo.beanclass;

/**
 * One video of the leader's feed; the contacts screen reuses it for a contact (see ActivityQuickContact).
 */
public class VideoBean {
	private String mTitle;
	private String mLink;
	private String mImageUrl;
	private int mDuration;

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getmLink() {
		return mLink;
	}

	public void setmLink(String mLink) {
		this.mLink = mLink;
	}

	public String getmImageUrl() {
		return mImageUrl;
	}

	public void setmImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public int getmDuration() {
		return mDuration;
	}

	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}
}
