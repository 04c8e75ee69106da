/*
 * Adapts an RxJava error signal to a Guava SettableFuture by casting the received value to
 * Throwable and passing it, with the captured future, to onSkuTaskFailed.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Failure callback that fails the captured future through onSkuTaskFailed.
 */
public final class ThrowableConsumer implements Consumer {
    public final SettableFuture future;

    public ThrowableConsumer(final SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(final SettableFuture future) {
        return new ThrowableConsumer(future);
    }

    @Override
    public void accept(final Object value) throws Exception {
        // The cast comes first, so a value that is not a Throwable throws ClassCastException
        // instead of reaching onSkuTaskFailed.
        MakeupDownloadTasks.MakeupDownloadTask.onSkuTaskFailed(future, (Throwable) value);
    }
}
