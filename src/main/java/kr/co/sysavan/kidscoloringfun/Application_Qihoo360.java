/*
 * Configures process-wide settings once the application starts. It turns on patcher debug mode and
 * fills the static AppConfig store identifiers, then builds a push configuration from those values
 * and hands it to PushManager.
 */
package kr.co.sysavan.kidscoloringfun;

import android.app.Application;

import kr.co.sysavan.sspatcher.PatcherConfig;
import kr.co.sysavan.sspush.PushConfig;
import kr.co.sysavan.sspush.PushManager;

public class Application_Qihoo360 extends Application {

	
	public Application_Qihoo360()
	{
		super();
	 
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		PatcherConfig.debugMode = true;
		AppConfig.cmsId = "sysavan.co.kr_kidscoloringfun_android_qihoo360";
		AppConfig.marketId = "kr.co.sysavan.kidscoloringfun_android_qihoo360";
		AppConfig.publishStore = "qihoo360";
		
		AppConfig.pushAppId = "YOUR_PUSH_APP_ID";
		AppConfig.pushAppKey = "YOUR_PUSH_APP_KEY";
		
		// Must follow the AppConfig assignments above, because it reads cmsId, pushAppId and
		// pushAppKey from them.
		PushConfig config = PushConfig.create ( this.getApplicationContext(), AppConfig.cmsId, AppConfig.pushAppId, AppConfig.pushAppKey );
		config.debug = true;
		PushManager.init(config);
		
	}
}
