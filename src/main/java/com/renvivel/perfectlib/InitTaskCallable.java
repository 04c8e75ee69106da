/*
 * Holds a necklace applier, an index and an item list, and passes all three to the static
 * BaseNecklaceApplier.applyParameterTask when call() runs, returning its result.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers BaseNecklaceApplier.applyParameterTask until call(), so a scheduler can run it off the
 * calling thread.
 */
public final class InitTaskCallable implements Callable {
    public final BaseNecklaceApplier applier;
    public final int index;
    /**
     * Kept by reference rather than copied, so changes made to the list before call() are seen by
     * the task.
     */
    public final List items;

    public InitTaskCallable(final BaseNecklaceApplier applier, final int index, final List items) {
        this.applier = applier;
        this.index = index;
        this.items = items;
    }

    public static Callable create(final BaseNecklaceApplier applier, final int index, final List items) {
        return new InitTaskCallable(applier, index, items);
    }

    @Override
    public final Object call() throws Exception {
        return BaseNecklaceApplier.applyParameterTask(this.applier, this.index, this.items);
    }
}
