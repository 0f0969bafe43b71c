// Stand-in for the Cauly SDK's interstitial (ad services are not rebuilt here). No ad network is
// reachable here: each request is answered once, 100 ms later on the main looper, with a
// failure, so nothing is shown.
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class CaulyInterstitialAd {
	/** The error code that this stand-in's failures carry. */
	static final int NETWORK_ERROR = -1;

	private CaulyAdInfo adInfo;
	private CaulyInterstitialAdListener listener;

	public void setAdInfo(CaulyAdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void requestInterstitialAd(Activity activity) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveInterstitialAd(CaulyInterstitialAd.this, NETWORK_ERROR, "network error");
				}
			}
		}, 100);
	}

	public void show() {
	}

	public void cancel() {
	}
}
