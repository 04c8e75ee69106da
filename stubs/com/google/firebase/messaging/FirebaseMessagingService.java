// Stand-in for the push service base class of the messaging library (com.google.firebase:firebase-messaging,
// not served by the registry): a plain Service with the two callbacks the app overrides. It connects to
// no push service, so nothing calls them unless the app or a test does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
