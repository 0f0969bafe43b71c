/*
 * Reports a preload call failure for the adapter current when it runs, triggering the controller's
 * failover path.
 */
package com.valdalin.haad;

final class PreloadCpmFailedTask implements Runnable {
	final PreloadCpmTask preloadTask;

	PreloadCpmFailedTask(final PreloadCpmTask task) {
		this.preloadTask = task;
	}
	
	@Override
	public final void run() {
		preloadTask.controller.onInterstitialResult(preloadTask.controller.cpmAd, AdResult.PRELOAD_INTERSTITIAL_FAILED);
	}
	
}
