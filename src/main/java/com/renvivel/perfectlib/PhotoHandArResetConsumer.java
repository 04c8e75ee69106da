/*
 * A shared, stateless consumer that ignores the emitted value and calls PhotoHandAr.resetState.
 * Any emission of any type triggers the same reset.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PhotoHandArResetConsumer implements Consumer {
    public static final PhotoHandArResetConsumer INSTANCE;

    static {
        INSTANCE = new PhotoHandArResetConsumer();
    }

    public PhotoHandArResetConsumer() {
    }

    public static Consumer getInstance() {
        return PhotoHandArResetConsumer.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        PhotoHandAr.resetState();
    }
}
