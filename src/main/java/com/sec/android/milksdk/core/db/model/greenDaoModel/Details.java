/*
 * Holds one product-details row for a greenDAO database and links it to related rows. Plain fields
 * are set through the full constructor or the setters. After __setDaoSession attaches a session,
 * the entity can lazily load its Images and Price rows by their foreign keys, and its
 * FilterToDetails join rows by its own id. It can also delete, update or refresh itself through
 * its own DAO. Each loaded relation is cached on the instance until a key changes or a reset
 * clears it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Every relation getter and the delete, update and refresh calls throw DaoException while no
 * session is attached.
 */
public class Details extends DBEntity {

    private Long id;
    private String detailsName;
    private String detailsModelName;
    private String detailsModelCode;
    private String detailsProductLaunchDate;
    private String detailsNumberOfReviews;
    private Float detailsReviewRating;
    private String detailsProductDisplayName;
    private Boolean detailsEcomFlag;
    private String detailsStockFlag;
    private String detailsUiFlag;
    private Boolean detailsIsFutureDeal;
    private Boolean detailsIsAccessory;
    private String detailsConsumerUrl;
    private Boolean detailsIsHAProduct;
    private Boolean detailsIsUpgradeEligible;
    /**
     * Foreign keys that getImages and getPrice use to load the related rows; setImages and
     * setPrice overwrite them.
     */
    private Long detailsImagesId;
    private Long detailsPriceId;
    private Long detailsExtra;
    private String bizProductFamily;


    /**
     * Session and DAO are transient: they are set only by __setDaoSession, and a new instance
     * starts detached.
     */
    private transient DaoSession daoSession;
    private transient DetailsDao myDao;
    /**
     * Cached join rows, null until first loaded or after resetFilterToDetailsList.
     */
    private List<FilterToDetails> filterToDetailsList;

    private Images images;
    /**
     * Key the cached images object was loaded for; getImages compares it with detailsImagesId to
     * decide whether to query again.
     */
    private transient Long images__resolvedKey;

    private Price price;
    /**
     * Same role as images__resolvedKey, for price and detailsPriceId.
     */
    private transient Long price__resolvedKey;

    public Details() {
    }

    /**
     * Takes the column values in the same order as the fields above; it sets no session, so
     * relations stay unusable until one is attached.
     */
    public Details(Long id, String detailsName, String detailsModelName, String detailsModelCode,
                   String detailsProductLaunchDate, String detailsNumberOfReviews, Float detailsReviewRating,
                   String detailsProductDisplayName, Boolean detailsEcomFlag, String detailsStockFlag,
                   String detailsUiFlag, Boolean detailsIsFutureDeal, Boolean detailsIsAccessory,
                   String detailsConsumerUrl, Boolean detailsIsHAProduct, Boolean detailsIsUpgradeEligible,
                   Long detailsImagesId, Long detailsPriceId, Long detailsExtra, String bizProductFamily) {
        this.id = id;
        this.detailsName = detailsName;
        this.detailsModelName = detailsModelName;
        this.detailsModelCode = detailsModelCode;
        this.detailsProductLaunchDate = detailsProductLaunchDate;
        this.detailsNumberOfReviews = detailsNumberOfReviews;
        this.detailsReviewRating = detailsReviewRating;
        this.detailsProductDisplayName = detailsProductDisplayName;
        this.detailsEcomFlag = detailsEcomFlag;
        this.detailsStockFlag = detailsStockFlag;
        this.detailsUiFlag = detailsUiFlag;
        this.detailsIsFutureDeal = detailsIsFutureDeal;
        this.detailsIsAccessory = detailsIsAccessory;
        this.detailsConsumerUrl = detailsConsumerUrl;
        this.detailsIsHAProduct = detailsIsHAProduct;
        this.detailsIsUpgradeEligible = detailsIsUpgradeEligible;
        this.detailsImagesId = detailsImagesId;
        this.detailsPriceId = detailsPriceId;
        this.detailsExtra = detailsExtra;
        this.bizProductFamily = bizProductFamily;
    }

    public String getBizProductFamily() {
        return bizProductFamily;
    }

    public String getDetailsConsumerUrl() {
        return detailsConsumerUrl;
    }

    public Boolean getDetailsEcomFlag() {
        return detailsEcomFlag;
    }

    public Long getDetailsExtra() {
        return detailsExtra;
    }

    public Long getDetailsImagesId() {
        return detailsImagesId;
    }

    public Boolean getDetailsIsAccessory() {
        return detailsIsAccessory;
    }

    public Boolean getDetailsIsFutureDeal() {
        return detailsIsFutureDeal;
    }

    public Boolean getDetailsIsHAProduct() {
        return detailsIsHAProduct;
    }

    public Boolean getDetailsIsUpgradeEligible() {
        return detailsIsUpgradeEligible;
    }

    public String getDetailsModelCode() {
        return detailsModelCode;
    }

    public String getDetailsModelName() {
        return detailsModelName;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public String getDetailsNumberOfReviews() {
        return detailsNumberOfReviews;
    }

    public Long getDetailsPriceId() {
        return detailsPriceId;
    }

    public String getDetailsProductDisplayName() {
        return detailsProductDisplayName;
    }

    public String getDetailsProductLaunchDate() {
        return detailsProductLaunchDate;
    }

    public Float getDetailsReviewRating() {
        return detailsReviewRating;
    }

    public String getDetailsStockFlag() {
        return detailsStockFlag;
    }

    public String getDetailsUiFlag() {
        return detailsUiFlag;
    }

    public Long getId() {
        return id;
    }

    public void setBizProductFamily(String bizProductFamily) {
        this.bizProductFamily = bizProductFamily;
    }

    public void setDetailsConsumerUrl(String detailsConsumerUrl) {
        this.detailsConsumerUrl = detailsConsumerUrl;
    }

    public void setDetailsEcomFlag(Boolean detailsEcomFlag) {
        this.detailsEcomFlag = detailsEcomFlag;
    }

    public void setDetailsExtra(Long detailsExtra) {
        this.detailsExtra = detailsExtra;
    }

    public void setDetailsImagesId(Long detailsImagesId) {
        this.detailsImagesId = detailsImagesId;
    }

    public void setDetailsIsAccessory(Boolean detailsIsAccessory) {
        this.detailsIsAccessory = detailsIsAccessory;
    }

    public void setDetailsIsFutureDeal(Boolean detailsIsFutureDeal) {
        this.detailsIsFutureDeal = detailsIsFutureDeal;
    }

    public void setDetailsIsHAProduct(Boolean detailsIsHAProduct) {
        this.detailsIsHAProduct = detailsIsHAProduct;
    }

    public void setDetailsIsUpgradeEligible(Boolean detailsIsUpgradeEligible) {
        this.detailsIsUpgradeEligible = detailsIsUpgradeEligible;
    }

    public void setDetailsModelCode(String detailsModelCode) {
        this.detailsModelCode = detailsModelCode;
    }

    public void setDetailsModelName(String detailsModelName) {
        this.detailsModelName = detailsModelName;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public void setDetailsNumberOfReviews(String detailsNumberOfReviews) {
        this.detailsNumberOfReviews = detailsNumberOfReviews;
    }

    public void setDetailsPriceId(Long detailsPriceId) {
        this.detailsPriceId = detailsPriceId;
    }

    public void setDetailsProductDisplayName(String detailsProductDisplayName) {
        this.detailsProductDisplayName = detailsProductDisplayName;
    }

    public void setDetailsProductLaunchDate(String detailsProductLaunchDate) {
        this.detailsProductLaunchDate = detailsProductLaunchDate;
    }

    public void setDetailsReviewRating(Float detailsReviewRating) {
        this.detailsReviewRating = detailsReviewRating;
    }

    public void setDetailsStockFlag(String detailsStockFlag) {
        this.detailsStockFlag = detailsStockFlag;
    }

    public void setDetailsUiFlag(String detailsUiFlag) {
        this.detailsUiFlag = detailsUiFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Used to resolve relations */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, which makes the DAO-based methods throw.
        myDao = daoSession != null ? daoSession.getDetailsDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FilterToDetails> getFilterToDetailsList() {
        // Only the first call queries; later calls return the same list object until a reset.
        if (filterToDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FilterToDetailsDao targetDao = daoSession.getFilterToDetailsDao();
            // Looks up join rows by this entity's id, so the id should be set (saved) before this
            // is called.
            List<FilterToDetails> filterToDetailsListNew = targetDao._queryDetails_FilterToDetailsList(id);
            // The query runs outside the lock; if another thread stored a list first, that list is
            // kept and this result is dropped.
            synchronized (this) {
                if(filterToDetailsList == null) {
                    filterToDetailsList = filterToDetailsListNew;
                }
            }
        }
        return filterToDetailsList;
    }

    public List<Filter> getFilterList() {
        List<Filter> filterList = new ArrayList<>();
        // The first call may run the query and throws if the entity is detached; the loop's second
        // call returns the cached list.
        if (getFilterToDetailsList() != null) {
            for(FilterToDetails filterToDetails : getFilterToDetailsList()) {
                // Builds a new list on each call, one Filter per join row in the same order, so
                // adding to it does not change the stored relation.
                filterList.add(filterToDetails.getFilter());
            }
        }
        return filterList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFilterToDetailsList() {
        // Synchronized like the check in getFilterToDetailsList, so a reset is not overwritten by
        // a half-finished first load.
        filterToDetailsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // All three persistence calls need myDao, which is only non-null after __setDaoSession was
        // given a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** To-one relationship, resolved on first access. */
    public Images getImages() {
        Long __key = this.detailsImagesId;
        // Reloads when nothing was resolved yet or the key changed: with a cached key of 5 and
        // detailsImagesId now 7, 5 does not equal 7, so row 7 is loaded. While detailsImagesId is
        // null the resolved key stays null, so each call goes through this branch again.
        if (images__resolvedKey == null || !images__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImagesDao targetDao = daoSession.getImagesDao();
            // The load runs outside the lock; only the paired assignment below is guarded.
            Images imagesNew = targetDao.load(__key);
            synchronized (this) {
                // The object and its key are set together, so another thread never sees one
                // without the other.
                images = imagesNew;
            	images__resolvedKey = __key;
            }
        }
        return images;
    }

    public void setImages(Images images) {
        synchronized (this) {
            this.images = images;
            // Keeps the foreign key in step with the object; passing null clears both.
            detailsImagesId = images == null ? null : images.getId();
            // Marks the relation as resolved, so the next getImages returns this object without a
            // query, but only while the key is non-null.
            images__resolvedKey = detailsImagesId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getPrice() {
        // Works the same way as getImages, with detailsPriceId and price__resolvedKey.
        Long __key = this.detailsPriceId;
        if (price__resolvedKey == null || !price__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price priceNew = targetDao.load(__key);
            synchronized (this) {
                price = priceNew;
            	price__resolvedKey = __key;
            }
        }
        return price;
    }

    public void setPrice(Price price) {
        synchronized (this) {
            this.price = price;
            // Setting a Price with no id yet stores a null key, so the stored link stays empty
            // until a Price with an id is set.
            detailsPriceId = price == null ? null : price.getId();
            price__resolvedKey = detailsPriceId;
        }
    }

    public double getReviewRating() {
        // Null ratings read as 0.0 so callers can do arithmetic without a null check; a stored
        // 4.5f returns 4.5.
        return detailsReviewRating != null? detailsReviewRating.doubleValue(): 0.0;
    }
}
