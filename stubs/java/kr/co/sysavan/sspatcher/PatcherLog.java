// Stand-in for the patcher library's log (that library can't be had here), writing to Android's
// log.
package kr.co.sysavan.sspatcher;

import android.util.Log;

public final class PatcherLog {
	/** Written only while PatcherConfig.debugMode is set. */
	public static void debug(String tag, String msg) {
		if (PatcherConfig.debugMode) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
