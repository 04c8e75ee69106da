/*
 * Wraps one network request in a Runnable whose run passes it to
 * DownloadTaskCancelable.cancelHandle, deferring that call until the Runnable is executed.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.network.NetworkTask2;

public final class RequestTask implements Runnable {
  public final NetworkTask2 request;

  public RequestTask(NetworkTask2 request) {
    this.request = request;
  }

  public static Runnable of(NetworkTask2 request) {
    return new RequestTask(request);
  }

  @Override
  public void run() {
    DownloadTaskCancelable.cancelHandle(request);
  }
}
