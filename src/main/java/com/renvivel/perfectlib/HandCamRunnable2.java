/*
 * Wraps a Runnable together with a HandCam.FrameProcessingThread and, when run, hands both to the
 * static runAndStopFilter, so the pair can be posted as one task. Nothing executes before run.
 */
package com.renvivel.perfectlib;

public final class HandCamRunnable2 implements Runnable {
  public final Runnable runnable;
  public final HandCam.FrameProcessingThread controller;

  public HandCamRunnable2(HandCam.FrameProcessingThread frameProcessingThread, Runnable runnable2) {
    this.controller = frameProcessingThread;
    this.runnable = runnable2;
  }

  public static Runnable create(HandCam.FrameProcessingThread frameProcessingThread, Runnable runnable2) {
    return new HandCamRunnable2(frameProcessingThread, runnable2);
  }

  @Override
  public final void run() {
    HandCam.FrameProcessingThread.runAndStopFilter(this.controller, this.runnable);
  }
}
