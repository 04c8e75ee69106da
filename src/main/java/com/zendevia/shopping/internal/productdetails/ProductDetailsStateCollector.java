/*
 * Reacts to DispatchAction values by asking the view model to scroll to the selected variant on
 * ScrollToSelectedVariant only; every other action is passed over and collection continues.
 */
package com.zendevia.shopping.internal.productdetails;

import com.zendevia.shopping.internal.shared.DispatchAction;
import com.zendevia.shopping.internal.shared.ScrollToSelectedVariant;

import kotlin.Unit;

public final class ProductDetailsStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ProductDetailsViewModel viewModel;

    public ProductDetailsStateCollector(ProductDetailsViewModel productDetailsViewModel) {
        this.viewModel = productDetailsViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The cast throws ClassCastException for a non-null value of another type; null passes it
        // and fails the instanceof.
        if ((DispatchAction) value instanceof ScrollToSelectedVariant) {
            this.viewModel.scrollToSelectedVariant();
        }
        return Unit.INSTANCE;
    }
}
