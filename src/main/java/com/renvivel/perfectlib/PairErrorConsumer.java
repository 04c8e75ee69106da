package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Failure handler for applying SKUs that yields a bitmap; owner and callback go to
 * ContentLoader together with the throwable.
 */
public final class PairErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public PairErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;

        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new PairErrorConsumer(owner, callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        ContentLoader.applySkusTaskFailed(owner, callback, (Throwable) throwable);
    }
}
