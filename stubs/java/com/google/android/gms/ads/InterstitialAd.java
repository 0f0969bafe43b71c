// Stand-in for the Google Mobile Ads SDK's interstitial (ad services are not rebuilt here). No ad
// is ever received, so it is never loaded and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	final Context context;
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(adListener);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
