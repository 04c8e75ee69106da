/*
 * Holds one finance plan row and can lazily load two related plan rows, a DefferedFinancePlan and
 * an EIPFinancePlan, through a DaoSession. A DAO attaches the session with __setDaoSession; until
 * then the relation getters, delete, refresh and update throw DaoException. Each relation keeps
 * the loaded object next to the key it was loaded for, and the getter reloads whenever the stored
 * foreign key no longer matches that key. The remaining id fields are plain foreign key values
 * with no loader in this class.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FINANCE_PLAN".
 */
public class FinancePlan extends DBEntity {

    private Long id;
    private String financePlanId;
    private String financePlanProvider;
    private Double minimumAmt;
    private Double maximumAmount;
    /**
     * Primitive int, so unlike the boxed fields around it, it can never be null and a new entity
     * starts at 0.
     */
    private int planId;
    private String promotionStartDate;
    private String promotionEndDate;
    private String createdDate;
    private String modifiedDate;
    private String financePlanType;
    /**
     * Foreign key read by getEipFinancePlan; changing it through its setter makes the next get
     * reload.
     */
    private Long eipFinancePlanId;
    /**
     * Foreign key read by getDefferedFinancePlan; changing it through its setter makes the next
     * get reload.
     */
    private Long defferedFinancePlanId;
    private Long shoppingCart2Id;
    private Long lineItemFinancePlanId;
    private Long financingInfoId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FinancePlanDao myDao;

    /**
     * Cached result of the last load; it can be null when the load found nothing.
     */
    private DefferedFinancePlan defferedFinancePlan;
    /**
     * Key the cached object was loaded for; null means nothing has been loaded yet.
     */
    private transient Long defferedFinancePlan__resolvedKey;

    private EIPFinancePlan eipFinancePlan;
    private transient Long eipFinancePlan__resolvedKey;


    public FinancePlan() {
    }

    public FinancePlan(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned one to one in declaration order; no session is attached, so relations
     * on the result stay detached until __setDaoSession is called.
     */
    public FinancePlan(Long id, String financePlanId, String financePlanProvider, Double minimumAmt, Double maximumAmount, int planId, String promotionStartDate, String promotionEndDate, String createdDate, String modifiedDate, String financePlanType, Long eipFinancePlanId, Long defferedFinancePlanId, Long shoppingCart2Id, Long lineItemFinancePlanId, Long financingInfoId) {
        this.id = id;
        this.financePlanId = financePlanId;
        this.financePlanProvider = financePlanProvider;
        this.minimumAmt = minimumAmt;
        this.maximumAmount = maximumAmount;
        this.planId = planId;
        this.promotionStartDate = promotionStartDate;
        this.promotionEndDate = promotionEndDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.financePlanType = financePlanType;
        this.eipFinancePlanId = eipFinancePlanId;
        this.defferedFinancePlanId = defferedFinancePlanId;
        this.shoppingCart2Id = shoppingCart2Id;
        this.lineItemFinancePlanId = lineItemFinancePlanId;
        this.financingInfoId = financingInfoId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao also becomes null, so the active operations
        // throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFinancePlanDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFinancePlanId() {
        return financePlanId;
    }

    public void setFinancePlanId(String financePlanId) {
        this.financePlanId = financePlanId;
    }

    public String getFinancePlanProvider() {
        return financePlanProvider;
    }

    public void setFinancePlanProvider(String financePlanProvider) {
        this.financePlanProvider = financePlanProvider;
    }

    public Double getMinimumAmt() {
        return minimumAmt;
    }

    public void setMinimumAmt(Double minimumAmt) {
        this.minimumAmt = minimumAmt;
    }

    public Double getMaximumAmount() {
        return maximumAmount;
    }

    public void setMaximumAmount(Double maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPromotionStartDate() {
        return promotionStartDate;
    }

    public void setPromotionStartDate(String promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    public String getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(String promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getFinancePlanType() {
        return financePlanType;
    }

    public void setFinancePlanType(String financePlanType) {
        this.financePlanType = financePlanType;
    }

    public Long getEipFinancePlanId() {
        return eipFinancePlanId;
    }

    public void setEipFinancePlanId(Long eipFinancePlanId) {
        this.eipFinancePlanId = eipFinancePlanId;
    }

    public Long getDefferedFinancePlanId() {
        return defferedFinancePlanId;
    }

    public void setDefferedFinancePlanId(Long defferedFinancePlanId) {
        this.defferedFinancePlanId = defferedFinancePlanId;
    }

    public Long getShoppingCart2Id() {
        return shoppingCart2Id;
    }

    public void setShoppingCart2Id(Long shoppingCart2Id) {
        this.shoppingCart2Id = shoppingCart2Id;
    }

    public Long getLineItemFinancePlanId() {
        return lineItemFinancePlanId;
    }

    public void setLineItemFinancePlanId(Long lineItemFinancePlanId) {
        this.lineItemFinancePlanId = lineItemFinancePlanId;
    }

    public Long getFinancingInfoId() {
        return financingInfoId;
    }

    public void setFinancingInfoId(Long financingInfoId) {
        this.financingInfoId = financingInfoId;
    }

    /** To-one relationship, resolved on first access. */
    public DefferedFinancePlan getDefferedFinancePlan() {
        Long __key = this.defferedFinancePlanId;
        // Reloads when nothing is cached or the foreign key changed since the last load. For
        // example, after a load with key 5 and then setDefferedFinancePlanId(8), 5 does not equal
        // 8, so the next call loads key 8. When the foreign key is null, the resolved key also
        // stays null, so this branch runs on every call.
        if (defferedFinancePlan__resolvedKey == null || !defferedFinancePlan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DefferedFinancePlanDao targetDao = daoSession.getDefferedFinancePlanDao();
            // The load runs outside the lock; only the cached object and its key are replaced
            // together under it.
            DefferedFinancePlan defferedFinancePlanNew = targetDao.load(__key);
            synchronized (this) {
                defferedFinancePlan = defferedFinancePlanNew;
                defferedFinancePlan__resolvedKey = __key;
            }
        }
        return defferedFinancePlan;
    }

    public void setDefferedFinancePlan(DefferedFinancePlan defferedFinancePlan) {
        synchronized (this) {
            this.defferedFinancePlan = defferedFinancePlan;
            // When the given plan has an id, the next get returns it without a query; passing null
            // or an unsaved plan sets the key to null, so the next get loads again.
            defferedFinancePlanId = defferedFinancePlan == null ? null : defferedFinancePlan.getId();
            defferedFinancePlan__resolvedKey = defferedFinancePlanId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EIPFinancePlan getEipFinancePlan() {
        Long __key = this.eipFinancePlanId;
        // Same check as the deferred relation, keyed by eipFinancePlanId.
        if (eipFinancePlan__resolvedKey == null || !eipFinancePlan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EIPFinancePlanDao targetDao = daoSession.getEIPFinancePlanDao();
            EIPFinancePlan eipFinancePlanNew = targetDao.load(__key);
            synchronized (this) {
                eipFinancePlan = eipFinancePlanNew;
                eipFinancePlan__resolvedKey = __key;
            }
        }
        return eipFinancePlan;
    }

    public void setEipFinancePlan(EIPFinancePlan eipFinancePlan) {
        synchronized (this) {
            this.eipFinancePlan = eipFinancePlan;
            // As in setDefferedFinancePlan, the object, foreign key and resolved key are updated
            // together under the lock.
            eipFinancePlanId = eipFinancePlan == null ? null : eipFinancePlan.getId();
            eipFinancePlan__resolvedKey = eipFinancePlanId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that never had a session attached
        // fails here.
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
        // Overwrites this object's fields with the current row values for its id.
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
        // Writes all fields back to the row with this entity's id.
        myDao.update(this);
    }

}
