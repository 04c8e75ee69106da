/*
 * Keeps the device's Firebase token in preferences and tells registered listeners whenever a token
 * arrives. The listener list is static and shared by every instance; it holds weak references, so
 * listeners are not kept alive by it. Building an instance registers its listener once and asks
 * Firebase for the token, and a successful answer runs onFirebaseId. onFirebaseId stores the token
 * first, then posts delivery to the main thread, where cleared references are pruned as the loop
 * meets them.
 */
package com.sec.android.milksdk.core.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's Firebase (push) id: the last one known is kept (getFirebaseId); a listener handed
 * to the constructor hears each id Firebase gives, on the main thread (weakly held, so a screen
 * that goes away is dropped). Creating one asks Firebase for the current id.
 */
public class Messaging {

    private static final String TAG = Messaging.class.getSimpleName();
    private static final String KEY_FIREBASE_ID = Messaging.class.getName() + ".KEY_FIREBASE_ID";
    /**
     * CopyOnWriteArrayList lets the delivery loop remove cleared references while iterating
     * without a ConcurrentModificationException.
     */
    private static final List<WeakReference<MessagingListener>> listeners = new CopyOnWriteArrayList<>();

    public Messaging(MessagingListener listener) {
        // The identity check in isListening keeps a second Messaging built with the same listener
        // from delivering each token to it twice.
        if (listener != null && !isListening(listener)) {
            listeners.add(new WeakReference<>(listener));
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // A failed task or a null token is dropped silently, so the stored id keeps its
                // previous value.
                if (task.isSuccessful() && task.getResult() != null) {
                    onFirebaseId(task.getResult());
                }
            });
        } catch (Exception e) {
            // Any exception while asking for the token is only logged; the listener added above
            // stays registered even then.
            Logger.e(TAG, "Firebase id not available: " + e.getMessage());
        }
    }

    private static boolean isListening(MessagingListener listener) {
        for (WeakReference<MessagingListener> reference : listeners) {
            if (reference.get() == listener) {
                return true;
            }
        }
        return false;
    }

    /** The last Firebase id known; null before the first one arrived. */
    public static String getFirebaseId() {
        return Prefs.getString(KEY_FIREBASE_ID, null);
    }

    /** Firebase gave the device an id (at start or a new one): it is kept and the listeners hear it. */
    public static void onFirebaseId(String firebaseId) {
        // Stored before delivery, so a listener that calls getFirebaseId inside its callback
        // already sees the new id.
        Prefs.putString(KEY_FIREBASE_ID, firebaseId);
        MessagingEvent.Payload payload = new MessagingEvent.Payload(firebaseId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WeakReference<MessagingListener> reference : listeners) {
                MessagingListener listener = reference.get();
                if (listener == null) {
                    // A listener that was garbage-collected is removed here and receives nothing.
                    listeners.remove(reference);
                } else {
                    listener.onFirebaseIdReceived(payload);
                }
            }
        });
    }
}
