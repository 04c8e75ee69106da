package com.renvivel.perfectlib;

/**
 * Passes a load error to ContentLoader.applySkusError together with the owner and callback. The
 * element must be a Throwable.
 */
public final class ProductLoadFailureConsumer implements RxFunctions.RxConsumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ProductLoadFailureConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ProductLoadFailureConsumer(owner, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentLoader.applySkusError(owner, callback, (Throwable) obj);
    }
}
