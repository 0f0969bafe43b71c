package com.valdalin.haad;

/**
 * Outcome that an AdProvider reports to AdController for a banner or an interstitial.
 */
public enum AdResult {
	SUCCESS,
	SUCCESS_PRE_INTERSTITIAL,
	PRELOADED_INTERSTITIAL,
	PRELOAD_INTERSTITIAL_FAILED,
	NO_AD,
	TIMEOUT_INTERSTITIAL,
	DEVELOP_ERROR,
	SERVER_ERROR,
	UNKNOWN_ERROR,
}
