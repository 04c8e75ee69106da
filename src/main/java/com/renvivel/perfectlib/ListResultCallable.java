package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers applying the captured effect list at the captured index until call time.
 */
public final class ListResultCallable implements Callable {

    public final ContentLoader applier;

    public final int index;

    /**
     * Held by reference; changes made to the list before call runs are seen by the apply.
     */
    public final List list;

    public static Callable create(ContentLoader applier, int i, List list) {
        return new ListResultCallable(applier, i, list);
    }

    public ListResultCallable(ContentLoader applier, int i, List list) {
        this.applier = applier;
        this.index = i;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyEffectList(this.applier, this.index, this.list);
    }
}
