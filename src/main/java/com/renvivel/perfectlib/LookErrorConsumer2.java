package com.renvivel.perfectlib;

/**
 * Shared consumer that reports an error from deleting looks.
 */
public final class LookErrorConsumer2 implements RxFunctions.RxConsumer {
    public static final LookErrorConsumer2 instance = new LookErrorConsumer2();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(final Object object) throws Exception {
        LookHandler.onDeleteLooksError((Throwable)object);
    }
}
