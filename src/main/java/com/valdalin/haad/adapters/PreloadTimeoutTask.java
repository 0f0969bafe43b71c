package com.valdalin.haad.adapters;

import com.valdalin.haad.AdResult;

/** Drops an interstitial preload that has not finished in time. */
final class PreloadTimeoutTask implements Runnable {
	final AdMobAdapter adapter;
	
	PreloadTimeoutTask(AdMobAdapter parent) {
		adapter = parent;
	}
	
	@Override
	public final void run() {
		// Acts only if still loading. Nulling the ad makes its late callbacks match nothing in
		// AdMobListener.
		if (adapter.interstitialAd != null && adapter.loading) {
			adapter.interstitialAd = null;
			adapter.loading = false;
			adapter.showPending = false;
			adapter.removeProgressOverlay();
			
			// AdMobAdapter posts this task only when its controller is non-null.
			adapter.controller.onInterstitialResult(adapter, AdResult.NO_AD);
		}
		
	}
}
