/*
 * Shared Guava-style Function that returns VtoPattern.SubPalettePattern.extractId for each
 * LookModels.LookColor; the one stateless instance is reused through getInstance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class VtoPatternMapper2 implements Function {

    public static final VtoPatternMapper2 instance = new VtoPatternMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        return VtoPattern.SubPalettePattern.extractId((LookModels.LookColor) obj);
    }
}
