/*
 * Runs a banner (CPC) slot and an interstitial (CPM) slot over ordered lists of ad provider names,
 * creating one provider adapter at a time and moving to the next name when it fails. The
 * constructor reads JSON options into the static HaadConfig and the two order lists, then sizes
 * the banner layout. After that, work is posted as Runnable tasks on a main-looper Handler.
 * Adapters report back through onBannerResult and onInterstitialResult, which advance the indexes,
 * schedule retries and persist the last interstitial success time. destroy ends use: it releases
 * both adapters and nulls the handler that every later post checks.
 */
package com.valdalin.haad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valdalin.haad.adapters.AdMixerAdapter;
import com.valdalin.haad.adapters.AdMobAdapter;
import com.valdalin.haad.adapters.CaulyAdapter;
import com.valdalin.haad.adapters.TAdAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 실제 광고 공급자를 교체해주면서 광고를 보여주는 class
 */
public final class AdController {

    public static final String LOG_TAG = "HaadCtrl";

    static final int RETRY_LIMIT = 9;

    public static final String CAULY_PROVIDER = "cauly";
    public static final String TAD_PROVIDER = "tad";
    public static final String ADMOB_PROVIDER = "admob";
    public static final String ADMIXER_PROVIDER = "admixer";

    public static final String CPC_ORDER_KEY = "CPC_ORDER";
    public static final String CPM_ORDER_KEY = "CPM_ORDER";

    /**
     * CPC 공급자별 percent 가중치
     */
    public static final String CPC_PERCENT_KEY = "CPC_PERCENT";
    /**
     * percent 기반 CPC 순서 사용 여부
     */
    public static final String CPC_PERCENT_ORDER_USE_KEY = "CPC_PERCENT_ORDER_USE";

    /**
     * Read in seconds: the minimum gap since the last successful interstitial before another may
     * be shown, and how long after a show request a failed provider may still hand off to the next
     * one.
     */
    public static final String CPM_RESHOW_MIN_INTERVAL_SEC_KEY = "CPM_RESHOW_MIN_INTERVAL_SEC";
    public static final String CPM_SHOW_TIMEOUT_SEC_KEY = "CPM_SHOW_TIMEOUT_SEC";
    public static final String CPM_ORDER_RANDOM_KEY = "CPM_ORDER_RANDOM";

    public static final String CAULY_APPCODE_KEY = "CAULY_APPCODE";
    /**
     * ADMOB_UNIT_ID is the single legacy key, used only when the CPC-specific key yields an empty
     * id.
     */
    public static final String ADMOB_UNIT_ID_KEY = "ADMOB_UNIT_ID", ADMOB_UNIT_ID_CPC_KEY = "ADMOB_UNIT_ID_CPC", ADMOB_UNIT_ID_CPM_KEY = "ADMOB_UNIT_ID_CPM";
    public static final String ADMOB_USE_PROGRESSDLG_KEY = "ADMOB_USE_PROGRESSDLG";
    public static final String CPC_HEIGHT_MARGIN_KEY = "CPC_HEIGHT_MARGIN";
    public static final String ADMIXER_ID_KEY = "ADMIXER_ID";
    public static final String ADLIB_ID_KEY = "ADLIB_ID";
    public static final String ADLIB_USE_DLG_CPM_KEY = "ADLIB_USE_DLG_CPM";
    public static final String TAD_ID_KEY = "TAD_ID";
    public static final String TAD_ID_CPC_KEY = "TAD_ID_CPC";
    public static final String TAD_ID_CPM_KEY = "TAD_ID_CPM";
    /**
     * Read before TAD_ID_CPM, so TAD_ID_CPM overrides it when both are present.
     */
    public static final String TAD_CPM_ID_KEY = "TAD_CPM_ID";

    /**
     * Only names in this set are copied from the options into the order lists, so createProvider
     * never gets an unmatched name from them.
     */
    static final HashSet<String> KNOWN_PROVIDERS = new HashSet<String>();
    static {
        KNOWN_PROVIDERS.add(ADMOB_PROVIDER);
        KNOWN_PROVIDERS.add(CAULY_PROVIDER);
        KNOWN_PROVIDERS.add(TAD_PROVIDER);
        KNOWN_PROVIDERS.add(ADMIXER_PROVIDER);
    }

    Activity activity = null;
	/**
	 * May be null; the height step is then skipped, yet the null is still passed to loadBanner.
	 */
	RelativeLayout bannerLayout;
    /**
     * Bound to the main looper so every task runs on the UI thread; destroy sets it to null and
     * each post first checks for that.
     */
    Handler mainHandler = null;

    HashSet<String> usedProviders = new HashSet<String>();
    HashMap<String, Float> providerWeights = new HashMap<String, Float>();

    /**
     * Provider names in try order. Duplicates from an order array are kept, and entries are only
     * appended, so the lists are built once by the constructor.
     */
    ArrayList<String> cpcProviders = new ArrayList<String>();
    ArrayList<String> cpmProviders = new ArrayList<String>();

    /**
     * 현재 banner에 보여주고 있는 광고 공급자
     */
    int cpcIndex = 0;
    /**
     * 현재 interstitial에서 보여주기 위해 시도하고 있는 광고 공급자
     */
    int cpmIndex = 0;

    /**
     * banner를 보여주는 광고 공급자 client
     */
    AdProvider cpcAd = null;
    /**
     * interstitial을 보여주는 광고 공급자 client
     */
    AdProvider cpmAd = null;

    /**
     * Replaced by the option value, default 600, whenever options are given; 5 applies only when
     * options is null.
     */
    long reshowIntervalSec = 5L;
    /**
     * 마지막으로 interstitial 로딩에 성공했던 시간
     */
    long lastInterstitialSuccessTime = 0;
    /**
     * 마지막으로 banner 로딩에 성공했던(또는 순환을 시작한) 시간
     */
    long lastBannerSuccessTime = 0;
    /**
     * show CPM 명령 후 재시도를 허용하는 시간
     */
    long cpmTimeoutSec = 10L;
    /**
     * show CPM(interstitial) 명령 시간
     */
    long lastInterstitialShowTime = 0;
    /**
     * 광고 결과 전달받는 listener
     */
    AdListener2 adListener = null;

    /**
     * Pixels added to a tenth of the longer screen side to get the banner height.
     */
    int cpcHeightMargin = 12;

    /**
     * Counts preload failures that wrapped back to the first provider; reset only by a SUCCESS
     * result, and used to grow the retry delay.
     */
    int interstitialRetryCount = 0;
    /**
     * Set when an adapter reports PRELOADED_INTERSTITIAL; showIfPreloaded shows only while it is
     * true, and releasing or advancing the interstitial clears it.
     */
    boolean cpmPreloaded = false;

    JsonSuffixReader reader;

    /**
     * reload interstitial task
     */
    Runnable preloadCpmTask = new PreloadCpmTask(this);

    /**
     * show interstitial task
     */
    Runnable showCpmTask = new ShowCpmTask(this);

    /**
     * show CPC banner task
     */
    Runnable showCpcTask = new ShowCpcTask(this);

    /**
     * Options may be null, in which case all defaults stand, both order lists stay empty and the
     * tasks find no provider to create.
     */
    public AdController(Activity activity, RelativeLayout layout, JSONObject options) {
    	mainHandler = new Handler(Looper.getMainLooper());

        this.activity = activity;
        this.bannerLayout = layout;

        // Restores the last interstitial success time from private preferences so the reshow
        // interval also holds across process restarts.
        SharedPreferences preferences = this.activity.getSharedPreferences("haad", Context.MODE_PRIVATE);
        lastInterstitialSuccessTime = preferences.getLong("last_interstitial_success_time", 0L);
        
        String country = getCountryCode(activity);
        reader = new JsonSuffixReader(country);
        if (options != null) {
            try {
                HaadConfig.caulyAppCode = reader.getString(options, CAULY_APPCODE_KEY, HaadConfig.caulyAppCode);

                // Read before the CPC key overwrites admobUnitIdCpc, so the legacy value defaults
                // to the id held before these options were read.
                String preAdmobUnitId = reader.getString(options, ADMOB_UNIT_ID_KEY, HaadConfig.admobUnitIdCpc);
                HaadConfig.admobUnitIdCpc = reader.getString(options, ADMOB_UNIT_ID_CPC_KEY, HaadConfig.admobUnitIdCpc);
                HaadConfig.admobUnitIdCpm = reader.getString(options, ADMOB_UNIT_ID_CPM_KEY, HaadConfig.admobUnitIdCpm);
                // 하위호환성 cpc/cpm unit id
                if (HaadConfig.admobUnitIdCpc==null || HaadConfig.admobUnitIdCpc.length()==0) {
                	// Example: with only ADMOB_UNIT_ID set and no earlier ids, CPC ends up empty,
                	// takes the legacy value here, and the next check copies it to CPM too.
                	HaadConfig.admobUnitIdCpc = preAdmobUnitId;
                }
                if (HaadConfig.admobUnitIdCpm==null || HaadConfig.admobUnitIdCpm.length()==0) {
                	HaadConfig.admobUnitIdCpm = HaadConfig.admobUnitIdCpc;
                }

                HaadConfig.useProgressDialog = reader.getBoolean(options, ADMOB_USE_PROGRESSDLG_KEY, HaadConfig.useProgressDialog);
                HaadConfig.admixerId = reader.getString(options, ADMIXER_ID_KEY, HaadConfig.admixerId);

                String preTadId = reader.getString(options, TAD_ID_KEY, HaadConfig.tadIdCpc);
                HaadConfig.tadIdCpc = reader.getString(options, TAD_ID_CPC_KEY, HaadConfig.tadIdCpc);
                HaadConfig.tadIdCpm = reader.getString(options, TAD_CPM_ID_KEY, HaadConfig.tadIdCpm);
                HaadConfig.tadIdCpm = reader.getString(options, TAD_ID_CPM_KEY, HaadConfig.tadIdCpm);
                // 하위호환성 cpc/cpm tad id
                if (HaadConfig.tadIdCpc==null || HaadConfig.tadIdCpc.length()==0) {
                	HaadConfig.tadIdCpc = preTadId;
                }
                if (HaadConfig.tadIdCpm==null || HaadConfig.tadIdCpm.length()==0) {
                	HaadConfig.tadIdCpm = HaadConfig.tadIdCpc;
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "", e);
            }
        }
        if (HaadConfig.testMode) {
            HaadConfig.caulyAppCode = "CAULY-3DTEST";
            HaadConfig.tadIdCpc = "AXT002001";
            HaadConfig.tadIdCpm = "AXT003001";
        }

        // Must run before the height calculation because it may replace cpcHeightMargin.
        this.loadProviderOrder(options);
        
        /* 높이 계산 */
		final WindowManager wm = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();

		final int vheight;
		final int vwidth;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			vheight = display.getHeight();
			vwidth = display.getWidth();
		} else {
			final Point point = new Point();
			display.getSize(point);
			vwidth = point.x;
			vheight = point.y;
		}
        Log.i(LOG_TAG, "display w:"+vwidth+" h:"+vheight);
    	// Example: a 1080x1920 display with margin 12 gives 1920 / 10 + 12 = 204 pixels; the
    	// longer side is used in either orientation.
    	int bannerHeight = vheight>vwidth ? vheight / 10 + cpcHeightMargin : vwidth / 10 + cpcHeightMargin;

    	if (bannerLayout!=null) {
	    	ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
	    	lp.height = bannerHeight;
	    	bannerLayout.setLayoutParams(lp);
    	}
    }

    private static String getCountryCode(Context context) {
        String countryCode = "";
        try {
        	countryCode = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
        }
        catch (Exception ex) {
        	Log.e(LOG_TAG, "", ex);
        }
        return countryCode;
	}

    /**
     * Reads a raw resource as text and parses it as one JSON object, returning null after logging
     * on any read or parse error; the constructor accepts that null.
     */
    public static JSONObject loadOptionFromRaw(Context context, int rawResId) {
        try {
            InputStream inputStream = context.getResources().openRawResource(rawResId);

            BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = buffer.readLine()) != null) {
                builder.append(line);
            }
            buffer.close();

            return new JSONObject(builder.toString());
        } catch (Exception ex) {
            Log.e(LOG_TAG, "getOptionFromRawResource() error", ex);
        }
        return null;
    }

    private void setReshowIntervalSec(long value) {
        reshowIntervalSec = value;
    }

    /**
     * Reapplies the identifier options exactly as the constructor does, including the legacy
     * fallbacks and the test-mode override; order lists and timing are not touched.
     */
    private void applyOptions(JSONObject options) {
        if (options != null) {
		    try {
                HaadConfig.caulyAppCode = reader.getString(options, CAULY_APPCODE_KEY, HaadConfig.caulyAppCode);

                String preAdmobUnitId = reader.getString(options, ADMOB_UNIT_ID_KEY, HaadConfig.admobUnitIdCpc);
                HaadConfig.admobUnitIdCpc = reader.getString(options, ADMOB_UNIT_ID_CPC_KEY, HaadConfig.admobUnitIdCpc);
                HaadConfig.admobUnitIdCpm = reader.getString(options, ADMOB_UNIT_ID_CPM_KEY, HaadConfig.admobUnitIdCpm);
                // 하위호환성 cpc/cpm unit id
                if (HaadConfig.admobUnitIdCpc==null || HaadConfig.admobUnitIdCpc.length()==0) {
                	HaadConfig.admobUnitIdCpc = preAdmobUnitId;
                }
                if (HaadConfig.admobUnitIdCpm==null || HaadConfig.admobUnitIdCpm.length()==0) {
                	HaadConfig.admobUnitIdCpm = HaadConfig.admobUnitIdCpc;
                }

                HaadConfig.useProgressDialog = reader.getBoolean(options, ADMOB_USE_PROGRESSDLG_KEY, HaadConfig.useProgressDialog);
                HaadConfig.admixerId = reader.getString(options, ADMIXER_ID_KEY, HaadConfig.admixerId);

                String preTadId = reader.getString(options, TAD_ID_KEY, HaadConfig.tadIdCpc);
                HaadConfig.tadIdCpc = reader.getString(options, TAD_ID_CPC_KEY, HaadConfig.tadIdCpc);
                HaadConfig.tadIdCpm = reader.getString(options, TAD_CPM_ID_KEY, HaadConfig.tadIdCpm);
                HaadConfig.tadIdCpm = reader.getString(options, TAD_ID_CPM_KEY, HaadConfig.tadIdCpm);
                // 하위호환성 cpc/cpm tad id
                if (HaadConfig.tadIdCpc==null || HaadConfig.tadIdCpc.length()==0) {
                	HaadConfig.tadIdCpc = preTadId;
                }
                if (HaadConfig.tadIdCpm==null || HaadConfig.tadIdCpm.length()==0) {
                	HaadConfig.tadIdCpm = HaadConfig.tadIdCpc;
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "", e);
            }
        }
        if (HaadConfig.testMode) {
            HaadConfig.caulyAppCode = "CAULY-3DTEST";
            HaadConfig.tadIdCpc = "AXT002001";
            HaadConfig.tadIdCpm = "AXT003001";
        }
    }

    /**
     * Fills the order lists and timing fields from options. Any exception outside the per-element
     * catches aborts the rest and is only logged, leaving whatever was filled so far.
     */
    private void loadProviderOrder(JSONObject options) {
        try {
            JSONArray cpmOrder = null, cpcOrder = null;
            JSONObject cpcPercentOrder = null;
            boolean cpcPercentOrderUse = false;
            boolean cpmRandom = false;
            
            if (options != null) {
                cpmOrder = reader.getJsonArray(options, CPM_ORDER_KEY);
                cpcOrder = reader.getJsonArray(options, CPC_ORDER_KEY);
                // The suffixed key is tried first and the plain key only when that yields no
                // object.
                cpcPercentOrder = options.optJSONObject(CPC_PERCENT_KEY+"_"+reader.suffix);
                if (cpcPercentOrder==null) {
	                cpcPercentOrder = options.optJSONObject(CPC_PERCENT_KEY);
                }
                cpcPercentOrderUse = reader.getBoolean(options, CPC_PERCENT_ORDER_USE_KEY, false);
                                
                // The CPM timing values are read only here, so they keep their field defaults when
                // options is null.
                reshowIntervalSec = reader.getLong(options, CPM_RESHOW_MIN_INTERVAL_SEC_KEY, 600L);
                cpmRandom = reader.getBoolean(options, CPM_ORDER_RANDOM_KEY, false);
                cpmTimeoutSec = reader.getLong(options, CPM_SHOW_TIMEOUT_SEC_KEY, cpmTimeoutSec);

                // Same pattern for the margin: suffixed key, then plain key, then the current
                // value of 12.
                cpcHeightMargin = options.optInt(CPC_HEIGHT_MARGIN_KEY+"_"+reader.suffix, options.optInt(CPC_HEIGHT_MARGIN_KEY, cpcHeightMargin));
            }

            if (cpmOrder != null) {
                for (int index = 0; index < cpmOrder.length(); index++) {
                    try {
                        // Names are trimmed and lower-cased before the check; unknown names and
                        // elements that fail to read are skipped silently.
                        String value = cpmOrder.getString(index).trim().toLowerCase();
                        if (AdController.isKnownProvider(value)) {
                            cpmProviders.add(value);
                        }
                    } catch (Exception e) {}
                }
            	// Shuffles only the filtered list, once, so the order is random per controller but
            	// fixed for its lifetime.
            	if (cpmRandom) {
                    Collections.shuffle(cpmProviders);
            	}
            }

            // The flag picks one source for the banner order: the CPC_ORDER array when false, the
            // weight object when true; the other is ignored.
            if(cpcPercentOrderUse == false) {
	            if(cpcOrder != null) {
	                for (int index = 0; index < cpcOrder.length(); index++) {
                        try {
	                        String value = cpcOrder.getString(index).trim().toLowerCase();
	                        if (AdController.isKnownProvider(value)) {
	                            cpcProviders.add(value);
	                        }
                        } catch (Exception e) {}
	                }
	            }
            }
            else {
            	if(cpcPercentOrder != null) {
            		HashMap<String, Integer> ads = new HashMap<String, Integer>();
            		for(Iterator<String> keys = cpcPercentOrder.keys(); keys.hasNext();){
                        try {
                        	String key = keys.next();
                        	int order = cpcPercentOrder.optInt(key, 0);
                            String value = key.trim().toLowerCase();
                            // Only positive weights are kept, so every total below is positive and
                            // nextInt never receives zero; names equal after trimming and
                            // lower-casing keep only one weight.
                            if (AdController.isKnownProvider(value) && order>0) {
                                ads.put(value, order);
                            }
                        } catch (Exception e) {}
                    }

			        // 가중치 비율에 따라 무작위로 하나씩 뽑아 순서를 만든다
			        Random r = new Random();
		            // Each pass draws one remaining provider with chance proportional to its
		            // weight and removes it, so the list ends as a weighted random permutation.
		            while(!ads.isEmpty()) {
		            	int total = 0;
		            	for(Iterator<Integer> iter2 = ads.values().iterator(); iter2.hasNext();) {
		            		total += iter2.next();
		            	}
		            	// Example: weights {a:3, b:1} give total 4; a draw of 0 to 2 falls inside
		            	// a's range, while 3 becomes 0 after subtracting 3 and selects b, assuming
		            	// a is iterated first.
		            	int i = r.nextInt(total);
		            	for(Iterator<Map.Entry<String,Integer>> it = ads.entrySet().iterator(); it.hasNext();) {
		            		Map.Entry<String, Integer> pair = it.next();
		            		if( i < pair.getValue()) {
		            			cpcProviders.add(pair.getKey());
		            			ads.remove(pair.getKey());
		            			break;
		            		}
		            		else {
		            			i -= pair.getValue();
		            		}
		            	}
		            }
            	}
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "Option Error!", e);
        }
        if (HaadConfig.testMode) {
            Log.i(LOG_TAG, "CPC_ORDER");
            for (String provider : cpcProviders) {
                Log.i(LOG_TAG, " - "+provider);
            }

            Log.i(LOG_TAG, "CPM_ORDER");
            for (String provider : cpmProviders) {
                Log.i(LOG_TAG, " - "+provider);
            }
        }
    }

    private static boolean isKnownProvider(String provider) {
        String lowerName = provider.toLowerCase();
        if (KNOWN_PROVIDERS.contains(lowerName)) {
            return true;
        }
        return false;
    }

    /**
     * Recomputes the banner height with the constructor's formula, using the current
     * cpcHeightMargin.
     */
    @SuppressLint("NewApi")
    private void updateBannerHeight() {
		final WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		final int vheight, vwidth;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			vheight = display.getHeight();
			vwidth = display.getWidth();
		} else {
			final Point point = new Point();
			display.getSize(point);
			vwidth = point.x;
			vheight = point.y;
		}
        Log.i(LOG_TAG, "display w:"+vwidth+" h:"+vheight);

		final int bannerHeight = vheight > vwidth ? vheight / 10 + cpcHeightMargin  : vwidth / 10 + cpcHeightMargin;
    	if (bannerLayout != null) {
	    	ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
	    	lp.height = bannerHeight;
	    	bannerLayout.setLayoutParams(lp);
    	}
    }

    public final Handler getHandler() {
        return mainHandler;
    }

    /**
     * Builds a fresh adapter for a provider name compared ignoring case; any other name yields
     * null.
     */
    protected final AdProvider createProvider(String providerName) {
        AdProvider provider = null;
        if (ADMOB_PROVIDER.equalsIgnoreCase(providerName)) {
            provider = new AdMobAdapter(this);
        } else if (CAULY_PROVIDER.equalsIgnoreCase(providerName)) {
            provider = new CaulyAdapter(this);
        } else if (TAD_PROVIDER.equalsIgnoreCase(providerName)) {
            provider = new TAdAdapter(this);
        } else if (ADMIXER_PROVIDER.equalsIgnoreCase(providerName)) {
            provider = new AdMixerAdapter(this);
        }
        return provider;
    }

    public final void onActivityResume(Activity activity) {
        if (cpcAd != null) {
            cpcAd.resume();
        }
        if (cpmAd != null) {
            cpmAd.resume();
        }
    }

    public final void setListener(AdListener2 value) {
        adListener = value;
    }

    /**
     * Handles a banner load result. Success records the time; failure releases the adapter, moves
     * to the next provider and posts a retry whose delay depends on whether the whole list failed
     * quickly.
     */
    public final void onBannerResult(AdProvider adapter, AdResult result) {
        Log.i(LOG_TAG, "onResultBanner " + result);

        if (adapter == cpcAd) {
            if (result != AdResult.SUCCESS) {
	            destroyBanner();
	            // 다음 provider로 넘어간 뒤 재시작
	            boolean isRotate = advanceCpcIndex();
	            // lastBannerSuccessTime is also set when a cycle starts at index 0, so this
	            // measures time since the last success or cycle start.
	            boolean isFast = System.currentTimeMillis() - lastBannerSuccessTime < 10000L;
	            if (isRotate==false && isFast) {
	            	// provider를 끝까지 순환하였고, 마지막 성공시간으로부터 짧다면 5000ms딜레이 후 재시작
	                Log.i(LOG_TAG, "onResultBanner : provider rotate done wait 3000ms");
            		// Example: three providers all fail within 10 s of the cycle start; the third
            		// failure wraps the index to 0 and the retry waits 5000 ms instead of 500 ms.
            		if (mainHandler!=null) { mainHandler.postDelayed(new BannerRetryTask(this), 5000); }
	            } else {
	            	// 그외엔 500ms 후에 바로 재시작
            		if (mainHandler!=null) { mainHandler.postDelayed(new BannerRetryTask(this), 500); }
	            }
            } else {
            	// 배너 성공 시간 기록
            	lastBannerSuccessTime = System.currentTimeMillis();
            }
        } else {
            Log.i(LOG_TAG, "onResultBanner received different..");
        }
    }

    public final synchronized void destroyBanner() {
        if (cpcAd != null) {
            try {
                cpcAd.release();
            } catch (Throwable ex) {
                Log.e(LOG_TAG, "", ex);
            }
            cpcAd = null;
        }
    }

    public final void onActivityPause(Activity activity) {
        if (cpcAd != null) {
            cpcAd.pause();
        }
        if (cpmAd != null) {
            cpmAd.pause();
        }
    }

    /**
     * Handles an interstitial result. Each branch decides whether to keep the adapter, whether to
     * store the success time, and whether to try the next provider; results from an adapter that
     * is not current are only logged.
     */
    public final void onInterstitialResult(AdProvider adapter, AdResult result) {
        Log.i(LOG_TAG, "onResultInterstitial " + result);

        if (adapter == cpmAd) {
            boolean saveIntervalTime = true;
            boolean destroy = true;
            // This result stores the success time but keeps the adapter alive.
            if (result == AdResult.SUCCESS_PRE_INTERSTITIAL) {
                destroy = false;

            } else if (result == AdResult.PRELOADED_INTERSTITIAL) {
                // Marks the preload so showIfPreloaded proceeds, without touching the success
                // time.
                cpmPreloaded = true;
                destroy = false;
                saveIntervalTime = false;

            } else if (result == AdResult.SUCCESS) {
                // Success ends the cycle: retries reset, the time is stored, and below the adapter
                // is released and the listener finished.
                interstitialRetryCount = 0;
                cpmPreloaded = false;

            } else if (result == AdResult.PRELOAD_INTERSTITIAL_FAILED) {
                saveIntervalTime = false;
                destroy = false;

                // advanceCpmIndex releases the current adapter, so the reposted preload task
                // creates the next provider; the delay stays 0 while providers remain.
                long delayTime = 0;
                if (advanceCpmIndex()==false) {
                	// 바뀌는 provider가 없다면 여전히 현재 provider로 reload를 시도해야하는 상황이기에
                	// interstital retry 횟수가 증가되고, 이 때 delay time을 고려한다.
                    interstitialRetryCount++;
                    // Example: after wrapping, retry counts 1, 2, 3 give delays of 0, 5000 and
                    // 10000 ms.
                    delayTime = Math.max(0, (interstitialRetryCount - 1) * 5000); // 0, 5s, 10s ..
        	        Log.d(LOG_TAG, "retry preload delay time = "+delayTime);
                }
                
                if (mainHandler!=null) {
                    mainHandler.removeCallbacks(preloadCpmTask);
                    mainHandler.postDelayed(preloadCpmTask, delayTime);                    
                }
            } else {
                // Any other failure tries the next provider only while one remains and the show
                // request is younger than cpmTimeoutSec; otherwise the cycle ends.
                if (advanceCpmIndex() && !isInterstitialExpired()) {
                    scheduleCpmShow();
                    destroy = false;
                } else {
                    destroy = true;
                }
                saveIntervalTime = false;
            }

            // Stored in preferences as well as the field, so the constructor can restore it for
            // the reshow interval check.
            if (saveIntervalTime) {
                SharedPreferences preferences = this.activity.getSharedPreferences("haad", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                lastInterstitialSuccessTime = System.currentTimeMillis();
                editor.putLong("last_interstitial_success_time", lastInterstitialSuccessTime);
                editor.commit();
            }

            // Ending the cycle releases the adapter and tells the listener, even on failure.
            if (destroy) {
                destroyInterstitial();
                if (adListener != null) {
                    adListener.onFinished();
                }
            }
        } else {
            Log.i(LOG_TAG, "onResultInterstitial received different..");
        }
    }

    /**
     * Queues a preload on the main thread, replacing any pending one; below API 9 nothing is
     * queued.
     */
    public final void preloadCpm() {
        if (mainHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mainHandler.removeCallbacks(preloadCpmTask);
                mainHandler.post(preloadCpmTask);
            }
        }
    }

    /**
     * Requests a show only when an adapter has reported a preloaded ad; otherwise nothing happens
     * and the listener is not called.
     */
    public final void showIfPreloaded() {
        if (isCpmPreloaded()) {
            recordInterstitialShow();
        }
    }

    /**
     * Marks the show request time, which starts the cpmTimeoutSec window read by
     * isInterstitialExpired, then schedules the show.
     */
    public final void recordInterstitialShow() {
        lastInterstitialShowTime = System.currentTimeMillis();
        scheduleCpmShow();
    }

    public final void showCpcAd() {
        if (mainHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mainHandler.removeCallbacks(showCpcTask);
                mainHandler.post(showCpcTask);
            }
        }
    }

    /**
     * 현재 provider 다음으로 넘어간다.
     * @return 다음 provider가 있으면 true, 없다면 false
     */
    final boolean advanceCpcIndex() {
        cpcIndex++;
        // Example: with three providers, index 2 becomes 3, wraps to 0 and returns false; with an
        // empty list it returns false every time.
        if (cpcIndex >= cpcProviders.size()) {
            cpcIndex = 0;
            return false;
        }
        return true;
    }

    /**
     * 현재 provider 다음으로 넘어간다.
     * @return 다음 provider가 있으면 true, 없다면 false
     */
    final boolean advanceCpmIndex() {
        // Advancing always drops the preload flag and releases the current adapter, so the next
        // task creates a fresh one.
        cpmPreloaded = false;
        destroyInterstitial();

        cpmIndex++;
        if (cpmIndex >= cpmProviders.size()) {
            cpmIndex = 0;
            return false;
        }
        return true;
    }

    /**
     * Example: a show requested at time T with the default 10 s timeout counts as expired once the
     * clock passes T + 10000 ms.
     */
    public final boolean isInterstitialExpired() {
        return System.currentTimeMillis() > lastInterstitialShowTime + cpmTimeoutSec * 1000L;
    }

    private synchronized void destroyInterstitial() {
    	cpmPreloaded = false;
        if (cpmAd != null) {
            try {
                cpmAd.release();
            } catch (Throwable ex) {
                Log.e(LOG_TAG, "", ex);
            }
            cpmAd = null;
        }
    }

    private boolean isCpmPreloaded() {
        return cpmPreloaded;
    }

    /**
     * Cancels any pending preload or show, then either posts the show task or, when the reshow
     * interval has not passed or the API is below 9, tells the listener it is finished.
     */
    final void scheduleCpmShow() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(preloadCpmTask);
            mainHandler.removeCallbacks(showCpmTask);
            // Example: last success at time S with the 600 s default allows a show from S + 600000
            // ms; a first run with no stored time passes at once.
            if (System.currentTimeMillis() >= lastInterstitialSuccessTime + reshowIntervalSec * 1000L &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mainHandler.post(showCpmTask);
            } else {
                if (adListener != null) {
                    adListener.onFinished();
                }
            }
        }
    }

    /**
     * Releases both adapters and cancels the three shared tasks; afterwards the null handler and
     * listener make later posting steps skip.
     */
    public final void destroy() {
        Log.i(LOG_TAG, "destroy()");

        destroyBanner();
        destroyInterstitial();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(preloadCpmTask);
            mainHandler.removeCallbacks(showCpmTask);
            mainHandler.removeCallbacks(showCpcTask);
        }
        mainHandler = null;
        adListener = null;
    }

    private long getCpmTimeoutMs() {
        return cpmTimeoutSec * 1000L;
    }     
}
