/*
 * Turns TAd interstitial callbacks into controller results for its adapter. Load errors are mapped
 * to result codes, a loaded ad is shown and reported as SUCCESS_PRE_INTERSTITIAL, and dismissal is
 * reported as SUCCESS. Unlike the Cauly adapter, it never clears the adapter's controller.
 */
package com.valdalin.haad.adapters;

import android.util.Log;

import com.valdalin.haad.AdResult;
import com.skplanet.tad.AdInterstitialListener;
import com.skplanet.tad.AdRequest;

final class TAdListener implements AdInterstitialListener {
	final TAdAdapter	adapter;

	TAdListener(final TAdAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdDismissScreen() {
		Log.i("HaadCtrl", "TAd -  onAdDismissScreen() ");
		if (this.adapter.controller != null) {
			this.adapter.controller.onInterstitialResult(this.adapter,
					AdResult.SUCCESS);
		}
	}

	@Override
	public void onAdFailed(AdRequest.ErrorCode error) {
		Log.i("HaadCtrl", "TAd -  onAdFailed() " + error.name());
		if (this.adapter.controller != null) {

			// Every switch branch overwrites this start value.
			AdResult ad = AdResult.NO_AD;
			switch (error) {
			// For example, NETWORK_ERROR or INTERNAL_ERROR is reported as SERVER_ERROR, and any
			// code not listed becomes NO_AD.
			case INVALID_REQUEST:
				ad = AdResult.DEVELOP_ERROR;
				break;
			case NETWORK_ERROR:
			case INTERNAL_ERROR:
				ad = AdResult.SERVER_ERROR;
				break;
			default:
				ad = AdResult.NO_AD;
			}

			this.adapter.controller.onInterstitialResult(this.adapter, ad);
		}
	}

	@Override
	public void onAdLeaveApplication() {
	}

	@Override
	public void onAdLoaded() {
		Log.i("HaadCtrl", "TAd -  onAdLoaded() ");

		if (this.adapter.controller != null) {
			// The interstitial can be null after release or not yet ready; either way
			// UNKNOWN_ERROR is reported and showAd is not called.
			if ((this.adapter.interstitial == null)
					|| (!this.adapter.interstitial.isReady())) {
				this.adapter.controller.onInterstitialResult(this.adapter,
						AdResult.UNKNOWN_ERROR);
				return;
			}

			try {
				this.adapter.interstitial.showAd();

				// Sent only if showAd returns without throwing.
				this.adapter.controller.onInterstitialResult(this.adapter,
						AdResult.SUCCESS_PRE_INTERSTITIAL);
			} catch (Exception e) {
				Log.e("HaadCtrl", "TAd - showAd() error", e);
				this.adapter.controller.onInterstitialResult(this.adapter,
						AdResult.UNKNOWN_ERROR);
			}
		}
	}

	@Override
	public void onAdPresentScreen() {
	}

	@Override
	public void onAdWillLoad() {
	}
}
