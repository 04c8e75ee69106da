package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error half of a pair with PresenterResultConsumer: passes each Throwable to
 * ContentLoader.applySkusFailure.
 */
public final class PresenterErrorConsumer implements Consumer {
    public final ContentLoader applier;
    public final ContentLoader.BitmapCallback callback;

    public PresenterErrorConsumer(ContentLoader applier, ContentLoader.BitmapCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader applier, ContentLoader.BitmapCallback callback) {
        return new PresenterErrorConsumer(applier, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentLoader.applySkusFailure(this.applier, this.callback, (Throwable) obj);
    }
}
