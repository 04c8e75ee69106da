package com.renvivel.perfectlib;

/**
 * Reports completion of product deletion to the callback.
 */
public final class DeleteProductsCompleteAction implements RxFunctions.RxAction {
    public final SkuHandler.DeleteProductsCallback callback;

    public DeleteProductsCompleteAction(SkuHandler.DeleteProductsCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxAction create(SkuHandler.DeleteProductsCallback callback) {
        return new DeleteProductsCompleteAction(callback);
    }

    @Override
    public final void run() {
        // It is called once, when the upstream completes.
        callback.onComplete();
    }
}
