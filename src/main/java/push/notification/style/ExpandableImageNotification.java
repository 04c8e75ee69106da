/*
 * Builds the expanded view of a push notification that carries a large image. It fills the same
 * layout as the collapsed view with title, content, time and icon, then shows or hides the image
 * area depending on whether the image loads. The result goes to bigContentView, while the
 * collapsed view still comes from BaseNotification.buildContentView.
 */
package push.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import resources.NotificationResources;

public class ExpandableImageNotification extends BaseNotification {

    public ExpandableImageNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void buildExpandedView(Notification notification, MessageV3 mPushMessage, PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getNotificationLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), mPushMessage.getTitle());
            remoteViews.setTextViewText(NotificationResources.getContentId(context), mPushMessage.getContent());
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setAppIcon(remoteViews, mPushMessage);

            // Runs after setAppIcon. Image visibility is decided only here, so the layout's own
            // default applies whenever setExpandableImage changes nothing.
            setExpandableImage(remoteViews, mPushMessage);

            // Set only inside the SDK check, so on unsupported levels the notification keeps its
            // existing bigContentView.
            notification.bigContentView = remoteViews;

        }
    }

    /**
     * Shows the image area only when the style has a non-empty URL and loadBitmap returns a
     * bitmap. An empty URL or a failed load hides it. With no style, or when image loading should
     * be skipped, visibility is left untouched.
     */
    public final void setExpandableImage(RemoteViews remoteViews, MessageV3 mPushMessage) {
        if (mPushMessage.getNotificationStyle() != null && !shouldSkipImageLoading()) {
            if (!TextUtils.isEmpty(mPushMessage.getNotificationStyle().getExpandableImageUrl())) {
                Bitmap imgBitmap = loadBitmap(mPushMessage.getNotificationStyle().getExpandableImageUrl());
                if (imgBitmap != null) {
                    remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.VISIBLE);
                    remoteViews.setImageViewBitmap(NotificationResources.getExpandableImageId(context), imgBitmap);
                } else {
                    remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
                }
            } else {
                remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
            }
        }
    }
}
