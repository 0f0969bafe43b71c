/*
 * Connects the TAd interstitial SDK to AdController. Banner requests are answered with NO_AD
 * through a TAdNoAdTask posted to the controller's handler, and preloading fails at once.
 * showInterstitial builds a new AdInterstitial bound to a single TAdListener made in the
 * constructor. That listener reads this adapter's controller and interstitial fields to report
 * results and show the ad. release destroys the current interstitial.
 */
package com.valdalin.haad.adapters;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valdalin.haad.AdController;
import com.valdalin.haad.AdProvider;
import com.valdalin.haad.AdResult;
import com.valdalin.haad.HaadConfig;
import com.skplanet.tad.AdInterstitial;
import com.skplanet.tad.AdInterstitialListener;

public final class TAdAdapter implements AdProvider {
	static final String			logPrefix			= "TAd - ";

	AdController				controller;
	RelativeLayout				layout;
	/**
	 * Created once and shared by every interstitial this adapter builds.
	 */
	AdInterstitialListener		listener;
	AdInterstitial				interstitial;

	public TAdAdapter(AdController controller) {
		this.listener = new TAdListener(this);
		this.controller = controller;
	}

	@Override
	public void release() {
		if (this.layout != null) {
			this.layout.removeAllViews();
			this.layout = null;
		}

		// Set to null after destroyAd so showInterstitial does not destroy the same object twice.
		if (this.interstitial != null) {
			this.interstitial.destroyAd();
			this.interstitial = null;
		}
	}

	@Override
	public void preloadInterstitial(Activity activity) {
		if (this.controller != null) {
			this.controller.onInterstitialResult(this,
					AdResult.PRELOAD_INTERSTITIAL_FAILED);
		}
	}

	@Override
	public void loadBanner(Activity activity, RelativeLayout layout) {
		if (this.controller != null) {
			this.controller.getHandler().post(
					new TAdNoAdTask(this));
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void showInterstitial(Activity activity) {
		// Each call destroys the previous interstitial and builds a fresh one.
		if (this.interstitial != null) {
			this.interstitial.destroyAd();
		}
		this.interstitial = new AdInterstitial(activity);
		this.interstitial.setClientId(HaadConfig.tadIdCpm);
		this.interstitial.setSlotNo(3);
		this.interstitial.setTestMode(HaadConfig.testMode);
		this.interstitial.setListener(listener);
		this.interstitial.setAutoCloseWhenNoInteraction(false);
		this.interstitial.setAutoCloseAfterLeaveApplication(false);

		// If loadAd throws, the error is only logged and this method reports nothing to the
		// controller.
		try {
			this.interstitial.loadAd(null);
		} catch (Exception e) {
			Log.e("HaadCtrl", "", e);
		}
	}

	@Override
	public void pause() {
	}
}
