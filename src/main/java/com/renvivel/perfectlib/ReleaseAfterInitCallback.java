package com.renvivel.perfectlib;

import app.prefs.Logger2;

/**
 * Callback for a release task that waited on init; either outcome ends in completing the release.
 */
public class ReleaseAfterInitCallback extends FutureUtils.ResultCallback<Object>
{
    public SdkTasks.ReleaseTask lifecycle;

    public ReleaseAfterInitCallback(SdkTasks.ReleaseTask releaseTask) {
        super();
        this.lifecycle = releaseTask;
    }

    @Override
    public void onFailure(Throwable th) {
        Logger2.i("PerfectLib", "Release task waits for init task but init task failed. So, it already released SDK", th);
        // Init failure already released the SDK, so the task is only marked complete.
        this.lifecycle.complete("PerfectLib");
    }

    @Override
    public void onSuccess(Object obj) {
        // After a successful init the release goes through preloading before completion is
        // notified.
        PerfectLib.preloadThenNotify(this.lifecycle);
    }
}
