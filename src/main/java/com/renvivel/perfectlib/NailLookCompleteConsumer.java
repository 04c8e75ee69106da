package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;

public final class NailLookCompleteConsumer implements RxFunctions.RxConsumer {

    public final RequestTask.Response response;

    public NailLookCompleteConsumer(RequestTask.Response response) {
        this.response = response;
    }

    public static RxFunctions.RxConsumer create(RequestTask.Response response) {
        return new NailLookCompleteConsumer(response);
    }

    @Override
    public void accept(Object looks) throws Exception {
        // The emitted looks are ignored; only the response captured at creation is cached, once
        // per emission.
        NailLookHandler.cacheServerResponse(response);
    }
}
