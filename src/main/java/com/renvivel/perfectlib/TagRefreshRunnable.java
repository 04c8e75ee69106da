/*
 * Defers TagHandler.reportProgressComplete on a progress listener captured at construction, so the
 * report runs wherever the Runnable is executed.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class TagRefreshRunnable implements Runnable {

    public final ProgressListener2 a;

    public TagRefreshRunnable(ProgressListener2 progressListener2) {
        this.a = progressListener2;
    }

    public static Runnable create(ProgressListener2 progressListener2) {
        return new TagRefreshRunnable(progressListener2);
    }

    @Override
    public final void run() {
        TagHandler.reportProgressComplete(this.a);
    }
}
