/*
 * Stateless Guava Function that maps an android.util.Pair to the pattern GUID returned by
 * ComponentValidator.getPatternGuid, shared through the single INSTANCE.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class PairSecondMapper implements Function {

    public static final PairSecondMapper INSTANCE = new PairSecondMapper();

    public PairSecondMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ComponentValidator.getPatternGuid((Pair) arg);
    }
}
