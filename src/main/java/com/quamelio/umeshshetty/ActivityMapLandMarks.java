/*
 * Shows one landmark on a map from the intent extras "lati", "longi" and "name". The coordinates
 * are parsed to doubles in onCreate. initializeMap then adds a titled marker and animates the
 * camera to it. Tapping the info window opens driving directions. onResume calls initializeMap
 * again, but its null guard makes setup run only until a map is obtained.
 */
package com.quamelio.umeshshetty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class ActivityMapLandMarks  extends ActionBarActivity{

	// Google Map object
	private GoogleMap googleMap;
	private ActionBarHelper mActionBarHelper;
	private ActionBar mActionBar;
	/**
	 * Defaults that are overwritten in onCreate from the intent extras.
	 */
	double mAreaLat = 0.0;
	double mAreaLong = 0.0;
	String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);
		
		Intent intent = getIntent();
		// The extras must be present. parseDouble throws on a null or non-numeric string, and it
		// runs outside the try block below.
		String lati = intent.getExtras().getString("lati");
		String longi = intent.getExtras().getString("longi");
		name = intent.getExtras().getString("name");
		mAreaLat = Double.parseDouble(lati);		
		mAreaLong = Double.parseDouble(longi);
		
		// Exceptions from map setup are only printed, and the screen stays open without a map.
		try {
			// Loading map
			initializeMap();

		} catch (Exception e) {
			e.printStackTrace();
		}

		mActionBarHelper = createActionBarHelper();
		mActionBarHelper.init();
		
	}

	private ActionBarHelper createActionBarHelper() {
		return new ActionBarHelper();
	}

	private class ActionBarHelper {
		private ActionBarHelper() {

			mActionBar = getSupportActionBar();
		}

		public void init() {

			// The up arrow is handled in onOptionsItemSelected, where it finishes the activity.
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setTitle("Map");

		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_splash, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * function to load map. If map is not created it will create it for you
	 * */
	private void initializeMap() {
		// Once a map is obtained, later calls do nothing. If getMap returned null, the next
		// onResume tries again and can show the toast again.
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			} else {
				googleMap.setMyLocationEnabled(true);
				
				// The my-location layer is drawn, but its button is hidden.
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
		
				LatLng myLatLng = new LatLng(mAreaLat, mAreaLong);
				MarkerOptions m = new MarkerOptions()
				               .position(myLatLng)
				               .title(name);
				               // Centres the marker icon on the position instead of anchoring it
				               // at the bottom.
				               m.anchor(0.5f, 0.5f);
				               
			
				             googleMap.addMarker(m);
		          
		          // Centre the camera on the landmark at a fixed zoom level
				          CameraPosition myPosition = new CameraPosition.Builder()
				            .target(myLatLng).zoom(15).bearing(1).build();
		          // Animates rather than jumps; bearing(1) turns the map by one degree.
		          googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition));
		          // Tapping the info window opens driving directions to the marker
		          googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
		              @Override
		              public void onInfoWindowClick(Marker marker) {
		        		  // Uses the tapped marker's own position, which here is the one marker
		        		  // added above. For example, 10.5 and 20.25 give a daddr value of
		        		  // "10.5,20.25".
		        		  LatLng latlong = marker.getPosition();
		        		  double latitude = latlong.latitude;
		        		  double longitude = latlong.longitude;
		              String uri = 
		        		         "https://maps.google.com/maps?f=d&daddr="+latitude+","+longitude;
		        		      Intent i = new 
		        		         Intent(Intent.ACTION_VIEW, 
                      Uri.parse(uri)); 
		        		      // ACTION_VIEW hands the URI to whatever app on the device handles
		        		      // it.
		        		      startActivity(i);   
		            
		              }
		          });

					
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retries map setup if it failed in onCreate; otherwise the null guard skips it.
		initializeMap();
	}

}
