/*
 * A shared Rx Action whose run does nothing, usable wherever an Action is required but no work is
 * needed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable instance = new NoOpRunnable();

    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() {
        // No operation
    }
}
