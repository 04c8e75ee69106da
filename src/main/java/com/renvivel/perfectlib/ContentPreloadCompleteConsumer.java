package com.renvivel.perfectlib;

import java.util.List;

public final class ContentPreloadCompleteConsumer implements RxFunctions.RxConsumer {

    public static final ContentPreloadCompleteConsumer instance = new ContentPreloadCompleteConsumer();

    public static RxFunctions.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object guidList) throws Exception {
        // Side effect only; the emitted GUID list is logged and not changed.
        ContentPreloader.logSkuPreloaded((List) guidList);
    }
}
