package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Ignores the emitted value and counts one finished SKU on the owner through onSkuDone.
 */
public final class ActionInvoker implements Action {
    public final MakeupDownloadTasks.MakeupDownloadTask owner;

    public ActionInvoker(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        this.owner = owner;
    }

    public static Action create(final MakeupDownloadTasks.MakeupDownloadTask owner) {
        return new ActionInvoker(owner);
    }

    @Override
    public void run() throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.onSkuDone(owner);
    }
}
