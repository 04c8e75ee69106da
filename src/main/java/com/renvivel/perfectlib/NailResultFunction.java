/*
 * Shared stateless Function mapping each NailLookResults.NailLookResponse.NailLookItem input to
 * NailLookHandler.getRecordGuid for it; other input types throw ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class NailResultFunction implements Function {
    public static final NailResultFunction instance = new NailResultFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        return NailLookHandler.getRecordGuid((NailLookResults.NailLookResponse.NailLookItem) obj);
    }
}
