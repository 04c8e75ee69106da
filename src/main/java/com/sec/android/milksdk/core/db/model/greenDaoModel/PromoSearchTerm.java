/*
 * Represents a search term row that points at one PromoSearchOffer through promoSearchOfferId.
 * When PromoSearchTermDao attaches it, the term receives the DaoSession. That session lets
 * getPromoSearchOffer load the offer lazily and cache it, and lets delete, refresh and update act
 * on the row through its own DAO. A term created with new and never attached has no session, so
 * those calls throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROMO_SEARCH_TERM".
 */
public class PromoSearchTerm extends DBEntity {

    private Long id;
    private String term;
    /**
     * Foreign key holding the offer's id. Changing it directly makes the next getPromoSearchOffer
     * call reload, because the cached key no longer matches.
     */
    private Long promoSearchOfferId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PromoSearchTermDao myDao;

    private PromoSearchOffer promoSearchOffer;
    /**
     * Id the cached offer was loaded for; null means nothing has been resolved yet.
     */
    private transient Long promoSearchOffer__resolvedKey;


    public PromoSearchTerm() {
    }

    public PromoSearchTerm(Long id) {
        this.id = id;
    }

    public PromoSearchTerm(Long id, String term, Long promoSearchOfferId) {
        this.id = id;
        this.term = term;
        this.promoSearchOfferId = promoSearchOfferId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getPromoSearchTermDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public Long getPromoSearchOfferId() {
        return promoSearchOfferId;
    }

    public void setPromoSearchOfferId(Long promoSearchOfferId) {
        this.promoSearchOfferId = promoSearchOfferId;
    }

    /** To-one relationship, resolved on first access. */
    public PromoSearchOffer getPromoSearchOffer() {
        Long __key = this.promoSearchOfferId;
        // Reloads when nothing has been resolved or the foreign key changed. For example, a
        // resolved key of 5 with promoSearchOfferId 7 triggers a load of offer 7.
        if (promoSearchOffer__resolvedKey == null || !promoSearchOffer__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromoSearchOfferDao targetDao = daoSession.getPromoSearchOfferDao();
            // The load runs outside the lock; only the assignment of the cached offer and its key
            // is done together under it.
            PromoSearchOffer promoSearchOfferNew = targetDao.load(__key);
            synchronized (this) {
                promoSearchOffer = promoSearchOfferNew;
                promoSearchOffer__resolvedKey = __key;
            }
        }
        return promoSearchOffer;
    }

    public void setPromoSearchOffer(PromoSearchOffer promoSearchOffer) {
        synchronized (this) {
            this.promoSearchOffer = promoSearchOffer;
            // Keeps the foreign key and the cache in step. Setting an offer with id 9 sets both
            // promoSearchOfferId and the resolved key to 9, so no reload follows. A null offer
            // leaves both null.
            promoSearchOfferId = promoSearchOffer == null ? null : promoSearchOffer.getId();
            promoSearchOffer__resolvedKey = promoSearchOfferId;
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
