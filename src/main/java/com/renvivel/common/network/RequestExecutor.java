/*
 * Hands a task submitter to an implementation and returns the request's result as a
 * ListenableFuture.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

public interface RequestExecutor<T> {
    ListenableFuture<T> execute(NetworkTaskManager.TaskSubmitter submitter);
}
