// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here. It lays out the
// engine's view and hands the environment to the engine as the real one does; there is no native
// game and no GL thread behind it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.json.JSONObject;

public abstract class Cocos2dxActivity extends Activity {
	protected FrameLayout mSurfaceViewPlaceHolder;

	/** What the engine was handed for the native game at start: getEnvJson() as text. */
	public String engineEnv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSurfaceViewPlaceHolder = new FrameLayout(this);
		mSurfaceViewPlaceHolder.addView(onCreateView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(mSurfaceViewPlaceHolder);
		engineEnv = String.valueOf(getEnvJson());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	protected JSONObject getEnvJson() {
		return new JSONObject();
	}

	/** The stand-in has no GL thread, so the runnable runs on the UI thread. */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
