/*
 * Shows a list of news items fetched from the server, with a footer that loads a longer list when
 * tapped. Each load runs in NewsAsynctask. onPreExecute shows a blocking progress dialog,
 * doInBackground posts newsLimit and parses the JSON reply into a private list, and onPostExecute
 * either swaps that list into the static allNews and refreshes NewsAdapter or shows an alert.
 * NewsAdapter reads allNews on every call, so allNews must change only on the UI thread and be
 * followed by notifyDataSetChanged. Because allNews is static, items from an earlier instance of
 * this screen stay visible until the next successful load.
 */
package com.quamelio.umeshshetty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellavo.beanclass.NewsBean;
import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HttpPostRequest;
import com.tellavo.utils.UtilConstants;
import com.tellavo.utils.VideoManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists Ward News in pages of 20. Every successful load replaces the shared static allNews list
 * with what the server returns for the current newsLimit.
 */
public class ActivityNews extends ActionBarActivity {
	ActionBar actionBar;
	NewsAdapter mNewsAdapter;
	View footerView;
	ListView mNewsListView;
	DisplayImageOptions options;
	/**
	 * Holds the dialog of the task that started last. onPreExecute replaces it, and onPostExecute
	 * and onDestroy dismiss it.
	 */
	private ProgressDialog pd = null;
	NewsAsynctask newsTask;
	/**
	 * Running total sent to the server as startindex. Each footer click raises it by
	 * MAX_NEWS_RESULTS, so with that constant as N the loads send N, 2N, 3N. Each reply then
	 * replaces the whole list rather than being appended to it.
	 */
	int newsLimit = VideoManager.MAX_NEWS_RESULTS;
	public static ArrayList<NewsBean> allNews=new ArrayList<NewsBean>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Ward News");
		mNewsListView=(ListView)findViewById(R.id.newslist);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.videos_listviewfooter, null, false);
		// The footer is hidden on creation and on each click, and is shown only after a successful
		// load. It therefore cannot start a second request while one is running, and it stays
		// hidden after a failed load.
		footerView.setVisibility(View.INVISIBLE);
		mNewsListView.addFooterView(footerView);
		mNewsAdapter=new NewsAdapter(this);
		mNewsListView.setAdapter(mNewsAdapter);
		// Rows show ic_stub while an image loads, ic_empty for an empty URL and ic_error when the
		// download fails. RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		newsLimit=VideoManager.MAX_NEWS_RESULTS;
		// Footer click loads 20 more news items
		footerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// newsLimit is raised before the request is sent and is not lowered if that load
				// fails.
				newsLimit=newsLimit+VideoManager.MAX_NEWS_RESULTS;
				footerView.setVisibility(View.INVISIBLE);
				newsTask=new NewsAsynctask();
				newsTask.execute(String.valueOf(newsLimit));
			}
		});
		newsTask=new NewsAsynctask();
		newsTask.execute(String.valueOf(newsLimit));



	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_splash, menu);
		return true;
	}
	/**
	 * The up arrow closes this screen; every item still falls through to super.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running is stopped with its dialog, so it never touches this screen again.
		newsTask.cancel(true);
		pd.dismiss();
	}
	/**
	 * getItem and getItemId both return the position rather than a NewsBean, so callers must index
	 * allNews themselves.
	 */
	public class NewsAdapter extends BaseAdapter{
		LayoutInflater inflater;
		public NewsAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return allNews.size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder{
			TextView name,address;
			ImageView typeimage;
			RelativeLayout toplayout;
		}

		public View getView(final int position, View convertView, ViewGroup parent){
			ViewHolder holder;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.news_listviewitem, parent, false);
				holder=new ViewHolder();
				holder.name=(TextView)convertView.findViewById(R.id.landmarkname);
				holder.address=(TextView)convertView.findViewById(R.id.landmarkaddr);
				holder.typeimage=(ImageView)convertView.findViewById(R.id.landmarktype);
				holder.toplayout=(RelativeLayout)convertView.findViewById(R.id.toplayout);
				convertView.setTag(holder);

			}
			else
				holder=(ViewHolder)convertView.getTag();
			
			
			// Every view, including the click listener, is rebound on each call because a recycled
			// row may have shown another position. The description is rendered as HTML.
			holder.name.setText(allNews.get(position).getName());
			holder.address.setText(Html.fromHtml(allNews.get(position).getDescription()));
			// The URL joins BASEURL, NEWSPATH and the item's newsMainPic value with no separator
			// added here.
			imageLoader.displayImage(UtilConstants.BASEURL+UtilConstants.NEWSPATH+allNews.get(position).getDevPro(), holder.typeimage,
					options);
			holder.toplayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(ActivityNews.this, ActivityNewsDetails.class);
					// Only the row index into allNews is passed, not the news id, so the index
					// matches this item only while allNews keeps its current contents.
					intent.putExtra("SELECTEDPOS", position);
					startActivity(intent);
				}
			});
			return convertView;
		}


	}
	/**
	 * doInBackground sets result on every return path, and onPostExecute switches on it. For
	 * PHP_ERROR, the return value carries the server's message.
	 */
	public class NewsAsynctask extends AsyncTask<String, Void, String>{
		protected ActivityLandingScreen.ServerResult result;
		String JsonResponse=null;
		JSONObject jObject;
		ArrayList<NewsBean> loadedNews=new ArrayList<NewsBean>();
		public ActivityLandingScreen.ServerResult getResult(){
			return result;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ActivityNews.this);
			pd.setMessage("Please wait!!");
			pd.setCanceledOnTouchOutside(false);
			// Backing out of the dialog cancels the task, so onPostExecute does not run, and it
			// also closes the screen.
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					NewsAsynctask.this.cancel(true);
					finish();

				}
			});
			pd.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String errorMessage = null;
			if (!FCUtils.isConnected(ActivityNews.this)) {
				result = ActivityLandingScreen.ServerResult.NO_NETWORK_CONNECTION;
				return null;
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("startindex", params[0]));
			HttpPostRequest mHttpRequest = new HttpPostRequest(
					UtilConstants.NEWSURL,nameValuePairs);
			String JsonResponse;
			try {
				JsonResponse=mHttpRequest.httpPostRequest();
			} catch (Exception e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			// The items are collected here and replace allNews in onPostExecute, on the UI thread, only
			// after a successful load. Any failure leaves the previous items in place.
			JSONObject jObject;
			
			
			try {
				jObject=new JSONObject(JsonResponse);
				// errormessage is read before errorcode is checked, so a reply missing either key
				// ends in the JSONException branch. Only errorcode 1 counts as success; any other
				// value returns errormessage for the PHP_ERROR dialog.
				int errorcode = jObject.getInt("errorcode");
				errorMessage = jObject.getString("errormessage");
				if (errorcode != 1) {
					result = ActivityLandingScreen.ServerResult.PHP_ERROR;
					return errorMessage;
				}
				JSONArray jArr=jObject.getJSONArray("news");	
				for(int i=0;i<jArr.length();i++){
					NewsBean temp=new NewsBean();
					String id=jArr.getJSONObject(i).getString("id");
					String name=jArr.getJSONObject(i).getString("newsName");
					String datetime=jArr.getJSONObject(i).getString("newsDate");
					String Desc=jArr.getJSONObject(i).getString("description");
					String devpic=jArr.getJSONObject(i).getString("newsMainPic");
					// Each item must carry a photos array of objects with photourl. If one key is
					// missing, the whole load fails and no parsed item reaches allNews.
					JSONArray jphotosarr=jArr.getJSONObject(i).getJSONArray("photos");
					ArrayList<String> temparr=new ArrayList<String>();
					for(int j=0;j<jphotosarr.length();j++){
						temparr.add(jphotosarr.getJSONObject(j).getString("photourl"));
					}
					temp.setNewsId(id);
					temp.setName(name);
					temp.setDescription(Desc);
					temp.setDatetime(datetime);
					temp.setPhotos(temparr);
					temp.setDevPro(devpic);
					loadedNews.add(temp);
				}
			} catch (JSONException e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			result = ActivityLandingScreen.ServerResult.SUCCESS;
			return errorMessage;
		}
		@Override
		protected void onPostExecute(String sresult) {
			// Runs on the UI thread. Each of the four outcomes dismisses the progress dialog, and
			// only SUCCESS shows the footer and changes allNews.
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				pd.dismiss();
				AlertDialog.Builder builder = FCUtils.createSimpleAlertDialog(
						ActivityNews.this, null,
						"Check your network connection and try again");
				builder.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
				break;
			case SUCCESS:
				pd.dismiss();
				footerView.setVisibility(View.VISIBLE);
				// Clearing before addAll makes the reply the whole list. notifyDataSetChanged must
				// follow so the ListView re-reads getCount.
				allNews.clear();
				allNews.addAll(loadedNews);
				mNewsAdapter.notifyDataSetChanged();
				break;

			case NO_NETWORK_CONNECTION:
				AlertDialog.Builder builder1 = FCUtils.createSimpleAlertDialog(
						ActivityNews.this, null,
						"No wireless network found! Please check your network connection!");
				builder1.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
				pd.dismiss();
				break;
			case PHP_ERROR:
				pd.dismiss();
				AlertDialog.Builder builder2 = FCUtils.createSimpleAlertDialog(
						ActivityNews.this, null,
						sresult);
				builder2.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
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
