/*
 * An Images row points to up to four Image rows by id (small, medium, large and support) and owns
 * a list of the Gallery rows whose galleryImagesId equals its own id. Each to-one link pairs its
 * id field with a cached Image and a resolved-key field. The getter reloads through ImageDao
 * whenever the id no longer matches the resolved key, and the setter updates all three together.
 * The gallery list is loaded once through GalleryDao and kept until resetGalleryList. All loading
 * and the active calls need a session from __setDaoSession first, and otherwise throw
 * DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "IMAGES".
 */
public class Images extends DBEntity {

    private Long id;
    /**
     * Each of the four id columns can be changed directly. The matching getter notices the change
     * through its resolved key and loads again.
     */
    private Long imagesSmallId;
    private Long imagesMediumId;
    private Long imagesLargeId;
    private Long imagesSupportId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImagesDao myDao;

    private Image small;
    /**
     * Null means nothing has been loaded or the link is null. Either way getSmall looks up again,
     * so with imagesSmallId null every call repeats the load.
     */
    private transient Long small__resolvedKey;

    private Image medium;
    private transient Long medium__resolvedKey;

    private Image large;
    private transient Long large__resolvedKey;

    private Image support;
    private transient Long support__resolvedKey;

    /**
     * Null before the first getGalleryList call and after resetGalleryList, and that null is what
     * triggers a fresh query.
     */
    private List<Gallery> galleryList;

    public Images() {
    }

    public Images(Long id) {
        this.id = id;
    }

    public Images(Long id, Long imagesSmallId, Long imagesMediumId, Long imagesLargeId, Long imagesSupportId) {
        this.id = id;
        this.imagesSmallId = imagesSmallId;
        this.imagesMediumId = imagesMediumId;
        this.imagesLargeId = imagesLargeId;
        this.imagesSupportId = imagesSupportId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so passing null makes delete, refresh and update throw again.
        myDao = daoSession != null ? daoSession.getImagesDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getImagesSmallId() {
        return imagesSmallId;
    }

    public void setImagesSmallId(Long imagesSmallId) {
        this.imagesSmallId = imagesSmallId;
    }

    public Long getImagesMediumId() {
        return imagesMediumId;
    }

    public void setImagesMediumId(Long imagesMediumId) {
        this.imagesMediumId = imagesMediumId;
    }

    public Long getImagesLargeId() {
        return imagesLargeId;
    }

    public void setImagesLargeId(Long imagesLargeId) {
        this.imagesLargeId = imagesLargeId;
    }

    public Long getImagesSupportId() {
        return imagesSupportId;
    }

    public void setImagesSupportId(Long imagesSupportId) {
        this.imagesSupportId = imagesSupportId;
    }

    /** To-one relationship, resolved on first access. */
    public Image getSmall() {
        Long __key = this.imagesSmallId;
        // For example, after loading key 5, setImagesSmallId(7) makes 5 differ from 7, so the next
        // call loads Image 7 and records 7.
        if (small__resolvedKey == null || !small__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image smallNew = targetDao.load(__key);
            // The lookup runs unlocked, and the lock only makes the cached Image and its key
            // change together. Two threads may both load, and the later write is kept.
            synchronized (this) {
                small = smallNew;
                small__resolvedKey = __key;
            }
        }
        return small;
    }

    public void setSmall(Image small) {
        synchronized (this) {
            this.small = small;
            // The id comes from the Image itself. A new Image without an id sets imagesSmallId to
            // null, so the next getSmall sees a null resolved key and looks up again instead of
            // returning it.
            imagesSmallId = small == null ? null : small.getId();
            small__resolvedKey = imagesSmallId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Image getMedium() {
        Long __key = this.imagesMediumId;
        // Same rule as getSmall, applied to imagesMediumId.
        if (medium__resolvedKey == null || !medium__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image mediumNew = targetDao.load(__key);
            synchronized (this) {
                medium = mediumNew;
                medium__resolvedKey = __key;
            }
        }
        return medium;
    }

    public void setMedium(Image medium) {
        synchronized (this) {
            this.medium = medium;
            // As in setSmall, the id column and the resolved key follow the given Image's id.
            imagesMediumId = medium == null ? null : medium.getId();
            medium__resolvedKey = imagesMediumId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Image getLarge() {
        Long __key = this.imagesLargeId;
        // Same rule as getSmall, applied to imagesLargeId.
        if (large__resolvedKey == null || !large__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image largeNew = targetDao.load(__key);
            synchronized (this) {
                large = largeNew;
                large__resolvedKey = __key;
            }
        }
        return large;
    }

    public void setLarge(Image large) {
        synchronized (this) {
            this.large = large;
            imagesLargeId = large == null ? null : large.getId();
            large__resolvedKey = imagesLargeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Image getSupport() {
        Long __key = this.imagesSupportId;
        // Same rule as getSmall, applied to imagesSupportId.
        if (support__resolvedKey == null || !support__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image supportNew = targetDao.load(__key);
            synchronized (this) {
                support = supportNew;
                support__resolvedKey = __key;
            }
        }
        return support;
    }

    public void setSupport(Image support) {
        synchronized (this) {
            this.support = support;
            imagesSupportId = support == null ? null : support.getId();
            support__resolvedKey = imagesSupportId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Gallery> getGalleryList() {
        if (galleryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryDao targetDao = daoSession.getGalleryDao();
            // Queries outside the lock using this object's own id. Changing id afterwards does not
            // refresh a list that is already stored.
            List<Gallery> galleryListNew = targetDao._queryImages_GalleryList(id);
            synchronized (this) {
                // This second null check means that if another thread stored a list in the
                // meantime, that first list is kept and this result is dropped.
                if(galleryList == null) {
                    galleryList = galleryListNew;
                }
            }
        }
        return galleryList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryList() {
        // Clears only the cached list. Rows in GALLERY are untouched, and the next getGalleryList
        // queries again.
        galleryList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // myDao is set only by __setDaoSession, so delete, refresh and update work only after a
        // non-null session has been passed in.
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
