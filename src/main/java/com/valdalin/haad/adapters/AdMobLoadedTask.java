package com.valdalin.haad.adapters;

import android.util.Log;

import com.valdalin.haad.AdResult;

/**
 * Runs the AdMob loaded callback: relays out the ad view, then reports success to the owner's
 * listener.
 */
final class AdMobLoadedTask implements Runnable {
	final AdMobListener adapter;

	AdMobLoadedTask(AdMobListener adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		// A failed relayout is only logged, so the listener below still gets SUCCESS.
		try {
			this.adapter.owner.adView.requestLayout();
		} catch (final Exception e1) {
			Log.e("HaadCtrl", "AdMob - onAdLoaded - requestLayout failed");
		}

		if (this.adapter.owner.listener != null)
			this.adapter.owner.listener.onBannerResult(this.adapter.owner,
					AdResult.SUCCESS);
	}
}
