/*
 * Holds one ASSURED_BUY_BACK row, an id plus a link to a composite cart card, and lazily loads two
 * child lists, its products and its terms, through the DaoSession. __setDaoSession stores the
 * session and also caches this entity's own DAO. Until it has been called with a session, the list
 * getters and the delete, refresh and update shortcuts throw DaoException. Each child list is
 * queried by this entity's id on first access and cached, and the matching reset method drops it
 * again.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ASSURED_BUY_BACK".
 */
public class AssuredBuyBack extends DBEntity {

    private Long id;
    private Long cartLineItemCompositeCardId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AssuredBuyBackDao myDao;

    /**
     * Null means not yet loaded; the getter fills it on the first call, and
     * resetAssuredBuyBackProductList sets it back to null.
     */
    private List<AssuredBuyBackProduct> assuredBuyBackProductList;
    private List<AssuredBuyBackTnC> assuredBuyBackTnCList;

    public AssuredBuyBack() {
    }

    public AssuredBuyBack(Long id) {
        this.id = id;
    }

    public AssuredBuyBack(Long id, Long cartLineItemCompositeCardId) {
        this.id = id;
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well, so delete, refresh and
        // update fail until a session is set again.
        myDao = daoSession != null ? daoSession.getAssuredBuyBackDao() : null;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AssuredBuyBackProduct> getAssuredBuyBackProductList() {
        if (assuredBuyBackProductList == null) {
            if (daoSession == null) {
                // Throws only when the list still needs loading; a list loaded before detaching is
                // returned without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            AssuredBuyBackProductDao targetDao = daoSession.getAssuredBuyBackProductDao();
            // The query runs outside the lock, so two threads calling at once may both query; the
            // check below keeps only the first result, and both callers get that same list.
            List<AssuredBuyBackProduct> assuredBuyBackProductListNew = targetDao._queryAssuredBuyBack_AssuredBuyBackProductList(id);
            synchronized (this) {
                if(assuredBuyBackProductList == null) {
                    assuredBuyBackProductList = assuredBuyBackProductListNew;
                }
            }
        }
        return assuredBuyBackProductList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAssuredBuyBackProductList() {
        // After a reset the next get runs a fresh query, picking up product rows inserted or
        // deleted since the first load.
        assuredBuyBackProductList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AssuredBuyBackTnC> getAssuredBuyBackTnCList() {
        if (assuredBuyBackTnCList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssuredBuyBackTnCDao targetDao = daoSession.getAssuredBuyBackTnCDao();
            // Same lazy pattern as the product list, querying the terms rows by this entity's id;
            // a null id is passed to the query unchanged.
            List<AssuredBuyBackTnC> assuredBuyBackTnCListNew = targetDao._queryAssuredBuyBack_AssuredBuyBackTnCList(id);
            synchronized (this) {
                if(assuredBuyBackTnCList == null) {
                    assuredBuyBackTnCList = assuredBuyBackTnCListNew;
                }
            }
        }
        return assuredBuyBackTnCList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAssuredBuyBackTnCList() {
        assuredBuyBackTnCList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor and never
        // attached fails here.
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
