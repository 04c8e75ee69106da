/*
 * Runnable form of PhotoHandAr.applyDefaultParameters for one applier, so that step can be posted
 * to a thread or queue and run later.
 */
package com.renvivel.perfectlib;

public final class PhotoHandArRunnable implements Runnable {
    public final PhotoHandAr applier;

    public PhotoHandArRunnable(PhotoHandAr applier) {
        this.applier = applier;
    }

    public static Runnable create(PhotoHandAr applier) {
        return new PhotoHandArRunnable(applier);
    }

    @Override
    public void run() {
        PhotoHandAr.applyDefaultParameters(this.applier);
    }
}
