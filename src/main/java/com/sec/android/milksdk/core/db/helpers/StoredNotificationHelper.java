/*
 * Stores each received message as a notification row plus one value row per data entry, linked by
 * the notification's generated id. Reads return either every notification or only the in-app ones,
 * newest first. storeNotification must insert the notification before its values, because the
 * values need its key.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.NotificationValue;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoredNotification;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoredNotificationDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores the push messages the app received (their data map, whether they are in-app messages,
 * read and peek state) and reads them back.
 */
public class StoredNotificationHelper {

    private static StoredNotificationHelper instance;

    public static synchronized StoredNotificationHelper getInstance() {
        if (instance == null) {
            instance = new StoredNotificationHelper();
        }
        return instance;
    }

    private StoredNotificationDao dao() {
        return DatabaseHelper.getDaoSession().getStoredNotificationDao();
    }

    /** Every stored notification. */
    public List<StoredNotification> getStoredNotifications() {
        return dao().loadAll();
    }

    /** Stores the message data as a new unread, unpeeked notification. */
    public synchronized StoredNotification storeNotification(Map<String, String> data, boolean isInApp) {
        // The id is left null so greenDAO generates it. The two false flags start the notification
        // unread and unpeeked, and the receive time is now.
        StoredNotification notification = new StoredNotification(null, false, false, isInApp, System.currentTimeMillis());
        // Inserted first because the values need the generated id, which insert writes back into
        // the entity.
        dao().insert(notification);
        List<NotificationValue> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            values.add(new NotificationValue(null, notification.getId(), entry.getKey(), entry.getValue()));
        }
        // All values go in one transaction; an empty map inserts none.
        DatabaseHelper.getDaoSession().getNotificationValueDao().insertInTx(values);
        // Drops any cached value list so the next read loads the rows just inserted.
        notification.resetValues();
        return notification;
    }

    /** The stored in-app notifications, newest first. */
    public List<StoredNotification> getNotifications() {
        // Ties on receive time fall back to descending id.
        return dao().queryBuilder().where(StoredNotificationDao.Properties.IsInApp.eq(true))
                .orderDesc(StoredNotificationDao.Properties.ReceivedTime, StoredNotificationDao.Properties.Id).list();
    }

    public void setPeek(StoredNotification notification, boolean peek) {
        notification.setPeek(peek);
        // The change is written at once; the entity must already be stored for the update to find
        // its row.
        dao().update(notification);
    }
}
