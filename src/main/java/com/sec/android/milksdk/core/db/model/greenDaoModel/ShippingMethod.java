/*
 * Holds one row of the SHIPPING_METHOD table as a plain object, with a Currency cost that is
 * loaded only when asked for. ShippingMethodDao fills its fields from cursors and, when it
 * attaches the entity, passes in the DaoSession through __setDaoSession. Only after that can
 * getCost, delete, refresh and update reach the database; before it they throw DaoException. The
 * cost is found through the shippingMethodCostId key and cached together with the key it was
 * loaded for, so changing the key causes a reload on the next getCost call.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SHIPPING_METHOD".
 */
public class ShippingMethod extends DBEntity {

    /**
     * Primary key; stays null for a new object until an insert writes the row id back through
     * ShippingMethodDao.updateKeyAfterInsert.
     */
    private Long id;
    private String shippingMethodId;
    private String name;
    private String shippingMethodDescription;
    private String carrierCode;
    /**
     * Foreign key of the cost Currency; getCost reads this key, not the cached object, to decide
     * what to load.
     */
    private Long shippingMethodCostId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ShippingMethodDao myDao;

    private Currency cost;
    /**
     * Key that the cached cost was loaded or set for; when it differs from shippingMethodCostId,
     * the cache is stale.
     */
    private transient Long cost__resolvedKey;


    public ShippingMethod() {
    }

    public ShippingMethod(Long id) {
        this.id = id;
    }

    public ShippingMethod(Long id, String shippingMethodId, String name, String shippingMethodDescription, String carrierCode, Long shippingMethodCostId) {
        this.id = id;
        this.shippingMethodId = shippingMethodId;
        this.name = name;
        this.shippingMethodDescription = shippingMethodDescription;
        this.carrierCode = carrierCode;
        this.shippingMethodCostId = shippingMethodCostId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, after which getCost and the active operations below
        // throw.
        myDao = daoSession != null ? daoSession.getShippingMethodDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShippingMethodId() {
        return shippingMethodId;
    }

    public void setShippingMethodId(String shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShippingMethodDescription() {
        return shippingMethodDescription;
    }

    public void setShippingMethodDescription(String shippingMethodDescription) {
        this.shippingMethodDescription = shippingMethodDescription;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public Long getShippingMethodCostId() {
        return shippingMethodCostId;
    }

    public void setShippingMethodCostId(Long shippingMethodCostId) {
        this.shippingMethodCostId = shippingMethodCostId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCost() {
        Long __key = this.shippingMethodCostId;
        // Reloads when nothing was resolved yet or the key changed, for example when the cost is
        // cached for key 3 but shippingMethodCostId is now 5. A null key also leaves the resolved
        // key null, so every call with a null key repeats the lookup.
        if (cost__resolvedKey == null || !cost__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency costNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired write of cost and its key is
            // guarded, so other threads never see one without the other.
            synchronized (this) {
                cost = costNew;
                cost__resolvedKey = __key;
            }
        }
        return cost;
    }

    public void setCost(Currency cost) {
        synchronized (this) {
            this.cost = cost;
            // Keeps key, object and resolved key in step: setting a Currency with id 7 makes the
            // foreign key 7 and marks it resolved, so getCost returns it with no query; null
            // clears all three.
            shippingMethodCostId = cost == null ? null : cost.getId();
            cost__resolvedKey = shippingMethodCostId;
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
