package kr.co.sysavan.player;

/**
 * Handles the registerKakao response: stores the keys as RegisterCallback does, and the Kakao user
 * id that registerKakao checks before it sends another request.
 */
final class KakaoRegisterCallback implements ResponseCallback {

	final PlayerApi player;
	private final String kakaoUserId;
	private final RegisterListener callback;

	KakaoRegisterCallback(PlayerApi player, String uid, RegisterListener callback) {
		super();
		this.player = player;
		this.kakaoUserId = uid;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		if(RegisterCallback.storeKeys(player, success, result)) {
			player.putPref("SSAPI_KAKAO_USERID", kakaoUserId);
		}
	}
}
