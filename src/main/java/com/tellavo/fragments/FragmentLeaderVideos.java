/*
 * Shows a paged list of videos fetched through VideoManager and opens a tapped video's link with
 * ACTION_VIEW. onCreateView builds the list, footer and adapter, then starts a PartyVideoTask for
 * the page at mStartIndex. Each footer tap advances mStartIndex and starts another task. The task
 * fetches and parses a page off the main thread, and onPostExecute either appends it to the shared
 * list and refreshes the adapter or shows an alert.
 */
package com.tellavo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellavo.beanclass.VideoBean;
import com.tellavo.utils.FCUtils;
import com.tellavo.utils.UtilConstants;
import com.tellavo.utils.VideoManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamelio.umeshshetty.ActivityLandingScreen.ServerResult;
import com.quamelio.umeshshetty.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one leader's videos page by page: each PartyVideoTask appends a page to mVideoBean, and the
 * footer row asks for the next page.
 */
public class FragmentLeaderVideos extends Fragment  {
	/**
	 * Most recently started task; onDestroy can cancel only this one.
	 */
	PartyVideoTask partyVideotask;
	JSONObject jObject;
	ListView videoList;
	/**
	 * Shared by the adapter and every PartyVideoTask. Pages are only ever appended, in onPostExecute,
	 * where the adapter is told.
	 */
	ArrayList<VideoBean> mVideoBean=new ArrayList<VideoBean>();
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ProgressBar mVideoProgress;
	View footerView;
	PartyVideoListAdapter videoAdapter;
	/**
	 * Starts at 1 and grows by VideoManager.MAX_VIDEO_RESULTS per footer tap, so pages start at 1,
	 * 1 + MAX, 1 + 2 × MAX and so on.
	 */
	int mStartIndex=1;
	public static Fragment newInstance() {
		return new FragmentLeaderVideos();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_leadersvideos, container, false);
		mVideoProgress = (ProgressBar) view.findViewById(R.id.leadervidprogress);
		// Row image options: placeholder drawables for loading, empty URIs and failures, memory
		// and disk caching, and RGB_565, which uses half the bytes per pixel of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		LayoutInflater inflat = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer starts hidden and becomes visible only after a successful page, so it cannot
		// request a page before the first one arrives.
		footerView =  inflat.inflate(R.layout.videos_listviewfooter, null, false);
		footerView.setVisibility(View.INVISIBLE);
		videoList=(ListView)view.findViewById(R.id.leadervideolist);
		// Added as not selectable, so taps on it reach its own click listener and not onItemClick.
		// It is added before setAdapter because older platform versions require that order.
		videoList.addFooterView(footerView, null, false);
		videoAdapter=new PartyVideoListAdapter(getActivity());
		videoList.setAdapter(videoAdapter);
		partyVideotask = new PartyVideoTask(getActivity());
		partyVideotask.execute(String.valueOf(mStartIndex));
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, final View v, final int pos, long arg3) {
				// pos indexes mVideoBean directly. This holds because the list has no header rows,
				// so the data rows come first, and the footer is added as not selectable.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse(mVideoBean.get(pos).getmLink()));
				startActivity(browserIntent);

			}
		});
		footerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// load the next page of 12 videos
				mStartIndex=mStartIndex+VideoManager.MAX_VIDEO_RESULTS;
				// Hiding the footer before the task starts blocks further taps while this page
				// loads.
				footerView.setVisibility(View.INVISIBLE);
				partyVideotask = new PartyVideoTask(getActivity());
				partyVideotask.execute(String.valueOf(mStartIndex));
			}
		});
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) may interrupt the worker, and a cancelled AsyncTask calls onCancelled
		// instead of onPostExecute, so nothing is appended once the fragment is gone.
		if (partyVideotask!=null && partyVideotask.getStatus() == AsyncTask.Status.RUNNING) {
			partyVideotask.cancel(true);
		}
	}
	public class PartyVideoListAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public PartyVideoListAdapter(final Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return mVideoBean.size();
		}
		@Override
		public Object getItem(final int position) {
			return position;
		}
		@Override
		public long getItemId(final int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.videos_listviewitem, parent, false);
				holder = new ViewHolder();
				holder.thumbnailView=(ImageView)convertView.findViewById(R.id.videoimage);
				holder.duration=(TextView)convertView.findViewById(R.id.videoduration);
				holder.title=(TextView)convertView.findViewById(R.id.videotitle);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(mVideoBean.get(position).getmImageUrl(),holder.thumbnailView,options);
			holder.title.setText(mVideoBean.get(position).getmTitle());
			int seconds=mVideoBean.get(position).getmDuration();
			int hours = seconds / 3600;
			int minutes = (seconds % 3600) / 60;
			seconds = seconds % 60;
			String minstring,secstring;
			// A one-digit value gets a leading zero, so 5 becomes "05".
			if(String.valueOf(minutes).length()==1)
				minstring="0"+String.valueOf(minutes);
			else
				minstring=String.valueOf(minutes);
			if(String.valueOf(seconds).length()==1)
				secstring="0"+String.valueOf(seconds);
			else
				secstring=String.valueOf(seconds);
			if(hours==0)
				holder.duration.setText(minstring+":"+secstring);
			else
				holder.duration.setText(hours+":"+minstring+":"+secstring);
			return convertView;
		}
		class ViewHolder {
			TextView duration,title;
			ImageView thumbnailView;
		}
	}
	/**
	 * doInBackground fills only mVideoBeantemp and result, and onPostExecute then moves the page
	 * into mVideoBean on the main thread.
	 */
	public class PartyVideoTask extends AsyncTask<String, Void, String> {
		protected ServerResult result;
		ArrayList<VideoBean> mVideoBeantemp=new ArrayList<VideoBean>();
		public ServerResult getResult() {
			return result;
		}
		Context mContext;
		public PartyVideoTask(final Context context) {
			mContext = context;
		}
		@Override
		protected String doInBackground(final String... params) {
			String output=null;
			if (!FCUtils.isConnected(mContext)) {
				result = ServerResult.NO_NETWORK_CONNECTION;
			}
			else {
				VideoManager manager = new VideoManager();
				// VIDEOTYPE picks the request: "user" uses getDetail and "searchquery" uses
				// getDetailFromSearch, both with VIDEOID and the start index from params[0]. Any
				// other value skips both and reports SUCCESS with an empty page.
				if(UtilConstants.VIDEOTYPE.equals("user"))
				{
					String resp = manager.getDetail(UtilConstants.VIDEOID, params[0]);
					// A response equal to this exact text counts as a connection failure and is
					// not parsed.
					if (resp.equals("Unable to get the connection from url")) {
						result = ServerResult.SERVER_CONNECTION_ERROR;
						return output;
					}
					else {
						try {
							mVideoBeantemp.clear();
							mVideoBeantemp = manager.getVideoDetails(resp);
						} 
						catch (JSONException e) {
							result = ServerResult.SERVER_CONNECTION_ERROR;
							return output;
						}
					}
				}
				else if(UtilConstants.VIDEOTYPE.equals("searchquery")){
					String resp=manager.getDetailFromSearch(UtilConstants.VIDEOID, params[0]);
					if (resp.equals("Unable to get the connection from url")) {
						result = ServerResult.SERVER_CONNECTION_ERROR;
						return output;
					}
					else {
						try {
							mVideoBeantemp.clear();
							mVideoBeantemp = manager.getVideoDetails(resp);
						} 
						catch (JSONException e) {
							result = ServerResult.SUCCESS;
							return output;
						}
					}
				}
				result = ServerResult.SUCCESS;
				output = "landing screen";
			}
			return output;
		}
		@Override
		protected void onPostExecute(final String sresult) {
			AlertDialog.Builder builder;
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				// Both alert cases leave mVideoBean unchanged, and the footer stays hidden, so no
				// further page can be requested from it.
				builder = FCUtils.createSimpleAlertDialog(mContext, null, "Oops.. Something went wrong. Please try again later");
				builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				}).create().show();
				break;
			case SUCCESS:
				// Appends rather than replaces, so earlier pages keep their place above the new
				// one.
				mVideoBean.addAll(mVideoBeantemp);
				videoAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.VISIBLE);
				if(mVideoProgress.getVisibility()==View.VISIBLE)
					mVideoProgress.setVisibility(View.INVISIBLE);
				break;
			case NO_NETWORK_CONNECTION:
				builder = FCUtils.createSimpleAlertDialog(mContext, null, "No wireless network found! Please check your network connection!");
				builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				}).create().show();
				break;
			default:
				break;
			}
			super.onPostExecute(sresult);
		}
	}
}
