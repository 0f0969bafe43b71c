/*
 * Posts each given Runnable to the game activity's GL thread through runOnGLThread.
 */
package kr.co.sysavan.kidscoloringfun;

import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;

final class GlQueueMessage implements CommonGLQueueMessage {
	final GameActivity activity;
	
	GlQueueMessage(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run(Runnable runnable) {
		activity.runOnGLThread(runnable);
	}
}
