/*
 * Error handler that forwards a failure to MakeupDownloadTask.onIdSystemJsonFailed together with
 * the future captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

public final class ErrorConsumer2 implements com.renvivel.thirdparty.io.reactivex.functions.Consumer {

    public static com.renvivel.thirdparty.io.reactivex.functions.Consumer create(com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback) {
        return new ErrorConsumer2(callback);
    }

    public final com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback;

    public ErrorConsumer2(com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The value is cast to Throwable, so this consumer fits only error callbacks; any other
        // type throws ClassCastException.
        MakeupDownloadTasks.MakeupDownloadTask.onIdSystemJsonFailed(callback, (Throwable) o);
    }

}
