/*
 * Holds one row of the SHOPPING_CART_OFFER table: a line item id paired with an offer id, plus two
 * nullable numeric columns that each point at a different kind of parent row. ShoppingCartOfferDao
 * fills these fields from a cursor and calls __setDaoSession when it attaches the object, and that
 * call is what lets delete, refresh and update forward to the DAO. An object made with new stays
 * detached until the DAO inserts or loads it, so those three calls throw DaoException before then.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SHOPPING_CART_OFFER".
 */
public class ShoppingCartOffer extends DBEntity {

    /**
     * Primary key mapped to the _id column; it is null until the DAO inserts the row and writes
     * the assigned row id back through setId.
     */
    private Long id;
    /**
     * Parent key that ShoppingCartOfferDao filters on to list the offers of one parent row; null
     * leaves the offer out of every such list.
     */
    private Long shoppingCartOfferShoppingCartId;
    /**
     * Second, independent parent key, queried by its own DAO method; either key, both or neither
     * may be set.
     */
    private Long shoppingCartOfferShoppingCartSubmissionPayloadId;
    private String lineItemId;
    private String offerId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ShoppingCartOfferDao myDao;


    public ShoppingCartOffer() {
    }

    public ShoppingCartOffer(Long id) {
        this.id = id;
    }

    public ShoppingCartOffer(Long id, Long shoppingCartOfferShoppingCartId, Long shoppingCartOfferShoppingCartSubmissionPayloadId, String lineItemId, String offerId) {
        this.id = id;
        this.shoppingCartOfferShoppingCartId = shoppingCartOfferShoppingCartId;
        this.shoppingCartOfferShoppingCartSubmissionPayloadId = shoppingCartOfferShoppingCartSubmissionPayloadId;
        this.lineItemId = lineItemId;
        this.offerId = offerId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Caching the DAO here spares delete, refresh and update a lookup on every call; passing
        // null detaches the object, and those methods then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getShoppingCartOfferDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShoppingCartOfferShoppingCartId() {
        return shoppingCartOfferShoppingCartId;
    }

    public void setShoppingCartOfferShoppingCartId(Long shoppingCartOfferShoppingCartId) {
        this.shoppingCartOfferShoppingCartId = shoppingCartOfferShoppingCartId;
    }

    public Long getShoppingCartOfferShoppingCartSubmissionPayloadId() {
        return shoppingCartOfferShoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartOfferShoppingCartSubmissionPayloadId(Long shoppingCartOfferShoppingCartSubmissionPayloadId) {
        this.shoppingCartOfferShoppingCartSubmissionPayloadId = shoppingCartOfferShoppingCartSubmissionPayloadId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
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
        // The DAO's refresh re-reads the stored row by id and overwrites every field through
        // readEntity, so unsaved changes are lost.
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
