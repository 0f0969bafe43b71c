// Stand-in for the Cauly SDK (ad services are not rebuilt here).
package com.fsn.cauly;

public interface CaulyAdViewListener {
	void onCloseLandingScreen(CaulyAdView view);

	void onFailedToReceiveAd(CaulyAdView view, int errorCode, String errorMessage);

	void onReceiveAd(CaulyAdView view, boolean chargeable);

	void onShowLandingScreen(CaulyAdView view);
}
