/*
 * RxJava consumer that forwards a stream's error, cast to Throwable, to
 * MakeupDownloadTask.onBackgroundFailed together with the SettableFuture captured at construction,
 * so a background failure is reported against that future.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public final class ErrorConsumer implements Consumer {
    public final SettableFuture future;

    public ErrorConsumer(SettableFuture settableFuture) {
        this.future = settableFuture;
    }

    public static Consumer create(SettableFuture settableFuture) {
        return new ErrorConsumer(settableFuture);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.onBackgroundFailed(this.future, (Throwable) obj);
    }
}
