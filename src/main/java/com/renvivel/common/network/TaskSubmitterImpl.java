/*
 * Submitter that getPendingFuture hands to the request pipeline: runs each request task on the
 * manager's thread pool and returns that task's future, logging each step only when
 * request-scheduling debug output is on.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

public class TaskSubmitterImpl implements NetworkTaskManager.TaskSubmitter {

  public NetworkTaskManager manager;

  public TaskSubmitterImpl(NetworkTaskManager taskManager) {
    this.manager = taskManager;
  }

  @Override public
  <T> ListenableFuture<RequestTask.Response<T>> submit(RequestTask<T> expectedRes) {
    NetworkTaskManager.DebugLog.log("NetworkTaskManager", "[initFuture] start");
    NetworkTaskManager.getExecutor(manager).execute(expectedRes);
    NetworkTaskManager.DebugLog.log("NetworkTaskManager", "[initFuture] task executed");
    ListenableFuture<RequestTask.Response<T>> requestFuture = expectedRes.getFuture();
    NetworkTaskManager.DebugLog.log("NetworkTaskManager", "[initFuture] end");
    return requestFuture;
  }
}
