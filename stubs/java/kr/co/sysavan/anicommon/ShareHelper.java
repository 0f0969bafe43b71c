// Stand-in for the engine bridge library's ShareHelper (that library can't be had here): it keeps
// what the game activity hands it, and the request code of the last activity result relayed to it
// (there is no share sheet to act on).
package kr.co.sysavan.anicommon;

import android.app.Activity;
import android.content.Intent;
import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;

public final class ShareHelper {
	public static CommonGLQueueMessage queueMessage;
	public static Activity activity;
	public static int lastRequestCode;

	public static void setQueueMessage(CommonGLQueueMessage value) {
		queueMessage = value;
	}

	public static void setActivity(Activity value) {
		activity = value;
	}

	public static void onResume(Activity value) {
		activity = value;
	}

	public static void onActivityResult(Activity value, int requestCode, int resultCode, Intent data) {
		lastRequestCode = requestCode;
	}
}
