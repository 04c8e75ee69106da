/*
 * A SubscriberFactory that binds a SkuHandler, an effect, a flag and an AtomicReference. It hands
 * them with each ApplierObservable to SkuHandler.buildSkuPipeline and returns that ActionHint.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicReference;

public final class SkuPipelineFactory implements RxStreams.SubscriberFactory {
    public final SkuHandler handler;
    public final PerfectEffect effect;
    public final boolean flag;
    /**
     * The same AtomicReference object is passed on every subscribe. A value one pipeline stores in
     * it is seen by later pipelines from this factory and by the code that created it.
     */
    public final AtomicReference reference;

    public SkuPipelineFactory(final SkuHandler handler, final PerfectEffect effect, final boolean flag, final AtomicReference reference) {
        this.handler = handler;
        this.effect = effect;
        this.flag = flag;
        this.reference = reference;
    }

    public static RxStreams.SubscriberFactory create(final SkuHandler skuHandler, final PerfectEffect perfectEffect, final boolean b, final AtomicReference atomicReference) {
        return new SkuPipelineFactory(skuHandler, perfectEffect, b, atomicReference);
    }

    @Override
    public final RxStreams.ActionHint subscribe(final RxStreams.ApplierObservable applierObservable) {
        return SkuHandler.buildSkuPipeline(this.handler, this.effect, this.flag, this.reference, applierObservable);
    }
}
