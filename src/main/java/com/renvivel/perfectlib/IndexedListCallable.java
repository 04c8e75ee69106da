package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Captures the loader, index and id list so applying them is deferred until the callable runs.
 */
public final class IndexedListCallable implements Callable {
    public final ContentLoader contentLoader;
    public final int index;
    public final List list;

    public IndexedListCallable(ContentLoader contentLoader, int index, List list) {
        this.contentLoader = contentLoader;
        this.index = index;
        this.list = list;
    }

    public static Callable create(ContentLoader contentLoader, int index, List list) {
        return new IndexedListCallable(contentLoader, index, list);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyEffectIdList(this.contentLoader, this.index, this.list);
    }
}
