/*
 * Holds one catalog price record as a greenDAO entity. It keeps plain columns such as SKU, names,
 * image URLs and top-flag strings, plus foreign-key ids for pricing, inventory, future deal,
 * financing, rewards and HA-info rows. Each to-one relation is loaded from the attached DaoSession
 * on its first get, and loaded again whenever its stored id no longer matches the key of the
 * cached object. To-many lists are loaded once and kept until their reset method clears them.
 * __setDaoSession must run before any relation getter that needs a load and before delete, refresh
 * or update, or those calls throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class CatalogPrice extends DBEntity {

    /**
     * isTradeIn compares drType to this with exact, case-sensitive equals, so the same words in
     * another case do not count.
     */
    private static final String TRADE_IN_ELIGIBLE = "Trade In Eligible";

    private Long id;
    private String sku;
    private String displayName;
    private String thumbnailImageUrl;
    private String productImageUrl;
    private String drType;
    /**
     * Nullable wrapper, so an unknown value (null) stays apart from false.
     */
    private Boolean purchaseEnabled;

    /**
     * Each to-one relation uses three fields: the stored foreign key, the cached object, and the
     * key that object was loaded for. The getter compares the last two to decide whether to load
     * again. The resolved keys and the session are transient, so after Java deserialization they
     * are null; the next get then tries to reload and throws DaoException until a session is
     * attached again.
     */
    private Long catalogPriceFutureDealPriceId;
    private FutureDealPricing catalogPriceFutureDealPrice;
    private transient Long catalogPriceFutureDealPrice__resolvedKey;

    private Long catalogPriceInventoryId;
    private CatalogPriceInventory catalogPriceInventory;
    private transient Long catalogPriceInventory__resolvedKey;

    /**
     * This key is read and written by getCatalogPricingHAInfo and setCatalogPricingHAInfo, even
     * though its name is spelled differently from the object field.
     */
    private Long catalogPriceHAInfoId;

    @Deprecated
    private CatalogPricingHAInfo catalogPricingHAInfo;
    private transient Long catalogPricingHAInfo__resolvedKey;

    private Long catalogPriceRewardsInfoId;

    @Deprecated
    private CatalogPriceRewardsInfo catalogPriceRewardsInfo;
    private transient Long catalogPriceRewardsInfo__resolvedKey;

    private Long financingInfoId;

    @Deprecated
    private FinancingInfo financingInfo;
    private transient Long financingInfo__resolvedKey;

    /**
     * To-many caches: null means not yet loaded. Once loaded, a list stays until its reset method
     * runs, so later database changes are not seen through the getter.
     */
    @Deprecated
    private List<FrequentlyBoughtSku> catalogPriceFrequentlyBoughtSkus;

    @Deprecated
    private List<CatalogPriceToCatalogPriceOffers> catalogPriceToCatalogPriceOffersList;

    @Deprecated
    private List<CatalogPricePointOfPromotion> catalogPricePointOfPromotionList;

    private Long catalogPricePricingId;
    private CatalogPricePricing catalogPricePricing;
    private transient Long catalogPricePricing__resolvedKey;

    private String catalogPriceSalesPitch;

    private String tags;
    /**
     * Primitive, so it is false after the no-arg or id-only constructor.
     */
    private boolean isPincodeCheckRequired;

    private String publicStoreUrl;

    private String topFlag;
    private String topFlagPeriodFrom;
    private String topFlagPeriodTo;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CatalogPriceDao myDao;

    /**
     * Takes relation foreign keys only and loads no related objects. The resolved keys stay null,
     * so the first get of each relation queries its DAO.
     */
    public CatalogPrice(Long id, String sku, String displayName,
            String thumbnailImageUrl, String productImageUrl, String drType,
            Boolean purchaseEnabled, Long catalogPriceFutureDealPriceId, Long catalogPriceInventoryId,
            Long catalogPriceHAInfoId, Long catalogPriceRewardsInfoId, Long financingInfoId,
            Long catalogPricePricingId, String catalogPriceSalesPitch, String tags,
            boolean isPincodeCheckRequired, String publicStoreUrl, String topFlag,
            String topFlagPeriodFrom, String topFlagPeriodTo) {
        this.id = id;
        this.sku = sku;
        this.displayName = displayName;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.productImageUrl = productImageUrl;
        this.drType = drType;
        this.purchaseEnabled = purchaseEnabled;
        this.catalogPriceFutureDealPriceId = catalogPriceFutureDealPriceId;
        this.catalogPriceInventoryId = catalogPriceInventoryId;
        this.catalogPriceHAInfoId = catalogPriceHAInfoId;
        this.catalogPriceRewardsInfoId = catalogPriceRewardsInfoId;
        this.financingInfoId = financingInfoId;
        this.catalogPricePricingId = catalogPricePricingId;
        this.catalogPriceSalesPitch = catalogPriceSalesPitch;
        this.tags = tags;
        this.isPincodeCheckRequired = isPincodeCheckRequired;
        this.publicStoreUrl = publicStoreUrl;
        this.topFlag = topFlag;
        this.topFlagPeriodFrom = topFlagPeriodFrom;
        this.topFlagPeriodTo = topFlagPeriodTo;
    }

    /**
     * Leaves every relation unresolved and every field at its default; the entity is detached
     * until __setDaoSession is called.
     */
    public CatalogPrice() {
    }

    public CatalogPrice(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Finds offers through the link table: the first join matches each offer's primary key to the
     * link row's CatalogPriceOffersId, and the second join goes from that link row's
     * CatalogPriceId to CatalogPrice.Id, filtered to this entity's id. The DAO comes from
     * DatabaseHelper, not from this entity's session, so daoSession is never checked here. The
     * result is not cached, and each call runs the query again.
     */
    public List<CatalogPriceOffer> getCatalogPriceOffers() {
        QueryBuilder query = DatabaseHelper.getCatalogPriceOfferDao().queryBuilder();
        query.join(query.join(CatalogPriceToCatalogPriceOffers.class, CatalogPriceToCatalogPriceOffersDao.Properties.CatalogPriceOffersId),
                CatalogPriceToCatalogPriceOffersDao.Properties.CatalogPriceId,
                CatalogPrice.class,
                CatalogPriceDao.Properties.Id).where(CatalogPriceDao.Properties.Id.eq(getId()));
        return query.list();
    }

    public String getTopFlag() {
        return this.topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getTopFlagPeriodFrom() {
        return this.topFlagPeriodFrom;
    }

    public void setTopFlagPeriodFrom(String topFlagPeriodFrom) {
        this.topFlagPeriodFrom = topFlagPeriodFrom;
    }

    public String getTopFlagPeriodTo() {
        return this.topFlagPeriodTo;
    }

    public void setTopFlagPeriodTo(String topFlagPeriodTo) {
        this.topFlagPeriodTo = topFlagPeriodTo;
    }

    public boolean getIsPincodeCheckRequired() {
        return this.isPincodeCheckRequired;
    }

    public void setIsPincodeCheckRequired(boolean isPincodeCheckRequired) {
        this.isPincodeCheckRequired = isPincodeCheckRequired;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPublicStoreUrl() {
        return publicStoreUrl;
    }

    public void setPublicStoreUrl(String publicStoreUrl) {
        this.publicStoreUrl = publicStoreUrl;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDrType() {
        return this.drType;
    }

    public void setDrType(String drType) {
        this.drType = drType;
    }

    public String getThumbnailImageUrl() {
        return this.thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getPurchaseEnabled() {
        return purchaseEnabled;
    }

    public void setPurchaseEnabled(Boolean purchaseEnabled) {
        this.purchaseEnabled = purchaseEnabled;
    }

    /**
     * Calls getCatalogPricePricing twice. The second call normally returns the cached object,
     * because the first call set the resolved key to match. The result is null when no pricing row
     * is loaded.
     */
    public Float getSavingsFloat() {
        if (getCatalogPricePricing() != null) {
            return getCatalogPricePricing().getSavingsFloat();
        }

        return null;
    }

    /**
     * The pricing row is null-checked before delegating. A detached entity still throws
     * DaoException from the lazy getter rather than returning null.
     */
    public Float getSalePriceFloat() {
        if (getCatalogPricePricing() == null) {
            return null;
        }
        return getCatalogPricePricing().getSalePriceFloat();
    }

    /**
     * A null drType gives false, without an exception.
     */
    public boolean isTradeIn() {
        return drType != null && drType.equals(CatalogPrice.TRADE_IN_ELIGIBLE);
    }

    /**
     * Only the first FinancePlan is inspected, and it counts when it has either an EIP plan or a
     * deferred plan. An empty list gives false. A null anywhere along the chain (no financing row,
     * null plan list, null first plan) raises a NullPointerException, which is caught and leaves
     * the result false. DaoException from a detached entity is not a NullPointerException, so it
     * still propagates.
     */
    public boolean isFinanceable() {
        boolean isFinanceable = false;
        try {
            List<FinancePlan> finPlanList = this.getFinancingInfo().getFinancePlanList();
            if (!finPlanList.isEmpty()) {
                FinancePlan financePlan = finPlanList.get(0);
                isFinanceable = (financePlan.getEipFinancePlan() != null) || (financePlan.getDefferedFinancePlan() != null);
            }
        } catch (NullPointerException e) {
        }

        return isFinanceable;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FinancingInfo getFinancingInfo() {
        // A reload happens when nothing has been resolved yet or the key changed since the last
        // load. For example, with resolved key 5 and setFinancingInfoId(7), the next call loads
        // row 7. A null foreign key leaves the resolved key null, so an unset relation reaches the
        // DAO on every call.
        Long __key = this.financingInfoId;
        if (financingInfo__resolvedKey == null
                || !financingInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancingInfoDao targetDao = daoSession.getFinancingInfoDao();
            // The load runs outside the lock. Only storing the object and its key is synchronized,
            // so the pair is always written together.
            FinancingInfo financingInfoNew = targetDao.load(__key);
            synchronized (this) {
                financingInfo = financingInfoNew;
                financingInfo__resolvedKey = __key;
            }
        }
        return financingInfo;
    }

    /**
     * Sets the object, foreign key and resolved key together under the lock, so the next get
     * returns this object without a load. The passed entity should already have an id. If getId()
     * is null, the resolved key becomes null and the next get replaces the object with a fresh
     * load.
     */
    public void setFinancingInfo(FinancingInfo financingInfo) {
        synchronized (this) {
            this.financingInfo = financingInfo;
            financingInfoId = financingInfo == null ? null : financingInfo.getId();
            financingInfo__resolvedKey = financingInfoId;
        }
    }

    public Long getCatalogPriceRewardsInfoId() {
        return this.catalogPriceRewardsInfoId;
    }

    public void setCatalogPriceRewardsInfoId(Long catalogPriceRewardsInfoId) {
        this.catalogPriceRewardsInfoId = catalogPriceRewardsInfoId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CatalogPriceRewardsInfo getCatalogPriceRewardsInfo() {
        // Same load-on-mismatch pattern as getFinancingInfo, keyed by catalogPriceRewardsInfoId.
        Long __key = this.catalogPriceRewardsInfoId;
        if (catalogPriceRewardsInfo__resolvedKey == null
                || !catalogPriceRewardsInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPriceRewardsInfoDao targetDao = daoSession
                    .getCatalogPriceRewardsInfoDao();
            CatalogPriceRewardsInfo catalogPriceRewardsInfoNew = targetDao.load(__key);
            synchronized (this) {
                catalogPriceRewardsInfo = catalogPriceRewardsInfoNew;
                catalogPriceRewardsInfo__resolvedKey = __key;
            }
        }
        return catalogPriceRewardsInfo;
    }

    /**
     * Same rule as setFinancingInfo: the entity's id becomes both the foreign key and the resolved
     * key.
     */
    public void setCatalogPriceRewardsInfo(CatalogPriceRewardsInfo catalogPriceRewardsInfo) {
        synchronized (this) {
            this.catalogPriceRewardsInfo = catalogPriceRewardsInfo;
            catalogPriceRewardsInfoId = catalogPriceRewardsInfo == null ? null : catalogPriceRewardsInfo.getId();
            catalogPriceRewardsInfo__resolvedKey = catalogPriceRewardsInfoId;
        }
    }

    public Long getFinancingInfoId() {
        return this.financingInfoId;
    }

    /**
     * Changes only the key. The cached object stays until the next getFinancingInfo call sees the
     * mismatch and reloads.
     */
    public void setFinancingInfoId(Long financingInfoId) {
        this.financingInfoId = financingInfoId;
    }

    public Long getCatalogPriceHAInfoId() {
        return this.catalogPriceHAInfoId;
    }

    /**
     * Changing this key makes the next getCatalogPricingHAInfo call reload.
     */
    public void setCatalogPriceHAInfoId(Long catalogPriceHAInfoId) {
        this.catalogPriceHAInfoId = catalogPriceHAInfoId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CatalogPriceInventory getCatalogPriceInventory() {
        // Same load-on-mismatch pattern, keyed by catalogPriceInventoryId. Stock helpers elsewhere
        // that read through here need an attached session.
        Long __key = this.catalogPriceInventoryId;
        if (catalogPriceInventory__resolvedKey == null
                || !catalogPriceInventory__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPriceInventoryDao targetDao = daoSession
                    .getCatalogPriceInventoryDao();
            CatalogPriceInventory catalogPriceInventoryNew = targetDao.load(__key);
            synchronized (this) {
                catalogPriceInventory = catalogPriceInventoryNew;
                catalogPriceInventory__resolvedKey = __key;
            }
        }
        return catalogPriceInventory;
    }

    public void setCatalogPriceInventory(CatalogPriceInventory catalogPriceInventory) {
        synchronized (this) {
            this.catalogPriceInventory = catalogPriceInventory;
            catalogPriceInventoryId = catalogPriceInventory == null ? null : catalogPriceInventory.getId();
            catalogPriceInventory__resolvedKey = catalogPriceInventoryId;
        }
    }

    public Long getCatalogPriceInventoryId() {
        return this.catalogPriceInventoryId;
    }

    /**
     * Changes only the key; the cached inventory object is replaced on the next get.
     */
    public void setCatalogPriceInventoryId(Long catalogPriceInventoryId) {
        this.catalogPriceInventoryId = catalogPriceInventoryId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CatalogPricingHAInfo getCatalogPricingHAInfo() {
        // Uses catalogPriceHAInfoId as its key, so setCatalogPriceHAInfoId also makes this getter
        // reload.
        Long __key = this.catalogPriceHAInfoId;
        if (catalogPricingHAInfo__resolvedKey == null
                || !catalogPricingHAInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPricingHAInfoDao targetDao = daoSession.getCatalogPricingHAInfoDao();
            CatalogPricingHAInfo catalogPricingHAInfoNew = targetDao.load(__key);
            synchronized (this) {
                catalogPricingHAInfo = catalogPricingHAInfoNew;
                catalogPricingHAInfo__resolvedKey = __key;
            }
        }
        return catalogPricingHAInfo;
    }

    /**
     * Writes back into catalogPriceHAInfoId, the same key the getter reads.
     */
    public void setCatalogPricingHAInfo(CatalogPricingHAInfo catalogPricingHAInfo) {
        synchronized (this) {
            this.catalogPricingHAInfo = catalogPricingHAInfo;
            catalogPriceHAInfoId = catalogPricingHAInfo == null ? null : catalogPricingHAInfo.getId();
            catalogPricingHAInfo__resolvedKey = catalogPriceHAInfoId;
        }
    }

    public Long getCatalogPriceFutureDealPriceId() {
        return this.catalogPriceFutureDealPriceId;
    }

    public void setCatalogPriceFutureDealPriceId(Long catalogPriceFutureDealPriceId) {
        this.catalogPriceFutureDealPriceId = catalogPriceFutureDealPriceId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FutureDealPricing getCatalogPriceFutureDealPrice() {
        // Same load-on-mismatch pattern, keyed by catalogPriceFutureDealPriceId.
        Long __key = this.catalogPriceFutureDealPriceId;
        if (catalogPriceFutureDealPrice__resolvedKey == null
                || !catalogPriceFutureDealPrice__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FutureDealPricingDao targetDao = daoSession.getFutureDealPricingDao();
            FutureDealPricing catalogPriceFutureDealPriceNew = targetDao.load(__key);
            synchronized (this) {
                catalogPriceFutureDealPrice = catalogPriceFutureDealPriceNew;
                catalogPriceFutureDealPrice__resolvedKey = __key;
            }
        }
        return catalogPriceFutureDealPrice;
    }

    public void setCatalogPriceFutureDealPrice(FutureDealPricing catalogPriceFutureDealPrice) {
        synchronized (this) {
            this.catalogPriceFutureDealPrice = catalogPriceFutureDealPrice;
            catalogPriceFutureDealPriceId = catalogPriceFutureDealPrice == null ? null
                    : catalogPriceFutureDealPrice.getId();
            catalogPriceFutureDealPrice__resolvedKey = catalogPriceFutureDealPriceId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CatalogPricePricing getCatalogPricePricing() {
        // getSavingsFloat and getSalePriceFloat both read through here. With a null
        // catalogPricePricingId they reach the DAO on every call.
        Long __key = this.catalogPricePricingId;
        if (catalogPricePricing__resolvedKey == null
                || !catalogPricePricing__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPricePricingDao targetDao = daoSession.getCatalogPricePricingDao();
            CatalogPricePricing catalogPricePricingNew = targetDao.load(__key);
            synchronized (this) {
                catalogPricePricing = catalogPricePricingNew;
                catalogPricePricing__resolvedKey = __key;
            }
        }
        return catalogPricePricing;
    }

    /**
     * Setting a pricing row with an id makes the price helpers use it without a database read.
     */
    public void setCatalogPricePricing(CatalogPricePricing catalogPricePricing) {
        synchronized (this) {
            this.catalogPricePricing = catalogPricePricing;
            catalogPricePricingId = catalogPricePricing == null ? null
                    : catalogPricePricing.getId();
            catalogPricePricing__resolvedKey = catalogPricePricingId;
        }
    }

    public Long getCatalogPricePricingId() {
        return this.catalogPricePricingId;
    }

    /**
     * Changes only the key; the next getCatalogPricePricing call reloads, and the price helpers
     * see the new row from then on.
     */
    public void setCatalogPricePricingId(Long catalogPricePricingId) {
        this.catalogPricePricingId = catalogPricePricingId;
    }

    public String getCatalogPriceSalesPitch() {
        return this.catalogPriceSalesPitch;
    }

    public void setCatalogPriceSalesPitch(String catalogPriceSalesPitch) {
        this.catalogPriceSalesPitch = catalogPriceSalesPitch;
    }

    /**
     * Resolves a to-many relationship, initially unresolved; resolved on first access. Resolved
     * entities are cached.
     */
    public List<FrequentlyBoughtSku> getCatalogPriceFrequentlyBoughtSkus() {
        // Double-checked loading: the query runs without the lock, and the check inside keeps the
        // first list stored if two threads load at once. The later thread's result is dropped, and
        // both threads return the stored list.
        if (catalogPriceFrequentlyBoughtSkus == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FrequentlyBoughtSkuDao targetDao = daoSession.getFrequentlyBoughtSkuDao();
            List<FrequentlyBoughtSku> catalogPriceFrequentlyBoughtSkusNew = targetDao._queryCatalogPrice_CatalogPriceFrequentlyBoughtSkus(id);
            synchronized (this) {
                if (catalogPriceFrequentlyBoughtSkus == null) {
                    catalogPriceFrequentlyBoughtSkus = catalogPriceFrequentlyBoughtSkusNew;
                }
            }
        }
        return catalogPriceFrequentlyBoughtSkus;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCatalogPriceFrequentlyBoughtSkus() {
        catalogPriceFrequentlyBoughtSkus = null;
    }

    /**
     * Resolves a to-many relationship, initially unresolved; resolved on first access. Resolved
     * entities are cached.
     */
    public List<CatalogPriceToCatalogPriceOffers> getCatalogPriceToCatalogPriceOffersList() {
        // Same load-once pattern as getCatalogPriceFrequentlyBoughtSkus, queried by this entity's
        // id.
        if (catalogPriceToCatalogPriceOffersList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPriceToCatalogPriceOffersDao targetDao = daoSession.getCatalogPriceToCatalogPriceOffersDao();
            List<CatalogPriceToCatalogPriceOffers> catalogPriceToCatalogPriceOffersListNew = targetDao._queryCatalogPrice_CatalogPriceToCatalogPriceOffersList(id);
            synchronized (this) {
                if (catalogPriceToCatalogPriceOffersList == null) {
                    catalogPriceToCatalogPriceOffersList = catalogPriceToCatalogPriceOffersListNew;
                }
            }
        }
        return catalogPriceToCatalogPriceOffersList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCatalogPriceToCatalogPriceOffersList() {
        catalogPriceToCatalogPriceOffersList = null;
    }

    /**
     * Resolves a to-many relationship, initially unresolved; resolved on first access. Resolved
     * entities are cached.
     */
    public List<CatalogPricePointOfPromotion> getCatalogPricePointOfPromotionList() {
        // Same load-once pattern, queried by this entity's id;
        // resetCatalogPricePointOfPromotionList forces a fresh query.
        if (catalogPricePointOfPromotionList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPricePointOfPromotionDao targetDao = daoSession.getCatalogPricePointOfPromotionDao();
            List<CatalogPricePointOfPromotion> catalogPricePointOfPromotionListNew = targetDao._queryCatalogPrice_CatalogPricePointOfPromotionList(id);
            synchronized (this) {
                if (catalogPricePointOfPromotionList == null) {
                    catalogPricePointOfPromotionList = catalogPricePointOfPromotionListNew;
                }
            }
        }
        return catalogPricePointOfPromotionList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCatalogPricePointOfPromotionList() {
        catalogPricePointOfPromotionList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. It is null until then, so every persistence call
        // needs an attached session first.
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
        // Reloads this object's columns through the DAO. The to-many lists are not cleared here
        // and need their reset methods.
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

    /**
     * Attaches or detaches the entity. A non-null session also supplies myDao. A null one clears
     * both, after which any relation getter that needs a load, and delete, refresh and update,
     * throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCatalogPriceDao() : null;
    }
}
