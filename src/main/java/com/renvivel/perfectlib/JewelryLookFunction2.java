/*
 * Stateless Guava Function, shared through INSTANCE, that maps a ListPayload.RecordEntry to
 * JewelryLookHandler.guidOfMeta of it; input of any other type throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;
import serverpayloads.ListPayload;

public final class JewelryLookFunction2 implements Function {
    public static final JewelryLookFunction2 INSTANCE = new JewelryLookFunction2();

    public JewelryLookFunction2() { }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object look) {
        return JewelryLookHandler.guidOfMeta((ListPayload.RecordEntry) look);
    }
}
