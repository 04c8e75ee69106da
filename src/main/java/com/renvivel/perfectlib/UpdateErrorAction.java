/*
 * Error Consumer bound to a LookHandler.CheckNeedToUpdateCallback. Each Throwable it receives is
 * passed with that callback to LookHandler.onCheckNeedToUpdateError, so the failed update check
 * reaches the caller's callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class UpdateErrorAction implements Consumer {
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public UpdateErrorAction(final LookHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final LookHandler.CheckNeedToUpdateCallback callback) {
        return new UpdateErrorAction(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        LookHandler.onCheckNeedToUpdateError(callback, (Throwable) o);
    }
}
