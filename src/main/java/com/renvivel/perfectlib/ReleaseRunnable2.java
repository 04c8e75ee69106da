/*
 * Runnable that calls trigger() on the NetworkTrigger captured at creation, so the trigger fires
 * on whichever thread or executor later runs it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.NetworkTrigger;

public final class ReleaseRunnable2 implements Runnable {

    public final NetworkTrigger trigger;

    public static Runnable create(NetworkTrigger trigger) {
        return new ReleaseRunnable2(trigger);
    }

    public ReleaseRunnable2(NetworkTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public final void run() {
        this.trigger.trigger();
    }
}
