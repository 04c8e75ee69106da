package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "NOTIFICATION_VALUE".
 */
public class NotificationValue extends DBEntity {

    private Long id;

    public NotificationValue() {
    }

    public NotificationValue(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
