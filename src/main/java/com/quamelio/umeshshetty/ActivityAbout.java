/*
 * Fills the about layout from UtilConstants when the screen is created. The name is shown as plain
 * text, the content is rendered from HTML, and the URL is both displayed and opened on tap. The
 * home arrow closes the screen.
 */
package com.quamelio.umeshshetty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tellavo.utils.UtilConstants;

/**
 * Shows the company that the landing screen's feed names; a tap on its URL opens it.
 */
public class ActivityAbout extends ActionBarActivity {
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Feedback");
		((TextView) findViewById(R.id.companyname)).setText(UtilConstants.COMPANY_NAME);
		((TextView) findViewById(R.id.companycontent)).setText(Html.fromHtml(UtilConstants.COMPANY_CONTENT));
		TextView url = (TextView) findViewById(R.id.companyurl);
		url.setText(UtilConstants.COMPANY_URL);
		url.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_VIEW lets the system pick an app for the parsed URL. If no installed app
				// handles it, startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UtilConstants.COMPANY_URL)));
			}
		});
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			finish();
		// The superclass still gets the item after finish(), and its answer is returned.
		return super.onOptionsItemSelected(item);
	}
}
