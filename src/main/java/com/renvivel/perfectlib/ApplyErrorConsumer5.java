/*
 * RxJava error consumer that casts the emitted Throwable and passes it to
 * PhotoMakeupInternal.onFindProductGuidsFailed, together with the VTO target and apply callback
 * captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorConsumer5 implements Consumer {
    /**
     * The target and callback are fixed when the consumer is built and are passed on unchanged for
     * each error.
     */
    public final ApplySessions.VtoTarget source;
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer5(final ApplySessions.VtoTarget source, final VtoApplier.ApplyCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    public static Consumer create(final ApplySessions.VtoTarget source, final VtoApplier.ApplyCallback callback) {
        return new ApplyErrorConsumer5(source, callback);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // The item must be a Throwable, or the cast fails before the handler runs.
        PhotoMakeupInternal.onFindProductGuidsFailed(source, callback, (Throwable) obj);
    }
}
