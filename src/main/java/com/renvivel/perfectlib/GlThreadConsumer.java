/*
 * RxJava Consumer that forwards each emitted Runnable to the captured processing thread's
 * runOnGLThread, which leaves scheduling of the work to that thread object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GlThreadConsumer implements Consumer {
    public final PhotoMakeup.PhotoMakeupFrameProcessingThread thread;
    public GlThreadConsumer(final PhotoMakeup.PhotoMakeupFrameProcessingThread thread) {
        this.thread = thread;
    }

    public static Consumer create(final PhotoMakeup.PhotoMakeupFrameProcessingThread thread) {
        return new GlThreadConsumer(thread);
    }

    @Override
    public final void accept(final Object o) {
        // Any item that is not a Runnable throws ClassCastException.
        this.thread.runOnGLThread((Runnable)o);
    }
}
