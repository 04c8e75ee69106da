/*
 * Builds a lookup table from PerfectEffect constants to small numbers once, when the class loads.
 */
package com.renvivel.perfectlib;

// Maps PerfectEffect ordinals to switch case indices.
public class PerfectEffectSwitchMap {
    /**
     * The table is indexed by ordinal and sized to PerfectEffect.values().length. RING reads 1,
     * BRACELET 2, WATCH 3 and NECKLACE 4, and any other constant keeps the array default of 0.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$PerfectEffect = new int[PerfectEffect.values().length];

    static {
        // Catching NoSuchFieldError lets the remaining entries still be filled if one named
        // constant is absent from the PerfectEffect loaded at run time.
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.RING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.BRACELET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$PerfectEffect[PerfectEffect.NECKLACE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
