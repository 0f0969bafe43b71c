// Stand-in for the patcher library's executor (that library can't be had here).
package kr.co.sysavan.sspatcher;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs its tasks one at a time, in order, on a thread that carries the given name. */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {
	public NamedThreadPoolExecutor(final String name) {
		super(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, name);
			}
		});
		allowCoreThreadTimeOut(true);
	}
}
