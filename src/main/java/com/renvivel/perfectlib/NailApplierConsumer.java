/*
 * Stateless RxJava Consumer, shared through one static instance, that ignores the emitted value
 * and calls NailVtoApplier.sendFunctionalityEvent once per emission.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class NailApplierConsumer implements Consumer
{
    public static final NailApplierConsumer INSTANCE;
    
    static {
        INSTANCE = new NailApplierConsumer();
    }
    
    public static Consumer getInstance() {
        return NailApplierConsumer.INSTANCE;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        NailVtoApplier.sendFunctionalityEvent();
    }
}
