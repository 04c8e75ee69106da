package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookApplyFunction2 implements Function {
    public final AbstractJewelryApplier handler;
    /**
     * Passed through unchanged to applyLookData together with key.
     */
    public final int index;
    public final String key;

    public LookApplyFunction2(AbstractJewelryApplier handler, int index, String key) {
        this.handler = handler;
        this.index = index;
        this.key = key;
    }

    public static Function create(AbstractJewelryApplier handler, int index, String key) {
        return new LookApplyFunction2(handler, index, key);
    }

    @Override
    public Object apply(Object look) throws Exception {
        // The handler, index and key are fixed at creation; only the look varies per emission and
        // must be a YMKPrimitiveData.Look.
        return AbstractJewelryApplier.applyLookData(this.handler, this.index, this.key, (YMKPrimitiveData.Look) look);
    }
}
