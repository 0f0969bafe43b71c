package kr.co.sysavan.player;

import kr.co.sysavan.sspatcher.PatcherLog;

/**
 * Handles getMeta responses. A failed request or null body does nothing; a parse error is only
 * logged.
 */
final class GetMetaCallback implements ResponseCallback {

	final PlayerApi player;
	private final MetaGetListener callback;

	GetMetaCallback(PlayerApi player, MetaGetListener callback) {
		super();
		this.player = player;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		if(success && result != null) {
			try {
				MetaValue.parse(result);
			} catch(Exception e) {
				PatcherLog.error("sssapi_player", "", e);
			}
		}
	}
}
