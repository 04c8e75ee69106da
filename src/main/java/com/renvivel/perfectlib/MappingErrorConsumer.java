package com.renvivel.perfectlib;

/**
 * Error handler for mapping updates from the server: casts the emitted item to Throwable and fails
 * the captured callback.
 */
public final
class MappingErrorConsumer implements RxFunctions.RxConsumer {
    public final SkuHandler.UpdateMappingFromServerCallback callback;

    public MappingErrorConsumer(final SkuHandler.UpdateMappingFromServerCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        return new MappingErrorConsumer(updateMappingFromServerCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        SkuHandler.failMappingUpdate(this.callback, (Throwable)o);
    }
}
