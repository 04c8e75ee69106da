/*
 * Defers TagHandler.reportProgressFull on a progress listener captured at construction, so the
 * report runs on whichever thread executes this Runnable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class TagClearRunnable implements Runnable {

    public final ProgressListener2 a;

    public TagClearRunnable(ProgressListener2 progressListener2) {
        this.a = progressListener2;
    }

    public static Runnable create(ProgressListener2 progressListener2) {
        return new TagClearRunnable(progressListener2);
    }

    @Override
    public final void run() {
        TagHandler.reportProgressFull(this.a);
    }
}
