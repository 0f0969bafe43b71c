/*
 * Fills the cached player name and email from a get_info response parsed through MetaValue; a
 * failed request or null body is ignored, and a parse error is only logged.
 */
package kr.co.sysavan.player;

import kr.co.sysavan.sspatcher.PatcherLog;

import org.json.JSONObject;

final class PlayerInfoCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final PlayerInfoListener callback;
	
	PlayerInfoCallback(PlayerApi player, PlayerInfoListener callback) {
		super();
		this.player = player;
		this.callback = callback;
	}


	@Override
	public final void onResult(boolean success, String result) {
		if(success && result != null) {
			try {
				JSONObject o = MetaValue.parse(result).toJSONObject();
				// optString returns "" for a missing field, so an absent name or email overwrites
				// the cached one with "".
				player.playerName = o.optString("name");
				player.playerEmail = o.optString("email");
			} catch(Exception e) {
				PatcherLog.error("sssapi_player", "", e);
			}
		}
	}
}
