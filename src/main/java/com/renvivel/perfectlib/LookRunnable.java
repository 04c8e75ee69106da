/*
 * An Rx Action that, when invoked, runs LookHandler.clearSyncTaskOnDone for the captured handler
 * and DownloadTaskCancelable. Because it is an Action, the cleanup can be used in a stream's
 * completion hooks.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class LookRunnable implements Action {
    public final LookHandler handler;
    public final DownloadTaskCancelable data;

    public LookRunnable(LookHandler handler, DownloadTaskCancelable data) {
        this.handler = handler;
        this.data = data;
    }

    public static Action create(LookHandler handler, DownloadTaskCancelable data) {
        return new LookRunnable(handler, data);
    }

    @Override public void run() throws Exception {
        LookHandler.clearSyncTaskOnDone(handler, data);
    }
}
