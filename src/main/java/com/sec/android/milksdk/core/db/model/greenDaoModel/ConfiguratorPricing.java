/*
 * Holds one row of the CONFIGURATOR_PRICING table: an id, a starting price offset, HTML sub text
 * and the id of a linked ConfiguratorFinanceInfo row. ConfiguratorPricingDao fills the fields from
 * a cursor and calls __setDaoSession when it attaches the entity. That session is what lets
 * getConfiguratorFinanceInfo load the linked row and lets delete, refresh and update act on the
 * database. A detached entity still works as a plain value holder but throws DaoException on those
 * calls.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CONFIGURATOR_PRICING".
 */
public class ConfiguratorPricing extends DBEntity {

    /**
     * Primary key, null until set or inserted; ConfiguratorPricingDao.updateKeyAfterInsert writes
     * the new row id back here.
     */
    private Long id;
    /** The text under the starting price (HTML). */
    private String startingPriceSubText;
    private Float startingPriceOffset;
    /**
     * Foreign key that getConfiguratorFinanceInfo loads by; changing it through the setter makes
     * the cached relation stale, so the next get reloads.
     */
    private Long configuratorFinanceInfoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConfiguratorPricingDao myDao;

    private ConfiguratorFinanceInfo configuratorFinanceInfo;
    /**
     * Key the cached configuratorFinanceInfo was loaded for; comparing it with
     * configuratorFinanceInfoId is how the getter tells whether the cache is still valid.
     */
    private transient Long configuratorFinanceInfo__resolvedKey;


    public ConfiguratorPricing() {
    }

    public ConfiguratorPricing(Long id) {
        this.id = id;
    }

    /**
     * Takes every column but startingPriceSubText, which ConfiguratorPricingDao.readEntity sets
     * afterwards through its setter.
     */
    public ConfiguratorPricing(Long id, Float startingPriceOffset, Long configuratorFinanceInfoId) {
        this.id = id;
        this.startingPriceOffset = startingPriceOffset;
        this.configuratorFinanceInfoId = configuratorFinanceInfoId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getConfiguratorPricingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getStartingPriceOffset() {
        return startingPriceOffset;
    }

    public void setStartingPriceOffset(Float startingPriceOffset) {
        this.startingPriceOffset = startingPriceOffset;
    }

    public Long getConfiguratorFinanceInfoId() {
        return configuratorFinanceInfoId;
    }

    public void setConfiguratorFinanceInfoId(Long configuratorFinanceInfoId) {
        this.configuratorFinanceInfoId = configuratorFinanceInfoId;
    }

    /** To-one relationship, resolved on first access. */
    public ConfiguratorFinanceInfo getConfiguratorFinanceInfo() {
        Long __key = this.configuratorFinanceInfoId;
        // Reloads when the id changed since the last load, e.g. cached for key 5 while the id is
        // now 7. A null id leaves the resolved key null, so every call takes this branch again.
        if (configuratorFinanceInfo__resolvedKey == null || !configuratorFinanceInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConfiguratorFinanceInfoDao targetDao = daoSession.getConfiguratorFinanceInfoDao();
            // The load runs outside the lock; only the two assignments are made together, so the
            // object and its key never disagree.
            ConfiguratorFinanceInfo configuratorFinanceInfoNew = targetDao.load(__key);
            synchronized (this) {
                configuratorFinanceInfo = configuratorFinanceInfoNew;
                configuratorFinanceInfo__resolvedKey = __key;
            }
        }
        return configuratorFinanceInfo;
    }

    public void setConfiguratorFinanceInfo(ConfiguratorFinanceInfo configuratorFinanceInfo) {
        synchronized (this) {
            this.configuratorFinanceInfo = configuratorFinanceInfo;
            // Keeps the foreign key in step with the object and marks it resolved, so a following
            // get returns this object without a database load.
            configuratorFinanceInfoId = configuratorFinanceInfo == null ? null : configuratorFinanceInfo.getId();
            configuratorFinanceInfo__resolvedKey = configuratorFinanceInfoId;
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
        myDao.update(this);
    }

    public String getStartingPriceSubText() {
        return startingPriceSubText;
    }

    public void setStartingPriceSubText(String startingPriceSubText) {
        this.startingPriceSubText = startingPriceSubText;
    }
}
