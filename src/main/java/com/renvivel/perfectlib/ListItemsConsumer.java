package com.renvivel.perfectlib;

import java.util.List;

/**
 * Stateless shared consumer that passes each emitted list on to update the product mappings.
 */
public final class ListItemsConsumer implements RxFunctions.RxConsumer {
    public static final ListItemsConsumer INSTANCE = new ListItemsConsumer();

    public ListItemsConsumer() { }

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(final Object event) throws Exception {
        // The cast fails if the event is not a List.
        ProductMappingUtility.updateProductMappings((List) event);
    }
}
