/*
 * Entity for one CONFIGURATOR row: a URL, a nullable flag and the id of a linked
 * ConfiguratorPricing. When ConfiguratorDao attaches it, __setDaoSession gives it a session and
 * its own DAO. The lazy getConfiguratorPricing and the delete, refresh and update shortcuts need
 * these, and a detached instance throws DaoException from them. The pricing object and its id are
 * kept in step through a cached resolved key.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CONFIGURATOR".
 */
public class Configurator extends DBEntity {

    private Long id;
    private String configuratorUrl;
    private Boolean pdpConfigurator;
    private Long configuratorPricingId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConfiguratorDao myDao;

    /**
     * Cached target of the to-one link; it is valid only while configuratorPricing__resolvedKey
     * equals configuratorPricingId.
     */
    private ConfiguratorPricing configuratorPricing;
    /**
     * Key the cached object was loaded for. Like the session fields it is transient, so Java
     * serialization drops it and the link is loaded again on next access.
     */
    private transient Long configuratorPricing__resolvedKey;


    public Configurator() {
    }

    public Configurator(Long id) {
        this.id = id;
    }

    public Configurator(Long id, String configuratorUrl, Boolean pdpConfigurator, Long configuratorPricingId) {
        this.id = id;
        this.configuratorUrl = configuratorUrl;
        this.pdpConfigurator = pdpConfigurator;
        this.configuratorPricingId = configuratorPricingId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getConfiguratorDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfiguratorUrl() {
        return configuratorUrl;
    }

    public void setConfiguratorUrl(String configuratorUrl) {
        this.configuratorUrl = configuratorUrl;
    }

    public Boolean getPdpConfigurator() {
        return pdpConfigurator;
    }

    public void setPdpConfigurator(Boolean pdpConfigurator) {
        this.pdpConfigurator = pdpConfigurator;
    }

    public Long getConfiguratorPricingId() {
        return configuratorPricingId;
    }

    /**
     * Changing the id here leaves the cached object alone. The next getConfiguratorPricing call
     * sees the key mismatch and reloads.
     */
    public void setConfiguratorPricingId(Long configuratorPricingId) {
        this.configuratorPricingId = configuratorPricingId;
    }

    /** To-one relationship, resolved on first access. */
    public ConfiguratorPricing getConfiguratorPricing() {
        Long __key = this.configuratorPricingId;
        // Reloads when nothing has been resolved yet or the id has changed since. A null id never
        // becomes a cache hit: resolvedKey stays null, so each call goes to the DAO again. While
        // the cache is valid, the object is returned even if the entity is detached.
        if (configuratorPricing__resolvedKey == null || !configuratorPricing__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ConfiguratorPricingDao targetDao = daoSession.getConfiguratorPricingDao();
            ConfiguratorPricing configuratorPricingNew = targetDao.load(__key);
            // The load runs outside the lock. Only the paired assignment of object and key is
            // locked, so no reader sees one without the other.
            synchronized (this) {
                configuratorPricing = configuratorPricingNew;
                configuratorPricing__resolvedKey = __key;
            }
        }
        return configuratorPricing;
    }

    public void setConfiguratorPricing(ConfiguratorPricing configuratorPricing) {
        synchronized (this) {
            this.configuratorPricing = configuratorPricing;
            // Setting an object also sets the id and the resolved key, so the getter returns it
            // without a database load. Passing null clears all three.
            configuratorPricingId = configuratorPricing == null ? null : configuratorPricing.getId();
            configuratorPricing__resolvedKey = configuratorPricingId;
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

}
