/*
 * Handles the login response: when the JSON success flag is true it copies the key pair and name
 * into the PlayerApi and persists them in its per-realm preferences, otherwise it logs the server
 * message. If a listener was given, it always hears the outcome.
 */
package kr.co.sysavan.player;

import android.util.Log;

import kr.co.sysavan.sspatcher.PatcherLog;

import org.json.JSONObject;

final class LoginCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final LoginListener callback;

	LoginCallback(PlayerApi player, LoginListener callback) {
		super();
		this.player = player;
		this.callback = callback; 
	}

	/**
	 * 로그인 info response 파싱.
	 */
	@Override
	public final void onResult(boolean success, String result) {
		// Stays false on a failed request, a null body, a parse error or a false flag, so the
		// listener gets false in all of those cases.
		boolean isSuccess = false;
		if(success && result != null) {
			try {
				JSONObject o = new JSONObject(result);
				isSuccess = o.optBoolean("success");
				if(isSuccess) {
					player.publicKey = o.optString("public_key");
					player.privateKey = o.optString("private_key");
					String realm = o.optString("realm");
					if(!player.realm.equals(realm)) {
						Log.e("sssapi_player", "Realm is different [" + player.realm + "] != [" + realm +"]");
					}
					player.playerName = o.optString("name");

					player.putPref("SSAPI_PUBLIC_KEY", player.publicKey);
					player.putPref("SSAPI_PRIVATE_KEY", player.privateKey);
					// The instance's own realm is stored, not the one the server returned, even
					// when they differ.
					player.putPref("SSAPI_REALM", player.realm);
					player.putPref("SSAPI_PLAYER_INFO_NAME", player.playerName);
				} else {
					// Only the server message is logged here; a parse error is logged by the catch.
					PatcherLog.error("SSAPI", o.optString("message"));
				}
			} catch (Exception e) {
				PatcherLog.error("sssapi_player", "", e);
			}
		}
		if(callback != null) {
			callback.onLogin(isSuccess);
		}
	}
}
