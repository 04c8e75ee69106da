package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxConsumer;

/**
 * Stateless consumer shared as one instance; the emitted value is ignored and only the applied
 * notification fires.
 */
public final class NailApplierConsumer implements RxConsumer
{
    public static final NailApplierConsumer INSTANCE;
    
    static {
        INSTANCE = new NailApplierConsumer();
    }
    
    public static RxConsumer getInstance() {
        return NailApplierConsumer.INSTANCE;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // Runs for every emission, so it fires once per item received.
        NailVtoApplier.onNailApplied();
    }
}
