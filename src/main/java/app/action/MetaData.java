/*
 * Gives a rich-push template, as one immutable pair, the notification builder it fills in and the
 * push payload it reads from.
 */
package app.action;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import payload.NotificationPayload;

/**
 * What a rich-push template works on: the notification being built and its push payload.
 */
public class MetaData {
    /**
     * The builder is held by reference, not copied, so whatever a template sets on it shows in the
     * notification built from it.
     */
    @NonNull private final NotificationCompat.Builder notificationBuilder;
    @NonNull private final NotificationPayload payload;

    public MetaData(@NonNull NotificationCompat.Builder notificationBuilder, @NonNull NotificationPayload payload) {
        this.notificationBuilder = notificationBuilder;
        this.payload = payload;
    }

    @NonNull
    public NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    @NonNull
    public NotificationPayload getPayload() {
        return payload;
    }
}
