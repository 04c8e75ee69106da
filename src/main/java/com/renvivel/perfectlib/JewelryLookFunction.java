package com.renvivel.perfectlib;

import com.renvivel.perfectlib.Functional.ConfigFunction;
import com.renvivel.perfectlib.LookDatabase.LookTable.LookItemEntry;

/**
 * Stateless mapping from a look item entry to the value JewelryLookHandler.guidOfRecord returns
 * for it.
 */
public final class JewelryLookFunction implements ConfigFunction {
    public static final JewelryLookFunction INSTANCE = new JewelryLookFunction();

    public JewelryLookFunction() {
    }

    public static ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return JewelryLookHandler.guidOfRecord((LookItemEntry) obj);
    }
}
