/*
 * Stateless consumer shared through one static instance; each emitted list of GUIDs is passed to
 * ContentPreloader.logSkuPreloaded, and a non-List value fails the cast.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ContentPreloadCompleteConsumer implements Consumer {

    public static final ContentPreloadCompleteConsumer instance = new ContentPreloadCompleteConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object guidList) throws Exception {
        ContentPreloader.logSkuPreloaded((List) guidList);
    }
}
