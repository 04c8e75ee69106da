/*
 * Turns overscroll past either end of the product options list into a SharedEventHide dispatched
 * to the shared view model, reached through the fragment's lazily held options view model. Top and
 * bottom behave the same.
 */
package com.zendevia.shopping.internal.productoptions;

import com.zendevia.shopping.internal.shared.SharedEventHide;
import com.zendevia.shopping.view.OverscrollRecyclerView;

public final class ProductOptionsOverscrollListener implements OverscrollRecyclerView.OverscrollListener {
    public final OptionsFragment owner;

    public ProductOptionsOverscrollListener(OptionsFragment optionsFragment) {
        this.owner = optionsFragment;
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onBottomOverscroll() {
        // getViewModelLazy().getValue() is read on each callback, so the current view model
        // receives the action.
        this.owner.getViewModelLazy().getValue().getSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }

    @Override // com.zendevia.shopping.view.OverscrollRecyclerView.OverscrollListener
    public final void onTopOverscroll() {
        this.owner.getViewModelLazy().getValue().getSharedViewModel().dispatchAction(SharedEventHide.INSTANCE);
    }
}
