/*
 * Holds one finance summary row whose two foreign keys both point into the Currency table, one for
 * a monthly amount and one for a total. Each is resolved lazily through CurrencyDao with its own
 * cached object and resolved key, so the two never share a cache even when they hold the same id.
 * A DAO attaches the DaoSession through __setDaoSession; without it the getters, delete, refresh
 * and update throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FINANCE_SUMMARY_INFO".
 */
public class FinanceSummaryInfo extends DBEntity {

    private Long id;
    private Long financeSummaryInfoMonthlyId;
    private Long financeSummaryInfoTotalId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FinanceSummaryInfoDao myDao;

    private Currency monthly;
    /**
     * Id the cached monthly Currency was loaded for; null means it has not been loaded yet.
     */
    private transient Long monthly__resolvedKey;

    private Currency total;
    /**
     * Kept apart from monthly__resolvedKey, so changing one foreign key never invalidates the
     * other relation.
     */
    private transient Long total__resolvedKey;


    public FinanceSummaryInfo() {
    }

    public FinanceSummaryInfo(Long id) {
        this.id = id;
    }

    /**
     * Both foreign keys are stored as given; no Currency is loaded until the matching getter runs.
     */
    public FinanceSummaryInfo(Long id, Long financeSummaryInfoMonthlyId, Long financeSummaryInfoTotalId) {
        this.id = id;
        this.financeSummaryInfoMonthlyId = financeSummaryInfoMonthlyId;
        this.financeSummaryInfoTotalId = financeSummaryInfoTotalId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getFinanceSummaryInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFinanceSummaryInfoMonthlyId() {
        return financeSummaryInfoMonthlyId;
    }

    public void setFinanceSummaryInfoMonthlyId(Long financeSummaryInfoMonthlyId) {
        this.financeSummaryInfoMonthlyId = financeSummaryInfoMonthlyId;
    }

    public Long getFinanceSummaryInfoTotalId() {
        return financeSummaryInfoTotalId;
    }

    public void setFinanceSummaryInfoTotalId(Long financeSummaryInfoTotalId) {
        this.financeSummaryInfoTotalId = financeSummaryInfoTotalId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMonthly() {
        Long __key = this.financeSummaryInfoMonthlyId;
        // For example, with monthly cached for id 3 and then setFinanceSummaryInfoMonthlyId(7), 3
        // does not equal 7, so CurrencyDao loads id 7. A null foreign key keeps the resolved key
        // null, so the load repeats on every call.
        if (monthly__resolvedKey == null || !monthly__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // Loaded outside the lock; only the cached object and its key are stored together
            // under it.
            Currency monthlyNew = targetDao.load(__key);
            synchronized (this) {
                monthly = monthlyNew;
                monthly__resolvedKey = __key;
            }
        }
        return monthly;
    }

    public void setMonthly(Currency monthly) {
        synchronized (this) {
            this.monthly = monthly;
            // A Currency with a null id leaves the key null, so the next getMonthly queries again
            // and replaces this object with the load result.
            financeSummaryInfoMonthlyId = monthly == null ? null : monthly.getId();
            monthly__resolvedKey = financeSummaryInfoMonthlyId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getTotal() {
        Long __key = this.financeSummaryInfoTotalId;
        // Same rule as getMonthly, keyed by financeSummaryInfoTotalId.
        if (total__resolvedKey == null || !total__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency totalNew = targetDao.load(__key);
            synchronized (this) {
                total = totalNew;
                total__resolvedKey = __key;
            }
        }
        return total;
    }

    public void setTotal(Currency total) {
        synchronized (this) {
            this.total = total;
            financeSummaryInfoTotalId = total == null ? null : total.getId();
            // The resolved key follows the new foreign key, so getTotal returns this Currency
            // without a query when it has an id.
            total__resolvedKey = financeSummaryInfoTotalId;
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
        // Requires an attached session; deletes the row keyed by this entity's id.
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
