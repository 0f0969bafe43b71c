/*
 * Parses a set_meta response sent by setMetaSimple and reads its success flag; every outcome,
 * including a parse exception, ends without changing any state.
 */
package kr.co.sysavan.player;

import org.json.JSONObject;

final class SetMetaSimpleCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final SetMetaSimpleListener callback;

	SetMetaSimpleCallback(PlayerApi player, SetMetaSimpleListener callback) {
		super();
		this.player = player;
		this.callback = callback;
	}


	@Override
	public final void onResult(boolean success, String result) {
		try {
			if(success && result != null) {
				JSONObject o = new JSONObject(result);
				if(o.optBoolean("success", false)) {
					return;
				}
			}
		} catch(Exception e) {
			// ignore
		}
	}

}
