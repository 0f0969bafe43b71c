package kr.co.sysavan.player;

import kr.co.sysavan.sspatcher.PatcherLog;

import org.json.JSONObject;

/**
 * Handles requestFacebookMeta responses: the parsed value and the body's _tag go to the listener.
 * A failed request or null body does nothing; a parse error is only logged.
 */
final class MetaCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final MetaListener callback;
	private final String tag;
	
	MetaCallback(PlayerApi player, MetaListener callback, String tag) {
		super();
		this.player = player;
		this.callback = callback;
		this.tag = tag;
	}


	@Override
	public final void onResult(boolean success, String result) {
		if(success && result != null) {
			try {
				JSONObject o = new JSONObject(result);
				String tag = o.optString("_tag", "");
				MetaValue value = MetaValue.parse(result);
				if(callback != null) {
					callback.onMeta(value, tag);
				}
				return;
			} catch(Exception e) {
				PatcherLog.error("sssapi_player", "", e);
			}
		}
	}
}
