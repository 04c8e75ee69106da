package com.renvivel.perfectlib;

/**
 * Stateless consumer that hands a clear-all failure Throwable to JewelryLookHandler.
 */
public final class JewelryLookErrorConsumer implements RxFunctions.RxConsumer {
    public static final JewelryLookErrorConsumer INSTANCE = new JewelryLookErrorConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object p) throws Exception {
        JewelryLookHandler.onClearAllFailure((Throwable) p);
    }
}
