/*
 * Shared listener that ignores the reported progress value and calls
 * ApplyEffectUtility.ProgressTracker.notifyProgress on each update, so every tick is handled the
 * same way whatever its value.
 */
package com.renvivel.perfectlib;

public final class ProgressTickListener implements com.renvivel.common.network.ProgressListener2 {
    public static final ProgressTickListener INSTANCE = new ProgressTickListener();

    public ProgressTickListener() {
    }

    public static com.renvivel.common.network.ProgressListener2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void onProgress(double d) {
        ApplyEffectUtility.ProgressTracker.notifyProgress();
    }
}
