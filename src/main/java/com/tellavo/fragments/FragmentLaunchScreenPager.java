/*
 * Shows one image, fetched by URI through the shared ImageLoader and stretched to fill a page.
 * newInstance stores the URI in a field rather than in the arguments, so onSaveInstanceState
 * writes it out and onCreate reads it back when the system recreates the fragment.
 */
package com.tellavo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamelio.umeshshetty.R;

public final class FragmentLaunchScreenPager extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";

	private String mContent;

	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public static FragmentLaunchScreenPager newInstance(String content) {
		FragmentLaunchScreenPager fragment = new FragmentLaunchScreenPager();

		// Not kept in the arguments bundle, so it survives recreation only through the saved
		// state.
		fragment.mContent = content;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loading shows the stub, empty-URI and error drawables as needed, caches in memory and on
		// disk, and decodes as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView imageview = new ImageView(getActivity());
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.setMargins(5, 0, 0, 5);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageview.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// FIT_XY scales each axis on its own, so the image fills the page even if that distorts
		// its aspect ratio.
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		// Loads asynchronously, and the stub image stays until the bitmap arrives.
		imageLoader.displayImage(mContent, imageview, options);
		RelativeLayout layout = new RelativeLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		layout.addView(imageview);

		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		outstate.putString(KEY_CONTENT, mContent);
	}
}
