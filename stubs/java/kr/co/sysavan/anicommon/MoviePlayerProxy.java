// Stand-in for the engine bridge library's MoviePlayerProxy (that library can't be had here): it
// keeps what the game activity hands it, and whether the last relayed lifecycle event was a pause
// (there is no movie to act on).
package kr.co.sysavan.anicommon;

import android.widget.FrameLayout;
import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;

public final class MoviePlayerProxy {
	public static FrameLayout placeHolder;
	public static CommonGLQueueMessage queueMessage;
	public static boolean paused;

	public static void setPlaceHolder(FrameLayout value) {
		placeHolder = value;
	}

	public static void setQueueMessage(CommonGLQueueMessage value) {
		queueMessage = value;
	}

	public static void relayOnPause() {
		paused = true;
	}

	public static void relayOnResume() {
		paused = false;
	}
}
