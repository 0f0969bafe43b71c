// Stand-in for the patcher library's settings (that library can't be had here).
package kr.co.sysavan.sspatcher;

public final class PatcherConfig {
	/** Turns on PatcherLog.debug. */
	public static boolean debugMode = false;
}
