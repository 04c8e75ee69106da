/*
 * Holds one FILTER row (id, name, title) and, once attached to a DaoSession, lets the row load its
 * FilterValues list and delete, refresh or update itself. FilterDao.attachEntity calls
 * __setDaoSession, which fills both daoSession and myDao. A Filter created with new stays
 * detached, and every relation or active call throws DaoException until it is attached. The
 * FilterValues list is fetched lazily by this Filter's id and cached until resetFilterValuesList
 * clears it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FILTER".
 */
public class Filter extends DBEntity {

    private Long id;
    private String filterName;
    private String filterTitle;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FilterDao myDao;

    /**
     * Null means not yet loaded. The next getFilterValuesList call fills it by querying with this
     * Filter's id. Edits made to the returned list are not written to the database.
     */
    private List<FilterValues> filterValuesList;

    public Filter() {
    }

    public Filter(Long id) {
        this.id = id;
    }

    public Filter(Long id, String filterName, String filterTitle) {
        this.id = id;
        this.filterName = filterName;
        this.filterTitle = filterTitle;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw instead of going
        // through an earlier DAO.
        myDao = daoSession != null ? daoSession.getFilterDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FilterValues> getFilterValuesList() {
        if (filterValuesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilterValuesDao targetDao = daoSession.getFilterValuesDao();
            // The query runs outside the lock, so two threads calling for the first time may both
            // query. The re-check inside the lock keeps whichever list was stored first, and both
            // callers then return that list.
            List<FilterValues> filterValuesListNew = targetDao._queryFilter_FilterValuesList(id);
            synchronized (this) {
                if(filterValuesList == null) {
                    filterValuesList = filterValuesListNew;
                }
            }
        }
        return filterValuesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFilterValuesList() {
        // Synchronized so the reset cannot interleave with the store in getFilterValuesList. The
        // old list object is dropped, not emptied, so callers still holding it keep its contents.
        filterValuesList = null;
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
