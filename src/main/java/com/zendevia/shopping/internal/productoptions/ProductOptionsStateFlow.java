package com.zendevia.shopping.internal.productoptions;

import kotlin.Unit;

/**
 * Flow that maps every upstream state through ProductOptionsMapper.
 */
public final class ProductOptionsStateFlow implements Im.f_2 {
    public final ProductOptionsViewModel owner;
    public final Im.f_2 upstream;

    public ProductOptionsStateFlow(Im.M_2 stateFlow, ProductOptionsViewModel productOptionsViewModel) {
        this.upstream = stateFlow;
        this.owner = productOptionsViewModel;
    }

    @Override // Im.f_2
    public final Object collect(Im.g_2 flowCollector, bl.a_2 continuation) {
        Object collect = this.upstream.collect(new ProductOptionsMapper(flowCollector, this.owner), continuation);
        // Passes the suspend marker on unchanged; any other result ends as Unit.
        return collect == cl.b_2.f() ? collect : Unit.INSTANCE;
    }
}
