/*
 * A shared Callable that returns a new empty HashMap on every call, so callers never share one
 * mutable map instance.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class EmptyMapCallable implements Callable {
    public static final EmptyMapCallable instance = new EmptyMapCallable();

    public static Callable getInstance() {
        return instance;
    }

    @Override public Object call() {
        return new HashMap<>();
    }
}
