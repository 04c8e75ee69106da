/*
 * Stateless Rx Action that calls JewelryLookHandler.logClearAllEnded whenever the chain invokes
 * it; getInstance returns one shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class JewelryLookTask2 implements Action {
    public static final JewelryLookTask2 INSTANCE = new JewelryLookTask2();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        JewelryLookHandler.logClearAllEnded();
    }
}
