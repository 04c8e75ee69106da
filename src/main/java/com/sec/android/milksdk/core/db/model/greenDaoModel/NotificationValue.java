/*
 * Plain holder for one NOTIFICATION_VALUE row: an id, the id of the stored notification it belongs
 * to, and a key string and a value string. It holds no session or DAO link, so
 * NotificationValueDao reads and writes it only through the constructors and accessors.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "NOTIFICATION_VALUE".
 */
public class NotificationValue extends DBEntity {

    private Long id;
    /**
     * NotificationValueDao._queryStoredNotification_Values selects rows by this value, which
     * groups key-value pairs under one notification.
     */
    private Long storedNotificationId;
    private String notificationKey;
    private String notificationValue;

    public NotificationValue() {
    }

    public NotificationValue(Long id) {
        this.id = id;
    }

    public NotificationValue(Long id, Long storedNotificationId, String notificationKey, String notificationValue) {
        this.id = id;
        this.storedNotificationId = storedNotificationId;
        this.notificationKey = notificationKey;
        this.notificationValue = notificationValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoredNotificationId() {
        return storedNotificationId;
    }

    public void setStoredNotificationId(Long storedNotificationId) {
        this.storedNotificationId = storedNotificationId;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }

    public String getNotificationValue() {
        return notificationValue;
    }

    public void setNotificationValue(String notificationValue) {
        this.notificationValue = notificationValue;
    }

}
