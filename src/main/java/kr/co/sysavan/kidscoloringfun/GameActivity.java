/*
 * Hosts the Cocos2d-x game and connects the native library's Java helpers to it. On creation it
 * keeps the screen on, runs the base setup, then gives each helper the application, this activity
 * and one shared GlQueueMessage so their callbacks are posted to the GL thread. An ad container
 * sits in an overlay at the bottom of the content view; ClientMessageListener toggles it through
 * showAd and hideAd, and the AdController is built on the first show. Pause, resume, result and
 * destroy events are passed on to the movie, camera, share and ad helpers.
 */
package kr.co.sysavan.kidscoloringfun;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valdalin.haad.AdController;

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
import kr.co.sysavan.kidscoloringfun_android_qihoo360.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Cocos2dxActivity{

	static {
        // Loads the native game library once, when the class is first loaded, before any instance
        // runs.
        System.loadLibrary("cocos2dcpp");
    }
	/**
	 * Created in setUpBridges; showAd and hideAd dereference it without a null check, so they must
	 * run after onCreate.
	 */
	RelativeLayout adContainer = null;
	/**
	 * Stays null until the first showAd builds a controller, and is set back to null in onDestroy.
	 */
	AdController adHelper = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        Window window = getWindow();
        // The keep-screen-on flag is added before super.onCreate builds the game view.
        if (window != null)
        	window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    
        // Uses mSurfaceViewPlaceHolder inherited from Cocos2dxActivity, so it runs after the base
        // onCreate.
        setUpBridges();
    }
    
    private void setUpBridges(){
    	Application app = getApplication();
    	// One queue is shared by every helper, so all of their callbacks go through runOnGLThread
    	// on this activity.
    	final GlQueueMessage queueMessage = new GlQueueMessage(this);
    	ShareHelper.setQueueMessage(queueMessage);
		ShareHelper.setActivity(this);
		
		HostClientProxy.setQueueMessage(queueMessage);
		HostClientProxy.setListener(new ClientMessageListener(this));
		
		MoviePlayerProxy.setPlaceHolder(mSurfaceViewPlaceHolder);
		MoviePlayerProxy.setQueueMessage(queueMessage);
		
		CameraProxy.setPlaceHolder(mSurfaceViewPlaceHolder);
		CameraProxy.setQueueMessage(queueMessage);
		SSGameAppLaunch.setApplication(app);
		SSGameAppLaunch.setQueueMessage(queueMessage);
		SSGameContentProxy.setApplication(app);
		SSGameContentProxy.setQueueMessage(queueMessage);
		SSGameIServiceAPI.setActivity(this);
		SSGameIServiceAPI.setQueueMessage(queueMessage);
		SSGameLocalPush.setApplication(app);
	    View vv = getWindow().getDecorView().findViewById(android.R.id.content);
	    SSGameMediaPlayer.setActivity(this);
	    SSGameMediaPlayer.setLayoutParent(vv);
	    SSGameMediaPlayer.setQueueMessage(queueMessage);
		SSGameMsgBox.setActivity(this);
	    SSGameMsgBox.setQueueMessage(queueMessage);
	    SSGamePatcher.setActivity(this);
	    SSGamePatcher.setApplication(app);
	    SSGamePatcher.setQueueMessage(queueMessage);
	    
	    SSGameProperty.setApplication(app);
	    SSGameProperty.setEncryptMode(true);
	    SSGamePush.setApplication(app);
	    SSGamePush.setBadgeCnt(0);
	    SSGameUtils.setApplication(app);
	    SSGameUtils.setActivity(this);
	    
	    final ViewGroup vp = getWindow().getDecorView().findViewById(android.R.id.content);
    	
    	// Full-screen overlay holding the ad container at its bottom center
    	RelativeLayout genTop = new RelativeLayout(this);
    	genTop.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    	// The overlay fills the content area on top of the game view, so its gravity puts the ad
    	// container at the bottom center of the screen.
    	vp.addView(genTop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	
    	adContainer = new RelativeLayout(this);
    	adContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    	// Added at full width and one pixel tall; this container is what the AdController is
    	// given.
    	genTop.addView(adContainer, LayoutParams.MATCH_PARENT, 1);
    }
    
    final void showAd() {
		// The controller is built only once. If its constructor throws, adHelper stays null and
		// the next call tries again. If only showCpcAd throws, the controller is kept.
		if (adHelper == null) {
			JSONObject option = AdController.loadOptionFromRaw(this, R.raw.option_haad);
			try {
				adHelper = new AdController(this, adContainer, option);
				adHelper.showCpcAd();
			} catch (Exception e) {
			}
		}
		// Visibility is set even when controller setup failed and the exception was dropped.
		adContainer.setVisibility(View.VISIBLE);
	}
	
	final void hideAd() {
		// Hides the container only; the controller is kept and reused by the next showAd.
		adContainer.setVisibility(View.INVISIBLE);
	}
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	return new Cocos2dxGLSurfaceView(this);
    }
    
    @Override
    protected JSONObject getEnvJson() {
    	// Gives the base class the store identifiers as JSON. On a JSONException the trace is
    	// printed and the keys already put are still returned.
    	JSONObject obj = new JSONObject();
    	try {
    		obj.put("cmsid", AppConfig.cmsId);
    		obj.put("marketid", AppConfig.marketId);
    		obj.put("publishstore", AppConfig.publishStore);
    	}
    	catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return obj;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Released after the base teardown and cleared, so that later lifecycle calls skip it.
    	if (adHelper != null) {
			adHelper.destroy();
			adHelper = null;
		}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MoviePlayerProxy.relayOnPause();
		CameraProxy.relayOnPause();
		
		// The ad controller gets pause and resume only once it exists.
		if (adHelper != null) {
			adHelper.onActivityPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MoviePlayerProxy.relayOnResume();
		CameraProxy.relayOnResume();
        ShareHelper.onResume(this);

		if (adHelper != null) {
			adHelper.onActivityResume(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share helper sees the result before the base class handles it.
		ShareHelper.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("GameActivity", "onConfigChanged " + newConfig);
	}
}
