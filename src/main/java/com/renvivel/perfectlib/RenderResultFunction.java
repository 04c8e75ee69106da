/*
 * Shared stateless Function casting each input to LookModels.LookColor and returning
 * MakeupCamInternal.toColorIndex for it; mismatched input types throw ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class RenderResultFunction implements Function {
    public static final RenderResultFunction instance = new RenderResultFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        return MakeupCamInternal.toColorIndex((LookModels.LookColor) obj);
    }
}
