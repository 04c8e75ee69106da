/*
 * Callable whose call() returns PhotoHandAr.prepareBracelet(). It has no fields, so the one shared
 * instance from getInstance can be reused.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class BraceletCallable implements Callable {

    public static final BraceletCallable INSTANCE = new BraceletCallable();

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() {
        return PhotoHandAr.prepareBracelet();
    }
}
