package com.valdalin.haad;

/**
 * Told by AdController when an interstitial request has ended and nothing more will be shown for
 * it.
 */
public interface AdListener2 {
	void onFinished();
}
