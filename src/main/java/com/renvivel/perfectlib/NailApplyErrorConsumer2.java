package com.renvivel.perfectlib;

/**
 * Error handler for applying SKUs; forwards owner, callback and the Throwable so the owner can
 * react before reporting.
 */
public final class NailApplyErrorConsumer2 implements RxSupport.RxConsumer
{
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;
    public NailApplyErrorConsumer2(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public static RxSupport.RxConsumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback)
    {
        return new NailApplyErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        NailVtoApplierBase.onApplySkusError(owner, callback, (Throwable)arg);
    }
}
