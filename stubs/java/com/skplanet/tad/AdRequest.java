// Stand-in for the T ad SDK (ad services are not rebuilt here).
package com.skplanet.tad;

public final class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST,
		NETWORK_ERROR,
		INTERNAL_ERROR,
	}
}
