package kr.co.sysavan.player;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import kr.co.sysavan.sspatcher.NamedThreadPoolExecutor;

/**
 * Process-wide settings of the HTTP requests: the executors and the API version of each service.
 */
public final class AsyncHttpTask {
	/**
	 * When set, each PlayerApi instance gets an executor of its own instead of defaultExecutor.
	 */
	public static boolean dedicatedExecutors = false;

	public static final ThreadPoolExecutor defaultExecutor = new NamedThreadPoolExecutor("sssapi_default");

	static Context appContext = null;

	private static final ConcurrentHashMap<String, Integer> versions = new ConcurrentHashMap<String, Integer>();

	public static void init(Context context) {
		appContext = context;
	}

	/**
	 * 0 for a service whose version was never set.
	 */
	public static int getVersion(String service) {
		Integer version = versions.get(service);
		return version == null ? 0 : version;
	}

	public static void setVersion(String service, int version) {
		versions.put(service, version);
	}
}
