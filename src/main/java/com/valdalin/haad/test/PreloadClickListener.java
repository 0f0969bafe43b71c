/*
 * Button handler that asks the owning activity's controller to preload an interstitial through
 * preloadCpm.
 */
package com.valdalin.haad.test;

import android.view.View;

final class PreloadClickListener
  implements View.OnClickListener
{
  final TestHaadActivity activity;

  PreloadClickListener(TestHaadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.getController().preloadCpm();
  }
}
