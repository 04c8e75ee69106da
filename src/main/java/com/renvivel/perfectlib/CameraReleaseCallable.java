/*
 * Callable that captures a HandCam.FrameProcessingThread and, each time it is called, returns the
 * result of HandCam.FrameProcessingThread.queueCaptureTask for it, so the queuing runs in whatever
 * context invokes the callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class CameraReleaseCallable implements Callable
{
    public final HandCam.FrameProcessingThread session;
    public CameraReleaseCallable(HandCam.FrameProcessingThread session)
    {
        this.session = session;
    }

    public static Callable create(HandCam.FrameProcessingThread session)
    {
        return new CameraReleaseCallable(session);
    }

    @Override
    public final Object call() throws Exception
    {
        return HandCam.FrameProcessingThread.queueCaptureTask(session);
    }
}
