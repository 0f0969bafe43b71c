/*
 * Delayed banner retry posted by onBannerResult; it re-queues the banner task through showCpcAd.
 */
package com.valdalin.haad;

final class BannerRetryTask implements Runnable{
	final AdController controller;
	
	BannerRetryTask(final AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
        controller.showCpcAd();
	}
}
