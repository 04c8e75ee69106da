/*
 * Used with transformAsync in requestRx, so the request goes to the manager's pool only after the
 * session future succeeds; the init result itself is ignored.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class RequestFutureFunction implements AsyncFunction<Object, RequestTask.Response> {
  public final NetworkTaskManager manager;
  public final RequestTask request;

  public RequestFutureFunction(NetworkTaskManager manager, RequestTask request) {
    this.manager = manager;
    this.request = request;
  }

  public static AsyncFunction<Object, RequestTask.Response> create(NetworkTaskManager manager, RequestTask request) {
    return new RequestFutureFunction(manager, request);
  }

  @Override
  public ListenableFuture<RequestTask.Response> apply(Object input)
      throws Exception {
    // If the session future fails, apply is never called and that failure reaches the observable
    // instead.
    return NetworkTaskManager.executeRequest(manager, request);
  }
}
