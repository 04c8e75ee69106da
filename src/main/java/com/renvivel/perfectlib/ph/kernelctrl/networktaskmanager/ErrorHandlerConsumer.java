/*
 * Bridges an RxJava error signal to a TemplateDownloadTask by calling its static onFailure with
 * the captured owner and the received Throwable.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Failure callback that forwards the Throwable to the owner's onFailure.
 */
public final class ErrorHandlerConsumer implements Consumer {
    public final MakeupDownloadTasks.TemplateDownloadTask owner;

    public ErrorHandlerConsumer(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        this.owner = owner;
    }

    public static Consumer create(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        return new ErrorHandlerConsumer(owner);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The owner is fixed at construction, so one consumer instance reports errors for only one
        // template download.
        MakeupDownloadTasks.TemplateDownloadTask.onFailure(owner, (Throwable) value);
    }
}
