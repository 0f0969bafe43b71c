// Stand-in for the engine bridge library's SSGameUtils (that library can't be had here):
// it keeps what the game activity hands it.
package kr.co.sysavan;

import android.app.Activity;
import android.app.Application;

public final class SSGameUtils {
	public static Application application;
	public static Activity activity;

	public static void setApplication(Application value) {
		application = value;
	}

	public static void setActivity(Activity value) {
		activity = value;
	}
}
