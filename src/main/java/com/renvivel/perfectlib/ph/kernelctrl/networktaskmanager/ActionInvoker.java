package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import callback.Consumer;

/**
 * Ignores the emitted value and counts one finished SKU on the owner through countSkuDone.
 */
public final class ActionInvoker implements Consumer {
    public final MakeupDownloadTasks.MakeupDownloadTask owner;

    public ActionInvoker(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        this.owner = owner;
    }

    public static Consumer create(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        return new ActionInvoker(owner);
    }

    @Override
    public void accept(final Object value) throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.countSkuDone(owner);
    }
}
