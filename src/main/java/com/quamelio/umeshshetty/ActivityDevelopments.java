package com.quamelio.umeshshetty;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.tellavo.adapters.FragmentTabListener;
import com.tellavo.beanclass.DevelopmentBean;
import com.tellavo.fragments.DevelopmentsAllFragment;
import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HttpPostRequest;
import com.tellavo.utils.UtilConstants;
import com.tellavo.utils.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists developments in tabs: "ALL", then each type in the order it first appears. The footer of
 * the "ALL" list asks for 20 more; each load builds the tabs again.
 */
public class ActivityDevelopments extends ActionBarActivity {
	ActionBar actionBar;
	private ProgressDialog pd = null;
	DevelopmentsAsynctask developmentsTask;
	/**
	 * Static so that DevelopmentsAllFragment can read it; each successful load clears and refills
	 * it.
	 */
	public static ArrayList<DevelopmentBean> alldevelopments = new ArrayList<DevelopmentBean>();
	/**
	 * The count asked of the server: 20 first, raised by 20 per footer tap.
	 */
	public static int LimitIndex = VideoManager.MAX_DEV_RESULTS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Developments");
		LimitIndex = VideoManager.MAX_DEV_RESULTS;
		new DevelopmentsAsynctask().execute(String.valueOf(LimitIndex));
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
		developmentsTask.cancel(true);
		pd.dismiss();
	}

	/**
	 * Takes the count to request as params[0]; the return value carries the server's error
	 * message.
	 */
	public class DevelopmentsAsynctask extends AsyncTask<String, Void, String> {
		protected ActivityLandingScreen.ServerResult result;
		ArrayList<DevelopmentBean> loaded = new ArrayList<DevelopmentBean>();

		public ActivityLandingScreen.ServerResult getResult() {
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The footer starts loads too, so the running one is kept here for onDestroy.
			developmentsTask = this;
			pd = new ProgressDialog(ActivityDevelopments.this);
			pd.setMessage("Please wait!!");
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					DevelopmentsAsynctask.this.cancel(true);
					finish();
				}
			});
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (!FCUtils.isConnected(ActivityDevelopments.this)) {
				result = ActivityLandingScreen.ServerResult.NO_NETWORK_CONNECTION;
				return null;
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("startindex", params[0]));
			String JsonResponse = new HttpPostRequest(UtilConstants.DEVELOPMENTSURL, nameValuePairs)
					.httpPostRequest();
			try {
				JSONObject jObject = new JSONObject(JsonResponse);
				int errorcode = jObject.getInt("errorcode");
				String errorMessage = jObject.getString("errormessage");
				if (errorcode != 1) {
					result = ActivityLandingScreen.ServerResult.PHP_ERROR;
					return errorMessage;
				}
				JSONArray jArr = jObject.getJSONArray("developments");
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject jDev = jArr.getJSONObject(i);
					JSONArray jphotosarr = jDev.getJSONArray("photos");
					ArrayList<String> temparr = new ArrayList<String>();
					for (int j = 0; j < jphotosarr.length(); j++)
						temparr.add(jphotosarr.getJSONObject(j).getString("photourl"));
					DevelopmentBean temp = new DevelopmentBean();
					temp.setName(jDev.getString("devName"));
					temp.setDevType(jDev.getString("devType"));
					temp.setDescription(jDev.getString("description"));
					temp.setDevPro(jDev.getString("devMainPic"));
					temp.setLatitude(jDev.getString("latitude"));
					temp.setLongitude(jDev.getString("longitude"));
					temp.setPhotos(temparr);
					loaded.add(temp);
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
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				FCUtils.createSimpleAlertDialog(ActivityDevelopments.this, null,
						"Check your network connection and try again")
						.setPositiveButton("ok", null).create().show();
				break;
			case SUCCESS:
				// Replaced here, on the UI thread, as the "ALL" list shows this very list.
				alldevelopments.clear();
				alldevelopments.addAll(loaded);
				// The footer is only on "ALL", so building the tabs again shows "ALL" with the
				// new page.
				ArrayList<String> types = new ArrayList<String>();
				types.add("ALL");
				for (DevelopmentBean development : alldevelopments)
					if (!types.contains(development.getDevType()))
						types.add(development.getDevType());
				actionBar.removeAllTabs();
				FragmentTabListener.addTypeTabs(actionBar, ActivityDevelopments.this,
						DevelopmentsAllFragment.class, UtilConstants.DEVELOPMENTSSKEY, types);
				break;
			case NO_NETWORK_CONNECTION:
				FCUtils.createSimpleAlertDialog(ActivityDevelopments.this, null,
						"No wireless network found! Please check your network connection!")
						.setPositiveButton("ok", null).create().show();
				break;
			case PHP_ERROR:
				FCUtils.createSimpleAlertDialog(ActivityDevelopments.this, null, sresult)
						.setPositiveButton("ok", null).create().show();
				break;
			default:
				break;
			}
			super.onPostExecute(sresult);
		}
	}
}
