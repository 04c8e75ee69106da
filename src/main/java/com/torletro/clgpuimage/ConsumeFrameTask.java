/*
 * Packs one frame with its consumer into a Runnable so that delivery can be queued and run later;
 * the consumer may take any supertype of the frame's type.
 */
package com.torletro.clgpuimage;

/** Hands the uploaded frame to the consumer given with it. */
final class ConsumeFrameTask<T> implements Runnable {
    private final YuvFrameRenderer renderer;
    private final YuvFrameRenderer.FrameConsumer<? super T> consumer;
    private final T frame;

    ConsumeFrameTask(YuvFrameRenderer renderer, YuvFrameRenderer.FrameConsumer<? super T> consumer, T frame) {
        this.renderer = renderer;
        this.consumer = consumer;
        this.frame = frame;
    }

    @Override
    public void run() {
        consumer.accept(frame);
    }
}
