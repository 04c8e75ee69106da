/*
 * Turns ShoppingUiAction values into calls on the ShoppingStateHolder: a refresh goes back to the
 * products screen and dispatches an empty action, a dismiss while loading is handled as a cart
 * click, and any other action is ignored.
 */
package com.zendevia.shopping.internal.shared;

import com.zendevia.shopping.internal.DismissUiAction;
import com.zendevia.shopping.internal.RefreshUiAction;
import com.zendevia.shopping.internal.ShoppingUiAction;
import kotlin.Unit;

public final class ShoppingStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final ShoppingStateHolder viewModel;

    public ShoppingStateCollector(ShoppingStateHolder shoppingStateHolder) {
        this.viewModel = shoppingStateHolder;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ShoppingUiAction shoppingUiAction = (ShoppingUiAction) value;
        if (shoppingUiAction instanceof RefreshUiAction) {
            this.viewModel.navigateTo(ScreenType.PRODUCTS, false, true);
            this.viewModel.dispatchAction(EmptyAction.INSTANCE);
        } else if (shoppingUiAction instanceof DismissUiAction && this.viewModel.isLoading()) {
            this.viewModel.onCartClicked();
        }
        return Unit.INSTANCE;
    }
}
