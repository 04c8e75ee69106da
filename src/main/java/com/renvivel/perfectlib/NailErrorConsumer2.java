/*
 * RxJava Consumer that routes each received Throwable, together with the NailVtoApplierBase
 * captured at construction, to the static NailVtoApplierBase.onError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class NailErrorConsumer2 implements Consumer
{
    public final NailVtoApplierBase applier;
    
    public NailErrorConsumer2(final NailVtoApplierBase applier) {
        this.applier = applier;
    }
    
    public static Consumer create(final NailVtoApplierBase nailVtoApplierBase) {
        return new NailErrorConsumer2(nailVtoApplierBase);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The cast expects a Throwable, as an error consumer receives.
        NailVtoApplierBase.onError(this.applier, (Throwable)o);
    }
}
