// Stand-in for the engine bridge library's HostClientProxy (that library can't be had here): the
// native game sends its messages to the app through sendMessageToHost.
package kr.co.sysavan.anicommon;

import android.os.Handler;
import android.os.Looper;

import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;

public final class HostClientProxy {
	public interface OnMessageFromClientListener {
		void onMessageFromClient(String msg, String info);
	}

	public static CommonGLQueueMessage queueMessage;
	public static OnMessageFromClientListener listener;

	public static void setQueueMessage(CommonGLQueueMessage value) {
		queueMessage = value;
	}

	public static void setListener(OnMessageFromClientListener value) {
		listener = value;
	}

	/** The game's entry: hands msg and info to the listener on the main thread. */
	public static void sendMessageToHost(final String msg, final String info) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onMessageFromClient(msg, info);
				}
			}
		});
	}
}
