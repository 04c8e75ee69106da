/*
 * Converts each emitted MakeupItem by calling NailLookHandler.toLookInfo with the handler instance
 * bound at creation. The object toLookInfo returns becomes the next item downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NailLookFunction implements Function {

    public final NailLookHandler handler;

    public static Function create(NailLookHandler handler) {
        return new NailLookFunction(handler);
    }

    public NailLookFunction(NailLookHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return NailLookHandler.toLookInfo(this.handler, (MakeupItem) obj);
    }
}
