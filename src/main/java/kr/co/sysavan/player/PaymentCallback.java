/*
 * Parses a payment-record response and reads its success flag; a failed request, null body, false
 * flag or parse exception all end the call quietly, with no state changed.
 */
package kr.co.sysavan.player;

import org.json.JSONObject;

final class PaymentCallback implements ResponseCallback {
	
	final PlayerApi player;
	private final PaymentListener callback;

	PaymentCallback(PlayerApi player, PaymentListener callback) {
		super();
		this.player = player;
		this.callback = callback; 
	}

	/**
	 * 결제 기록 response 파싱.
	 */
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
