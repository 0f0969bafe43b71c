// Stand-in for the AdMixer SDK's banner view (ad services are not rebuilt here). No ad is ever
// received, so it shows nothing.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {
	private AdInfo adInfo;
	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Starts loading. No ad network is reachable here: the load is answered once, 100 ms later on
	 * the main looper, with a failure, to the listener set by then.
	 */
	public void setAdInfo(AdInfo adInfo, Activity activity) {
		this.adInfo = adInfo;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(AdInfo.NETWORK_ERROR, "network error", AdView.this);
				}
			}
		}, 100);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void resume() {
	}

	public void pause() {
	}
}
