/*
 * Error Consumer that hands each Throwable, with the ContentLoader captured at construction, to
 * ContentLoader.scheduleLogging.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Logs a failed capture event.
 */
public final class SkuErrorConsumer3 implements Consumer {
    public final ContentLoader owner;

    public SkuErrorConsumer3(ContentLoader owner) {
        this.owner = owner;
    }

    public static Consumer create(ContentLoader owner) {
        return new SkuErrorConsumer3(owner);
    }

    @Override
    public final void accept(Object o) throws Exception {
        ContentLoader.scheduleLogging(owner, (Throwable) o);
    }
}
