package com.renvivel.perfectlib;

/**
 * Completion action that logs the download and then ends the update for the event.
 */
public final class CompleteRunnable implements RxFunctions.RxAction {

    public final DownloadEvents.LogEvent listener;

    public CompleteRunnable(DownloadEvents.LogEvent logEvent) {
        this.listener = logEvent;
    }

    public static RxFunctions.RxAction create(DownloadEvents.LogEvent logEvent) {
        return new CompleteRunnable(logEvent);
    }

    @Override
    public void run() throws Exception {
        DownloadEventLogger.logDownloadThenUpdateEnd(this.listener);
    }
}
