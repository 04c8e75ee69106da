package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import callback.Consumer;

/**
 * Failure callback that forwards the Throwable to the owner's onResponseFailure.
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
        MakeupDownloadTasks.TemplateDownloadTask.onResponseFailure(owner, (Throwable) value);
    }
}
