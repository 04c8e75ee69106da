/*
 * RxJava Consumer that calls JewelryLookHandler.cacheServerResponse with the Response captured at
 * construction each time it receives an item.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryCallbackConsumer implements Consumer {
    public final RequestTask.Response response;
    public JewelryCallbackConsumer(final RequestTask.Response response) {
        this.response = response;
    }

    public static Consumer create(final RequestTask.Response response) {
        return new JewelryCallbackConsumer(response);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The emitted object is ignored, so each emission passes the same response again.
        JewelryLookHandler.cacheServerResponse(this.response);
    }
}
