package com.renvivel.perfectlib;

/**
 * Rx error handler that passes sub-palette failures to the VTO object callback.
 */
public final class VtoPatternErrorConsumer implements RxFunctions.RxConsumer {

    public final VtoObject.Callback callback;

    public VtoPatternErrorConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new VtoPatternErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value must be a Throwable or the cast throws.
        VtoPattern.SubPalettePattern.onSubPaletteError(this.callback, (Throwable) obj);
    }
}
