package kr.co.sysavan.player;

/**
 * Handed to a PlayerApi request; the request's callback holds it.
 */
public interface LoginListener {
	/**
	 * Called once per login response: true when the server accepted the login and the keys were
	 * stored.
	 */
	void onLogin(boolean success);
}
