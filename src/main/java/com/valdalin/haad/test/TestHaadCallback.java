/*
 * Listener given to startBanner by the test activity; onFinished does nothing here.
 */
package com.valdalin.haad.test;

import com.valdalin.haad.AdListener2;

final class TestHaadCallback
  implements AdListener2
{
  final TestHaadActivity activity;

  TestHaadCallback(TestHaadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFinished()
  {
  }
}
