/*
 * Client for a player account service, with one instance per normalized realm, obtained through
 * forRealm after the static init has stored the application context. Each request method builds a
 * URL from baseUrl and a list of form parameters, gives them to an HttpTask with a
 * ResponseCallback, and hands that task to the instance's executor, so results reach the callback
 * rather than coming back as return values. Callbacks such as LoginCallback and
 * RegisterFacebookCallback write the returned keys and name back into this instance and persist
 * them to a per-realm SharedPreferences file. The register methods check that file first and send
 * no request when usable keys are already stored.
 */
package kr.co.sysavan.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import kr.co.sysavan.sspatcher.DeviceInfo;
import kr.co.sysavan.sspatcher.NamedThreadPoolExecutor;
import kr.co.sysavan.sspatcher.PatcherLog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PlayerApi {

	public static final String defaultUrl = "https://player.service.example";

	public static final String testUrl = "https://player.service.test.example";

	private static final String logTag = "sssapi_player";

	/**
	 * Applied at init only when AsyncHttpTask reports no positive version for the player key, so
	 * an existing value wins.
	 */
	private static final int defaultVersion = 1;

	/**
	 * Set once by init and never cleared. putPref and removePref quietly do nothing while it is
	 * null, but getPref dereferences it through getPrefs, so init must run before any method that
	 * reads a preference.
	 */
	private static Context appContext = null;

	/**
	 * Keyed by the normalized realm, and entries are only ever added, so each realm maps to one
	 * PlayerApi for the life of the process.
	 */
	private static ConcurrentHashMap<String, PlayerApi> instances = new ConcurrentHashMap<String, PlayerApi>();

	/**
	 * The first call wins: later calls return at once, even with a different context, and
	 * synchronized keeps two threads from both passing the null check.
	 */
	public static synchronized void init(Context context) {
		if(appContext != null) {
			return;
		}
		appContext = context.getApplicationContext();	// context 는 여기서 버린다.
		AsyncHttpTask.init(appContext);
		if(AsyncHttpTask.getVersion("player") <= 0) {
			AsyncHttpTask.setVersion("player", defaultVersion);
		}
	}

	/**
	 * For example, " Asia " and "asia" both become "asia" and so share one instance; null passes
	 * through unchanged.
	 */
	private static String normalizeRealm(String realm) {
		return realm == null ? null : realm.trim().toLowerCase();
	}

	public static synchronized PlayerApi forRealm(String realm) {
		realm = normalizeRealm(realm);
		// The null guard is needed because ConcurrentHashMap.get throws NullPointerException for a
		// null key.
		PlayerApi p = realm == null ? null : instances.get(realm);

		if(p == null) {
			// Null, empty and whitespace-only realms (the last trim to "") give null instead of an
			// instance, so every stored PlayerApi has a non-empty realm.
			if(TextUtils.isEmpty(realm)) {
				p = null;
			} else {
				p = new PlayerApi(realm);
				instances.put(realm, p);
			}
		}

		return p;
	}

	/**
	 * Shared by every realm; registerXiaomi reuses cached keys only while this holds a non-empty
	 * session.
	 */
	static String lastSession = null;

	/**
	 * Already normalized by forRealm; it also picks the preferences file and is the value written
	 * under SSAPI_REALM.
	 */
	final String realm;

	/**
	 * Every request of this instance is handed to this executor, which is either a pool named
	 * after the realm or the shared AsyncHttpTask default, chosen once in the constructor.
	 */
	ThreadPoolExecutor executor;
		String publicKey = null;
		String privateKey = null;
		String playerName = null;
		String playerEmail = null;


	/**
	 * Prefix of every request URL; the constructor sets it to defaultUrl.
	 */
	private String baseUrl = null;

	private PlayerApi(String realm) {
		this.realm = realm;

		baseUrl = defaultUrl;

		// dedicatedExecutors is read only here, so a later change affects only instances created
		// afterwards.
		if(AsyncHttpTask.dedicatedExecutors) {
			setExecutor(new NamedThreadPoolExecutor("sssapi_player_" + this.realm));
		} else {
			setExecutor(AsyncHttpTask.defaultExecutor);
		}
	}

	private SharedPreferences getPrefs() {
		// Cannot fire for instances made by forRealm, which only constructs with a non-empty
		// realm.
		if(TextUtils.isEmpty(realm)) throw new IllegalStateException("Developer bug");
		// 각 유저의 realm key 마다 다른 sharedpref 를 사용하게 한다.
		String sName = "SSApiPlayerPref_" + realm;
		return appContext.getSharedPreferences(sName, Context.MODE_PRIVATE);
	}

	private synchronized void setExecutor(ThreadPoolExecutor executor) {
		this.executor = executor;
	}

	private void setBaseUrl(String url) {
		baseUrl = url;
	}

	/**
	 * commit writes synchronously on the calling thread, so the value is stored before a callback
	 * moves on; before init this is a no-op.
	 */
	final void putPref(String key, String val) {
		if(appContext == null) return;
		SharedPreferences pref = getPrefs();
		if(pref != null) {
			SharedPreferences.Editor editor = pref.edit();
			if(editor != null) {
				editor.putString(key, val);
				editor.commit();
			}
		}
	}

	/**
	 * Unlike putPref there is no appContext check here, so a call before init throws from
	 * getPrefs.
	 */
	private String getPref(String key, String valueIfKeyNotPresent) {
		SharedPreferences pref = getPrefs();
		if(pref != null) {
			return pref.getString(key, valueIfKeyNotPresent);
		}
		return valueIfKeyNotPresent;
	}

	/**
	 * No editor is opened when the key is absent, so clearing already empty preferences writes
	 * nothing.
	 */
	private void removePref(String key) {
		if(appContext == null) return;
		SharedPreferences pref = getPrefs();
		if(pref != null && pref.contains(key)) {
			SharedPreferences.Editor editor = pref.edit();
			if(editor != null) {
				editor.remove(key);
				editor.commit();
			}
		}
	}

	/**
	 * Resets both storage and memory, so the next register call finds no keys and goes to the
	 * network; SSAPI_DEVICE_ID is not removed, so that call sends the same device id.
	 */
	private synchronized void clearCredentials() {
		removePref("SSAPI_PUBLIC_KEY");
		removePref("SSAPI_PRIVATE_KEY");
		removePref("SSAPI_REALM");
		removePref("SSAPI_PLAYER_INFO_NAME");
		removePref("SSAPI_KAKAO_USERID");
		removePref("SSAPI_FACEBOOK_USERID");

		publicKey = null;
		privateKey = null;
		playerName = null;
		playerEmail = null;
	}

	/**
	 * Registers through the xiaomi endpoint with uid, session and app id; XiaomiRegisterCallback
	 * receives the response along with those values and the listener.
	 */
	private synchronized void registerXiaomi(String appId, String uid,
			String session, RegisterListener listener) {
		if(TextUtils.isEmpty(realm)) {
			throw new IllegalStateException("Realm is empty");
		}

		// 로컬에 등록정보가 있으면 그것을 사용한다. (세션이 없으면 다시 등록)
		String publicKey = getPref("SSAPI_PUBLIC_KEY", null);
		String privateKey = getPref("SSAPI_PRIVATE_KEY", null);

		// Stricter than the other register methods: stored keys are reused only while lastSession
		// is also non-empty, otherwise registration runs again even with keys in preferences.
		if(publicKey != null && privateKey != null && !TextUtils.isEmpty(PlayerApi.lastSession)) {
			PlayerApi.this.publicKey = publicKey;
			PlayerApi.this.privateKey = privateKey;
			PlayerApi.this.playerName = getPref("SSAPI_PLAYER_INFO_NAME", null);
			PatcherLog.debug(logTag, "Already registered. Call listener with local data, user_id=" + this.playerName);
		} else {
			// 등록 절차 시작.
			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			// The device id is computed once and then kept in preferences, so every later call and
			// register path reuses the same value.
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}
			PatcherLog.debug(logTag, String.format("device id = %s", deviceId));


			// Left as "" if the parameter block throws; the task below is still created and run
			// with whatever url and params then hold.
			String url = "";
			List<NameValuePair> params = null;
			try {
				url = String.format("%s/connect/xiaomi/register/", baseUrl);
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("realm", realm));
				params.add(new BasicNameValuePair("user_uid", uid));
				params.add(new BasicNameValuePair("session_string", session));
				params.add(new BasicNameValuePair("app_id", appId));
			} catch(Exception e) {
			}

			// session_string 를 보내 등록한다.
			HttpTask task = new HttpTask(PlayerApi.appContext);
			task.setRequest(
					url,
					params,
					new XiaomiRegisterCallback(this, uid, appId, session, listener));
			// Hands the request to this instance's executor; the response arrives in the callback.
			task.execute(executor, new Long[0]);
		}
	}

	private synchronized void registerAlipay(
			final String authorizeCode,
			RegisterListener listener
			) {

		if(TextUtils.isEmpty(realm)) {
			throw new IllegalStateException("Realm is empty");
		}

		// 로컬에 등록정보가 있으면 그것을 사용한다.
		String publicKey = getPref("SSAPI_PUBLIC_KEY", null);
		String privateKey = getPref("SSAPI_PRIVATE_KEY", null);

		// Reuses any stored key pair without checking lastSession or an account id, so keys saved
		// by any register or login path satisfy it.
		if(publicKey != null && privateKey != null) {
			PlayerApi.this.publicKey = publicKey;
			PlayerApi.this.privateKey = privateKey;
			PlayerApi.this.playerName = getPref("SSAPI_PLAYER_INFO_NAME", null);
			PatcherLog.debug(logTag, "Already registered. Call listener with local data, user_id=" + this.playerName);
		} else {
			// 등록 절차 시작.
			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}
			PatcherLog.debug(logTag, String.format("device id = %s", deviceId));


			String url = "";
			List<NameValuePair> params = null;
			try {
				url = String.format("%s/connect/alipay/register/", baseUrl);
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("realm", realm));
				params.add(new BasicNameValuePair("user_device_id", deviceId));	// 아.. 이름.. 다른애들은 device_id 이다.
				// The authorize code travels under the app_id parameter name.
				params.add(new BasicNameValuePair("app_id", authorizeCode));
			} catch(Exception e) {
			}

			HttpTask task = new HttpTask(PlayerApi.appContext);
			task.setRequest(
					url,
					params,
					new AlipayRegisterCallback(this, authorizeCode, listener));
			task.execute(executor, new Long[0]);
		}

	}

	/**
	 * Plain device registration: not synchronized and without the realm check of the other
	 * register methods; the request carries only realm and device id.
	 */
	private void register(
			RegisterListener listener) {
		// 로컬에 등록정보가 있으면 그것을 사용한다.
		String publicKey = getPref("SSAPI_PUBLIC_KEY", null);
		String privateKey = getPref("SSAPI_PRIVATE_KEY", null);

		if(publicKey != null && privateKey != null) {
			PlayerApi.this.publicKey = publicKey;
			PlayerApi.this.privateKey = privateKey;
			PlayerApi.this.playerName = getPref("SSAPI_PLAYER_INFO_NAME", null);
			PatcherLog.debug(logTag, "Already registered. Call listener with local data, user_id=" + this.playerName);
		} else {
			// 등록 절차 시작.
			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}


			String url = "";
			List<NameValuePair> params = null;

			try {
				url = String.format("%s/register/", baseUrl);
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("realm", realm));
				params.add(new BasicNameValuePair("device_id", deviceId));
			} catch(Exception e) {
			}

			HttpTask task = new HttpTask(PlayerApi.appContext);
			task.setRequest(
					url,
					params,
					new RegisterCallback(this, listener));
			task.execute(executor, new Long[0]);
		}
	}

	/**
	 *
	 * @param uid Kakao userId
	 * @param token Kakao accessToken
	 */
	private void registerKakao(final String uid, final String token, final String userId,
			final String sdkversion,
			RegisterListener listener) {
		// 로컬에 등록정보가 있으면 그것을 사용한다.
		String publicKey = getPref("SSAPI_PUBLIC_KEY", null);
		String privateKey = getPref("SSAPI_PRIVATE_KEY", null);
		String sKakaoUserId = getPref("SSAPI_KAKAO_USERID", null);

		// The cache is used only when SSAPI_KAKAO_USERID is stored as well, so keys left by a
		// plain register or login alone still lead to a kakao registration.
		if(publicKey != null && privateKey != null && sKakaoUserId != null) {
			PlayerApi.this.publicKey = publicKey;
			PlayerApi.this.privateKey = privateKey;
			PlayerApi.this.playerName = getPref("SSAPI_PLAYER_INFO_NAME", null);
			PatcherLog.debug(logTag, "Already registered. Call listener with local data, user_id=" + this.playerName);
		} else {
			// 등록 절차 시작.
			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}

			String url = "";
			List<NameValuePair> params = null;
			try {
				url = String.format("%s/connect/kakao/register/", baseUrl);
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("realm", realm));
				params.add(new BasicNameValuePair("user_id", uid));
				params.add(new BasicNameValuePair("access_token", token));
				// The userId argument is sent as client_id, while uid goes as user_id.
				params.add(new BasicNameValuePair("client_id", userId));
				params.add(new BasicNameValuePair("sdkver", sdkversion));
			} catch(Exception e) {
			}

			HttpTask task = new HttpTask(PlayerApi.appContext);
			task.setRequest(
					url,
					params,
					new KakaoRegisterCallback(this, uid, listener));
			task.execute(executor, new Long[0]);
		}
	}

	private synchronized void registerFacebook(final String uid, String token, String fbUserId,
			RegisterListener listener) {

		if(TextUtils.isEmpty(realm)) {
			throw new IllegalStateException("Realm is empty");
		}

		// 로컬에 등록정보가 있으면 그것을 사용한다.
		String publicKey = getPref("SSAPI_PUBLIC_KEY", null);
		String privateKey = getPref("SSAPI_PRIVATE_KEY", null);
		String sFacebookUserId = getPref("SSAPI_FACEBOOK_USERID", null);

		// Also needs SSAPI_FACEBOOK_USERID, which RegisterFacebookCallback writes after a parsed
		// response, so a call made after a successful registration takes this branch.
		if(publicKey != null && privateKey != null && sFacebookUserId != null) {
			PlayerApi.this.publicKey = publicKey;
			PlayerApi.this.privateKey = privateKey;
			PlayerApi.this.playerName = getPref("SSAPI_PLAYER_INFO_NAME", null);
			PatcherLog.debug(logTag, "Already registered. Call listener with local data, user_id=" + this.playerName);
		} else {
			// 등록 절차 시작.
			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}
			PatcherLog.debug(logTag, String.format("device id = %s", deviceId));


			String url = "";
			List<NameValuePair> params = null;
			try {
				url = String.format("%s/connect/facebook/register/", baseUrl);
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("realm", realm));
				params.add(new BasicNameValuePair("user_id", uid));
				params.add(new BasicNameValuePair("access_token", token));
				params.add(new BasicNameValuePair("client_id", fbUserId));
			} catch(Exception e) {
			}

			HttpTask task = new HttpTask(PlayerApi.appContext);
			task.setRequest(
					url,
					params,
					new RegisterFacebookCallback(this, uid, listener));
			task.execute(executor, new Long[0]);
		}
	}

	/**
	 *
	 * @param userId 이 유저의 카카오 id
	 * @param clientId 이 유저의 클라이언트 id
	 */
	private void requestKakaoMeta(final String userId, final String clientId, final String key, final String tag, MetaListener listener) {
		String metaUrl = "";
		List<NameValuePair> params = null;
		try {
			metaUrl = String.format("%s/connect/kakao/meta/", baseUrl);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("client_id", clientId));
			// _tag is sent only when it has non-whitespace content, but the raw tag, even blank or
			// null, is still given to the callback.
			if(tag != null && tag.trim().length() > 0) params.add(new BasicNameValuePair("_tag", tag));
		} catch(Exception e) {
			// On failure no request is made and this listener gets no call.
			return;
		}
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(metaUrl, params, new KakaoMetaCallback(this, listener, tag));
		task.execute(executor, new Long[0]);
	}

	/**
	 *
	 * @param userId 이 유저의 페이스북 id
	 * @param clientId 이 유저의 클라이언트 id
	 */
	private void requestFacebookMeta(final String userId, final String clientId, final String key, final String tag, MetaListener listener) {
		String metaUrl = "";
		List<NameValuePair> params = null;
		try {
			metaUrl = String.format("%s/connect/facebook/meta/", baseUrl);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("client_id", clientId));
			if(tag != null && tag.trim().length() > 0) params.add(new BasicNameValuePair("_tag", tag));
		} catch(Exception e) {
			return;
		}
		HttpTask task = new HttpTask(PlayerApi.appContext);
		// MetaCallback reports the _tag found in the response body, not the tag passed here, to
		// the listener.
		task.setRequest(metaUrl, params, new MetaCallback(this, listener, tag));
		task.execute(executor, new Long[0]);
	}

	/**
	 * Email login for this realm; LoginCallback stores the returned keys and name and tells the
	 * listener whether it worked.
	 */
	private void login(String email, String password, final LoginListener listener) {
		String deviceId = getPref("SSAPI_DEVICE_ID", null);
		if(deviceId == null) {
			deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
			putPref("SSAPI_DEVICE_ID", deviceId);
		}

		String url = "";
		List<NameValuePair> params = null;
		try {
			url = String.format("%s/login/", baseUrl);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("realm", realm));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("device_id", deviceId));
		} catch(Exception e) {
			return;
		}

		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				params,
				new LoginCallback(this, listener));
		task.execute(executor, new Long[0]);
	}

	/**
	 * The account is named by the in-memory privateKey field, not getPrivateKey(), so the keys
	 * must already have been loaded by a register, login or cache fill for the request to carry
	 * them.
	 */
	private void unregister(final UnregisterListener listener) {
		String url = "";
		List<NameValuePair> params = null;

		try {
			url = String.format("%s/unregister/", baseUrl);

			String deviceId = getPref("SSAPI_DEVICE_ID", null);
			if(deviceId == null) {
				deviceId = DeviceInfo.getDeviceId(appContext.getApplicationContext());
				putPref("SSAPI_DEVICE_ID", deviceId);
			}

			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("private_key", privateKey));
			params.add(new BasicNameValuePair("device_id", deviceId));
		} catch(Exception e) {
			return;
		}

		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				params,
				new UnregisterCallback(this, listener));
		task.execute(executor, new Long[0]);
	}

	/**
	 * Records a purchase at the kakao payment endpoint; every argument is sent as the string it
	 * was given, with iso_country_code renamed to country_iso.
	 */
	private void requestPayment(String userId, String clientId, String platform, String os, String price, String currency, String iso_country_code, PaymentListener listener) {
		String url = "";
		List<NameValuePair> params = null;

		try {
			url = String.format("%s/connect/kakao/payment/", baseUrl);

			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("client_id", clientId));
			params.add(new BasicNameValuePair("platform", platform));
			params.add(new BasicNameValuePair("os", os));

			params.add(new BasicNameValuePair("price", price));
			params.add(new BasicNameValuePair("currency", currency));
			params.add(new BasicNameValuePair("country_iso", iso_country_code));
		} catch(Exception e) {
			return;
		}

		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				params,
				new PaymentCallback(this, listener));
		task.execute(executor, new Long[0]);
	}

	private void getInfo(final PlayerInfoListener listener) {
		// publicKey is read straight from the field, and if it is still null, %s renders it as the
		// text "null"; unlike key in getMeta it is not URL-encoded.
		String url = String.format("%s/get_info?public_key=%s", baseUrl, publicKey);
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				null,
				new PlayerInfoCallback(this, listener));
		task.execute(executor, new Long[0]);
	}

	/**
	 *
	 * @param name player name
	 * @param email null 가능
	 */
	private void setInfo(final String name, final String email, String password, String old_password, final SetInfoListener listener) {
		// Only non-null arguments become parameters, so passing null leaves that field out of the
		// request; private_key is always included.
		String url = String.format("%s/set_info/", baseUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("private_key", privateKey));
		if(name != null) {
			params.add(new BasicNameValuePair("name", name));
		}
		if(email != null) {
			params.add(new BasicNameValuePair("email", email));
		}
		if(password != null) {
			params.add(new BasicNameValuePair("password", password));
		}
		if(old_password != null) {
			params.add(new BasicNameValuePair("old_password", old_password));
		}
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				params,
				new SetInfoCallback(this, name, email, listener));
		task.execute(executor, new Long[0]);
	}

	/**
	 * get_key is sent as getkey and given to SetMetaCallback, and falls back to field when blank.
	 * For example, setMeta("score", v, null, " ", null, cb) sends key=score and getkey=score, with
	 * no _tag or operator.
	 */
	private void setMeta(String field, MetaValue meta, String _tag, String get_key, String operator, SetMetaListener callback) {
		String url = "";
		List<NameValuePair> params = null;
		try {
			url = String.format("%s/set_meta/", baseUrl);
			params = new ArrayList<NameValuePair>();
			// A null meta throws here; the catch returns before any request is made, and the
			// callback is not called.
			params.add(new BasicNameValuePair("value", meta.toJsonString()));
			params.add(new BasicNameValuePair("private_key", privateKey));
			params.add(new BasicNameValuePair("key", field));
			if(_tag != null && _tag.trim().length() > 0) params.add(new BasicNameValuePair("_tag", _tag));
			if(get_key == null || get_key.trim().length() <= 0) {
				get_key = field;
			}
			if(operator != null && operator.trim().length() > 0) {
				params.add(new BasicNameValuePair("operator", operator));
			}
			params.add(new BasicNameValuePair("getkey", get_key));
		} catch(Exception e) {
			return;
		}
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(url, params, new SetMetaCallback(this, callback, get_key, _tag));
		task.execute(executor, new Long[0]);
	}


	/**
	 * Same endpoint as setMeta, but it sends only value, private_key and key, with a callback that
	 * gets no key or tag.
	 */
	private void setMetaSimple(String field, MetaValue meta, SetMetaSimpleListener callback) {
		String url = "";
		List<NameValuePair> params = null;
		try {
			url = String.format("%s/set_meta/", baseUrl);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("value", meta.toJsonString()));
			params.add(new BasicNameValuePair("private_key", privateKey));
			params.add(new BasicNameValuePair("key", field));
		} catch(Exception e) {
			return;
		}
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(url, params, new SetMetaSimpleCallback(this, callback));
		task.execute(executor, new Long[0]);
	}

	/**
	 * _tag is added only when non-blank, while ClearMetaCallback receives the raw _tag.
	 */
	private void clearMeta(String field, String _tag, final ClearMetaListener listener) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("private_key", privateKey));
		params.add(new BasicNameValuePair("key", field));
		if(_tag != null && _tag.trim().length() > 0) params.add(new BasicNameValuePair("_tag", _tag));
		String url = String.format("%s/clear_meta/", baseUrl);
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(url, params, new ClearMetaCallback(this, listener, _tag));
		task.execute(executor, new Long[0]);
	}

	private void getMeta(final String key, final MetaGetListener listener) {
		// publicKey goes into the query string as it is, and is the cached field; key is encoded.
		String url = String.format("%s/get_meta?public_key=%s&key=%s", baseUrl, publicKey, Uri.encode(key));
		HttpTask task = new HttpTask(PlayerApi.appContext);
		task.setRequest(
				url,
				null,
				new GetMetaCallback(this, listener));
		task.execute(executor, new Long[0]);
	}

	/**
	 * Each of these getters prefers the in-memory field and falls back to the stored preference
	 * without filling the field, so values saved in an earlier session can be read before any
	 * register call.
	 */
	private synchronized String getPlayerName() {
		return playerName == null ? getPref("SSAPI_PLAYER_INFO_NAME", null) : playerName;
	}

	/**
	 * Because both this getter and clearCredentials are synchronized, a reader cannot see the key
	 * partway through a clear.
	 */
	public final synchronized String getPublicKey() {
		return publicKey == null ? getPref("SSAPI_PUBLIC_KEY", null) : publicKey;
	}

	public final synchronized String getPrivateKey() {
		return privateKey == null ? getPref("SSAPI_PRIVATE_KEY", null) : privateKey;
	}

	public final synchronized String getRealm() {
		return realm;
	}
}
