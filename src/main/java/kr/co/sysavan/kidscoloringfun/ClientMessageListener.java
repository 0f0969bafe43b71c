/*
 * Routes named messages from the client side to the game activity. A case-insensitive match on msg
 * either shows info as a short toast or shows or hides the ad container, and any other name is
 * ignored.
 */
package kr.co.sysavan.kidscoloringfun;

import android.widget.Toast;

import kr.co.sysavan.anicommon.HostClientProxy.OnMessageFromClientListener;

final class ClientMessageListener implements OnMessageFromClientListener {
	final GameActivity activity;
	
	ClientMessageListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessageFromClient(String msg, String info) {
		
		if ("toast".equalsIgnoreCase(msg)) {
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
		} else if ("showad".equalsIgnoreCase(msg)) {
			activity.showAd();
		} else if ("hidead".equalsIgnoreCase(msg)) {
			activity.hideAd();
		}
	}
}
