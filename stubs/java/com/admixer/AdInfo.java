// Stand-in for the AdMixer SDK (ad services are not rebuilt here).
package com.admixer;

public final class AdInfo {
	/** The error code that this stand-in's failures carry. */
	static final int NETWORK_ERROR = -1;

	final String appCode;
	boolean testMode;
	int threadPriority;

	public AdInfo(String appCode) {
		this.appCode = appCode;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public void setThreadPriority(int threadPriority) {
		this.threadPriority = threadPriority;
	}
}
