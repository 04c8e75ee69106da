/*
 * Callable that runs VtoSettingsHandler.handleNoProductIdSettings on the captured list and flag
 * when it is called, so the work can be deferred to a scheduler.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListBooleanCallable implements Callable {
    /**
     * Kept by reference, so the list's contents are read at call() time.
     */
    public final List list;
    public final boolean flag;
    public ListBooleanCallable(final List list, final boolean flag) {
        this.list = list;
        this.flag = flag;
    }

    public static Callable create(final List list, final boolean flag) {
        return new ListBooleanCallable(list, flag);
    }

    @Override
    public final Object call() throws Exception {
        return VtoSettingsHandler.handleNoProductIdSettings(this.list, this.flag);
    }
}
