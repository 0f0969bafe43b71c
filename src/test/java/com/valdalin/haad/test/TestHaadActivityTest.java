/*
 * Starts TestHaadActivity under Robolectric and checks its screen and wiring: the banner frame and
 * four labelled buttons, then that starting it puts HaadConfig into test mode with a Cauly code,
 * makes TestHaadCallback the controller's listener and places an AdMob banner in the frame. The
 * buttons are clicked in an order the assertions rely on. Show-if-ready before any preload leaves
 * the show time at zero, and only after a preload has left an AdMobAdapter as the CPM ad does Show
 * CPM record a show time.
 */
package com.valdalin.haad.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valdalin.haad.AdController;
import com.valdalin.haad.HaadConfig;
import com.valdalin.haad.HaadTestBase;
import com.valdalin.haad.R;
import com.valdalin.haad.adapters.AdMobAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestHaadActivityTest extends HaadTestBase {

	@Test
	public void startsWithTheBannerFrameAndFourButtons() {
		TestHaadActivity activity = Robolectric.buildActivity(TestHaadActivity.class).setup().get();

		assertTrue(activity.findViewById(R.id.haad_test_frame_cpc) instanceof RelativeLayout);
		assertEquals("Preload", ((Button) activity.findViewById(R.id.haad_test_btn_preload)).getText().toString());
		assertEquals("Show CPM", ((Button) activity.findViewById(R.id.haad_test_btn_showcpm)).getText().toString());
		assertEquals("Show if ready", ((Button) activity.findViewById(R.id.haad_test_btn_showcpm_if_ready)).getText().toString());
		assertEquals("Run activity", ((Button) activity.findViewById(R.id.haad_test_btn_run_activity)).getText().toString());
	}

	@Test
	public void startsTheBannerInTestModeAndItsButtonsDriveTheController() throws Exception {
		TestHaadActivity activity = Robolectric.buildActivity(TestHaadActivity.class).setup().get();
		AdController c = activity.getController();
		// Runs the main-looper work posted while the activity started, so the banner is in the
		// frame before it is checked.
		idle(0);
		assertTrue(HaadConfig.testMode);
		assertEquals("CAULY-3DTEST", HaadConfig.caulyAppCode);
		assertTrue(field(c, "adListener") instanceof TestHaadCallback);
		RelativeLayout frame = activity.findViewById(R.id.haad_test_frame_cpc);
		assertTrue(frame.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

		activity.findViewById(R.id.haad_test_btn_showcpm_if_ready).performClick();
		assertEquals(0L, (long) field(c, "lastInterstitialShowTime")); // nothing preloaded
		activity.findViewById(R.id.haad_test_btn_preload).performClick();
		idle(0);
		assertTrue(field(c, "cpmAd") instanceof AdMobAdapter);
		activity.findViewById(R.id.haad_test_btn_showcpm).performClick();
		assertTrue((long) field(c, "lastInterstitialShowTime") > 0);

		// Robolectric does not launch the started activity but keeps its intent, which names
		// TestHaadActivity again.
		activity.findViewById(R.id.haad_test_btn_run_activity).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestHaadActivity.class.getName(), next.getComponent().getClassName());
	}
}
