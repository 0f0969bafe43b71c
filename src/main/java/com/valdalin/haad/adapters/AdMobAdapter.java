/*
 * Serves Google Mobile Ads banner and interstitial ads for an AdController. Interstitial state
 * lives in three flags shared with AdMobListener and PreloadTimeoutTask: loading while a request
 * is in flight, loaded once it has finished, and showPending when a show was requested before the
 * ad was ready. preloadInterstitial creates the InterstitialAd if needed, starts a request and
 * schedules a 5-second timeout. showInterstitial preloads as well, then either shows at once or
 * waits behind a progress overlay until AdMobListener.onAdLoaded calls showLoadedInterstitial.
 * loadBanner puts a smart banner into the given container, and release removes the overlay and
 * views and destroys the banner.
 */
package com.valdalin.haad.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdalin.haad.AdController;
import com.valdalin.haad.AdProvider;
import com.valdalin.haad.AdResult;
import com.valdalin.haad.HaadConfig;

final public class AdMobAdapter implements AdProvider {
	final static String logPrefix = "AdMob - ";
	/**
	 * Public static switch; the overlay appears only when both this and
	 * HaadConfig.useProgressDialog are true.
	 */
	public static boolean progressEnabled = true;

	
	AdController controller;
	InterstitialAd interstitialAd;
	AdView adView;
	RelativeLayout bannerContainer;
	
	/**
	 * True from loadAd until onAdLoaded, onAdFailedToLoad, the timeout or showLoadedInterstitial
	 * clears it.
	 */
	boolean loading = false;
	boolean loaded = false;
	/**
	 * Tells the listener to show the ad as soon as it loads instead of reporting
	 * PRELOADED_INTERSTITIAL.
	 */
	boolean showPending = false;
	/**
	 * At most one overlay exists at a time, because showProgressOverlay removes any earlier one
	 * before adding a new one.
	 */
	RelativeLayout progressOverlay = null;

	public AdMobAdapter(AdController controller) {
		this.controller = controller;
	}
	
	/**
	 * Covers the activity's content area with a dimmed layer and a centered large spinner while a
	 * requested interstitial is still loading.
	 */
	private void showProgressOverlay(Activity activity) {
		// without cpm ad, show progress overlay
		removeProgressOverlay();
		
		if (!HaadConfig.useProgressDialog) 
			return;

		if (!progressEnabled)
			return;
		
		try {
			ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			
			if (contentView != null) {
				progressOverlay = new RelativeLayout(activity);
				// ARGB value: alpha 0x80, about half opaque, over black.
				progressOverlay.setBackgroundColor(0x80000000);
				
				progressOverlay.setClickable(true); // 밑에 오버레이가 클릭되지 않도록 

				ProgressBar p = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
				p.setIndeterminate(true);
				p.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
				progressOverlay.addView(p, rllp);
				// Added last so that it sits above the activity's existing content.
				contentView.addView(progressOverlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		} catch (Exception e) {
			// Any failure leaves no overlay reference behind.
			Log.e("HaadCtrl", logPrefix, e);
			
			progressOverlay = null;
		}
	}

	@Override
	public final void release() {
		removeProgressOverlay();
		
		if (interstitialAd != null) {
			interstitialAd = null;
		}
		if (bannerContainer != null){
			bannerContainer.removeAllViews();
			bannerContainer = null;
		}
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
	}

	@Override
	public final void preloadInterstitial(Activity activity) {
		// Checked before creation so that an in-flight request is never replaced.
		if (loading) {
			Log.d("HaadCtrl", logPrefix+"preload() : already it is loading now");
			return;
		}
		// After PreloadTimeoutTask nulls the ad, this branch builds a fresh one with a new
		// listener, and the old listener's callbacks no longer match it.
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(HaadConfig.admobUnitIdCpm);
			interstitialAd.setAdListener(new AdMobListener(this,interstitialAd));
		}
		// A finished but unshown ad is kept as is, so no second request is sent.
		if (loaded) {
			Log.d("HaadCtrl", logPrefix+"preload() : already loaded.");
			return;
		}
	
		// Create an ad request. Check logcat output for the hashed
		// device ID to
		// get test ads on a physical device.
		AdRequest.Builder b = new AdRequest.Builder();
		// In test or debug mode, the emulator and HaadConfig.admobTestDevice are registered as
		// test devices.
		if (HaadConfig.testMode || HaadConfig.debugLog) {
			b.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			if (TextUtils.isEmpty(HaadConfig.admobTestDevice) ){
				Log.e("HaadCtrl", logPrefix+"HaadConfig.ADMOB_TEST_DEVICE is empty!");
			} else {
				b.addTestDevice(HaadConfig.admobTestDevice);
			}
		}
		
		// PreloadTimeoutTask runs 5000 ms later and gives up if the ad is still loading; without a
		// controller there is no timeout.
		if (controller != null)
			controller.getHandler().postDelayed(new PreloadTimeoutTask(this), 5000);
		// Begin loading your interstitial.
		interstitialAd.loadAd(b.build());
		// Set after the request starts; PreloadTimeoutTask acts only while this is still true.
		loading = true;
	}

	@Override
	public final void loadBanner(Activity activity, RelativeLayout container) {
		// Create the AdView and load a request.
		this.adView = new AdView(activity);
		// SMART_BANNER adapts the banner size to the screen width.
		this.adView.setAdSize(AdSize.SMART_BANNER);
		this.adView.setAdUnitId(HaadConfig.admobUnitIdCpc);
		this.adView.setAdListener(new AdMobListener(this,this.adView));

		this.bannerContainer = container;
		this.bannerContainer.addView(adView); 

		AdRequest.Builder b = new AdRequest.Builder();
		// Same test-device setup as in preloadInterstitial.
		if (HaadConfig.testMode || HaadConfig.debugLog) {
			b.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			if (TextUtils.isEmpty(HaadConfig.admobTestDevice) ){
				Log.e("HaadCtrl", logPrefix+"HaadConfig.ADMOB_TEST_DEVICE is empty!");
			} else {
				b.addTestDevice(HaadConfig.admobTestDevice);
			}
		}
		AdRequest adRequest = b.build();

		adView.loadAd(adRequest);
	}

	@Override
	public final void resume() {
		if (adView != null)
			adView.resume();
	}

	@Override
	public final void showInterstitial(Activity activity) {
		// Starts a request if none is running or loaded, and returns early otherwise, so the
		// checks below see up-to-date flags.
		preloadInterstitial(activity);

		// For example, on a first call preload sets loading to true, so the show is deferred
		// behind the overlay; a later call after onAdLoaded finds loaded true and shows
		// immediately.
		if (loading || !loaded || !interstitialAd.isLoaded()) {
			showPending = true;
			showProgressOverlay(activity);
		} else {
			showLoadedInterstitial();
		}

	}

	@Override
	public final void pause() {
		if (adView != null)
			adView.pause();
	}

	/**
	 * Package-private so that AdMobListener and PreloadTimeoutTask can call it; a missing parent
	 * is logged, and the reference is cleared in every case.
	 */
	final void removeProgressOverlay() {
		if (progressOverlay != null) {
			try {
				ViewGroup parent = (ViewGroup) progressOverlay.getParent();
				parent.removeView(progressOverlay);
			} catch (Exception e) {
				Log.e("HaadCtrl", logPrefix, e);
			} finally {
				progressOverlay = null;
			}
		}
	}

	/**
	 * Shows the ad and reports SUCCESS_PRE_INTERSTITIAL unless the controller says the
	 * interstitial has expired, in which case it reports TIMEOUT_INTERSTITIAL and does not show
	 * it.
	 */
	final void showLoadedInterstitial() {
		if (controller != null) {
			if (!controller.isInterstitialExpired()) {
				controller.onInterstitialResult(this, AdResult.SUCCESS_PRE_INTERSTITIAL);
				if (interstitialAd != null)
					interstitialAd.show();
			} else {
				controller.onInterstitialResult(this, AdResult.TIMEOUT_INTERSTITIAL);
			}
		}
		
		// Reset even without a controller, so the next preload requests a new ad.
		loaded = false;
		loading = false;
		showPending = false;
	}
}
