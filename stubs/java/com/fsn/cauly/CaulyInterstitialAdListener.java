// Stand-in for the Cauly SDK (ad services are not rebuilt here).
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {
	void onClosedInterstitialAd(CaulyInterstitialAd ad);

	void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMessage);

	void onLeaveInterstitialAd(CaulyInterstitialAd ad);

	void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean chargeable);
}
