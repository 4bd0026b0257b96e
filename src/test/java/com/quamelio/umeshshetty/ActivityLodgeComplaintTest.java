/*
 * Robolectric tests for the complaint form, the second landing tile. A full complaint with a
 * gallery photo is stored and closes the form. Destroying the activity while sending closes the
 * progress dialog. An empty email or an empty complaint is refused with an alert, and the form
 * stays open.
 */
package com.quamelio.umeshshetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActivityLodgeComplaintTest extends WardTest {

	/**
	 * Opens the form and fills every field. The spinners take positions, so area 2 and department
	 * 1 are stored as the third area and the second department, "Water Supply", of the lists the
	 * feed loaded.
	 */
	static ActivityLodgeComplaint fill(String email, String complaint) throws Exception {
		ActivityLodgeComplaint form = openTile(1);
		form.mName.setText("Asha");
		form.mEmail.setText(email);
		form.mPhone.setText("9845000000");
		form.mComplaint.setText(complaint);
		form.mArea.setSelection(2);
		form.mDepartment.setSelection(1);
		return form;
	}

	@Test
	public void complaintWithGalleryPhotoIsStoredAndClosesTheForm() throws Exception {
		ActivityLodgeComplaint form = fill("asha@example.com", "Street light out near the park");
		form.findViewById(R.id.complaintaddphoto).performClick();
		// Item 1 of the add-photo chooser picks from the gallery. The form must then start
		// ACTION_PICK on external images.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// Registers the bytes of a PNG from DATA for the content URI, so the form can read the
		// picked photo through its content resolver.
		shadowOf(form.getContentResolver()).registerInputStream(photo,
				new FileInputStream(DATA + "androidnewsphotos/n1.png"));
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		form.findViewById(R.id.complaintsubmit).performClick();
		String message = alertMessage();
		assertTrue(message, message.startsWith("Your complaint is registered with number "));
		// The complaint number is the last word of the alert. The stored complaint is read back
		// from complaints/<number>.json under DATA.
		String number = message.substring(message.lastIndexOf(' ') + 1);
		JSONObject stored = new JSONObject(new String(Files.readAllBytes(
				Paths.get(DATA + "complaints/" + number + ".json")), "UTF-8"));
		assertEquals("Asha", stored.getString("name"));
		assertEquals("asha@example.com", stored.getString("email"));
		assertEquals("9845000000", stored.getString("phone"));
		assertEquals("Papareddy Palya", stored.getString("area"));
		assertEquals("Water Supply", stored.getString("department"));
		assertEquals("Street light out near the park", stored.getString("complaint"));
		// The photo field names the uploaded file, and a non-empty file under uploads shows that
		// the image bytes arrived.
		assertTrue(new File(DATA + "uploads/" + stored.getString("photo")).length() > 0);
		alertOk();
		assertTrue(form.isFinishing());
	}

	@Test
	public void destroyWhileSendingClosesTheDialog() throws Exception {
		// Starting the landing screen first loads the feed, which fills the lists the form's
		// spinners read.
		start(ActivityLandingScreen.class, null);
		ActivityController<ActivityLodgeComplaint> form =
				Robolectric.buildActivity(ActivityLodgeComplaint.class).setup();
		// Loads are held after setup, so the submit's request is the one still pending when the
		// activity is destroyed.
		holdLoads();
		form.get().findViewById(R.id.complaintsubmit).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		form.pause().stop().destroy();
		assertFalse(progress.isShowing());
	}

	@Test
	public void emptyEmailIsRefusedBeforeSending() throws Exception {
		ActivityLodgeComplaint form = fill("", "Garbage not collected");
		form.findViewById(R.id.complaintsubmit).performClick();
		assertEquals("Please enter your email", alertMessage());
		// The empty email is refused with an alert, and the form is not closed.
		assertFalse(form.isFinishing());
	}

	@Test
	public void emptyComplaintShowsTheServersMessage() throws Exception {
		ActivityLodgeComplaint form = fill("asha@example.com", "");
		form.findViewById(R.id.complaintsubmit).performClick();
		assertEquals("Please describe your complaint", alertMessage());
		alertOk();
		// Unlike the success alert, pressing OK on this alert must not close the form.
		assertFalse(form.isFinishing());
	}
}
