/*
 * Handles the broadcast fired when a data-only push notification is dismissed. It first makes sure
 * the application holder is set up. It then reads the message's type, id, message id, send time
 * and deep link from the intent extras and logs them as a dismissal analytics event. Any exception
 * is logged and swallowed, so the receiver never throws.
 */
package com.sec.android.milksdk.core.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Logger;

public class EcommFirebaseMessagingDeleteReceiver extends BroadcastReceiver {

    public static final String TAG = EcommFirebaseMessagingDeleteReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.e(TAG, "onReceive");

        try {

            // The holder is initialized from the application context only if nothing has done so
            // yet, and always before the analytics helper is used.
            if(!ApplicationHolder.isInitialized()) {
                ApplicationHolder.initialize(context.getApplicationContext());
            }

            String deepLink = intent.getStringExtra("deepLinkUri");
            String type = intent.getStringExtra("type");
            String id = intent.getStringExtra("id");
            String messageId = intent.getStringExtra("message_id");
            String messageTime = intent.getStringExtra("message_time");

            // The id extra fills both the fourth and the sixth string slot.
            BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICATION_DISMISS", type, messageId, id, messageTime, id, deepLink);

        } catch (Exception ex) {

            Logger.logException(TAG, "Error dispatching deep link via notification", ex);
        }

    }
}
