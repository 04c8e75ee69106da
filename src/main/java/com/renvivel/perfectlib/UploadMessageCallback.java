/*
 * Handler.Callback that logs every message, ignoring its contents, and returns false so the
 * Handler still handles the message itself.
 */
package com.renvivel.perfectlib;

import android.os.Handler;
import android.os.Message;
import app.prefs.Logger2;

public class UploadMessageCallback implements Handler.Callback
{
    @Override
    public boolean handleMessage(final Message message) {
        Logger2.log("HandCam", "3D object uploaded to GPU");
        return false;
    }
}
