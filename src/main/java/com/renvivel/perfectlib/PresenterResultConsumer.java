package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success half of a pair with PresenterErrorConsumer: forwards each emitted result to
 * ContentLoader.applySkusResult with the captured applier and callback.
 */
public final class PresenterResultConsumer implements Consumer {
    public final ContentLoader applier;
    public final ContentLoader.BitmapCallback callback;

    public PresenterResultConsumer(ContentLoader applier, ContentLoader.BitmapCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader applier, ContentLoader.BitmapCallback callback) {
        return new PresenterResultConsumer(applier, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value must be a NetworkResults.ActiveCheckable; anything else fails this
        // cast with a ClassCastException.
        ContentLoader.applySkusResult(this.applier, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
