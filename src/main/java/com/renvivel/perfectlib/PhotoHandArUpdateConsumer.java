/*
 * A shared, stateless consumer that ignores the emitted value and calls
 * PhotoHandAr.logInstanceReleased on each emission. The item's type and content play no part.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PhotoHandArUpdateConsumer implements Consumer {
    public static final PhotoHandArUpdateConsumer INSTANCE;

    static {
        INSTANCE = new PhotoHandArUpdateConsumer();
    }

    public PhotoHandArUpdateConsumer() {
    }

    public static Consumer getInstance() {
        return PhotoHandArUpdateConsumer.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        PhotoHandAr.logInstanceReleased();
    }
}
