// Stand-in for the engine bridge library's SSGameProperty (that library can't be had here):
// it keeps what the game activity hands it.
package kr.co.sysavan;

import android.app.Application;

public final class SSGameProperty {
	public static Application application;
	public static boolean encryptMode;

	public static void setApplication(Application value) {
		application = value;
	}

	public static void setEncryptMode(boolean value) {
		encryptMode = value;
	}
}
