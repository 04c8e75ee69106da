/*
 * Holds one row of carousel image data, a media type, a media URL, a target URL and a numeric
 * feedCardMetadataId, along with its own Long id. Once __setDaoSession gives it a session, delete,
 * refresh and update pass the entity to the FeedCarouselImageMetadataDao taken from that session.
 * Until then, or after a null session, myDao is null and each of those three calls throws
 * DaoException. The getters and setters change only the fields in memory; nothing reaches the
 * database until one of those three calls runs.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

public class FeedCarouselImageMetadata extends DBEntity {

    private Long id;
    private String feedCarouselImageMetadataMediaType;
    private String feedCarouselImageMetadataMediaUrl;
    private String feedCarouselImageMetadataMediaTargetUrl;
    private Long feedCardMetadataId;

    /**
     * Marked transient so the session is not serialized with the entity's data.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FeedCarouselImageMetadataDao myDao;

    /**
     * A no-argument constructor leaves every field null, including id.
     */
    public FeedCarouselImageMetadata() {
    }

    public FeedCarouselImageMetadata(Long id, String feedCarouselImageMetadataMediaType, String feedCarouselImageMetadataMediaUrl, String feedCarouselImageMetadataMediaTargetUrl, Long feedCardMetadataId) {
        this.id = id;
        this.feedCarouselImageMetadataMediaType = feedCarouselImageMetadataMediaType;
        this.feedCarouselImageMetadataMediaUrl = feedCarouselImageMetadataMediaUrl;
        this.feedCarouselImageMetadataMediaTargetUrl = feedCarouselImageMetadataMediaTargetUrl;
        this.feedCardMetadataId = feedCardMetadataId;
    }

    /**
     * Both the session and the DAO are set together; a null session clears myDao, detaching the
     * entity so its delete, refresh and update throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFeedCarouselImageMetadataDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeedCarouselImageMetadataMediaType() {
        return feedCarouselImageMetadataMediaType;
    }

    public void setFeedCarouselImageMetadataMediaType(String feedCarouselImageMetadataMediaType) {
        this.feedCarouselImageMetadataMediaType = feedCarouselImageMetadataMediaType;
    }

    public String getFeedCarouselImageMetadataMediaUrl() {
        return feedCarouselImageMetadataMediaUrl;
    }

    public void setFeedCarouselImageMetadataMediaUrl(String feedCarouselImageMetadataMediaUrl) {
        this.feedCarouselImageMetadataMediaUrl = feedCarouselImageMetadataMediaUrl;
    }

    public String getFeedCarouselImageMetadataMediaTargetUrl() {
        return feedCarouselImageMetadataMediaTargetUrl;
    }

    public void setFeedCarouselImageMetadataMediaTargetUrl(String feedCarouselImageMetadataMediaTargetUrl) {
        this.feedCarouselImageMetadataMediaTargetUrl = feedCarouselImageMetadataMediaTargetUrl;
    }

    public Long getFeedCardMetadataId() {
        return feedCardMetadataId;
    }

    public void setFeedCardMetadataId(Long feedCardMetadataId) {
        this.feedCardMetadataId = feedCardMetadataId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Calling this before a session is attached fails here instead of inside the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from its stored row through the attached DAO.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current in-memory fields back to the row matched by this entity's key.
        myDao.update(this);
    }

}
