/*
 * Callable that captures a ContentLoader, an int and two lists at construction. On call it returns
 * ContentLoader.applyVtoSettingsWithPositions with them in that order. The lists are stored by
 * reference, not copied, so changes made to them before call runs are seen by it.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final
class DataLoadCallable2 implements Callable {
    public final ContentLoader loader;
    public final int result;
    public final List settings;
    public final List positions;

    public DataLoadCallable2(final ContentLoader loader, final int result, final List settings, final List positions) {
        this.loader = loader;
        this.result = result;
        this.settings = settings;
        this.positions = positions;
    }
    public static Callable create(final ContentLoader applier, final int n, final List list, final List list2) {
        return new DataLoadCallable2(applier, n, list, list2);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyVtoSettingsWithPositions(this.loader, this.result, this.settings, this.positions);
    }
}
