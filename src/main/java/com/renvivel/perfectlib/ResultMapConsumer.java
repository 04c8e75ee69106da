package com.renvivel.perfectlib;

import java.util.Map;

/**
 * A stateless shared consumer that folds each action result into the metadata map.
 */
public final class ResultMapConsumer implements RxFunctions.RxBiConsumer {
    public static final ResultMapConsumer INSTANCE;
    
    static {
        INSTANCE = new ResultMapConsumer();
    }
    
    public ResultMapConsumer() {
    }
    
    public static RxFunctions.RxBiConsumer getInstance() {
        return ResultMapConsumer.INSTANCE;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) throws Exception {
        // The first argument is the target Map and the second is the ActionResult. The order
        // matters.
        ApplyEffectUtility.collectMetadataResult((Map) o, (SkuInfoHolder.ActionResult) o2);
    }
}
