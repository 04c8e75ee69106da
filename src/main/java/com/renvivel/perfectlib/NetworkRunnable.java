/*
 * Runnable that holds a ProgressListener2 and, when run, passes it to SkuHandler.notifyProgress,
 * so that call can be posted to another thread or executor.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class NetworkRunnable implements Runnable {
  public final ProgressListener2 request;

  public NetworkRunnable(ProgressListener2 networkRequest) {
    this.request = networkRequest;
  }

  public static Runnable create(ProgressListener2 networkRequest) {
    return new NetworkRunnable(networkRequest);
  }

  @Override
  public final void run() {
    SkuHandler.notifyProgress(this.request);
  }
}
