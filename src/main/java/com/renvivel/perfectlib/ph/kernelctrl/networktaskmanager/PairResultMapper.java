package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import transform.Function3;

/**
 * Stateless adapter that passes a Pair to ComponentValidator.getPaletteGuid, so one shared
 * instance serves every caller.
 */
public final class PairResultMapper implements Function3 {

    public static final PairResultMapper INSTANCE = new PairResultMapper();

    public PairResultMapper() {
    }

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ComponentValidator.getPaletteGuid((Pair) arg);
    }
}
