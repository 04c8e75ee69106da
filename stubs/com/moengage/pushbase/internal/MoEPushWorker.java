// Stand-in for the push SDK's MoEPushWorker (com.moengage pushbase, not served by the registry):
// the service a cleared notification's delete intent starts. It takes the intent and stops; the
// SDK's cleared-notification tracking is not in the tree.
package com.moengage.pushbase.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MoEPushWorker extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
