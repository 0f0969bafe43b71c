// Stand-in for the T ad SDK (ad services are not rebuilt here).
package com.skplanet.tad;

public interface AdInterstitialListener {
	void onAdDismissScreen();

	void onAdFailed(AdRequest.ErrorCode error);

	void onAdLeaveApplication();

	void onAdLoaded();

	void onAdPresentScreen();

	void onAdWillLoad();
}
