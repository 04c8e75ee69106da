/*
 * Holds one marketing card as a greenDAO active entity: eight text, media and link strings, a
 * fullscreen flag, and two aspect-ratio integers. Getters and setters only touch the in-memory
 * fields. __setDaoSession attaches the card to a session and caches its MarketingCardDao. delete,
 * refresh and update forward to that cached DAO and throw DaoException while the card is detached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 *  MarketingCard entity.
 */
public class MarketingCard extends DBEntity {

    private String title;
    private String mediaType;
    private String mediaUrl;
    private String description;
    private String buttonText;
    private String buttonTargetUrl;
    private String mediaTargetUrl;
    private String priceTag;
    /**
     * These primitives default to false and 0 when the no-argument constructor is used, so an
     * unset aspect ratio reads as 0 rather than null.
     */
    private boolean isFullscreen;
    private int aspectRatioX;
    private int aspectRatioY;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MarketingCardDao myDao;

    /**
     * Leaves every field at its default. The other constructor sets all eleven.
     */
    public MarketingCard() {
    }

    /**
     * Arguments must follow the field order above, because the first eight are consecutive Strings
     * and a swapped pair would still compile.
     */
    public MarketingCard(String title, String mediaType, String mediaUrl, String description, String buttonText, String buttonTargetUrl, String mediaTargetUrl, String priceTag, boolean isFullscreen, int aspectRatioX, int aspectRatioY) {
        this.title = title;
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.description = description;
        this.buttonText = buttonText;
        this.buttonTargetUrl = buttonTargetUrl;
        this.mediaTargetUrl = mediaTargetUrl;
        this.priceTag = priceTag;
        this.isFullscreen = isFullscreen;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the card: myDao becomes null, and delete, refresh and update then
        // throw.
        myDao = daoSession != null ? daoSession.getMarketingCardDao() : null;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public String getButtonTargetUrl() {
        return buttonTargetUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIsFullscreen() {
        return isFullscreen;
    }

    public String getMediaTargetUrl() {
        return mediaTargetUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getTitle() {
        return title;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checking first means a detached card fails with a DaoException naming the cause rather
        // than with a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database through the DAO, so setter changes not yet written
        // are lost.
        myDao.refresh(this);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
    }

    public void setButtonTargetUrl(String buttonTargetUrl) {
        this.buttonTargetUrl = buttonTargetUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    public void setMediaTargetUrl(String mediaTargetUrl) {
        this.mediaTargetUrl = mediaTargetUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all current field values through the DAO, including any changed by the setters
        // since the last load.
        myDao.update(this);
    }

}
