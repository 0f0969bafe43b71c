package com.valdalin.haad;

/**
 * Posts the controller's shared showCpcTask; does nothing once destroy has cleared the handler.
 */
final class ShowCpcRetryTask implements Runnable {
	final ShowCpcTask showTask;

	ShowCpcRetryTask(final ShowCpcTask showTask) {
		this.showTask = showTask;
	}

	@Override
	public final void run() {
		if (showTask.controller.mainHandler != null) {
			showTask.controller.mainHandler.post(showTask.controller.showCpcTask);
		}
	}
}
