package com.valdalin.haad.adapters;

import android.util.Log;

import com.valdalin.haad.AdResult;

/**
 * Runs the AdMob loaded callback: relays out the ad view, then reports success to the owner's
 * controller.
 */
final class AdMobLoadedTask implements Runnable {
	final AdMobListener listener;

	AdMobLoadedTask(AdMobListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// A failed relayout is only logged, so the controller below still gets SUCCESS.
		try {
			this.listener.owner.adView.requestLayout();
		} catch (final Exception e1) {
			Log.e("HaadCtrl", "AdMob - onAdLoaded - requestLayout failed");
		}

		if (this.listener.owner.controller != null)
			this.listener.owner.controller.onBannerResult(this.listener.owner,
					AdResult.SUCCESS);
	}
}
