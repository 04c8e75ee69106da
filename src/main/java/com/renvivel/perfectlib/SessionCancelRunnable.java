package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * Cancels the download session when the stream runs this action.
 */
public final class SessionCancelRunnable implements RxFunctions.RxAction {
    public final DownloadTaskCancelable session;

    public SessionCancelRunnable(final DownloadTaskCancelable session) {
        this.session = session;
    }

    public static RxFunctions.RxAction create(final DownloadTaskCancelable session) {
        return new SessionCancelRunnable(session);
    }

    @Override
    public final void run() { session.cancel();}
}
