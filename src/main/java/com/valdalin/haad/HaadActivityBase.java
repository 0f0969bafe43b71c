package com.valdalin.haad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;

import org.json.JSONObject;

/**
 * Activity base that owns at most one AdController. It forwards pause, resume and destroy to that
 * controller while one exists.
 */
public class HaadActivityBase extends Activity{
	/**
	 * 해당 Activity가 사용하는 Ad Controller 객체. Life cycle 이벤트를 가지고 있다가 끌 때 같이 꺼야 한다.
	 */
	private AdController controller = null;

	private void startBannerWithLayout(RelativeLayout layout, boolean top, JSONObject options, AdListener2 listener) {
		this.startBanner(layout, top, options, listener);
	}

	public final AdController getController() {
		return controller;
	}

	/**
	 * Gravity is set before the controller is built because the controller resizes this same
	 * layout. A second call destroys the stored controller before replacing it, so only the newest
	 * one is left to get lifecycle events.
	 */
	protected final void startBanner(RelativeLayout layout, boolean top, JSONObject options, AdListener2 listener) {
		if (top) {
			layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		} else {
			layout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		}
		if(controller!=null) {
			controller.destroy();
		}
		controller = new AdController(this, layout, options);
		controller.setListener(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field after destroy turns later pause and resume calls into no-ops.
		if(controller!=null) {
			controller.destroy();
			controller = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(controller!=null) {
			controller.onActivityPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(controller!=null) {
			controller.onActivityResume(this);
		}
	}
}
