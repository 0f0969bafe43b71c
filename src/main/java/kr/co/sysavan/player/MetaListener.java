package kr.co.sysavan.player;

/**
 * Handed to a PlayerApi request; the request's callback holds it.
 */
public interface MetaListener {
	/**
	 * Called with the parsed meta value and the response's _tag ("" when it has none).
	 */
	void onMeta(MetaValue value, String tag);
}
