/*
 * Holds one row of the OPTIONS table. Once attached to a DaoSession, it can lazily load its
 * OptionsProduct children and delete, refresh or update itself through OptionsDao.
 * OptionsDao.attachEntity calls __setDaoSession, which stores the session and the matching DAO.
 * Every relation read and active operation throws DaoException until that has happened with a
 * non-null session. The product list is read once by matching this entity's id against
 * OptionsProduct.optionsProductOptionsId, and it stays cached until resetOptionsProductList clears
 * it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "OPTIONS".
 */
public class Options extends DBEntity {

    /**
     * Primary key in column _id. It stays null for a new entity until
     * OptionsDao.updateKeyAfterInsert copies the SQLite row id into it, and it is the value the
     * product-list query matches on.
     */
    private Long id;
    /**
     * Foreign id that OptionsDao._queryFamilyDetail_OptionsList filters on to collect all options
     * belonging to one family detail row.
     */
    private Long optionsFamilyDetailId;
    private String optionsOption;
    private String optionsItem;
    private String optionsItemColorCode;
    private String optionsUniqueId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OptionsDao myDao;

    /**
     * Cached result of the product-list query. Null means it is not loaded yet or has been reset,
     * so the next getOptionsProductList call queries again.
     */
    private List<OptionsProduct> optionsProductList;

    public Options() {
    }

    public Options(Long id) {
        this.id = id;
    }

    public Options(Long id, Long optionsFamilyDetailId, String optionsOption, String optionsItem, String optionsItemColorCode, String optionsUniqueId) {
        this.id = id;
        this.optionsFamilyDetailId = optionsFamilyDetailId;
        this.optionsOption = optionsOption;
        this.optionsItem = optionsItem;
        this.optionsItemColorCode = optionsItemColorCode;
        this.optionsUniqueId = optionsUniqueId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Resolving the DAO here lets delete, refresh and update check a single field. Passing
        // null detaches the entity again.
        myDao = daoSession != null ? daoSession.getOptionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOptionsFamilyDetailId() {
        return optionsFamilyDetailId;
    }

    public void setOptionsFamilyDetailId(Long optionsFamilyDetailId) {
        this.optionsFamilyDetailId = optionsFamilyDetailId;
    }

    public String getOptionsOption() {
        return optionsOption;
    }

    public void setOptionsOption(String optionsOption) {
        this.optionsOption = optionsOption;
    }

    public String getOptionsItem() {
        return optionsItem;
    }

    public void setOptionsItem(String optionsItem) {
        this.optionsItem = optionsItem;
    }

    public String getOptionsItemColorCode() {
        return optionsItemColorCode;
    }

    public void setOptionsItemColorCode(String optionsItemColorCode) {
        this.optionsItemColorCode = optionsItemColorCode;
    }

    public String getOptionsUniqueId() {
        return optionsUniqueId;
    }

    public void setOptionsUniqueId(String optionsUniqueId) {
        this.optionsUniqueId = optionsUniqueId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OptionsProduct> getOptionsProductList() {
        if (optionsProductList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OptionsProductDao targetDao = daoSession.getOptionsProductDao();
            // The query runs outside the lock, so two threads may both query. The re-check below
            // keeps whichever list was stored first, and both callers then return that same list.
            List<OptionsProduct> optionsProductListNew = targetDao._queryOptions_OptionsProductList(id);
            synchronized (this) {
                if(optionsProductList == null) {
                    optionsProductList = optionsProductListNew;
                }
            }
        }
        return optionsProductList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOptionsProductList() {
        // Synchronized on the same monitor as the assignment in getOptionsProductList, so a reset
        // can't interleave with the check-and-set there. The list is only dropped, nothing is
        // persisted.
        optionsProductList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a session. An entity built with a
        // constructor and never attached therefore fails here with DaoException.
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
