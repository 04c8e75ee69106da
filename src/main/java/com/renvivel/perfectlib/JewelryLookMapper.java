package com.renvivel.perfectlib;

import lookdb.LookItems;

/**
 * Stateless mapper shared as one instance, converting look entries through
 * JewelryLookHandler.mapLookEntry.
 */
public final class JewelryLookMapper implements qi.a_2
{
    public static final JewelryLookMapper INSTANCE;
    
    static {
        INSTANCE = new JewelryLookMapper();
    }
    
    public static qi.a_2 getInstance() {
        return JewelryLookMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Input must be a LookItems.LookItemEntry.
        return JewelryLookHandler.mapLookEntry((LookItems.LookItemEntry)o);
    }
}
