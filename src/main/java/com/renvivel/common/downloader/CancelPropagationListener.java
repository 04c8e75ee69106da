/*
 * When the client future returned by executeDownloadTasks is cancelled, this listener cancels the
 * shared completer and every task in the list it was given. Success and failures that are not
 * cancellations are ignored.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFutureTask;

import java.util.List;
import java.util.concurrent.Future;

public final class CancelPropagationListener implements FutureCallback<Object> {
    public List<DownloadTask2> tasks;
    public ListenableFutureTask outer;
    public SettableFuture completer;
    public MultiPartTaskManager manager;

    public CancelPropagationListener(MultiPartTaskManager manager, ListenableFutureTask outer, SettableFuture completer, List<DownloadTask2> tasks) {
        this.manager = manager;
        this.outer = outer;
        this.completer = completer;
        this.tasks = tasks;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        // onFailure is also called for a cancelled future, so this check limits the work to client
        // cancels.
        if (outer.isCancelled()) {
            boolean enableIntr = Thread.currentThread().isInterrupted();
            // The completer is cancelled first; AttemptResultListener checks it and then schedules
            // no more retry rounds. Only tasks in the list passed at construction are cancelled
            // here.
            completer.cancel(enableIntr);
            for (Future task : tasks) {
                task.cancel(enableIntr);
            }
        }
    }
}
