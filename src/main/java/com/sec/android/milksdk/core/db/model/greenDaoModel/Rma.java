/*
 * Represents one RMA row with links to its ReturnInfo and RmaInfo rows, which it loads lazily
 * through a DaoSession. It must be given a non-null session through __setDaoSession first;
 * otherwise the relation getters and delete, refresh and update throw DaoException. On first call,
 * each relation list is fetched by passing this entity's id to the target DAO's relation query.
 * The list is then cached until the matching reset method clears it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "RMA".
 */
public class Rma extends DBEntity {

    private Long id;
    private Long rmaShoppingCartSubmissionPayloadId;
    private String schemaVersion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RmaDao myDao;

    /**
     * Holds the cached result of getReturnInfoList; null means it was never loaded or has been
     * reset.
     */
    private List<ReturnInfo> returnInfoList;
    private List<RmaInfo> rmaInfoList;

    public Rma() {
    }

    public Rma(Long id) {
        this.id = id;
    }

    public Rma(Long id, Long rmaShoppingCartSubmissionPayloadId, String schemaVersion) {
        this.id = id;
        this.rmaShoppingCartSubmissionPayloadId = rmaShoppingCartSubmissionPayloadId;
        this.schemaVersion = schemaVersion;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getRmaDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRmaShoppingCartSubmissionPayloadId() {
        return rmaShoppingCartSubmissionPayloadId;
    }

    public void setRmaShoppingCartSubmissionPayloadId(Long rmaShoppingCartSubmissionPayloadId) {
        this.rmaShoppingCartSubmissionPayloadId = rmaShoppingCartSubmissionPayloadId;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ReturnInfo> getReturnInfoList() {
        if (returnInfoList == null) {
            // The detached check runs only when nothing is cached, so a list loaded before
            // detaching is still returned afterwards.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReturnInfoDao targetDao = daoSession.getReturnInfoDao();
            // The query runs outside the lock, so two threads on first access may both query.
            List<ReturnInfo> returnInfoListNew = targetDao._queryRma_ReturnInfoList(id);
            synchronized (this) {
                // This second check keeps only the first stored result, so every later caller gets
                // the same list object.
                if(returnInfoList == null) {
                    returnInfoList = returnInfoListNew;
                }
            }
        }
        return returnInfoList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReturnInfoList() {
        // Synchronized on the same lock the getter uses when storing the list.
        returnInfoList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<RmaInfo> getRmaInfoList() {
        if (rmaInfoList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaInfoDao targetDao = daoSession.getRmaInfoDao();
            // Same lazy pattern as getReturnInfoList, using the RmaInfo DAO's relation query with
            // this entity's id.
            List<RmaInfo> rmaInfoListNew = targetDao._queryRma_RmaInfoList(id);
            synchronized (this) {
                if(rmaInfoList == null) {
                    rmaInfoList = rmaInfoListNew;
                }
            }
        }
        return rmaInfoList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRmaInfoList() {
        rmaInfoList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is non-null only after __setDaoSession was given a non-null session.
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

}
