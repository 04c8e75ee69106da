package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import transform.Function3;

/**
 * Stateless adapter that passes a Pair to ComponentValidator.getPatternGuid.
 */
public final class PairSecondMapper implements Function3 {

    public static final PairSecondMapper INSTANCE = new PairSecondMapper();

    public PairSecondMapper() {
    }

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ComponentValidator.getPatternGuid((Pair) arg);
    }
}
