/*
 * Builds the collapsed custom layout for a push notification, filling in the title, content,
 * current time and a large icon, with both expandable areas hidden. Subclasses reuse setAppIcon
 * and the same filling steps when they build their expanded views.
 */
package push.notification.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import base.AbstractNotification;
import resources.NotificationResources;

public class BaseNotification extends AbstractNotification {

    public BaseNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void buildContentView(Notification notification, MessageV3 mPushMessage) {
        // When MinSdkChecker reports no support, notification.contentView is left as it was.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getNotificationLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), mPushMessage.getTitle());
            remoteViews.setTextViewText(NotificationResources.getContentId(context), mPushMessage.getContent());
            // RemoteViews calls the time view's setTime(long) method by name, passing the current
            // moment in milliseconds.
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setAppIcon(remoteViews, mPushMessage);
            // Both expandable areas are hidden because ExpandableImageNotification's expanded view
            // uses this same layout id.
            remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
            remoteViews.setViewVisibility(NotificationResources.getExpandableTextId(context), View.GONE);
            notification.contentView = remoteViews;
        }
    }

    /**
     * Tries the message's remote large icon first. It skips that step when there is no icon
     * setting, when image loading should be skipped, or when the default icon is requested. Each
     * of those cases, and a null bitmap from loadBitmap, falls through to getAppIcon for the
     * upload package name.
     */
    public void setAppIcon(RemoteViews remoteViews, MessageV3 mPushMessage) {
        if (mPushMessage.getAppIconSetting() != null && !shouldSkipImageLoading() && !mPushMessage.getAppIconSetting().isDefaultLargeIcon()) {
            Bitmap iconBitmap = loadBitmap(mPushMessage.getAppIconSetting().getLargeIconUrl());
            if (iconBitmap != null) {
                remoteViews.setImageViewBitmap(NotificationResources.getLargeIconId(context), iconBitmap);
                // Returning here keeps the fallback below from overwriting the loaded bitmap.
                return;
            }
        }
        remoteViews.setImageViewBitmap(NotificationResources.getLargeIconId(context), getAppIcon(context, mPushMessage.getUploadDataPackageName()));
    }
}
