package com.renvivel.perfectlib;

/**
 * Stateless, shared as one INSTANCE; ignores its value and prefetches ring assets.
 */
public final class RingApplyConsumer implements RxFunctions.RxConsumer {

    public static final RingApplyConsumer INSTANCE = new RingApplyConsumer();

    public static RxFunctions.RxConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        // Runs once for each value it receives.
        GalreTiaApplier.prefetchRingAssets();
    }
}
