package com.renvivel.perfectlib;

/**
 * Forwards a Throwable from clear-all to TagHandler.notifyClearAllFailure with the captured
 * callback so the caller is told it failed.
 */
public final class ClearAllErrorConsumer implements RxFunctions.RxConsumer {
    public final TagHandler.ClearAllCallback callback;

    public ClearAllErrorConsumer(TagHandler.ClearAllCallback clearAllCallback) {
        this.callback = clearAllCallback;
    }

    public static RxFunctions.RxConsumer create(TagHandler.ClearAllCallback clearAllCallback) {
        return new ClearAllErrorConsumer(clearAllCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        TagHandler.notifyClearAllFailure(this.callback, (Throwable) obj);
    }
}
