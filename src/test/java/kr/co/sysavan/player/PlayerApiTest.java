/*
 * Tests PlayerApi and its HTTP callbacks against the application's SharedPreferences and a local
 * HTTP server. PlayerApi keeps its context in a static field, so each test clears that field by
 * reflection and resets the player version to 0, which makes init act as on a first start. The
 * callbacks are built directly and given onResult(success, body) as a finished request would give
 * it. Their effects show in the realm's preferences, in PlayerApi.lastSession or in what the
 * listener received.
 */
package kr.co.sysavan.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerApiTest {
	private Application app;

	/** PlayerApi keeps its context for the process; each test starts before any init. */
	@Before
	public void forgetInit() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Field appContext = PlayerApi.class.getDeclaredField("appContext");
		appContext.setAccessible(true);
		appContext.set(null, null);
		AsyncHttpTask.setVersion("player", 0);
	}

	/**
	 * Each realm has its own preferences file, named with the lowercased realm; mode 0 is
	 * MODE_PRIVATE.
	 */
	private SharedPreferences prefs(String realm) {
		return app.getSharedPreferences("SSApiPlayerPref_" + realm, 0);
	}

	@Test
	public void initSetsVersionOneOnlyOnceAndKeepsAHigherOne() throws Exception {
		// The first init sets version 1. A second init, with the context still kept, leaves a
		// version reset to 0 alone, and after the context is forgotten a version of 3 is not
		// lowered.
		PlayerApi.init(app);
		assertEquals(1, AsyncHttpTask.getVersion("player"));
		AsyncHttpTask.setVersion("player", 0);
		PlayerApi.init(app);
		assertEquals(0, AsyncHttpTask.getVersion("player"));

		forgetInit();
		AsyncHttpTask.setVersion("player", 3);
		PlayerApi.init(app);
		assertEquals(3, AsyncHttpTask.getVersion("player"));
	}

	@Test
	public void forRealmNormalisesAndKeepsOneInstancePerRealm() {
		// Realms are trimmed and lowercased, so MyGame and MYGAME share one instance, and null or
		// whitespace-only names give null.
		PlayerApi player = PlayerApi.forRealm("  MyGame ");
		assertEquals("mygame", player.getRealm());
		assertSame(player, PlayerApi.forRealm("MYGAME"));
		assertNotSame(player, PlayerApi.forRealm("other"));
		assertNull(PlayerApi.forRealm(null));
		assertNull(PlayerApi.forRealm(" \t"));
	}

	@Test
	public void keysComeFromTheFieldElseFromTheRealmsPreferences() {
		PlayerApi.init(app);
		// Keys stored before forRealm are read back from that realm's preferences.
		prefs("stored").edit().putString("SSAPI_PUBLIC_KEY", "pub").putString("SSAPI_PRIVATE_KEY", "priv").commit();
		PlayerApi stored = PlayerApi.forRealm("Stored");
		assertEquals("pub", stored.getPublicKey());
		assertEquals("priv", stored.getPrivateKey());

		PlayerApi player = PlayerApi.forRealm("keys");
		new RegisterCallback(player, null).onResult(true, "{public_key:'k1', private_key:'k2', realm:'keys', name:'n'}");
		assertEquals("k1", prefs("keys").getString("SSAPI_PUBLIC_KEY", null));
		// Preferences are overwritten after registration, yet the getters still return k1 and k2,
		// so the keys the callback set win over preferences.
		prefs("keys").edit().putString("SSAPI_PUBLIC_KEY", "other").putString("SSAPI_PRIVATE_KEY", "other").commit();
		assertEquals("k1", player.getPublicKey());
		assertEquals("k2", player.getPrivateKey());
	}

	@Test
	public void registerCallbacksStoreOnlyAValidResponse() {
		PlayerApi.init(app);
		PlayerApi player = PlayerApi.forRealm("social");
		// A body that is not JSON and a failed request must both leave preferences and lastSession
		// untouched.
		new KakaoRegisterCallback(player, "kakao-1", null).onResult(true, "not json");
		new XiaomiRegisterCallback(player, "uid", "app", "session-1", null).onResult(false, "{public_key:'k'}");
		assertFalse(prefs("social").contains("SSAPI_KAKAO_USERID"));
		assertFalse(prefs("social").contains("SSAPI_PUBLIC_KEY"));
		assertNull(PlayerApi.lastSession);

		new KakaoRegisterCallback(player, "kakao-1", null).onResult(true, "{public_key:'k', private_key:'p', realm:'social', name:'n'}");
		new XiaomiRegisterCallback(player, "uid", "app", "session-1", null).onResult(true, "{public_key:'k', private_key:'p', realm:'social', name:'n'}");
		assertEquals("kakao-1", prefs("social").getString("SSAPI_KAKAO_USERID", null));
		assertEquals("n", prefs("social").getString("SSAPI_PLAYER_INFO_NAME", null));
		assertEquals("session-1", PlayerApi.lastSession);
		// lastSession is static, so it is cleared for later tests.
		PlayerApi.lastSession = null;
	}

	@Test
	public void loginTellsTheListenerEveryOutcome() {
		PlayerApi.init(app);
		PlayerApi player = PlayerApi.forRealm("login");
		List<Boolean> outcomes = new ArrayList<Boolean>();
		// The listener hears true only for a JSON body with success true; success false, an
		// unparsable body and a failed request each give false.
		new LoginCallback(player, outcomes::add).onResult(true, "{success:true, public_key:'k', private_key:'p', realm:'login', name:'n'}");
		new LoginCallback(player, outcomes::add).onResult(true, "{success:false, message:'wrong password'}");
		new LoginCallback(player, outcomes::add).onResult(true, "not json");
		new LoginCallback(player, outcomes::add).onResult(false, null);
		assertEquals(Arrays.asList(true, false, false, false), outcomes);
		assertEquals("k", prefs("login").getString("SSAPI_PUBLIC_KEY", null));
	}

	@Test
	public void metaHandsTheParsedValueAndTagToTheListener() {
		List<String> got = new ArrayList<String>();
		// A body's _tag wins over the tag passed in, so t1 arrives rather than sent. With no _tag
		// and a null tag the listener gets an empty string, and a failed request does not reach
		// it.
		MetaListener listener = (value, tag) -> got.add(value.toJSONObject().optInt("score") + " " + tag);
		new KakaoMetaCallback(PlayerApi.forRealm("meta"), listener, "sent").onResult(true, "{_tag:'t1', score:3}");
		new MetaCallback(PlayerApi.forRealm("meta"), listener, null).onResult(true, "{score:4}");
		new MetaCallback(PlayerApi.forRealm("meta"), listener, null).onResult(false, "{score:5}");
		assertEquals(Arrays.asList("3 t1", "4 "), got);
	}

	@Test
	public void httpTaskPostsAFormOrGetsAndHandsOnTheBody() throws Exception {
		BlockingQueue<String> requests = new ArrayBlockingQueue<String>(4);
		// Port 0 on loopback lets the system pick a free port. The handler records the method, URI
		// and body, echoes them as JSON, and answers 404 for /missing.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			requests.add(request);
			byte[] body = ("{\"echo\":\"" + request + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		// Requests and results are waited for through blocking queues with a 10 s poll, so the
		// test does not depend on which thread delivers them.
		BlockingQueue<String> results = new ArrayBlockingQueue<String>(4);
		try {
			HttpTask post = new HttpTask(app);
			post.setRequest(base + "/set_meta/", Arrays.asList(new BasicNameValuePair("key", "a b"), new BasicNameValuePair("value", "{}")),
					(success, result) -> results.add(success + " " + result));
			post.execute(AsyncHttpTask.defaultExecutor, new Long[0]);
			// A list of pairs makes a form POST, with the space encoded as + and the braces
			// percent-encoded.
			assertEquals("POST /set_meta/ key=a+b&value=%7B%7D", requests.poll(10, TimeUnit.SECONDS));
			assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("true {\"echo\":\"POST"));

			HttpTask get = new HttpTask(app);
			get.setRequest(base + "/missing?key=k", null, (success, result) -> results.add(success + " " + result));
			// With null params the task sends a GET with an empty body; the 404 comes back as
			// success false with the body still handed on.
			get.execute(AsyncHttpTask.defaultExecutor, new Long[0]);
			assertEquals("GET /missing?key=k ", requests.poll(10, TimeUnit.SECONDS));
			assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("false {\"echo\":\"GET"));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server bound to its
			// port.
			server.stop(0);
		}
	}
}
