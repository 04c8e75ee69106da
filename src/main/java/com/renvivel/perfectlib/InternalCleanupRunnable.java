/*
 * Shared stateless Runnable whose only effect is DebugConfig.reset, so that reset can be passed or
 * scheduled wherever a Runnable is expected.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DebugConfig;

public final class InternalCleanupRunnable implements Runnable {
    public static final InternalCleanupRunnable INSTANCE = new InternalCleanupRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        DebugConfig.reset();
    }
}
