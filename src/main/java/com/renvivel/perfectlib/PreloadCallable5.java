/*
 * Defers ContentPreloader.identityId for one stored name until call runs, so the lookup and any
 * exception it throws happen only at that point.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadCallable5 implements Callable {
    public final String name;

    public PreloadCallable5(String str) {
        this.name = str;
    }

    public static Callable create(String str) {
        return new PreloadCallable5(str);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.identityId(this.name);
    }
}
