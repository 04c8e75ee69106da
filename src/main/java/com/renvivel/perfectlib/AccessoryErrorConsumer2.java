package com.renvivel.perfectlib;

/**
 * Sends a necklace apply failure to the accessory callback through the applier.
 */
public final class AccessoryErrorConsumer2 implements RxInterfaces.RxConsumer {
    public final BaseNecklaceApplier handler;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryErrorConsumer2(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static RxInterfaces.RxConsumer create(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryErrorConsumer2(handler, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        BaseNecklaceApplier.onApplySkusError(handler, callback, (Throwable) arg);
    }
}
