/*
 * Gallery row that links one Images record, through galleryImagesId, to one Image, through
 * galleryImageId, and loads that Image lazily through the DaoSession it was given.
 * GalleryDao.attachEntity passes the session in through __setDaoSession, which also caches the
 * GalleryDao used by delete, refresh and update. Until then, getImage and those three calls throw
 * DaoException. The image and image__resolvedKey pair remember the last lookup, and setImage keeps
 * the id column, the cached object and the resolved key in step.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GALLERY".
 */
public class Gallery extends DBEntity {

    private Long id;
    /**
     * Matched against an Images id by GalleryDao._queryImages_GalleryList, so many Gallery rows
     * may share one value.
     */
    private Long galleryImagesId;
    private Long galleryImageId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryDao myDao;

    private Image image;
    /**
     * Holds the key the cached image was loaded for. For example, after loading key 4,
     * setGalleryImageId(9) makes the next getImage load key 9.
     */
    private transient Long image__resolvedKey;


    public Gallery() {
    }

    public Gallery(Long id) {
        this.id = id;
    }

    public Gallery(Long id, Long galleryImagesId, Long galleryImageId) {
        this.id = id;
        this.galleryImagesId = galleryImagesId;
        this.galleryImageId = galleryImageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity back in the detached state where
        // the active calls throw.
        myDao = daoSession != null ? daoSession.getGalleryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGalleryImagesId() {
        return galleryImagesId;
    }

    public void setGalleryImagesId(Long galleryImagesId) {
        this.galleryImagesId = galleryImagesId;
    }

    public Long getGalleryImageId() {
        return galleryImageId;
    }

    public void setGalleryImageId(Long galleryImageId) {
        this.galleryImageId = galleryImageId;
    }

    /** To-one relationship, resolved on first access. */
    public Image getImage() {
        Long __key = this.galleryImageId;
        // While galleryImageId is null, the resolved key also stays null, so every call takes this
        // branch and repeats the lookup.
        if (image__resolvedKey == null || !image__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image imageNew = targetDao.load(__key);
            // The load runs outside the lock. The lock only makes the cached object and its key
            // change together.
            synchronized (this) {
                image = imageNew;
                image__resolvedKey = __key;
            }
        }
        return image;
    }

    public void setImage(Image image) {
        synchronized (this) {
            this.image = image;
            // The id is taken from the given Image. An Image without an id makes the column and
            // the resolved key null, so the next getImage looks up again instead of returning it.
            galleryImageId = image == null ? null : image.getId();
            image__resolvedKey = galleryImageId;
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
