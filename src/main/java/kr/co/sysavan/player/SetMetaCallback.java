/*
 * Checks a set_meta response for a true success flag and then stops; a parse error is logged under
 * the player tag, while a failed request or null body is ignored.
 */
package kr.co.sysavan.player;

import kr.co.sysavan.sspatcher.PatcherLog;

import org.json.JSONObject;

final class SetMetaCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final SetMetaListener callback;
	private final String key;
	private final String tag;
	
	SetMetaCallback(PlayerApi player, SetMetaListener callback, String key, String tag) {
		super();
		this.player = player;
		this.callback = callback;
		this.key = key;
		this.tag = tag;
	}


	@Override
	public final void onResult(boolean success, String result) {
		if(success && result != null) {
			try {
				JSONObject o = new JSONObject(result);
				if(o.optBoolean("success", false)) {
					MetaValue.parse(key);
					return;
				}
			} catch(Exception e) {
				PatcherLog.error("sssapi_player", "", e);
			}
		}
	}
}
