/*
 * Holds one stored notification row: an id, three nullable read/peek/in-app flags and a received
 * time. Once StoredNotificationDao attaches the entity, its session is used to load the
 * NotificationValue children lazily and to run delete, refresh and update through the DAO. getData
 * flattens those children into a key-to-value map. Every method that touches the database throws
 * DaoException while the entity is detached, unless the children were already cached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "STORED_NOTIFICATION".
 */
public class StoredNotification extends DBEntity {

    /**
     * Null until the row is inserted; the DAO then writes the assigned row id back here, and
     * getValues uses it as the foreign key for the child query.
     */
    private Long id;
    /**
     * The Boolean fields stay null when the matching column is NULL, so callers must allow three
     * states and not only true and false.
     */
    private Boolean isRead;
    private Boolean peek;
    private Boolean isInApp;
    private Long receivedTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StoredNotificationDao myDao;

    /**
     * Cached child rows: null means not loaded yet or cleared by resetValues. Edits to this list
     * are never written back.
     */
    private List<NotificationValue> values;

    public StoredNotification() {
    }

    public StoredNotification(Long id) {
        this.id = id;
    }

    public StoredNotification(Long id, Boolean isRead, Boolean peek, Boolean isInApp, Long receivedTime) {
        this.id = id;
        this.isRead = isRead;
        this.peek = peek;
        this.isInApp = isInApp;
        this.receivedTime = receivedTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao is cleared, so delete, refresh and update throw
        // from then on.
        myDao = daoSession != null ? daoSession.getStoredNotificationDao() : null;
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

    public Boolean getIsInApp() {
        return isInApp;
    }

    public void setIsInApp(Boolean isInApp) {
        this.isInApp = isInApp;
    }

    public Long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(Long receivedTime) {
        this.receivedTime = receivedTime;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<NotificationValue> getValues() {
        if (values == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationValueDao targetDao = daoSession.getNotificationValueDao();
            // The query runs outside the lock, so two threads may both query; the locked recheck
            // below keeps whichever list was stored first.
            List<NotificationValue> valuesNew = targetDao._queryStoredNotification_Values(id);
            synchronized (this) {
                if(values == null) {
                    values = valuesNew;
                }
            }
        }
        return values;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetValues() {
        values = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** The message data (key to value) the notification was stored with. */
    public Map<String, String> getData() {
        // Calls getValues, so this may hit the database or throw when detached. Children that
        // share a key collapse to the last one in query order; no children gives an empty map.
        Map<String, String> data = new HashMap<>();
        for (NotificationValue v : getValues()) {
            data.put(v.getNotificationKey(), v.getNotificationValue());
        }
        return data;
    }

    /** A message data map never equals the notification; compare it with getData() instead. */
    @Override
    public boolean equals(Object o) {
        // A Map argument always returns false before the DBEntity comparison is reached.
        if (o instanceof Map) {
            return false;
        }
        return super.equals(o);
    }

    /**
     * Left as DBEntity's hash; the equals override only adds a false case, which keeps the two
     * consistent.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
