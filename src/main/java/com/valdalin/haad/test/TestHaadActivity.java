/*
 * Test screen that loads ad options from a raw resource and turns on debug logging and test mode.
 * It then starts a banner through the base class and links four buttons to controller calls. The
 * lifecycle overrides only log under the tag HaadAct, so logcat shows the order of callbacks.
 */
package com.valdalin.haad.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valdalin.haad.AdController;
import com.valdalin.haad.HaadActivityBase;
import com.valdalin.haad.HaadConfig;
import com.valdalin.haad.R;

import org.json.JSONObject;

public class TestHaadActivity extends HaadActivityBase
{
  static final String logTag = "HaadAct";

  @Override
  protected void finalize()
    throws Throwable
  {
    super.finalize();
    Log.i("HaadAct", "finalize()");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.i("HaadAct", "onActivityResult " + requestCode + " " + resultCode);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.haad_test_activity);
    RelativeLayout bannerView = findViewById(R.id.haad_test_frame_cpc);
    findViewById(R.id.haad_test_frame_cpm);

    JSONObject opt = AdController.loadOptionFromRaw(this, R.raw.exam_option_haad);
    Log.i("HaadAct", "option = " + opt.toString());
    try
    {
      // These are set before startBanner so its requests use them; because the HaadConfig fields
      // are static, they stay on for later screens in the process.
      HaadConfig.debugLog = true;
      HaadConfig.testMode = true;
      startBanner(bannerView, true, opt, new TestHaadCallback(this));

      getController().showCpcAd();
    }
    catch (Exception ex)
    {
      Log.e("HaadAct", "", ex);
    }

    findViewById(R.id.haad_test_btn_preload).setOnClickListener(new PreloadClickListener(this));
    findViewById(R.id.haad_test_btn_showcpm).setOnClickListener(new ShowCpmClickListener(this));
    findViewById(R.id.haad_test_btn_showcpm_if_ready).setOnClickListener(new ShowCpmIfReadyClickListener(this));
    findViewById(R.id.haad_test_btn_run_activity).setOnClickListener(new RunActivityClickListener(this));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    Log.i("HaadAct", "onDestroy()");
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.i("HaadAct", "onPause() isFinishing:" + isFinishing());
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.i("HaadAct", "onResume()");
  }
}
