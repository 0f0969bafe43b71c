// Stand-in for the push library's manager (that library can't be had here). No push server is
// reachable here, so it only keeps the process's config.
package kr.co.sysavan.sspush;

public final class PushManager {
	public static PushConfig config;

	public static void init(PushConfig value) {
		config = value;
	}
}
