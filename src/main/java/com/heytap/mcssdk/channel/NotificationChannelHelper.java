/*
 * Creates one notification channel for push messages on a background task and records in
 * PushManager whether that worked, so later calls skip the work. ensureChannel checks the shared
 * created flag, picks a display name from resources with a fixed fallback, and hands off to
 * createChannel, whose boolean result becomes the new flag value.
 */
package com.heytap.mcssdk.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.utils.PushManager;
import com.heytap.mcssdk.utils.ThreadUtils;

import res.ResourceIds;

public class NotificationChannelHelper {
    private static final String CHANNEL_ID = "Heytap PUSH";
    private static final int CHANNEL_IMPORTANCE = 3; // NotificationManager.IMPORTANCE_DEFAULT
    private static final String DEFAULT_CHANNEL_NAME = "System Default Channel";

    /**
     * Returns at once, because the check and the creation run later on the task handed to
     * ThreadUtils.execute. A false result leaves the flag unset, so the next call tries again.
     */
    public void ensureChannel(final Context ctx) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (PushManager.getInstance().isChannelCreated()) {
                    return;
                }
                String channelName = ctx.getString(ResourceIds.channelName);
                // An empty resource string would give the channel a blank name, so the fixed
                // default name is used instead.
                if (TextUtils.isEmpty(channelName)) {
                    channelName = DEFAULT_CHANNEL_NAME;
                }
                boolean result = createChannel(ctx, CHANNEL_ID, channelName, CHANNEL_IMPORTANCE);
                PushManager.getInstance().setChannelCreated(result);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context ctx, String channelId, String channelName, int importance) {
        if (ctx == null) {
            return false;
        }

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        manager.createNotificationChannel(channel);

        return true;
    }
}
