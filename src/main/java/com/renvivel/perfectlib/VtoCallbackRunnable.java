/*
 * Runnable that holds a VtoObject.Callback and, when run, passes it to
 * VtoPattern.EarringsPattern.notifyEmptyPalettes for deferred execution.
 */
package com.renvivel.perfectlib;

public final class VtoCallbackRunnable implements Runnable {
  public final VtoObject.Callback callback;

  public VtoCallbackRunnable(VtoObject.Callback callback2) {
    this.callback = callback2;
  }

  public static Runnable create(VtoObject.Callback callback2) {
    return new VtoCallbackRunnable(callback2);
  }

  @Override
  public final void run() {
    VtoPattern.EarringsPattern.notifyEmptyPalettes(this.callback);
  }
}
