/*
 * Holds one catalogue product row as a greenDAO entity: its scalar columns, two in-memory list
 * positions, and cached links to related rows such as family details, price, details, configurator
 * and several to-many lists. Each to-one getter compares the foreign-key field with the key it
 * last resolved, and reloads through the attached DaoSession when they differ. Each to-many getter
 * queries once and keeps the list until its reset method nulls it. A session must be attached with
 * __setDaoSession before relation getters, delete, update or refresh can load, or they throw
 * DaoException. Price helpers look prices up by product id or key SKU through CatalogPriceLookup
 * and write the result back into the price relation.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.DBEntity;
import com.sec.android.milksdk.core.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class Product extends DBEntity {

    /**
     * Primary key. equals and hashCode rely on it, and every to-many query below is keyed by this
     * value.
     */
    private Long id;
    /** The label of the product's buy button, when the catalogue gives one. */
    private String ctaText;
    private String productId;
    private String productName;
    private String productDisplayName;
    private String productImageUrl;
    private String productType;
    /**
     * Foreign key read by getDetails; setDetails rewrites it from the object passed in.
     */
    private Long productDetailsId;
    /**
     * getPrice uses this as a second lookup key when the product id finds no price and the type is
     * a product group.
     */
    private String keyProductSku;
    private Boolean productIsRoot;
    private Integer productRootId;
    private Integer productOrdinal;
    private Long productExtra;
    private Long productfamilyDetailId;
    private Long productfinderFamilyDetailId;
    /**
     * Foreign key read by getCatalogPrice; getPrice can replace it through setCatalogPrice.
     */
    private Long productPriceId;
    private Long configuratorId;
    private String productSalesPitch;
    /**
     * This field and the four below are set only by the 22-argument constructor or their setters;
     * the 17-argument and shorter constructors leave them null.
     */
    private Boolean display;
    private String parentSku;
    private String searchTaxonomyId;
    private String taxonomyPath;
    private String productCategory;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(final int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Plain in-memory positions that start at 0. They are not among any constructor's parameters,
     * so a freshly built product reports 0 for both until the setters run.
     */
    private int deckPosition = 0;
    private int itemPosition = 0;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ProductDao myDao;

    private FamilyDetail familyDetail;
    /**
     * The productfamilyDetailId value that familyDetail was last loaded or set for. Null means
     * nothing has been resolved yet, which makes the next getFamilyDetail query.
     */
    private transient Long familyDetail__resolvedKey;

    /**
     * Loaded from the same FamilyDetail DAO as familyDetail, but through
     * productfinderFamilyDetailId; its resolved key is the field further down.
     */
    private FamilyDetail finderFamilyDetail;

    private CatalogPrice catalogPrice;
    private transient Long catalogPrice__resolvedKey;

    private Details details;
    private transient Long details__resolvedKey;

    private Configurator configurator;
    private transient Long configurator__resolvedKey;

    /**
     * Each to-many list stays null until its getter first queries, and becomes null again after
     * its reset method runs.
     */
    private List<FilterToProduct> filterToProductList;

    private List<GroupedProduct> groupedProductList;

    private List<ProductToProduct> productToProductList;

    private List<Story> storyList;

    private List<StoryBannerProp> storyBannersList;

    private List<Taxonomy> productTaxonomies;

    private List<ValueProp> valuePropList;

    private List<ValuePropBanner> valuePropBannerList;

    /**
     * Plays the same role for finderFamilyDetail as familyDetail__resolvedKey does for
     * familyDetail.
     */
    private transient Long finderFamilyDetail__resolvedKey;

    /**
     * Matches on productId, productName and productDisplayName and ignores id, so a freshly parsed
     * product can be matched against a stored row. The argument must be a Product whose three
     * fields are non-null, otherwise a ClassCastException or NullPointerException follows.
     */
    public boolean dbObjectEqualsNonDB(Object o) {
        Product product = (Product) o;
        return (product.getProductId().equals(this.productId) && product.getProductName()
                .equals(this.productName) && product.getProductDisplayName().equals(this.productDisplayName));
    }
    
    /**
     * Leaves every column null and both positions at 0.
     */
    public Product() {
    }

    /**
     * Fills the 17 core columns. display, parentSku, searchTaxonomyId, taxonomyPath,
     * productCategory and ctaText stay null.
     */
    public Product(final Long id, final String productId, final String productName,
            final String productDisplayName, final String productImageUrl,
            final String productType,
            final Long productDetailsId, final String keyProductSku,
            final Boolean productIsRoot,
            final Integer productRootId, final Integer productOrdinal,
            final Long productExtra, final Long productfamilyDetailId,
            final Long productfinderFamilyDetailId,
            final Long productPriceId, final Long configuratorId,
            final String productSalesPitch) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.productDisplayName = productDisplayName;
        this.productImageUrl = productImageUrl;
        this.productType = productType;
        this.productDetailsId = productDetailsId;
        this.keyProductSku = keyProductSku;
        this.productIsRoot = productIsRoot;
        this.productRootId = productRootId;
        this.productOrdinal = productOrdinal;
        this.productExtra = productExtra;
        this.productfamilyDetailId = productfamilyDetailId;
        this.productfinderFamilyDetailId = productfinderFamilyDetailId;
        this.productPriceId = productPriceId;
        this.configuratorId = configuratorId;
        this.productSalesPitch = productSalesPitch;
    }

    /**
     * Fills the same 17 columns plus the five extra ones; ctaText is still left null.
     */
    public Product(final Long id, final String productId, final String productName,
            final String productDisplayName, final String productImageUrl,
            final String productType,
            final Long productDetailsId, final String keyProductSku,
            final Boolean productIsRoot,
            final Integer productRootId, final Integer productOrdinal,
            final Long productExtra, final Long productfamilyDetailId,
            final Long productfinderFamilyDetailId,
            final Long productPriceId, final Long configuratorId,
            final String productSalesPitch,
            final Boolean display,
            final String parentSku,
            final String searchTaxonomyId,
            final String taxonomyPath,
            final String productCategory) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.productDisplayName = productDisplayName;
        this.productImageUrl = productImageUrl;
        this.productType = productType;
        this.productDetailsId = productDetailsId;
        this.keyProductSku = keyProductSku;
        this.productIsRoot = productIsRoot;
        this.productRootId = productRootId;
        this.productOrdinal = productOrdinal;
        this.productExtra = productExtra;
        this.productfamilyDetailId = productfamilyDetailId;
        this.productfinderFamilyDetailId = productfinderFamilyDetailId;
        this.productPriceId = productPriceId;
        this.configuratorId = configuratorId;
        this.productSalesPitch = productSalesPitch;
        this.display = display;
        this.parentSku = parentSku;
        this.searchTaxonomyId = searchTaxonomyId;
        this.taxonomyPath = taxonomyPath;
        this.productCategory = productCategory;
    }

    /**
     * Only the key is set, so relation getters can work from it once a session is attached.
     */
    public Product(final Long id) {
        this.id = id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao becomes null, so delete, update and refresh
        // throw until a session is set again, while relation getters check daoSession itself.
        myDao = daoSession != null ? daoSession.getProductDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public String getProductImageUrl() {
        return this.productImageUrl;
    }

    public void setProductImageUrl(final String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public Long getProductDetailsId() {
        return productDetailsId;
    }

    public void setProductDetailsId(final Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public String getKeyProductSku() {
        return keyProductSku;
    }

    public void setKeyProductSku(final String keyProductSku) {
        this.keyProductSku = keyProductSku;
    }

    public Boolean getProductIsRoot() {
        return productIsRoot;
    }

    public void setProductIsRoot(final Boolean productIsRoot) {
        this.productIsRoot = productIsRoot;
    }

    public Integer getProductRootId() {
        return productRootId;
    }

    public void setProductRootId(final Integer productRootId) {
        this.productRootId = productRootId;
    }

    public Integer getProductOrdinal() {
        return productOrdinal;
    }

    public void setProductOrdinal(final Integer productOrdinal) {
        this.productOrdinal = productOrdinal;
    }

    public Long getProductExtra() {
        return productExtra;
    }

    public void setProductExtra(final Long productExtra) {
        this.productExtra = productExtra;
    }

    public Long getProductfamilyDetailId() {
        return productfamilyDetailId;
    }

    public void setProductfamilyDetailId(final Long productfamilyDetailId) {
        this.productfamilyDetailId = productfamilyDetailId;
    }

    public Long getProductfinderFamilyDetailId() {
        return productfinderFamilyDetailId;
    }

    public void setProductfinderFamilyDetailId(final Long productfinderFamilyDetailId) {
        this.productfinderFamilyDetailId = productfinderFamilyDetailId;
    }

    public Long getProductPriceId() {
        return productPriceId;
    }

    public void setProductPriceId(final Long productPriceId) {
        this.productPriceId = productPriceId;
    }

    public Long getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(final Long configuratorId) {
        this.configuratorId = configuratorId;
    }

    public String getProductSalesPitch() {
        return productSalesPitch;
    }

    public void setProductSalesPitch(final String productSalesPitch) {
        this.productSalesPitch = productSalesPitch;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(final Boolean display) {
        this.display = display;
    }

    public String getParentSku() {
        return parentSku;
    }

    public void setParentSku(final String parentSku) {
        this.parentSku = parentSku;
    }

    public String getSearchTaxonomyId() {
        return searchTaxonomyId;
    }

    public void setSearchTaxonomyId(final String searchTaxonomyId) {
        this.searchTaxonomyId = searchTaxonomyId;
    }

    public String getTaxonomyPath() {
        return taxonomyPath;
    }

    public void setTaxonomyPath(final String taxonomyPath) {
        this.taxonomyPath = taxonomyPath;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(final String productCategory) {
        this.productCategory = productCategory;
    }

    public void setDeckPosition(final int position) {
        deckPosition = position;
    }

    public int getDeckPosition() {
        return deckPosition;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(final String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FamilyDetail getFamilyDetail() {
        // The key is read once so that the load and the stored resolved key use the same value
        // even if the field changes meanwhile.
        Long __key = this.productfamilyDetailId;
        // Example: with key 5 and nothing resolved, the getter loads; a second call with 5 returns
        // the cached object; after setProductfamilyDetailId(7) it loads again. While the key is
        // null the resolved key stays null, so every call goes back to the DAO.
        if (familyDetail__resolvedKey == null || !familyDetail__resolvedKey.equals(__key)) {
            // The detachment check is reached only when a load is needed, so an already resolved
            // object is still returned after the session is cleared.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, so two threads may both query; whichever assigns
            // last wins.
            FamilyDetail familyDetailNew = daoSession.getFamilyDetailDao().load(__key);
            // Object and resolved key are updated together so a reader never pairs one key with
            // another key's object.
            synchronized (this) {
                familyDetail = familyDetailNew;
                familyDetail__resolvedKey = __key;
            }
        }
        return familyDetail;
    }

    public void setFamilyDetail(FamilyDetail familyDetail) {
        synchronized (this) {
            this.familyDetail = familyDetail;
            // The key is taken from the object's id, and the resolved key is set to match, so the
            // next getter returns this object without a query. If the object's id is null, the
            // resolved key is null and the next getter goes back to the DAO and replaces it.
            productfamilyDetailId = familyDetail == null ? null : familyDetail.getId();
            familyDetail__resolvedKey = productfamilyDetailId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FamilyDetail getFinderFamilyDetail() {
        // Same resolution scheme as getFamilyDetail, but driven by productfinderFamilyDetailId and
        // cached in the finder fields.
        Long __key = this.productfinderFamilyDetailId;
        if (finderFamilyDetail__resolvedKey == null || !finderFamilyDetail__resolvedKey
                .equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FamilyDetail finderFamilyDetailNew = daoSession.getFamilyDetailDao().load(__key);
            synchronized (this) {
                finderFamilyDetail = finderFamilyDetailNew;
                finderFamilyDetail__resolvedKey = __key;
            }
        }
        return finderFamilyDetail;
    }

    public void setFinderFamilyDetail(FamilyDetail familyDetail) {
        synchronized (this) {
            this.finderFamilyDetail = familyDetail;
            // Keeps productfinderFamilyDetailId and its resolved key in step with the object just
            // stored.
            productfinderFamilyDetailId = familyDetail == null ? null : familyDetail.getId();
            finderFamilyDetail__resolvedKey = productfinderFamilyDetailId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CatalogPrice getCatalogPrice() {
        // productPriceId is also rewritten by getPrice, so a price found by lookup is what this
        // getter returns afterwards without querying.
        Long __key = this.productPriceId;
        if (catalogPrice__resolvedKey == null || !catalogPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPrice catalogPriceNew = daoSession.getCatalogPriceDao().load(__key);
            synchronized (this) {
                catalogPrice = catalogPriceNew;
                catalogPrice__resolvedKey = __key;
            }
        }
        return catalogPrice;
    }

    public void setCatalogPrice(CatalogPrice catalogPrice) {
        synchronized (this) {
            this.catalogPrice = catalogPrice;
            // This changes the key only in memory; it reaches the database only if update() is
            // called.
            productPriceId = catalogPrice == null ? null : catalogPrice.getId();
            catalogPrice__resolvedKey = productPriceId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Details getDetails() {
        // Driven by productDetailsId. getImageUrl and isHA both reach details through this getter.
        Long __key = this.productDetailsId;
        if (details__resolvedKey == null || !details__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Details detailsNew = daoSession.getDetailsDao().load(__key);
            synchronized (this) {
                details = detailsNew;
                details__resolvedKey = __key;
            }
        }
        return details;
    }

    public void setDetails(Details details) {
        synchronized (this) {
            this.details = details;
            // Keeps productDetailsId and its resolved key in step with the object just stored.
            productDetailsId = details == null ? null : details.getId();
            details__resolvedKey = productDetailsId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Configurator getConfigurator() {
        // Driven by configuratorId and cached in configurator and its resolved key.
        Long __key = this.configuratorId;
        if (configurator__resolvedKey == null || !configurator__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Configurator configuratorNew = daoSession.getConfiguratorDao().load(__key);
            synchronized (this) {
                configurator = configuratorNew;
                configurator__resolvedKey = __key;
            }
        }
        return configurator;
    }

    public void setConfigurator(Configurator configurator) {
        synchronized (this) {
            this.configurator = configurator;
            // Keeps configuratorId and its resolved key in step with the object just stored.
            configuratorId = configurator == null ? null : configurator.getId();
            configurator__resolvedKey = configuratorId;
        }
    }

    public String getImageUrl() {
        // getDetails throws DaoException when a load is needed and no session is attached. Unlike
        // isHA, this method does not catch it.
        Details details = getDetails();
        if (details == null) {
            return null;
        }
        Images images = details.getImages();
        if (images == null) {
            return null;
        }
        // Sizes are tried small, then medium, then large. The URL of the first size present is
        // returned, even if that URL itself is null.
        if (images.getSmall()!=null){
            return images.getSmall().getImageUrl();
        }
        if (images.getMedium()!=null){
            return images.getMedium().getImageUrl();
        }
        if (images.getLarge()!=null){
            return images.getLarge().getImageUrl();
        }
        return null;
    }

    public CatalogPrice getPrice() {
        // Without a product id no lookup happens at all, so even a product group with a key SKU
        // gets null.
        if (getProductId() != null) {
            // Each call asks the CatalogPriceLookup singleton afresh; the cached catalogPrice is
            // not consulted first.
            CatalogPrice catalogPrice =
                    CatalogPriceLookup.getInstance().findCatalogPrice(getProductId());
            if (catalogPrice != null) {
                // Storing the found price replaces productPriceId with the price's id, so
                // getCatalogPrice later returns the same object.
                setCatalogPrice(catalogPrice);
                return catalogPrice;
            } else {
                // product groups fall back to the price of their key product
                if (getKeyProductSku() != null && getProductType() != null && "ProductGroup".equalsIgnoreCase(getProductType())) {
                    // Example: type "PRODUCTGROUP" (matched without regard to case) with key SKU
                    // set retries by that SKU. Type "Accessory" skips the retry and ends with
                    // null.
                    catalogPrice = CatalogPriceLookup.getInstance().findCatalogPrice(getKeyProductSku());

                    if (catalogPrice != null) {
                        setCatalogPrice(catalogPrice);
                        return catalogPrice;
                    }
                }
            }
        }
        return null;
    }

    public Float getSalePriceFloat() {
        // getPrice runs twice here, and each run repeats the lookup and setCatalogPrice.
        if (getPrice() == null) return null;
        return getPrice().getSalePriceFloat();
    }

    public String getSalePriceString() {
        // getSalePriceFloat, and with it the price lookup, runs up to twice; null when no price is
        // found.
        if (getSalePriceFloat() != null) {
            return PriceFormatter.formatSalePrice(getSalePriceFloat());
        } else {
            return null;
        }
    }

    public Float getSavingsFloat() {
        // Null when neither the product id nor, for product groups, the key SKU finds a price.
        if (getPrice() != null) {
            return getPrice().getSavingsFloat();
        } else {
            return null;
        }
    }


    public String getSavingsString() {
        // Same double evaluation as getSalePriceString; formatting is left to PriceFormatter.
        if (getSavingsFloat() != null) {
            return PriceFormatter.formatSavings(getSavingsFloat());
        } else {
            return null;
        }
    }

    public boolean isFinanceable() {
        // Starts false, so a missing price ends as false.
        boolean returnValue = false;
        try{
            // When getPrice returns null, the dereference throws NullPointerException, which the
            // catch below turns into the default false. A NullPointerException raised inside
            // isFinanceable is swallowed the same way.
            returnValue=getPrice().isFinanceable();
        }catch (NullPointerException e){

        }
        return returnValue;
    }

    public boolean isHA(){
        Details details;
        try{
            // A detached product whose details are not yet resolved throws DaoException here; it
            // is caught so the method reports false instead.
            details = getDetails();
        }catch(DaoException e){
            details = null;
        }
        // A null flag on the details also yields false.
        if(details != null && details.getDetailsIsHAProduct() != null){
            return details.getDetailsIsHAProduct();
        }

        return false;
    }

    public List<Product> getChildren(){

        // The DAO comes from DatabaseHelper rather than daoSession, so this query runs whether or
        // not a session is attached to this entity.
        QueryBuilder queryBuilder = DatabaseHelper.getProductDao().queryBuilder();

        // Product rows are joined on their id to link rows as the child side, then each link's
        // parent id is joined back to Product and filtered to this product's id. The rows returned
        // are therefore the children linked to this product.
        queryBuilder.join(
                queryBuilder.join(
                        ProductDao.Properties.Id,
                        ProductToProduct.class,
                        ProductToProductDao.Properties.ProductToProductChildId),
                ProductToProductDao.Properties.ProductToProductParentId,
                Product.class,
                ProductDao.Properties.Id)
                .where(ProductDao.Properties.Id.eq(this.getId()));

        // The result is queried anew on each call and not cached on the entity.
        return queryBuilder.list();

    }

    public List<Product> getProductParent(){

        // Like getChildren, this uses DatabaseHelper's DAO and is not cached.
        QueryBuilder queryBuilder = DatabaseHelper.getProductDao().queryBuilder();

        // Mirror of getChildren: rows are joined as the parent side of a link whose child id
        // equals this product's id, so the rows returned are its parents.
        queryBuilder.join(
                queryBuilder.join(
                        ProductDao.Properties.Id,
                        ProductToProduct.class,
                        ProductToProductDao.Properties.ProductToProductParentId),
                ProductToProductDao.Properties.ProductToProductChildId,
                Product.class,
                ProductDao.Properties.Id)
                .where(ProductDao.Properties.Id.eq(this.getId()));

        return queryBuilder.list();

    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<FilterToProduct> getFilterToProductList() {
        if (filterToProductList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, keyed by the id field at the time of the call.
            List<FilterToProduct> filterToProductListNew =
                    daoSession.getFilterToProductDao()._queryProduct_FilterToProductList(id);
            synchronized (this) {
                // The second null check keeps the first list stored if another thread finished
                // meanwhile, so every caller sees one list instance until the reset.
                if (filterToProductList == null) {
                    filterToProductList = filterToProductListNew;
                }
            }
        }
        return filterToProductList;
    }

    public List<Filter> getFilterList(){
        // A new list is built on each call, one entry per link in link order; editing it changes
        // nothing stored.
        List<Filter> list = new ArrayList<>();
        // getFilterToProductList throws DaoException when detached and not loaded, so this method
        // does too.
        if (getFilterToProductList()!=null){
            for(FilterToProduct f2p : getFilterToProductList()){
                list.add(f2p.getFilter());
            }
        }

        return list;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFilterToProductList() {
        // Synchronized on the same monitor as the getters' store step, so a reset cannot be
        // overwritten by a store already inside its lock.
        filterToProductList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<GroupedProduct> getGroupedProductList() {
        if (groupedProductList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by the id at the time of the call; changing the id later does not affect a
            // cached list until resetGroupedProductList runs.
            List<GroupedProduct> groupedProductListNew =
                    daoSession.getGroupedProductDao()._queryProduct_GroupedProductList(id);
            synchronized (this) {
                // First stored list wins, as in the other to-many getters.
                if (groupedProductList == null) {
                    groupedProductList = groupedProductListNew;
                }
            }
        }
        return groupedProductList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetGroupedProductList() {
        groupedProductList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<ProductToProduct> getProductToProductList() {
        if (productToProductList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // These are the link rows; getChildren and getProductParent query products across the
            // same link table directly.
            List<ProductToProduct> productToProductListNew =
                    daoSession.getProductToProductDao()._queryProduct_ProductToProductList(id);
            synchronized (this) {
                if (productToProductList == null) {
                    productToProductList = productToProductListNew;
                }
            }
        }
        return productToProductList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetProductToProductList() {
        productToProductList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<Story> getStoryList() {
        if (storyList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by this product's id; a later setId does not refresh a cached list until
            // resetStoryList is called.
            List<Story> storyListNew = daoSession.getStoryDao()._queryProduct_StoryList(id);
            synchronized (this) {
                if (storyList == null) {
                    storyList = storyListNew;
                }
            }
        }
        return storyList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetStoryList() {
        storyList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<StoryBannerProp> getStoryBannersList() {
        if (storyBannersList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the StoryBannerProp DAO; the list type matches that DAO's entity.
            List<StoryBannerProp> storyBannersListNew =
                    daoSession.getStoryBannerPropDao()._queryProduct_StoryBannersList(id);
            synchronized (this) {
                if (storyBannersList == null) {
                    storyBannersList = storyBannersListNew;
                }
            }
        }
        return storyBannersList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetStoryBannersList() {
        storyBannersList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<Taxonomy> getProductTaxonomies() {
        if (productTaxonomies == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by this product's id, separate from the searchTaxonomyId and taxonomyPath
            // columns, which this query does not read.
            List<Taxonomy> productTaxonomiesNew =
                    daoSession.getTaxonomyDao()._queryProduct_ProductTaxonomies(id);
            synchronized (this) {
                if (productTaxonomies == null) {
                    productTaxonomies = productTaxonomiesNew;
                }
            }
        }
        return productTaxonomies;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetProductTaxonomies() {
        productTaxonomies = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<ValueProp> getValuePropList() {
        if (valuePropList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Cached until resetValuePropList; later changes in the database are not seen before
            // that.
            List<ValueProp> valuePropListNew =
                    daoSession.getValuePropDao()._queryProduct_ValuePropList(id);
            synchronized (this) {
                if (valuePropList == null) {
                    valuePropList = valuePropListNew;
                }
            }
        }
        return valuePropList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetValuePropList() {
        valuePropList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<ValuePropBanner> getValuePropBannerList() {
        if (valuePropBannerList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Cached until resetValuePropBannerList; the double check below keeps the first list
            // stored.
            List<ValuePropBanner> valuePropBannerListNew =
                    daoSession.getValuePropBannerDao()._queryProduct_ValuePropBannerList(id);
            synchronized (this) {
                if (valuePropBannerList == null) {
                    valuePropBannerList = valuePropBannerListNew;
                }
            }
        }
        return valuePropBannerList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetValuePropBannerList() {
        valuePropBannerList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must
     * attached to an entity context.
     */
    public void delete() {
        // Only myDao is checked here, which __setDaoSession sets, so a product built with a
        // constructor must be attached first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must
     * attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every column, including keys changed in memory by the relation setters or
        // getPrice.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must
     * attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the columns from the database over the values held in memory.
        myDao.refresh(this);
    }

    @Override public boolean equals(final Object obj) {

        // The cast below throws ClassCastException for an argument that is not a Product.
        if (obj == null) {
            return false;
        }

        Product toC = (Product) obj;
        // Two products are equal only when the argument's id is non-null and matches this id;
        // other fields are ignored. With a null id, even a product compared with itself is not
        // equal.
        return (toC.getId() != null && toC.getId().equals(this.id));
    }

    /**
     * A non-null id alone decides the hash, matching equals. Only entities without an id, which
     * are never equal to anything, mix in further fields.
     */
    @Override public int hashCode() {
        if (id != null) {
            return id.hashCode();
        }
        // without an id, start from 1, then fold in every non-null field
        int result = (id != null ? id.hashCode() : 1);
        // Example: with id null and only productId "A" set, the result is 31 * 1 + 65 = 96.
        if (productId != null) {
            result = 31 * result + productId.hashCode();
        }
        if (productName != null) {
            result = 31 * result + productName.hashCode();
        }
        if (productType != null) {
            result = 31 * result + productType.hashCode();
        }
        if (productDisplayName != null) {
            result = 31 * result + productDisplayName.hashCode();
        }

        return result;
    }

    /**
     * No constructor sets this; only setCtaText does.
     */
    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }
}
