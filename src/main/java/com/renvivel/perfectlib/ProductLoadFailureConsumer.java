package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a load error to ContentLoader.applySkusError together with the owner and callback. The
 * element must be a Throwable.
 */
public final class ProductLoadFailureConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public ProductLoadFailureConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new ProductLoadFailureConsumer(owner, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentLoader.applySkusError(owner, callback, (Throwable) obj);
    }
}
