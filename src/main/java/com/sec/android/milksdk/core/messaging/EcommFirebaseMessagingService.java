/*
 * Receives Firebase Cloud Messaging pushes and turns them into analytics events and system
 * notifications. onMessageReceived logs data-only messages as received, hands MoEngage payloads to
 * the push SDK bridge when enabled, and sends everything else to showNotification.
 * showNotification drops payloads already stored, stores the new one, and broadcasts in-app
 * messages instead of posting them. Otherwise it builds a notification whose tap and dismissal
 * broadcast to the two receivers with the message fields as extras. Images are downloaded
 * synchronously with loadBitmap and may be padded to a requested aspect ratio. onNewToken forwards
 * token refreshes to the flow gate, Messaging and the push SDK bridge.
 */
package com.sec.android.milksdk.core.messaging;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.adobe.mobile.Config;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.moengage.pushbase.MoEPushHelper;
import com.samsung.ecom.net.util.EcomFlowGate;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.AppResourceIds;
import com.sec.android.milksdk.core.db.helpers.StoredNotificationHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoredNotification;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.AppActions;
import com.sec.android.milksdk.util.Logger;

import push.sdk.bridge.PushSdkBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class EcommFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = EcommFirebaseMessagingService.class.getSimpleName();
    /**
     * Starts true and is cleared only when ApplicationHolder.getInstance throws in
     * trackReceivedNotification, which then reinitializes and sets it back; being static, it is
     * shared by every instance in the process.
     */
    public static boolean sdkInitialized = true;

    /**
     * Downloads and decodes an image on the calling thread. Returns null for a null or empty URL,
     * for any exception, and when BitmapFactory cannot decode the stream.
     */
    public static Bitmap loadBitmap(String url) {

        if(TextUtils.isEmpty(url)) {
            Logger.v(TAG, "Skipping loading notification bitmap because no url");
            return null;
        }

        try {
            URL imageUrl = new URL(url);
            // The connection is wrapped by Firebase Performance so the download is recorded as a
            // network trace.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());

            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;

        } catch (Exception ex) {

            Logger.logException(TAG, "Exception loading bitmap from url "+url, ex);
        }

        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        // True when the message carries a notification payload; only messages without one are
        // tracked as received below.
        boolean isNotification = false;

        if(remoteMessage.getNotification() != null)
            isNotification = true;

        try {
            Logger.e(TAG, "From: " + remoteMessage.getFrom());

            if (remoteMessage.getData().size() > 0) {
                Logger.e(TAG, "Message data payload: " + remoteMessage.getData());
            }

            if (remoteMessage.getNotification() != null) {
                Logger.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }

            if(!isNotification) {
                trackReceivedNotification(remoteMessage);
            }

            // MoEngage payloads never reach showNotification: they go to the push SDK bridge when
            // it is enabled and are otherwise dropped.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.getData())) {
                if(AppUtils.isPushSdkEnabled()) {
                    PushSdkBridge.getInstance().passPushPayload((Application) ApplicationHolder.getInstance().getContext(), remoteMessage.getData());
                }
            } else {
                showNotification(remoteMessage);
            }

        } catch(Exception ex) {
            Logger.logException(TAG, "Error displaying notification!!!", ex);
        }
    }

    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);

        // Every token refresh is reported to EcomFlowGate and Messaging; the push SDK bridge
        // receives it only when AppUtils enables the push SDK.
        EcomFlowGate.onPushTokenChanged();
        Messaging.onFirebaseId(token);

        if(AppUtils.isPushSdkEnabled()) {
            PushSdkBridge.getInstance().passPushToken((Application) ApplicationHolder.getInstance().getContext(), token);
        }
    }

    /* This method triggers an analytics event capturing the message ID.
     * It is called only for messages without a notification payload.
     */
    protected void trackReceivedNotification(RemoteMessage remoteMessage) {

        // Make sure application is initialized
        try {
            // getInstance serves only as a probe here: an exception means the holder is not ready
            // and triggers the initialization below.
            ApplicationHolder.getInstance();
        } catch(Exception ex) {
            sdkInitialized = false;
        }

        if(!sdkInitialized) {
            ApplicationHolder.initialize(getApplicationContext());
            // Adobe Mobile Config also gets this service as its context during the same recovery.
            Config.setContext(this);
            sdkInitialized = true;
        }

        Map<String, String> data = remoteMessage.getData();

        String notificationType = data.get("type");
        String notificationId = data.get("id");
        String deepLink = data.get("deepLinkUri");
        String messageId = remoteMessage.getMessageId();
        String id = data.get("id");
        // The sent time in milliseconds is logged as its decimal string.
        String messageTime = String.valueOf(remoteMessage.getSentTime());

        // For in-app messages the logged link is the call-to-action URI rather than deepLinkUri.
        if(data.get("type") != null && "inapp".equals(data.get("type")))
            deepLink = data.get("inappCTAUri");

        // notificationId and id both come from the id key, so the same value fills two of the
        // seven slots.
        BaseAnalyticsHelper.getInstance().logSevenStrings("FCM_NOTIFICATION_RECEIVE", notificationType, messageId, id, messageTime, notificationId, deepLink);
    }

    /**
     * Posts a system notification for a non-MoEngage message, or broadcasts
     * ACTION_IN_APP_NOTIFICATION for an in-app one. It downloads images inline, so it blocks until
     * both fetches finish or fail.
     */
    public void showNotification(RemoteMessage remoteMessage) {

        Logger.e(TAG, "showNotification");

        Map<String,String>  data = remoteMessage.getData();

        // Deduplicates by comparing the whole data map with each stored payload; an exact match of
        // keys and values means nothing is stored or shown again.
        List<StoredNotification> storedNotifications = StoredNotificationHelper.getInstance().getStoredNotifications();
        for(StoredNotification storedNotification : storedNotifications) {
            if (storedNotification.getData().equals(data)) {
                Logger.v(TAG, "Duplicate notification detected, skipping");
                return;
            }
        }

        boolean isInApp = false;
        if(data.get("type") != null && "inapp".equals(data.get("type"))) {
            isInApp = true;
        }

        // Storing happens before the in-app branch, so in-app payloads are recorded too, and later
        // duplicates of them are skipped.
        StoredNotificationHelper.getInstance().storeNotification(data, isInApp);

        if(isInApp) {
            Intent broadcast = new Intent(AppActions.ACTION_IN_APP_NOTIFICATION);
            sendBroadcast(broadcast);
            return;
        }

        String deepLink = data.get("deepLinkUri");
        String imageUrl = data.get("imageUrl");
        String imageText = data.get("imageText");
        String bigTitle = data.get("bigTitle");
        String bigBody = data.get("bigBody");
        String bigSummary = data.get("bigSummary");

        String largeIconUrl = data.get("largeIconUrl");

        Logger.e(TAG, "imageUrl: " + imageUrl + ", largeIconUrl: " + largeIconUrl + ", bigTitle: " + bigTitle + "imageText: " + imageText);

        String title, body;

        // Without a deep link the tap falls back to a fixed custom-notification URI, so the
        // receiver always has a URI to open.
        if(TextUtils.isEmpty(deepLink))
            deepLink = "samsungestore://custom_push_notification";

        // Title and body come from the notification payload when present, otherwise from the title
        // and body data keys, either of which may be null.
        if(remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        } else {
            title = data.get("title");
            body = data.get("body");
        }

        // Casting the millisecond clock to int keeps only its low 32 bits, giving a new id per
        // post. With the fixed-id setting every post uses 1 and replaces the previous
        // notification.
        int id = (int) System.currentTimeMillis();
        if(AppUtils.useFixedNotificationId())
            id = 1;

        // Taps go to EcommFirebaseMessagingReceiver by explicit class; that receiver rebuilds a
        // VIEW intent from these extras.
        Intent broadcastIntent = new Intent(this, EcommFirebaseMessagingReceiver.class);
        broadcastIntent.putExtra("deepLinkUri", deepLink);
        broadcastIntent.putExtra("click_action", data.get("click_action"));
        broadcastIntent.putExtra("custom_pn", true);

        broadcastIntent.putExtra("type", data.get("type"));
        broadcastIntent.putExtra("id", data.get("id"));
        broadcastIntent.putExtra("message_id", remoteMessage.getMessageId());
        broadcastIntent.putExtra("message_time", String.valueOf(remoteMessage.getSentTime()));
        // The receiver logs the open event only when this is false.
        broadcastIntent.putExtra("is_notification", remoteMessage.getNotification() != null);

        // The request code is the notification id, so with FLAG_UPDATE_CURRENT a reused id
        // overwrites the earlier intent's extras instead of creating a second PendingIntent.
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(this, id, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(AppResourceIds.default_channel_id))
                .setSmallIcon(AppResourceIds.icn_pushnotify_text)
                .setContentTitle(title)
                .setContentText(body)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true);

        // A dismissal receiver is attached only for data-only messages, matching the receive and
        // open events that are logged only for them.
        if(remoteMessage.getNotification() == null) {
            Intent deleteIntent = new Intent(this, EcommFirebaseMessagingDeleteReceiver.class);
            deleteIntent.putExtra("type", data.get("type"));
            deleteIntent.putExtra("deepLinkUri", deepLink);
            deleteIntent.putExtra("id", data.get("id"));
            deleteIntent.putExtra("message_id", remoteMessage.getMessageId());
            deleteIntent.putExtra("message_time", String.valueOf(remoteMessage.getSentTime()));

            // Using the same request code as the content intent still yields a distinct
            // PendingIntent because the two intents name different components.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, id, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setDeleteIntent(deletePendingIntent);
        }

        builder.setColor(getResources().getColor(AppResourceIds.pn_small_icon_background));

        // Each URL is fetched once. A null icon leaves the default large icon; a null image falls
        // through to the big-text or plain layout.
        Bitmap largeIcon = loadBitmap(largeIconUrl);
        if(largeIcon != null)
            builder.setLargeIcon(largeIcon);

        Bitmap bitmap = loadBitmap(imageUrl);

        if(bitmap != null) {

            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(title);
            style.setSummaryText(body);

            // -1 means no ratio was given; any value not above zero, including after a failed
            // parse, makes the picture be used unchanged.
            float imageAspectRatio = -1;

            String imageAspectRatioString = data.get("imageAspectRatio");
            if(!TextUtils.isEmpty(imageAspectRatioString)) {

                try {
                    imageAspectRatio = Float.parseFloat(imageAspectRatioString);
                } catch (Exception ex) {
                    Logger.logException(TAG, "Error converting image ratio to float", ex);
                }
            }

            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();

            int newWidth = originalWidth;
            int newHeight = originalHeight;
            boolean explicitSize = false;

            try {
                // Parse optional resize width/height
                String imageResizeWidthString = data.get("imageResizeWidth");
                String imageResizeHeightString = data.get("imageResizeHeight");

                // Both resize keys must be non-empty. They then fix the output size and the ratio,
                // e.g. 600 and 300 give 2.0, and the image is later stretched to fill that size
                // rather than padded. A parse failure is logged and the explicit size is ignored.
                if(!TextUtils.isEmpty(imageResizeHeightString) && !TextUtils.isEmpty(imageResizeWidthString)) {
                    newWidth = Integer.parseInt(imageResizeWidthString);
                    newHeight = Integer.parseInt(imageResizeHeightString);
                    imageAspectRatio = ((float)newWidth) / ((float)newHeight);
                    // An explicit size replaces the source dimensions the image is drawn into
                    originalWidth = newWidth;
                    originalHeight = newHeight;
                    explicitSize = true;
                }


            } catch(Exception ex) {
                Logger.logException(TAG, "Error parsing resize width/height", ex);
            }

            try {

                if(imageAspectRatio > 0) {

                    float xOffset = 0;
                    float yOffset = 0;
                    // Resets to the source size, undoing any partial parse above, before padding
                    // is added to one axis.
                    newHeight = originalHeight;
                    newWidth = originalWidth;

                    float originalAspectRatio = ((float)originalWidth) / ((float)originalHeight);

                    if(!explicitSize) {

                        // scale compares the requested ratio with the image's own. For a 400x300
                        // image (1.33), asking for 2.0 gives 1.5, so the width becomes 600 with a
                        // 100-pixel xOffset. Asking for 1.0 gives 0.75, so the height becomes 400
                        // with a 50-pixel yOffset.
                        float scale = imageAspectRatio / originalAspectRatio;

                        if (scale >= 1) { // widen image

                            newWidth = Math.round(originalWidth * scale);
                            xOffset = (newWidth - originalWidth) / 2.0f;
                        } else { // heighten image

                            newHeight = Math.round(originalHeight / scale);
                            yOffset = (newHeight - originalHeight) / 2.0f;
                        }
                    }

                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);

                    // A new ARGB_8888 bitmap starts fully transparent, so the padding around the
                    // drawn image stays transparent.
                    Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

                    // The destination keeps the source size shifted by the offset, and drawBitmap
                    // with a null source rectangle scales the whole image into it.
                    RectF rect = new RectF(xOffset, yOffset, xOffset+originalWidth, yOffset+originalHeight);

                    Canvas canvas = new Canvas(newBitmap);
                    canvas.drawBitmap(bitmap, null, rect, paint);

                    style.bigPicture(newBitmap);

                } else {

                    style.bigPicture(bitmap);
                }

            } catch(Exception ex) {
                // Any failure here, such as a non-positive size passed to createBitmap, falls back
                // to the downloaded bitmap as fetched.
                Logger.logException(TAG, "Unable to change aspect ratio of big image. Using original bitmap.", ex);
                style.bigPicture(bitmap);
            }

            builder.setStyle(style);

            // The expanded layout shows title, body and the downloaded bitmap as fetched; the
            // collapsed one shows only title and body.
            RemoteViews bigContentView = new RemoteViews(getPackageName(), AppResourceIds.notification_expanded);
            RemoteViews smallContentView = new RemoteViews(getPackageName(), AppResourceIds.notification_main);

            bigContentView.setTextViewText(AppResourceIds.content_title, title);
            bigContentView.setTextViewText(AppResourceIds.content_text, body);
            bigContentView.setImageViewBitmap(AppResourceIds.notification_img, bitmap);

            // The caption row is shown only for non-empty imageText and is otherwise set to GONE,
            // so it takes no space.
            if (!TextUtils.isEmpty(imageText)) {
                bigContentView.setTextViewText(AppResourceIds.notification_message, imageText);
                bigContentView.setViewVisibility(AppResourceIds.notification_message, View.VISIBLE);
            } else {
                bigContentView.setViewVisibility(AppResourceIds.notification_message, View.GONE);
            }

            smallContentView.setTextViewText(AppResourceIds.content_title, title);
            smallContentView.setTextViewText(AppResourceIds.content_text, body);

            builder.setCustomContentView(smallContentView);
            builder.setCustomBigContentView(bigContentView);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        } else if(!TextUtils.isEmpty(bigTitle)) {

            // Without an image, a non-empty bigTitle alone turns on the expanded text style;
            // bigBody and bigSummary may be null.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(bigTitle);
            bigTextStyle.bigText(bigBody);
            bigTextStyle.setSummaryText(bigSummary);

            builder.setStyle(bigTextStyle);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null, in which case no notification is posted.
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }
}
