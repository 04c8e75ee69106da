/*
 * Holds two lookup tables, one per enum, that give each listed constant a small case number. Both
 * tables are filled once in the static initializer when the class loads, and readers index them by
 * ordinal().
 */
package com.renvivel.perfectlib;

// Maps enum ordinals to the case indices used by switch statements.
public class EffectSwitchMap {
    /**
     * Sized from allValues(). NOT_FOUND maps to 1, NOT_SUPPORT maps to 2, and every other status
     * keeps the default 0.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ProductQuery$Result$Status = new int[ProductQuery.Result.Status.allValues().length];
    public static final int[] $SwitchMap$com$renvivel$perfectlib$PerfectEffect;

    static {
        // Each store has its own try, so a NoSuchFieldError for one absent constant skips only
        // that entry. For example, the RING entry still reads 3.
        try {
            $SwitchMap$com$renvivel$perfectlib$ProductQuery$Result$Status[ProductQuery.Result.Status.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ProductQuery$Result$Status[ProductQuery.Result.Status.NOT_SUPPORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$renvivel$perfectlib$PerfectEffect = new int[PerfectEffect.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.EARRINGS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.NECKLACE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.RING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.BRACELET.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.WATCH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
