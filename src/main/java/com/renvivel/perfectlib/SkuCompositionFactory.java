/*
 * Implements ObservableTypes.SubscriberFactory by passing each ApplierObservable to
 * SkuHandler.composeSkuQuery and returning its ActionHint. Along with the observable, it passes a
 * SkuHandler, a boolean flag and an AtomicReference, all captured at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicReference;

public final class SkuCompositionFactory implements ObservableTypes.SubscriberFactory {
    public final SkuHandler handler;
    public final boolean enabled;
    /**
     * The AtomicReference is shared by reference, so every apply call sees the same holder and any
     * value set in it.
     */
    public final AtomicReference reference;

    public SkuCompositionFactory(final SkuHandler handler, final boolean enabled, final AtomicReference atomicReference) {
        this.handler = handler;
        this.enabled = enabled;
        this.reference = atomicReference;
    }

    public static ObservableTypes.SubscriberFactory create(final SkuHandler source, final boolean enabled, final AtomicReference reference) {
        return new SkuCompositionFactory(source, enabled, reference);
    }

    @Override
    public final ObservableTypes.ActionHint apply(final ObservableTypes.ApplierObservable observable) {
        // The observable comes last, after the three captured values.
        return SkuHandler.composeSkuQuery(this.handler, this.enabled, this.reference, observable);
    }
}
