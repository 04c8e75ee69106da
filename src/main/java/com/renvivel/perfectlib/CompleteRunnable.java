package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Completion action that logs the download and then ends the update for the event.
 */
public final class CompleteRunnable implements Action {

    public final DownloadEvents.LogEvent listener;

    public CompleteRunnable(DownloadEvents.LogEvent logEvent) {
        this.listener = logEvent;
    }

    public static Action create(DownloadEvents.LogEvent logEvent) {
        return new CompleteRunnable(logEvent);
    }

    @Override
    public void run() throws Exception {
        DownloadEventLogger.logDownloadThenUpdateEnd(this.listener);
    }
}
