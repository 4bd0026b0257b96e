/*
 * Robolectric tests for the contacts screen, the fourth landing tile. Each row shows a contact
 * with a call button that asks for confirmation, and only Yes starts an ACTION_CALL. The loaded
 * contacts reach the list only when the main looper runs.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActivityQuickContactTest extends WardTest {

	@Test
	public void contactsListAndCallAfterYesOnly() throws Exception {
		ActivityQuickContact contacts = openTile(3);
		assertEquals(5, contacts.contactList.getAdapter().getCount());
		View row = row(contacts.contactList, 0);
		assertEquals("Ramesh Kumar", ((TextView) row.findViewById(R.id.contactname)).getText());
		assertEquals("Ward Office", ((TextView) row.findViewById(R.id.contactdisignation)).getText());
		row.findViewById(R.id.callimage).performClick();
		assertEquals("Are you sure you want to call Ramesh Kumar", alertMessage());
		// The negative button dismisses the question and starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNull(shadowOf(contacts).getNextStartedActivity());
		row.findViewById(R.id.callimage).performClick();
		alertOk();
		Intent call = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes to a tel: URI built from the contact's number.
		assertEquals("tel:080-2321-0128", call.getDataString());
	}

	@Test
	public void contactsReachTheListOnTheUiThreadAndDestroyClosesTheDialog() {
		List<Runnable> loads = holdLoads();
		ActivityQuickContact contacts = start(ActivityQuickContact.class, null);
		loads.get(0).run();
		// After the held load runs, the adapter is still empty. The contacts are added only on the
		// UI thread, when the main looper runs.
		assertEquals(0, contacts.contactAdapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, contacts.contactAdapter.getCount());
		// The progress dialog must not be left showing once the screen is destroyed during a load.
		assertFalse(progressShownAfterDestroy(ActivityQuickContact.class));
	}
}
