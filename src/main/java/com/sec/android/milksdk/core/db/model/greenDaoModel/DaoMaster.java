/*
 * Defines the SQLite schema of a local store through greenDAO: it creates or drops the tables of a
 * fixed list of DAOs, opens the database at one schema version, and hands out sessions. On first
 * open, an open helper calls createAllTables. The development helper instead drops and rebuilds
 * every listed table whenever the stored version is older than SCHEMA_VERSION. The DaoMaster
 * constructor registers a configuration for each DAO class, and newSession passes those
 * configurations, with the database, to a DaoSession. A DAO therefore has to appear in the create
 * list, the drop list and the registration list alike. newDevSession chains the steps in order:
 * open the database, build the master, start a session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 77): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The single version number shared by both OpenHelper constructors, the DaoMaster constructor
     * and the creation log line. Android compares it with the version stored in the database file
     * when the file is opened. If the stored value is lower, onUpgrade runs. If the file is new,
     * onCreate runs. If the stored value is higher, the platform's downgrade path runs, and
     * nothing in this class handles that case. Raising the number makes every existing install go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 77;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs that DAO's own table DDL against db, one DAO after another in the listed
        // order. With ifNotExists true, greenDAO emits CREATE TABLE IF NOT EXISTS, so tables
        // already present keep their rows and only missing ones are made. For example, if a
        // database holds just the first two tables, only the rest are created. With ifNotExists
        // false, any table that already exists makes SQLite throw, and the calls after it never
        // run. The method opens no transaction of its own, so any atomicity comes from the caller.
        AccountsDao.createTable(db, ifNotExists);
        ApplicableDiscountsDao.createTable(db, ifNotExists);
        ApplicablePaymentMethodsDao.createTable(db, ifNotExists);
        AssurantWarrantyInfoDao.createTable(db, ifNotExists);
        AssuredBuyBackDao.createTable(db, ifNotExists);
        AssuredBuyBackProductDao.createTable(db, ifNotExists);
        AssuredBuyBackTnCDao.createTable(db, ifNotExists);
        BaseAddressDao.createTable(db, ifNotExists);
        BillingInfoDao.createTable(db, ifNotExists);
        CarrierActivationLineItemDao.createTable(db, ifNotExists);
        CarrierActivationStatusDao.createTable(db, ifNotExists);
        CartCreditCardDao.createTable(db, ifNotExists);
        CartFinancePlanDao.createTable(db, ifNotExists);
        CartInventoryStatusDao.createTable(db, ifNotExists);
        CartLineItemDao.createTable(db, ifNotExists);
        CartLineItemBaseDao.createTable(db, ifNotExists);
        CartPayPalDao.createTable(db, ifNotExists);
        CartPaymentDao.createTable(db, ifNotExists);
        CartTdFinancingDao.createTable(db, ifNotExists);
        CatalogPriceDao.createTable(db, ifNotExists);
        CatalogPriceInventoryDao.createTable(db, ifNotExists);
        CatalogPriceOfferDao.createTable(db, ifNotExists);
        CatalogPriceOfferTypeDao.createTable(db, ifNotExists);
        CatalogPricePointOfPromotionDao.createTable(db, ifNotExists);
        CatalogPricePointOfPromotionToCatalogPriceOffersDao.createTable(db, ifNotExists);
        CatalogPricePricingDao.createTable(db, ifNotExists);
        CatalogPriceProductOfferDao.createTable(db, ifNotExists);
        CatalogPriceRewardsInfoDao.createTable(db, ifNotExists);
        CatalogPriceToCatalogPriceOffersDao.createTable(db, ifNotExists);
        CatalogPricingDeliveryOptionInfoDao.createTable(db, ifNotExists);
        CatalogPricingHAInfoDao.createTable(db, ifNotExists);
        CompositeCartLineItemDao.createTable(db, ifNotExists);
        ConfiguratorDao.createTable(db, ifNotExists);
        ConfiguratorFinanceInfoDao.createTable(db, ifNotExists);
        ConfiguratorPricingDao.createTable(db, ifNotExists);
        CouponDiscountDao.createTable(db, ifNotExists);
        CreditCardDateDao.createTable(db, ifNotExists);
        CurrencyDao.createTable(db, ifNotExists);
        CurrencyConversionInfoDao.createTable(db, ifNotExists);
        DROrderInfoDao.createTable(db, ifNotExists);
        DateRangeDao.createTable(db, ifNotExists);
        DefferedFinancePlanDao.createTable(db, ifNotExists);
        DetailedStatusDao.createTable(db, ifNotExists);
        DetailsDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        DiscountDao.createTable(db, ifNotExists);
        DiscountDetailsDao.createTable(db, ifNotExists);
        DiscountTriggerMetaDataDao.createTable(db, ifNotExists);
        EIPFinancePlanDao.createTable(db, ifNotExists);
        ExpectedDeliveryDateDao.createTable(db, ifNotExists);
        FamilyDetailDao.createTable(db, ifNotExists);
        FeedCardMetadataDao.createTable(db, ifNotExists);
        FeedCarouselImageMetadataDao.createTable(db, ifNotExists);
        FeedDeckDao.createTable(db, ifNotExists);
        FeedGreetingMetadataDao.createTable(db, ifNotExists);
        FeedListMetadataDao.createTable(db, ifNotExists);
        FeedListMetadataSkuDao.createTable(db, ifNotExists);
        FeedMarketingMetadataDao.createTable(db, ifNotExists);
        FeedRecommendedMetadataDao.createTable(db, ifNotExists);
        FeedSkuObjectDao.createTable(db, ifNotExists);
        FilterDao.createTable(db, ifNotExists);
        FilterToDetailsDao.createTable(db, ifNotExists);
        FilterToProductDao.createTable(db, ifNotExists);
        FilterValuesDao.createTable(db, ifNotExists);
        FinancePlanDao.createTable(db, ifNotExists);
        FinanceSummaryInfoDao.createTable(db, ifNotExists);
        FinancingInfoDao.createTable(db, ifNotExists);
        FinancingOptionsDao.createTable(db, ifNotExists);
        FinancingOptionsSkusDao.createTable(db, ifNotExists);
        FrequentlyBoughtSkuDao.createTable(db, ifNotExists);
        FutureDealPricingDao.createTable(db, ifNotExists);
        GalleryDao.createTable(db, ifNotExists);
        GfeWithSfPromoDetailsDao.createTable(db, ifNotExists);
        GroupedProductDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        ImagesDao.createTable(db, ifNotExists);
        ImeiEsnMeidModelDao.createTable(db, ifNotExists);
        LineItemAttributesDao.createTable(db, ifNotExists);
        LineItemCarrierInfoDao.createTable(db, ifNotExists);
        LineItemDiscountDao.createTable(db, ifNotExists);
        LineItemDiscountItemDao.createTable(db, ifNotExists);
        LineItemFinanceInfoDao.createTable(db, ifNotExists);
        LineItemFinancePlanDao.createTable(db, ifNotExists);
        LineItemPriceDao.createTable(db, ifNotExists);
        MarketingCardDao.createTable(db, ifNotExists);
        MyDeviceDao.createTable(db, ifNotExists);
        NotificationValueDao.createTable(db, ifNotExists);
        OptionsDao.createTable(db, ifNotExists);
        OptionsProductDao.createTable(db, ifNotExists);
        OrderCartLineItemDao.createTable(db, ifNotExists);
        OrderCompositeCartLineItemDao.createTable(db, ifNotExists);
        OrderLineItemCancellationDetailDao.createTable(db, ifNotExists);
        OrderLineItemCancellationInfoDao.createTable(db, ifNotExists);
        OrderLineItemCancellationStatusDao.createTable(db, ifNotExists);
        OrderLineItemFulfillmentStatusDao.createTable(db, ifNotExists);
        OrderLineItemInventoryStatusDao.createTable(db, ifNotExists);
        OrderLineItemReturnStatusDao.createTable(db, ifNotExists);
        OrderLineItemShipmentInfoDao.createTable(db, ifNotExists);
        OrderStatusDao.createTable(db, ifNotExists);
        OrderTrackingHistoryDao.createTable(db, ifNotExists);
        OrderTrackingInfoDao.createTable(db, ifNotExists);
        OrderTrackingLocationDao.createTable(db, ifNotExists);
        OrderTradeInChargeDao.createTable(db, ifNotExists);
        OrderTradeInChargebackAmountDao.createTable(db, ifNotExists);
        OrderTradeInFailureDao.createTable(db, ifNotExists);
        OrderTradeInInfoDao.createTable(db, ifNotExists);
        OrderTradeInLabelDao.createTable(db, ifNotExists);
        OrderTradeInLabelToOrderTrackingInfoDao.createTable(db, ifNotExists);
        OrderTradeInStateDao.createTable(db, ifNotExists);
        OrderTradeInStatusDao.createTable(db, ifNotExists);
        OrderTradeInValuationDao.createTable(db, ifNotExists);
        PaybackDiscountDao.createTable(db, ifNotExists);
        PaybackDiscountLineItemDao.createTable(db, ifNotExists);
        PaybackDiscountsDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceSummaryDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProductPartnerAttributesDao.createTable(db, ifNotExists);
        ProductToProductDao.createTable(db, ifNotExists);
        PromoCardDetailDao.createTable(db, ifNotExists);
        PromoCodesDao.createTable(db, ifNotExists);
        PromoOfferInfoDao.createTable(db, ifNotExists);
        PromoOfferProductChildItemGroupDao.createTable(db, ifNotExists);
        PromoOfferProductsDao.createTable(db, ifNotExists);
        PromoSearchOfferDao.createTable(db, ifNotExists);
        PromoSearchTermDao.createTable(db, ifNotExists);
        PromotionCardDao.createTable(db, ifNotExists);
        PurchaseFlowDao.createTable(db, ifNotExists);
        PurchaseOrderDao.createTable(db, ifNotExists);
        RecentlyViewedDao.createTable(db, ifNotExists);
        RelatedFamiliesDao.createTable(db, ifNotExists);
        ReturnInfoDao.createTable(db, ifNotExists);
        RmaDao.createTable(db, ifNotExists);
        RmaInfoDao.createTable(db, ifNotExists);
        RmaInfoItemsDao.createTable(db, ifNotExists);
        RmaInfoShippingDao.createTable(db, ifNotExists);
        RmaInfoTrackingDao.createTable(db, ifNotExists);
        SamsungCareAddOnDao.createTable(db, ifNotExists);
        SamsungCarePlusDao.createTable(db, ifNotExists);
        SamsungCareProductDao.createTable(db, ifNotExists);
        SamsungCareTnCDao.createTable(db, ifNotExists);
        SamsungFinanceDao.createTable(db, ifNotExists);
        SamsungPayPayloadDao.createTable(db, ifNotExists);
        SamsungProfileDao.createTable(db, ifNotExists);
        SamsungProfileDataDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SeenFeedCardDao.createTable(db, ifNotExists);
        ShippingAddressDao.createTable(db, ifNotExists);
        ShippingMethodDao.createTable(db, ifNotExists);
        ShippingOptionDao.createTable(db, ifNotExists);
        ShippingStatusDao.createTable(db, ifNotExists);
        ShoppingCart2Dao.createTable(db, ifNotExists);
        ShoppingCartOfferDao.createTable(db, ifNotExists);
        ShoppingCartOptionsDao.createTable(db, ifNotExists);
        ShoppingCartSubmissionPayloadDao.createTable(db, ifNotExists);
        SkuOfferDao.createTable(db, ifNotExists);
        StoredNotificationDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        StoryBannerPropDao.createTable(db, ifNotExists);
        SubscriptionDao.createTable(db, ifNotExists);
        SubscriptionOrderIdsDao.createTable(db, ifNotExists);
        TargetDao.createTable(db, ifNotExists);
        TaxonomyDao.createTable(db, ifNotExists);
        TrendingSuggestionsDao.createTable(db, ifNotExists);
        ValueActionPairDao.createTable(db, ifNotExists);
        ValueActionPairValuesDao.createTable(db, ifNotExists);
        ValuePropDao.createTable(db, ifNotExists);
        ValuePropBannerDao.createTable(db, ifNotExists);
        WishlistDao.createTable(db, ifNotExists);
        WishlistBaseDao.createTable(db, ifNotExists);
        WishlistChildDao.createTable(db, ifNotExists);
        WishlistChildTagsDao.createTable(db, ifNotExists);
        // This list has to name the same DAOs as dropAllTables and the constructor's
        // registrations. A DAO that is registered but never created here gets a session DAO whose
        // first query fails with SQLite's no such table error. A DAO that is created but left out
        // of the drop list keeps its old table across a development upgrade, and the following
        // create with ifNotExists false then fails on it.
        WishlistTagsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Removes each listed DAO's table, along with all of its rows, in the same order the
        // tables were created. With ifExists true, greenDAO emits DROP TABLE IF EXISTS, so a table
        // that was never created is simply skipped. With ifExists false, the first missing table
        // throws and the drops after it do not run, which leaves the schema partly removed unless
        // a surrounding transaction rolls it back. Only tables named by these DAOs are touched;
        // any other table in the same file stays.
        AccountsDao.dropTable(db, ifExists);
        ApplicableDiscountsDao.dropTable(db, ifExists);
        ApplicablePaymentMethodsDao.dropTable(db, ifExists);
        AssurantWarrantyInfoDao.dropTable(db, ifExists);
        AssuredBuyBackDao.dropTable(db, ifExists);
        AssuredBuyBackProductDao.dropTable(db, ifExists);
        AssuredBuyBackTnCDao.dropTable(db, ifExists);
        BaseAddressDao.dropTable(db, ifExists);
        BillingInfoDao.dropTable(db, ifExists);
        CarrierActivationLineItemDao.dropTable(db, ifExists);
        CarrierActivationStatusDao.dropTable(db, ifExists);
        CartCreditCardDao.dropTable(db, ifExists);
        CartFinancePlanDao.dropTable(db, ifExists);
        CartInventoryStatusDao.dropTable(db, ifExists);
        CartLineItemDao.dropTable(db, ifExists);
        CartLineItemBaseDao.dropTable(db, ifExists);
        CartPayPalDao.dropTable(db, ifExists);
        CartPaymentDao.dropTable(db, ifExists);
        CartTdFinancingDao.dropTable(db, ifExists);
        CatalogPriceDao.dropTable(db, ifExists);
        CatalogPriceInventoryDao.dropTable(db, ifExists);
        CatalogPriceOfferDao.dropTable(db, ifExists);
        CatalogPriceOfferTypeDao.dropTable(db, ifExists);
        CatalogPricePointOfPromotionDao.dropTable(db, ifExists);
        CatalogPricePointOfPromotionToCatalogPriceOffersDao.dropTable(db, ifExists);
        CatalogPricePricingDao.dropTable(db, ifExists);
        CatalogPriceProductOfferDao.dropTable(db, ifExists);
        CatalogPriceRewardsInfoDao.dropTable(db, ifExists);
        CatalogPriceToCatalogPriceOffersDao.dropTable(db, ifExists);
        CatalogPricingDeliveryOptionInfoDao.dropTable(db, ifExists);
        CatalogPricingHAInfoDao.dropTable(db, ifExists);
        CompositeCartLineItemDao.dropTable(db, ifExists);
        ConfiguratorDao.dropTable(db, ifExists);
        ConfiguratorFinanceInfoDao.dropTable(db, ifExists);
        ConfiguratorPricingDao.dropTable(db, ifExists);
        CouponDiscountDao.dropTable(db, ifExists);
        CreditCardDateDao.dropTable(db, ifExists);
        CurrencyDao.dropTable(db, ifExists);
        CurrencyConversionInfoDao.dropTable(db, ifExists);
        DROrderInfoDao.dropTable(db, ifExists);
        DateRangeDao.dropTable(db, ifExists);
        DefferedFinancePlanDao.dropTable(db, ifExists);
        DetailedStatusDao.dropTable(db, ifExists);
        DetailsDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        DiscountDao.dropTable(db, ifExists);
        DiscountDetailsDao.dropTable(db, ifExists);
        DiscountTriggerMetaDataDao.dropTable(db, ifExists);
        EIPFinancePlanDao.dropTable(db, ifExists);
        ExpectedDeliveryDateDao.dropTable(db, ifExists);
        FamilyDetailDao.dropTable(db, ifExists);
        FeedCardMetadataDao.dropTable(db, ifExists);
        FeedCarouselImageMetadataDao.dropTable(db, ifExists);
        FeedDeckDao.dropTable(db, ifExists);
        FeedGreetingMetadataDao.dropTable(db, ifExists);
        FeedListMetadataDao.dropTable(db, ifExists);
        FeedListMetadataSkuDao.dropTable(db, ifExists);
        FeedMarketingMetadataDao.dropTable(db, ifExists);
        FeedRecommendedMetadataDao.dropTable(db, ifExists);
        FeedSkuObjectDao.dropTable(db, ifExists);
        FilterDao.dropTable(db, ifExists);
        FilterToDetailsDao.dropTable(db, ifExists);
        FilterToProductDao.dropTable(db, ifExists);
        FilterValuesDao.dropTable(db, ifExists);
        FinancePlanDao.dropTable(db, ifExists);
        FinanceSummaryInfoDao.dropTable(db, ifExists);
        FinancingInfoDao.dropTable(db, ifExists);
        FinancingOptionsDao.dropTable(db, ifExists);
        FinancingOptionsSkusDao.dropTable(db, ifExists);
        FrequentlyBoughtSkuDao.dropTable(db, ifExists);
        FutureDealPricingDao.dropTable(db, ifExists);
        GalleryDao.dropTable(db, ifExists);
        GfeWithSfPromoDetailsDao.dropTable(db, ifExists);
        GroupedProductDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        ImagesDao.dropTable(db, ifExists);
        ImeiEsnMeidModelDao.dropTable(db, ifExists);
        LineItemAttributesDao.dropTable(db, ifExists);
        LineItemCarrierInfoDao.dropTable(db, ifExists);
        LineItemDiscountDao.dropTable(db, ifExists);
        LineItemDiscountItemDao.dropTable(db, ifExists);
        LineItemFinanceInfoDao.dropTable(db, ifExists);
        LineItemFinancePlanDao.dropTable(db, ifExists);
        LineItemPriceDao.dropTable(db, ifExists);
        MarketingCardDao.dropTable(db, ifExists);
        MyDeviceDao.dropTable(db, ifExists);
        NotificationValueDao.dropTable(db, ifExists);
        OptionsDao.dropTable(db, ifExists);
        OptionsProductDao.dropTable(db, ifExists);
        OrderCartLineItemDao.dropTable(db, ifExists);
        OrderCompositeCartLineItemDao.dropTable(db, ifExists);
        OrderLineItemCancellationDetailDao.dropTable(db, ifExists);
        OrderLineItemCancellationInfoDao.dropTable(db, ifExists);
        OrderLineItemCancellationStatusDao.dropTable(db, ifExists);
        OrderLineItemFulfillmentStatusDao.dropTable(db, ifExists);
        OrderLineItemInventoryStatusDao.dropTable(db, ifExists);
        OrderLineItemReturnStatusDao.dropTable(db, ifExists);
        OrderLineItemShipmentInfoDao.dropTable(db, ifExists);
        OrderStatusDao.dropTable(db, ifExists);
        OrderTrackingHistoryDao.dropTable(db, ifExists);
        OrderTrackingInfoDao.dropTable(db, ifExists);
        OrderTrackingLocationDao.dropTable(db, ifExists);
        OrderTradeInChargeDao.dropTable(db, ifExists);
        OrderTradeInChargebackAmountDao.dropTable(db, ifExists);
        OrderTradeInFailureDao.dropTable(db, ifExists);
        OrderTradeInInfoDao.dropTable(db, ifExists);
        OrderTradeInLabelDao.dropTable(db, ifExists);
        OrderTradeInLabelToOrderTrackingInfoDao.dropTable(db, ifExists);
        OrderTradeInStateDao.dropTable(db, ifExists);
        OrderTradeInStatusDao.dropTable(db, ifExists);
        OrderTradeInValuationDao.dropTable(db, ifExists);
        PaybackDiscountDao.dropTable(db, ifExists);
        PaybackDiscountLineItemDao.dropTable(db, ifExists);
        PaybackDiscountsDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceSummaryDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProductPartnerAttributesDao.dropTable(db, ifExists);
        ProductToProductDao.dropTable(db, ifExists);
        PromoCardDetailDao.dropTable(db, ifExists);
        PromoCodesDao.dropTable(db, ifExists);
        PromoOfferInfoDao.dropTable(db, ifExists);
        PromoOfferProductChildItemGroupDao.dropTable(db, ifExists);
        PromoOfferProductsDao.dropTable(db, ifExists);
        PromoSearchOfferDao.dropTable(db, ifExists);
        PromoSearchTermDao.dropTable(db, ifExists);
        PromotionCardDao.dropTable(db, ifExists);
        PurchaseFlowDao.dropTable(db, ifExists);
        PurchaseOrderDao.dropTable(db, ifExists);
        RecentlyViewedDao.dropTable(db, ifExists);
        RelatedFamiliesDao.dropTable(db, ifExists);
        ReturnInfoDao.dropTable(db, ifExists);
        RmaDao.dropTable(db, ifExists);
        RmaInfoDao.dropTable(db, ifExists);
        RmaInfoItemsDao.dropTable(db, ifExists);
        RmaInfoShippingDao.dropTable(db, ifExists);
        RmaInfoTrackingDao.dropTable(db, ifExists);
        SamsungCareAddOnDao.dropTable(db, ifExists);
        SamsungCarePlusDao.dropTable(db, ifExists);
        SamsungCareProductDao.dropTable(db, ifExists);
        SamsungCareTnCDao.dropTable(db, ifExists);
        SamsungFinanceDao.dropTable(db, ifExists);
        SamsungPayPayloadDao.dropTable(db, ifExists);
        SamsungProfileDao.dropTable(db, ifExists);
        SamsungProfileDataDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SeenFeedCardDao.dropTable(db, ifExists);
        ShippingAddressDao.dropTable(db, ifExists);
        ShippingMethodDao.dropTable(db, ifExists);
        ShippingOptionDao.dropTable(db, ifExists);
        ShippingStatusDao.dropTable(db, ifExists);
        ShoppingCart2Dao.dropTable(db, ifExists);
        ShoppingCartOfferDao.dropTable(db, ifExists);
        ShoppingCartOptionsDao.dropTable(db, ifExists);
        ShoppingCartSubmissionPayloadDao.dropTable(db, ifExists);
        SkuOfferDao.dropTable(db, ifExists);
        StoredNotificationDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        StoryBannerPropDao.dropTable(db, ifExists);
        SubscriptionDao.dropTable(db, ifExists);
        SubscriptionOrderIdsDao.dropTable(db, ifExists);
        TargetDao.dropTable(db, ifExists);
        TaxonomyDao.dropTable(db, ifExists);
        TrendingSuggestionsDao.dropTable(db, ifExists);
        ValueActionPairDao.dropTable(db, ifExists);
        ValueActionPairValuesDao.dropTable(db, ifExists);
        ValuePropDao.dropTable(db, ifExists);
        ValuePropBannerDao.dropTable(db, ifExists);
        WishlistDao.dropTable(db, ifExists);
        WishlistBaseDao.dropTable(db, ifExists);
        WishlistChildDao.dropTable(db, ifExists);
        WishlistChildTagsDao.dropTable(db, ifExists);
        // Once this returns with ifExists true, none of the listed tables exist, which is the
        // state that a create with ifNotExists false requires.
        WishlistTagsDao.dropTable(db, ifExists);
    }
    
    /**
     * A base helper that fixes the schema version and defines table creation, but leaves upgrade
     * behavior to subclasses. It is declared abstract, so callers must extend it, as DevOpenHelper
     * does, to decide what an older stored version should turn into. greenDAO's DatabaseOpenHelper
     * wraps the platform's open helper and forwards its create and upgrade callbacks to the
     * Database overloads written here.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The name becomes the database file name inside the app's database directory. With a null
         * name, the platform helper opens an in-memory database that disappears when closed. The
         * version is always SCHEMA_VERSION, so callers cannot open the file at any other version
         * through this class.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the two-argument form, but also passes a cursor factory through to the platform
         * helper. A null factory makes queries use the default cursor type.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * The platform invokes this only when the file has no stored version yet, which in
         * practice means the first open of a new file. It runs inside the transaction that the
         * platform opens for creation. If one table fails, the whole creation rolls back, and the
         * version is not recorded, so the next open tries again.
         */
        @Override
        public void onCreate(Database db) {
            // Logged at info level under the tag greenDAO, once per database creation.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is right here because a new file has no tables. An existing table
            // would make SQLite throw rather than quietly reuse a table whose layout might not
            // match.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors only pass their arguments on. The version check and callbacks come
         * from OpenHelper and the platform helper, and this class changes only the upgrade step.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Called when the stored version is below SCHEMA_VERSION. For example, a file written at
         * version 76 opened by this code gives oldVersion 76 and newVersion 77. The method ignores
         * both numbers: whatever the gap, every listed table is dropped and recreated empty, so
         * all locally stored rows are lost. The platform runs this inside a transaction and stores
         * the new version only if it completes.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The log records both versions, the only trace of which upgrade wiped the data.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // True is needed because an older schema may not yet contain tables added to these
            // lists later. A plain DROP TABLE would throw on the first such table and abort the
            // upgrade.
            dropAllTables(db, true);
            // Reuses the first-open path. Its ifNotExists false cannot collide with anything,
            // because every listed table has just been removed. Tables that exist only in the old
            // file and are not in the current lists survive the upgrade untouched.
            onCreate(db);
        }
    }

    /**
     * Adapts a raw platform database by wrapping it in greenDAO's StandardDatabase, which forwards
     * calls to that object, and then continues in the Database constructor below. The platform
     * database stays owned by the caller; this class does not close it.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps db and the schema version. Registration has to come after this call
        // because it builds its configurations against the stored database.
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for the class, holding the table and property
        // metadata greenDAO reads from the DAO class, and stores it in daoConfigMap keyed by that
        // class. The order of registration has no effect on lookups. The work is repeated for
        // every DaoMaster instance, so a long-lived master avoids redoing it.
        registerDaoClass(AccountsDao.class);
        registerDaoClass(ApplicableDiscountsDao.class);
        registerDaoClass(ApplicablePaymentMethodsDao.class);
        registerDaoClass(AssurantWarrantyInfoDao.class);
        registerDaoClass(AssuredBuyBackDao.class);
        registerDaoClass(AssuredBuyBackProductDao.class);
        registerDaoClass(AssuredBuyBackTnCDao.class);
        registerDaoClass(BaseAddressDao.class);
        registerDaoClass(BillingInfoDao.class);
        registerDaoClass(CarrierActivationLineItemDao.class);
        registerDaoClass(CarrierActivationStatusDao.class);
        registerDaoClass(CartCreditCardDao.class);
        registerDaoClass(CartFinancePlanDao.class);
        registerDaoClass(CartInventoryStatusDao.class);
        registerDaoClass(CartLineItemDao.class);
        registerDaoClass(CartLineItemBaseDao.class);
        registerDaoClass(CartPayPalDao.class);
        registerDaoClass(CartPaymentDao.class);
        registerDaoClass(CartTdFinancingDao.class);
        registerDaoClass(CatalogPriceDao.class);
        registerDaoClass(CatalogPriceInventoryDao.class);
        registerDaoClass(CatalogPriceOfferDao.class);
        registerDaoClass(CatalogPriceOfferTypeDao.class);
        registerDaoClass(CatalogPricePointOfPromotionDao.class);
        registerDaoClass(CatalogPricePointOfPromotionToCatalogPriceOffersDao.class);
        registerDaoClass(CatalogPricePricingDao.class);
        registerDaoClass(CatalogPriceProductOfferDao.class);
        registerDaoClass(CatalogPriceRewardsInfoDao.class);
        registerDaoClass(CatalogPriceToCatalogPriceOffersDao.class);
        registerDaoClass(CatalogPricingDeliveryOptionInfoDao.class);
        registerDaoClass(CatalogPricingHAInfoDao.class);
        registerDaoClass(CompositeCartLineItemDao.class);
        registerDaoClass(ConfiguratorDao.class);
        registerDaoClass(ConfiguratorFinanceInfoDao.class);
        registerDaoClass(ConfiguratorPricingDao.class);
        registerDaoClass(CouponDiscountDao.class);
        registerDaoClass(CreditCardDateDao.class);
        registerDaoClass(CurrencyDao.class);
        registerDaoClass(CurrencyConversionInfoDao.class);
        registerDaoClass(DROrderInfoDao.class);
        registerDaoClass(DateRangeDao.class);
        registerDaoClass(DefferedFinancePlanDao.class);
        registerDaoClass(DetailedStatusDao.class);
        registerDaoClass(DetailsDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(DiscountDao.class);
        registerDaoClass(DiscountDetailsDao.class);
        registerDaoClass(DiscountTriggerMetaDataDao.class);
        registerDaoClass(EIPFinancePlanDao.class);
        registerDaoClass(ExpectedDeliveryDateDao.class);
        registerDaoClass(FamilyDetailDao.class);
        registerDaoClass(FeedCardMetadataDao.class);
        registerDaoClass(FeedCarouselImageMetadataDao.class);
        registerDaoClass(FeedDeckDao.class);
        registerDaoClass(FeedGreetingMetadataDao.class);
        registerDaoClass(FeedListMetadataDao.class);
        registerDaoClass(FeedListMetadataSkuDao.class);
        registerDaoClass(FeedMarketingMetadataDao.class);
        registerDaoClass(FeedRecommendedMetadataDao.class);
        registerDaoClass(FeedSkuObjectDao.class);
        registerDaoClass(FilterDao.class);
        registerDaoClass(FilterToDetailsDao.class);
        registerDaoClass(FilterToProductDao.class);
        registerDaoClass(FilterValuesDao.class);
        registerDaoClass(FinancePlanDao.class);
        registerDaoClass(FinanceSummaryInfoDao.class);
        registerDaoClass(FinancingInfoDao.class);
        registerDaoClass(FinancingOptionsDao.class);
        registerDaoClass(FinancingOptionsSkusDao.class);
        registerDaoClass(FrequentlyBoughtSkuDao.class);
        registerDaoClass(FutureDealPricingDao.class);
        registerDaoClass(GalleryDao.class);
        registerDaoClass(GfeWithSfPromoDetailsDao.class);
        registerDaoClass(GroupedProductDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(ImagesDao.class);
        registerDaoClass(ImeiEsnMeidModelDao.class);
        registerDaoClass(LineItemAttributesDao.class);
        registerDaoClass(LineItemCarrierInfoDao.class);
        registerDaoClass(LineItemDiscountDao.class);
        registerDaoClass(LineItemDiscountItemDao.class);
        registerDaoClass(LineItemFinanceInfoDao.class);
        registerDaoClass(LineItemFinancePlanDao.class);
        registerDaoClass(LineItemPriceDao.class);
        registerDaoClass(MarketingCardDao.class);
        registerDaoClass(MyDeviceDao.class);
        registerDaoClass(NotificationValueDao.class);
        registerDaoClass(OptionsDao.class);
        registerDaoClass(OptionsProductDao.class);
        registerDaoClass(OrderCartLineItemDao.class);
        registerDaoClass(OrderCompositeCartLineItemDao.class);
        registerDaoClass(OrderLineItemCancellationDetailDao.class);
        registerDaoClass(OrderLineItemCancellationInfoDao.class);
        registerDaoClass(OrderLineItemCancellationStatusDao.class);
        registerDaoClass(OrderLineItemFulfillmentStatusDao.class);
        registerDaoClass(OrderLineItemInventoryStatusDao.class);
        registerDaoClass(OrderLineItemReturnStatusDao.class);
        registerDaoClass(OrderLineItemShipmentInfoDao.class);
        registerDaoClass(OrderStatusDao.class);
        registerDaoClass(OrderTrackingHistoryDao.class);
        registerDaoClass(OrderTrackingInfoDao.class);
        registerDaoClass(OrderTrackingLocationDao.class);
        registerDaoClass(OrderTradeInChargeDao.class);
        registerDaoClass(OrderTradeInChargebackAmountDao.class);
        registerDaoClass(OrderTradeInFailureDao.class);
        registerDaoClass(OrderTradeInInfoDao.class);
        registerDaoClass(OrderTradeInLabelDao.class);
        registerDaoClass(OrderTradeInLabelToOrderTrackingInfoDao.class);
        registerDaoClass(OrderTradeInStateDao.class);
        registerDaoClass(OrderTradeInStatusDao.class);
        registerDaoClass(OrderTradeInValuationDao.class);
        registerDaoClass(PaybackDiscountDao.class);
        registerDaoClass(PaybackDiscountLineItemDao.class);
        registerDaoClass(PaybackDiscountsDao.class);
        registerDaoClass(PriceDao.class);
        registerDaoClass(PriceSummaryDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProductPartnerAttributesDao.class);
        registerDaoClass(ProductToProductDao.class);
        registerDaoClass(PromoCardDetailDao.class);
        registerDaoClass(PromoCodesDao.class);
        registerDaoClass(PromoOfferInfoDao.class);
        registerDaoClass(PromoOfferProductChildItemGroupDao.class);
        registerDaoClass(PromoOfferProductsDao.class);
        registerDaoClass(PromoSearchOfferDao.class);
        registerDaoClass(PromoSearchTermDao.class);
        registerDaoClass(PromotionCardDao.class);
        registerDaoClass(PurchaseFlowDao.class);
        registerDaoClass(PurchaseOrderDao.class);
        registerDaoClass(RecentlyViewedDao.class);
        registerDaoClass(RelatedFamiliesDao.class);
        registerDaoClass(ReturnInfoDao.class);
        registerDaoClass(RmaDao.class);
        registerDaoClass(RmaInfoDao.class);
        registerDaoClass(RmaInfoItemsDao.class);
        registerDaoClass(RmaInfoShippingDao.class);
        registerDaoClass(RmaInfoTrackingDao.class);
        registerDaoClass(SamsungCareAddOnDao.class);
        registerDaoClass(SamsungCarePlusDao.class);
        registerDaoClass(SamsungCareProductDao.class);
        registerDaoClass(SamsungCareTnCDao.class);
        registerDaoClass(SamsungFinanceDao.class);
        registerDaoClass(SamsungPayPayloadDao.class);
        registerDaoClass(SamsungProfileDao.class);
        registerDaoClass(SamsungProfileDataDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SeenFeedCardDao.class);
        registerDaoClass(ShippingAddressDao.class);
        registerDaoClass(ShippingMethodDao.class);
        registerDaoClass(ShippingOptionDao.class);
        registerDaoClass(ShippingStatusDao.class);
        registerDaoClass(ShoppingCart2Dao.class);
        registerDaoClass(ShoppingCartOfferDao.class);
        registerDaoClass(ShoppingCartOptionsDao.class);
        registerDaoClass(ShoppingCartSubmissionPayloadDao.class);
        registerDaoClass(SkuOfferDao.class);
        registerDaoClass(StoredNotificationDao.class);
        registerDaoClass(StoryDao.class);
        registerDaoClass(StoryBannerPropDao.class);
        registerDaoClass(SubscriptionDao.class);
        registerDaoClass(SubscriptionOrderIdsDao.class);
        registerDaoClass(TargetDao.class);
        registerDaoClass(TaxonomyDao.class);
        registerDaoClass(TrendingSuggestionsDao.class);
        registerDaoClass(ValueActionPairDao.class);
        registerDaoClass(ValueActionPairValuesDao.class);
        registerDaoClass(ValuePropDao.class);
        registerDaoClass(ValuePropBannerDao.class);
        registerDaoClass(WishlistDao.class);
        registerDaoClass(WishlistBaseDao.class);
        registerDaoClass(WishlistChildDao.class);
        registerDaoClass(WishlistChildTagsDao.class);
        // After the last registration, daoConfigMap is complete. Any DAO class not registered
        // above cannot be obtained from sessions built by this master.
        registerDaoClass(WishlistTagsDao.class);
    }
    
    /**
     * Uses session identity scope: within one session, an entity loaded twice by the same key
     * comes back as the same object, which is held in that session's cache. Changes made through a
     * different session or by raw SQL are not seen in objects already cached until they are
     * reloaded or the cache is cleared.
     */
    @Override
    public DaoSession newSession() {
        // db and daoConfigMap are the fields filled by the constructor, so every session from one
        // master shares the same database connection and DAO configurations.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the identity scope. With IdentityScopeType.None, nothing is cached by
     * key, and each load builds a new entity object from the row.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Apart from the scope, this is the same construction as the default overload, with the
        // same shared database and configuration map.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * A shortcut for development builds that always goes through DevOpenHelper. Opening with it on
     * a file at an older version erases every listed table. Each call builds a new helper and a
     * new master, so calling it repeatedly repeats the registration and opens the database again.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file on the calling thread. A new file runs onCreate
        // and an older one runs onUpgrade before this line returns, so it can take as long as
        // creating or dropping every table.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // The returned session uses session identity scope, as the no-argument newSession does.
        return new DaoMaster(db).newSession();
    }

}
