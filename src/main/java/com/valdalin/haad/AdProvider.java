package com.valdalin.haad;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * 각각의 AdProvider Object(SDK)를 제어하기 위한 interface
 */
public interface AdProvider {
    /**
     * 배너 로딩을 시작한다
     */
    void loadBanner(Activity activity, RelativeLayout layout);

    /**
     * 전면 광고를 미리 로딩한다.
     */
    void preloadInterstitial(Activity activity);

    /**
     * 로드 된 광고를 보여준다.
     */
    void showInterstitial(Activity activity);

    /**
     * activity resume 이벤트 전달
     */
    void resume();

    /**
     * activity pause 이벤트 전달
     */
    void pause();

    /**
     * cpc/cpm provider 사용 중지 이벤트 전달
     */
    void release();
}
