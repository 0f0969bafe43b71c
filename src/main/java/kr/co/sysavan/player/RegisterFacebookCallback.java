/*
 * Stores the result of a facebook registration: the parsed key pair and name go into the PlayerApi
 * fields and its preferences, together with the facebook user id, which lets registerFacebook
 * reuse them on the next call. No success flag is checked.
 */
package kr.co.sysavan.player;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterFacebookCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final String facebookUserId;
	private final RegisterListener callback;

	RegisterFacebookCallback(PlayerApi player, String fbUserId, RegisterListener callback) {
		super();
		this.player = player;
		this.facebookUserId = fbUserId;
		this.callback = callback; 
	}

	/**
	 * 등록 info response 파싱.
	 */
	@Override
	public final void onResult(boolean success, String result) {
		JSONObject o = null;
		if(success && result != null) {
			try {
				o = new JSONObject(result);
				// optString does not throw, so a JSONException can only come from the constructor,
				// before any field changes; in that case nothing is persisted.
				player.publicKey = o.optString("public_key");
				player.privateKey = o.optString("private_key");
				player.playerName = o.optString("name");
				String realm = o.optString("realm");
				if(!player.realm.equals(realm)) {
					Log.e("sssapi_player", "Realm is different [" + player.realm + "] != [" + realm +"]");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				o = null;
			}

			if(o != null) {
				player.putPref("SSAPI_PUBLIC_KEY", player.publicKey);
				player.putPref("SSAPI_PRIVATE_KEY", player.privateKey);
				player.putPref("SSAPI_REALM", player.realm);
				player.putPref("SSAPI_PLAYER_INFO_NAME", player.playerName);

				// save facebook user id.
				player.putPref("SSAPI_FACEBOOK_USERID", facebookUserId);
			}
		}
	}
}
