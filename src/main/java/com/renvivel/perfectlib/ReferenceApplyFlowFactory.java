/*
 * SubscriberFactory that binds a PhotoMakeupInternal, an index, a name and an AtomicReference, and
 * for each ApplierObservable returns the ActionHint that PhotoMakeupInternal.buildLookChain builds
 * from them.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceApplyFlowFactory implements SubscriberFactory {
    public final PhotoMakeupInternal source;

    public final int index;
    public final String name;

    /**
     * The same AtomicReference goes to every chain this factory builds, so a value set through it
     * by one chain is visible to the others.
     */
    public final AtomicReference reference;

    public ReferenceApplyFlowFactory(PhotoMakeupInternal source, int index, String name, AtomicReference reference) {
        this.source = source;
        this.index = index;
        this.name = name;
        this.reference = reference;
    }

    public static SubscriberFactory create(PhotoMakeupInternal source, int index, String name, AtomicReference reference) {
        return new ReferenceApplyFlowFactory(source, index, name, reference);
    }

    @Override
    public ActionHint create(ApplierObservable observable) {
        return PhotoMakeupInternal.buildLookChain(this.source, this.index, this.name, this.reference, observable);
    }
}
