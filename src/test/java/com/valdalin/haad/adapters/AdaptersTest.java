package com.valdalin.haad.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.skplanet.tad.AdRequest;
import com.valdalin.haad.AdController;
import com.valdalin.haad.HaadConfig;
import com.valdalin.haad.HaadTestBase;

import org.junit.Test;

/**
 * Each adapter as AdController creates it; the SDK's callbacks are called as the SDK would. What
 * the controller makes of a result shows in its state: a kept adapter with the success time saved
 * (SUCCESS_PRE_INTERSTITIAL), a released one with the listener told (SUCCESS, or a failure once
 * the show window is shut), the next provider (a failure).
 */
public class AdaptersTest extends HaadTestBase {

	/**
	 * A controller that is showing an interstitial from the first of providers. Each case destroys
	 * its controller before the next, so that no late answer reaches the next case.
	 */
	private AdController showing(String providers) throws Exception {
		AdController c = controller("{CPM_ORDER:[" + providers + "], CPM_SHOW_TIMEOUT_SEC:10, CPM_RESHOW_MIN_INTERVAL_SEC:0}");
		c.recordInterstitialShow();
		idle(0);
		return c;
	}

	private static long successTime(AdController c) throws Exception {
		return field(c, "lastInterstitialSuccessTime");
	}

	@Test
	public void adMobBannerReportsSuccessAfterRelayoutAndFailure() throws Exception {
		AdController c = controller("{CPC_ORDER:['admob', 'tad']}");
		c.showCpcAd();
		idle(0);
		AdListener sdk = ((AdView) layout.getChildAt(0)).getAdListener();
		setField(c, "lastBannerSuccessTime", 0L);
		sdk.onAdLoaded();
		assertEquals(0L, (long) field(c, "lastBannerSuccessTime"));
		idle(0); // AdMobLoadedTask
		assertTrue((long) field(c, "lastBannerSuccessTime") > 0);

		sdk.onAdFailedToLoad(AdRequest.ErrorCode.NETWORK_ERROR.ordinal());
		assertNull(field(c, "cpcAd"));
		assertEquals(1, (int) field(c, "cpcIndex"));
	}

	@Test
	public void adMobShowWaitsBehindTheOverlayUntilTheAdArrives() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdController c = showing("'admob', 'cauly'");
		AdMobAdapter admob = field(c, "cpmAd");
		AdListener sdk = admob.interstitialAd.getAdListener();
		assertTrue(admob.showPending);
		assertSame(content, admob.progressOverlay.getParent());

		sdk.onAdLoaded();
		assertNull(admob.progressOverlay);
		assertFalse(admob.showPending);
		assertTrue(successTime(c) > 0); // SUCCESS_PRE_INTERSTITIAL
		assertSame(admob, field(c, "cpmAd"));
		sdk.onAdClosed();
		assertNull(field(c, "cpmAd")); // SUCCESS
		assertEquals(1, finished);
	}

	@Test
	public void adMobFailuresTimeoutsAndLateAds() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdController c = showing("'admob', 'cauly'");
		idle(100); // the stand-in's failure while the show waits: NO_AD, and cauly is next
		assertEquals(1, content.getChildCount());
		assertTrue(field(c, "cpmAd") instanceof CaulyAdapter);

		c.destroy();
		c = showing("'admob', 'cauly'");
		setField(c, "lastInterstitialShowTime", 0L);
		AdMobAdapter admob = field(c, "cpmAd");
		admob.interstitialAd.getAdListener().onAdLoaded(); // too late: TIMEOUT_INTERSTITIAL
		assertEquals(0, successTime(c));
		assertEquals(1, finished);

		c.destroy();
		c = controller("{CPM_ORDER:['admob', 'cauly']}");
		c.preloadCpm();
		idle(0);
		admob = field(c, "cpmAd");
		new PreloadTimeoutTask(admob).run(); // still loading after 5 s: NO_AD
		assertNull(admob.interstitialAd);
		assertEquals(2, finished);

		c.destroy();
		c = controller("{CPM_ORDER:['admob', 'cauly']}");
		c.preloadCpm();
		idle(100); // a failed preload: PRELOAD_INTERSTITIAL_FAILED, and the list is tried again
		assertEquals(1, (int) field(c, "interstitialRetryCount"));
		assertEquals(2, finished);
	}

	@Test
	public void adMixerMapsItsCallbacks() throws Exception {
		AdController c = controller("{CPC_ORDER:['admixer', 'tad']}");
		c.showCpcAd();
		idle(0);
		assertTrue(layout.getChildAt(0) instanceof com.admixer.AdView);
		idle(100); // the stand-in's banner failure: NO_AD
		assertNull(field(c, "cpcAd"));

		c.destroy();
		c = showing("'admixer', 'tad'");
		AdMixerAdapter admixer = field(c, "cpmAd");
		admixer.onInterstitialAdReceived("", null);
		assertTrue(successTime(c) > 0);
		admixer.onInterstitialAdClosed(null);
		assertEquals(1, finished);

		c.destroy();
		c = showing("'admixer', 'tad'");
		idle(100); // the stand-in's failure, then its close: NO_AD
		assertTrue(field(c, "cpmAd") instanceof TAdAdapter);

		c.destroy();
		c = controller("{CPM_ORDER:['admixer', 'tad']}");
		c.preloadCpm();
		idle(0); // no preloading: PRELOAD_INTERSTITIAL_FAILED, down the list
		assertEquals(2, (int) field(c, "interstitialRetryCount"));
		assertEquals(1, finished);
	}

	@Test
	public void caulyMapsItsCallbacksAndReportsOnce() throws Exception {
		AdController c = controller("{CPC_ORDER:['cauly', 'tad']}");
		c.showCpcAd();
		idle(0); // CaulyNoAdTask: NO_AD
		assertEquals(1, (int) field(c, "cpcIndex"));

		c.destroy();
		c = showing("'cauly', 'tad'");
		CaulyAdapter cauly = field(c, "cpmAd");
		cauly.onReceiveInterstitialAd(new com.fsn.cauly.CaulyInterstitialAd(), false); // not chargeable: NO_AD
		assertEquals(0, successTime(c));
		idle(0);
		assertTrue(field(c, "cpmAd") instanceof TAdAdapter);
		cauly.onClosedInterstitialAd(null); // cleared: reports nothing
		assertEquals(0, finished);

		HaadConfig.testMode = true;
		c.destroy();
		c = showing("'cauly', 'tad'");
		cauly = field(c, "cpmAd");
		cauly.onReceiveInterstitialAd(new com.fsn.cauly.CaulyInterstitialAd(), false);
		assertTrue(successTime(c) > 0);
		cauly.onClosedInterstitialAd(null);
		assertEquals(1, finished);

		c.destroy();
		c = showing("'cauly', 'tad'");
		setField(c, "lastInterstitialShowTime", 0L);
		((CaulyAdapter) field(c, "cpmAd")).onReceiveInterstitialAd(new com.fsn.cauly.CaulyInterstitialAd(), true);
		assertEquals(2, finished); // TIMEOUT_INTERSTITIAL
	}

	@Test
	public void tAdMapsItsCallbacks() throws Exception {
		AdController c = controller("{CPC_ORDER:['tad', 'admob']}");
		c.showCpcAd();
		idle(0); // TAdNoAdTask: NO_AD
		assertEquals(1, (int) field(c, "cpcIndex"));

		c.destroy();
		c = showing("'tad', 'cauly'");
		TAdAdapter tad = field(c, "cpmAd");
		tad.listener.onAdLoaded(); // loaded but not ready: UNKNOWN_ERROR
		idle(0);
		assertTrue(field(c, "cpmAd") instanceof CaulyAdapter);

		c.destroy();
		c = showing("'tad', 'cauly'");
		tad = field(c, "cpmAd");
		tad.listener.onAdFailed(AdRequest.ErrorCode.INVALID_REQUEST);
		assertEquals(0, successTime(c));
		idle(0);
		assertTrue(field(c, "cpmAd") instanceof CaulyAdapter);

		c.destroy();
		c = showing("'tad', 'cauly'");
		((TAdAdapter) field(c, "cpmAd")).listener.onAdDismissScreen();
		assertTrue(successTime(c) > 0);
		assertEquals(1, finished);
	}
}
