/*
 * Sends the registerAlipay response to RegisterCallback.storeKeys, which sets the player's keys
 * and name and saves them only on a successful response with valid JSON.
 */
package kr.co.sysavan.player;

/**
 * Handles the registerAlipay response: stores the keys as RegisterCallback does.
 */
final class AlipayRegisterCallback implements ResponseCallback {

	final PlayerApi player;
	private final String authorizeCode;
	private final RegisterListener callback;

	AlipayRegisterCallback(PlayerApi player, String authorizeCode, RegisterListener callback) {
		super();
		this.player = player;
		this.authorizeCode = authorizeCode;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		// The returned boolean is not read, so a failed or unparsable response leaves the player's
		// keys as they were.
		RegisterCallback.storeKeys(player, success, result);
	}
}
