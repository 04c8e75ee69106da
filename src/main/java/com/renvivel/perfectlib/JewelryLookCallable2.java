/*
 * Callable bound to one JewelryLookHandler whose call returns JewelryLookHandler.loadLooks for
 * that handler, so the load does not happen until something invokes call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class JewelryLookCallable2 implements Callable {
    public final JewelryLookHandler handler;

    public JewelryLookCallable2(JewelryLookHandler handler) {
        this.handler = handler;
    }

    public static Callable create(JewelryLookHandler handler) {
        return new JewelryLookCallable2(handler);
    }

    @Override
    public final Object call() throws Exception {
        return JewelryLookHandler.loadLooks(this.handler);
    }
}
