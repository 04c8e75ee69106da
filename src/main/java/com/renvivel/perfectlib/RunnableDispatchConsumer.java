package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;
import com.renvivel.perfectlib.internal.GlFramebufferRenderer;

/**
 * Hands each emitted Runnable to the renderer's postTask instead of running it inline, so the work
 * runs wherever postTask schedules it.
 */
public final class RunnableDispatchConsumer implements RxConsumer {
    public final GlFramebufferRenderer renderer;

    public RunnableDispatchConsumer(GlFramebufferRenderer glFramebufferRenderer) {
        this.renderer = glFramebufferRenderer;
    }

    public static RxConsumer create(GlFramebufferRenderer glFramebufferRenderer) {
        return new RunnableDispatchConsumer(glFramebufferRenderer);
    }

    @Override
    public final void accept(Object obj) {
        this.renderer.postTask((Runnable) obj);
    }
}
