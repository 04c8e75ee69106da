package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Set;

/**
 * Despite its name, this returns ProductMaskHelper.containsTrue on the incoming Set.
 */
public final class SkuSetToListFunction implements Function {
    public final static SkuSetToListFunction INSTANCE = new SkuSetToListFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ProductMaskHelper.containsTrue((Set) obj);
    }
}
