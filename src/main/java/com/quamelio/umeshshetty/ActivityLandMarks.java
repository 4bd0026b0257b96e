/*
 * Fetches the landmark list with an HTTP GET when the screen opens, behind a modal progress
 * dialog. The JSON array is parsed into the shared static list on the worker thread, and the type
 * tabs are derived from that list on the UI thread. Cancelling the dialog cancels the load and
 * closes the screen. Every failure ends in an alert instead of tabs: no network, a request that
 * throws, or JSON that doesn't parse.
 */
package com.quamelio.umeshshetty;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.tellavo.adapters.FragmentTabListener;
import com.tellavo.beanclass.LandMarksBean;
import com.tellavo.fragments.LandMarksAllFragment;
import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HTTPGetRequest;
import com.tellavo.utils.UtilConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the ward's landmarks in tabs: "ALL", then each type in the order it first appears.
 */
public class ActivityLandMarks extends ActionBarActivity {
	ActionBar actionBar;
	/**
	 * Set in onPreExecute and dismissed by onPostExecute or onDestroy.
	 */
	private ProgressDialog pd = null;
	LandMarksAsynctask landMarksTask;
	/**
	 * Static so that LandMarksAllFragment can read it; each successful load clears and refills it.
	 */
	public static ArrayList<LandMarksBean> allLandMarks = new ArrayList<LandMarksBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Landmarks");
		// execute() runs onPreExecute on this thread before it returns, so pd exists before
		// onDestroy can be reached.
		landMarksTask = new LandMarksAsynctask();
		landMarksTask.execute();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running is stopped with its dialog, so it never touches this screen again.
		landMarksTask.cancel(true);
		pd.dismiss();
	}

	/**
	 * doInBackground returns null on every path. The outcome is carried in result, which is set
	 * before each return and read by onPostExecute.
	 */
	public class LandMarksAsynctask extends AsyncTask<Void, Void, String> {
		protected ActivityLandingScreen.ServerResult result;

		public ActivityLandingScreen.ServerResult getResult() {
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ActivityLandMarks.this);
			pd.setMessage("Please wait!!");
			// Only a touch outside is ignored; the back key can still cancel the dialog and reach
			// the listener below.
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// A cancelled AsyncTask never runs onPostExecute, so no tabs or alerts appear
					// once the screen is closing.
					LandMarksAsynctask.this.cancel(true);
					finish();
				}
			});
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Checked first, so no request is attempted offline.
			if (!FCUtils.isConnected(ActivityLandMarks.this)) {
				result = ActivityLandingScreen.ServerResult.NO_NETWORK_CONNECTION;
				return null;
			}
			String JsonResponse;
			try {
				JsonResponse = new HTTPGetRequest(UtilConstants.LANDMARKSURL).getResponse();
			} catch (Exception e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			// Cleared only after a response has arrived, so a failed request leaves the earlier
			// contents. A parse error part way through leaves the list partly filled.
			allLandMarks.clear();
			try {
				// The response must be a top-level array of objects, each with all five string
				// keys. A missing key makes getString throw, and the whole load becomes
				// SERVER_CONNECTION_ERROR.
				JSONArray jArr = new JSONArray(JsonResponse);
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject jLandMark = jArr.getJSONObject(i);
					LandMarksBean temp = new LandMarksBean();
					temp.setName(jLandMark.getString("name"));
					temp.setAddress(jLandMark.getString("address"));
					temp.setLatitude(jLandMark.getString("latitude"));
					temp.setLongitude(jLandMark.getString("longitude"));
					temp.setType(jLandMark.getString("type"));
					allLandMarks.add(temp);
				}
			} catch (JSONException e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			result = ActivityLandingScreen.ServerResult.SUCCESS;
			return null;
		}

		@Override
		protected void onPostExecute(String sresult) {
			pd.dismiss();
			// Every path of doInBackground sets result, so the switch never gets null.
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				FCUtils.createSimpleAlertDialog(ActivityLandMarks.this, null,
						"Check your network connection and try again")
						.setPositiveButton("ok", null).create().show();
				break;
			case SUCCESS:
				// Types are kept in first-seen order and compared with equals. For example,
				// School, Park, School gives ALL, School, Park.
				ArrayList<String> types = new ArrayList<String>();
				types.add("ALL");
				for (LandMarksBean landmark : allLandMarks)
					if (!types.contains(landmark.getType()))
						types.add(landmark.getType());
				// The first tab added, ALL, becomes the selected one and is shown.
				FragmentTabListener.addTypeTabs(actionBar, ActivityLandMarks.this,
						LandMarksAllFragment.class, UtilConstants.LANDMARKSKEY, types);
				break;
			case NO_NETWORK_CONNECTION:
				FCUtils.createSimpleAlertDialog(ActivityLandMarks.this, null,
						"No wireless network found! Please check your network connection!")
						.setPositiveButton("ok", null).create().show();
				break;
			// PHP_ERROR and NO_EMAIL are never set by this task.
			default:
				break;
			}
			super.onPostExecute(sresult);
		}
	}
}
