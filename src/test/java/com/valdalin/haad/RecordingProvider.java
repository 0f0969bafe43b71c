/*
 * Stubs AdProvider so a test can see which lifecycle calls an AdController relays: resume, pause
 * and release each append the provider's name, the call and a space to a shared buffer, while the
 * three loading methods do nothing.
 */
package com.valdalin.haad;

import android.app.Activity;
import android.widget.RelativeLayout;

/** An AdProvider that records the lifecycle calls that reach it. */
public final class RecordingProvider implements AdProvider {
	final String name;
	final StringBuilder calls;

	public RecordingProvider(String name, StringBuilder calls) {
		this.name = name;
		this.calls = calls;
	}

	@Override public void loadBanner(Activity activity, RelativeLayout layout) {}
	@Override public void preloadInterstitial(Activity activity) {}
	@Override public void showInterstitial(Activity activity) {}
	@Override public void resume() { calls.append(name).append(".resume "); }
	@Override public void pause() { calls.append(name).append(".pause "); }
	@Override public void release() { calls.append(name).append(".release "); }
}
