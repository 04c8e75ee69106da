/*
 * Stateless Rx mapper that wraps each emitted PatternGroup in a new VtoWearingStyle, so every
 * emission yields a distinct object; getInstance returns one shared mapper.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoWearingStyleMapper implements Function {
    public static final VtoWearingStyleMapper INSTANCE = new VtoWearingStyleMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object input) {
        return new VtoWearingStyle((app.sku.SkuMetadata.Item.ItemInfo.PatternGroup) input);
    }
}
