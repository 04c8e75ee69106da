package com.zendevia.shopping.internal.products;

import kotlin.Unit;

/**
 * Flow that maps every upstream state through ProductsStateMapper.
 */
public final class ProductsStateFlow implements Im.f_2 {
    public final ProductsViewModel owner;
    public final Im.f_2 upstream;

    public ProductsStateFlow(Im.M_2 stateFlow, ProductsViewModel productsViewModel) {
        this.upstream = stateFlow;
        this.owner = productsViewModel;
    }

    @Override // Im.f_2
    public final Object collect(Im.g_2 flowCollector, bl.a_2 continuation) {
        Object collect = this.upstream.collect(new ProductsStateMapper(flowCollector, this.owner), continuation);
        // Passes the suspend marker on unchanged; any other result ends as Unit.
        return collect == cl.b_2.f() ? collect : Unit.INSTANCE;
    }
}
