package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error handler for applying SKUs; forwards owner, callback and the Throwable so the owner can
 * react before reporting.
 */
public final class NailApplyErrorConsumer2 implements Consumer
{
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;
    public NailApplyErrorConsumer2(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback)
    {
        return new NailApplyErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        NailVtoApplierBase.onApplySkusError(owner, callback, (Throwable)arg);
    }
}
