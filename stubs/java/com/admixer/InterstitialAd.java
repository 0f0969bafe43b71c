// Stand-in for the AdMixer SDK's interstitial (ad services are not rebuilt here). No ad is ever
// received: a start fails 100 ms later on the main looper, and the interstitial then reports its
// close.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	final Context context;
	private AdInfo adInfo;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
		this.adInfo = adInfo;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void startInterstitial() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInterstitialAdFailedToReceive(AdInfo.NETWORK_ERROR, "network error", InterstitialAd.this);
					listener.onInterstitialAdClosed(InterstitialAd.this);
				}
			}
		}, 100);
	}
}
