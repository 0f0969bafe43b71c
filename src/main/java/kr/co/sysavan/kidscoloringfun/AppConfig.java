package kr.co.sysavan.kidscoloringfun;

/**
 * App-wide ids, set by Application_Qihoo360 and reported to the engine by GameActivity.getEnvJson.
 */
public final class AppConfig {
	public static String cmsId;
	public static String marketId;
	public static String publishStore;
	public static String pushAppId;
	public static String pushAppKey;
}
