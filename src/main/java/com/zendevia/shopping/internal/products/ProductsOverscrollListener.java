/*
 * Turns overscroll past either end of the products list into a SharedEventHide dispatched to the
 * shared view model, reached through the fragment's products view model. Top and bottom are
 * handled identically.
 */
package com.zendevia.shopping.internal.products;

import com.zendevia.shopping.internal.shared.SharedEventHide;
import com.zendevia.shopping.view.OverscrollRecyclerView;

public final class ProductsOverscrollListener implements OverscrollRecyclerView.OverscrollListener {
    /**
     * Its productsViewModel is read on each callback rather than cached here.
     */
    public final ProductsFragment owner;

    public ProductsOverscrollListener(ProductsFragment productsFragment) {
        this.owner = productsFragment;
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onBottomOverscroll() {
        this.owner.productsViewModel.getValue().getSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onTopOverscroll() {
        this.owner.productsViewModel.getValue().getSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }
}
