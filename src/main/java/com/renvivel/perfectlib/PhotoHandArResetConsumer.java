package com.renvivel.perfectlib;

/**
 * A shared consumer that ignores its item and resets PhotoHandAr state.
 */
public final class PhotoHandArResetConsumer implements RxFunctions.RxConsumer {
    public static final PhotoHandArResetConsumer INSTANCE;

    static {
        INSTANCE = new PhotoHandArResetConsumer();
    }

    public PhotoHandArResetConsumer() {
    }

    public static RxFunctions.RxConsumer getInstance() {
        return PhotoHandArResetConsumer.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        PhotoHandAr.resetState();
    }
}
