/*
 * Collects the complaint form and an optional photo from the camera or the gallery, then sends
 * them in one background task behind a progress dialog. The task reads the fields on the UI thread
 * in onPreExecute. On the worker thread it checks the email and the network, uploads the photo as
 * Base64 JPEG if one is set, and posts the form with the returned photourl value. That value is
 * empty when no photo was picked. The outcome is carried in result and shown as an alert by
 * onPostExecute. Only success closes the screen, once ok is tapped.
 */
package com.quamelio.umeshshetty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HttpPostRequest;
import com.tellavo.utils.UtilConstants;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complaint form. The areas and departments are the lists that the landing screen's feed
 * loaded. A photo, from the camera or the gallery, is uploaded first and the name the server gives
 * it is sent with the complaint.
 */
public class ActivityLodgeComplaint extends ActionBarActivity {
	/**
	 * Both request codes tell onActivityResult whether the result holds a camera bitmap or a
	 * gallery URI.
	 */
	static final int CAMERA_REQUEST = 1;
	static final int GALLERY_REQUEST = 2;
	ActionBar actionBar;
	EditText mName, mEmail, mPhone, mComplaint;
	Spinner mArea, mDepartment;
	ImageView mPhotoView;
	/**
	 * Null until a photo is picked, and then no upload is made. A later pick replaces it.
	 */
	Bitmap mPhoto;
	private ProgressDialog pd = null;
	/**
	 * Null until the first submit, which is why onDestroy checks it.
	 */
	ComplaintAsynctask complaintTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lodgecomplaint);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Complaints");
		mName = (EditText) findViewById(R.id.complaintname);
		mEmail = (EditText) findViewById(R.id.complaintemail);
		mPhone = (EditText) findViewById(R.id.complaintphone);
		mComplaint = (EditText) findViewById(R.id.complainttext);
		mArea = (Spinner) findViewById(R.id.complaintarea);
		mDepartment = (Spinner) findViewById(R.id.complaintdepartment);
		mPhotoView = (ImageView) findViewById(R.id.complaintphoto);
		// Both spinners hold Strings, so getSelectedItem can be cast to String when the form is
		// sent.
		mArea.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				UtilConstants.AREAS));
		mDepartment.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				UtilConstants.DEPARTMENTS));
		findViewById(R.id.complaintaddphoto).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(ActivityLodgeComplaint.this).setItems(
						UtilConstants.DIALOGOPTIONS, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// DIALOGOPTIONS: 0 is CAMERA, 1 is GALLERY.
								if (which == 0)
									startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
											CAMERA_REQUEST);
								else
									startActivityForResult(new Intent(Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
							}
						}).show();
			}
		});
		// Each tap starts a new task with its own field list. Only the latest task is kept here,
		// and that is the one onDestroy cancels.
		findViewById(R.id.complaintsubmit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				complaintTask = new ComplaintAsynctask();
				complaintTask.execute();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick keeps the previous photo and preview.
		if (resultCode != RESULT_OK)
			return;
		// Any code other than CAMERA_REQUEST is treated as a gallery result.
		if (requestCode == CAMERA_REQUEST) {
			// The camera returns a small bitmap in the "data" extra.
			mPhoto = (Bitmap) data.getExtras().get("data");
		} else {
			try {
				// decodeStream returns null for data it cannot decode, which clears mPhoto and the
				// preview.
				mPhoto = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			} catch (FileNotFoundException e) {
				// An unreadable gallery URI leaves the earlier photo and preview as they were.
				return;
			}
		}
		mPhotoView.setImageBitmap(mPhoto);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A complaint still being sent is stopped with its dialog, so nothing touches this screen.
		if (complaintTask != null) {
			complaintTask.cancel(true);
			pd.dismiss();
		}
	}

	/**
	 * Sends the form; the return value carries the server's message.
	 */
	public class ComplaintAsynctask extends AsyncTask<Void, Void, String> {
		protected ActivityLandingScreen.ServerResult result;
		/**
		 * The pairs are added in order: name, email, phone, area, department, complaint, then
		 * photo in doInBackground. Index 1 is the email that doInBackground checks.
		 */
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);

		public ActivityLandingScreen.ServerResult getResult() {
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The fields are read here, on the UI thread.
			nameValuePairs.add(new BasicNameValuePair("name", mName.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("email", mEmail.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("phone", mPhone.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("area", (String) mArea.getSelectedItem()));
			nameValuePairs.add(new BasicNameValuePair("department", (String) mDepartment.getSelectedItem()));
			nameValuePairs.add(new BasicNameValuePair("complaint", mComplaint.getText().toString()));
			pd = new ProgressDialog(ActivityLodgeComplaint.this);
			pd.setMessage("Please wait!!");
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					ComplaintAsynctask.this.cancel(true);
					finish();
				}
			});
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Only emptiness is tested. This check runs before the network check, so an empty
			// email reports NO_EMAIL even when offline.
			if (nameValuePairs.get(1).getValue().length() == 0) {
				result = ActivityLandingScreen.ServerResult.NO_EMAIL;
				return null;
			}
			if (!FCUtils.isConnected(ActivityLodgeComplaint.this)) {
				result = ActivityLandingScreen.ServerResult.NO_NETWORK_CONNECTION;
				return null;
			}
			// Sent as an empty value when no photo was picked.
			String photo = "";
			try {
				if (mPhoto != null) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// The JPEG is compressed at quality 90. NO_WRAP keeps the Base64 text free of
					// line breaks for the form value.
					mPhoto.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
					List<NameValuePair> image = new ArrayList<NameValuePair>(1);
					image.add(new BasicNameValuePair("image",
							Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
					JSONObject jUpload = new JSONObject(
							new HttpPostRequest(UtilConstants.PHOTOUPLOADURL, image).httpPostRequest());
					// An errorcode of 1 means success. Any other code stops before the complaint
					// is posted and returns the upload's message for the PHP_ERROR alert.
					if (jUpload.getInt("errorcode") != 1) {
						result = ActivityLandingScreen.ServerResult.PHP_ERROR;
						return jUpload.getString("errormessage");
					}
					photo = jUpload.getString("photourl");
				}
				// Added as the seventh pair. Each task builds its own list, so a second submit
				// does not add a duplicate.
				nameValuePairs.add(new BasicNameValuePair("photo", photo));
				// A response that is not a JSON object, or that lacks errorcode or errormessage,
				// throws JSONException and is reported as SERVER_CONNECTION_ERROR.
				JSONObject jObject = new JSONObject(new HttpPostRequest(
						UtilConstants.COMPLAINT_REGISTER_URL, nameValuePairs).httpPostRequest());
				int errorcode = jObject.getInt("errorcode");
				String errorMessage = jObject.getString("errormessage");
				if (errorcode != 1) {
					result = ActivityLandingScreen.ServerResult.PHP_ERROR;
					return errorMessage;
				}
				result = ActivityLandingScreen.ServerResult.SUCCESS;
				// On success the server's errormessage is returned as well and becomes the
				// confirmation text.
				return errorMessage;
			} catch (JSONException e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
		}

		@Override
		protected void onPostExecute(String sresult) {
			pd.dismiss();
			// result is set on every path that returns from doInBackground.
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				FCUtils.createSimpleAlertDialog(ActivityLodgeComplaint.this, null,
						"Check your network connection and try again")
						.setPositiveButton("ok", null).create().show();
				break;
			case SUCCESS:
				// The complaint is registered, so ok closes the form.
				FCUtils.createSimpleAlertDialog(ActivityLodgeComplaint.this, null, sresult)
						.setPositiveButton("ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								finish();
							}
						}).create().show();
				break;
			case NO_NETWORK_CONNECTION:
				FCUtils.createSimpleAlertDialog(ActivityLodgeComplaint.this, null,
						"No wireless network found! Please check your network connection!")
						.setPositiveButton("ok", null).create().show();
				break;
			case PHP_ERROR:
				FCUtils.createSimpleAlertDialog(ActivityLodgeComplaint.this, null, sresult)
						.setPositiveButton("ok", null).create().show();
				break;
			case NO_EMAIL:
				FCUtils.createSimpleAlertDialog(ActivityLodgeComplaint.this, null,
						"Please enter your email").setPositiveButton("ok", null).create().show();
				break;
			// No other ServerResult value is set by this task.
			default:
				break;
			}
			super.onPostExecute(sresult);
		}
	}
}
