/*
 * Builds a table once, at class load, indexed by CacheStrategyRules.ItemType ordinal. It gives
 * LOOK the value 1, SKU 2 and SKU_SET 3; every other slot stays 0.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.cachestrategy.CacheStrategyRules;

/**
 * Switch lookup table for {@link CacheStrategyRules.ItemType}.
 */
public class CacheStrategySwitchMap {
    /**
     * The array is sized to the length of allTypes(). An ordinal at or beyond that length would
     * throw ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$cachestrategy$CacheStrategyRules$ItemType = new int[CacheStrategyRules.ItemType.allTypes().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the other slots are still filled.
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$cachestrategy$CacheStrategyRules$ItemType[CacheStrategyRules.ItemType.LOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$cachestrategy$CacheStrategyRules$ItemType[CacheStrategyRules.ItemType.SKU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$cachestrategy$CacheStrategyRules$ItemType[CacheStrategyRules.ItemType.SKU_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
