/*
 * Shows a list of contacts fetched from the server and lets the user call one after a confirmation
 * dialog. onCreate attaches QuickContactAdapter to the list, sets up the action bar through
 * ActionBarHelper and starts one ContactsAsynctask. That task downloads a JSON array, parses it
 * into VideoBean objects and, on success, adds them to mContacts on the UI thread. Each contact's
 * name, department and number are kept in the bean's mTitle, mImageUrl and mLink fields, and the
 * adapter reads them back from those fields.
 */
package com.quamelio.umeshshetty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavo.beanclass.VideoBean;
import com.tellavo.utils.FCUtils;
import com.tellavo.utils.HTTPGetRequest;
import com.tellavo.utils.UtilConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityQuickContact extends ActionBarActivity {
	ListView contactList;
	ArrayList<VideoBean> mContacts=new ArrayList<VideoBean>();
	QuickContactAdapter contactAdapter;
	private ProgressDialog pd = null;
	ContactsAsynctask contactsTask;
	private ActionBar mActionBar;
	private ActionBarHelper mActionBarHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickcontact_listview);
		contactList=(ListView)findViewById(R.id.quickcontactlist);
		contactAdapter=new QuickContactAdapter(this);
		contactList.setAdapter(contactAdapter);
		// Must run before the setTitle call below, because constructing ActionBarHelper is what
		// assigns mActionBar; without it, setTitle would be called on null.
		mActionBarHelper = createActionBarHelper();
		mActionBarHelper.init();
		mActionBar.setTitle("Contacts");
		contactsTask=new ContactsAsynctask();
		contactsTask.execute();
	}
	public class QuickContactAdapter extends BaseAdapter{
		LayoutInflater inflater;
		public QuickContactAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return mContacts.size();
		}
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		class ViewHolder{
			TextView name,designation,number;
			ImageView phonebut;
		}
		/**
		 * Reuses the row's cached ViewHolder when convertView is recycled, so findViewById runs
		 * only for newly inflated rows.
		 */
		public View getView(final int position, View convertView, ViewGroup parent){
			ViewHolder holder;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.quickcontact_listviewitem, parent, false);
				holder=new ViewHolder();
				holder.name=(TextView)convertView.findViewById(R.id.contactname);
				holder.designation=(TextView)convertView.findViewById(R.id.contactdisignation);
				holder.number=(TextView)convertView.findViewById(R.id.contactphone);
				holder.phonebut=(ImageView)convertView.findViewById(R.id.callimage);
				convertView.setTag(holder);
			}
			else
				holder=(ViewHolder)convertView.getTag();
			
			holder.name.setText(mContacts.get(position).getmTitle());
			holder.designation.setText(mContacts.get(position).getmImageUrl());
			holder.number.setText(mContacts.get(position).getmLink());
			// The listener is set again on every bind so that a recycled row calls the contact at
			// its current position.
			holder.phonebut.setOnClickListener(new View.OnClickListener() {

				
				public void onClick(View v) {
					AlertDialog.Builder builder = FCUtils.createSimpleAlertDialog(
							ActivityQuickContact.this, null,
							"Are you sure you want to call "+mContacts.get(position).getmTitle());
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// ACTION_CALL places the call directly instead of opening the
									// dialer, and it needs the CALL_PHONE permission. The stored
									// number is appended to tel: as it is.
									Intent callIntent = new Intent(Intent.ACTION_CALL);
									Log.d(UtilConstants.TAG, "Phone number:"+mContacts.get(position).getmLink());
									callIntent.setData(Uri.parse("tel:"+mContacts.get(position).getmLink()));
									startActivity(callIntent);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
				}
			});
			return convertView;
		}
	}
	
	/**
	 * doInBackground sets result on every return path, and onPostExecute uses it to pick the
	 * branch.
	 */
	public class ContactsAsynctask extends AsyncTask<Void, Void, String>{
		protected ActivityLandingScreen.ServerResult result;
		String JsonResponse=null;
		JSONObject jObject;
		ArrayList<VideoBean> contacts=new ArrayList<VideoBean>();
		public ActivityLandingScreen.ServerResult getResult(){
			return result;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ActivityQuickContact.this);
			pd.setMessage("Please wait!!");
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				// Backing out of the dialog cancels the task, so onPostExecute does not run, and
				// it also closes the screen.
				public void onCancel(DialogInterface dialog) {
					ContactsAsynctask.this.cancel(true);
					finish();

				}
			});
			pd.show();
		}
		@Override
		protected String doInBackground(Void... params) {
			String errorMessage = null;
			if (!FCUtils.isConnected(ActivityQuickContact.this)) {
				result = ActivityLandingScreen.ServerResult.NO_NETWORK_CONNECTION;
				return null;
			}
			// A GET with no parameters. The reply must be a top-level JSON array, not an object.
			HTTPGetRequest contactsGetService=new HTTPGetRequest(UtilConstants.QUICKCONTACTSURL);
			String JsonResponse;
			try {
				JsonResponse=contactsGetService.getResponse();
			} catch (Exception e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			
			try {
				JSONArray jObject=new JSONArray(JsonResponse);
				for(int i=0;i<jObject.length();i++){
					VideoBean temp=new VideoBean();
					// Each element needs name, department and number. If one key is missing, the
					// load fails and every entry parsed so far is discarded.
					String name=jObject.getJSONObject(i).getString("name");
					String designation=jObject.getJSONObject(i).getString("department");
					String number=jObject.getJSONObject(i).getString("number");
					temp.setmTitle(name);
					temp.setmImageUrl(designation);
					temp.setmLink(number);
					// Entries are appended to mContacts in onPostExecute, without clearing. This is
					// enough because the task is started only from onCreate.
					contacts.add(temp);

				}
			} catch (JSONException e) {
				result = ActivityLandingScreen.ServerResult.SERVER_CONNECTION_ERROR;
				return null;
			}
			result = ActivityLandingScreen.ServerResult.SUCCESS;
			errorMessage="succuss";
			return errorMessage;
		}
		@Override
		protected void onPostExecute(String sresult) {
			// Runs on the UI thread. Each of the three outcomes dismisses the progress dialog, and
			// only SUCCESS changes mContacts, before notifying the adapter.
			switch (getResult()) {
			case SERVER_CONNECTION_ERROR:
				pd.dismiss();
				AlertDialog.Builder builder = FCUtils.createSimpleAlertDialog(
						ActivityQuickContact.this, null,
						"Check your network connection and try again");
				builder.setPositiveButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
				break;
			case SUCCESS:
				pd.dismiss();
				mContacts.addAll(contacts);
				contactAdapter.notifyDataSetChanged();
				break;
			case NO_NETWORK_CONNECTION:
				AlertDialog.Builder builder1 = FCUtils.createSimpleAlertDialog(
						ActivityQuickContact.this, null,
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
			default:
				break;
			}
			super.onPostExecute(sresult);
		}
	}
	private ActionBarHelper createActionBarHelper() {

		return new ActionBarHelper();
	}
	/**
	 * Home closes the screen and returns true as handled; other items are left to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean bProcessItemClicked = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();

			break;

		default:
			bProcessItemClicked = super.onOptionsItemSelected(item);
			break;
		}
		return bProcessItemClicked;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load still running is stopped with its dialog, so it never touches this screen again.
		contactsTask.cancel(true);
		pd.dismiss();
	}
	/**
	 * Its constructor stores the support action bar in the outer mActionBar, and init then enables
	 * the up arrow. Both must run before mActionBar is used.
	 */
	private class ActionBarHelper {

		private ActionBarHelper() {

			mActionBar = getSupportActionBar();
		}

		public void init() {

			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setHomeButtonEnabled(true);
		}
	}
}
