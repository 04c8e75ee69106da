/*
 * Wraps another Runnable so it executes through PhotoHandAr.FrameProcessor.runAction together with
 * its owning processor. This lets callers pass the pair around as a single Runnable.
 */
package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class PhotoHandRunnable2 implements Runnable {
    public static Runnable create(PhotoHandAr.FrameProcessor owner, Runnable delegate) {
        return new PhotoHandRunnable2(owner, delegate);
    }

    public final PhotoHandAr.FrameProcessor owner;
    public final Runnable delegate;

    public PhotoHandRunnable2(PhotoHandAr.FrameProcessor owner, Runnable delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        PhotoHandAr.FrameProcessor.runAction(owner, delegate);
    }
}
