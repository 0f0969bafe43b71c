/*
 * Connects the Cauly SDK to the AdController interface, with this adapter as listener for both
 * banner and interstitial events. Banners are never requested from the SDK: loadBanner posts a
 * CaulyNoAdTask to the controller's handler, which reports NO_AD later, and preloading fails at
 * once. showInterstitial builds a fresh request, and the SDK answers through
 * onReceiveInterstitialAd or onFailedToReceiveInterstitialAd. After a final result such as NO_AD,
 * a timeout or a closed interstitial, the controller field is set to null, so later callbacks
 * report nothing.
 */
package com.valdalin.haad.adapters;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.valdalin.haad.AdController;
import com.valdalin.haad.AdProvider;
import com.valdalin.haad.AdResult;
import com.valdalin.haad.HaadConfig;

public final class CaulyAdapter implements CaulyAdViewListener,
		CaulyInterstitialAdListener, AdProvider {
	static final String	logPrefix			= "Cauly - ";
	final int			statusIdle			= 0;
	/**
	 * Every callback checks this before reporting, so once it is null the adapter stays silent
	 * until a new adapter is built.
	 */
	AdController		controller;
	CaulyAdInfo			adInfo;
	CaulyAdView			adView;
	RelativeLayout		layout;

	final int			timeoutShort		= 100;
	final int			timeoutMedium		= 200;
	final int			timeoutLong			= 400;
	final int			timeoutMax			= 500;

	final int			offsetLarge			= -200;
	final int			offsetSmall			= -100;
	boolean				requested;

	public CaulyAdapter(final AdController controller) {
		this.requested = false;
		this.controller = controller;
	}

	/**
	 * Removes the layout's children and destroys the banner view; the controller field is left as
	 * it is.
	 */
	@Override
	public final void release() {
		if (this.layout != null) {
			this.layout.removeAllViews();
			this.layout = null;
		}

		if (this.adView != null) {
			this.adView.destroy();
			this.adView = null;
		}
		this.adInfo = null;
	}

	/**
	 * Reports failure during the call itself without contacting the SDK.
	 */
	@Override
	public final void preloadInterstitial(Activity activity) {
		if (this.controller != null) {
			this.controller.onInterstitialResult(this,
					AdResult.PRELOAD_INTERSTITIAL_FAILED);
		}
	}

	/**
	 * Posting rather than calling directly means the controller gets NO_AD after loadBanner has
	 * returned, on the handler's thread.
	 */
	@Override
	public final void loadBanner(Activity activity, RelativeLayout layout) {
		if (this.controller != null) {
			this.controller.getHandler().post(
					new CaulyNoAdTask(this));
		}
	}

	@Override
	public final void resume() {
	}

	/**
	 * The request options are rebuilt from HaadConfig on each call, so changes to the app code or
	 * age filter take effect on the next show.
	 */
	@Override
	public final void showInterstitial(Activity activity) {
		this.requested = true;
		this.adInfo = new CaulyAdInfoBuilder(HaadConfig.caulyAppCode)
				.age(HaadConfig.cpcFilter)
				.effect("None")
				.allowcall(false)
				.dynamicReloadInterval(true)
				.gps("off")
				.threadPriority(3)
				.build();

		CaulyInterstitialAd ad = new CaulyInterstitialAd();
		ad.setAdInfo(this.adInfo);
		ad.setInterstialAdListener(this);
		ad.requestInterstitialAd(activity);
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void onCloseLandingScreen(final CaulyAdView view) {
		if ((this.controller != null) && (this.adView != null)) {
			this.adView.reload();
		}
	}

	@Override
	public final void onClosedInterstitialAd(final CaulyInterstitialAd ad) {
		Log.i("HaadCtrl", "Cauly -  onClosedInterstitialAd()");
		if (this.controller != null) {
			this.controller.onInterstitialResult(this, AdResult.SUCCESS);
		}
		// Cleared even if it was already null, because a closed interstitial ends this adapter's
		// cycle.
		this.controller = null;
	}

	@Override
	public final void onFailedToReceiveAd(final CaulyAdView view,
			final int errorCode, final String errorMessage) {
		Log.i("HaadCtrl", "Cauly -  onFailedToReceiveAd(" + errorMessage
				+ ") errorcode: " + errorCode);
		if (this.controller != null) {
			controller.onBannerResult(this, AdResult.NO_AD);
			// Cleared after reporting so a later banner callback cannot send a second result.
			this.controller = null;
		}
	}

	@Override
	public final void onFailedToReceiveInterstitialAd(
			final CaulyInterstitialAd ad, final int errorCode, final String errorMessage) {
		Log.i("HaadCtrl", "Cauly -  onFailedToReceiveInterstitialAd(" + errorMessage
				+ ") errorcode: " + errorCode);
		if (this.controller != null) {
			controller.onInterstitialResult(this, AdResult.NO_AD);
			this.controller = null;
		}
	}

	@Override
	public final void onLeaveInterstitialAd(final CaulyInterstitialAd ad) {
		Log.i("HaadCtrl", "Cauly -  onLeaveInterstitialAd()");
	}

	@Override
	public final void onReceiveAd(CaulyAdView adView, final boolean chargeable) {
		// Non-chargeable ads count as "no ad" unless test mode is on
		if ((chargeable) || (HaadConfig.testMode)) {

			if (this.controller != null) {
				this.controller.onBannerResult(this, AdResult.SUCCESS);
			}
		} else {

			Log.i("HaadCtrl", "Cauly -  Non ChargableAd()");
			if (this.controller != null) {
				controller.onBannerResult(this, AdResult.NO_AD);
				this.controller = null;
			}
		}
	}

	/**
	 * Three outcomes. A chargeable ad, or any ad in test mode, is shown if the controller's
	 * interstitial has not expired. Otherwise it is cancelled and TIMEOUT_INTERSTITIAL is
	 * reported. A non-chargeable ad outside test mode is cancelled and reported as NO_AD. For
	 * example, chargeable=false with testMode=false gives cancel, NO_AD and a null controller.
	 */
	@Override
	public final void onReceiveInterstitialAd(CaulyInterstitialAd ad,
			final boolean chargeable) {
		if (this.controller != null) {
			if ((chargeable) || (HaadConfig.testMode)) {
				if ((!this.controller.isInterstitialExpired())) {
					// SUCCESS_PRE_INTERSTITIAL is sent before show(), and the controller is kept
					// so onClosedInterstitialAd can later report SUCCESS.
					this.controller.onInterstitialResult(this,
							AdResult.SUCCESS_PRE_INTERSTITIAL);
					ad.show();
				} else {
					ad.cancel();
					this.controller.onInterstitialResult(this,
							AdResult.TIMEOUT_INTERSTITIAL);
					this.controller = null;
				}
			} else {

				ad.cancel();
				this.controller.onInterstitialResult(this, AdResult.NO_AD);
				this.controller = null;
			}
		} else {
			// With no controller attached, the received ad is discarded.
			ad.cancel();
		}
	}

	@Override
	public final void onShowLandingScreen(final CaulyAdView view) {
	}

}
