package kr.co.sysavan.player;

/**
 * Handles unregister responses as PaymentCallback does: every outcome ends without logging.
 */
final class UnregisterCallback implements ResponseCallback {

	final PlayerApi player;
	private final UnregisterListener callback;

	UnregisterCallback(PlayerApi player, UnregisterListener callback) {
		super();
		this.player = player;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		new PaymentCallback(player, null).onResult(success, result);
	}
}
