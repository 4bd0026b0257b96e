/*
 * Builds a landing screen of seven option tiles and a pager of update images. Each tile is
 * inflated from a layout and tagged with its index. A tap logs an analytics event and starts the
 * activity for that index. At the same time, a background task fetches a JSON array from the
 * daily-updates URL. It collects every element's "url" into urllist and copies profile, area and
 * department data from the first two elements into static fields of UtilConstants. On success,
 * urllist feeds the pager adapter and its circle indicator. The progress dialog is shared through
 * the pd field, and the back key asks for confirmation before closing.
 */
package com.quamelio.umeshshetty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HTTPGetRequest;
import com.tellavo.utils.UtilConstants;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityLandingScreen extends ActionBarActivity {
	LinearLayout mLinearLayout;
	private ActionBarHelper mActionBarHelper;
	private ActionBar mActionBar;
	LayoutInflater inflater;
	ViewPager mPager;
	/**
	 * Filled on the background thread by doInBackground, one entry per JSON element in array
	 * order. It is read back on the UI thread in onPostExecute to build the pager adapter.
	 */
	ArrayList<String> urllist = new ArrayList<String>();
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Stays null until the task's onPreExecute creates the dialog.
	 */
	private ProgressDialog pd = null;
	MessageAsynctask updates;
	
	// FragmentPageAdapter
	LaunchScreenPagerAdapter mAdapter;
	PageIndicator mIndicator; //the abstract indicator
	CirclePageIndicator mCircleIndicator; //the implementation of pagerindicator. 
	
	// Stores Drawables
		int WALLPAPERS[] = { R.drawable.maps, R.drawable.complaints,
				R.drawable.development, R.drawable.contacts,
				R.drawable.news, R.drawable.socialmedia, R.drawable.feedback };

	/**
	 * Builds the tiles first, then starts the update task, then prepares the image options and
	 * action bar; the task's results only arrive later, in onPostExecute on the UI thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landingscreen);
		
		mPager = (ViewPager) findViewById(R.id.wardnewspager);
        mCircleIndicator = (CirclePageIndicator) findViewById(R.id.wardnewsindicator);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearlay);
		// Clears the container so it holds only the tiles generated below.
		mLinearLayout.removeAllViews(); //remove all views at first
		
		// Get the tracker
		 final Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-1");
		// Getting layout inflater service
		inflater = LayoutInflater.from(this);
		// Using loop to generate multiple grid items
		for (int i = 0; i < WALLPAPERS.length; i++) {
			// The index i selects the drawable, the label and the tag. UtilConstants.OPTIONNAMES
			// therefore needs at least WALLPAPERS.length (7) entries, or this loop throws
			// ArrayIndexOutOfBoundsException.
			View optionsLayout = inflater.inflate(
					R.layout.grid_item_landingscreen, null);
			// Set the tag of the layout to identify the passed parameters
			optionsLayout.setTag(i);
			ImageView image = (ImageView) optionsLayout
					.findViewById(R.id.grid_image);
			TextView text = (TextView) optionsLayout
					.findViewById(R.id.gridnames);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(WALLPAPERS[i]);
			text.setText(UtilConstants.OPTIONNAMES[i]);
			mLinearLayout.addView(optionsLayout);

			// The listener reads the index back from the tag. For example, the tile at index 4
			// (the news drawable) sends the label OPTIONNAMES[4] and opens ActivityNews.
			optionsLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The event has category "Option_Press", action "Options", the tile's name as
					// label and no value.
					tracker.send(MapBuilder.createEvent("Option_Press","Options",UtilConstants.OPTIONNAMES[(Integer) v.getTag()],null).build());
					// Cases follow the order of WALLPAPERS; tags only run from 0 to 6, so no
					// default is needed.
					switch ((Integer) v.getTag()) {
					case 0:
						Intent landmarks = new Intent(ActivityLandingScreen.this,ActivityLandMarks.class);
						startActivity(landmarks);
						break;

					case 1:
						Intent complaint = new Intent(
								ActivityLandingScreen.this,
								ActivityLodgeComplaint.class);
						startActivity(complaint);
						break;

					case 2:
						Intent dev = new Intent(ActivityLandingScreen.this,
								ActivityDevelopments.class);
						startActivity(dev);
						break;

					case 3:
						Intent contacts = new Intent(
								ActivityLandingScreen.this,
								ActivityQuickContact.class);
						startActivity(contacts);
						break;

					case 4:
						Intent news = new Intent(ActivityLandingScreen.this,
								ActivityNews.class);
						startActivity(news);
						break;

					case 5:
						Intent media = new Intent(
								ActivityLandingScreen.this,
								ActivityMedia.class);
						startActivity(media);
						break;

					case 6:
						Intent about = new Intent(
								ActivityLandingScreen.this,
								ActivityAbout.class);
						startActivity(about);
						break;
					}
				}
			});
		}

			
		updates = new MessageAsynctask();
		updates.execute();
		// RGB_565 stores 2 bytes per pixel. Nothing is cached in memory or on disk, and separate
		// drawables cover loading, empty-URI and failed images.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(false)
				.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The helper's constructor stores the support action bar in mActionBar, which init then
		// relies on.
		mActionBarHelper = createActionBarHelper();
		mActionBarHelper.init();
	}
	
	private ActionBarHelper createActionBarHelper() {
		return new ActionBarHelper();
	}

	@Override
	protected void onDestroy() {
			    super.onDestroy();
		// A load still running is stopped with its dialog, so it never touches this screen again.
		updates.cancel(true);
		pd.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the dialog; repeats fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("Do you want to Exit");
			ab.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});

			// A null listener just closes the dialog and keeps the activity.
			ab.setNegativeButton("NO", null);
			ab.show();
			// Consume the key so the activity stays open until the user confirms
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * This class contains all {@link android.support.v7.app.ActionBar} -related
	 * functionality.
	 */
	private class ActionBarHelper {
		/**
		 * Sets the outer mActionBar field as a side effect, so init must run after construction.
		 */
		private ActionBarHelper() {

			mActionBar = getSupportActionBar();

		}

		public void init() {
			
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setHomeButtonEnabled(false);
			

		}

	
	}
	

	
	/**
	 * Runs in three stages. onPreExecute shows the dialog on the UI thread. doInBackground records
	 * an outcome in result and returns. onPostExecute switches on that outcome. A cancelled task
	 * skips onPostExecute.
	 */
	public class MessageAsynctask extends AsyncTask<Void, Void, String> {

		/**
		 * Written only in doInBackground. The values used are NO_NETWORK_CONNECTION,
		 * SERVER_CONNECTION_ERROR (fetch exception or bad JSON) and SUCCESS.
		 */
		protected ServerResult result;
		String JsonResponse = null;
		JSONArray jObject;

		public ServerResult getResult() {
			return result;
		}
		
		/**
		 * Shows the progress dialog; cancelling it stops the task and closes
		 * the screen.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in the activity field so onPostExecute and onDestroy can dismiss it.
			pd = new ProgressDialog(ActivityLandingScreen.this);
			pd.setMessage("Please wait!!");
			pd.setCanceledOnTouchOutside(false);
			// Touching outside is disabled, so a back press is the way to cancel the dialog. That
			// stops the task and closes the screen.
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					MessageAsynctask.this.cancel(true);
					finish();
				}
			});
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Check for network connection
			if (!FCUtils.isConnected(ActivityLandingScreen.this)) {
				result = ServerResult.NO_NETWORK_CONNECTION;
				return null;
			} else {
					// Any exception from the request becomes SERVER_CONNECTION_ERROR before
					// parsing is attempted.
					HTTPGetRequest msgGetService = new HTTPGetRequest(
							 UtilConstants.DAILYUPDATESURL);
					try {
						JsonResponse = msgGetService.getResponse();
					} catch (Exception e3) {
						result = ServerResult.SERVER_CONNECTION_ERROR;
						return null;
					}
					Log.d(UtilConstants.TAG,"Json response from landing screen updates :" + JsonResponse);

					try {
						// Element 0 carries a url plus company and profile strings. Element 1
						// carries a url plus "areaarray" and "deptarr". Every later element gives
						// only a url. A missing key throws JSONException, and entries already
						// stored stay in place. For example, a 4-element array yields 4 urls.
						jObject = new JSONArray(JsonResponse);
						for(int j=0;j<jObject.length();j++)
						{
							if(j==0)
							{
								urllist.add(jObject.getJSONObject(j).getString("url"));
								// Static fields of UtilConstants, where code outside this class
								// can read them.
								UtilConstants.COMPANY_URL = jObject.getJSONObject(j).getString("companyurl");
								UtilConstants.COMPANY_NAME =  jObject.getJSONObject(j).getString("companyname");
								UtilConstants.COMPANY_CONTENT =  jObject.getJSONObject(j).getString("content");
								UtilConstants.PARTY_NAME = jObject.getJSONObject(j).getString("party");
								UtilConstants.ABOUT_CONTENT = jObject.getJSONObject(j).getString("aboutme");
								UtilConstants.POSITION =  jObject.getJSONObject(j).getString("position");
							}else if(j==1)
							{
								urllist.add(jObject.getJSONObject(j).getString("url"));
								JSONArray jareaarr = jObject.getJSONObject(j).getJSONArray("areaarray");
								// A new array sized to the JSON array replaces the old one; an
								// empty JSON array gives a zero-length array.
								UtilConstants.AREAS = new String[jareaarr.length()];
								for(int k=0;k<jareaarr.length();k++)
								{
									UtilConstants.AREAS[k] = jareaarr.getJSONObject(k).getString("Areaname");
								}
								JSONArray jdeptarr = jObject.getJSONObject(j).getJSONArray("deptarr");
								UtilConstants.DEPARTMENTS = new String[jdeptarr.length()];
								for(int l=0;l<jdeptarr.length();l++)
								{
									UtilConstants.DEPARTMENTS[l] = jdeptarr.getJSONObject(l).getString("deptname");
								}
								
							}else
							{
								urllist.add(jObject.getJSONObject(j).getString("url"));
							}
						}
						
						

					} catch (JSONException e) {
						result = ServerResult.SERVER_CONNECTION_ERROR;
						return null;
					}
					result = ServerResult.SUCCESS;
				// The returned string is not examined; onPostExecute branches on result instead.
				return "succuss";

			}
		}

		
		@Override
		protected void onPostExecute(String sresult) {

			// PHP_ERROR and NO_EMAIL reach the default branch and are never set by this task.
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				// The dialog closes before the alert appears, and "ok" also finishes the activity.
				pd.dismiss();
				// Alert for no connection
				FCUtils.createSimpleAlertDialog(
						ActivityLandingScreen.this, null,
						"Check your network connection and try again")
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								}).create().show();
				break;

			case SUCCESS:
					
					pd.dismiss();
					// The adapter gets one entry per collected url, in server order.
					mAdapter = new LaunchScreenPagerAdapter(getSupportFragmentManager(),urllist);
					mPager.setAdapter(mAdapter);       
					mIndicator = mCircleIndicator;
			        mCircleIndicator.setViewPager(mPager);   
			        
			        // Converts dp to pixels. At density 2.0 the radius is 10 px and the stroke 4
			        // px.
			        final float density = getResources().getDisplayMetrics().density;
			        
			        mCircleIndicator.setRadius(5 * density);
			        // 0xFF000000 is fully opaque black, for both fill and stroke.
			        mCircleIndicator.setFillColor(0xFF000000);
			        mCircleIndicator.setStrokeColor(0xFF000000);
			        mCircleIndicator.setStrokeWidth(2 * density);
				break;
			case NO_NETWORK_CONNECTION:
				AlertDialog.Builder alertbox = FCUtils.createSimpleAlertDialog(ActivityLandingScreen.this,null,"No wireless network found! Please check your network connection!");
				alertbox .setPositiveButton("ok",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {dialog.dismiss();finish();}}).create().show();
				pd.dismiss();
			
				break;

			default:
				break;
			}
			super.onPostExecute(sresult);
		}

	}

	/**
	 * This task produces only the first three values.
	 */
	public enum ServerResult {
		SERVER_CONNECTION_ERROR, SUCCESS, NO_NETWORK_CONNECTION, PHP_ERROR, NO_EMAIL
	}
	
	
}
