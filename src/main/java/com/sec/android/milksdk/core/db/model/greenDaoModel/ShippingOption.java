/*
 * Holds one row of the SHIPPING_OPTION table, with two nullable parent keys and a Currency cost
 * that is loaded only when asked for. ShippingOptionDao fills the fields from cursors and attaches
 * the DaoSession through __setDaoSession. getCost and the delete, refresh and update methods need
 * that session; without it they throw DaoException. The two parent keys are the columns
 * ShippingOptionDao filters on to list the options of a given parent.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SHIPPING_OPTION".
 */
public class ShippingOption extends DBEntity {

    /**
     * Primary key; null until an insert writes the row id back through
     * ShippingOptionDao.updateKeyAfterInsert.
     */
    private Long id;
    /**
     * Parent key compared by ShippingOptionDao._queryShoppingCart2_ShippingOptions to list the
     * options of one parent.
     */
    private Long shippingOptionShoppingCartId;
    /**
     * Parent key compared by _queryShoppingCartSubmissionPayload_ShippingOptions; it is
     * independent of the other parent key, so a row may carry either, both or neither.
     */
    private Long shippingOptionShoppingCartSubmissionPayloadId;
    private String shippingId;
    private String carrierCode;
    private String description;
    private String name;
    /**
     * Foreign key of the cost Currency; getCost compares it with cost__resolvedKey to decide
     * whether to load.
     */
    private Long shippingOptionCostId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ShippingOptionDao myDao;

    private Currency cost;
    /**
     * Key that the cached cost belongs to.
     */
    private transient Long cost__resolvedKey;


    public ShippingOption() {
    }

    public ShippingOption(Long id) {
        this.id = id;
    }

    public ShippingOption(Long id, Long shippingOptionShoppingCartId, Long shippingOptionShoppingCartSubmissionPayloadId, String shippingId, String carrierCode, String description, String name, Long shippingOptionCostId) {
        this.id = id;
        this.shippingOptionShoppingCartId = shippingOptionShoppingCartId;
        this.shippingOptionShoppingCartSubmissionPayloadId = shippingOptionShoppingCartSubmissionPayloadId;
        this.shippingId = shippingId;
        this.carrierCode = carrierCode;
        this.description = description;
        this.name = name;
        this.shippingOptionCostId = shippingOptionCostId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity.
        myDao = daoSession != null ? daoSession.getShippingOptionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShippingOptionShoppingCartId() {
        return shippingOptionShoppingCartId;
    }

    public void setShippingOptionShoppingCartId(Long shippingOptionShoppingCartId) {
        this.shippingOptionShoppingCartId = shippingOptionShoppingCartId;
    }

    public Long getShippingOptionShoppingCartSubmissionPayloadId() {
        return shippingOptionShoppingCartSubmissionPayloadId;
    }

    public void setShippingOptionShoppingCartSubmissionPayloadId(Long shippingOptionShoppingCartSubmissionPayloadId) {
        this.shippingOptionShoppingCartSubmissionPayloadId = shippingOptionShoppingCartSubmissionPayloadId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getShippingOptionCostId() {
        return shippingOptionCostId;
    }

    public void setShippingOptionCostId(Long shippingOptionCostId) {
        this.shippingOptionCostId = shippingOptionCostId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCost() {
        Long __key = this.shippingOptionCostId;
        // Loads when no key was resolved yet or the key has moved on, for example resolved 4 but
        // shippingOptionCostId now 6. With a null key, the resolved key also stays null, so every
        // call repeats the lookup.
        if (cost__resolvedKey == null || !cost__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency costNew = targetDao.load(__key);
            // Only the pair of writes is locked, which keeps cost and its key consistent for other
            // threads while the load itself runs unlocked.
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
            // Setting a Currency with id 12 stores 12 as both the foreign key and the resolved
            // key, so the next getCost returns this object without a query; null clears both.
            shippingOptionCostId = cost == null ? null : cost.getId();
            cost__resolvedKey = shippingOptionCostId;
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
