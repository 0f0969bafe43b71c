/*
 * Robolectric tests of AdController, grouped by the job each one checks: reading options, rotating
 * banners, preloading and showing interstitials, telling the listener when a request ends, and
 * passing the activity lifecycle on to adapters. Each test builds a controller from a JSON option
 * string with the controller helper. The idle helper advances the scheduler, and pairs such as
 * idle(499) then idle(1) show that its argument is milliseconds. This lets delays such as the 500
 * ms banner step and the 5000 ms backoff be checked to the exact millisecond.
 */
package com.valdalin.haad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.valdalin.haad.adapters.AdMixerAdapter;
import com.valdalin.haad.adapters.AdMobAdapter;
import com.valdalin.haad.adapters.CaulyAdapter;
import com.valdalin.haad.adapters.TAdAdapter;

import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class AdControllerTest extends HaadTestBase {

	// Job 1: options.

	@Test
	@Config(qualifiers = "en-rUS")
	public void optionsPreferCountryKeysAndKeepKnownProviders() throws Exception {
		// With the en-rUS locale a country key wins: ADMIXER_ID_US over ADMIXER_ID, and
		// CPC_HEIGHT_MARGIN_US over CPC_HEIGHT_MARGIN. TAD_ID_CPM wins over TAD_CPM_ID, and
		// ADMOB_UNIT_ID fills both AdMob units. Order names are trimmed and lower-cased, and
		// unknown names ('nope', 'x') are dropped.
		AdController c = controller("{ADMOB_UNIT_ID:'legacy', TAD_ID:'tad', TAD_CPM_ID:'old', TAD_ID_CPM:'new',"
				+ " ADMIXER_ID:'plain', ADMIXER_ID_US:'us', CAULY_APPCODE:'cauly',"
				+ " CPC_ORDER:[' AdMob ', 'nope', 'CAULY'], CPM_ORDER:['tad', 'x'],"
				+ " CPM_RESHOW_MIN_INTERVAL_SEC:30, CPM_SHOW_TIMEOUT_SEC:20, CPC_HEIGHT_MARGIN:5, CPC_HEIGHT_MARGIN_US:7}");

		assertEquals("legacy", HaadConfig.admobUnitIdCpc);
		assertEquals("legacy", HaadConfig.admobUnitIdCpm);
		assertEquals("tad", HaadConfig.tadIdCpc);
		assertEquals("new", HaadConfig.tadIdCpm);
		assertEquals("us", HaadConfig.admixerId);
		assertEquals("cauly", HaadConfig.caulyAppCode);
		assertEquals(asList("admob", "cauly"), c.cpcProviders);
		assertEquals(asList("tad"), c.cpmProviders);
		assertEquals(30, c.reshowIntervalSec);
		assertEquals(20, c.cpmTimeoutSec);
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		// The banner height is a tenth of the longer screen side plus the US margin. For a
		// 1280-pixel side that is 128 + 7 = 135.
		assertEquals(Math.max(size.x, size.y) / 10 + 7, layout.getLayoutParams().height);
	}

	@Test
	public void testModeOverridesCaulyAndTadIds() throws Exception {
		// With testMode on, the ids given in the options are replaced by the fixed test ids
		// asserted below.
		HaadConfig.testMode = true;
		controller("{CAULY_APPCODE:'mine', TAD_ID_CPC:'mine', TAD_ID_CPM:'mine', CPC_ORDER:[]}");

		assertEquals("CAULY-3DTEST", HaadConfig.caulyAppCode);
		assertEquals("AXT002001", HaadConfig.tadIdCpc);
		assertEquals("AXT003001", HaadConfig.tadIdCpm);
	}

	@Test
	public void percentOrderIsWeightedWithoutNonPositiveWeights() throws Exception {
		// With CPC_PERCENT_ORDER_USE, CPC_PERCENT sets the order instead of CPC_ORDER. admob (70)
		// and admixer (30) stay, cauly (0) and tad (-5) are dropped, and 'other' does not appear.
		// CPM_ORDER_RANDOM shuffles the three CPM names but keeps all of them.
		String options = "{CPC_PERCENT_ORDER_USE:true, CPC_ORDER:['tad'], CPC_PERCENT:{admob:70, ADMIXER:30, cauly:0, tad:-5, other:50},"
				+ " CPM_ORDER:['admob', 'cauly', 'tad'], CPM_ORDER_RANDOM:true}";
		int admobFirst = 0;
		for (int i = 0; i < 200; i++) {
			AdController c = controller(options);
			assertEquals(2, c.cpcProviders.size());
			assertEquals(new HashSet<String>(asList("admob", "admixer")), new HashSet<String>(c.cpcProviders));
			assertEquals(new HashSet<String>(asList("admob", "cauly", "tad")), new HashSet<String>(c.cpmProviders));
			// With p = 0.7 over 200 runs, the count has a standard deviation near sqrt(200 × 0.7 ×
			// 0.3) ≈ 6.5. The 110–170 window therefore lies over four deviations from 140 on each
			// side.
			if (c.cpcProviders.get(0).equals("admob")) admobFirst++;
		}
		// 70 of 100 puts admob first about 140 times in 200.
		assertTrue("admob first " + admobFirst, admobFirst > 110 && admobFirst < 170);
	}

	@Test
	public void loadOptionFromRawReadsJsonOrGivesNull() throws Exception {
		JSONObject options = AdController.loadOptionFromRaw(activity, R.raw.exam_option_haad);

		assertEquals(4, options.getJSONArray("CPC_ORDER").length());
		// Id 0 names no resource, and the loader returns null rather than throwing.
		assertNull(AdController.loadOptionFromRaw(activity, 0));
	}

	// Job 2: banner rotation.

	@Test
	public void failedBannerMovesOnAfter500msAndAFastRoundWaits5000ms() throws Exception {
		AdController c = controller("{CPC_ORDER:['admob', 'tad']}");
		c.showCpcAd();
		idle(0);
		assertTrue(c.cpcAd instanceof AdMobAdapter);
		assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

		idle(100); // the stand-in's failure
		assertNull(c.cpcAd);
		assertEquals(0, layout.getChildCount());
		// The index has already moved to tad, but tad is not created until 500 ms have passed.
		assertEquals(1, c.cpcIndex);
		idle(499);
		assertNull(c.cpcAd);
		idle(1); // TAd is created, and its banner fails at once: the round is over
		// The index wraps to 0 when the last provider fails.
		assertEquals(0, c.cpcIndex);
		idle(4999);
		assertNull(c.cpcAd);
		// A round that ended quickly waits 5000 ms before restarting: there is nothing at 4999 ms,
		// and AdMob is back at 5000 ms.
		idle(1);
		assertTrue(c.cpcAd instanceof AdMobAdapter);
	}

	@Test
	public void aSlowRoundRetriesAfter500ms() throws Exception {
		AdController c = controller("{CPC_ORDER:['admob']}");
		c.showCpcAd();
		idle(0);
		// Moving the last success 20 s into the past makes the round slow, so the retry comes
		// after the 500 ms step instead of the 5000 ms wait.
		c.lastBannerSuccessTime -= 20000;
		idle(100);
		assertNull(c.cpcAd);
		idle(500);
		assertTrue(c.cpcAd instanceof AdMobAdapter);
	}

	@Test
	public void bannerSuccessStampsTimeAndStaleResultsAreIgnored() throws Exception {
		AdController c = controller("{CPC_ORDER:['admixer', 'tad']}");
		c.showCpcAd();
		idle(0);
		AdMixerAdapter admixer = (AdMixerAdapter) c.cpcAd;
		// Zeroing the time first shows that the success callback wrote a fresh time.
		c.lastBannerSuccessTime = 0;
		admixer.onReceivedAd("", null);
		assertTrue(c.lastBannerSuccessTime > 0);

		// A result from an adapter that is not the current cpcAd changes neither cpcAd nor
		// cpcIndex.
		c.onBannerResult(new TAdAdapter(c), AdResult.NO_AD);
		assertSame(admixer, c.cpcAd);
		assertEquals(0, c.cpcIndex);
	}

	// Job 3: interstitial preload.

	@Test
	public void preloadedInterstitialIsKeptAndShownIfPreloaded() throws Exception {
		AdController c = controller("{CPM_ORDER:['admob', 'tad']}");
		c.showIfPreloaded();
		idle(0);
		// With nothing preloaded, showIfPreloaded starts no request.
		assertNull(c.cpmAd);

		c.preloadCpm();
		idle(0);
		AdMobAdapter admob = (AdMobAdapter) c.cpmAd;
		com.google.android.gms.ads.InterstitialAd ad = field(admob, "interstitialAd");
		ad.getAdListener().onAdLoaded(); // as the SDK would
		assertTrue(c.cpmPreloaded);
		// A preload alone does not count as a shown success, so the reshow clock does not move.
		assertEquals(0, c.lastInterstitialSuccessTime);
		c.showIfPreloaded();
		idle(0);
		assertSame(admob, c.cpmAd);
		assertTrue(c.lastInterstitialShowTime > 0);
	}

	@Test
	public void failedPreloadMovesOnAtOnceAndBacksOffOnceTheListWraps() throws Exception {
		AdController c = controller("{CPM_ORDER:['cauly', 'tad']}");
		c.preloadCpm();
		idle(0); // cauly, tad, wrap (retry 1 at once), cauly, tad, wrap (retry 2 in 5 s)
		assertEquals(2, c.interstitialRetryCount);
		assertEquals(0, c.cpmIndex);
		// The backoff grows with each retry: the third starts 5000 ms after the second, and the
		// fourth starts 10000 ms after the third.
		idle(4999);
		assertEquals(2, c.interstitialRetryCount);
		idle(1);
		assertEquals(3, c.interstitialRetryCount);
		idle(9999);
		assertEquals(3, c.interstitialRetryCount);
		idle(1);
		assertEquals(4, c.interstitialRetryCount);
	}

	// Job 4: interstitial show.

	@Test
	public void successIsSavedAndTheReshowIntervalHoldsAcrossControllers() throws Exception {
		String options = "{CPM_ORDER:['cauly'], CPM_RESHOW_MIN_INTERVAL_SEC:600}";
		AdController c = controller(options);
		c.recordInterstitialShow();
		idle(0);
		((CaulyAdapter) c.cpmAd).onClosedInterstitialAd(null);
		assertNull(c.cpmAd);
		// The success time is saved in the "haad" preferences, which is how a new controller reads
		// it back.
		long saved = activity.getSharedPreferences("haad", Activity.MODE_PRIVATE).getLong("last_interstitial_success_time", 0);
		assertTrue(saved > 0);
		assertEquals(saved, c.lastInterstitialSuccessTime);

		AdController next = controller(options);
		assertEquals(saved, next.lastInterstitialSuccessTime);
		// Within 600 s of the saved success, the second controller creates no interstitial.
		next.recordInterstitialShow();
		idle(0);
		assertNull(next.cpmAd);
	}

	@Test
	public void failedShowMovesOnOnlyWhileTheShowWindowIsOpen() throws Exception {
		AdController c = controller("{CPM_ORDER:['cauly', 'tad', 'admixer'], CPM_SHOW_TIMEOUT_SEC:10}");
		c.recordInterstitialShow();
		idle(0);
		assertTrue(c.cpmAd instanceof CaulyAdapter);
		idle(100); // the stand-in's failure
		assertTrue(c.cpmAd instanceof TAdAdapter);

		// Moving the show time back 10001 ms puts it just past the 10 s CPM_SHOW_TIMEOUT_SEC.
		// TAd's failure then ends the request: the index still advances to 2, but no admixer
		// adapter is created and no success is recorded.
		c.lastInterstitialShowTime -= 10001;
		idle(100);
		assertNull(c.cpmAd);
		assertEquals(2, c.cpmIndex);
		assertEquals(0, c.lastInterstitialSuccessTime);
	}

	// Job 5: the finished notification.

	@Test
	public void listenerHearsEachEnd() throws Exception {
		AdController c = controller("{CPM_ORDER:['tad'], CPM_RESHOW_MIN_INTERVAL_SEC:600}");
		c.recordInterstitialShow();
		idle(0);
		c.onInterstitialResult(c.cpmAd, AdResult.SUCCESS); // the adapter is destroyed
		// finished counts the ends that the listener has heard.
		assertEquals(1, finished);
		c.recordInterstitialShow(); // within the reshow interval
		assertEquals(2, finished);
		new ShowCpmRetryTask((ShowCpmTask) c.showCpmTask).run(); // a failed show with no provider left
		assertEquals(3, finished);

		// With an empty CPM_ORDER there is no provider to try, and that end is reported too.
		AdController empty = controller("{CPM_ORDER:[]}");
		empty.recordInterstitialShow();
		idle(0);
		assertEquals(4, finished);
	}

	// Job 6: lifecycle.

	@Test
	public void lifecycleReachesAdaptersAndDestroyStopsEverything() throws Exception {
		AdController c = controller("{CPC_ORDER:['admob'], CPM_ORDER:['admob']}");
		StringBuilder calls = new StringBuilder();
		// Recording providers replace the adapters so that the order of calls can be read back as
		// one string.
		c.cpcAd = new RecordingProvider("cpc", calls);
		c.cpmAd = new RecordingProvider("cpm", calls);
		c.onActivityPause(activity);
		c.onActivityResume(activity);
		c.showCpcAd();
		c.preloadCpm();
		// The pause and resume reach both adapters in cpc, cpm order, and destroy then releases
		// both. The showCpcAd and preloadCpm calls before destroy add no entries.
		c.destroy();
		assertEquals("cpc.pause cpm.pause cpc.resume cpm.resume cpc.release cpm.release ", calls.toString());

		// After destroy, new requests and ten seconds of scheduler time create no adapter and add
		// no view.
		c.showCpcAd();
		c.recordInterstitialShow();
		idle(10000);
		assertNull(c.cpcAd);
		assertNull(c.cpmAd);
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void startBannerSetsGravityAndForwardsLifecycle() throws Exception {
		// setup takes the activity through create, start and resume, so startBanner has already
		// run when findViewById is called.
		ActivityController<BannerActivity> top = Robolectric.buildActivity(BannerActivity.class).setup();
		RelativeLayout frame = top.get().findViewById(1);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, frame.getGravity());
		AdController c = top.get().getController();
		assertSame(top.get(), c.adListener);

		StringBuilder calls = new StringBuilder();
		c.cpcAd = new RecordingProvider("cpc", calls);
		// The activity lifecycle reaches the banner adapter through HaadActivityBase. Destroy also
		// clears the controller and its handler.
		top.pause().resume().destroy();
		assertEquals("cpc.pause cpc.resume cpc.release ", calls.toString());
		assertNull(top.get().getController());
		assertNull(c.getHandler());

		// top is static, so it is set back to true right after this build, leaving it as the other
		// tests expect.
		BannerActivity.top = false;
		frame = Robolectric.buildActivity(BannerActivity.class).setup().get().findViewById(1);
		BannerActivity.top = true;
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, frame.getGravity());
	}

	/** An activity that starts a banner as an app on HaadActivityBase does. */
	public static class BannerActivity extends HaadActivityBase implements AdListener2 {
		/**
		 * Read in onCreate to choose a top or bottom banner. It is static because Robolectric
		 * creates the activity itself.
		 */
		static boolean top = true;

		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			RelativeLayout layout = new RelativeLayout(this);
			layout.setId(1);
			setContentView(layout);
			try {
				// CPC_ORDER is empty, so no banner provider is listed.
				startBanner(layout, top, new JSONObject("{CPC_ORDER:[]}"), this);
			} catch (Exception e) {
				// Wraps the checked exception that the JSONObject constructor declares, because
				// onCreate cannot throw it.
				throw new RuntimeException(e);
			}
		}

		/**
		 * Left empty; the activity only has to be an AdListener2 so it can be passed to
		 * startBanner.
		 */
		@Override
		public void onFinished() {
		}
	}
}
