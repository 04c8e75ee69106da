/*
 * Runnable whose run only calls onReleased on the release callback captured at creation.
 */
package com.renvivel.perfectlib;

public final class ReleaseRunnable implements Runnable
{
  public final PerfectLib.ReleaseCallback callback;

  public ReleaseRunnable(PerfectLib.ReleaseCallback releaseCallback)
  {
    this.callback = releaseCallback;
  }

  public static Runnable create(PerfectLib.ReleaseCallback releaseCallback)
  {
    return new ReleaseRunnable(releaseCallback);
  }

  @Override
  public final void run()
  {
    this.callback.onReleased();
  }
}
