package com.renvivel.perfectlib;

/**
 * Reports a failure loading look infos to the caller's callback.
 */
public final class LookInfosErrorConsumer implements RxFunctions.RxConsumer {
    public final LookHandler.GetLookInfosWithGuidsCallback callback;

    public LookInfosErrorConsumer(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        this.callback = getLookInfosWithGuidsCallback;
    }

    public static RxFunctions.RxConsumer create(final LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback) {
        return new LookInfosErrorConsumer(getLookInfosWithGuidsCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The input must be a Throwable, or the cast throws.
        LookHandler.onLookInfosFailed(this.callback, (Throwable) o);
    }
}
