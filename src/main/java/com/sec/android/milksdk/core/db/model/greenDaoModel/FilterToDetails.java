/*
 * Holds one FILTER_TO_DETAILS row that pairs a details id with a filter id, and resolves the
 * filter id to its Filter through the attached DaoSession. The raw foreign key and a cached Filter
 * are kept side by side. getFilter reloads whenever the key differs from the one the cache was
 * loaded for, and setFilter changes both together. FilterToDetailsDao attaches the session;
 * without it, getFilter, delete, refresh and update throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FILTER_TO_DETAILS".
 */
public class FilterToDetails extends DBEntity {

    private Long id;
    /**
     * Details-side id; FilterToDetailsDao._queryDetails_FilterToDetailsList selects rows whose
     * column equals this value.
     */
    private Long filterToDetailsDetailsId;
    /**
     * Foreign key into FILTER; getFilter loads the Filter whose id equals this value.
     */
    private Long filterToDetailsFilterId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FilterToDetailsDao myDao;

    private Filter filter;
    /**
     * The foreign-key value that the cached filter belongs to. Being transient, it is not kept if
     * the object is serialized.
     */
    private transient Long filter__resolvedKey;


    public FilterToDetails() {
    }

    public FilterToDetails(Long id) {
        this.id = id;
    }

    public FilterToDetails(Long id, Long filterToDetailsDetailsId, Long filterToDetailsFilterId) {
        this.id = id;
        this.filterToDetailsDetailsId = filterToDetailsDetailsId;
        this.filterToDetailsFilterId = filterToDetailsFilterId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFilterToDetailsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFilterToDetailsDetailsId() {
        return filterToDetailsDetailsId;
    }

    public void setFilterToDetailsDetailsId(Long filterToDetailsDetailsId) {
        this.filterToDetailsDetailsId = filterToDetailsDetailsId;
    }

    public Long getFilterToDetailsFilterId() {
        return filterToDetailsFilterId;
    }

    public void setFilterToDetailsFilterId(Long filterToDetailsFilterId) {
        this.filterToDetailsFilterId = filterToDetailsFilterId;
    }

    /** To-one relationship, resolved on first access. */
    public Filter getFilter() {
        Long __key = this.filterToDetailsFilterId;
        // Reloads when nothing has been resolved yet or the foreign key has changed. For example,
        // after loading for key 5, setFilterToDetailsFilterId(7) makes the next call load Filter
        // 7. A null foreign key leaves the resolved key null, so every call takes the load path
        // again.
        if (filter__resolvedKey == null || !filter__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilterDao targetDao = daoSession.getFilterDao();
            Filter filterNew = targetDao.load(__key);
            // The load happens outside the lock, and its result is then stored together with the
            // key it was loaded for.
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
            // The foreign key and the resolved key are set to the same value, so the next
            // getFilter returns this object without a query. A Filter with id 9 sets both to 9,
            // and null clears both. A Filter that has no id yet also leaves both null.
            filterToDetailsFilterId = filter == null ? null : filter.getId();
            filter__resolvedKey = filterToDetailsFilterId;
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
