/*
 * Runnable that captures a ProgressListener2 and two double progress values, and on run hands all
 * three to SkuHandler.reportSummedProgress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class SkuLocationRunnable implements Runnable
{
    public final ProgressListener2 progressListener;
    public final double firstProgress;
    public final double secondProgress;
    
    public SkuLocationRunnable(final ProgressListener2 progressListener, final double firstProgress, final double secondProgress) {
        this.progressListener = progressListener;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
    }
    
    public static Runnable create(final ProgressListener2 progressListener2, final double n, final double n2) {
        return new SkuLocationRunnable(progressListener2, n, n2);
    }
    
    @Override
    public final void run() {
        // Both values are fixed at construction, so running the same instance twice reports the
        // same numbers again.
        SkuHandler.reportSummedProgress(this.progressListener, this.firstProgress, this.secondProgress);
    }
}
