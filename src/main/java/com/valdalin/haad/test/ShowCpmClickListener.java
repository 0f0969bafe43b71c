/*
 * Button handler that calls recordInterstitialShow on the owning activity's controller on each
 * tap.
 */
package com.valdalin.haad.test;

import android.view.View;

final class ShowCpmClickListener
  implements View.OnClickListener
{
  final TestHaadActivity activity;

  ShowCpmClickListener(TestHaadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.getController().recordInterstitialShow();
  }
}
