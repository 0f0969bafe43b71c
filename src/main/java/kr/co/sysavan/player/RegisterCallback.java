package kr.co.sysavan.player;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the register response and saves the keys, name and realm for this realm. The Kakao,
 * Xiaomi and Alipay register callbacks store through storeKeys too.
 */
final class RegisterCallback implements ResponseCallback {

	final PlayerApi player;
	private final RegisterListener callback;

	RegisterCallback(PlayerApi player, RegisterListener callback) {
		super();
		this.player = player;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean success, String result) {
		storeKeys(player, success, result);
	}

	/**
	 * Stores the keys, name and realm of a successful response; bad JSON stores nothing.
	 *
	 * @return whether they were stored
	 */
	static boolean storeKeys(PlayerApi player, boolean success, String result) {
		if(!success || result == null) {
			return false;
		}
		try {
			JSONObject o = new JSONObject(result);
			player.publicKey = o.optString("public_key");
			player.privateKey = o.optString("private_key");
			player.playerName = o.optString("name");
			String realm = o.optString("realm");
			if(!player.realm.equals(realm)) {
				Log.e("sssapi_player", "Realm is different [" + player.realm + "] != [" + realm +"]");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		player.putPref("SSAPI_PUBLIC_KEY", player.publicKey);
		player.putPref("SSAPI_PRIVATE_KEY", player.privateKey);
		player.putPref("SSAPI_REALM", player.realm);
		player.putPref("SSAPI_PLAYER_INFO_NAME", player.playerName);
		return true;
	}
}
