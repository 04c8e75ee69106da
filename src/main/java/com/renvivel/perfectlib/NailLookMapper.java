package com.renvivel.perfectlib;

import com.renvivel.perfectlib.FunctionTypes.ConfigFunction;
import com.renvivel.perfectlib.NailLookData.LookInfo.NailLookItem;

/**
 * Stateless mapper from a nail look item to its GUID.
 */
public final class NailLookMapper implements ConfigFunction {
    public static final NailLookMapper INSTANCE = new NailLookMapper();

    public static ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return NailLookHandler.getGuid((NailLookItem) obj);
    }
}
