/*
 * Defers ProductMappingUtility.replaceProductMappings for a captured list until run. The list is
 * held by reference, so later changes to it are seen.
 */
package com.renvivel.perfectlib;

import java.util.List;

public final class ListRunnable implements Runnable {
    public final List list;

    public ListRunnable(List list) {
        this.list = list;
    }

    public static Runnable create(List list) {
        return new ListRunnable(list);
    }

    @Override
    public final void run() {
        ProductMappingUtility.replaceProductMappings(this.list);
    }
}
