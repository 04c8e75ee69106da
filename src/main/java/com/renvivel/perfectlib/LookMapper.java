/*
 * Stateless shared mapper built on the Guava Function interface rather than the reactive one,
 * mapping a ListPayload.RecordEntry to LookHandler.guidOfServerItem; apply declares no checked
 * exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;
import serverpayloads.ListPayload;

public final class LookMapper implements Function {
    public static final LookMapper instance = new LookMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return LookHandler.guidOfServerItem((ListPayload.RecordEntry) obj);
    }
}
