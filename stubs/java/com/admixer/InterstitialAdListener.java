// Stand-in for the AdMixer SDK (ad services are not rebuilt here).
package com.admixer;

public interface InterstitialAdListener {
	void onInterstitialAdClosed(InterstitialAd ad);

	void onInterstitialAdFailedToReceive(int errorCode, String errorDesc, InterstitialAd ad);

	void onInterstitialAdReceived(String s, InterstitialAd ad);

	void onInterstitialAdShown(String s, InterstitialAd ad);

	void onLeftClicked(String s, InterstitialAd ad);

	void onRightClicked(String s, InterstitialAd ad);
}
