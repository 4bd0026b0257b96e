/*
 * Lists landmarks of one type, or all of them, from the static list
 * ActivityLandMarks.allLandMarks. The type is the string under UtilConstants.LANDMARKSKEY in the
 * fragment's arguments. onCreateView builds landmarksArr once, and the nested adapter reads it for
 * each row, showing name, address and a type icon. Each row also has a button that opens
 * ActivityMapLandMarks at that landmark.
 */
package com.tellavo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellavo.beanclass.LandMarksBean;
import com.tellavo.utils.UtilConstants;
import com.quamelio.umeshshetty.ActivityLandMarks;
import com.quamelio.umeshshetty.ActivityMapLandMarks;
import com.quamelio.umeshshetty.R;

import java.util.ArrayList;

public class LandMarksAllFragment extends Fragment {
	ListView mLandMarksListView;
	ArrayList<LandMarksBean> landmarksArr=new ArrayList<LandMarksBean>();
	LandMarksAdapter landmarksAdapter;
	String mType;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// The fragment needs an arguments bundle holding LANDMARKSKEY; without it getArguments or
		// mType is null and the calls below throw.
		Bundle b = getArguments();
		mType = b.getString(UtilConstants.LANDMARKSKEY);
		// fresh list, so the shared landmark list is never cleared
		landmarksArr=new ArrayList<LandMarksBean>();
		if(mType.equals("ALL"))
			landmarksArr=ActivityLandMarks.allLandMarks;
		else
		{
			// Otherwise it keeps, in their original order, each landmark whose type equals mType
			// exactly, case included.
			for(int i=0;i<ActivityLandMarks.allLandMarks.size();i++)
			{
				if(ActivityLandMarks.allLandMarks.get(i).getType().equals(mType))
					landmarksArr.add(ActivityLandMarks.allLandMarks.get(i));
			}
		}
		mLandMarksListView=(ListView)rootView.findViewById(R.id.quickcontactlist);
		landmarksAdapter=new LandMarksAdapter(getActivity());
		mLandMarksListView.setAdapter(landmarksAdapter);
		return rootView;
	}

	public class LandMarksAdapter extends BaseAdapter {
		
		LayoutInflater inflater;
		public LandMarksAdapter(final Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return landmarksArr.size();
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
				convertView = inflater.inflate(R.layout.landmarks_listviewitem, parent, false);
				holder = new ViewHolder();
				holder.name=(TextView)convertView.findViewById(R.id.landmarkname);
				holder.address=(TextView)convertView.findViewById(R.id.landmarkaddr);
				holder.showOnMap=(Button)convertView.findViewById(R.id.showonmap);
				holder.typeimage=(ImageView)convertView.findViewById(R.id.landmarktype);
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();
			holder.name.setText(landmarksArr.get(position).getName());
			holder.address.setText(landmarksArr.get(position).getAddress());
			// The listener is set again on every bind because rows are recycled. It captures this
			// position, so a reused row opens the landmark it currently shows.
			holder.showOnMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mapintent=new Intent(getActivity(), ActivityMapLandMarks.class);
					// Latitude, longitude and name go as extras under the keys "lati", "longi" and
					// "name".
					mapintent.putExtra("lati",landmarksArr.get(position).getLatitude());
					mapintent.putExtra("longi",landmarksArr.get(position).getLongitude());
					mapintent.putExtra("name",landmarksArr.get(position).getName());
					startActivity(mapintent);
				}
			});
			// Five type strings map to icons by exact comparison; other types set no icon here.
			if(landmarksArr.get(position).getType().equals("HOSPITALS"))
				holder.typeimage.setImageResource(R.drawable.hospital);
			else if(landmarksArr.get(position).getType().equals("ATM"))
				holder.typeimage.setImageResource(R.drawable.atm);
			else if(landmarksArr.get(position).getType().equals("BANK"))
				holder.typeimage.setImageResource(R.drawable.bank);
			else if(landmarksArr.get(position).getType().equals("EDUCATION"))
				holder.typeimage.setImageResource(R.drawable.education);
			else if(landmarksArr.get(position).getType().equals("PUBLIC SERVICE"))
				holder.typeimage.setImageResource(R.drawable.publicservice);
			return convertView;
		}
		class ViewHolder {
			TextView  name,address;
			ImageView typeimage;
			Button showOnMap;
		}
	}
}
