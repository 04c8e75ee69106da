/*
 * Rx Action that cancels the DownloadTaskCancelable given at construction; running it again calls
 * cancel again, since no flag records an earlier run.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SessionCancelRunnable implements Action {
    public final DownloadTaskCancelable session;

    public SessionCancelRunnable(final DownloadTaskCancelable session) {
        this.session = session;
    }

    public static Action create(final DownloadTaskCancelable session) {
        return new SessionCancelRunnable(session);
    }

    @Override
    public final void run() { session.cancel();}
}
