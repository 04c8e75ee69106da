/*
 * Holds one FILTER_TO_PRODUCT row that pairs a product id with a filter id, and resolves the
 * filter id to its Filter once a DaoSession is attached. The foreign key and a cached Filter are
 * stored separately. getFilter compares the key with the one the cache belongs to and reloads on
 * any difference, and setFilter updates both under the lock. FilterToProductDao attaches the
 * session; until then, getFilter, delete, refresh and update throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FILTER_TO_PRODUCT".
 */
public class FilterToProduct extends DBEntity {

    private Long id;
    /**
     * Product-side id; FilterToProductDao._queryProduct_FilterToProductList returns the rows whose
     * column matches this value.
     */
    private Long filterToProductProductId;
    /**
     * Foreign key into FILTER; getFilter loads the Filter with this id.
     */
    private Long filterToProductFilterId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FilterToProductDao myDao;

    private Filter filter;
    /**
     * The key that the cached filter was loaded or set for. It is transient, so it is not kept
     * when the object is serialized.
     */
    private transient Long filter__resolvedKey;


    public FilterToProduct() {
    }

    public FilterToProduct(Long id) {
        this.id = id;
    }

    public FilterToProduct(Long id, Long filterToProductProductId, Long filterToProductFilterId) {
        this.id = id;
        this.filterToProductProductId = filterToProductProductId;
        this.filterToProductFilterId = filterToProductFilterId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFilterToProductDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFilterToProductProductId() {
        return filterToProductProductId;
    }

    public void setFilterToProductProductId(Long filterToProductProductId) {
        this.filterToProductProductId = filterToProductProductId;
    }

    public Long getFilterToProductFilterId() {
        return filterToProductFilterId;
    }

    public void setFilterToProductFilterId(Long filterToProductFilterId) {
        this.filterToProductFilterId = filterToProductFilterId;
    }

    /** To-one relationship, resolved on first access. */
    public Filter getFilter() {
        Long __key = this.filterToProductFilterId;
        // Reloads when nothing is cached yet or the key has moved. For example, with Filter 2
        // cached, setFilterToProductFilterId(4) makes the next call load Filter 4. While the
        // foreign key is null, the resolved key stays null and each call loads again.
        if (filter__resolvedKey == null || !filter__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilterDao targetDao = daoSession.getFilterDao();
            Filter filterNew = targetDao.load(__key);
            // The load runs unlocked, and the loaded Filter and the key it belongs to are then
            // written together inside the lock.
            synchronized (this) {
                filter = filterNew;
                filter__resolvedKey = __key;
            }
        }
        return filter;
    }

    public void setFilter(Filter filter) {
        synchronized (this) {
            this.filter = filter;
            filterToProductFilterId = filter == null ? null : filter.getId();
            // With both keys equal, the next getFilter returns the given object without querying.
            // Passing a Filter with id 6 sets both to 6, while passing null, or a Filter without
            // an id, leaves both null.
            filter__resolvedKey = filterToProductFilterId;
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
