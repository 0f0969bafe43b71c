// Stand-in for the engine bridge library's queue interface (that library can't be had here).
package kr.co.sysavan.ssgamelib;

public interface CommonGLQueueMessage {
	void run(Runnable runnable);
}
