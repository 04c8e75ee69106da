/*
 * Stateless Consumer, shared through INSTANCE, that passes each emitted List to
 * ProductMappingUtility.updateProductMappings; the cast is unchecked, so element types are not
 * verified here.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListItemsConsumer implements Consumer {
    public static final ListItemsConsumer INSTANCE = new ListItemsConsumer();

    public ListItemsConsumer() { }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(final Object event) throws Exception {
        ProductMappingUtility.updateProductMappings((List) event);
    }
}
