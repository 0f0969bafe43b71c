/*
 * After a show call throws, tries the next provider if one remains and the request has not
 * expired; otherwise tells the listener it finished.
 */
package com.valdalin.haad;

final class ShowCpmRetryTask implements Runnable {
	final ShowCpmTask showTask;

	ShowCpmRetryTask(final ShowCpmTask showTask) {
		this.showTask = showTask;
	}

	@Override
	public final void run() {
		if (showTask.controller.advanceCpmIndex() && showTask.controller.isInterstitialExpired() == false) {
        	showTask.controller.scheduleCpmShow();
        } else if(showTask.controller.adListener != null) {
        	showTask.controller.adListener.onFinished();
        }
	}
}
