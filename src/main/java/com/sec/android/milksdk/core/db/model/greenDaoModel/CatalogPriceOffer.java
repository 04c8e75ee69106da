/*
 * Holds one catalog price offer row of text fields for promotional, legal, cart, order
 * confirmation and financing content, keyed by a Long id. Once __setDaoSession attaches it to a
 * DaoSession, it can delete, refresh and update itself through its DAO and lazily load its
 * CatalogPriceProductOffer rows by its id. getDescriptionForHACrossSell assembles an HTML fragment
 * from the subcopy and landing page link fields. Without a session, delete, refresh and update
 * throw DaoException, as does the first load of the product offer list.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.text.TextUtils;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CatalogPriceOffer extends DBEntity {
    /**
     * Null until the row is stored; its value is what the product offer query matches on.
     */
    private Long id;
    private String imageUrl;
    private String offerId;
    private String popId;
    private String uniqueId;
    private String type;
    private String salesPitch;
    private String popTitle;
    private String popSubcopy;
    private String popLandingPageLinkUrl;
    private String popLandingPageLinkTitle;
    private String popLegalPopUrl;
    private String popLegalHtmlText;
    private String cartDisplayName;
    private String cartDisplayDesc;
    private String orderConfirmDesc;
    private String displayPricingSubText;
    private String financingDuration;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CatalogPriceOfferDao myDao;

    /**
     * Cache of the to-many relation; null means not loaded yet, and
     * resetCatalogPriceProductOfferList sets it back to null to force a new query.
     */
    private List<CatalogPriceProductOffer> catalogPriceProductOfferList;

    public CatalogPriceOffer() {
    }

    public CatalogPriceOffer(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field; the session, DAO and relation cache stay null until the entity is
     * attached and the list is loaded.
     */
    public CatalogPriceOffer(Long id, String imageUrl, String offerId, String popId, String uniqueId,
            String type, String salesPitch, String popTitle, String popSubcopy, String popLandingPageLinkUrl,
            String popLandingPageLinkTitle, String popLegalPopUrl, String popLegalHtmlText,
            String cartDisplayName, String cartDisplayDesc, String orderConfirmDesc, String displayPricingSubText, String financingDuration) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.offerId = offerId;
        this.popId = popId;
        this.uniqueId = uniqueId;
        this.type = type;
        this.salesPitch = salesPitch;
        this.popTitle = popTitle;
        this.popSubcopy = popSubcopy;
        this.popLandingPageLinkUrl = popLandingPageLinkUrl;
        this.popLandingPageLinkTitle = popLandingPageLinkTitle;
        this.popLegalPopUrl = popLegalPopUrl;
        this.popLegalHtmlText = popLegalHtmlText;
        this.cartDisplayName = cartDisplayName;
        this.cartDisplayDesc = cartDisplayDesc;
        this.orderConfirmDesc = orderConfirmDesc;
        this.displayPricingSubText = displayPricingSubText;
        this.financingDuration = financingDuration;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is derived from the session, so passing null detaches both and later delete,
        // refresh or update calls throw.
        myDao = daoSession != null ? daoSession.getCatalogPriceOfferDao() : null;
    }

    public String getCartDisplayDesc() {
        return cartDisplayDesc;
    }

    public String getCartDisplayName() {
        return cartDisplayName;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
     * make changes to the target entity.
     */
    public List<CatalogPriceProductOffer> getCatalogPriceProductOfferList() {
        // The query runs outside the lock, so two threads can both query; the recheck inside the
        // synchronized block keeps only the first list stored, and the lock matches the
        // synchronized reset method.
        if (catalogPriceProductOfferList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when the list is not cached yet; a list loaded earlier is still
                // returned after detaching.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CatalogPriceProductOffer> catalogPriceProductOfferListNew = daoSession.getCatalogPriceProductOfferDao()
                    ._queryCatalogPriceOffer_CatalogPriceProductOfferList(id);
            synchronized (this) {
                if (catalogPriceProductOfferList == null) {
                    catalogPriceProductOfferList = catalogPriceProductOfferListNew;
                }
            }
        }
        return catalogPriceProductOfferList;
    }

    /**
     * pop subcopy + pop Link
     */
    public String getDescriptionForHACrossSell() {
        // Example: subcopy "Save now", link URL "u" and title "t" give "Save now <a
        // href='u'>t</a>"; with only the subcopy the result keeps a trailing space.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(getPopSubcopy())) {
            builder.append(getPopSubcopy()).append(" ");
        }
        // The link is added only when both its URL and its title are non-empty; either one alone
        // is dropped.
        if (!TextUtils.isEmpty(getPopLandingPageLinkUrl()) && !TextUtils.isEmpty(getPopLandingPageLinkTitle())) {
            builder.append("<a href='").append(getPopLandingPageLinkUrl()).append("'>")
                    .append(getPopLandingPageLinkTitle()).append("</a>");
        }

        // With no subcopy and no complete link the builder is empty, and null is returned instead
        // of an empty string.
        if (!TextUtils.isEmpty(builder.toString())) {
            return builder.toString();
        }
        return null;
    }

    public String getDisplayPricingSubText() {
        return displayPricingSubText;
    }

    public String getFinancingDuration() {
        return financingDuration;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOrderConfirmDesc() {
        return orderConfirmDesc;
    }

    public String getPopId() {
        return popId;
    }

    public String getPopLandingPageLinkTitle() {
        return popLandingPageLinkTitle;
    }

    public String getPopLandingPageLinkUrl() {
        return popLandingPageLinkUrl;
    }

    public String getPopLegalHtmlText() {
        return popLegalHtmlText;
    }

    public String getPopLegalPopUrl() {
        return popLegalPopUrl;
    }

    public String getPopSubcopy() {
        return popSubcopy;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getSalesPitch() {
        return salesPitch;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs an attached entity; the row is deleted by the key the DAO reads from this entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads all column fields from the stored row, replacing any unsaved changes made
        // through the setters.
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCatalogPriceProductOfferList() {
        // Synchronized so clearing cannot interleave with the cache assignment inside
        // getCatalogPriceProductOfferList.
        catalogPriceProductOfferList = null;
    }

    public void setCartDisplayDesc(String cartDisplayDesc) {
        this.cartDisplayDesc = cartDisplayDesc;
    }

    public void setCartDisplayName(String cartDisplayName) {
        this.cartDisplayName = cartDisplayName;
    }

    public void setDisplayPricingSubText(String displayPricingSubText) {
        this.displayPricingSubText = displayPricingSubText;
    }

    public void setFinancingDuration(String financingDuration) {
        this.financingDuration = financingDuration;
    }

    /**
     * Changing the id does not clear a list that is already cached; reset the relation so the next
     * get queries by the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOrderConfirmDesc(String orderConfirmDesc) {
        this.orderConfirmDesc = orderConfirmDesc;
    }

    public void setPopId(String popId) {
        this.popId = popId;
    }

    public void setPopLandingPageLinkTitle(String popLandingPageLinkTitle) {
        this.popLandingPageLinkTitle = popLandingPageLinkTitle;
    }

    public void setPopLandingPageLinkUrl(String popLandingPageLinkUrl) {
        this.popLandingPageLinkUrl = popLandingPageLinkUrl;
    }

    public void setPopLegalHtmlText(String popLegalHtmlText) {
        this.popLegalHtmlText = popLegalHtmlText;
    }

    public void setPopLegalPopUrl(String popLegalPopUrl) {
        this.popLegalPopUrl = popLegalPopUrl;
    }

    public void setPopSubcopy(String popSubcopy) {
        this.popSubcopy = popSubcopy;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setSalesPitch(String salesPitch) {
        this.salesPitch = salesPitch;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes all current field values to the row matching this entity's key; needs an attached
        // entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
