package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that passes each result to ContentLoader.applySkusResult together with the
 * owner and its bitmap callback.
 */
public final class ApplyResultConsumer2 implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback listener;

    public ApplyResultConsumer2(ContentLoader vtoEffectApplier, ContentLoader.BitmapCallback bitmapCallback) {
        this.owner = vtoEffectApplier;
        this.listener = bitmapCallback;
    }

    public static Consumer create(ContentLoader vtoEffectApplier, ContentLoader.BitmapCallback bitmapCallback) {
        return new ApplyResultConsumer2(vtoEffectApplier, bitmapCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ContentLoader.applySkusResult(this.owner, this.listener, (EffectFilters.ActiveCheckable) obj);
    }
}
