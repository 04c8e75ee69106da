/*
 * Future callback that completes a release future once the init future it watches settles. If init
 * fails, it logs the error and sets the release future directly. If init succeeds, it hands the
 * release future to PerfectLib.preloadThenNotify.
 */
package com.renvivel.perfectlib;

import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public class ReleaseAfterInitCallback implements FutureCallback<Object>
{
    public SettableFuture<Object> lifecycle;

    public ReleaseAfterInitCallback(SettableFuture<Object> releaseTask) {
        super();
        this.lifecycle = releaseTask;
    }

    @Override
    public void onFailure(Throwable th) {
        Logger2.i("PerfectLib", "Release task waits for init task but init task failed. So, it already released SDK", th);
        this.lifecycle.set("PerfectLib");
    }

    @Override
    public void onSuccess(Object obj) {
        PerfectLib.preloadThenNotify(this.lifecycle);
    }
}
