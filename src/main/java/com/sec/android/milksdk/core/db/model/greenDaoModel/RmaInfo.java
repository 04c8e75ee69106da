/*
 * Holds one RMA_INFO row and, once its DAO attaches a session, gives it an active-record style
 * link to the database. Each of the three to-many lists is fetched from its target DAO on first
 * read by querying with this entity's id. The result is cached until the matching reset method
 * clears it. delete, refresh and update forward to RmaInfoDao. Any call that has to reach the
 * database throws DaoException while no session is set, but a list that is already cached is still
 * returned without one.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "RMA_INFO".
 */
public class RmaInfo extends DBEntity {

    private Long id;
    /**
     * Key of the parent Rma; RmaInfoDao._queryRma_RmaInfoList matches rows on this column.
     */
    private Long rmaInfoRmaId;
    private String rmaNumber;
    private String rmaStatus;
    /**
     * All five column fields are objects, so a NULL column stays null here instead of turning into
     * a default number or an empty string.
     */
    private String rmaShippingMethod;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RmaInfoDao myDao;

    /**
     * Null means the list has not been loaded yet or was reset; the matching getter fills it.
     */
    private List<RmaInfoItems> rmaInfoItemsList;
    private List<RmaInfoShipping> rmaInfoShippingList;
    private List<RmaInfoTracking> rmaInfoTrackingList;

    public RmaInfo() {
    }

    public RmaInfo(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that RmaInfoDao.readEntity passes in.
     */
    public RmaInfo(Long id, Long rmaInfoRmaId, String rmaNumber, String rmaStatus, String rmaShippingMethod) {
        this.id = id;
        this.rmaInfoRmaId = rmaInfoRmaId;
        this.rmaNumber = rmaNumber;
        this.rmaStatus = rmaStatus;
        this.rmaShippingMethod = rmaShippingMethod;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Deriving myDao from the session keeps the two in step; passing null detaches the entity,
        // after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getRmaInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRmaInfoRmaId() {
        return rmaInfoRmaId;
    }

    public void setRmaInfoRmaId(Long rmaInfoRmaId) {
        this.rmaInfoRmaId = rmaInfoRmaId;
    }

    public String getRmaNumber() {
        return rmaNumber;
    }

    public void setRmaNumber(String rmaNumber) {
        this.rmaNumber = rmaNumber;
    }

    public String getRmaStatus() {
        return rmaStatus;
    }

    public void setRmaStatus(String rmaStatus) {
        this.rmaStatus = rmaStatus;
    }

    public String getRmaShippingMethod() {
        return rmaShippingMethod;
    }

    public void setRmaShippingMethod(String rmaShippingMethod) {
        this.rmaShippingMethod = rmaShippingMethod;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<RmaInfoItems> getRmaInfoItemsList() {
        // Only a null cache starts a query; once the list is set, the same instance comes back
        // until resetRmaInfoItemsList clears it.
        if (rmaInfoItemsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaInfoItemsDao targetDao = daoSession.getRmaInfoItemsDao();
            // The query runs outside the lock, so two threads can both query; the check inside the
            // lock keeps the first result and drops the other.
            List<RmaInfoItems> rmaInfoItemsListNew = targetDao._queryRmaInfo_RmaInfoItemsList(id);
            synchronized (this) {
                if(rmaInfoItemsList == null) {
                    rmaInfoItemsList = rmaInfoItemsListNew;
                }
            }
        }
        // Changes made to the returned list are never written to the database; edit and save the
        // RmaInfoItems rows themselves instead.
        return rmaInfoItemsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRmaInfoItemsList() {
        // Synchronizes on this entity, the same lock the getter takes when it stores its result.
        rmaInfoItemsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<RmaInfoShipping> getRmaInfoShippingList() {
        if (rmaInfoShippingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaInfoShippingDao targetDao = daoSession.getRmaInfoShippingDao();
            // Uses the same lazy, cache-until-reset pattern as the items list, keyed by this
            // entity's id.
            List<RmaInfoShipping> rmaInfoShippingListNew = targetDao._queryRmaInfo_RmaInfoShippingList(id);
            synchronized (this) {
                if(rmaInfoShippingList == null) {
                    rmaInfoShippingList = rmaInfoShippingListNew;
                }
            }
        }
        return rmaInfoShippingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRmaInfoShippingList() {
        rmaInfoShippingList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<RmaInfoTracking> getRmaInfoTrackingList() {
        if (rmaInfoTrackingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaInfoTrackingDao targetDao = daoSession.getRmaInfoTrackingDao();
            // Uses the same lazy pattern again, this time through RmaInfoTrackingDao.
            List<RmaInfoTracking> rmaInfoTrackingListNew = targetDao._queryRmaInfo_RmaInfoTrackingList(id);
            synchronized (this) {
                if(rmaInfoTrackingList == null) {
                    rmaInfoTrackingList = rmaInfoTrackingListNew;
                }
            }
        }
        return rmaInfoTrackingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRmaInfoTrackingList() {
        rmaInfoTrackingList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity that was built with a
        // constructor and never attached fails here.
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
        // Reloads the columns from the row with this id, so any field changes that were not saved
        // are overwritten.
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
        // Writes all five columns back to the row with this entity's id.
        myDao.update(this);
    }

}
