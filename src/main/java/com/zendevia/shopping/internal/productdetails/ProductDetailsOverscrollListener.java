/*
 * Turns overscroll past either end of the product details list into one request: dispatching
 * SharedEventHide to the shared shopping view model, reached through the fragment's view model.
 * Top and bottom are handled the same way.
 */
package com.zendevia.shopping.internal.productdetails;

import com.zendevia.shopping.internal.shared.SharedEventHide;
import com.zendevia.shopping.view.OverscrollRecyclerView;

public final class ProductDetailsOverscrollListener implements OverscrollRecyclerView.OverscrollListener {
    /**
     * The view model is looked up through this fragment on each callback, not cached.
     */
    public final ProductDetailsFragment owner;

    public ProductDetailsOverscrollListener(ProductDetailsFragment productDetailsFragment) {
        this.owner = productDetailsFragment;
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onBottomOverscroll() {
        this.owner.getViewModel().getShoppingSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onTopOverscroll() {
        this.owner.getViewModel().getShoppingSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }
}
