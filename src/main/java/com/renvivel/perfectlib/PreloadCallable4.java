/*
 * Defers ContentPreloader.preload for the string given at creation until call() runs, and returns
 * its result. Any exception from preload propagates out of call().
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadCallable4 implements Callable {

    public final String str;

    public static Callable create(String str) {
        return new PreloadCallable4(str);
    }

    public PreloadCallable4(String str) {
        this.str = str;
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preload(this.str);
    }
}
