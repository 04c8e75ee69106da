/*
 * Opens a notification's deep link when the notification is tapped, and logs an open analytics
 * event unless the broadcast is flagged as a notification. The steps run in a fixed order: holder
 * setup, then the activity launch, then analytics. An exception anywhere is caught and logged, so
 * a link that fails to parse or launch also skips the analytics.
 */
package com.sec.android.milksdk.core.messaging.moengage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Logger;

public class EcommMoEngageMessagingReceiver extends BroadcastReceiver {
    public static final String TAG = EcommMoEngageMessagingReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(TAG, "onReceive");
        try {
            if(!ApplicationHolder.isInitialized())
                ApplicationHolder.initialize(context.getApplicationContext());
            String deepLinkUri = intent.getStringExtra("deepLinkUri");
            Logger.e(TAG,"Deep link: "+deepLinkUri);

            // Redirect to the deep link
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUri));
            // Every incoming extra is copied onto the view intent, so the opened screen receives
            // the same message data.
            deepLinkIntent.putExtras(intent);
            // NEW_TASK is required because a receiver's context is not an activity.
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // start activity for the uri
            context.startActivity(deepLinkIntent);
            // A missing flag defaults to false, so such a broadcast counts as an open. The strings
            // are sent in the same order as the dismiss event.
            if (!intent.getBooleanExtra("is_notification", false)) {
                String clickTitle = intent.getStringExtra("type");
                String clickId = intent.getStringExtra("id");
                String messageId = intent.getStringExtra("message_id");
                String messageTime = intent.getStringExtra("message_time");
                BaseAnalyticsHelper.getInstance()
                        .logSevenStrings(
                                "FCM_NOTIFICATION_OPEN",
                                clickTitle,
                                messageId, clickId,
                                messageTime, clickId,
                                deepLinkUri);
            }


        } catch (Exception e) {
            Logger.logException(TAG, "Error dispatching deep link via notification", e);
        }
    }
}
