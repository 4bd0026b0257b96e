/*
 * Shows the name, an HTML description and an image for the news item at
 * ActivityNewsDetails.mSelectedPos in the static list ActivityNews.allNews, all read once when the
 * view is created.
 */
package com.tellavo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellavo.utils.UtilConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamelio.umeshshetty.ActivityNews;
import com.quamelio.umeshshetty.ActivityNewsDetails;
import com.quamelio.umeshshetty.R;

public class FragmentNewsInfo extends Fragment {
	TextView  name,address;
	ImageView typeimage;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public static Fragment newInstance() {
		return new FragmentNewsInfo();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_developments, container, false);
		name=(TextView)view.findViewById(R.id.landmarkname);
		address=(TextView)view.findViewById(R.id.landmarkaddr);
		typeimage=(ImageView)view.findViewById(R.id.landmarktype);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The image URL is BASEURL, NEWSPATH and the item's getDevPro value joined with no
		// separator. allNews must already hold an item at mSelectedPos, or get throws.
		imageLoader.displayImage(UtilConstants.BASEURL+UtilConstants.NEWSPATH+ActivityNews.allNews.get(ActivityNewsDetails.mSelectedPos).getDevPro(),typeimage, options);
		name.setText(ActivityNews.allNews.get(ActivityNewsDetails.mSelectedPos).getName());
		// Html.fromHtml turns the description's markup into styled text, so tags show as
		// formatting rather than literal text.
		address.setText(Html.fromHtml(ActivityNews.allNews.get(ActivityNewsDetails.mSelectedPos).getDescription()));
		return view;
	}
}
