/*
 * Runnable that carries a failure and a VtoApplier.ApplyCallback. When run, it passes both to
 * PhotoMakeupInternal.onClearAllEffectsFailed. The static create does the same as the constructor.
 */
package com.renvivel.perfectlib;

public final
class ApplyErrorRunnable3 implements Runnable {
    public final Throwable error;
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorRunnable3(final Throwable error, final VtoApplier.ApplyCallback callback) {
        this.error = error;
        this.callback = callback;
    }
    public static Runnable create(final Throwable t, final VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorRunnable3(t, applyCallback);
    }

    @Override
    public final void run() {
        PhotoMakeupInternal.onClearAllEffectsFailed(this.error, this.callback);
    }
}
