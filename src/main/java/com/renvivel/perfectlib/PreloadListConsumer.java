package com.renvivel.perfectlib;

import java.util.List;

/**
 * Stateless consumer that passes the emitted List to ContentPreloader.logLookPreloaded.
 */
public final class PreloadListConsumer implements RxFunctions.RxConsumer {

    public static final PreloadListConsumer instance;

    static {
        instance = new PreloadListConsumer();
    }

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        ContentPreloader.logLookPreloaded((List) obj);
    }
}
