package com.renvivel.perfectlib;

public final class BraceletResetConsumer implements RxFunctions.RxConsumer {
    /**
     * Ignores the emitted value; any emission resets the shared bracelet state.
     */
    public static final BraceletResetConsumer instance = new BraceletResetConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BraceletVtoApplier.resetState();
    }
}
