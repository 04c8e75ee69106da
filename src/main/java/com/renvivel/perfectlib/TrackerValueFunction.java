/*
 * Stateless Function, kept as one shared instance, that maps each ProductTracker product entry to
 * its product GUID via getProductGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class TrackerValueFunction implements Function {

    public static final TrackerValueFunction INSTANCE = new TrackerValueFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) {
        return ((ProductTracker.Entries.ProductEntry) arg).getProductGuid();
    }
}
