/*
 * Rx consumer that hands each emitted Runnable to the captured renderer through postTask instead
 * of running it, so the work executes wherever the renderer runs its tasks. An item that is not a
 * Runnable throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.GlFramebufferRenderer;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class RunnableDispatchConsumer implements Consumer {
    public final GlFramebufferRenderer renderer;

    public RunnableDispatchConsumer(GlFramebufferRenderer glFramebufferRenderer) {
        this.renderer = glFramebufferRenderer;
    }

    public static Consumer create(GlFramebufferRenderer glFramebufferRenderer) {
        return new RunnableDispatchConsumer(glFramebufferRenderer);
    }

    @Override
    public final void accept(Object obj) {
        this.renderer.postTask((Runnable) obj);
    }
}
