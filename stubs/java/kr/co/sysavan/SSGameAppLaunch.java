// Stand-in for the engine bridge library's SSGameAppLaunch (that library can't be had here):
// it keeps what the game activity hands it.
package kr.co.sysavan;

import android.app.Application;
import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;

public final class SSGameAppLaunch {
	public static Application application;
	public static CommonGLQueueMessage queueMessage;

	public static void setApplication(Application value) {
		application = value;
	}

	public static void setQueueMessage(CommonGLQueueMessage value) {
		queueMessage = value;
	}
}
