/*
 * RxJava Consumer for the success path: each emitted NailVtoApplierBase is handed to the captured
 * CreateCallback through onSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class NailCreateConsumer implements Consumer
{
    public final NailVtoApplier.CreateCallback callback;
    
    public NailCreateConsumer(final NailVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }
    
    public static Consumer create(final NailVtoApplier.CreateCallback createCallback) {
        return new NailCreateConsumer(createCallback);
    }
    
    @Override
    public final void accept(final Object o) {
        // The cast requires the emission to be a NailVtoApplierBase.
        this.callback.onSuccess((NailVtoApplierBase)o);
    }
}
