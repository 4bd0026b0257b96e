/*
 * Lists developments of one type, or all of them, from the list held statically by
 * ActivityDevelopments, and loads more pages from a footer row. onCreateView reads the type from
 * the arguments, builds developmentsArr either as that shared list itself or as a filtered copy,
 * and binds it through the inner DevelopmentsAdapter. A footer click advances the shared
 * LimitIndex and starts the activity's DevelopmentsAsynctask. Each row opens either the map or the
 * details screen and passes along the row's position.
 */
package com.tellavo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellavo.beanclass.DevelopmentBean;
import com.tellavo.utils.UtilConstants;
import com.tellavo.utils.VideoManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamelio.umeshshetty.ActivityMapLandMarks;
import com.quamelio.umeshshetty.ActivityDevelopmentDetails;
import com.quamelio.umeshshetty.ActivityDevelopments;
import com.quamelio.umeshshetty.R;

import java.util.ArrayList;

public class DevelopmentsAllFragment extends Fragment {

	ListView mDevelopmentsListView;
	String mType;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DevelopmentsAdapter developmentsAdapter;
	View footerView;

	/**
	 * Backs the adapter. In ALL mode it is the activity's own list object, so entries added there
	 * are counted by getCount without rebuilding this fragment. Filtered mode holds a copy made
	 * once, when the view is created.
	 */
	ArrayList<DevelopmentBean> developmentsArr = new ArrayList<DevelopmentBean>();
	/**
	 * Static, so every instance shares it, and it points at whichever list the most recently
	 * created view built.
	 */
	public static ArrayList<DevelopmentBean> developmentsArrTemp = new ArrayList<DevelopmentBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_devall, container,
				false);

		Bundle bundle = this.getArguments();
		// The arguments must carry this key, because a missing bundle or value makes the equals
		// call below fail.
		mType = bundle.getString(UtilConstants.DEVELOPMENTSSKEY);

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		footerView = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.videos_listviewfooter, null, false);
		developmentsArr = new ArrayList<DevelopmentBean>();
		// Only ALL mode shows the load-more footer. A typed page still keeps the footer row, but
		// invisible.
		if (mType.equals("ALL")) {
			footerView.setVisibility(View.VISIBLE);
			developmentsArr = ActivityDevelopments.alldevelopments;
		} else {
			footerView.setVisibility(View.INVISIBLE);
			// Keeps the entries whose dev type matches exactly, in their original order; for
			// example, a type that matches two of five entries gives a two-row list.
			for (int i = 0; i < ActivityDevelopments.alldevelopments.size(); i++) {
				if (ActivityDevelopments.alldevelopments.get(i).getDevType()
						.equals(mType)) {
					developmentsArr
							.add(ActivityDevelopments.alldevelopments.get(i));
				}

			}
		}
		developmentsArrTemp = developmentsArr;
		mDevelopmentsListView = (ListView) rootView
				.findViewById(R.id.fragmentdevlist);

		developmentsAdapter = new DevelopmentsAdapter(getActivity());

		// The footer is added before setAdapter, since older ListView versions accept footers only
		// before an adapter is set.
		mDevelopmentsListView.addFooterView(footerView);
		mDevelopmentsListView.setAdapter(developmentsAdapter);
		// Scrolls to the first row of the latest page: with a page size of 10 and a LimitIndex of
		// 20, the list opens at row 10.
		mDevelopmentsListView.setSelection(ActivityDevelopments.LimitIndex - VideoManager.MAX_DEV_RESULTS);

		// Footer loads the next page of developments
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves the shared offset forward by one page before passing it to the activity's
				// task as a string, so the next request starts after the rows already loaded.
				ActivityDevelopments.LimitIndex += VideoManager.MAX_DEV_RESULTS;
				footerView.setVisibility(View.VISIBLE);
				Activity myActivity = getActivity();
				// Only ActivityDevelopments hosts the task; under any other activity, the click
				// just moves the offset.
				if (myActivity instanceof ActivityDevelopments) {
					ActivityDevelopments activityDevelopments = (ActivityDevelopments) myActivity;
					activityDevelopments.new DevelopmentsAsynctask()
							.execute(String
									.valueOf(ActivityDevelopments.LimitIndex));
				}

			}
		});

		return rootView;
	}

	public class DevelopmentsAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public DevelopmentsAdapter(Context context) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return developmentsArr.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.developments_listviewitem, parent, false);

				ViewHolder holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.landmarkname);
				holder.address = (TextView) convertView
						.findViewById(R.id.landmarkaddr);
				holder.showOnMap = (ImageView) convertView
						.findViewById(R.id.showonmap);
				holder.typeimage = (ImageView) convertView
						.findViewById(R.id.landmarktype);
				holder.toplayout = (RelativeLayout) convertView
						.findViewById(R.id.toplayout);

				convertView.setTag(holder);
			}
			// Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
			// row is first inflated.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.name.setText(developmentsArr.get(position).getName());
			holder.address.setText(Html.fromHtml(developmentsArr.get(position)
					.getDescription()));

			imageLoader.displayImage(UtilConstants.BASEURL
					+ UtilConstants.DEVELOPMENTPATH
					+ developmentsArr.get(position).getDevPro(),
					holder.typeimage, options);

			// The listeners are set again on every bind, so a recycled row acts on its current
			// position rather than the one it was first built for.
			holder.showOnMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mapintent = new Intent(getActivity(),
							ActivityMapLandMarks.class);
					mapintent.putExtra("lati",
							developmentsArr.get(position).getLatitude());
					mapintent.putExtra("longi",
							developmentsArr.get(position).getLongitude());
					mapintent.putExtra("name",
							developmentsArr.get(position).getName());
					mapintent.putExtra("SELECTEDPOS", position);
					startActivity(mapintent);
				}
			});

			holder.toplayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							ActivityDevelopmentDetails.class);
					// The position indexes this fragment's list, which in a filtered tab differs
					// from the index in the full list.
					intent.putExtra("SELECTEDPOS", position);
					startActivity(intent);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView name;
			TextView address;
			ImageView typeimage;
			ImageView showOnMap;
			RelativeLayout toplayout;
		}

	}
}
