/*
 * Shared completion Action that calls LookHandler.onDeleteLooksSuccess each time it runs. It takes
 * no input and keeps no state between runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class LookResetAction implements Action {
    public static final LookResetAction instance = new LookResetAction();

    public static Action getInstance() {
        return instance;
    }

    @Override
    public final void run() throws Exception {
        LookHandler.onDeleteLooksSuccess();
    }
}
