package com.valdalin.haad.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.valdalin.haad.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestHaadActivityTest {

	@Test
	public void startsWithTheBannerFrameAndFourButtons() {
		TestHaadActivity activity = Robolectric.buildActivity(TestHaadActivity.class).setup().get();

		assertTrue(activity.findViewById(ViewIds.haad_test_frame_cpc) instanceof RelativeLayout);
		assertEquals("Preload", ((Button) activity.findViewById(ViewIds.haad_test_btn_preload)).getText().toString());
		assertEquals("Show CPM", ((Button) activity.findViewById(ViewIds.haad_test_btn_showcpm)).getText().toString());
		assertEquals("Show if ready", ((Button) activity.findViewById(ViewIds.haad_test_btn_showcpm_if_ready)).getText().toString());
		assertEquals("Run activity", ((Button) activity.findViewById(ViewIds.haad_test_btn_run_activity)).getText().toString());
	}
}
