package com.renvivel.perfectlib;

import android.os.Handler;
import android.os.Message;

/**
 * Logs when the GPU upload message arrives.
 */
public class UploadMessageCallback implements Handler.Callback
{
    /**
     * Returning false lets the Handler still pass the message to its own handleMessage.
     */
    @Override
    public boolean handleMessage(final Message message) {
        Logging.Logger2.log("HandCam", "3D object uploaded to GPU");
        return false;
    }
}
