/*
 * A Callable that runs PhotoMakeupInternal.loadLookItem on the string captured at construction and
 * returns its result, so the load can happen off the calling thread.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class StringCallable2 implements Callable {
    public final Object call() throws Exception {
        return PhotoMakeupInternal.loadLookItem(value);
    }

    public static Callable create(String string) {
        return new StringCallable2(string);
    }

    public StringCallable2(String string) {
        value = string;
    }

    public final String value;
}
