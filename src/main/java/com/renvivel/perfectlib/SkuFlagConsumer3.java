package com.renvivel.perfectlib;

public final class SkuFlagConsumer3 implements RxFunctions.RxConsumer {
    /**
     * Stateless and shared; the emitted value must be a Boolean.
     */
    public static final SkuFlagConsumer3 instance = new SkuFlagConsumer3();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.logSkusNeedToUpdate((Boolean) obj);
    }
}
