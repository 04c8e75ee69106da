/*
 * Callable that keeps the list given at construction and, each time it is called, returns
 * SkuHandler.processSkuList of that same list reference.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuListCallable4 implements Callable {
    public final List list;

    public SkuListCallable4(List list) {
        this.list = list;
    }

    public static Callable create(List list) {
        return new SkuListCallable4(list);
    }

    @Override
    public Object call() throws Exception {
        return SkuHandler.processSkuList(this.list);
    }
}
