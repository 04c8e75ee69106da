/*
 * Adapts ContentLoader.applyAllEffects to a reactive Action: the loader captured at creation is
 * passed to that static method each time the action runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Sends the capture event of the applied effects on the apply scheduler.
 */
public final class CaptureEventAction implements Action {
    public final ContentLoader owner;

    public CaptureEventAction(ContentLoader owner) {
        this.owner = owner;
    }

    public static Action create(ContentLoader owner) {
        return new CaptureEventAction(owner);
    }

    @Override
    public final void run() throws Exception {
        ContentLoader.applyAllEffects(owner);
    }
}
