/*
 * Shared stateless Runnable whose run only calls HandCam.FrameProcessingThread.noOp; the single
 * INSTANCE is reused instead of allocating one per use.
 */
package com.renvivel.perfectlib;

public final class HandCamStopRunnable implements Runnable
{
    public static final HandCamStopRunnable INSTANCE = new HandCamStopRunnable();

    public static Runnable getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        HandCam.FrameProcessingThread.noOp();
    }
}
