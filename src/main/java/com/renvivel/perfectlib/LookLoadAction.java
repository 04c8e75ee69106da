/*
 * Stateless shared completion action whose run only calls LookHandler.logClearAllEnd, taking no
 * input.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class LookLoadAction implements Action {
    public static final LookLoadAction INSTANCE = new LookLoadAction();

    public static Action instance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        LookHandler.logClearAllEnd();
    }
}
