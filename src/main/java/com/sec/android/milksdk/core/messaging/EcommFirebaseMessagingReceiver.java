/*
 * Handles a tap on a push notification built by the messaging service. It turns the received
 * intent into a VIEW intent on the deep link and starts it in a new task. For data-only messages
 * it then logs an open analytics event with the message fields. Failures are logged and swallowed.
 */
package com.sec.android.milksdk.core.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Logger;

public class EcommFirebaseMessagingReceiver extends BroadcastReceiver {

    public static final String TAG = EcommFirebaseMessagingReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.e(TAG, "onReceive");

        try {

            if(!ApplicationHolder.isInitialized()) {
                ApplicationHolder.initialize(context.getApplicationContext());
            }

            String deepLink = intent.getStringExtra("deepLinkUri");
            Logger.e(TAG, "Deep link: " + deepLink);

            // Copying the original intent keeps all its extras, so the launched activity still
            // sees the type, id and message fields.
            Intent newIntent = new Intent(intent);   // Copy bundle to new intent
            newIntent.setAction("android.intent.action.VIEW");
            newIntent.setData(Uri.parse(deepLink));
            // Clearing the component, which pointed at this receiver, lets the system resolve the
            // activity from the VIEW action and the deep-link URI instead.
            newIntent.setComponent(null);
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a receiver
            // context rather than an activity.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);

            // The service sets is_notification to false when it built the notification from a data
            // payload; a missing extra also reads as false.
            if(!intent.getBooleanExtra("is_notification", false)) {      // This is a data-only message

                String type = intent.getStringExtra("type");
                String id = intent.getStringExtra("id");
                String messageId = intent.getStringExtra("message_id");
                String messageTime = intent.getStringExtra("message_time");

                BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICATION_OPEN", type, messageId, id, messageTime, id, deepLink);
            }

        } catch(Exception ex) {

            Logger.logException(TAG, "Error dispatching deep link via notification", ex);
        }
    }
}
