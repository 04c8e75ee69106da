/*
 * Holds one RMA_INFO_ITEMS row, a line item id and quantity tied to an RmaInfo through a foreign
 * key. getRmaInfo loads the parent through RmaInfoDao and caches it together with the key it was
 * loaded for, so a changed key forces a reload. setRmaInfo sets the object, the key and the cached
 * key together. Once a session is attached, delete, refresh and update forward to RmaInfoItemsDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "RMA_INFO_ITEMS".
 */
public class RmaInfoItems extends DBEntity {

    private Long id;
    /**
     * Foreign key to an RmaInfo id; RmaInfoItemsDao._queryRmaInfo_RmaInfoItemsList matches this
     * column, so RmaInfo.getRmaInfoItemsList includes this row.
     */
    private Long rmaInfoItemRmaInfoId;
    private String rmaInfoItemLineItemId;
    /**
     * An Integer, so a NULL quantity stays null instead of becoming 0.
     */
    private Integer rmaInfoItemQuantity;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RmaInfoItemsDao myDao;

    private RmaInfo rmaInfo;
    /**
     * The foreign key value that rmaInfo was loaded for; each getRmaInfo call compares it with the
     * current key to notice a change.
     */
    private transient Long rmaInfo__resolvedKey;


    public RmaInfoItems() {
    }

    public RmaInfoItems(Long id) {
        this.id = id;
    }

    public RmaInfoItems(Long id, Long rmaInfoItemRmaInfoId, String rmaInfoItemLineItemId, Integer rmaInfoItemQuantity) {
        this.id = id;
        this.rmaInfoItemRmaInfoId = rmaInfoItemRmaInfoId;
        this.rmaInfoItemLineItemId = rmaInfoItemLineItemId;
        this.rmaInfoItemQuantity = rmaInfoItemQuantity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRmaInfoItemsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRmaInfoItemRmaInfoId() {
        return rmaInfoItemRmaInfoId;
    }

    public void setRmaInfoItemRmaInfoId(Long rmaInfoItemRmaInfoId) {
        this.rmaInfoItemRmaInfoId = rmaInfoItemRmaInfoId;
    }

    public String getRmaInfoItemLineItemId() {
        return rmaInfoItemLineItemId;
    }

    public void setRmaInfoItemLineItemId(String rmaInfoItemLineItemId) {
        this.rmaInfoItemLineItemId = rmaInfoItemLineItemId;
    }

    public Integer getRmaInfoItemQuantity() {
        return rmaInfoItemQuantity;
    }

    public void setRmaInfoItemQuantity(Integer rmaInfoItemQuantity) {
        this.rmaInfoItemQuantity = rmaInfoItemQuantity;
    }

    /** To-one relationship, resolved on first access. */
    public RmaInfo getRmaInfo() {
        Long __key = this.rmaInfoItemRmaInfoId;
        // Example: loaded for key 7, then setRmaInfoItemRmaInfoId(9) is called, so 7 differs from
        // 9 and parent 9 is loaded. If the key is null, the resolved key stays null and every call
        // goes through the load again.
        if (rmaInfo__resolvedKey == null || !rmaInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaInfoDao targetDao = daoSession.getRmaInfoDao();
            RmaInfo rmaInfoNew = targetDao.load(__key);
            synchronized (this) {
                rmaInfo = rmaInfoNew;
                rmaInfo__resolvedKey = __key;
            }
        }
        return rmaInfo;
    }

    public void setRmaInfo(RmaInfo rmaInfo) {
        synchronized (this) {
            this.rmaInfo = rmaInfo;
            // An RmaInfo that has not been inserted has a null id, so the key becomes null; none
            // of this is saved until update or an insert runs.
            rmaInfoItemRmaInfoId = rmaInfo == null ? null : rmaInfo.getId();
            // Recording the key as resolved makes the next getRmaInfo return the given object
            // without a query.
            rmaInfo__resolvedKey = rmaInfoItemRmaInfoId;
        }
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
        // Writes the current foreign key, line item id and quantity back to this row.
        myDao.update(this);
    }

}
