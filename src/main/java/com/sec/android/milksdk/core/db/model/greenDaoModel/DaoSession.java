/*
 * Builds and holds one data-access object per persisted entity type for a single greenDAO session
 * over one database. The constructor runs three passes: it clones each entity's template DaoConfig
 * from the supplied map and gives the clone an identity scope of the requested type, then builds
 * each DAO from its own clone and this session, then registers every DAO under its entity class so
 * the greenDAO base session can route generic calls by entity type. clear() empties the identity
 * scopes held by those cloned configs, and the getters hand out the DAOs built in the constructor.
 * The configs are the state shared between the DAOs and clear(): a DAO caches through the scope of
 * the config it was built with, and clear() reaches that same scope through the config field.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the database handle and the map from entity
 * class to DAO that registerDao fills. Its inherited generic methods, such as insert, load and
 * queryBuilder, rely on that map, so an entity type only works through them if it appears in the
 * registration pass of the constructor. Every field is final and set in the constructor, so once
 * construction returns the session's configs and DAOs never change.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each entity's DaoConfig, one per DAO type. Each holds this session's
     * identity scope, which its DAO uses and clear() empties, so the field must stay the very
     * object the DAO was built with. Each field name is its DAO type name with only the first
     * letter lowercased, followed by Config.
     */
    private final DaoConfig accountsDaoConfig;
    private final DaoConfig applicableDiscountsDaoConfig;
    private final DaoConfig applicablePaymentMethodsDaoConfig;
    private final DaoConfig assurantWarrantyInfoDaoConfig;
    private final DaoConfig assuredBuyBackDaoConfig;
    private final DaoConfig assuredBuyBackProductDaoConfig;
    private final DaoConfig assuredBuyBackTnCDaoConfig;
    private final DaoConfig baseAddressDaoConfig;
    private final DaoConfig billingInfoDaoConfig;
    private final DaoConfig carrierActivationLineItemDaoConfig;
    private final DaoConfig carrierActivationStatusDaoConfig;
    private final DaoConfig cartCreditCardDaoConfig;
    private final DaoConfig cartFinancePlanDaoConfig;
    private final DaoConfig cartInventoryStatusDaoConfig;
    private final DaoConfig cartLineItemDaoConfig;
    private final DaoConfig cartLineItemBaseDaoConfig;
    private final DaoConfig cartPayPalDaoConfig;
    private final DaoConfig cartPaymentDaoConfig;
    private final DaoConfig cartTdFinancingDaoConfig;
    private final DaoConfig catalogPriceDaoConfig;
    private final DaoConfig catalogPriceInventoryDaoConfig;
    private final DaoConfig catalogPriceOfferDaoConfig;
    private final DaoConfig catalogPriceOfferTypeDaoConfig;
    private final DaoConfig catalogPricePointOfPromotionDaoConfig;
    private final DaoConfig catalogPricePointOfPromotionToCatalogPriceOffersDaoConfig;
    private final DaoConfig catalogPricePricingDaoConfig;
    private final DaoConfig catalogPriceProductOfferDaoConfig;
    private final DaoConfig catalogPriceRewardsInfoDaoConfig;
    private final DaoConfig catalogPriceToCatalogPriceOffersDaoConfig;
    private final DaoConfig catalogPricingDeliveryOptionInfoDaoConfig;
    private final DaoConfig catalogPricingHAInfoDaoConfig;
    private final DaoConfig compositeCartLineItemDaoConfig;
    private final DaoConfig configuratorDaoConfig;
    private final DaoConfig configuratorFinanceInfoDaoConfig;
    private final DaoConfig configuratorPricingDaoConfig;
    private final DaoConfig couponDiscountDaoConfig;
    private final DaoConfig creditCardDateDaoConfig;
    private final DaoConfig currencyDaoConfig;
    private final DaoConfig currencyConversionInfoDaoConfig;
    /**
     * DROrderInfoDao shows the naming rule at work: only the first letter is lowercased, which
     * gives dROrderInfoDaoConfig rather than a fully lowercased prefix; eIPFinancePlanDaoConfig
     * follows the same rule.
     */
    private final DaoConfig dROrderInfoDaoConfig;
    private final DaoConfig dateRangeDaoConfig;
    private final DaoConfig defferedFinancePlanDaoConfig;
    private final DaoConfig detailedStatusDaoConfig;
    private final DaoConfig detailsDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig discountDaoConfig;
    private final DaoConfig discountDetailsDaoConfig;
    private final DaoConfig discountTriggerMetaDataDaoConfig;
    private final DaoConfig eIPFinancePlanDaoConfig;
    private final DaoConfig expectedDeliveryDateDaoConfig;
    private final DaoConfig familyDetailDaoConfig;
    private final DaoConfig feedCardMetadataDaoConfig;
    private final DaoConfig feedCarouselImageMetadataDaoConfig;
    private final DaoConfig feedDeckDaoConfig;
    private final DaoConfig feedGreetingMetadataDaoConfig;
    private final DaoConfig feedListMetadataDaoConfig;
    private final DaoConfig feedListMetadataSkuDaoConfig;
    private final DaoConfig feedMarketingMetadataDaoConfig;
    private final DaoConfig feedRecommendedMetadataDaoConfig;
    private final DaoConfig feedSkuObjectDaoConfig;
    private final DaoConfig filterDaoConfig;
    private final DaoConfig filterToDetailsDaoConfig;
    private final DaoConfig filterToProductDaoConfig;
    private final DaoConfig filterValuesDaoConfig;
    private final DaoConfig financePlanDaoConfig;
    private final DaoConfig financeSummaryInfoDaoConfig;
    private final DaoConfig financingInfoDaoConfig;
    private final DaoConfig financingOptionsDaoConfig;
    private final DaoConfig financingOptionsSkusDaoConfig;
    private final DaoConfig frequentlyBoughtSkuDaoConfig;
    private final DaoConfig futureDealPricingDaoConfig;
    private final DaoConfig galleryDaoConfig;
    private final DaoConfig gfeWithSfPromoDetailsDaoConfig;
    private final DaoConfig groupedProductDaoConfig;
    private final DaoConfig imageDaoConfig;
    private final DaoConfig imagesDaoConfig;
    private final DaoConfig imeiEsnMeidModelDaoConfig;
    private final DaoConfig lineItemAttributesDaoConfig;
    private final DaoConfig lineItemCarrierInfoDaoConfig;
    private final DaoConfig lineItemDiscountDaoConfig;
    private final DaoConfig lineItemDiscountItemDaoConfig;
    private final DaoConfig lineItemFinanceInfoDaoConfig;
    private final DaoConfig lineItemFinancePlanDaoConfig;
    private final DaoConfig lineItemPriceDaoConfig;
    private final DaoConfig marketingCardDaoConfig;
    private final DaoConfig myDeviceDaoConfig;
    private final DaoConfig notificationValueDaoConfig;
    private final DaoConfig optionsDaoConfig;
    private final DaoConfig optionsProductDaoConfig;
    private final DaoConfig orderCartLineItemDaoConfig;
    private final DaoConfig orderCompositeCartLineItemDaoConfig;
    private final DaoConfig orderLineItemCancellationDetailDaoConfig;
    private final DaoConfig orderLineItemCancellationInfoDaoConfig;
    private final DaoConfig orderLineItemCancellationStatusDaoConfig;
    private final DaoConfig orderLineItemFulfillmentStatusDaoConfig;
    private final DaoConfig orderLineItemInventoryStatusDaoConfig;
    private final DaoConfig orderLineItemReturnStatusDaoConfig;
    private final DaoConfig orderLineItemShipmentInfoDaoConfig;
    private final DaoConfig orderStatusDaoConfig;
    private final DaoConfig orderTrackingHistoryDaoConfig;
    private final DaoConfig orderTrackingInfoDaoConfig;
    private final DaoConfig orderTrackingLocationDaoConfig;
    private final DaoConfig orderTradeInChargeDaoConfig;
    private final DaoConfig orderTradeInChargebackAmountDaoConfig;
    private final DaoConfig orderTradeInFailureDaoConfig;
    private final DaoConfig orderTradeInInfoDaoConfig;
    private final DaoConfig orderTradeInLabelDaoConfig;
    private final DaoConfig orderTradeInLabelToOrderTrackingInfoDaoConfig;
    private final DaoConfig orderTradeInStateDaoConfig;
    private final DaoConfig orderTradeInStatusDaoConfig;
    private final DaoConfig orderTradeInValuationDaoConfig;
    private final DaoConfig paybackDiscountDaoConfig;
    private final DaoConfig paybackDiscountLineItemDaoConfig;
    private final DaoConfig paybackDiscountsDaoConfig;
    private final DaoConfig priceDaoConfig;
    private final DaoConfig priceSummaryDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig productPartnerAttributesDaoConfig;
    private final DaoConfig productToProductDaoConfig;
    private final DaoConfig promoCardDetailDaoConfig;
    private final DaoConfig promoCodesDaoConfig;
    private final DaoConfig promoOfferInfoDaoConfig;
    private final DaoConfig promoOfferProductChildItemGroupDaoConfig;
    private final DaoConfig promoOfferProductsDaoConfig;
    private final DaoConfig promoSearchOfferDaoConfig;
    private final DaoConfig promoSearchTermDaoConfig;
    private final DaoConfig promotionCardDaoConfig;
    private final DaoConfig purchaseFlowDaoConfig;
    private final DaoConfig purchaseOrderDaoConfig;
    private final DaoConfig recentlyViewedDaoConfig;
    private final DaoConfig relatedFamiliesDaoConfig;
    private final DaoConfig returnInfoDaoConfig;
    private final DaoConfig rmaDaoConfig;
    private final DaoConfig rmaInfoDaoConfig;
    private final DaoConfig rmaInfoItemsDaoConfig;
    private final DaoConfig rmaInfoShippingDaoConfig;
    private final DaoConfig rmaInfoTrackingDaoConfig;
    private final DaoConfig samsungCareAddOnDaoConfig;
    private final DaoConfig samsungCarePlusDaoConfig;
    private final DaoConfig samsungCareProductDaoConfig;
    private final DaoConfig samsungCareTnCDaoConfig;
    private final DaoConfig samsungFinanceDaoConfig;
    private final DaoConfig samsungPayPayloadDaoConfig;
    private final DaoConfig samsungProfileDaoConfig;
    private final DaoConfig samsungProfileDataDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig seenFeedCardDaoConfig;
    private final DaoConfig shippingAddressDaoConfig;
    private final DaoConfig shippingMethodDaoConfig;
    private final DaoConfig shippingOptionDaoConfig;
    private final DaoConfig shippingStatusDaoConfig;
    private final DaoConfig shoppingCart2DaoConfig;
    private final DaoConfig shoppingCartOfferDaoConfig;
    private final DaoConfig shoppingCartOptionsDaoConfig;
    private final DaoConfig shoppingCartSubmissionPayloadDaoConfig;
    private final DaoConfig skuOfferDaoConfig;
    private final DaoConfig storedNotificationDaoConfig;
    private final DaoConfig storyDaoConfig;
    private final DaoConfig storyBannerPropDaoConfig;
    private final DaoConfig subscriptionDaoConfig;
    private final DaoConfig subscriptionOrderIdsDaoConfig;
    private final DaoConfig targetDaoConfig;
    private final DaoConfig taxonomyDaoConfig;
    private final DaoConfig trendingSuggestionsDaoConfig;
    private final DaoConfig valueActionPairDaoConfig;
    private final DaoConfig valueActionPairValuesDaoConfig;
    private final DaoConfig valuePropDaoConfig;
    private final DaoConfig valuePropBannerDaoConfig;
    private final DaoConfig wishlistDaoConfig;
    private final DaoConfig wishlistBaseDaoConfig;
    private final DaoConfig wishlistChildDaoConfig;
    private final DaoConfig wishlistChildTagsDaoConfig;
    private final DaoConfig wishlistTagsDaoConfig;

    /**
     * The DAOs the getters hand out, one per entity type, each built over the config field with
     * the same stem. They are final and assigned from new in the constructor, so none is null once
     * construction finishes, and each getter returns the same instance for the life of the
     * session.
     */
    private final AccountsDao accountsDao;
    private final ApplicableDiscountsDao applicableDiscountsDao;
    private final ApplicablePaymentMethodsDao applicablePaymentMethodsDao;
    private final AssurantWarrantyInfoDao assurantWarrantyInfoDao;
    private final AssuredBuyBackDao assuredBuyBackDao;
    private final AssuredBuyBackProductDao assuredBuyBackProductDao;
    private final AssuredBuyBackTnCDao assuredBuyBackTnCDao;
    private final BaseAddressDao baseAddressDao;
    private final BillingInfoDao billingInfoDao;
    private final CarrierActivationLineItemDao carrierActivationLineItemDao;
    private final CarrierActivationStatusDao carrierActivationStatusDao;
    private final CartCreditCardDao cartCreditCardDao;
    private final CartFinancePlanDao cartFinancePlanDao;
    private final CartInventoryStatusDao cartInventoryStatusDao;
    private final CartLineItemDao cartLineItemDao;
    private final CartLineItemBaseDao cartLineItemBaseDao;
    private final CartPayPalDao cartPayPalDao;
    private final CartPaymentDao cartPaymentDao;
    private final CartTdFinancingDao cartTdFinancingDao;
    private final CatalogPriceDao catalogPriceDao;
    private final CatalogPriceInventoryDao catalogPriceInventoryDao;
    private final CatalogPriceOfferDao catalogPriceOfferDao;
    private final CatalogPriceOfferTypeDao catalogPriceOfferTypeDao;
    private final CatalogPricePointOfPromotionDao catalogPricePointOfPromotionDao;
    private final CatalogPricePointOfPromotionToCatalogPriceOffersDao catalogPricePointOfPromotionToCatalogPriceOffersDao;
    private final CatalogPricePricingDao catalogPricePricingDao;
    private final CatalogPriceProductOfferDao catalogPriceProductOfferDao;
    private final CatalogPriceRewardsInfoDao catalogPriceRewardsInfoDao;
    private final CatalogPriceToCatalogPriceOffersDao catalogPriceToCatalogPriceOffersDao;
    private final CatalogPricingDeliveryOptionInfoDao catalogPricingDeliveryOptionInfoDao;
    private final CatalogPricingHAInfoDao catalogPricingHAInfoDao;
    private final CompositeCartLineItemDao compositeCartLineItemDao;
    private final ConfiguratorDao configuratorDao;
    private final ConfiguratorFinanceInfoDao configuratorFinanceInfoDao;
    private final ConfiguratorPricingDao configuratorPricingDao;
    private final CouponDiscountDao couponDiscountDao;
    private final CreditCardDateDao creditCardDateDao;
    private final CurrencyDao currencyDao;
    private final CurrencyConversionInfoDao currencyConversionInfoDao;
    private final DROrderInfoDao dROrderInfoDao;
    private final DateRangeDao dateRangeDao;
    private final DefferedFinancePlanDao defferedFinancePlanDao;
    private final DetailedStatusDao detailedStatusDao;
    private final DetailsDao detailsDao;
    private final DeviceInfoDao deviceInfoDao;
    private final DiscountDao discountDao;
    private final DiscountDetailsDao discountDetailsDao;
    private final DiscountTriggerMetaDataDao discountTriggerMetaDataDao;
    private final EIPFinancePlanDao eIPFinancePlanDao;
    private final ExpectedDeliveryDateDao expectedDeliveryDateDao;
    private final FamilyDetailDao familyDetailDao;
    private final FeedCardMetadataDao feedCardMetadataDao;
    private final FeedCarouselImageMetadataDao feedCarouselImageMetadataDao;
    private final FeedDeckDao feedDeckDao;
    private final FeedGreetingMetadataDao feedGreetingMetadataDao;
    private final FeedListMetadataDao feedListMetadataDao;
    private final FeedListMetadataSkuDao feedListMetadataSkuDao;
    private final FeedMarketingMetadataDao feedMarketingMetadataDao;
    private final FeedRecommendedMetadataDao feedRecommendedMetadataDao;
    private final FeedSkuObjectDao feedSkuObjectDao;
    private final FilterDao filterDao;
    private final FilterToDetailsDao filterToDetailsDao;
    private final FilterToProductDao filterToProductDao;
    private final FilterValuesDao filterValuesDao;
    private final FinancePlanDao financePlanDao;
    private final FinanceSummaryInfoDao financeSummaryInfoDao;
    private final FinancingInfoDao financingInfoDao;
    private final FinancingOptionsDao financingOptionsDao;
    private final FinancingOptionsSkusDao financingOptionsSkusDao;
    private final FrequentlyBoughtSkuDao frequentlyBoughtSkuDao;
    private final FutureDealPricingDao futureDealPricingDao;
    private final GalleryDao galleryDao;
    private final GfeWithSfPromoDetailsDao gfeWithSfPromoDetailsDao;
    private final GroupedProductDao groupedProductDao;
    private final ImageDao imageDao;
    private final ImagesDao imagesDao;
    private final ImeiEsnMeidModelDao imeiEsnMeidModelDao;
    private final LineItemAttributesDao lineItemAttributesDao;
    private final LineItemCarrierInfoDao lineItemCarrierInfoDao;
    private final LineItemDiscountDao lineItemDiscountDao;
    private final LineItemDiscountItemDao lineItemDiscountItemDao;
    private final LineItemFinanceInfoDao lineItemFinanceInfoDao;
    private final LineItemFinancePlanDao lineItemFinancePlanDao;
    private final LineItemPriceDao lineItemPriceDao;
    private final MarketingCardDao marketingCardDao;
    private final MyDeviceDao myDeviceDao;
    private final NotificationValueDao notificationValueDao;
    private final OptionsDao optionsDao;
    private final OptionsProductDao optionsProductDao;
    private final OrderCartLineItemDao orderCartLineItemDao;
    private final OrderCompositeCartLineItemDao orderCompositeCartLineItemDao;
    private final OrderLineItemCancellationDetailDao orderLineItemCancellationDetailDao;
    private final OrderLineItemCancellationInfoDao orderLineItemCancellationInfoDao;
    private final OrderLineItemCancellationStatusDao orderLineItemCancellationStatusDao;
    private final OrderLineItemFulfillmentStatusDao orderLineItemFulfillmentStatusDao;
    private final OrderLineItemInventoryStatusDao orderLineItemInventoryStatusDao;
    private final OrderLineItemReturnStatusDao orderLineItemReturnStatusDao;
    private final OrderLineItemShipmentInfoDao orderLineItemShipmentInfoDao;
    private final OrderStatusDao orderStatusDao;
    private final OrderTrackingHistoryDao orderTrackingHistoryDao;
    private final OrderTrackingInfoDao orderTrackingInfoDao;
    private final OrderTrackingLocationDao orderTrackingLocationDao;
    private final OrderTradeInChargeDao orderTradeInChargeDao;
    private final OrderTradeInChargebackAmountDao orderTradeInChargebackAmountDao;
    private final OrderTradeInFailureDao orderTradeInFailureDao;
    private final OrderTradeInInfoDao orderTradeInInfoDao;
    private final OrderTradeInLabelDao orderTradeInLabelDao;
    private final OrderTradeInLabelToOrderTrackingInfoDao orderTradeInLabelToOrderTrackingInfoDao;
    private final OrderTradeInStateDao orderTradeInStateDao;
    private final OrderTradeInStatusDao orderTradeInStatusDao;
    private final OrderTradeInValuationDao orderTradeInValuationDao;
    private final PaybackDiscountDao paybackDiscountDao;
    private final PaybackDiscountLineItemDao paybackDiscountLineItemDao;
    private final PaybackDiscountsDao paybackDiscountsDao;
    private final PriceDao priceDao;
    private final PriceSummaryDao priceSummaryDao;
    private final ProductDao productDao;
    private final ProductPartnerAttributesDao productPartnerAttributesDao;
    private final ProductToProductDao productToProductDao;
    private final PromoCardDetailDao promoCardDetailDao;
    private final PromoCodesDao promoCodesDao;
    private final PromoOfferInfoDao promoOfferInfoDao;
    private final PromoOfferProductChildItemGroupDao promoOfferProductChildItemGroupDao;
    private final PromoOfferProductsDao promoOfferProductsDao;
    private final PromoSearchOfferDao promoSearchOfferDao;
    private final PromoSearchTermDao promoSearchTermDao;
    private final PromotionCardDao promotionCardDao;
    private final PurchaseFlowDao purchaseFlowDao;
    private final PurchaseOrderDao purchaseOrderDao;
    private final RecentlyViewedDao recentlyViewedDao;
    private final RelatedFamiliesDao relatedFamiliesDao;
    private final ReturnInfoDao returnInfoDao;
    private final RmaDao rmaDao;
    private final RmaInfoDao rmaInfoDao;
    private final RmaInfoItemsDao rmaInfoItemsDao;
    private final RmaInfoShippingDao rmaInfoShippingDao;
    private final RmaInfoTrackingDao rmaInfoTrackingDao;
    private final SamsungCareAddOnDao samsungCareAddOnDao;
    private final SamsungCarePlusDao samsungCarePlusDao;
    private final SamsungCareProductDao samsungCareProductDao;
    private final SamsungCareTnCDao samsungCareTnCDao;
    private final SamsungFinanceDao samsungFinanceDao;
    private final SamsungPayPayloadDao samsungPayPayloadDao;
    private final SamsungProfileDao samsungProfileDao;
    private final SamsungProfileDataDao samsungProfileDataDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SeenFeedCardDao seenFeedCardDao;
    private final ShippingAddressDao shippingAddressDao;
    private final ShippingMethodDao shippingMethodDao;
    private final ShippingOptionDao shippingOptionDao;
    private final ShippingStatusDao shippingStatusDao;
    private final ShoppingCart2Dao shoppingCart2Dao;
    private final ShoppingCartOfferDao shoppingCartOfferDao;
    private final ShoppingCartOptionsDao shoppingCartOptionsDao;
    private final ShoppingCartSubmissionPayloadDao shoppingCartSubmissionPayloadDao;
    private final SkuOfferDao skuOfferDao;
    private final StoredNotificationDao storedNotificationDao;
    private final StoryDao storyDao;
    private final StoryBannerPropDao storyBannerPropDao;
    private final SubscriptionDao subscriptionDao;
    private final SubscriptionOrderIdsDao subscriptionOrderIdsDao;
    private final TargetDao targetDao;
    private final TaxonomyDao taxonomyDao;
    private final TrendingSuggestionsDao trendingSuggestionsDao;
    private final ValueActionPairDao valueActionPairDao;
    private final ValueActionPairValuesDao valueActionPairValuesDao;
    private final ValuePropDao valuePropDao;
    private final ValuePropBannerDao valuePropBannerDao;
    private final WishlistDao wishlistDao;
    private final WishlistBaseDao wishlistBaseDao;
    private final WishlistChildDao wishlistChildDao;
    private final WishlistChildTagsDao wishlistChildTagsDao;
    private final WishlistTagsDao wishlistTagsDao;

    /**
     * Preconditions: daoConfigMap must hold an entry for every DAO class looked up below. The
     * single type is applied unchanged to every entity config, so within one session either all
     * entities cache instances per session or none does. With IdentityScopeType.Session, two loads
     * of the same key through one DAO return the same object; with IdentityScopeType.None, each
     * load builds a new object. The map is only read, and its configs serve as templates that are
     * cloned.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // As the Java super call this must come first; the base session keeps db for its inherited
        // helpers such as runInTx, while the DAOs built below work through their configs.
        super(db);

        // Map.get returns null when a DAO class has no entry, and the chained clone() then throws
        // a NullPointerException, so a map missing any entity aborts the whole session at the
        // first gap. Cloning leaves the template in the map untouched: the scope is set on the
        // copy, so another session built from the same map starts with its own scope instead of
        // sharing or replacing this one.
        accountsDaoConfig = daoConfigMap.get(AccountsDao.class).clone();
        // In greenDAO, IdentityScopeType.None leaves the config without a scope, and Session
        // creates one keyed by long when the entity key is numeric and by object otherwise; any
        // other value is rejected with an IllegalArgumentException. This call must come after the
        // clone and before the DAO is built, because a DAO takes the scope its config holds at
        // construction and does not look again later.
        accountsDaoConfig.initIdentityScope(type);

        applicableDiscountsDaoConfig = daoConfigMap.get(ApplicableDiscountsDao.class).clone();
        applicableDiscountsDaoConfig.initIdentityScope(type);

        applicablePaymentMethodsDaoConfig = daoConfigMap.get(ApplicablePaymentMethodsDao.class).clone();
        applicablePaymentMethodsDaoConfig.initIdentityScope(type);

        assurantWarrantyInfoDaoConfig = daoConfigMap.get(AssurantWarrantyInfoDao.class).clone();
        assurantWarrantyInfoDaoConfig.initIdentityScope(type);

        assuredBuyBackDaoConfig = daoConfigMap.get(AssuredBuyBackDao.class).clone();
        assuredBuyBackDaoConfig.initIdentityScope(type);

        assuredBuyBackProductDaoConfig = daoConfigMap.get(AssuredBuyBackProductDao.class).clone();
        assuredBuyBackProductDaoConfig.initIdentityScope(type);

        assuredBuyBackTnCDaoConfig = daoConfigMap.get(AssuredBuyBackTnCDao.class).clone();
        assuredBuyBackTnCDaoConfig.initIdentityScope(type);

        baseAddressDaoConfig = daoConfigMap.get(BaseAddressDao.class).clone();
        baseAddressDaoConfig.initIdentityScope(type);

        billingInfoDaoConfig = daoConfigMap.get(BillingInfoDao.class).clone();
        billingInfoDaoConfig.initIdentityScope(type);

        carrierActivationLineItemDaoConfig = daoConfigMap.get(CarrierActivationLineItemDao.class).clone();
        carrierActivationLineItemDaoConfig.initIdentityScope(type);

        carrierActivationStatusDaoConfig = daoConfigMap.get(CarrierActivationStatusDao.class).clone();
        carrierActivationStatusDaoConfig.initIdentityScope(type);

        cartCreditCardDaoConfig = daoConfigMap.get(CartCreditCardDao.class).clone();
        cartCreditCardDaoConfig.initIdentityScope(type);

        cartFinancePlanDaoConfig = daoConfigMap.get(CartFinancePlanDao.class).clone();
        cartFinancePlanDaoConfig.initIdentityScope(type);

        cartInventoryStatusDaoConfig = daoConfigMap.get(CartInventoryStatusDao.class).clone();
        cartInventoryStatusDaoConfig.initIdentityScope(type);

        cartLineItemDaoConfig = daoConfigMap.get(CartLineItemDao.class).clone();
        cartLineItemDaoConfig.initIdentityScope(type);

        cartLineItemBaseDaoConfig = daoConfigMap.get(CartLineItemBaseDao.class).clone();
        cartLineItemBaseDaoConfig.initIdentityScope(type);

        cartPayPalDaoConfig = daoConfigMap.get(CartPayPalDao.class).clone();
        cartPayPalDaoConfig.initIdentityScope(type);

        cartPaymentDaoConfig = daoConfigMap.get(CartPaymentDao.class).clone();
        cartPaymentDaoConfig.initIdentityScope(type);

        cartTdFinancingDaoConfig = daoConfigMap.get(CartTdFinancingDao.class).clone();
        cartTdFinancingDaoConfig.initIdentityScope(type);

        catalogPriceDaoConfig = daoConfigMap.get(CatalogPriceDao.class).clone();
        catalogPriceDaoConfig.initIdentityScope(type);

        catalogPriceInventoryDaoConfig = daoConfigMap.get(CatalogPriceInventoryDao.class).clone();
        catalogPriceInventoryDaoConfig.initIdentityScope(type);

        catalogPriceOfferDaoConfig = daoConfigMap.get(CatalogPriceOfferDao.class).clone();
        catalogPriceOfferDaoConfig.initIdentityScope(type);

        catalogPriceOfferTypeDaoConfig = daoConfigMap.get(CatalogPriceOfferTypeDao.class).clone();
        catalogPriceOfferTypeDaoConfig.initIdentityScope(type);

        catalogPricePointOfPromotionDaoConfig = daoConfigMap.get(CatalogPricePointOfPromotionDao.class).clone();
        catalogPricePointOfPromotionDaoConfig.initIdentityScope(type);

        catalogPricePointOfPromotionToCatalogPriceOffersDaoConfig = daoConfigMap.get(CatalogPricePointOfPromotionToCatalogPriceOffersDao.class).clone();
        catalogPricePointOfPromotionToCatalogPriceOffersDaoConfig.initIdentityScope(type);

        catalogPricePricingDaoConfig = daoConfigMap.get(CatalogPricePricingDao.class).clone();
        catalogPricePricingDaoConfig.initIdentityScope(type);

        catalogPriceProductOfferDaoConfig = daoConfigMap.get(CatalogPriceProductOfferDao.class).clone();
        catalogPriceProductOfferDaoConfig.initIdentityScope(type);

        catalogPriceRewardsInfoDaoConfig = daoConfigMap.get(CatalogPriceRewardsInfoDao.class).clone();
        catalogPriceRewardsInfoDaoConfig.initIdentityScope(type);

        catalogPriceToCatalogPriceOffersDaoConfig = daoConfigMap.get(CatalogPriceToCatalogPriceOffersDao.class).clone();
        catalogPriceToCatalogPriceOffersDaoConfig.initIdentityScope(type);

        catalogPricingDeliveryOptionInfoDaoConfig = daoConfigMap.get(CatalogPricingDeliveryOptionInfoDao.class).clone();
        catalogPricingDeliveryOptionInfoDaoConfig.initIdentityScope(type);

        catalogPricingHAInfoDaoConfig = daoConfigMap.get(CatalogPricingHAInfoDao.class).clone();
        catalogPricingHAInfoDaoConfig.initIdentityScope(type);

        compositeCartLineItemDaoConfig = daoConfigMap.get(CompositeCartLineItemDao.class).clone();
        compositeCartLineItemDaoConfig.initIdentityScope(type);

        configuratorDaoConfig = daoConfigMap.get(ConfiguratorDao.class).clone();
        configuratorDaoConfig.initIdentityScope(type);

        configuratorFinanceInfoDaoConfig = daoConfigMap.get(ConfiguratorFinanceInfoDao.class).clone();
        configuratorFinanceInfoDaoConfig.initIdentityScope(type);

        configuratorPricingDaoConfig = daoConfigMap.get(ConfiguratorPricingDao.class).clone();
        configuratorPricingDaoConfig.initIdentityScope(type);

        couponDiscountDaoConfig = daoConfigMap.get(CouponDiscountDao.class).clone();
        couponDiscountDaoConfig.initIdentityScope(type);

        creditCardDateDaoConfig = daoConfigMap.get(CreditCardDateDao.class).clone();
        creditCardDateDaoConfig.initIdentityScope(type);

        currencyDaoConfig = daoConfigMap.get(CurrencyDao.class).clone();
        currencyDaoConfig.initIdentityScope(type);

        currencyConversionInfoDaoConfig = daoConfigMap.get(CurrencyConversionInfoDao.class).clone();
        currencyConversionInfoDaoConfig.initIdentityScope(type);

        dROrderInfoDaoConfig = daoConfigMap.get(DROrderInfoDao.class).clone();
        dROrderInfoDaoConfig.initIdentityScope(type);

        dateRangeDaoConfig = daoConfigMap.get(DateRangeDao.class).clone();
        dateRangeDaoConfig.initIdentityScope(type);

        defferedFinancePlanDaoConfig = daoConfigMap.get(DefferedFinancePlanDao.class).clone();
        defferedFinancePlanDaoConfig.initIdentityScope(type);

        detailedStatusDaoConfig = daoConfigMap.get(DetailedStatusDao.class).clone();
        detailedStatusDaoConfig.initIdentityScope(type);

        detailsDaoConfig = daoConfigMap.get(DetailsDao.class).clone();
        detailsDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        discountDaoConfig = daoConfigMap.get(DiscountDao.class).clone();
        discountDaoConfig.initIdentityScope(type);

        discountDetailsDaoConfig = daoConfigMap.get(DiscountDetailsDao.class).clone();
        discountDetailsDaoConfig.initIdentityScope(type);

        discountTriggerMetaDataDaoConfig = daoConfigMap.get(DiscountTriggerMetaDataDao.class).clone();
        discountTriggerMetaDataDaoConfig.initIdentityScope(type);

        eIPFinancePlanDaoConfig = daoConfigMap.get(EIPFinancePlanDao.class).clone();
        eIPFinancePlanDaoConfig.initIdentityScope(type);

        expectedDeliveryDateDaoConfig = daoConfigMap.get(ExpectedDeliveryDateDao.class).clone();
        expectedDeliveryDateDaoConfig.initIdentityScope(type);

        familyDetailDaoConfig = daoConfigMap.get(FamilyDetailDao.class).clone();
        familyDetailDaoConfig.initIdentityScope(type);

        feedCardMetadataDaoConfig = daoConfigMap.get(FeedCardMetadataDao.class).clone();
        feedCardMetadataDaoConfig.initIdentityScope(type);

        feedCarouselImageMetadataDaoConfig = daoConfigMap.get(FeedCarouselImageMetadataDao.class).clone();
        feedCarouselImageMetadataDaoConfig.initIdentityScope(type);

        feedDeckDaoConfig = daoConfigMap.get(FeedDeckDao.class).clone();
        feedDeckDaoConfig.initIdentityScope(type);

        feedGreetingMetadataDaoConfig = daoConfigMap.get(FeedGreetingMetadataDao.class).clone();
        feedGreetingMetadataDaoConfig.initIdentityScope(type);

        feedListMetadataDaoConfig = daoConfigMap.get(FeedListMetadataDao.class).clone();
        feedListMetadataDaoConfig.initIdentityScope(type);

        feedListMetadataSkuDaoConfig = daoConfigMap.get(FeedListMetadataSkuDao.class).clone();
        feedListMetadataSkuDaoConfig.initIdentityScope(type);

        feedMarketingMetadataDaoConfig = daoConfigMap.get(FeedMarketingMetadataDao.class).clone();
        feedMarketingMetadataDaoConfig.initIdentityScope(type);

        feedRecommendedMetadataDaoConfig = daoConfigMap.get(FeedRecommendedMetadataDao.class).clone();
        feedRecommendedMetadataDaoConfig.initIdentityScope(type);

        feedSkuObjectDaoConfig = daoConfigMap.get(FeedSkuObjectDao.class).clone();
        feedSkuObjectDaoConfig.initIdentityScope(type);

        filterDaoConfig = daoConfigMap.get(FilterDao.class).clone();
        filterDaoConfig.initIdentityScope(type);

        filterToDetailsDaoConfig = daoConfigMap.get(FilterToDetailsDao.class).clone();
        filterToDetailsDaoConfig.initIdentityScope(type);

        filterToProductDaoConfig = daoConfigMap.get(FilterToProductDao.class).clone();
        filterToProductDaoConfig.initIdentityScope(type);

        filterValuesDaoConfig = daoConfigMap.get(FilterValuesDao.class).clone();
        filterValuesDaoConfig.initIdentityScope(type);

        financePlanDaoConfig = daoConfigMap.get(FinancePlanDao.class).clone();
        financePlanDaoConfig.initIdentityScope(type);

        financeSummaryInfoDaoConfig = daoConfigMap.get(FinanceSummaryInfoDao.class).clone();
        financeSummaryInfoDaoConfig.initIdentityScope(type);

        financingInfoDaoConfig = daoConfigMap.get(FinancingInfoDao.class).clone();
        financingInfoDaoConfig.initIdentityScope(type);

        financingOptionsDaoConfig = daoConfigMap.get(FinancingOptionsDao.class).clone();
        financingOptionsDaoConfig.initIdentityScope(type);

        financingOptionsSkusDaoConfig = daoConfigMap.get(FinancingOptionsSkusDao.class).clone();
        financingOptionsSkusDaoConfig.initIdentityScope(type);

        frequentlyBoughtSkuDaoConfig = daoConfigMap.get(FrequentlyBoughtSkuDao.class).clone();
        frequentlyBoughtSkuDaoConfig.initIdentityScope(type);

        futureDealPricingDaoConfig = daoConfigMap.get(FutureDealPricingDao.class).clone();
        futureDealPricingDaoConfig.initIdentityScope(type);

        galleryDaoConfig = daoConfigMap.get(GalleryDao.class).clone();
        galleryDaoConfig.initIdentityScope(type);

        gfeWithSfPromoDetailsDaoConfig = daoConfigMap.get(GfeWithSfPromoDetailsDao.class).clone();
        gfeWithSfPromoDetailsDaoConfig.initIdentityScope(type);

        groupedProductDaoConfig = daoConfigMap.get(GroupedProductDao.class).clone();
        groupedProductDaoConfig.initIdentityScope(type);

        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        imagesDaoConfig = daoConfigMap.get(ImagesDao.class).clone();
        imagesDaoConfig.initIdentityScope(type);

        imeiEsnMeidModelDaoConfig = daoConfigMap.get(ImeiEsnMeidModelDao.class).clone();
        imeiEsnMeidModelDaoConfig.initIdentityScope(type);

        lineItemAttributesDaoConfig = daoConfigMap.get(LineItemAttributesDao.class).clone();
        lineItemAttributesDaoConfig.initIdentityScope(type);

        lineItemCarrierInfoDaoConfig = daoConfigMap.get(LineItemCarrierInfoDao.class).clone();
        lineItemCarrierInfoDaoConfig.initIdentityScope(type);

        lineItemDiscountDaoConfig = daoConfigMap.get(LineItemDiscountDao.class).clone();
        lineItemDiscountDaoConfig.initIdentityScope(type);

        lineItemDiscountItemDaoConfig = daoConfigMap.get(LineItemDiscountItemDao.class).clone();
        lineItemDiscountItemDaoConfig.initIdentityScope(type);

        lineItemFinanceInfoDaoConfig = daoConfigMap.get(LineItemFinanceInfoDao.class).clone();
        lineItemFinanceInfoDaoConfig.initIdentityScope(type);

        lineItemFinancePlanDaoConfig = daoConfigMap.get(LineItemFinancePlanDao.class).clone();
        lineItemFinancePlanDaoConfig.initIdentityScope(type);

        lineItemPriceDaoConfig = daoConfigMap.get(LineItemPriceDao.class).clone();
        lineItemPriceDaoConfig.initIdentityScope(type);

        marketingCardDaoConfig = daoConfigMap.get(MarketingCardDao.class).clone();
        marketingCardDaoConfig.initIdentityScope(type);

        myDeviceDaoConfig = daoConfigMap.get(MyDeviceDao.class).clone();
        myDeviceDaoConfig.initIdentityScope(type);

        notificationValueDaoConfig = daoConfigMap.get(NotificationValueDao.class).clone();
        notificationValueDaoConfig.initIdentityScope(type);

        optionsDaoConfig = daoConfigMap.get(OptionsDao.class).clone();
        optionsDaoConfig.initIdentityScope(type);

        optionsProductDaoConfig = daoConfigMap.get(OptionsProductDao.class).clone();
        optionsProductDaoConfig.initIdentityScope(type);

        orderCartLineItemDaoConfig = daoConfigMap.get(OrderCartLineItemDao.class).clone();
        orderCartLineItemDaoConfig.initIdentityScope(type);

        orderCompositeCartLineItemDaoConfig = daoConfigMap.get(OrderCompositeCartLineItemDao.class).clone();
        orderCompositeCartLineItemDaoConfig.initIdentityScope(type);

        orderLineItemCancellationDetailDaoConfig = daoConfigMap.get(OrderLineItemCancellationDetailDao.class).clone();
        orderLineItemCancellationDetailDaoConfig.initIdentityScope(type);

        orderLineItemCancellationInfoDaoConfig = daoConfigMap.get(OrderLineItemCancellationInfoDao.class).clone();
        orderLineItemCancellationInfoDaoConfig.initIdentityScope(type);

        orderLineItemCancellationStatusDaoConfig = daoConfigMap.get(OrderLineItemCancellationStatusDao.class).clone();
        orderLineItemCancellationStatusDaoConfig.initIdentityScope(type);

        orderLineItemFulfillmentStatusDaoConfig = daoConfigMap.get(OrderLineItemFulfillmentStatusDao.class).clone();
        orderLineItemFulfillmentStatusDaoConfig.initIdentityScope(type);

        orderLineItemInventoryStatusDaoConfig = daoConfigMap.get(OrderLineItemInventoryStatusDao.class).clone();
        orderLineItemInventoryStatusDaoConfig.initIdentityScope(type);

        orderLineItemReturnStatusDaoConfig = daoConfigMap.get(OrderLineItemReturnStatusDao.class).clone();
        orderLineItemReturnStatusDaoConfig.initIdentityScope(type);

        orderLineItemShipmentInfoDaoConfig = daoConfigMap.get(OrderLineItemShipmentInfoDao.class).clone();
        orderLineItemShipmentInfoDaoConfig.initIdentityScope(type);

        orderStatusDaoConfig = daoConfigMap.get(OrderStatusDao.class).clone();
        orderStatusDaoConfig.initIdentityScope(type);

        orderTrackingHistoryDaoConfig = daoConfigMap.get(OrderTrackingHistoryDao.class).clone();
        orderTrackingHistoryDaoConfig.initIdentityScope(type);

        orderTrackingInfoDaoConfig = daoConfigMap.get(OrderTrackingInfoDao.class).clone();
        orderTrackingInfoDaoConfig.initIdentityScope(type);

        orderTrackingLocationDaoConfig = daoConfigMap.get(OrderTrackingLocationDao.class).clone();
        orderTrackingLocationDaoConfig.initIdentityScope(type);

        orderTradeInChargeDaoConfig = daoConfigMap.get(OrderTradeInChargeDao.class).clone();
        orderTradeInChargeDaoConfig.initIdentityScope(type);

        orderTradeInChargebackAmountDaoConfig = daoConfigMap.get(OrderTradeInChargebackAmountDao.class).clone();
        orderTradeInChargebackAmountDaoConfig.initIdentityScope(type);

        orderTradeInFailureDaoConfig = daoConfigMap.get(OrderTradeInFailureDao.class).clone();
        orderTradeInFailureDaoConfig.initIdentityScope(type);

        orderTradeInInfoDaoConfig = daoConfigMap.get(OrderTradeInInfoDao.class).clone();
        orderTradeInInfoDaoConfig.initIdentityScope(type);

        orderTradeInLabelDaoConfig = daoConfigMap.get(OrderTradeInLabelDao.class).clone();
        orderTradeInLabelDaoConfig.initIdentityScope(type);

        orderTradeInLabelToOrderTrackingInfoDaoConfig = daoConfigMap.get(OrderTradeInLabelToOrderTrackingInfoDao.class).clone();
        orderTradeInLabelToOrderTrackingInfoDaoConfig.initIdentityScope(type);

        orderTradeInStateDaoConfig = daoConfigMap.get(OrderTradeInStateDao.class).clone();
        orderTradeInStateDaoConfig.initIdentityScope(type);

        orderTradeInStatusDaoConfig = daoConfigMap.get(OrderTradeInStatusDao.class).clone();
        orderTradeInStatusDaoConfig.initIdentityScope(type);

        orderTradeInValuationDaoConfig = daoConfigMap.get(OrderTradeInValuationDao.class).clone();
        orderTradeInValuationDaoConfig.initIdentityScope(type);

        paybackDiscountDaoConfig = daoConfigMap.get(PaybackDiscountDao.class).clone();
        paybackDiscountDaoConfig.initIdentityScope(type);

        paybackDiscountLineItemDaoConfig = daoConfigMap.get(PaybackDiscountLineItemDao.class).clone();
        paybackDiscountLineItemDaoConfig.initIdentityScope(type);

        paybackDiscountsDaoConfig = daoConfigMap.get(PaybackDiscountsDao.class).clone();
        paybackDiscountsDaoConfig.initIdentityScope(type);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.initIdentityScope(type);

        priceSummaryDaoConfig = daoConfigMap.get(PriceSummaryDao.class).clone();
        priceSummaryDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        productPartnerAttributesDaoConfig = daoConfigMap.get(ProductPartnerAttributesDao.class).clone();
        productPartnerAttributesDaoConfig.initIdentityScope(type);

        productToProductDaoConfig = daoConfigMap.get(ProductToProductDao.class).clone();
        productToProductDaoConfig.initIdentityScope(type);

        promoCardDetailDaoConfig = daoConfigMap.get(PromoCardDetailDao.class).clone();
        promoCardDetailDaoConfig.initIdentityScope(type);

        promoCodesDaoConfig = daoConfigMap.get(PromoCodesDao.class).clone();
        promoCodesDaoConfig.initIdentityScope(type);

        promoOfferInfoDaoConfig = daoConfigMap.get(PromoOfferInfoDao.class).clone();
        promoOfferInfoDaoConfig.initIdentityScope(type);

        promoOfferProductChildItemGroupDaoConfig = daoConfigMap.get(PromoOfferProductChildItemGroupDao.class).clone();
        promoOfferProductChildItemGroupDaoConfig.initIdentityScope(type);

        promoOfferProductsDaoConfig = daoConfigMap.get(PromoOfferProductsDao.class).clone();
        promoOfferProductsDaoConfig.initIdentityScope(type);

        promoSearchOfferDaoConfig = daoConfigMap.get(PromoSearchOfferDao.class).clone();
        promoSearchOfferDaoConfig.initIdentityScope(type);

        promoSearchTermDaoConfig = daoConfigMap.get(PromoSearchTermDao.class).clone();
        promoSearchTermDaoConfig.initIdentityScope(type);

        promotionCardDaoConfig = daoConfigMap.get(PromotionCardDao.class).clone();
        promotionCardDaoConfig.initIdentityScope(type);

        purchaseFlowDaoConfig = daoConfigMap.get(PurchaseFlowDao.class).clone();
        purchaseFlowDaoConfig.initIdentityScope(type);

        purchaseOrderDaoConfig = daoConfigMap.get(PurchaseOrderDao.class).clone();
        purchaseOrderDaoConfig.initIdentityScope(type);

        recentlyViewedDaoConfig = daoConfigMap.get(RecentlyViewedDao.class).clone();
        recentlyViewedDaoConfig.initIdentityScope(type);

        relatedFamiliesDaoConfig = daoConfigMap.get(RelatedFamiliesDao.class).clone();
        relatedFamiliesDaoConfig.initIdentityScope(type);

        returnInfoDaoConfig = daoConfigMap.get(ReturnInfoDao.class).clone();
        returnInfoDaoConfig.initIdentityScope(type);

        rmaDaoConfig = daoConfigMap.get(RmaDao.class).clone();
        rmaDaoConfig.initIdentityScope(type);

        rmaInfoDaoConfig = daoConfigMap.get(RmaInfoDao.class).clone();
        rmaInfoDaoConfig.initIdentityScope(type);

        rmaInfoItemsDaoConfig = daoConfigMap.get(RmaInfoItemsDao.class).clone();
        rmaInfoItemsDaoConfig.initIdentityScope(type);

        rmaInfoShippingDaoConfig = daoConfigMap.get(RmaInfoShippingDao.class).clone();
        rmaInfoShippingDaoConfig.initIdentityScope(type);

        rmaInfoTrackingDaoConfig = daoConfigMap.get(RmaInfoTrackingDao.class).clone();
        rmaInfoTrackingDaoConfig.initIdentityScope(type);

        samsungCareAddOnDaoConfig = daoConfigMap.get(SamsungCareAddOnDao.class).clone();
        samsungCareAddOnDaoConfig.initIdentityScope(type);

        samsungCarePlusDaoConfig = daoConfigMap.get(SamsungCarePlusDao.class).clone();
        samsungCarePlusDaoConfig.initIdentityScope(type);

        samsungCareProductDaoConfig = daoConfigMap.get(SamsungCareProductDao.class).clone();
        samsungCareProductDaoConfig.initIdentityScope(type);

        samsungCareTnCDaoConfig = daoConfigMap.get(SamsungCareTnCDao.class).clone();
        samsungCareTnCDaoConfig.initIdentityScope(type);

        samsungFinanceDaoConfig = daoConfigMap.get(SamsungFinanceDao.class).clone();
        samsungFinanceDaoConfig.initIdentityScope(type);

        samsungPayPayloadDaoConfig = daoConfigMap.get(SamsungPayPayloadDao.class).clone();
        samsungPayPayloadDaoConfig.initIdentityScope(type);

        samsungProfileDaoConfig = daoConfigMap.get(SamsungProfileDao.class).clone();
        samsungProfileDaoConfig.initIdentityScope(type);

        samsungProfileDataDaoConfig = daoConfigMap.get(SamsungProfileDataDao.class).clone();
        samsungProfileDataDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        seenFeedCardDaoConfig = daoConfigMap.get(SeenFeedCardDao.class).clone();
        seenFeedCardDaoConfig.initIdentityScope(type);

        shippingAddressDaoConfig = daoConfigMap.get(ShippingAddressDao.class).clone();
        shippingAddressDaoConfig.initIdentityScope(type);

        shippingMethodDaoConfig = daoConfigMap.get(ShippingMethodDao.class).clone();
        shippingMethodDaoConfig.initIdentityScope(type);

        shippingOptionDaoConfig = daoConfigMap.get(ShippingOptionDao.class).clone();
        shippingOptionDaoConfig.initIdentityScope(type);

        shippingStatusDaoConfig = daoConfigMap.get(ShippingStatusDao.class).clone();
        shippingStatusDaoConfig.initIdentityScope(type);

        shoppingCart2DaoConfig = daoConfigMap.get(ShoppingCart2Dao.class).clone();
        shoppingCart2DaoConfig.initIdentityScope(type);

        shoppingCartOfferDaoConfig = daoConfigMap.get(ShoppingCartOfferDao.class).clone();
        shoppingCartOfferDaoConfig.initIdentityScope(type);

        shoppingCartOptionsDaoConfig = daoConfigMap.get(ShoppingCartOptionsDao.class).clone();
        shoppingCartOptionsDaoConfig.initIdentityScope(type);

        shoppingCartSubmissionPayloadDaoConfig = daoConfigMap.get(ShoppingCartSubmissionPayloadDao.class).clone();
        shoppingCartSubmissionPayloadDaoConfig.initIdentityScope(type);

        skuOfferDaoConfig = daoConfigMap.get(SkuOfferDao.class).clone();
        skuOfferDaoConfig.initIdentityScope(type);

        storedNotificationDaoConfig = daoConfigMap.get(StoredNotificationDao.class).clone();
        storedNotificationDaoConfig.initIdentityScope(type);

        storyDaoConfig = daoConfigMap.get(StoryDao.class).clone();
        storyDaoConfig.initIdentityScope(type);

        storyBannerPropDaoConfig = daoConfigMap.get(StoryBannerPropDao.class).clone();
        storyBannerPropDaoConfig.initIdentityScope(type);

        subscriptionDaoConfig = daoConfigMap.get(SubscriptionDao.class).clone();
        subscriptionDaoConfig.initIdentityScope(type);

        subscriptionOrderIdsDaoConfig = daoConfigMap.get(SubscriptionOrderIdsDao.class).clone();
        subscriptionOrderIdsDaoConfig.initIdentityScope(type);

        targetDaoConfig = daoConfigMap.get(TargetDao.class).clone();
        targetDaoConfig.initIdentityScope(type);

        taxonomyDaoConfig = daoConfigMap.get(TaxonomyDao.class).clone();
        taxonomyDaoConfig.initIdentityScope(type);

        trendingSuggestionsDaoConfig = daoConfigMap.get(TrendingSuggestionsDao.class).clone();
        trendingSuggestionsDaoConfig.initIdentityScope(type);

        valueActionPairDaoConfig = daoConfigMap.get(ValueActionPairDao.class).clone();
        valueActionPairDaoConfig.initIdentityScope(type);

        valueActionPairValuesDaoConfig = daoConfigMap.get(ValueActionPairValuesDao.class).clone();
        valueActionPairValuesDaoConfig.initIdentityScope(type);

        valuePropDaoConfig = daoConfigMap.get(ValuePropDao.class).clone();
        valuePropDaoConfig.initIdentityScope(type);

        valuePropBannerDaoConfig = daoConfigMap.get(ValuePropBannerDao.class).clone();
        valuePropBannerDaoConfig.initIdentityScope(type);

        wishlistDaoConfig = daoConfigMap.get(WishlistDao.class).clone();
        wishlistDaoConfig.initIdentityScope(type);

        wishlistBaseDaoConfig = daoConfigMap.get(WishlistBaseDao.class).clone();
        wishlistBaseDaoConfig.initIdentityScope(type);

        wishlistChildDaoConfig = daoConfigMap.get(WishlistChildDao.class).clone();
        wishlistChildDaoConfig.initIdentityScope(type);

        wishlistChildTagsDaoConfig = daoConfigMap.get(WishlistChildTagsDao.class).clone();
        wishlistChildTagsDaoConfig.initIdentityScope(type);

        // Last clone-and-scope pair. Because every config field is final, Java refuses to compile
        // the constructor unless each one is assigned here. A new entity therefore needs its
        // field, a pair like this, its DAO construction and its registration added together, plus
        // a clearIdentityScope call in clear(), which the compiler does not enforce.
        wishlistTagsDaoConfig = daoConfigMap.get(WishlistTagsDao.class).clone();
        wishlistTagsDaoConfig.initIdentityScope(type);

        // Second pass, run only after every config has its scope: each DAO gets its
        // session-specific config and a reference back to this session. At this point the session
        // is only partly built, since the DAO fields further down and all registrations are not
        // yet set.
        accountsDao = new AccountsDao(accountsDaoConfig, this);
        applicableDiscountsDao = new ApplicableDiscountsDao(applicableDiscountsDaoConfig, this);
        applicablePaymentMethodsDao = new ApplicablePaymentMethodsDao(applicablePaymentMethodsDaoConfig, this);
        assurantWarrantyInfoDao = new AssurantWarrantyInfoDao(assurantWarrantyInfoDaoConfig, this);
        assuredBuyBackDao = new AssuredBuyBackDao(assuredBuyBackDaoConfig, this);
        assuredBuyBackProductDao = new AssuredBuyBackProductDao(assuredBuyBackProductDaoConfig, this);
        assuredBuyBackTnCDao = new AssuredBuyBackTnCDao(assuredBuyBackTnCDaoConfig, this);
        baseAddressDao = new BaseAddressDao(baseAddressDaoConfig, this);
        billingInfoDao = new BillingInfoDao(billingInfoDaoConfig, this);
        carrierActivationLineItemDao = new CarrierActivationLineItemDao(carrierActivationLineItemDaoConfig, this);
        carrierActivationStatusDao = new CarrierActivationStatusDao(carrierActivationStatusDaoConfig, this);
        cartCreditCardDao = new CartCreditCardDao(cartCreditCardDaoConfig, this);
        cartFinancePlanDao = new CartFinancePlanDao(cartFinancePlanDaoConfig, this);
        cartInventoryStatusDao = new CartInventoryStatusDao(cartInventoryStatusDaoConfig, this);
        cartLineItemDao = new CartLineItemDao(cartLineItemDaoConfig, this);
        cartLineItemBaseDao = new CartLineItemBaseDao(cartLineItemBaseDaoConfig, this);
        cartPayPalDao = new CartPayPalDao(cartPayPalDaoConfig, this);
        cartPaymentDao = new CartPaymentDao(cartPaymentDaoConfig, this);
        cartTdFinancingDao = new CartTdFinancingDao(cartTdFinancingDaoConfig, this);
        catalogPriceDao = new CatalogPriceDao(catalogPriceDaoConfig, this);
        catalogPriceInventoryDao = new CatalogPriceInventoryDao(catalogPriceInventoryDaoConfig, this);
        catalogPriceOfferDao = new CatalogPriceOfferDao(catalogPriceOfferDaoConfig, this);
        catalogPriceOfferTypeDao = new CatalogPriceOfferTypeDao(catalogPriceOfferTypeDaoConfig, this);
        catalogPricePointOfPromotionDao = new CatalogPricePointOfPromotionDao(catalogPricePointOfPromotionDaoConfig, this);
        catalogPricePointOfPromotionToCatalogPriceOffersDao = new CatalogPricePointOfPromotionToCatalogPriceOffersDao(catalogPricePointOfPromotionToCatalogPriceOffersDaoConfig, this);
        catalogPricePricingDao = new CatalogPricePricingDao(catalogPricePricingDaoConfig, this);
        catalogPriceProductOfferDao = new CatalogPriceProductOfferDao(catalogPriceProductOfferDaoConfig, this);
        catalogPriceRewardsInfoDao = new CatalogPriceRewardsInfoDao(catalogPriceRewardsInfoDaoConfig, this);
        catalogPriceToCatalogPriceOffersDao = new CatalogPriceToCatalogPriceOffersDao(catalogPriceToCatalogPriceOffersDaoConfig, this);
        catalogPricingDeliveryOptionInfoDao = new CatalogPricingDeliveryOptionInfoDao(catalogPricingDeliveryOptionInfoDaoConfig, this);
        catalogPricingHAInfoDao = new CatalogPricingHAInfoDao(catalogPricingHAInfoDaoConfig, this);
        compositeCartLineItemDao = new CompositeCartLineItemDao(compositeCartLineItemDaoConfig, this);
        configuratorDao = new ConfiguratorDao(configuratorDaoConfig, this);
        configuratorFinanceInfoDao = new ConfiguratorFinanceInfoDao(configuratorFinanceInfoDaoConfig, this);
        configuratorPricingDao = new ConfiguratorPricingDao(configuratorPricingDaoConfig, this);
        couponDiscountDao = new CouponDiscountDao(couponDiscountDaoConfig, this);
        creditCardDateDao = new CreditCardDateDao(creditCardDateDaoConfig, this);
        currencyDao = new CurrencyDao(currencyDaoConfig, this);
        currencyConversionInfoDao = new CurrencyConversionInfoDao(currencyConversionInfoDaoConfig, this);
        dROrderInfoDao = new DROrderInfoDao(dROrderInfoDaoConfig, this);
        dateRangeDao = new DateRangeDao(dateRangeDaoConfig, this);
        defferedFinancePlanDao = new DefferedFinancePlanDao(defferedFinancePlanDaoConfig, this);
        detailedStatusDao = new DetailedStatusDao(detailedStatusDaoConfig, this);
        detailsDao = new DetailsDao(detailsDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        discountDao = new DiscountDao(discountDaoConfig, this);
        discountDetailsDao = new DiscountDetailsDao(discountDetailsDaoConfig, this);
        discountTriggerMetaDataDao = new DiscountTriggerMetaDataDao(discountTriggerMetaDataDaoConfig, this);
        eIPFinancePlanDao = new EIPFinancePlanDao(eIPFinancePlanDaoConfig, this);
        expectedDeliveryDateDao = new ExpectedDeliveryDateDao(expectedDeliveryDateDaoConfig, this);
        familyDetailDao = new FamilyDetailDao(familyDetailDaoConfig, this);
        feedCardMetadataDao = new FeedCardMetadataDao(feedCardMetadataDaoConfig, this);
        feedCarouselImageMetadataDao = new FeedCarouselImageMetadataDao(feedCarouselImageMetadataDaoConfig, this);
        feedDeckDao = new FeedDeckDao(feedDeckDaoConfig, this);
        feedGreetingMetadataDao = new FeedGreetingMetadataDao(feedGreetingMetadataDaoConfig, this);
        feedListMetadataDao = new FeedListMetadataDao(feedListMetadataDaoConfig, this);
        feedListMetadataSkuDao = new FeedListMetadataSkuDao(feedListMetadataSkuDaoConfig, this);
        feedMarketingMetadataDao = new FeedMarketingMetadataDao(feedMarketingMetadataDaoConfig, this);
        feedRecommendedMetadataDao = new FeedRecommendedMetadataDao(feedRecommendedMetadataDaoConfig, this);
        feedSkuObjectDao = new FeedSkuObjectDao(feedSkuObjectDaoConfig, this);
        filterDao = new FilterDao(filterDaoConfig, this);
        filterToDetailsDao = new FilterToDetailsDao(filterToDetailsDaoConfig, this);
        filterToProductDao = new FilterToProductDao(filterToProductDaoConfig, this);
        filterValuesDao = new FilterValuesDao(filterValuesDaoConfig, this);
        financePlanDao = new FinancePlanDao(financePlanDaoConfig, this);
        financeSummaryInfoDao = new FinanceSummaryInfoDao(financeSummaryInfoDaoConfig, this);
        financingInfoDao = new FinancingInfoDao(financingInfoDaoConfig, this);
        financingOptionsDao = new FinancingOptionsDao(financingOptionsDaoConfig, this);
        financingOptionsSkusDao = new FinancingOptionsSkusDao(financingOptionsSkusDaoConfig, this);
        frequentlyBoughtSkuDao = new FrequentlyBoughtSkuDao(frequentlyBoughtSkuDaoConfig, this);
        futureDealPricingDao = new FutureDealPricingDao(futureDealPricingDaoConfig, this);
        galleryDao = new GalleryDao(galleryDaoConfig, this);
        gfeWithSfPromoDetailsDao = new GfeWithSfPromoDetailsDao(gfeWithSfPromoDetailsDaoConfig, this);
        groupedProductDao = new GroupedProductDao(groupedProductDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);
        imagesDao = new ImagesDao(imagesDaoConfig, this);
        imeiEsnMeidModelDao = new ImeiEsnMeidModelDao(imeiEsnMeidModelDaoConfig, this);
        lineItemAttributesDao = new LineItemAttributesDao(lineItemAttributesDaoConfig, this);
        lineItemCarrierInfoDao = new LineItemCarrierInfoDao(lineItemCarrierInfoDaoConfig, this);
        lineItemDiscountDao = new LineItemDiscountDao(lineItemDiscountDaoConfig, this);
        lineItemDiscountItemDao = new LineItemDiscountItemDao(lineItemDiscountItemDaoConfig, this);
        lineItemFinanceInfoDao = new LineItemFinanceInfoDao(lineItemFinanceInfoDaoConfig, this);
        lineItemFinancePlanDao = new LineItemFinancePlanDao(lineItemFinancePlanDaoConfig, this);
        lineItemPriceDao = new LineItemPriceDao(lineItemPriceDaoConfig, this);
        marketingCardDao = new MarketingCardDao(marketingCardDaoConfig, this);
        myDeviceDao = new MyDeviceDao(myDeviceDaoConfig, this);
        notificationValueDao = new NotificationValueDao(notificationValueDaoConfig, this);
        optionsDao = new OptionsDao(optionsDaoConfig, this);
        optionsProductDao = new OptionsProductDao(optionsProductDaoConfig, this);
        orderCartLineItemDao = new OrderCartLineItemDao(orderCartLineItemDaoConfig, this);
        orderCompositeCartLineItemDao = new OrderCompositeCartLineItemDao(orderCompositeCartLineItemDaoConfig, this);
        orderLineItemCancellationDetailDao = new OrderLineItemCancellationDetailDao(orderLineItemCancellationDetailDaoConfig, this);
        orderLineItemCancellationInfoDao = new OrderLineItemCancellationInfoDao(orderLineItemCancellationInfoDaoConfig, this);
        orderLineItemCancellationStatusDao = new OrderLineItemCancellationStatusDao(orderLineItemCancellationStatusDaoConfig, this);
        orderLineItemFulfillmentStatusDao = new OrderLineItemFulfillmentStatusDao(orderLineItemFulfillmentStatusDaoConfig, this);
        orderLineItemInventoryStatusDao = new OrderLineItemInventoryStatusDao(orderLineItemInventoryStatusDaoConfig, this);
        orderLineItemReturnStatusDao = new OrderLineItemReturnStatusDao(orderLineItemReturnStatusDaoConfig, this);
        orderLineItemShipmentInfoDao = new OrderLineItemShipmentInfoDao(orderLineItemShipmentInfoDaoConfig, this);
        orderStatusDao = new OrderStatusDao(orderStatusDaoConfig, this);
        orderTrackingHistoryDao = new OrderTrackingHistoryDao(orderTrackingHistoryDaoConfig, this);
        orderTrackingInfoDao = new OrderTrackingInfoDao(orderTrackingInfoDaoConfig, this);
        orderTrackingLocationDao = new OrderTrackingLocationDao(orderTrackingLocationDaoConfig, this);
        orderTradeInChargeDao = new OrderTradeInChargeDao(orderTradeInChargeDaoConfig, this);
        orderTradeInChargebackAmountDao = new OrderTradeInChargebackAmountDao(orderTradeInChargebackAmountDaoConfig, this);
        orderTradeInFailureDao = new OrderTradeInFailureDao(orderTradeInFailureDaoConfig, this);
        orderTradeInInfoDao = new OrderTradeInInfoDao(orderTradeInInfoDaoConfig, this);
        orderTradeInLabelDao = new OrderTradeInLabelDao(orderTradeInLabelDaoConfig, this);
        orderTradeInLabelToOrderTrackingInfoDao = new OrderTradeInLabelToOrderTrackingInfoDao(orderTradeInLabelToOrderTrackingInfoDaoConfig, this);
        orderTradeInStateDao = new OrderTradeInStateDao(orderTradeInStateDaoConfig, this);
        orderTradeInStatusDao = new OrderTradeInStatusDao(orderTradeInStatusDaoConfig, this);
        orderTradeInValuationDao = new OrderTradeInValuationDao(orderTradeInValuationDaoConfig, this);
        paybackDiscountDao = new PaybackDiscountDao(paybackDiscountDaoConfig, this);
        paybackDiscountLineItemDao = new PaybackDiscountLineItemDao(paybackDiscountLineItemDaoConfig, this);
        paybackDiscountsDao = new PaybackDiscountsDao(paybackDiscountsDaoConfig, this);
        priceDao = new PriceDao(priceDaoConfig, this);
        priceSummaryDao = new PriceSummaryDao(priceSummaryDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        productPartnerAttributesDao = new ProductPartnerAttributesDao(productPartnerAttributesDaoConfig, this);
        productToProductDao = new ProductToProductDao(productToProductDaoConfig, this);
        promoCardDetailDao = new PromoCardDetailDao(promoCardDetailDaoConfig, this);
        promoCodesDao = new PromoCodesDao(promoCodesDaoConfig, this);
        promoOfferInfoDao = new PromoOfferInfoDao(promoOfferInfoDaoConfig, this);
        promoOfferProductChildItemGroupDao = new PromoOfferProductChildItemGroupDao(promoOfferProductChildItemGroupDaoConfig, this);
        promoOfferProductsDao = new PromoOfferProductsDao(promoOfferProductsDaoConfig, this);
        promoSearchOfferDao = new PromoSearchOfferDao(promoSearchOfferDaoConfig, this);
        promoSearchTermDao = new PromoSearchTermDao(promoSearchTermDaoConfig, this);
        promotionCardDao = new PromotionCardDao(promotionCardDaoConfig, this);
        purchaseFlowDao = new PurchaseFlowDao(purchaseFlowDaoConfig, this);
        purchaseOrderDao = new PurchaseOrderDao(purchaseOrderDaoConfig, this);
        recentlyViewedDao = new RecentlyViewedDao(recentlyViewedDaoConfig, this);
        relatedFamiliesDao = new RelatedFamiliesDao(relatedFamiliesDaoConfig, this);
        returnInfoDao = new ReturnInfoDao(returnInfoDaoConfig, this);
        rmaDao = new RmaDao(rmaDaoConfig, this);
        rmaInfoDao = new RmaInfoDao(rmaInfoDaoConfig, this);
        rmaInfoItemsDao = new RmaInfoItemsDao(rmaInfoItemsDaoConfig, this);
        rmaInfoShippingDao = new RmaInfoShippingDao(rmaInfoShippingDaoConfig, this);
        rmaInfoTrackingDao = new RmaInfoTrackingDao(rmaInfoTrackingDaoConfig, this);
        samsungCareAddOnDao = new SamsungCareAddOnDao(samsungCareAddOnDaoConfig, this);
        samsungCarePlusDao = new SamsungCarePlusDao(samsungCarePlusDaoConfig, this);
        samsungCareProductDao = new SamsungCareProductDao(samsungCareProductDaoConfig, this);
        samsungCareTnCDao = new SamsungCareTnCDao(samsungCareTnCDaoConfig, this);
        samsungFinanceDao = new SamsungFinanceDao(samsungFinanceDaoConfig, this);
        samsungPayPayloadDao = new SamsungPayPayloadDao(samsungPayPayloadDaoConfig, this);
        samsungProfileDao = new SamsungProfileDao(samsungProfileDaoConfig, this);
        samsungProfileDataDao = new SamsungProfileDataDao(samsungProfileDataDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        seenFeedCardDao = new SeenFeedCardDao(seenFeedCardDaoConfig, this);
        shippingAddressDao = new ShippingAddressDao(shippingAddressDaoConfig, this);
        shippingMethodDao = new ShippingMethodDao(shippingMethodDaoConfig, this);
        shippingOptionDao = new ShippingOptionDao(shippingOptionDaoConfig, this);
        shippingStatusDao = new ShippingStatusDao(shippingStatusDaoConfig, this);
        shoppingCart2Dao = new ShoppingCart2Dao(shoppingCart2DaoConfig, this);
        shoppingCartOfferDao = new ShoppingCartOfferDao(shoppingCartOfferDaoConfig, this);
        shoppingCartOptionsDao = new ShoppingCartOptionsDao(shoppingCartOptionsDaoConfig, this);
        shoppingCartSubmissionPayloadDao = new ShoppingCartSubmissionPayloadDao(shoppingCartSubmissionPayloadDaoConfig, this);
        skuOfferDao = new SkuOfferDao(skuOfferDaoConfig, this);
        storedNotificationDao = new StoredNotificationDao(storedNotificationDaoConfig, this);
        storyDao = new StoryDao(storyDaoConfig, this);
        storyBannerPropDao = new StoryBannerPropDao(storyBannerPropDaoConfig, this);
        subscriptionDao = new SubscriptionDao(subscriptionDaoConfig, this);
        subscriptionOrderIdsDao = new SubscriptionOrderIdsDao(subscriptionOrderIdsDaoConfig, this);
        targetDao = new TargetDao(targetDaoConfig, this);
        taxonomyDao = new TaxonomyDao(taxonomyDaoConfig, this);
        trendingSuggestionsDao = new TrendingSuggestionsDao(trendingSuggestionsDaoConfig, this);
        valueActionPairDao = new ValueActionPairDao(valueActionPairDaoConfig, this);
        valueActionPairValuesDao = new ValueActionPairValuesDao(valueActionPairValuesDaoConfig, this);
        valuePropDao = new ValuePropDao(valuePropDaoConfig, this);
        valuePropBannerDao = new ValuePropBannerDao(valuePropBannerDaoConfig, this);
        wishlistDao = new WishlistDao(wishlistDaoConfig, this);
        wishlistBaseDao = new WishlistBaseDao(wishlistBaseDaoConfig, this);
        wishlistChildDao = new WishlistChildDao(wishlistChildDaoConfig, this);
        wishlistChildTagsDao = new WishlistChildTagsDao(wishlistChildTagsDaoConfig, this);
        // All DAO fields are assigned before the first registration below, so registerDao never
        // receives a null DAO.
        wishlistTagsDao = new WishlistTagsDao(wishlistTagsDaoConfig, this);

        // Third pass: each entity class is mapped to its DAO in the base session's registry. The
        // generic base methods look up the DAO by the entity object's class, so inserting an
        // Accounts object through the session reaches accountsDao. An entity class left out here
        // still works through its getter but not through those generic calls.
        registerDao(Accounts.class, accountsDao);
        registerDao(ApplicableDiscounts.class, applicableDiscountsDao);
        registerDao(ApplicablePaymentMethods.class, applicablePaymentMethodsDao);
        registerDao(AssurantWarrantyInfo.class, assurantWarrantyInfoDao);
        registerDao(AssuredBuyBack.class, assuredBuyBackDao);
        registerDao(AssuredBuyBackProduct.class, assuredBuyBackProductDao);
        registerDao(AssuredBuyBackTnC.class, assuredBuyBackTnCDao);
        registerDao(BaseAddress.class, baseAddressDao);
        registerDao(BillingInfo.class, billingInfoDao);
        registerDao(CarrierActivationLineItem.class, carrierActivationLineItemDao);
        registerDao(CarrierActivationStatus.class, carrierActivationStatusDao);
        registerDao(CartCreditCard.class, cartCreditCardDao);
        registerDao(CartFinancePlan.class, cartFinancePlanDao);
        registerDao(CartInventoryStatus.class, cartInventoryStatusDao);
        registerDao(CartLineItem.class, cartLineItemDao);
        registerDao(CartLineItemBase.class, cartLineItemBaseDao);
        registerDao(CartPayPal.class, cartPayPalDao);
        registerDao(CartPayment.class, cartPaymentDao);
        registerDao(CartTdFinancing.class, cartTdFinancingDao);
        registerDao(CatalogPrice.class, catalogPriceDao);
        registerDao(CatalogPriceInventory.class, catalogPriceInventoryDao);
        registerDao(CatalogPriceOffer.class, catalogPriceOfferDao);
        registerDao(CatalogPriceOfferType.class, catalogPriceOfferTypeDao);
        registerDao(CatalogPricePointOfPromotion.class, catalogPricePointOfPromotionDao);
        registerDao(CatalogPricePointOfPromotionToCatalogPriceOffers.class, catalogPricePointOfPromotionToCatalogPriceOffersDao);
        registerDao(CatalogPricePricing.class, catalogPricePricingDao);
        registerDao(CatalogPriceProductOffer.class, catalogPriceProductOfferDao);
        registerDao(CatalogPriceRewardsInfo.class, catalogPriceRewardsInfoDao);
        registerDao(CatalogPriceToCatalogPriceOffers.class, catalogPriceToCatalogPriceOffersDao);
        registerDao(CatalogPricingDeliveryOptionInfo.class, catalogPricingDeliveryOptionInfoDao);
        registerDao(CatalogPricingHAInfo.class, catalogPricingHAInfoDao);
        registerDao(CompositeCartLineItem.class, compositeCartLineItemDao);
        registerDao(Configurator.class, configuratorDao);
        registerDao(ConfiguratorFinanceInfo.class, configuratorFinanceInfoDao);
        registerDao(ConfiguratorPricing.class, configuratorPricingDao);
        registerDao(CouponDiscount.class, couponDiscountDao);
        registerDao(CreditCardDate.class, creditCardDateDao);
        registerDao(Currency.class, currencyDao);
        registerDao(CurrencyConversionInfo.class, currencyConversionInfoDao);
        registerDao(DROrderInfo.class, dROrderInfoDao);
        registerDao(DateRange.class, dateRangeDao);
        registerDao(DefferedFinancePlan.class, defferedFinancePlanDao);
        registerDao(DetailedStatus.class, detailedStatusDao);
        registerDao(Details.class, detailsDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(Discount.class, discountDao);
        registerDao(DiscountDetails.class, discountDetailsDao);
        registerDao(DiscountTriggerMetaData.class, discountTriggerMetaDataDao);
        registerDao(EIPFinancePlan.class, eIPFinancePlanDao);
        registerDao(ExpectedDeliveryDate.class, expectedDeliveryDateDao);
        registerDao(FamilyDetail.class, familyDetailDao);
        registerDao(FeedCardMetadata.class, feedCardMetadataDao);
        registerDao(FeedCarouselImageMetadata.class, feedCarouselImageMetadataDao);
        registerDao(FeedDeck.class, feedDeckDao);
        registerDao(FeedGreetingMetadata.class, feedGreetingMetadataDao);
        registerDao(FeedListMetadata.class, feedListMetadataDao);
        registerDao(FeedListMetadataSku.class, feedListMetadataSkuDao);
        registerDao(FeedMarketingMetadata.class, feedMarketingMetadataDao);
        registerDao(FeedRecommendedMetadata.class, feedRecommendedMetadataDao);
        registerDao(FeedSkuObject.class, feedSkuObjectDao);
        registerDao(Filter.class, filterDao);
        registerDao(FilterToDetails.class, filterToDetailsDao);
        registerDao(FilterToProduct.class, filterToProductDao);
        registerDao(FilterValues.class, filterValuesDao);
        registerDao(FinancePlan.class, financePlanDao);
        registerDao(FinanceSummaryInfo.class, financeSummaryInfoDao);
        registerDao(FinancingInfo.class, financingInfoDao);
        registerDao(FinancingOptions.class, financingOptionsDao);
        registerDao(FinancingOptionsSkus.class, financingOptionsSkusDao);
        registerDao(FrequentlyBoughtSku.class, frequentlyBoughtSkuDao);
        registerDao(FutureDealPricing.class, futureDealPricingDao);
        registerDao(Gallery.class, galleryDao);
        registerDao(GfeWithSfPromoDetails.class, gfeWithSfPromoDetailsDao);
        registerDao(GroupedProduct.class, groupedProductDao);
        registerDao(Image.class, imageDao);
        registerDao(Images.class, imagesDao);
        registerDao(ImeiEsnMeidModel.class, imeiEsnMeidModelDao);
        registerDao(LineItemAttributes.class, lineItemAttributesDao);
        registerDao(LineItemCarrierInfo.class, lineItemCarrierInfoDao);
        registerDao(LineItemDiscount.class, lineItemDiscountDao);
        registerDao(LineItemDiscountItem.class, lineItemDiscountItemDao);
        registerDao(LineItemFinanceInfo.class, lineItemFinanceInfoDao);
        registerDao(LineItemFinancePlan.class, lineItemFinancePlanDao);
        registerDao(LineItemPrice.class, lineItemPriceDao);
        registerDao(MarketingCard.class, marketingCardDao);
        registerDao(MyDevice.class, myDeviceDao);
        registerDao(NotificationValue.class, notificationValueDao);
        registerDao(Options.class, optionsDao);
        registerDao(OptionsProduct.class, optionsProductDao);
        registerDao(OrderCartLineItem.class, orderCartLineItemDao);
        registerDao(OrderCompositeCartLineItem.class, orderCompositeCartLineItemDao);
        registerDao(OrderLineItemCancellationDetail.class, orderLineItemCancellationDetailDao);
        registerDao(OrderLineItemCancellationInfo.class, orderLineItemCancellationInfoDao);
        registerDao(OrderLineItemCancellationStatus.class, orderLineItemCancellationStatusDao);
        registerDao(OrderLineItemFulfillmentStatus.class, orderLineItemFulfillmentStatusDao);
        registerDao(OrderLineItemInventoryStatus.class, orderLineItemInventoryStatusDao);
        registerDao(OrderLineItemReturnStatus.class, orderLineItemReturnStatusDao);
        registerDao(OrderLineItemShipmentInfo.class, orderLineItemShipmentInfoDao);
        registerDao(OrderStatus.class, orderStatusDao);
        registerDao(OrderTrackingHistory.class, orderTrackingHistoryDao);
        registerDao(OrderTrackingInfo.class, orderTrackingInfoDao);
        registerDao(OrderTrackingLocation.class, orderTrackingLocationDao);
        registerDao(OrderTradeInCharge.class, orderTradeInChargeDao);
        registerDao(OrderTradeInChargebackAmount.class, orderTradeInChargebackAmountDao);
        registerDao(OrderTradeInFailure.class, orderTradeInFailureDao);
        registerDao(OrderTradeInInfo.class, orderTradeInInfoDao);
        registerDao(OrderTradeInLabel.class, orderTradeInLabelDao);
        registerDao(OrderTradeInLabelToOrderTrackingInfo.class, orderTradeInLabelToOrderTrackingInfoDao);
        registerDao(OrderTradeInState.class, orderTradeInStateDao);
        registerDao(OrderTradeInStatus.class, orderTradeInStatusDao);
        registerDao(OrderTradeInValuation.class, orderTradeInValuationDao);
        registerDao(PaybackDiscount.class, paybackDiscountDao);
        registerDao(PaybackDiscountLineItem.class, paybackDiscountLineItemDao);
        registerDao(PaybackDiscounts.class, paybackDiscountsDao);
        registerDao(Price.class, priceDao);
        registerDao(PriceSummary.class, priceSummaryDao);
        registerDao(Product.class, productDao);
        registerDao(ProductPartnerAttributes.class, productPartnerAttributesDao);
        registerDao(ProductToProduct.class, productToProductDao);
        registerDao(PromoCardDetail.class, promoCardDetailDao);
        registerDao(PromoCodes.class, promoCodesDao);
        registerDao(PromoOfferInfo.class, promoOfferInfoDao);
        registerDao(PromoOfferProductChildItemGroup.class, promoOfferProductChildItemGroupDao);
        registerDao(PromoOfferProducts.class, promoOfferProductsDao);
        registerDao(PromoSearchOffer.class, promoSearchOfferDao);
        registerDao(PromoSearchTerm.class, promoSearchTermDao);
        registerDao(PromotionCard.class, promotionCardDao);
        registerDao(PurchaseFlow.class, purchaseFlowDao);
        registerDao(PurchaseOrder.class, purchaseOrderDao);
        registerDao(RecentlyViewed.class, recentlyViewedDao);
        registerDao(RelatedFamilies.class, relatedFamiliesDao);
        registerDao(ReturnInfo.class, returnInfoDao);
        registerDao(Rma.class, rmaDao);
        registerDao(RmaInfo.class, rmaInfoDao);
        registerDao(RmaInfoItems.class, rmaInfoItemsDao);
        registerDao(RmaInfoShipping.class, rmaInfoShippingDao);
        registerDao(RmaInfoTracking.class, rmaInfoTrackingDao);
        registerDao(SamsungCareAddOn.class, samsungCareAddOnDao);
        registerDao(SamsungCarePlus.class, samsungCarePlusDao);
        registerDao(SamsungCareProduct.class, samsungCareProductDao);
        registerDao(SamsungCareTnC.class, samsungCareTnCDao);
        registerDao(SamsungFinance.class, samsungFinanceDao);
        registerDao(SamsungPayPayload.class, samsungPayPayloadDao);
        registerDao(SamsungProfile.class, samsungProfileDao);
        registerDao(SamsungProfileData.class, samsungProfileDataDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SeenFeedCard.class, seenFeedCardDao);
        registerDao(ShippingAddress.class, shippingAddressDao);
        registerDao(ShippingMethod.class, shippingMethodDao);
        registerDao(ShippingOption.class, shippingOptionDao);
        registerDao(ShippingStatus.class, shippingStatusDao);
        registerDao(ShoppingCart2.class, shoppingCart2Dao);
        registerDao(ShoppingCartOffer.class, shoppingCartOfferDao);
        registerDao(ShoppingCartOptions.class, shoppingCartOptionsDao);
        registerDao(ShoppingCartSubmissionPayload.class, shoppingCartSubmissionPayloadDao);
        registerDao(SkuOffer.class, skuOfferDao);
        registerDao(StoredNotification.class, storedNotificationDao);
        registerDao(Story.class, storyDao);
        registerDao(StoryBannerProp.class, storyBannerPropDao);
        registerDao(Subscription.class, subscriptionDao);
        registerDao(SubscriptionOrderIds.class, subscriptionOrderIdsDao);
        registerDao(Target.class, targetDao);
        registerDao(Taxonomy.class, taxonomyDao);
        registerDao(TrendingSuggestions.class, trendingSuggestionsDao);
        registerDao(ValueActionPair.class, valueActionPairDao);
        registerDao(ValueActionPairValues.class, valueActionPairValuesDao);
        registerDao(ValueProp.class, valuePropDao);
        registerDao(ValuePropBanner.class, valuePropBannerDao);
        registerDao(Wishlist.class, wishlistDao);
        registerDao(WishlistBase.class, wishlistBaseDao);
        registerDao(WishlistChild.class, wishlistChildDao);
        registerDao(WishlistChildTags.class, wishlistChildTagsDao);
        // With this last registration the registry covers every entity type of this session, and
        // that registry is what the inherited getDao(Class) and getAllDaos() read.
        registerDao(WishlistTags.class, wishlistTagsDao);
    }
    
    /**
     * Drops the cached entity instances of every entity type in this session by emptying each
     * cloned config's identity scope; database rows are untouched and nothing is written. In
     * greenDAO, a config whose scope was never created (type None) ignores the call, so clear()
     * does nothing in that case. Example with Session scope: loading key 5 twice from one DAO
     * returns one object; after clear(), loading key 5 builds a new object from the row, and the
     * object handed out earlier is no longer the one the session tracks.
     */
    public void clear() {
        // Clearing through the config rather than the DAO works because the DAO and its config
        // share one scope object, which the DAO took over when it was built.
        accountsDaoConfig.clearIdentityScope();
        applicableDiscountsDaoConfig.clearIdentityScope();
        applicablePaymentMethodsDaoConfig.clearIdentityScope();
        assurantWarrantyInfoDaoConfig.clearIdentityScope();
        assuredBuyBackDaoConfig.clearIdentityScope();
        assuredBuyBackProductDaoConfig.clearIdentityScope();
        assuredBuyBackTnCDaoConfig.clearIdentityScope();
        baseAddressDaoConfig.clearIdentityScope();
        billingInfoDaoConfig.clearIdentityScope();
        carrierActivationLineItemDaoConfig.clearIdentityScope();
        carrierActivationStatusDaoConfig.clearIdentityScope();
        cartCreditCardDaoConfig.clearIdentityScope();
        cartFinancePlanDaoConfig.clearIdentityScope();
        cartInventoryStatusDaoConfig.clearIdentityScope();
        cartLineItemDaoConfig.clearIdentityScope();
        cartLineItemBaseDaoConfig.clearIdentityScope();
        cartPayPalDaoConfig.clearIdentityScope();
        cartPaymentDaoConfig.clearIdentityScope();
        cartTdFinancingDaoConfig.clearIdentityScope();
        catalogPriceDaoConfig.clearIdentityScope();
        catalogPriceInventoryDaoConfig.clearIdentityScope();
        catalogPriceOfferDaoConfig.clearIdentityScope();
        catalogPriceOfferTypeDaoConfig.clearIdentityScope();
        catalogPricePointOfPromotionDaoConfig.clearIdentityScope();
        catalogPricePointOfPromotionToCatalogPriceOffersDaoConfig.clearIdentityScope();
        catalogPricePricingDaoConfig.clearIdentityScope();
        catalogPriceProductOfferDaoConfig.clearIdentityScope();
        catalogPriceRewardsInfoDaoConfig.clearIdentityScope();
        catalogPriceToCatalogPriceOffersDaoConfig.clearIdentityScope();
        catalogPricingDeliveryOptionInfoDaoConfig.clearIdentityScope();
        catalogPricingHAInfoDaoConfig.clearIdentityScope();
        compositeCartLineItemDaoConfig.clearIdentityScope();
        configuratorDaoConfig.clearIdentityScope();
        configuratorFinanceInfoDaoConfig.clearIdentityScope();
        configuratorPricingDaoConfig.clearIdentityScope();
        couponDiscountDaoConfig.clearIdentityScope();
        creditCardDateDaoConfig.clearIdentityScope();
        currencyDaoConfig.clearIdentityScope();
        currencyConversionInfoDaoConfig.clearIdentityScope();
        dROrderInfoDaoConfig.clearIdentityScope();
        dateRangeDaoConfig.clearIdentityScope();
        defferedFinancePlanDaoConfig.clearIdentityScope();
        detailedStatusDaoConfig.clearIdentityScope();
        detailsDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        discountDaoConfig.clearIdentityScope();
        discountDetailsDaoConfig.clearIdentityScope();
        discountTriggerMetaDataDaoConfig.clearIdentityScope();
        eIPFinancePlanDaoConfig.clearIdentityScope();
        expectedDeliveryDateDaoConfig.clearIdentityScope();
        familyDetailDaoConfig.clearIdentityScope();
        feedCardMetadataDaoConfig.clearIdentityScope();
        feedCarouselImageMetadataDaoConfig.clearIdentityScope();
        feedDeckDaoConfig.clearIdentityScope();
        feedGreetingMetadataDaoConfig.clearIdentityScope();
        feedListMetadataDaoConfig.clearIdentityScope();
        feedListMetadataSkuDaoConfig.clearIdentityScope();
        feedMarketingMetadataDaoConfig.clearIdentityScope();
        feedRecommendedMetadataDaoConfig.clearIdentityScope();
        feedSkuObjectDaoConfig.clearIdentityScope();
        filterDaoConfig.clearIdentityScope();
        filterToDetailsDaoConfig.clearIdentityScope();
        filterToProductDaoConfig.clearIdentityScope();
        filterValuesDaoConfig.clearIdentityScope();
        financePlanDaoConfig.clearIdentityScope();
        financeSummaryInfoDaoConfig.clearIdentityScope();
        financingInfoDaoConfig.clearIdentityScope();
        financingOptionsDaoConfig.clearIdentityScope();
        financingOptionsSkusDaoConfig.clearIdentityScope();
        frequentlyBoughtSkuDaoConfig.clearIdentityScope();
        futureDealPricingDaoConfig.clearIdentityScope();
        galleryDaoConfig.clearIdentityScope();
        gfeWithSfPromoDetailsDaoConfig.clearIdentityScope();
        groupedProductDaoConfig.clearIdentityScope();
        imageDaoConfig.clearIdentityScope();
        imagesDaoConfig.clearIdentityScope();
        imeiEsnMeidModelDaoConfig.clearIdentityScope();
        lineItemAttributesDaoConfig.clearIdentityScope();
        lineItemCarrierInfoDaoConfig.clearIdentityScope();
        lineItemDiscountDaoConfig.clearIdentityScope();
        lineItemDiscountItemDaoConfig.clearIdentityScope();
        lineItemFinanceInfoDaoConfig.clearIdentityScope();
        lineItemFinancePlanDaoConfig.clearIdentityScope();
        lineItemPriceDaoConfig.clearIdentityScope();
        marketingCardDaoConfig.clearIdentityScope();
        myDeviceDaoConfig.clearIdentityScope();
        notificationValueDaoConfig.clearIdentityScope();
        optionsDaoConfig.clearIdentityScope();
        optionsProductDaoConfig.clearIdentityScope();
        orderCartLineItemDaoConfig.clearIdentityScope();
        orderCompositeCartLineItemDaoConfig.clearIdentityScope();
        orderLineItemCancellationDetailDaoConfig.clearIdentityScope();
        orderLineItemCancellationInfoDaoConfig.clearIdentityScope();
        orderLineItemCancellationStatusDaoConfig.clearIdentityScope();
        orderLineItemFulfillmentStatusDaoConfig.clearIdentityScope();
        orderLineItemInventoryStatusDaoConfig.clearIdentityScope();
        orderLineItemReturnStatusDaoConfig.clearIdentityScope();
        orderLineItemShipmentInfoDaoConfig.clearIdentityScope();
        orderStatusDaoConfig.clearIdentityScope();
        orderTrackingHistoryDaoConfig.clearIdentityScope();
        orderTrackingInfoDaoConfig.clearIdentityScope();
        orderTrackingLocationDaoConfig.clearIdentityScope();
        orderTradeInChargeDaoConfig.clearIdentityScope();
        orderTradeInChargebackAmountDaoConfig.clearIdentityScope();
        orderTradeInFailureDaoConfig.clearIdentityScope();
        orderTradeInInfoDaoConfig.clearIdentityScope();
        orderTradeInLabelDaoConfig.clearIdentityScope();
        orderTradeInLabelToOrderTrackingInfoDaoConfig.clearIdentityScope();
        orderTradeInStateDaoConfig.clearIdentityScope();
        orderTradeInStatusDaoConfig.clearIdentityScope();
        orderTradeInValuationDaoConfig.clearIdentityScope();
        paybackDiscountDaoConfig.clearIdentityScope();
        paybackDiscountLineItemDaoConfig.clearIdentityScope();
        paybackDiscountsDaoConfig.clearIdentityScope();
        priceDaoConfig.clearIdentityScope();
        priceSummaryDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        productPartnerAttributesDaoConfig.clearIdentityScope();
        productToProductDaoConfig.clearIdentityScope();
        promoCardDetailDaoConfig.clearIdentityScope();
        promoCodesDaoConfig.clearIdentityScope();
        promoOfferInfoDaoConfig.clearIdentityScope();
        promoOfferProductChildItemGroupDaoConfig.clearIdentityScope();
        promoOfferProductsDaoConfig.clearIdentityScope();
        promoSearchOfferDaoConfig.clearIdentityScope();
        promoSearchTermDaoConfig.clearIdentityScope();
        promotionCardDaoConfig.clearIdentityScope();
        purchaseFlowDaoConfig.clearIdentityScope();
        purchaseOrderDaoConfig.clearIdentityScope();
        recentlyViewedDaoConfig.clearIdentityScope();
        relatedFamiliesDaoConfig.clearIdentityScope();
        returnInfoDaoConfig.clearIdentityScope();
        rmaDaoConfig.clearIdentityScope();
        rmaInfoDaoConfig.clearIdentityScope();
        rmaInfoItemsDaoConfig.clearIdentityScope();
        rmaInfoShippingDaoConfig.clearIdentityScope();
        rmaInfoTrackingDaoConfig.clearIdentityScope();
        samsungCareAddOnDaoConfig.clearIdentityScope();
        samsungCarePlusDaoConfig.clearIdentityScope();
        samsungCareProductDaoConfig.clearIdentityScope();
        samsungCareTnCDaoConfig.clearIdentityScope();
        samsungFinanceDaoConfig.clearIdentityScope();
        samsungPayPayloadDaoConfig.clearIdentityScope();
        samsungProfileDaoConfig.clearIdentityScope();
        samsungProfileDataDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        seenFeedCardDaoConfig.clearIdentityScope();
        shippingAddressDaoConfig.clearIdentityScope();
        shippingMethodDaoConfig.clearIdentityScope();
        shippingOptionDaoConfig.clearIdentityScope();
        shippingStatusDaoConfig.clearIdentityScope();
        shoppingCart2DaoConfig.clearIdentityScope();
        shoppingCartOfferDaoConfig.clearIdentityScope();
        shoppingCartOptionsDaoConfig.clearIdentityScope();
        shoppingCartSubmissionPayloadDaoConfig.clearIdentityScope();
        skuOfferDaoConfig.clearIdentityScope();
        storedNotificationDaoConfig.clearIdentityScope();
        storyDaoConfig.clearIdentityScope();
        storyBannerPropDaoConfig.clearIdentityScope();
        subscriptionDaoConfig.clearIdentityScope();
        subscriptionOrderIdsDaoConfig.clearIdentityScope();
        targetDaoConfig.clearIdentityScope();
        taxonomyDaoConfig.clearIdentityScope();
        trendingSuggestionsDaoConfig.clearIdentityScope();
        valueActionPairDaoConfig.clearIdentityScope();
        valueActionPairValuesDaoConfig.clearIdentityScope();
        valuePropDaoConfig.clearIdentityScope();
        valuePropBannerDaoConfig.clearIdentityScope();
        wishlistDaoConfig.clearIdentityScope();
        wishlistBaseDaoConfig.clearIdentityScope();
        wishlistChildDaoConfig.clearIdentityScope();
        wishlistChildTagsDaoConfig.clearIdentityScope();
        // The calls have no required order between entities, since each one only empties its own
        // entity's scope, so a new entity's call can go anywhere in the list. Leaving it out means
        // clear() keeps that entity's cached objects.
        wishlistTagsDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, which is tied to this session's config
     * and scope. DAOs from two sessions built over the same map cache separately, so an object
     * loaded through one session is not the same object the other session returns for the same
     * key.
     */
    public AccountsDao getAccountsDao() {
        return accountsDao;
    }

    public ApplicableDiscountsDao getApplicableDiscountsDao() {
        return applicableDiscountsDao;
    }

    public ApplicablePaymentMethodsDao getApplicablePaymentMethodsDao() {
        return applicablePaymentMethodsDao;
    }

    public AssurantWarrantyInfoDao getAssurantWarrantyInfoDao() {
        return assurantWarrantyInfoDao;
    }

    public AssuredBuyBackDao getAssuredBuyBackDao() {
        return assuredBuyBackDao;
    }

    public AssuredBuyBackProductDao getAssuredBuyBackProductDao() {
        return assuredBuyBackProductDao;
    }

    public AssuredBuyBackTnCDao getAssuredBuyBackTnCDao() {
        return assuredBuyBackTnCDao;
    }

    public BaseAddressDao getBaseAddressDao() {
        return baseAddressDao;
    }

    public BillingInfoDao getBillingInfoDao() {
        return billingInfoDao;
    }

    public CarrierActivationLineItemDao getCarrierActivationLineItemDao() {
        return carrierActivationLineItemDao;
    }

    public CarrierActivationStatusDao getCarrierActivationStatusDao() {
        return carrierActivationStatusDao;
    }

    public CartCreditCardDao getCartCreditCardDao() {
        return cartCreditCardDao;
    }

    public CartFinancePlanDao getCartFinancePlanDao() {
        return cartFinancePlanDao;
    }

    public CartInventoryStatusDao getCartInventoryStatusDao() {
        return cartInventoryStatusDao;
    }

    public CartLineItemDao getCartLineItemDao() {
        return cartLineItemDao;
    }

    public CartLineItemBaseDao getCartLineItemBaseDao() {
        return cartLineItemBaseDao;
    }

    public CartPayPalDao getCartPayPalDao() {
        return cartPayPalDao;
    }

    public CartPaymentDao getCartPaymentDao() {
        return cartPaymentDao;
    }

    public CartTdFinancingDao getCartTdFinancingDao() {
        return cartTdFinancingDao;
    }

    public CatalogPriceDao getCatalogPriceDao() {
        return catalogPriceDao;
    }

    public CatalogPriceInventoryDao getCatalogPriceInventoryDao() {
        return catalogPriceInventoryDao;
    }

    public CatalogPriceOfferDao getCatalogPriceOfferDao() {
        return catalogPriceOfferDao;
    }

    public CatalogPriceOfferTypeDao getCatalogPriceOfferTypeDao() {
        return catalogPriceOfferTypeDao;
    }

    public CatalogPricePointOfPromotionDao getCatalogPricePointOfPromotionDao() {
        return catalogPricePointOfPromotionDao;
    }

    public CatalogPricePointOfPromotionToCatalogPriceOffersDao getCatalogPricePointOfPromotionToCatalogPriceOffersDao() {
        return catalogPricePointOfPromotionToCatalogPriceOffersDao;
    }

    public CatalogPricePricingDao getCatalogPricePricingDao() {
        return catalogPricePricingDao;
    }

    public CatalogPriceProductOfferDao getCatalogPriceProductOfferDao() {
        return catalogPriceProductOfferDao;
    }

    public CatalogPriceRewardsInfoDao getCatalogPriceRewardsInfoDao() {
        return catalogPriceRewardsInfoDao;
    }

    public CatalogPriceToCatalogPriceOffersDao getCatalogPriceToCatalogPriceOffersDao() {
        return catalogPriceToCatalogPriceOffersDao;
    }

    public CatalogPricingDeliveryOptionInfoDao getCatalogPricingDeliveryOptionInfoDao() {
        return catalogPricingDeliveryOptionInfoDao;
    }

    public CatalogPricingHAInfoDao getCatalogPricingHAInfoDao() {
        return catalogPricingHAInfoDao;
    }

    public CompositeCartLineItemDao getCompositeCartLineItemDao() {
        return compositeCartLineItemDao;
    }

    public ConfiguratorDao getConfiguratorDao() {
        return configuratorDao;
    }

    public ConfiguratorFinanceInfoDao getConfiguratorFinanceInfoDao() {
        return configuratorFinanceInfoDao;
    }

    public ConfiguratorPricingDao getConfiguratorPricingDao() {
        return configuratorPricingDao;
    }

    public CouponDiscountDao getCouponDiscountDao() {
        return couponDiscountDao;
    }

    public CreditCardDateDao getCreditCardDateDao() {
        return creditCardDateDao;
    }

    public CurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public CurrencyConversionInfoDao getCurrencyConversionInfoDao() {
        return currencyConversionInfoDao;
    }

    /**
     * Getter names keep the type name as it stands, so this one is getDROrderInfoDao while its
     * field is dROrderInfoDao.
     */
    public DROrderInfoDao getDROrderInfoDao() {
        return dROrderInfoDao;
    }

    public DateRangeDao getDateRangeDao() {
        return dateRangeDao;
    }

    public DefferedFinancePlanDao getDefferedFinancePlanDao() {
        return defferedFinancePlanDao;
    }

    public DetailedStatusDao getDetailedStatusDao() {
        return detailedStatusDao;
    }

    public DetailsDao getDetailsDao() {
        return detailsDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public DiscountDao getDiscountDao() {
        return discountDao;
    }

    public DiscountDetailsDao getDiscountDetailsDao() {
        return discountDetailsDao;
    }

    public DiscountTriggerMetaDataDao getDiscountTriggerMetaDataDao() {
        return discountTriggerMetaDataDao;
    }

    public EIPFinancePlanDao getEIPFinancePlanDao() {
        return eIPFinancePlanDao;
    }

    public ExpectedDeliveryDateDao getExpectedDeliveryDateDao() {
        return expectedDeliveryDateDao;
    }

    public FamilyDetailDao getFamilyDetailDao() {
        return familyDetailDao;
    }

    public FeedCardMetadataDao getFeedCardMetadataDao() {
        return feedCardMetadataDao;
    }

    public FeedCarouselImageMetadataDao getFeedCarouselImageMetadataDao() {
        return feedCarouselImageMetadataDao;
    }

    public FeedDeckDao getFeedDeckDao() {
        return feedDeckDao;
    }

    public FeedGreetingMetadataDao getFeedGreetingMetadataDao() {
        return feedGreetingMetadataDao;
    }

    public FeedListMetadataDao getFeedListMetadataDao() {
        return feedListMetadataDao;
    }

    public FeedListMetadataSkuDao getFeedListMetadataSkuDao() {
        return feedListMetadataSkuDao;
    }

    public FeedMarketingMetadataDao getFeedMarketingMetadataDao() {
        return feedMarketingMetadataDao;
    }

    public FeedRecommendedMetadataDao getFeedRecommendedMetadataDao() {
        return feedRecommendedMetadataDao;
    }

    public FeedSkuObjectDao getFeedSkuObjectDao() {
        return feedSkuObjectDao;
    }

    public FilterDao getFilterDao() {
        return filterDao;
    }

    public FilterToDetailsDao getFilterToDetailsDao() {
        return filterToDetailsDao;
    }

    public FilterToProductDao getFilterToProductDao() {
        return filterToProductDao;
    }

    public FilterValuesDao getFilterValuesDao() {
        return filterValuesDao;
    }

    public FinancePlanDao getFinancePlanDao() {
        return financePlanDao;
    }

    public FinanceSummaryInfoDao getFinanceSummaryInfoDao() {
        return financeSummaryInfoDao;
    }

    public FinancingInfoDao getFinancingInfoDao() {
        return financingInfoDao;
    }

    public FinancingOptionsDao getFinancingOptionsDao() {
        return financingOptionsDao;
    }

    public FinancingOptionsSkusDao getFinancingOptionsSkusDao() {
        return financingOptionsSkusDao;
    }

    public FrequentlyBoughtSkuDao getFrequentlyBoughtSkuDao() {
        return frequentlyBoughtSkuDao;
    }

    public FutureDealPricingDao getFutureDealPricingDao() {
        return futureDealPricingDao;
    }

    public GalleryDao getGalleryDao() {
        return galleryDao;
    }

    public GfeWithSfPromoDetailsDao getGfeWithSfPromoDetailsDao() {
        return gfeWithSfPromoDetailsDao;
    }

    public GroupedProductDao getGroupedProductDao() {
        return groupedProductDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public ImagesDao getImagesDao() {
        return imagesDao;
    }

    public ImeiEsnMeidModelDao getImeiEsnMeidModelDao() {
        return imeiEsnMeidModelDao;
    }

    public LineItemAttributesDao getLineItemAttributesDao() {
        return lineItemAttributesDao;
    }

    public LineItemCarrierInfoDao getLineItemCarrierInfoDao() {
        return lineItemCarrierInfoDao;
    }

    public LineItemDiscountDao getLineItemDiscountDao() {
        return lineItemDiscountDao;
    }

    public LineItemDiscountItemDao getLineItemDiscountItemDao() {
        return lineItemDiscountItemDao;
    }

    public LineItemFinanceInfoDao getLineItemFinanceInfoDao() {
        return lineItemFinanceInfoDao;
    }

    public LineItemFinancePlanDao getLineItemFinancePlanDao() {
        return lineItemFinancePlanDao;
    }

    public LineItemPriceDao getLineItemPriceDao() {
        return lineItemPriceDao;
    }

    public MarketingCardDao getMarketingCardDao() {
        return marketingCardDao;
    }

    public MyDeviceDao getMyDeviceDao() {
        return myDeviceDao;
    }

    public NotificationValueDao getNotificationValueDao() {
        return notificationValueDao;
    }

    public OptionsDao getOptionsDao() {
        return optionsDao;
    }

    public OptionsProductDao getOptionsProductDao() {
        return optionsProductDao;
    }

    public OrderCartLineItemDao getOrderCartLineItemDao() {
        return orderCartLineItemDao;
    }

    public OrderCompositeCartLineItemDao getOrderCompositeCartLineItemDao() {
        return orderCompositeCartLineItemDao;
    }

    public OrderLineItemCancellationDetailDao getOrderLineItemCancellationDetailDao() {
        return orderLineItemCancellationDetailDao;
    }

    public OrderLineItemCancellationInfoDao getOrderLineItemCancellationInfoDao() {
        return orderLineItemCancellationInfoDao;
    }

    public OrderLineItemCancellationStatusDao getOrderLineItemCancellationStatusDao() {
        return orderLineItemCancellationStatusDao;
    }

    public OrderLineItemFulfillmentStatusDao getOrderLineItemFulfillmentStatusDao() {
        return orderLineItemFulfillmentStatusDao;
    }

    public OrderLineItemInventoryStatusDao getOrderLineItemInventoryStatusDao() {
        return orderLineItemInventoryStatusDao;
    }

    public OrderLineItemReturnStatusDao getOrderLineItemReturnStatusDao() {
        return orderLineItemReturnStatusDao;
    }

    public OrderLineItemShipmentInfoDao getOrderLineItemShipmentInfoDao() {
        return orderLineItemShipmentInfoDao;
    }

    public OrderStatusDao getOrderStatusDao() {
        return orderStatusDao;
    }

    public OrderTrackingHistoryDao getOrderTrackingHistoryDao() {
        return orderTrackingHistoryDao;
    }

    public OrderTrackingInfoDao getOrderTrackingInfoDao() {
        return orderTrackingInfoDao;
    }

    public OrderTrackingLocationDao getOrderTrackingLocationDao() {
        return orderTrackingLocationDao;
    }

    public OrderTradeInChargeDao getOrderTradeInChargeDao() {
        return orderTradeInChargeDao;
    }

    public OrderTradeInChargebackAmountDao getOrderTradeInChargebackAmountDao() {
        return orderTradeInChargebackAmountDao;
    }

    public OrderTradeInFailureDao getOrderTradeInFailureDao() {
        return orderTradeInFailureDao;
    }

    public OrderTradeInInfoDao getOrderTradeInInfoDao() {
        return orderTradeInInfoDao;
    }

    public OrderTradeInLabelDao getOrderTradeInLabelDao() {
        return orderTradeInLabelDao;
    }

    public OrderTradeInLabelToOrderTrackingInfoDao getOrderTradeInLabelToOrderTrackingInfoDao() {
        return orderTradeInLabelToOrderTrackingInfoDao;
    }

    public OrderTradeInStateDao getOrderTradeInStateDao() {
        return orderTradeInStateDao;
    }

    public OrderTradeInStatusDao getOrderTradeInStatusDao() {
        return orderTradeInStatusDao;
    }

    public OrderTradeInValuationDao getOrderTradeInValuationDao() {
        return orderTradeInValuationDao;
    }

    public PaybackDiscountDao getPaybackDiscountDao() {
        return paybackDiscountDao;
    }

    public PaybackDiscountLineItemDao getPaybackDiscountLineItemDao() {
        return paybackDiscountLineItemDao;
    }

    public PaybackDiscountsDao getPaybackDiscountsDao() {
        return paybackDiscountsDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public PriceSummaryDao getPriceSummaryDao() {
        return priceSummaryDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProductPartnerAttributesDao getProductPartnerAttributesDao() {
        return productPartnerAttributesDao;
    }

    public ProductToProductDao getProductToProductDao() {
        return productToProductDao;
    }

    public PromoCardDetailDao getPromoCardDetailDao() {
        return promoCardDetailDao;
    }

    public PromoCodesDao getPromoCodesDao() {
        return promoCodesDao;
    }

    public PromoOfferInfoDao getPromoOfferInfoDao() {
        return promoOfferInfoDao;
    }

    public PromoOfferProductChildItemGroupDao getPromoOfferProductChildItemGroupDao() {
        return promoOfferProductChildItemGroupDao;
    }

    public PromoOfferProductsDao getPromoOfferProductsDao() {
        return promoOfferProductsDao;
    }

    public PromoSearchOfferDao getPromoSearchOfferDao() {
        return promoSearchOfferDao;
    }

    public PromoSearchTermDao getPromoSearchTermDao() {
        return promoSearchTermDao;
    }

    public PromotionCardDao getPromotionCardDao() {
        return promotionCardDao;
    }

    public PurchaseFlowDao getPurchaseFlowDao() {
        return purchaseFlowDao;
    }

    public PurchaseOrderDao getPurchaseOrderDao() {
        return purchaseOrderDao;
    }

    public RecentlyViewedDao getRecentlyViewedDao() {
        return recentlyViewedDao;
    }

    public RelatedFamiliesDao getRelatedFamiliesDao() {
        return relatedFamiliesDao;
    }

    public ReturnInfoDao getReturnInfoDao() {
        return returnInfoDao;
    }

    public RmaDao getRmaDao() {
        return rmaDao;
    }

    public RmaInfoDao getRmaInfoDao() {
        return rmaInfoDao;
    }

    public RmaInfoItemsDao getRmaInfoItemsDao() {
        return rmaInfoItemsDao;
    }

    public RmaInfoShippingDao getRmaInfoShippingDao() {
        return rmaInfoShippingDao;
    }

    public RmaInfoTrackingDao getRmaInfoTrackingDao() {
        return rmaInfoTrackingDao;
    }

    public SamsungCareAddOnDao getSamsungCareAddOnDao() {
        return samsungCareAddOnDao;
    }

    public SamsungCarePlusDao getSamsungCarePlusDao() {
        return samsungCarePlusDao;
    }

    public SamsungCareProductDao getSamsungCareProductDao() {
        return samsungCareProductDao;
    }

    public SamsungCareTnCDao getSamsungCareTnCDao() {
        return samsungCareTnCDao;
    }

    public SamsungFinanceDao getSamsungFinanceDao() {
        return samsungFinanceDao;
    }

    public SamsungPayPayloadDao getSamsungPayPayloadDao() {
        return samsungPayPayloadDao;
    }

    public SamsungProfileDao getSamsungProfileDao() {
        return samsungProfileDao;
    }

    public SamsungProfileDataDao getSamsungProfileDataDao() {
        return samsungProfileDataDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SeenFeedCardDao getSeenFeedCardDao() {
        return seenFeedCardDao;
    }

    public ShippingAddressDao getShippingAddressDao() {
        return shippingAddressDao;
    }

    public ShippingMethodDao getShippingMethodDao() {
        return shippingMethodDao;
    }

    public ShippingOptionDao getShippingOptionDao() {
        return shippingOptionDao;
    }

    public ShippingStatusDao getShippingStatusDao() {
        return shippingStatusDao;
    }

    public ShoppingCart2Dao getShoppingCart2Dao() {
        return shoppingCart2Dao;
    }

    public ShoppingCartOfferDao getShoppingCartOfferDao() {
        return shoppingCartOfferDao;
    }

    public ShoppingCartOptionsDao getShoppingCartOptionsDao() {
        return shoppingCartOptionsDao;
    }

    public ShoppingCartSubmissionPayloadDao getShoppingCartSubmissionPayloadDao() {
        return shoppingCartSubmissionPayloadDao;
    }

    public SkuOfferDao getSkuOfferDao() {
        return skuOfferDao;
    }

    public StoredNotificationDao getStoredNotificationDao() {
        return storedNotificationDao;
    }

    public StoryDao getStoryDao() {
        return storyDao;
    }

    public StoryBannerPropDao getStoryBannerPropDao() {
        return storyBannerPropDao;
    }

    public SubscriptionDao getSubscriptionDao() {
        return subscriptionDao;
    }

    public SubscriptionOrderIdsDao getSubscriptionOrderIdsDao() {
        return subscriptionOrderIdsDao;
    }

    public TargetDao getTargetDao() {
        return targetDao;
    }

    public TaxonomyDao getTaxonomyDao() {
        return taxonomyDao;
    }

    public TrendingSuggestionsDao getTrendingSuggestionsDao() {
        return trendingSuggestionsDao;
    }

    public ValueActionPairDao getValueActionPairDao() {
        return valueActionPairDao;
    }

    public ValueActionPairValuesDao getValueActionPairValuesDao() {
        return valueActionPairValuesDao;
    }

    public ValuePropDao getValuePropDao() {
        return valuePropDao;
    }

    public ValuePropBannerDao getValuePropBannerDao() {
        return valuePropBannerDao;
    }

    public WishlistDao getWishlistDao() {
        return wishlistDao;
    }

    public WishlistBaseDao getWishlistBaseDao() {
        return wishlistBaseDao;
    }

    public WishlistChildDao getWishlistChildDao() {
        return wishlistChildDao;
    }

    public WishlistChildTagsDao getWishlistChildTagsDao() {
        return wishlistChildTagsDao;
    }

    /**
     * As with every getter here, the result is the same instance the inherited
     * getDao(WishlistTags.class) returns, because the constructor registered this DAO under that
     * class.
     */
    public WishlistTagsDao getWishlistTagsDao() {
        return wishlistTagsDao;
    }

}
