/*
 * Starts GameActivity through Robolectric before each test and checks how it wires the game's
 * bridges and drives an AdController from messages. Messages go in through
 * HostClientProxy.sendMessageToHost, and then the main looper is idled so that posted work runs
 * before the assertions. The bridges hold static fields, so each check compares them with this
 * test's own activity, application, holder or queue. Lifecycle steps come from the
 * ActivityController and are relayed to the proxies and to the ad controller.
 */
package kr.co.sysavan.kidscoloringfun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valdalin.haad.AdController;
import com.valdalin.haad.HaadTestBase;
import com.valdalin.haad.RecordingProvider;

import java.time.Duration;

import kr.co.sysavan.SSGameAppLaunch;
import kr.co.sysavan.SSGameContentProxy;
import kr.co.sysavan.SSGameIServiceAPI;
import kr.co.sysavan.SSGameLocalPush;
import kr.co.sysavan.SSGameMediaPlayer;
import kr.co.sysavan.SSGameMsgBox;
import kr.co.sysavan.SSGamePatcher;
import kr.co.sysavan.SSGameProperty;
import kr.co.sysavan.SSGamePush;
import kr.co.sysavan.SSGameUtils;
import kr.co.sysavan.anicommon.CameraProxy;
import kr.co.sysavan.anicommon.HostClientProxy;
import kr.co.sysavan.anicommon.MoviePlayerProxy;
import kr.co.sysavan.anicommon.ShareHelper;
import kr.co.sysavan.ssgamelib.CommonGLQueueMessage;
import kr.co.sysavan.sspatcher.PatcherConfig;
import kr.co.sysavan.sspush.PushConfig;
import kr.co.sysavan.sspush.PushManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** GameActivity as Android starts it, with Application_Qihoo360; the game speaks through HostClientProxy. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Kept so a test can step the same activity through pause, resume, configuration change and
	 * destroy.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Hands a message to the host as the game would, then lets the main looper run for idleMillis;
	 * 0 runs only what is already due.
	 */
	private static void send(String msg, String info, long idleMillis) {
		HostClientProxy.sendMessageToHost(msg, info);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
	}

	@Test
	public void appStartSetsIdsAndInitialisesPush() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Application_Qihoo360);
		assertTrue(PatcherConfig.debugMode);
		assertEquals("qihoo360", AppConfig.publishStore);
		PushConfig push = PushManager.config;
		assertSame(app, push.context);
		assertEquals(AppConfig.cmsId, push.cmsId);
		assertEquals(AppConfig.pushAppId, push.appId);
		assertEquals(AppConfig.pushAppKey, push.appKey);
		assertTrue(push.debug);
	}

	@Test
	public void gameScreenStartHandsEveryBridgeItsPart() throws Exception {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view's first child is the frame holding the GL surface, and its second child
		// is the ad overlay.
		FrameLayout holder = (FrameLayout) content.getChildAt(0);
		assertTrue(holder.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		Application app = activity.getApplication();
		for (Application a : new Application[] {SSGameAppLaunch.application, SSGameContentProxy.application, SSGameLocalPush.application,
				SSGamePatcher.application, SSGameProperty.application, SSGamePush.application, SSGameUtils.application}) {
			assertSame(app, a);
		}
		for (Activity a : new Activity[] {ShareHelper.activity, SSGameIServiceAPI.activity, SSGameMediaPlayer.activity,
				SSGameMsgBox.activity, SSGamePatcher.activity, SSGameUtils.activity}) {
			assertSame(activity, a);
		}
		// The queue given to HostClientProxy is the reference, and each of the other bridges must
		// hold that same instance.
		CommonGLQueueMessage queue = HostClientProxy.queueMessage;
		assertTrue(queue instanceof GlQueueMessage);
		for (CommonGLQueueMessage q : new CommonGLQueueMessage[] {ShareHelper.queueMessage, MoviePlayerProxy.queueMessage,
				CameraProxy.queueMessage, SSGameAppLaunch.queueMessage, SSGameContentProxy.queueMessage, SSGameIServiceAPI.queueMessage,
				SSGameMediaPlayer.queueMessage, SSGameMsgBox.queueMessage, SSGamePatcher.queueMessage}) {
			assertSame(queue, q);
		}
		assertSame(holder, MoviePlayerProxy.placeHolder);
		assertSame(holder, CameraProxy.placeHolder);
		assertSame(content, SSGameMediaPlayer.layoutParent);
		assertTrue(SSGameProperty.encryptMode);
		assertEquals(0, SSGamePush.badgeCnt);
		// The flag is checked straight after run returns, which shows that the queue runs the
		// Runnable before returning.
		boolean[] ran = {false};
		queue.run(() -> ran[0] = true);
		assertTrue(ran[0]);

		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
		assertSame(overlay, activity.adContainer.getParent());
		// The ad container starts one pixel high inside a full-height overlay that pins it to the
		// bottom centre.
		assertEquals(1, activity.adContainer.getLayoutParams().height);

		JSONObject env = new JSONObject(activity.engineEnv);
		assertEquals(AppConfig.cmsId, env.getString("cmsid"));
		assertEquals(AppConfig.marketId, env.getString("marketid"));
		assertEquals(AppConfig.publishStore, env.getString("publishstore"));
	}

	@Test
	public void showadBuildsTheControllerOnceAndRotatesBanners() {
		// Message names match regardless of case: hidead, ShowAd, HIDEAD and showad all act, and
		// hiding works before any controller exists.
		send("hidead", null, 0);
		assertEquals(View.INVISIBLE, activity.adContainer.getVisibility());
		send("ShowAd", null, 0);
		AdController ads = activity.adHelper;
		assertNotNull(ads);
		assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
		assertTrue(activity.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		send("HIDEAD", null, 0);
		assertEquals(View.INVISIBLE, activity.adContainer.getVisibility());
		// The stand-in's failure comes after 100 ms, and the next provider 500 ms later.
		boolean nextFollowed = false;
		// Polls in 25 ms steps for at most 1 s. The first provider fails after 100 ms and the next
		// one follows 500 ms later, so the AdMixer view should appear after about 600 ms.
		for (int i = 0; i < 40 && !nextFollowed; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
			nextFollowed = activity.adContainer.getChildAt(0) instanceof com.admixer.AdView;
		}
		assertTrue(nextFollowed);

		// A second showad reuses the existing controller and only makes the container visible
		// again.
		send("showad", null, 0);
		assertSame(ads, activity.adHelper);
		assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
	}

	@Test
	public void toastShowsInfoAndOtherNamesDoNothing() {
		send("Toast", "hello", 0);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// Neither an unknown name nor a null name shows a toast or creates the controller.
		send("showads", "x", 0);
		send(null, "y", 0);
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(activity.adHelper);
	}

	@Test
	public void lifecycleRelaysAndDestroyClearsTheController() throws Exception {
		send("showad", null, 0);
		AdController ads = activity.adHelper;
		StringBuilder calls = new StringBuilder();
		// A RecordingProvider in place of the banner ad makes the relayed lifecycle calls visible
		// in calls.
		HaadTestBase.setField(ads, "cpcAd", new RecordingProvider("cpc", calls));
		// Cleared so that the resume check shows onResume hands ShareHelper the activity again.
		ShareHelper.activity = null;

		controller.pause();
		assertTrue(MoviePlayerProxy.paused);
		assertTrue(CameraProxy.paused);
		assertEquals("cpc.pause ", calls.toString());
		controller.resume();
		assertTrue(!MoviePlayerProxy.paused && !CameraProxy.paused);
		assertSame(activity, ShareHelper.activity);
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		assertEquals(7, ShareHelper.lastRequestCode);

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The same instance survives the change, and the first log line under the GameActivity tag
		// comes from onConfigChanged.
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		assertTrue(ShadowLog.getLogsForTag("GameActivity").get(0).msg.startsWith("onConfigChanged"));

		// After destroy the buffer holds the earlier pause and resume, this pause and the release.
		controller.pause().stop().destroy();
		assertEquals("cpc.pause cpc.resume cpc.pause cpc.release ", calls.toString());
		assertNull(activity.adHelper);
		// Because destroy cleared adHelper, the next showad has to build a new controller.
		send("showad", null, 0);
		assertNotSame(ads, activity.adHelper);
	}
}
