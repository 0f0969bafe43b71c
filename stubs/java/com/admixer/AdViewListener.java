// Stand-in for the AdMixer SDK (ad services are not rebuilt here).
package com.admixer;

public interface AdViewListener {
	void onClickedAd(String s, AdView adView);

	void onFailedToReceiveAd(int errorCode, String errorDesc, AdView adView);

	void onReceivedAd(String s, AdView adView);
}
