/*
 * Stateless Guava function that maps a NailLookItem to the value NailLookHandler.getGuid returns
 * for it. It is shared through a single instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.NailLookData.LookInfo.NailLookItem;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class NailLookMapper implements Function {
    public static final NailLookMapper INSTANCE = new NailLookMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input other than a NailLookItem throws ClassCastException.
        return NailLookHandler.getGuid((NailLookItem) obj);
    }
}
