package com.quamelio.umeshshetty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Helpers for tests that run the app against the backend stand-in, which ./run test starts on a
 * copy of stubs/ward in target/ward. AsyncTasks run inline, so a screen has loaded once it is set
 * up.
 */
@RunWith(WardTest.Runner.class)
public abstract class WardTest {
	static final String DATA = "target/ward/";

	/**
	 * Loads org.apache.http from httpclient, as the app does, not from the few older classes of it
	 * that android-all holds (HTTPS fails with those).
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** From here on AsyncTasks wait in the list; running one does its background part alone. */
	static List<Runnable> holdLoads() {
		List<Runnable> loads = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		return loads;
	}

	/** Starts the screen with its load held back, destroys it, and tells if its dialog still shows. */
	static boolean progressShownAfterDestroy(Class<? extends Activity> screen) {
		holdLoads();
		ActivityController<?> controller = Robolectric.buildActivity(screen).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		controller.pause().stop().destroy();
		return progress.isShowing();
	}

	static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** Starts the activity that the last startActivity of from asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Opens the landing screen, lets it load the feed, and opens tile i's screen. */
	static <T extends Activity> T openTile(int tile) throws Exception {
		ActivityLandingScreen landing = start(ActivityLandingScreen.class, null);
		landing.mLinearLayout.getChildAt(tile).performClick();
		return next(landing);
	}

	static String alertMessage() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** Clicks the alert's positive button. */
	static void alertOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Row i of the list, bound by its adapter. */
	static android.view.View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}
}
