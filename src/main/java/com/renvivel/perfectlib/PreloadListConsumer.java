/*
 * Shares one Consumer with no fields that passes each emitted List to
 * ContentPreloader.logLookPreloaded; the same instance serves every subscriber.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PreloadListConsumer implements Consumer {

    public static final PreloadListConsumer instance;

    static {
        instance = new PreloadListConsumer();
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        ContentPreloader.logLookPreloaded((List) obj);
    }
}
