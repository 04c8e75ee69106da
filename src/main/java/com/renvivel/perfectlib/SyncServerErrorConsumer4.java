package com.renvivel.perfectlib;

/**
 * Routes a sync failure to the server sync callback.
 */
public final class SyncServerErrorConsumer4 implements RxFunctions.RxConsumer {
    public final TagHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer4(TagHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(TagHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer4(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // Receives the Throwable emitted by the stream's error channel.
        TagHandler.notifySyncServerFailure(callback, (Throwable) it);
    }
}
