/*
 * Receives Google ad events for one AdMobAdapter and one ad object, either the interstitial or the
 * banner it was registered with. It routes each event by comparing that object with the owner's
 * current interstitialAd and adView. Interstitial events update the owner's loading, loaded and
 * showPending flags and may show a pending ad, while banner events report to the controller.
 * Because the comparison uses the owner's current fields, events from an interstitial the owner
 * has dropped change no flags and send no result.
 */
package com.valdalin.haad.adapters;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.valdalin.haad.AdResult;

final class AdMobListener extends AdListener {
	final AdMobAdapter owner;

	/**
	 * The ad this listener was registered on; it is compared by identity.
	 */
	Object ad = null;
	
	public AdMobListener(AdMobAdapter parent, Object ad) {
		super();
		this.owner = parent;
		this.ad = ad;
	}

	@Override
	public final void onAdClosed() {
		Log.i("HaadCtrl", owner.logPrefix+"onAdClosed");
		if (owner.controller != null) {
			// Only the current interstitial's close is reported; banner closes are ignored.
			if (owner.interstitialAd == ad)
				owner.controller.onInterstitialResult(owner, AdResult.SUCCESS);
		}
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		Log.i("HaadCtrl", owner.logPrefix+"onAdFailedToLoad errorcode:" + errorCode);

		owner.removeProgressOverlay();
		
		if (owner.controller != null) {
			AdResult result = AdResult.NO_AD;
			
			if (ad == owner.interstitialAd) {
				// A failed pending show counts as NO_AD, while a failed background preload counts
				// as PRELOAD_INTERSTITIAL_FAILED.
				result = owner.showPending ? AdResult.NO_AD : AdResult.PRELOAD_INTERSTITIAL_FAILED;
				owner.showPending = false;
				owner.loading = false;
				owner.loaded = false;
				owner.controller.onInterstitialResult(owner, result);
			}
			else if (ad == owner.adView) {
				owner.controller.onBannerResult(owner, result);
			}
		}
	}

	@Override
	public final void onAdLeftApplication() {
		Log.i("HaadCtrl", owner.logPrefix+"onAdLeftApplication");
	}
	
	@Override
	public final void onAdLoaded() {
		// Code to be executed when an ad finishes loading. 
		Log.i("HaadCtrl", owner.logPrefix+"onAdLoaded ");
		
		if (owner.interstitialAd == ad) {
			owner.loading = false;
			owner.loaded = true;
			// When a show is waiting, the overlay goes first, then the ad is shown and all flags
			// are reset.
			if (owner.showPending) {
				owner.removeProgressOverlay();
				owner.showLoadedInterstitial();
			}
			else if (owner.controller != null) {
				owner.controller.onInterstitialResult(owner, AdResult.PRELOADED_INTERSTITIAL);
			}
		}
		else if (owner.adView == ad) {
			// The banner outcome is handed to the controller's handler as an AdMobLoadedTask
			// rather than being reported directly.
			owner.controller.getHandler().post(new AdMobLoadedTask(this));
		}
	}
}
