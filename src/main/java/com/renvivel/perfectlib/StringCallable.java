/*
 * Deferred call of MakeupCamInternal.getLookOrThrow with the string given at construction; its
 * result or exception becomes the result or exception of call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class StringCallable implements Callable {
    public final String value;

    public StringCallable(String value) {
        this.value = value;
    }

    public static Callable create(String value) {
        return new StringCallable(value);
    }

    @Override
    public Object call() throws Exception {
        return MakeupCamInternal.getLookOrThrow(this.value);
    }
}
