package com.valdalin.haad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An activity with a banner layout, and controllers built on it as an app builds them. HaadConfig
 * is process-wide, so each test starts from its defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HaadTestBase {
	protected Activity activity;
	protected RelativeLayout layout;
	protected int finished;

	@Before
	public void setUpActivity() {
		HaadConfig.testMode = false;
		HaadConfig.debugLog = false;
		HaadConfig.useProgressDialog = true;
		HaadConfig.caulyAppCode = null;
		HaadConfig.admobUnitIdCpc = "";
		HaadConfig.admobUnitIdCpm = "";
		HaadConfig.admixerId = "";
		HaadConfig.tadIdCpc = "";
		HaadConfig.tadIdCpm = "";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new RelativeLayout(activity);
		activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Options in JSON; the controller's listener counts onFinished in finished. */
	protected AdController controller(String options) throws Exception {
		AdController controller = new AdController(activity, layout, new JSONObject(options));
		controller.setListener(() -> finished++);
		return controller;
	}

	protected static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A field of the project's own code that a test's package can't see. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	public static void setField(Object owner, String name, Object value) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}
}
