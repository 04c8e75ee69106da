/*
 * Runnable that captures a ProgressListener2 and a Pair2.KeyDoublePair at construction and, when
 * run, passes both unchanged to ApplyEffectUtility.updateProgress, so the call can happen later on
 * whichever thread or executor runs it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.Pair2;
import com.renvivel.common.network.ProgressListener2;

public final class ConnectionReleaseRunnable implements Runnable {
    public final ProgressListener2 request;
    public final Pair2.KeyDoublePair listener;

    public ConnectionReleaseRunnable(ProgressListener2 progressListener2, Pair2.KeyDoublePair keyDoublePair) {
        this.request = progressListener2;
        this.listener = keyDoublePair;
    }

    public static Runnable create(ProgressListener2 progressListener2, Pair2.KeyDoublePair keyDoublePair) {
        return new ConnectionReleaseRunnable(progressListener2, keyDoublePair);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are final, so every run reuses the same two references.
        ApplyEffectUtility.updateProgress(this.request, this.listener);
    }
}
