/*
 * Shows a leader's profile from static strings in UtilConstants and links to the leader's Facebook
 * page. onCreateView fills in the name, party, position and about text, hides the progress bar at
 * once because nothing is loaded, and wires up the Facebook link. The inner PartybioTask is a
 * separate path: it reads the about text from a bundled asset file off the main thread and, on
 * success, puts it in the info view and hides the progress bar. That task relies on the views
 * assigned in onCreateView, so it can only run after them.
 */
package com.tellavo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellavo.utils.FCUtils;
import com.tellavo.utils.UtilConstants;
import com.quamelio.umeshshetty.ActivityLandingScreen;
import com.quamelio.umeshshetty.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class FragmentAbout extends Fragment {
	TextView mName;
	TextView mParty;
	TextView mCurrent;
	TextView mInfo;
	ProgressBar mLeaderprogress;
	ImageView mPhoto;
	TextView mFacebook;
	public static WebView myWebView;
	Drawable localDrawable2;

	String mInfoname;

	JSONObject jObject;
	String JsonResponse;

	public static Fragment newInstance() {
		return new FragmentAbout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_leaderbiodata,
				container, false);
		mName = (TextView) view.findViewById(R.id.leadername);
		mParty = (TextView) view.findViewById(R.id.leaderpartyname);
		mCurrent = (TextView) view.findViewById(R.id.leadercurrent);
		mInfo = (TextView) view.findViewById(R.id.contentinfo);
		mLeaderprogress = (ProgressBar) view.findViewById(R.id.leaderbioprogress);
		mPhoto = (ImageView) view.findViewById(R.id.leaderphoto);
		mFacebook = (TextView) view.findViewById(R.id.facebook);
		// Open the profile in the Facebook app, falling back to the browser
		mFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// An empty Facebook ID makes the link do nothing.
				if (UtilConstants.FACEBOOKID.length() != 0) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("fb://profile/"
										+ UtilConstants.FACEBOOKIDNUM));
						FragmentAbout.this.startActivity(intent);
					} catch (Exception e) {
						FragmentAbout.this.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://www.facebook.com/"
										+ UtilConstants.FACEBOOKID)));
					}
				}
			}
		});

		mPhoto.setImageResource(R.drawable.ic_launch);

		mName.setText(Html.fromHtml(UtilConstants.CORPORATORNAME));
		mParty.setText(Html.fromHtml(UtilConstants.PARTY_NAME));
		mCurrent.setText(Html.fromHtml(UtilConstants.POSITION));
		mInfo.setText(Html.fromHtml(UtilConstants.ABOUT_CONTENT));
		mFacebook.setText("http://www.facebook.com/" + UtilConstants.FACEBOOKID);
		// The content is static, so the spinner is hidden as soon as the text is set.
		if (mLeaderprogress.getVisibility() == View.VISIBLE) {
			mLeaderprogress.setVisibility(View.INVISIBLE);
		}
		mFacebook.setText("http://www.facebook.com/" + UtilConstants.FACEBOOKID);
		return view;
	}

	public class PartybioTask extends AsyncTask<Void, Void, String> {

		Context mContext;
		/**
		 * onPostExecute reads this through getResult to choose between the error dialogs and
		 * showing the text.
		 */
		protected ActivityLandingScreen.ServerResult result;

		public ActivityLandingScreen.ServerResult getResult() {
			return result;
		}

		public PartybioTask(Context context) {
			this.mContext = context;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Uses the fragment's resources, so the fragment must still be attached while this
			// runs in the background.
			AssetManager assetManager = getResources().getAssets();

			InputStream inputStream = null;
			BufferedReader inputReader = null;

			String aResponseLine = "";
			try {
				inputStream = assetManager.open("leadertxt/"+ UtilConstants.CORPORATORNAME+".txt");
				inputReader = new BufferedReader(new InputStreamReader(inputStream));
				String responseLine;
				// Each line is prefixed with a newline, so the result starts with one: lines a and
				// b give a newline, a, a newline, b. An unreadable asset leaves the text empty or
				// partial.
				while ( (responseLine = inputReader.readLine()) != null ) {
				     aResponseLine = (aResponseLine+"\n")+responseLine;
				   }
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both readers are closed in finally, so the asset stream is released even when a
				// read fails.
				try {
					if (inputReader != null) {
						inputReader.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}


			}

			// Set after the read whatever happened to it, so a normal return always reaches the
			// SUCCESS branch below.
			result = ActivityLandingScreen.ServerResult.SUCCESS;
			return aResponseLine;
		}

		@Override
		protected void onPostExecute(String sresult) {
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				// mContext must be able to show a dialog window, as an Activity context can.
				AlertDialog.Builder builder = FCUtils.createSimpleAlertDialog(
						mContext,
						null,
						"Oops.. Something went wrong. Please try again later");
				builder.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();

				break;

			case SUCCESS:
				// A cancelled task leaves the views untouched.
				if (!isCancelled()) {
					mInfo.setText(sresult);
					if (mLeaderprogress.getVisibility() == View.VISIBLE) {
						mLeaderprogress.setVisibility(View.INVISIBLE);
					}
				}
				break;
			case NO_NETWORK_CONNECTION:
				AlertDialog.Builder builder2 = FCUtils
						.createSimpleAlertDialog(mContext, null,
								"No wireless network found! Please check your network connection!");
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
