/*
 * Serves AdMixer banner and interstitial ads for an AdController and reports outcomes through
 * onBannerResult and onInterstitialResult. loadBanner and showInterstitial first register fallback
 * network app codes, then build an AdInfo from HaadConfig and attach this object as the listener.
 * The AdMixer callbacks are then mapped to AdResult values. There is no preload step:
 * preloadInterstitial reports PRELOAD_INTERSTITIAL_FAILED immediately, and showInterstitial
 * requests and shows in one go. For interstitials, receipt reports SUCCESS_PRE_INTERSTITIAL and
 * sets interstitialReceived, and closing reports SUCCESS or NO_AD depending on that flag.
 */
package com.valdalin.haad.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.InterstitialAd;
import com.admixer.InterstitialAdListener;
import com.valdalin.haad.AdController;
import com.valdalin.haad.AdProvider;
import com.valdalin.haad.AdResult;
import com.valdalin.haad.HaadConfig;

final public class AdMixerAdapter implements AdViewListener, InterstitialAdListener, AdProvider {
	final static String logPrefix = "AdMixer - ";
	/**
	 * Static, so it is shared by every adapter instance and the default codes are registered at
	 * most once.
	 */
	static boolean defaultsApplied = false;
	
	RelativeLayout container = null;
	AdView adView = null;
	InterstitialAd interstitialAd = null;
	AdController controller;
	/**
	 * Set by onInterstitialAdReceived and cleared by onInterstitialAdFailedToReceive;
	 * onInterstitialAdClosed reads it to pick the final result.
	 */
	boolean interstitialReceived = false;
	
	/**
	 * Registers the admob, tad and cauly default codes from HaadConfig and skips any that are
	 * empty.
	 */
	private static void applyDefaultAppCodes() {
		AdMixerManager mgr = AdMixerManager.getInstance();
		// The manager check comes before the flag is set, so when no manager is available the
		// registration is retried on the next call instead of being marked done.
		if (mgr == null)
			return;
		
		if (defaultsApplied) 
			return;
		defaultsApplied = true;
		
		if (!TextUtils.isEmpty(HaadConfig.admobUnitIdCpc)) {
			mgr.setAdapterDefaultAppCode("admob", HaadConfig.admobUnitIdCpc);// AdMob 광고
		}
		if (!TextUtils.isEmpty(HaadConfig.tadIdCpc)) {
			mgr.setAdapterDefaultAppCode("tad", HaadConfig.tadIdCpc);// TAD 광고
		}
		if (!TextUtils.isEmpty(HaadConfig.caulyAppCode)) {
			mgr.setAdapterDefaultAppCode("cauly", HaadConfig.caulyAppCode);// CAULY 광고
		}
	}
	
	public AdMixerAdapter(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void release() {
		// Only detaches views and drops references; nothing is sent to the AdMixer views
		// themselves.
		if (container != null) {
			container.removeAllViews();
			container = null;
		}
		if (adView != null) {
			adView = null;
		}
		if (interstitialAd != null) {
			interstitialAd = null;
		}
	}

	@Override
	public final void preloadInterstitial(Activity activity) {
		// Reports failure at once because this adapter cannot load an interstitial ahead of time.
		if (controller != null)
			controller.onInterstitialResult(this,  AdResult.PRELOAD_INTERSTITIAL_FAILED );
	}

	@Override
	public final void loadBanner(Activity activity, RelativeLayout container) {
		
		applyDefaultAppCodes();
		this.container = container;
		// With no controller nothing is created, but the container is still kept so release() can
		// clear it.
		if (controller != null) {
			AdInfo adInfo = new AdInfo( HaadConfig.admixerId );
			
			adInfo.setTestMode( HaadConfig.testMode );
			adInfo.setThreadPriority( 3 );

			adView = new AdView(activity);
			adView.setAdInfo( adInfo, activity );
			adView.setAdViewListener(this);
			// Full container width, and as tall as the ad content.
			RelativeLayout.LayoutParams adlp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			container.addView(adView, adlp);

		}
	}

	@Override
	public final void resume() {
		if (adView != null)
			adView.resume();
	}

	@Override
	public final void showInterstitial(Activity activity) {
		applyDefaultAppCodes();
		
		if (controller != null) {
			AdInfo adInfo = new AdInfo( HaadConfig.admixerId );
			adInfo.setTestMode( HaadConfig.testMode );
			adInfo.setThreadPriority( 3 );
			interstitialAd = new InterstitialAd( activity );
			interstitialAd.setAdInfo( adInfo,  activity ); 
			interstitialAd.setInterstitialAdListener( this );
			
			// The outcome arrives later through onInterstitialAdReceived,
			// onInterstitialAdFailedToReceive and onInterstitialAdClosed.
			interstitialAd.startInterstitial();
		}
		
	}

	@Override
	public final void pause() {
		if (adView != null)
			adView.pause();
	}

	@Override
	public final void onClickedAd(String s, AdView adview) {
	}

	@Override
	public final void onFailedToReceiveAd(int errorcode, String errorDesc, AdView adview) {

		Log.i("HaadCtrl", logPrefix+"onFailedToReceiveAd - errorcode:" + errorcode +" "+errorDesc);

		// A banner failure is reported as NO_AD whatever the error code.
		if (controller != null)
			controller.onBannerResult(this,  AdResult.NO_AD );
	}

	@Override
	public final void onInterstitialAdClosed(InterstitialAd adview) {
		Log.i("HaadCtrl", logPrefix+"onInterstitialAdClosed - "+controller);
 
		if (controller != null) {

			// A close after a successful receipt counts as SUCCESS; otherwise the close is
			// reported as NO_AD.
			if (interstitialReceived) {
				controller.onInterstitialResult(this, AdResult.SUCCESS);
			}
			else
				controller.onInterstitialResult(this, AdResult.NO_AD);
		}
	}

	@Override
	public final void onInterstitialAdFailedToReceive(int errorcode, String errorDesc, InterstitialAd adview) {
		Log.i("HaadCtrl", logPrefix+"onInterstitialAdFailedToReceive - "+controller );

		// No result is sent here; the cleared flag makes a later onInterstitialAdClosed report
		// NO_AD.
		interstitialReceived = false;
	}

	@Override
	public final void onInterstitialAdReceived(String s, InterstitialAd adview) {
		Log.i("HaadCtrl", logPrefix+"onInterstitialAdReceived - "+controller );
		if (controller != null)
			controller.onInterstitialResult(this, AdResult.SUCCESS_PRE_INTERSTITIAL);
		
		// Recorded so that the close callback reports SUCCESS.
		interstitialReceived = true;
	}

	@Override
	public final void onInterstitialAdShown(String s, InterstitialAd adview) {
	}

	@Override
	public final void onLeftClicked(String s, InterstitialAd adview) {
	}

	@Override
	public final void onReceivedAd(String s, AdView adview) {
		Log.i("HaadCtrl", logPrefix+"onReceiveAd - " + s);

		if (controller != null) {
			controller.onBannerResult(this, AdResult.SUCCESS);
		}
	}

	@Override
	public final void onRightClicked(String s, InterstitialAd adview) {
	}
}
