/*
 * Passes each requestKakaoMeta response to a new MetaCallback built with the same player, listener
 * and tag, so Kakao and Facebook meta replies are handled alike.
 */
package kr.co.sysavan.player;

/**
 * Handles requestKakaoMeta responses as MetaCallback handles requestFacebookMeta's.
 */
final class KakaoMetaCallback implements ResponseCallback {

	final PlayerApi player;
	private final MetaListener callback;
	private final String tag;

	KakaoMetaCallback(PlayerApi player, MetaListener callback, String tag) {
		super();
		this.player = player;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public final void onResult(boolean success, String result) {
		new MetaCallback(player, callback, tag).onResult(success, result);
	}
}
