/*
 * Reactive error consumer that passes each emitted Throwable to
 * MakeupCamInternal.onClearEffectsFailed, together with the apply callback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorConsumer implements Consumer
{
    public final VtoApplier.ApplyCallback callback;
    public ApplyErrorConsumer(VtoApplier.ApplyCallback callback)
    {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback)
    {
        return new ApplyErrorConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        // The cast means only Throwables may reach this consumer; any other value throws
        // ClassCastException.
        MakeupCamInternal.onClearEffectsFailed(callback, (Throwable)arg);
    }
}
