// Stand-in for the engine bridge library's SSGameLocalPush (that library can't be had here):
// it keeps what the game activity hands it.
package kr.co.sysavan;

import android.app.Application;

public final class SSGameLocalPush {
	public static Application application;

	public static void setApplication(Application value) {
		application = value;
	}
}
