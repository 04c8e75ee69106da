/*
 * An Rx Function that applies ContentLoader.mapSetting to each incoming VtoSetting, passing the
 * mappedVtoSettings list fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Maps one setting through the product mapping table (mapping mode).
 */
public final class ProductIdsFunction implements Function {
    public final List mappedVtoSettings;

    public ProductIdsFunction(List mappedVtoSettings) {
        this.mappedVtoSettings = mappedVtoSettings;
    }

    public static Function create(List mappedVtoSettings) {
        return new ProductIdsFunction(mappedVtoSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The same list object goes to every call; the input is cast to VtoSetting without a
        // check.
        return ContentLoader.mapSetting(mappedVtoSettings, (VtoSetting) o);
    }
}
