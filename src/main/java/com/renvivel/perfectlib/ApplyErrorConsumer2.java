/*
 * Adapts apply failures to the reactive Consumer interface. Each received error is passed,
 * together with the captured callback, to ApplyHelper.onApplySkusError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Consumer for an error on applying
 */
public final class ApplyErrorConsumer2 implements Consumer
{

    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer2(VtoApplier.ApplyCallback c)
    {
        callback = c;
    }

    public static Consumer create(VtoApplier.ApplyCallback c)
    {
        return new ApplyErrorConsumer2(c);
    }

    @Override
    public void accept(Object x) throws Exception
    {
        // The value is cast to Throwable, so any other type would throw ClassCastException here.
        ApplyHelper.onApplySkusError(callback, (Throwable) x);
    }

}
