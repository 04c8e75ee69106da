/*
 * Adapts a DeleteSkuSetsCallback to an RxJava Action, so that a completion signal reaches the
 * callback's onComplete.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuHandler.DeleteSkuSetsCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class CompleteRunnable2 implements Action {
    public final DeleteSkuSetsCallback callback;

    public CompleteRunnable2(DeleteSkuSetsCallback deleteSkuSetsCallback) {
        this.callback = deleteSkuSetsCallback;
    }

    public static Action create(DeleteSkuSetsCallback deleteSkuSetsCallback) {
        return new CompleteRunnable2(deleteSkuSetsCallback);
    }

    @Override
    public final void run() {
        // There is no null check here, so a null callback passed to create fails with
        // NullPointerException only when the action runs.
        this.callback.onComplete();
    }
}
