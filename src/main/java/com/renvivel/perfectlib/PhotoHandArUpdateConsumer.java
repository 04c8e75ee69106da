package com.renvivel.perfectlib;

/**
 * A shared consumer that ignores its item and only logs that the PhotoHandAr instance was
 * released.
 */
public final class PhotoHandArUpdateConsumer implements RxFunctions.RxConsumer {
    public static final PhotoHandArUpdateConsumer INSTANCE;

    static {
        INSTANCE = new PhotoHandArUpdateConsumer();
    }

    public PhotoHandArUpdateConsumer() {
    }

    public static RxFunctions.RxConsumer getInstance() {
        return PhotoHandArUpdateConsumer.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        PhotoHandAr.logInstanceReleased();
    }
}
