/*
 * Runnable that captures a ProgressTracker and a progress value and passes them to
 * ApplyEffectUtility.ProgressTracker.reportProgress when run.
 */
package com.renvivel.perfectlib;

public final class VtoProgressRunnable implements Runnable
{
    public final ApplyEffectUtility.ProgressTracker progressTracker;
    public final double progress;
    
    public VtoProgressRunnable(final ApplyEffectUtility.ProgressTracker progressTracker, final double progress) {
        this.progressTracker = progressTracker;
        this.progress = progress;
    }
    
    public static Runnable create(final ApplyEffectUtility.ProgressTracker progressTracker, final double n) {
        return new VtoProgressRunnable(progressTracker, n);
    }
    
    @Override
    public final void run() {
        // The value is fixed at construction, so reporting a later progress needs a new instance.
        ApplyEffectUtility.ProgressTracker.reportProgress(this.progressTracker, this.progress);
    }
}
