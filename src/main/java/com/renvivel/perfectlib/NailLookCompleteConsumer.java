/*
 * Consumer that, on each emission, passes the RequestTask.Response captured at construction to
 * NailLookHandler.cacheServerResponse. The emitted looks value itself is ignored, so if more than
 * one value arrives, the same response is passed again.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class NailLookCompleteConsumer implements Consumer {

    public final RequestTask.Response response;

    public NailLookCompleteConsumer(RequestTask.Response response) {
        this.response = response;
    }

    public static Consumer create(RequestTask.Response response) {
        return new NailLookCompleteConsumer(response);
    }

    @Override
    public void accept(Object looks) throws Exception {
        NailLookHandler.cacheServerResponse(response);
    }
}
