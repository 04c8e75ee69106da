/*
 * Success consumer that ignores the emitted item and passes the Response captured at construction
 * to LookHandler.cacheServerList. What gets cached therefore comes from that Response, not from
 * the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookCallbackConsumer implements Consumer {
    public final Response response;

    public LookCallbackConsumer(Response response) {
        this.response = response;
    }

    public static Consumer create(Response response) {
        return new LookCallbackConsumer(response);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LookHandler.cacheServerList(this.response);
    }
}
