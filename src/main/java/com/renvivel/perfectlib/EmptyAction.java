/*
 * A shared Action with an empty run, for call sites that need a completion handler but have
 * nothing to do on completion.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * An action that does nothing (completion of a fire-and-forget task).
 */
public final class EmptyAction implements Action {
    /**
     * A single stateless instance serves every caller.
     */
    public static final EmptyAction instance = new EmptyAction();

    public static Action getInstance() {
        return instance;
    }

    @Override
    public final void run() {
    }
}
