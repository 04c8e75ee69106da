/*
 * Guava FutureCallback that chains initialization after a release step. When the awaited future
 * succeeds, it starts PerfectLib.runInitPipeline with the stored init future, configuration and
 * error collector. When that future fails, it logs the cause and fails the init future with the
 * same throwable.
 */
package com.renvivel.perfectlib;

import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public class InitReleaseCallback implements FutureCallback<Object> {
    public SettableFuture initFuture;
    public Configuration configuration;
    public PerfectLib.InitErrorCollector callback;

    public InitReleaseCallback(SettableFuture initFuture, Configuration configuration, PerfectLib.InitErrorCollector callback) {
        this.initFuture = initFuture;
        this.configuration = configuration;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // The value of the awaited future is ignored; only its successful completion matters.
        PerfectLib.runInitPipeline(this.initFuture, this.configuration, this.callback);
    }

    @Override
    public void onFailure(Throwable t) {
        Logger2.errorWithCause("PerfectLib", "Init task waits for release task but release task failed. This should not happen!!", t);
        // Completing the init future exceptionally passes the release failure on to anyone waiting
        // on initialization.
        initFuture.setException(t);
    }
}
