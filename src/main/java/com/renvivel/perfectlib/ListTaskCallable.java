/*
 * Defers PhotoMakeupInternal.applyListConfig for the captured owner and list until call() runs,
 * and returns its result.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListTaskCallable implements Callable {
    public final PhotoMakeupInternal owner;
    public final List items;

    public ListTaskCallable(PhotoMakeupInternal photoMakeupInternal, List list) {
        this.owner = photoMakeupInternal;
        this.items = list;
    }

    public static Callable create(PhotoMakeupInternal photoMakeupInternal, List list) {
        return new ListTaskCallable(photoMakeupInternal, list);
    }

    @Override
    public final Object call() throws Exception {
        // The list is held by reference, so items added to it between create and call are
        // included.
        return PhotoMakeupInternal.applyListConfig(this.owner, this.items);
    }
}
