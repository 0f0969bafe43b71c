package kr.co.sysavan.player;

/**
 * Handles the registerXiaomi response: stores the keys as RegisterCallback does, and records the
 * session, which registerXiaomi needs to reuse the stored keys.
 */
final class XiaomiRegisterCallback implements ResponseCallback {

	final PlayerApi player;
	private final String uid;
	private final String appId;
	private final String session;
	private final RegisterListener callback;

	XiaomiRegisterCallback(PlayerApi player, String uid, String appId, String session, RegisterListener callback) {
		super();
		this.player = player;
		this.uid = uid;
		this.appId = appId;
		this.session = session;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		if(RegisterCallback.storeKeys(player, success, result)) {
			PlayerApi.lastSession = session;
		}
	}
}
