/*
 * A shared, stateless collector. Each call passes the accumulating Map and one ActionResult to
 * ApplyEffectUtility.collectMetadataResult, and because BiConsumer returns nothing, any result can
 * only come from changes made to that map.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class ResultMapConsumer implements BiConsumer {
    public static final ResultMapConsumer INSTANCE;
    
    static {
        INSTANCE = new ResultMapConsumer();
    }
    
    public ResultMapConsumer() {
    }
    
    public static BiConsumer getInstance() {
        return ResultMapConsumer.INSTANCE;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) throws Exception {
        ApplyEffectUtility.collectMetadataResult((Map) o, (SkuInfoHolder.ActionResult) o2);
    }
}
