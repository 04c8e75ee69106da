/*
 * Holds one applicable-discounts row for greenDAO: its own id, the foreign key of one Currency,
 * and a to-many list of LineItemDiscount rows queried by this entity's id. After __setDaoSession
 * attaches a session, getCurrency loads and caches the currency for the current key, and
 * getLineItemDiscounts queries and caches the list once. Without a session those two getters throw
 * DaoException, as do delete, refresh and update.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ApplicableDiscounts extends DBEntity {
    private Long id;

    private Long applicableDiscountsCurrencyId;
    private Currency currency;
    /**
     * Key the cached currency was loaded for; getCurrency reloads whenever this differs from
     * applicableDiscountsCurrencyId. Being transient, Java serialization drops it.
     */
    private transient Long currency__resolvedKey;

    /**
     * Filled lazily; null means not loaded yet rather than empty.
     */
    public List<LineItemDiscount> lineItemDiscounts;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient ApplicableDiscountsDao myDao;

    public ApplicableDiscounts(Long id, Long applicableDiscountsCurrencyId) {
        this.id = id;
        this.applicableDiscountsCurrencyId = applicableDiscountsCurrencyId;
    }

    public ApplicableDiscounts() {
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession newSession) {
        daoSession = newSession;
        // Passing null detaches the entity, since both fields become null and every DAO-backed
        // method then throws.
        myDao = newSession != null ? newSession.getApplicableDiscountsDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else myDao.delete(this);
    }

    public Long getApplicableDiscountsCurrencyId() {
        return applicableDiscountsCurrencyId;
    }

    public Currency getCurrency() {
        Long currencyCurrencyId =  applicableDiscountsCurrencyId;
        // Changing only the foreign key through setApplicableDiscountsCurrencyId makes the keys
        // differ, so the next call reloads: with cached key 5 and current key 7, currency 7 is
        // loaded.
        if (currency__resolvedKey == null || !currency__resolvedKey.equals(currencyCurrencyId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency currencyNew = targetDao.load(currencyCurrencyId);
            // The lock guards only the pair of writes and the load above runs unlocked, so two
            // threads may both query.
            synchronized (this) {
                currency = currencyNew;
                currency__resolvedKey = currencyCurrencyId;
            }
        }
        return currency;
    }

    public Long getId() {
        return id;
    }

    public List<LineItemDiscount> getLineItemDiscounts() {
        if (lineItemDiscounts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemDiscountDao targetDao = daoSession.getLineItemDiscountDao();
            List<LineItemDiscount> lineItemDiscountsNew = targetDao._queryApplicableDiscounts_LineItemDiscounts(id);
            synchronized (this) {
                // Rechecked under the lock so that a list set by another thread in the meantime is
                // kept.
                if (lineItemDiscounts == null) {
                    lineItemDiscounts = lineItemDiscountsNew;
                }
            }
        }
        return lineItemDiscounts;
    }

    /**
     * Clears the cached line item discounts so the next get call queries them again.
     */
    public synchronized void resetLineItemDiscounts() {
        lineItemDiscounts = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity
     * context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else myDao.refresh(this);
    }

    public void setApplicableDiscountsCurrencyId(Long applicableDiscountsCurrencyId) {
        this.applicableDiscountsCurrencyId = applicableDiscountsCurrencyId;
    }

    public void setCurrency(Currency currency) {
        synchronized (this) {
            this.currency = currency;
            // Key and resolved key are set together so getCurrency returns this object without a
            // query; a null currency sets both to null.
            applicableDiscountsCurrencyId = currency == null ? null : currency.getId();
            currency__resolvedKey = applicableDiscountsCurrencyId;
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else myDao.update(this);
    }

}
