/*
 * Action that reports completion to a SkuHandler.DeleteProductsCallback by calling onComplete, and
 * it carries no result data.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class DeleteProductsCompleteAction implements Action {
    public final SkuHandler.DeleteProductsCallback callback;

    public DeleteProductsCompleteAction(SkuHandler.DeleteProductsCallback callback) {
        this.callback = callback;
    }

    public static Action create(SkuHandler.DeleteProductsCallback callback) {
        return new DeleteProductsCompleteAction(callback);
    }

    @Override
    public final void run() {
        // The callback is notified on every run call, so running the action twice notifies it
        // twice.
        callback.onComplete();
    }
}
