/*
 * Holds one row of the FEED_MARKETING_METADATA table as plain fields: media type and URLs, button
 * text and target, description, price tag, a fullscreen flag, two pairs of aspect-ratio ints and a
 * header image URL. FeedMarketingMetadataDao builds instances through the fourteen-argument
 * constructor when it reads a cursor, and it reads them back through the getters when it binds
 * insert and update statements. When the DAO attaches an entity, it calls __setDaoSession, which
 * stores the session and looks up this entity's DAO. delete, refresh and update then forward to
 * that DAO, and they throw DaoException while no DAO is set.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FEED_MARKETING_METADATA".
 */
public class FeedMarketingMetadata extends DBEntity {

    /**
     * Null means the row has no key yet. The DAO then leaves bind position 1 empty so SQLite
     * assigns the rowid on insert, and updateKeyAfterInsert writes that rowid back here.
     */
    private Long id;
    private String feedMarkingMetadataMediaType;
    private String feedMarkingMetadataMediaUrl;
    private String feedMarkingMetadataMediaTargetUrl;
    private String feedMarkingMetadataButtonText;
    private String feedMarkingMetadataDescription;
    private String feedMarkingMetadataButtonTargetUrl;
    private String feedMarkingMetadataPriceTag;
    /**
     * Stored in an INTEGER NOT NULL column as 1 for true and 0 for false.
     */
    private boolean feedMarkingMetadataIsFullscreen;
    /**
     * The four aspect-ratio ints map to NOT NULL columns. Because they are primitives, an entity
     * that never sets them persists 0 rather than NULL.
     */
    private int feedMarkingMetadataAspectRatioX;
    private int feedMarkingMetadataAspectRatioY;
    private int feedMarkingMetadataHeaderAspectRatioX;
    /**
     * The header Y counterpart of feedMarkingMetadataHeaderAspectRatioX. The column name
     * GET_FEED_MARKING_METADATA_HEADER_ASPECT_RATIO_Y and the accessors
     * getGetFeedMarkingMetadataHeaderAspectRatioY and setGetFeedMarkingMetadataHeaderAspectRatioY
     * all follow this field name. Renaming the field therefore also renames the column and breaks
     * existing tables.
     */
    private int getFeedMarkingMetadataHeaderAspectRatioY;
    private String feedMarkingMetadataHeaderImgURL;

    /** Used for active entity operations. */
    private transient FeedMarketingMetadataDao myDao;
    /**
     * Set together with myDao in __setDaoSession. Both are transient, so they are left out of Java
     * serialization, and a deserialized copy comes back detached.
     */
    private transient DaoSession daoSession;

    /**
     * Leaves every String and id null, the flag false and the ints 0, with no DAO attached.
     * delete, refresh and update throw until the DAO attaches this object.
     */
    public FeedMarketingMetadata() {
    }

    /**
     * The parameter order matches the column ordinals 0 to 13 that readEntity passes in. A new
     * column has to be inserted here at the same position.
     */
    public FeedMarketingMetadata(Long id, String feedMarkingMetadataMediaType, String feedMarkingMetadataMediaUrl, String feedMarkingMetadataMediaTargetUrl, String feedMarkingMetadataButtonText, String feedMarkingMetadataDescription, String feedMarkingMetadataButtonTargetUrl, String feedMarkingMetadataPriceTag, boolean feedMarkingMetadataIsFullscreen, int feedMarkingMetadataAspectRatioX, int feedMarkingMetadataAspectRatioY, int feedMarkingMetadataHeaderAspectRatioX, int getFeedMarkingMetadataHeaderAspectRatioY, String feedMarkingMetadataHeaderImgURL) {
        this.id = id;
        this.feedMarkingMetadataMediaType = feedMarkingMetadataMediaType;
        this.feedMarkingMetadataMediaUrl = feedMarkingMetadataMediaUrl;
        this.feedMarkingMetadataMediaTargetUrl = feedMarkingMetadataMediaTargetUrl;
        this.feedMarkingMetadataButtonText = feedMarkingMetadataButtonText;
        this.feedMarkingMetadataDescription = feedMarkingMetadataDescription;
        this.feedMarkingMetadataButtonTargetUrl = feedMarkingMetadataButtonTargetUrl;
        this.feedMarkingMetadataPriceTag = feedMarkingMetadataPriceTag;
        this.feedMarkingMetadataIsFullscreen = feedMarkingMetadataIsFullscreen;
        this.feedMarkingMetadataAspectRatioX = feedMarkingMetadataAspectRatioX;
        this.feedMarkingMetadataAspectRatioY = feedMarkingMetadataAspectRatioY;
        this.feedMarkingMetadataHeaderAspectRatioX = feedMarkingMetadataHeaderAspectRatioX;
        this.getFeedMarkingMetadataHeaderAspectRatioY = getFeedMarkingMetadataHeaderAspectRatioY;
        this.feedMarkingMetadataHeaderImgURL = feedMarkingMetadataHeaderImgURL;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, which detaches the entity so that later delete,
        // refresh or update calls throw.
        myDao = daoSession != null ? daoSession.getFeedMarketingMetadataDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeedMarkingMetadataMediaType() {
        return feedMarkingMetadataMediaType;
    }

    public void setFeedMarkingMetadataMediaType(String feedMarkingMetadataMediaType) {
        this.feedMarkingMetadataMediaType = feedMarkingMetadataMediaType;
    }

    public String getFeedMarkingMetadataMediaUrl() {
        return feedMarkingMetadataMediaUrl;
    }

    public void setFeedMarkingMetadataMediaUrl(String feedMarkingMetadataMediaUrl) {
        this.feedMarkingMetadataMediaUrl = feedMarkingMetadataMediaUrl;
    }

    public String getFeedMarkingMetadataMediaTargetUrl() {
        return feedMarkingMetadataMediaTargetUrl;
    }

    public void setFeedMarkingMetadataMediaTargetUrl(String feedMarkingMetadataMediaTargetUrl) {
        this.feedMarkingMetadataMediaTargetUrl = feedMarkingMetadataMediaTargetUrl;
    }

    public String getFeedMarkingMetadataButtonText() {
        return feedMarkingMetadataButtonText;
    }

    public void setFeedMarkingMetadataButtonText(String feedMarkingMetadataButtonText) {
        this.feedMarkingMetadataButtonText = feedMarkingMetadataButtonText;
    }

    public String getFeedMarkingMetadataDescription() {
        return feedMarkingMetadataDescription;
    }

    public void setFeedMarkingMetadataDescription(String feedMarkingMetadataDescription) {
        this.feedMarkingMetadataDescription = feedMarkingMetadataDescription;
    }

    public String getFeedMarkingMetadataButtonTargetUrl() {
        return feedMarkingMetadataButtonTargetUrl;
    }

    public void setFeedMarkingMetadataButtonTargetUrl(String feedMarkingMetadataButtonTargetUrl) {
        this.feedMarkingMetadataButtonTargetUrl = feedMarkingMetadataButtonTargetUrl;
    }

    public String getFeedMarkingMetadataPriceTag() {
        return feedMarkingMetadataPriceTag;
    }

    public void setFeedMarkingMetadataPriceTag(String feedMarkingMetadataPriceTag) {
        this.feedMarkingMetadataPriceTag = feedMarkingMetadataPriceTag;
    }

    /**
     * Named with a get prefix rather than is. The DAO's bindValues calls it by this name.
     */
    public boolean getFeedMarkingMetadataIsFullscreen() {
        return feedMarkingMetadataIsFullscreen;
    }

    public void setFeedMarkingMetadataIsFullscreen(boolean feedMarkingMetadataIsFullscreen) {
        this.feedMarkingMetadataIsFullscreen = feedMarkingMetadataIsFullscreen;
    }

    public int getFeedMarkingMetadataAspectRatioX() {
        return feedMarkingMetadataAspectRatioX;
    }

    public void setFeedMarkingMetadataAspectRatioX(int feedMarkingMetadataAspectRatioX) {
        this.feedMarkingMetadataAspectRatioX = feedMarkingMetadataAspectRatioX;
    }

    public int getFeedMarkingMetadataAspectRatioY() {
        return feedMarkingMetadataAspectRatioY;
    }

    public void setFeedMarkingMetadataAspectRatioY(int feedMarkingMetadataAspectRatioY) {
        this.feedMarkingMetadataAspectRatioY = feedMarkingMetadataAspectRatioY;
    }

    public int getFeedMarkingMetadataHeaderAspectRatioX() {
        return feedMarkingMetadataHeaderAspectRatioX;
    }

    public void setFeedMarkingMetadataHeaderAspectRatioX(int feedMarkingMetadataHeaderAspectRatioX) {
        this.feedMarkingMetadataHeaderAspectRatioX = feedMarkingMetadataHeaderAspectRatioX;
    }

    /**
     * The doubled get prefix comes from the field name. bindValues and readEntity in the DAO call
     * this pair by these exact names.
     */
    public int getGetFeedMarkingMetadataHeaderAspectRatioY() {
        return getFeedMarkingMetadataHeaderAspectRatioY;
    }

    public void setGetFeedMarkingMetadataHeaderAspectRatioY(int getFeedMarkingMetadataHeaderAspectRatioY) {
        this.getFeedMarkingMetadataHeaderAspectRatioY = getFeedMarkingMetadataHeaderAspectRatioY;
    }

    public String getFeedMarkingMetadataHeaderImgURL() {
        return feedMarkingMetadataHeaderImgURL;
    }

    public void setFeedMarkingMetadataHeaderImgURL(String feedMarkingMetadataHeaderImgURL) {
        this.feedMarkingMetadataHeaderImgURL = feedMarkingMetadataHeaderImgURL;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Guards every instance that was never attached, or was detached by a null session, before
        // any database access.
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
        // Reloads this object's fields in place from the stored row that has the same id,
        // overwriting any unsaved changes.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every field, nulls included, to the row whose _id equals getId(). The key
        // therefore has to be set, as it is after an insert or a load.
        myDao.update(this);
    }

}
