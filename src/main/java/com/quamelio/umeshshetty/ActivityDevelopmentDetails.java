package com.quamelio.umeshshetty;

import com.tellavo.fragments.DevelopmentsAllFragment;
import com.tellavo.fragments.FragmentDevelopmentInfo;
import com.tellavo.utils.UtilConstants;

/**
 * Shows the development picked in a DevelopmentsAllFragment list, the one that built its view
 * last, in two tabs: its info and its photos.
 */
public class ActivityDevelopmentDetails extends ActivityNewsDetails {

	@Override
	protected void addTabs() {
		actionBar.setTitle("Developments");
		addTabs(UtilConstants.DEVDETAILSTABS, FragmentDevelopmentInfo.class,
				UtilConstants.DEVELOPMENTPATH,
				DevelopmentsAllFragment.developmentsArrTemp.get(mSelectedPos).getPhotos());
	}
}
