/*
 * Maps one tag row of a wishlist to a greenDAO entity holding a nullable id, the owning wishlist
 * id and the tag text. A DaoSession attached through __setDaoSession supplies the WishlistTagsDao
 * that delete, refresh and update forward to. Those three calls therefore work only after a
 * session has attached itself to this instance, for example when the entity was loaded or inserted
 * through it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WISHLIST_TAGS".
 */
public class WishlistTags extends DBEntity {

    /**
     * Boxed so it can stay null until the database assigns a key.
     */
    private Long id;
    private Long wishlistId;
    private String wishlistTag;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WishlistTagsDao myDao;


    public WishlistTags() {
    }

    public WishlistTags(Long id) {
        this.id = id;
    }

    public WishlistTags(Long id, Long wishlistId, String wishlistTag) {
        this.id = id;
        this.wishlistId = wishlistId;
        this.wishlistTag = wishlistTag;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getWishlistTagsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(Long wishlistId) {
        this.wishlistId = wishlistId;
    }

    public String getWishlistTag() {
        return wishlistTag;
    }

    public void setWishlistTag(String wishlistTag) {
        this.wishlistTag = wishlistTag;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // All three operations use the same guard, so they fail before any DAO call when no
        // session is attached.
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
        // Overwrites this entity's fields with the values stored in its row.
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
