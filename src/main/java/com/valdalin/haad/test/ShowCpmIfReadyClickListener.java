/*
 * Button handler that calls showIfPreloaded on the activity's controller, the partner of the
 * preload button.
 */
package com.valdalin.haad.test;

import android.view.View;

final class ShowCpmIfReadyClickListener
  implements View.OnClickListener
{
  final TestHaadActivity activity;

  ShowCpmIfReadyClickListener(TestHaadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.getController().showIfPreloaded();
  }
}
