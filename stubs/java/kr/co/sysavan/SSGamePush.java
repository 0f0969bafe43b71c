// Stand-in for the engine bridge library's SSGamePush (that library can't be had here):
// it keeps what the game activity hands it.
package kr.co.sysavan;

import android.app.Application;

public final class SSGamePush {
	public static Application application;
	public static int badgeCnt;

	public static void setApplication(Application value) {
		application = value;
	}

	public static void setBadgeCnt(int value) {
		badgeCnt = value;
	}
}
