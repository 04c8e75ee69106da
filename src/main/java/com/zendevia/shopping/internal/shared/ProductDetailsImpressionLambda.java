/*
 * Sends ShoppingEvent.ProductDetailsImpression for the current product, skipping products whose
 * internal id is already in the state holder's trackedProductIds. Each invoke call copies its
 * ScreenState and display-mode number into a fresh instance and runs invokeSuspend. invokeSuspend
 * reads the current product from productStateFlow, sends the event when the checks pass, and
 * records the id.
 */
package com.zendevia.shopping.internal.shared;

import com.zendevia.common.product.Product;
import com.zendevia.shopping.ShoppingEvent;
import com.zendevia.shopping.internal.ExtensionsKt;
import kotlin.Unit;

public final class ProductDetailsImpressionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Arguments of the current call, set by invoke before invokeSuspend reads them.
     */
    public ScreenState state;
    public int displayMode;

    public final ShoppingStateHolder stateHolder;

    public ProductDetailsImpressionLambda(ShoppingStateHolder shoppingStateHolder, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.stateHolder = shoppingStateHolder;
    }

    @Override
    public final Object invoke(Object screenState, Object num, Object continuation) {
        ScreenState newState = (ScreenState) screenState;
        int newDisplayMode = ((Number) num).intValue();
        // A new instance for each call keeps repeated invocations from sharing state and display
        // mode.
        ProductDetailsImpressionLambda productDetailsImpressionLambda = new ProductDetailsImpressionLambda(this.stateHolder, (kotlin.coroutines.Continuation) continuation);
        productDetailsImpressionLambda.state = newState;
        productDetailsImpressionLambda.displayMode = newDisplayMode;
        return productDetailsImpressionLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean contains;
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        ScreenState screenState = this.state;
        int i = this.displayMode;
        // Only modes 3, 4 and 6 count; with mode 3 on PRODUCT_DETAILS and an untracked id "a", the
        // event is sent and "a" is recorded, so the next such call for "a" sends nothing.
        boolean isImpressionMode = i == 3 || i == 6 || i == 4;
        ShoppingState shoppingState = (ShoppingState) this.stateHolder.productStateFlow.getValue();
        Product currentProduct = shoppingState != null ? shoppingState.currentProduct : null;
        String internalId = currentProduct != null ? currentProduct.getInternalId() : null;
        // A missing product or internal id counts as not yet tracked.
        if (internalId != null) {
            contains = this.stateHolder.trackedProductIds.contains(internalId);
        } else {
            contains = false;
        }
        if (screenState.type == ScreenType.PRODUCT_DETAILS && isImpressionMode && !contains) {
            ShoppingStateHolder shoppingStateHolder = this.stateHolder;
            ShoppingState shoppingState2 = (ShoppingState) shoppingStateHolder.productStateFlow.getValue();
            if (shoppingState2 != null) {
                shoppingStateHolder.sendEvent(new ShoppingEvent.ProductDetailsImpression(ExtensionsKt.toProductPayload(shoppingState2)));
            }
            // A product without an internal id is never recorded, so each qualifying call sends
            // the event again.
            if (internalId != null) {
                this.stateHolder.trackedProductIds.add(internalId);
            }
        }
        return Unit.INSTANCE;
    }
}
