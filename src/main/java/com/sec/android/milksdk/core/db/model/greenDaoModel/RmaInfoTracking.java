/*
 * Holds one tracking row: a long key, a parent id in rmaInfoTrackingRmaInfoId and four nullable
 * strings. It can act on its own row once attached. __setDaoSession caches the session's
 * RmaInfoTrackingDao in myDao. delete, refresh and update forward to that DAO, and each throws
 * DaoException while myDao is null, so they work only after attachment.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "RMA_INFO_TRACKING".
 */
public class RmaInfoTracking extends DBEntity {

    private Long id;
    private Long rmaInfoTrackingRmaInfoId;
    private String rmaInfoOrderId;
    private String rmaInfoTrackingId;
    /**
     * Kept as a plain String, so no date parsing or checking happens in this class.
     */
    private String rmaInfoLastTimeUpdated;
    private String rmaInfoFulfillmentCarrierId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RmaInfoTrackingDao myDao;


    public RmaInfoTracking() {
    }

    public RmaInfoTracking(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once, and any argument may be null. No session is attached, so delete,
     * refresh and update throw until __setDaoSession runs.
     */
    public RmaInfoTracking(Long id, Long rmaInfoTrackingRmaInfoId, String rmaInfoOrderId, String rmaInfoTrackingId, String rmaInfoLastTimeUpdated, String rmaInfoFulfillmentCarrierId) {
        this.id = id;
        this.rmaInfoTrackingRmaInfoId = rmaInfoTrackingRmaInfoId;
        this.rmaInfoOrderId = rmaInfoOrderId;
        this.rmaInfoTrackingId = rmaInfoTrackingId;
        this.rmaInfoLastTimeUpdated = rmaInfoLastTimeUpdated;
        this.rmaInfoFulfillmentCarrierId = rmaInfoFulfillmentCarrierId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both session fields become null, and later active
        // calls throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRmaInfoTrackingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRmaInfoTrackingRmaInfoId() {
        return rmaInfoTrackingRmaInfoId;
    }

    public void setRmaInfoTrackingRmaInfoId(Long rmaInfoTrackingRmaInfoId) {
        this.rmaInfoTrackingRmaInfoId = rmaInfoTrackingRmaInfoId;
    }

    public String getRmaInfoOrderId() {
        return rmaInfoOrderId;
    }

    public void setRmaInfoOrderId(String rmaInfoOrderId) {
        this.rmaInfoOrderId = rmaInfoOrderId;
    }

    public String getRmaInfoTrackingId() {
        return rmaInfoTrackingId;
    }

    public void setRmaInfoTrackingId(String rmaInfoTrackingId) {
        this.rmaInfoTrackingId = rmaInfoTrackingId;
    }

    public String getRmaInfoLastTimeUpdated() {
        return rmaInfoLastTimeUpdated;
    }

    public void setRmaInfoLastTimeUpdated(String rmaInfoLastTimeUpdated) {
        this.rmaInfoLastTimeUpdated = rmaInfoLastTimeUpdated;
    }

    public String getRmaInfoFulfillmentCarrierId() {
        return rmaInfoFulfillmentCarrierId;
    }

    public void setRmaInfoFulfillmentCarrierId(String rmaInfoFulfillmentCarrierId) {
        this.rmaInfoFulfillmentCarrierId = rmaInfoFulfillmentCarrierId;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Turns what would be a NullPointerException on a detached entity, or one created with
        // new, into a DaoException with a readable message.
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
        // Reloads this entity's fields from its row, which replaces any changes not yet saved.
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
        // Writes all current field values to the row that has this entity's id.
        myDao.update(this);
    }

}
