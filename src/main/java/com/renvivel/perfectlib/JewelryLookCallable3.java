/*
 * Stateless Callable whose call() asks JewelryLookHandler whether a look update is needed, so the
 * check can be deferred and scheduled. get() returns the shared INSTANCE.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class JewelryLookCallable3 implements Callable {
    public static Callable get() {
        return INSTANCE;
    }

    public static final JewelryLookCallable3 INSTANCE = new JewelryLookCallable3();

    @Override
    public final Object call() throws Exception {
        return JewelryLookHandler.checkLookUpdateNeeded();
    }
}
