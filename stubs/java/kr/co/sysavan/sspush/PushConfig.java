// Stand-in for the push library's settings (that library can't be had here).
package kr.co.sysavan.sspush;

import android.content.Context;

public final class PushConfig {
	public final Context context;
	public final String cmsId;
	public final String appId;
	public final String appKey;
	public boolean debug = false;

	private PushConfig(Context context, String cmsId, String appId, String appKey) {
		this.context = context;
		this.cmsId = cmsId;
		this.appId = appId;
		this.appKey = appKey;
	}

	public static PushConfig create(Context context, String cmsId, String appId, String appKey) {
		return new PushConfig(context, cmsId, appId, appKey);
	}
}
