/*
 * Button handler that starts another TestHaadActivity over the current one, so its whole onCreate
 * ad setup runs again.
 */
package com.valdalin.haad.test;

import android.content.Intent;
import android.view.View;

final class RunActivityClickListener
  implements View.OnClickListener
{
  final TestHaadActivity activity;

  RunActivityClickListener(TestHaadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, TestHaadActivity.class);
    this.activity.startActivity(intent);
  }
}
