/*
 * Flow collector that passes each ShoppingEvent to the sheet's onShoppingEventListener, reading
 * that field on every emit, so a listener set or cleared later applies from the next event on.
 */
package com.zendevia.shopping.internal.bottomsheet;

import com.zendevia.shopping.ShoppingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShoppingEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ShoppingBottomSheet sheet;

    public ShoppingEventCollector(ShoppingBottomSheet shoppingBottomSheet) {
        this.sheet = shoppingBottomSheet;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ShoppingEvent shoppingEvent = (ShoppingEvent) value;
        Function1 listener = this.sheet.onShoppingEventListener;
        // With no listener, the event is dropped and collection still goes on.
        if (listener != null) {
            listener.invoke(shoppingEvent);
        }
        return Unit.INSTANCE;
    }
}
