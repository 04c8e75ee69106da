package com.zendevia.shopping.internal.productdetails;

import kotlin.Unit;

/**
 * Flow that maps every upstream state through ItemsStateMapper.
 */
public final class ProductDetailsStateFlow implements Im.f_2 {
    public final Im.f_2 upstream;
    public final ProductDetailsViewModel viewModel;

    public ProductDetailsStateFlow(Im.M_2 stateFlow, ProductDetailsViewModel productDetailsViewModel) {
        this.upstream = stateFlow;
        this.viewModel = productDetailsViewModel;
    }

    @Override // Im.f_2
    public final Object collect(Im.g_2 flowCollector, bl.a_2 continuation) {
        Object collect = this.upstream.collect(new ItemsStateMapper(flowCollector, this.viewModel), continuation);
        // Passes the suspend marker on unchanged; any other result ends as Unit.
        return collect == cl.b_2.f() ? collect : Unit.INSTANCE;
    }
}
