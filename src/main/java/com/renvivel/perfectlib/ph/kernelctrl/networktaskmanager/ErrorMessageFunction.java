/*
 * Maps a Throwable to whatever logSkuFailure returns, passing it the message fixed at construction
 * together with the error.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMessageFunction implements Function {
    public final String errorMessage;

    public ErrorMessageFunction(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static Function create(final String errorMessage) {
        return new ErrorMessageFunction(errorMessage);
    }

    @Override
    public Object apply(Object arg) throws Exception {
        // The input is cast to Throwable, so any other value throws ClassCastException here.
        return MakeupDownloadTasks.MakeupDownloadTask.logSkuFailure(errorMessage, (Throwable) arg);
    }
}
