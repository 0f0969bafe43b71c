/*
 * Preloads an interstitial. When no adapter is live, it creates one from cpmProviders starting at
 * cpmIndex, skipping to later names while construction throws, then asks that adapter to preload.
 * Results arrive through onInterstitialResult; a throwing preload call is turned into a
 * PRELOAD_INTERSTITIAL_FAILED result posted back through the handler.
 */
package com.valdalin.haad;

import android.util.Log;

final class PreloadCpmTask implements Runnable {
    final AdController controller;

    PreloadCpmTask(AdController controller) {
    	this.controller = controller;
	}

	@Override
	public final void run() {
	    if (controller.cpmAd == null) {
            if (controller.cpmIndex < controller.cpmProviders.size()) {
            	String provider = null;
            	do {
        	        provider = controller.cpmProviders.get(controller.cpmIndex);
    	        	Log.i(AdController.LOG_TAG, "preload CPM - " + provider);
    	            try {
    	            	controller.cpmAd = controller.createProvider(provider);
    	            	break;
	            	} catch (Throwable ex) {
	            		Log.e(AdController.LOG_TAG, "preload CPM create Error - ", ex);
	            		controller.cpmAd = null;
	                    // Construction failures walk forward through the list; after the last name
	                    // wraps the index to 0, the loop gives up with cpmAd null.
	                    if (controller.advanceCpmIndex()==false) {
	                    	// provider에 더 이상 없으면 일단 종료
	                    	break;
	                    }
	            	}
            	} while(true);
            }
        }

        if (controller.cpmAd != null) {
        	try {
        		controller.cpmAd.preloadInterstitial(controller.activity);
        	} catch (Throwable ex) {
        		Log.e(AdController.LOG_TAG, "preload CPM call error - ", ex);
        		if (controller.mainHandler!=null) { controller.mainHandler.post(new PreloadCpmFailedTask(this)); }
        	}
        }
	}       
}
