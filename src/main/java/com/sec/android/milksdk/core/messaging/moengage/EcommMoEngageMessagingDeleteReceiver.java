/*
 * Records a dismiss analytics event when a push notification is dismissed. It first makes sure the
 * application holder is set up, then reads the message extras and logs them. Any exception from
 * setup or logging is caught and logged, so onReceive never throws back to the broadcast system.
 */
package com.sec.android.milksdk.core.messaging.moengage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Logger;

public class EcommMoEngageMessagingDeleteReceiver extends BroadcastReceiver {
    public static final String TAG = EcommMoEngageMessagingDeleteReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(TAG, "onReceive");
        try {

            // A receiver can run before the app's own startup code, so the holder is initialised
            // from the application context before analytics is used.
            if(!ApplicationHolder.isInitialized())
            ApplicationHolder.initialize(context.getApplicationContext());
            String deepLinkUri = intent.getStringExtra("deepLinkUri");
            String clickTitle = intent.getStringExtra("type");
            String clickId = intent.getStringExtra("id");
            String messageId = intent.getStringExtra("message_id");
            String messageTime = intent.getStringExtra("message_time");
            // The seven strings are sent in this order: event name, type, message id, id, message
            // time, id again, deep link. A missing extra is passed as null.
            BaseAnalyticsHelper.getInstance()
                    .logSevenStrings(
                            "FCM_NOTIFICATION_DISMISS",
                            clickTitle,
                            messageId, clickId,
                            messageTime, clickId,
                            deepLinkUri);
        } catch (Exception e) {
            Logger.logException(TAG, "Error dispatching deep link via notification", e);
        }
    }
}
