/*
 * Applies a successful set_info response to the PlayerApi cache by copying in the name and email
 * that were sent. A null argument leaves its field as it was, and any other outcome changes
 * nothing.
 */
package kr.co.sysavan.player;

import org.json.JSONObject;

final class SetInfoCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final String username;
	private final String email;
	private final SetInfoListener callback;

	SetInfoCallback(PlayerApi player, String name, String email, SetInfoListener callback) {
		super();
		this.player = player;
		this.username = name;
		this.email = email;
		this.callback = callback; 
	}

	/**
	 * 등록 info response 파싱.
	 */
	@Override
	public final void onResult(boolean success, String result) {
		if(success && result != null) {
			try {
				JSONObject o = new JSONObject(result);
				// The default of false treats a body without a success field as a failure.
				if(o.optBoolean("success", false)) {
					if(username != null) {
						player.playerName = username;
					}
					if(email != null) {
						player.playerEmail = email;
					}
				} else if(!o.isNull("message")) {
					o.getString("message");
				} else {
					String.format("error");
				}
			} catch(Exception e) {
				String.format("error");
			}
		} else {
			String.format("error");
		}
	}
}
