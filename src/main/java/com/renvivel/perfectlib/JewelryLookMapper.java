package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;
import serverpayloads.ListPayload;

/**
 * Stateless mapper shared as one instance, converting look entries through
 * JewelryLookHandler.guidOfMeta.
 */
public final class JewelryLookMapper implements Function
{
    public static final JewelryLookMapper INSTANCE;
    
    static {
        INSTANCE = new JewelryLookMapper();
    }
    
    public static Function getInstance() {
        return JewelryLookMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Input must be a ListPayload.RecordEntry.
        return JewelryLookHandler.guidOfMeta((ListPayload.RecordEntry)o);
    }
}
