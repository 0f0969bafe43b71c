/*
 * Shows an interstitial. If no adapter is live, it creates one from cpmProviders at cpmIndex,
 * skipping names whose construction throws, then calls showInterstitial; a preloaded adapter is
 * reused. A throwing show call posts ShowCpmRetryTask, and an empty order list ends the cycle
 * through the listener.
 */
package com.valdalin.haad;

import android.util.Log;

final class ShowCpmTask implements Runnable {
	final AdController controller;

	ShowCpmTask(AdController controller) {
    	this.controller = controller;
	}

	@Override
	public final void run() {
        if (controller.cpmAd == null) {
            if (controller.cpmIndex < controller.cpmProviders.size()) {
            	String provider = null;
            	do {
        	        provider = controller.cpmProviders.get(controller.cpmIndex);
    	        	Log.i(AdController.LOG_TAG, "show CPM - " + provider);
    	            try {
    	            	controller.cpmAd = controller.createProvider(provider);
    	            	break;
	            	} catch (Throwable ex) {
	            		Log.e(AdController.LOG_TAG, "show CPM Error - ", ex);
	                    // If construction fails for every remaining name, the loop stops with no
	                    // adapter, nothing is shown and the listener is not told.
	                    if (controller.advanceCpmIndex()==false) {
	                    	// provider에 더 이상 없으면 일단 종료
	                    	break;
	                    }
	            	}
            	} while(true);
            } else {
                if (controller.adListener != null) {
                	controller.adListener.onFinished();
                }
            }
        }

        if (controller.cpmAd != null) {
        	try {
        		controller.cpmAd.showInterstitial(controller.activity);
        	} catch (Throwable ex) {
        		Log.e(AdController.LOG_TAG, "show CPM Error - ", ex);
        		if (controller.mainHandler!=null) { controller.mainHandler.post(new ShowCpmRetryTask(this)); }
        	}
        }
	}       
	
}
