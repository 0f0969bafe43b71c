// Stand-in for the T ad SDK's interstitial (ad services are not rebuilt here). No ad network is
// reachable here: each load is answered once, 100 ms later on the main looper, with a network
// error, so it is never ready.
package com.skplanet.tad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdInterstitial {
	final Context context;
	private String clientId;
	private int slotNo;
	private boolean testMode;
	private boolean autoCloseWhenNoInteraction;
	private boolean autoCloseAfterLeaveApplication;
	private AdInterstitialListener listener;

	public AdInterstitial(Context context) {
		this.context = context;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setSlotNo(int slotNo) {
		this.slotNo = slotNo;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public void setListener(AdInterstitialListener listener) {
		this.listener = listener;
	}

	public void setAutoCloseWhenNoInteraction(boolean value) {
		autoCloseWhenNoInteraction = value;
	}

	public void setAutoCloseAfterLeaveApplication(boolean value) {
		autoCloseAfterLeaveApplication = value;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailed(AdRequest.ErrorCode.NETWORK_ERROR);
				}
			}
		}, 100);
	}

	public boolean isReady() {
		return false;
	}

	public void showAd() {
	}

	public void destroyAd() {
		listener = null;
	}
}
