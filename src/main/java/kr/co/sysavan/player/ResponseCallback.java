package kr.co.sysavan.player;

/**
 * Receives the outcome of an HttpTask: whether the request succeeded, and the response body.
 */
interface ResponseCallback {
	void onResult(boolean success, String result);
}
