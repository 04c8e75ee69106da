package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "STORED_NOTIFICATION".
 */
public class StoredNotification extends DBEntity {

    private Long id;
    private Boolean isRead;
    private Boolean peek;

    public StoredNotification() {
    }

    public StoredNotification(Long id) {
        this.id = id;
    }

    public StoredNotification(Long id, Boolean isRead, Boolean peek) {
        this.id = id;
        this.isRead = isRead;
        this.peek = peek;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getPeek() {
        return peek;
    }

    public void setPeek(Boolean peek) {
        this.peek = peek;
    }

}
