/*
 * Error consumer that routes each Throwable, together with the ApplyCallback captured at
 * construction, to PhotoMakeupInternal.onSetReshapeIntensitiesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorConsumer6 implements Consumer {

    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer6(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorConsumer6(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast requires every delivered value to be a Throwable; any other type fails with
        // ClassCastException before the handler runs.
        PhotoMakeupInternal.onSetReshapeIntensitiesError(this.callback, (Throwable) obj);
    }
}
