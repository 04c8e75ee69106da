package com.renvivel.perfectlib;

import java.util.List;

/**
 * Shared consumer that updates the database for the received feature-type list.
 */
public final class ListConsumer2 implements RxFunctions.RxConsumer {
    public static final ListConsumer2 INSTANCE = new ListConsumer2();

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        ProductMaskHelper.updateDbForFeatureTypes((List) obj);
    }
}
