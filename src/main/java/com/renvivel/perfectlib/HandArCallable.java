/*
 * Callable that, when called, runs PhotoHandAr.FrameProcessor.processFrame with the stored frame
 * processor, start and end runnables, VtoMode metadata and mirror flag, and returns its result;
 * nothing runs at construction.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;

import java.util.concurrent.Callable;

public final class HandArCallable implements Callable {
  public final CLHandARFilter.HandARMetadata.VtoMode metadata;

  public final PhotoHandAr.FrameProcessor photoHandAr;

  public final boolean mirror;

  public final Runnable onEnd;

  public final Runnable onStart;

  /**
   * Arguments are kept in the order processFrame takes them, so constructor, create and the call
   * line up one to one.
   */
  public HandArCallable(PhotoHandAr.FrameProcessor photoHandAr, Runnable onStart,
                        CLHandARFilter.HandARMetadata.VtoMode metadata, Runnable onEnd,
                        boolean mirror) {
    this.photoHandAr = photoHandAr;
    this.onStart = onStart;
    this.metadata = metadata;
    this.onEnd = onEnd;
    this.mirror = mirror;
  }

  public static Callable create(PhotoHandAr.FrameProcessor photoHandAr, Runnable onStart,
                                CLHandARFilter.HandARMetadata.VtoMode metadata, Runnable onEnd,
                                boolean mirror) {
    return new HandArCallable(photoHandAr, onStart, metadata, onEnd, mirror);
  }

  @Override
  public final Object call() throws Exception {
    return PhotoHandAr.FrameProcessor.processFrame(photoHandAr, onStart, metadata, onEnd, mirror);
  }
}
