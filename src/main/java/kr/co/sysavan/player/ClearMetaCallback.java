/*
 * Gives clearMeta responses the same ending as a simple meta set, by delegating each response to
 * SetMetaSimpleCallback.
 */
package kr.co.sysavan.player;

/**
 * Handles clearMeta responses as SetMetaSimpleCallback does: every outcome ends quietly.
 */
final class ClearMetaCallback implements ResponseCallback {

	final PlayerApi player;
	private final ClearMetaListener callback;
	private final String tag;

	ClearMetaCallback(PlayerApi player, ClearMetaListener callback, String tag) {
		super();
		this.player = player;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public final void onResult(boolean success, String result) {
		// A new SetMetaSimpleCallback is built for each response with a null listener, so this
		// callback's listener and tag are not passed to it.
		new SetMetaSimpleCallback(player, null).onResult(success, result);
	}
}
