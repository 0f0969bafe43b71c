/*
 * Loads a banner from the provider at cpcIndex after releasing any current one; load results
 * arrive at onBannerResult, which advances and reposts. If creating or starting the adapter
 * throws, it advances here and reposts through ShowCpcRetryTask.
 */
package com.valdalin.haad;

import android.util.Log;

final class ShowCpcTask implements Runnable {

	final AdController controller;

	ShowCpcTask(AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
        controller.destroyBanner();
        // Index 0 marks a new cycle, so this time feeds the fast-failure check in onBannerResult.
        if (controller.cpcIndex == 0) {
            controller.lastBannerSuccessTime = System.currentTimeMillis();
        }
        if (controller.cpcIndex < controller.cpcProviders.size()) {
            String provider = controller.cpcProviders.get(controller.cpcIndex);

            Log.i(AdController.LOG_TAG, "show CPC - " + provider);

            try {
                controller.cpcAd = controller.createProvider(provider);
                controller.cpcAd.loadBanner(controller.activity, controller.bannerLayout);
            } catch (Throwable ex) {
                Log.e(AdController.LOG_TAG, "show CPC Error - ", ex);
                // channel이 더 남아있다면 빠르게 바로 재시작, 다 돌았다면 5000ms 딜레이를 주고 재시작
                int delay = 5000;
                // The delay is 500 ms while names remain and 5000 ms after the index wraps.
                if(controller.advanceCpcIndex()) { delay = 500; }
	        	if (controller.mainHandler!=null) { controller.mainHandler.postDelayed(new ShowCpcRetryTask(this), delay); }
            }
        }
        else {
            Log.d(AdController.LOG_TAG, "No avaiable CPC Ad Provider");
        }
    }
}
