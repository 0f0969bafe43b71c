// Stand-in for the AdMixer SDK (ad services are not rebuilt here).
package com.admixer;

import java.util.HashMap;

public final class AdMixerManager {
	private static final AdMixerManager instance = new AdMixerManager();

	final HashMap<String, String> defaultAppCodes = new HashMap<String, String>();

	public static AdMixerManager getInstance() {
		return instance;
	}

	public void setAdapterDefaultAppCode(String adapter, String appCode) {
		defaultAppCodes.put(adapter, appCode);
	}
}
