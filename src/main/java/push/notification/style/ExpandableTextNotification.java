/*
 * Builds the expanded view of a push notification with long text, using a layout separate from the
 * collapsed one. Title, time and icon are filled as in the base class, and the expandable text
 * area is shown with the style's text when there is any. This layout receives no content text.
 */
package push.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import resources.NotificationResources;

public class ExpandableTextNotification extends BaseNotification {

    public ExpandableTextNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void buildExpandedView(Notification notification, MessageV3 mPushMessage, PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            // Uses the expandable text layout id rather than the shared notification layout, so
            // the view ids below must exist in that layout.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getExpandableTextLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), mPushMessage.getTitle());
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setAppIcon(remoteViews, mPushMessage);

            // When the style is missing or its text is empty, nothing touches the text area, so it
            // keeps whatever visibility the layout defines.
            if (mPushMessage.getNotificationStyle() != null) {
                if (!TextUtils.isEmpty(mPushMessage.getNotificationStyle().getExpandableText())) {
                    remoteViews.setViewVisibility(NotificationResources.getExpandableTextId(context), View.VISIBLE);
                    remoteViews.setTextViewText(NotificationResources.getExpandableTextId(context), mPushMessage.getNotificationStyle().getExpandableText());

                }
            }

            // Set only inside the SDK check, so on unsupported levels the notification keeps its
            // existing bigContentView.
            notification.bigContentView = remoteViews;

        }
    }

}
