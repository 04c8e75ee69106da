package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SAMSUNG_CARE_ADD_ON".
 */
public class SamsungCareAddOn extends DBEntity {



    private Long id;
    private Long cartLineItemCompositeCardId;
    private String salesPitch;
    private String formattedSalesPitch;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SamsungCareAddOnDao myDao;

    /**
     * Null means not loaded yet; the getter queries on first access and caches the result.
     */
    private List<SamsungCareProduct> samsungCareProductList;
    private List<SamsungCareTnC> samsungCareTnCList;

    public SamsungCareAddOn() {
    }

    public SamsungCareAddOn(Long id, Long cartLineItemCompositeCardId, String salesPitch, String formattedSalesPitch) {
        this.id = id;
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
        this.salesPitch = salesPitch;
        this.formattedSalesPitch = formattedSalesPitch;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: later delete, update and refresh then throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getSamsungCareAddOnDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCartLineItemCompositeCardId() {
        return cartLineItemCompositeCardId;
    }

    public void setCartLineItemCompositeCardId(Long cartLineItemCompositeCardId) {
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
    }

    public String getSalesPitch() {
        return salesPitch;
    }

    public void setSalesPitch(String salesPitch) {
        this.salesPitch = salesPitch;
    }

    public String getFormattedSalesPitch() {
        return formattedSalesPitch;
    }

    public void setFormattedSalesPitch(String formattedSalesPitch) {
        this.formattedSalesPitch = formattedSalesPitch;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<SamsungCareProduct> getSamsungCareProductList() {
        if (samsungCareProductList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock so a slow read does not block other callers; if two
            // threads race, the first list assigned wins and the other is dropped.
            List<SamsungCareProduct> samsungCareProductListNew = daoSession.getSamsungCareProductDao()._querySamsungCareAddOn_SamsungCareProductList(id);
            synchronized (this) {
                if (samsungCareProductList == null) {
                    samsungCareProductList = samsungCareProductListNew;
                }
            }
        }
        return samsungCareProductList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSamsungCareProductList() {
        // Synchronized to match the check-and-set in the getter, so a reset cannot be lost between
        // its null check and assignment.
        samsungCareProductList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<SamsungCareTnC> getSamsungCareTnCList() {
        if (samsungCareTnCList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by this entity's id; if id is null, as before insert, the list comes back
            // empty and stays cached until reset.
            List<SamsungCareTnC> samsungCareTnCListNew = daoSession.getSamsungCareTnCDao()._querySamsungCareAddOn_SamsungCareTnCList(id);
            synchronized (this) {
                if (samsungCareTnCList == null) {
                    samsungCareTnCList = samsungCareTnCListNew;
                }
            }
        }
        return samsungCareTnCList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSamsungCareTnCList() {
        samsungCareTnCList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // Guard gives a clear DaoException instead of a NullPointerException when the entity was
        // never loaded or inserted through a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
