/*
 * Reactive Consumer that calls SkuHandler.putListStatus once per emission, passing the handler,
 * effect and AtomicReference captured at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicReference;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuFlowConsumer implements Consumer {
    public final SkuHandler handler;
    public final PerfectEffect effect;
    public final AtomicReference reference;

    public SkuFlowConsumer(final SkuHandler handler, final PerfectEffect effect, final AtomicReference reference) {
        this.handler = handler;
        this.effect = effect;
        this.reference = reference;
    }

    public static Consumer create(final SkuHandler handler, final PerfectEffect effect, final AtomicReference reference) {
        return new SkuFlowConsumer(handler, effect, reference);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // The emitted item is never read, so only the fact that an emission happened matters. The
        // AtomicReference is shared with the code that built this consumer, so both see the same
        // contents.
        SkuHandler.putListStatus(handler, effect, reference);
    }
}
