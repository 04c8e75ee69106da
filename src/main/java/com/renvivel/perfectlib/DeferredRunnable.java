/*
 * Runnable that hands a stored task to PhotoHandAr.FrameProcessor.runTask, together with the frame
 * processor it was created for.
 */
package com.renvivel.perfectlib;

public final class DeferredRunnable implements Runnable {
    public final PhotoHandAr.FrameProcessor renderer;
    public final Runnable task;

    public DeferredRunnable(PhotoHandAr.FrameProcessor renderer, Runnable task) {
        this.renderer = renderer;
        this.task = task;
    }

    public static Runnable create(PhotoHandAr.FrameProcessor renderer, Runnable task) {
        return new DeferredRunnable(renderer, task);
    }

    @Override
    public final void run() {
        // The static runTask decides how and when the task executes, because run itself does not
        // call task.run.
        PhotoHandAr.FrameProcessor.runTask(renderer, task);
    }
}
