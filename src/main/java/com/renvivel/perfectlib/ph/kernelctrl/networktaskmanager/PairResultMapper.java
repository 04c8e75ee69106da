/*
 * Stateless Guava Function that reduces an android.util.Pair to the palette GUID returned by
 * ComponentValidator.getPaletteGuid, shared through the single INSTANCE.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class PairResultMapper implements Function {

    public static final PairResultMapper INSTANCE = new PairResultMapper();

    public PairResultMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ComponentValidator.getPaletteGuid((Pair) arg);
    }
}
