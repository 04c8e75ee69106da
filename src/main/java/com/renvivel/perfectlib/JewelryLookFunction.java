/*
 * Stateless singleton Guava Function, not an Rx one, for collection transforms. It maps each
 * ListPayload.RecordEntry to JewelryLookHandler.guidOfLook and declares no checked exceptions.
 */
package com.renvivel.perfectlib;

import serverpayloads.ListPayload;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class JewelryLookFunction implements Function {
    public static final JewelryLookFunction INSTANCE = new JewelryLookFunction();

    public JewelryLookFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return JewelryLookHandler.guidOfLook((ListPayload.RecordEntry) obj);
    }
}
