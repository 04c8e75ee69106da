/*
 * Error consumer holding one TagHandler.ClearAllCallback; each received object is cast to
 * Throwable and handed with the callback to TagHandler.notifyClearAllFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ClearAllErrorConsumer implements Consumer {
    public final TagHandler.ClearAllCallback callback;

    public ClearAllErrorConsumer(TagHandler.ClearAllCallback clearAllCallback) {
        this.callback = clearAllCallback;
    }

    public static Consumer create(TagHandler.ClearAllCallback clearAllCallback) {
        return new ClearAllErrorConsumer(clearAllCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // The cast throws ClassCastException for any non-Throwable input.
        TagHandler.notifyClearAllFailure(this.callback, (Throwable) obj);
    }
}
