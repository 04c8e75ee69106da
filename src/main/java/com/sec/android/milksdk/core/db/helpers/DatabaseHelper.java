/*
 * Opens the database through greenDAO's DevOpenHelper and publishes one shared DaoSession in a
 * static field. All the db helpers reach their tables through the static DAO getters here. Both
 * statics stay null until the constructor has run once. So any getter called before then throws
 * NullPointerException when it calls through the null session. Tables with no getter here, such as
 * the wishlist and recently viewed ones, are reached through getDaoSession() directly.
 */
package com.sec.android.milksdk.core.db.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sec.android.milksdk.core.db.model.greenDaoModel.*;

/**
 * Opens the app database (created at schema version DaoMaster.SCHEMA_VERSION; a version change
 * drops and recreates all tables, as DaoMaster.DevOpenHelper does) and holds the one DaoSession
 * that the db helpers share. The constructor is called once at app start.
 */
public class DatabaseHelper extends DaoMaster.DevOpenHelper {

    /**
     * Set only by the constructor. A second construction replaces both this field and the session.
     */
    private static DatabaseHelper instance;
    /**
     * One session for the whole process. Its identity scope hands out the same entity object for a
     * given row until it is cleared or detached.
     */
    private static DaoSession daoSession;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        // getWritableDb opens the database, creating or upgrading it first if needed, before the
        // session is built over it.
        daoSession = new DaoMaster(getWritableDb()).newSession();
        // Assigned after the session, so anyone who sees the instance also finds the session
        // ready.
        instance = this;
    }

    public static DatabaseHelper getInstance() {
        // Null until the constructor has run.
        return instance;
    }

    /**
     * Callers use this for session-wide work, such as clearing the identity scope in
     * CartDbHelper2.deleteAll, and for DAOs that have no getter of their own.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** Loads a stored order by its row id. */
    public PurchaseOrder load(Long orderId) {
        // Unlike the static getters, this needs the instance. greenDAO's load returns null when no
        // order has the id.
        return daoSession.getPurchaseOrderDao().load(orderId);
    }

    /**
     * CartDbHelper2.dao() calls this, so every query and insert on cart rows runs through the
     * shared session.
     */
    public static ShoppingCart2Dao getShoppingCartDao() {
        return daoSession.getShoppingCart2Dao();
    }

    public static AccountsDao getAccountsDao() {
        return daoSession.getAccountsDao();
    }

    /**
     * CartDbHelper2 deletes a cart's applicable payment methods through this DAO, and also empties
     * the whole table with it.
     */
    public static ApplicablePaymentMethodsDao getApplicablePaymentMethodsDao() {
        return daoSession.getApplicablePaymentMethodsDao();
    }

    public static AssurantWarrantyInfoDao getAssurantWarrantyInfoDao() {
        return daoSession.getAssurantWarrantyInfoDao();
    }

    public static AssuredBuyBackDao getAssuredBuyBackDao() {
        return daoSession.getAssuredBuyBackDao();
    }

    public static AssuredBuyBackProductDao getAssuredBuyBackProductDao() {
        return daoSession.getAssuredBuyBackProductDao();
    }

    public static AssuredBuyBackTnCDao getAssuredBuyBackTnCDao() {
        return daoSession.getAssuredBuyBackTnCDao();
    }

    public static BaseAddressDao getBaseAddressDao() {
        return daoSession.getBaseAddressDao();
    }

    public static BillingInfoDao getBillingInfoDao() {
        return daoSession.getBillingInfoDao();
    }

    public static CartCreditCardDao getCartCreditCardDao() {
        return daoSession.getCartCreditCardDao();
    }

    public static CartFinancePlanDao getCartFinancePlanDao() {
        return daoSession.getCartFinancePlanDao();
    }

    /**
     * Only CartDbHelper2.deleteAll uses this, to empty the table.
     */
    public static CartInventoryStatusDao getCartInventoryStatusDao() {
        return daoSession.getCartInventoryStatusDao();
    }

    /**
     * Emptied by CartDbHelper2.deleteAll together with the composite and base line item tables.
     */
    public static CartLineItemDao getCartLineItemDao() {
        return daoSession.getCartLineItemDao();
    }

    public static CartLineItemBaseDao getCartLineItemBaseDao() {
        return daoSession.getCartLineItemBaseDao();
    }

    public static CartPayPalDao getCartPayPalDao() {
        return daoSession.getCartPayPalDao();
    }

    public static CartPaymentDao getCartPaymentDao() {
        return daoSession.getCartPaymentDao();
    }

    public static CartTdFinancingDao getCartTdFinancingDao() {
        return daoSession.getCartTdFinancingDao();
    }

    /**
     * CatalogPriceLookup runs every SKU query through this DAO.
     */
    public static CatalogPriceDao getCatalogPriceDao() {
        return daoSession.getCatalogPriceDao();
    }

    public static CatalogPriceOfferDao getCatalogPriceOfferDao() {
        return daoSession.getCatalogPriceOfferDao();
    }

    /**
     * CartDbHelper2.saveCart updates line items through this DAO to set their cart id, and
     * deleteAll empties the table with it.
     */
    public static CompositeCartLineItemDao getCompositeCartLineItemDao() {
        return daoSession.getCompositeCartLineItemDao();
    }

    public static ConfiguratorDao getConfiguratorDao() {
        return daoSession.getConfiguratorDao();
    }

    public static CouponDiscountDao getCouponDiscountDao() {
        return daoSession.getCouponDiscountDao();
    }

    public static CurrencyDao getCurrencyDao() {
        return daoSession.getCurrencyDao();
    }

    public static DateRangeDao getDateRangeDao() {
        return daoSession.getDateRangeDao();
    }

    public static DefferedFinancePlanDao getDefferedFinancePlanDao() {
        return daoSession.getDefferedFinancePlanDao();
    }

    public static DeviceInfoDao getDeviceInfoDao() {
        return daoSession.getDeviceInfoDao();
    }

    public static DiscountDao getDiscountDao() {
        return daoSession.getDiscountDao();
    }

    public static DiscountDetailsDao getDiscountDetailsDao() {
        return daoSession.getDiscountDetailsDao();
    }

    public static EIPFinancePlanDao getEIPFinancePlanDao() {
        return daoSession.getEIPFinancePlanDao();
    }

    public static ExpectedDeliveryDateDao getExpectedDeliveryDateDao() {
        return daoSession.getExpectedDeliveryDateDao();
    }

    public static FamilyDetailDao getFamilyDetailDao() {
        return daoSession.getFamilyDetailDao();
    }

    /**
     * saveCart writes each applicable plan's cart id through this DAO.
     */
    public static FinancePlanDao getFinancePlanDao() {
        return daoSession.getFinancePlanDao();
    }

    public static FinanceSummaryInfoDao getFinanceSummaryInfoDao() {
        return daoSession.getFinanceSummaryInfoDao();
    }

    public static FinancingOptionsDao getFinancingOptionsDao() {
        return daoSession.getFinancingOptionsDao();
    }

    public static FinancingOptionsSkusDao getFinancingOptionsSkusDao() {
        return daoSession.getFinancingOptionsSkusDao();
    }

    public static GfeWithSfPromoDetailsDao getGfeWithSfPromoDetailsDao() {
        return daoSession.getGfeWithSfPromoDetailsDao();
    }

    public static ImeiEsnMeidModelDao getImeiEsnMeidModelDao() {
        return daoSession.getImeiEsnMeidModelDao();
    }

    public static LineItemAttributesDao getLineItemAttributesDao() {
        return daoSession.getLineItemAttributesDao();
    }

    public static LineItemCarrierInfoDao getLineItemCarrierInfoDao() {
        return daoSession.getLineItemCarrierInfoDao();
    }

    public static LineItemFinanceInfoDao getLineItemFinanceInfoDao() {
        return daoSession.getLineItemFinanceInfoDao();
    }

    /**
     * Emptied by CartDbHelper2.deleteAll along with the other cart tables.
     */
    public static LineItemPriceDao getLineItemPriceDao() {
        return daoSession.getLineItemPriceDao();
    }

    public static OptionsDao getOptionsDao() {
        return daoSession.getOptionsDao();
    }

    public static OptionsProductDao getOptionsProductDao() {
        return daoSession.getOptionsProductDao();
    }

    public static OrderCartLineItemDao getOrderCartLineItemDao() {
        return daoSession.getOrderCartLineItemDao();
    }

    public static OrderCompositeCartLineItemDao getOrderCompositeCartLineItemDao() {
        return daoSession.getOrderCompositeCartLineItemDao();
    }

    public static OrderLineItemInventoryStatusDao getOrderLineItemInventoryStatusDao() {
        return daoSession.getOrderLineItemInventoryStatusDao();
    }

    /**
     * Cleared only in CartDbHelper2.deleteAll, because deleteCart does not delete a price summary
     * of its own.
     */
    public static PriceSummaryDao getPriceSummaryDao() {
        return daoSession.getPriceSummaryDao();
    }

    public static ProductDao getProductDao() {
        return daoSession.getProductDao();
    }

    public static PromoCardDetailDao getPromoCardDetailDao() {
        return daoSession.getPromoCardDetailDao();
    }

    /**
     * CartDbHelper2 uses this to delete a cart's promo codes in one transaction, and to clear the
     * whole table.
     */
    public static PromoCodesDao getPromoCodesDao() {
        return daoSession.getPromoCodesDao();
    }

    public static PromoOfferInfoDao getPromoOfferInfoDao() {
        return daoSession.getPromoOfferInfoDao();
    }

    public static PromoOfferProductChildItemGroupDao getPromoOfferProductChildItemGroupDao() {
        return daoSession.getPromoOfferProductChildItemGroupDao();
    }

    public static PromoOfferProductsDao getPromoOfferProductsDao() {
        return daoSession.getPromoOfferProductsDao();
    }

    public static PromoSearchTermDao getPromoSearchTermDao() {
        return daoSession.getPromoSearchTermDao();
    }

    public static PurchaseFlowDao getPurchaseFlowDao() {
        return daoSession.getPurchaseFlowDao();
    }

    public static ReturnInfoDao getReturnInfoDao() {
        return daoSession.getReturnInfoDao();
    }

    public static RmaDao getRmaDao() {
        return daoSession.getRmaDao();
    }

    public static RmaInfoDao getRmaInfoDao() {
        return daoSession.getRmaInfoDao();
    }

    public static RmaInfoItemsDao getRmaInfoItemsDao() {
        return daoSession.getRmaInfoItemsDao();
    }

    public static RmaInfoShippingDao getRmaInfoShippingDao() {
        return daoSession.getRmaInfoShippingDao();
    }

    public static RmaInfoTrackingDao getRmaInfoTrackingDao() {
        return daoSession.getRmaInfoTrackingDao();
    }

    public static SamsungCareAddOnDao getSamsungCareAddOnDao() {
        return daoSession.getSamsungCareAddOnDao();
    }

    public static SamsungCareProductDao getSamsungCareProductDao() {
        return daoSession.getSamsungCareProductDao();
    }

    public static SamsungCareTnCDao getSamsungCareTnCDao() {
        return daoSession.getSamsungCareTnCDao();
    }

    public static SamsungPayPayloadDao getSamsungPayPayloadDao() {
        return daoSession.getSamsungPayPayloadDao();
    }

    public static ShippingMethodDao getShippingMethodDao() {
        return daoSession.getShippingMethodDao();
    }

    /**
     * Emptied by CartDbHelper2.deleteAll. A single cart's options are removed through
     * deleteShippingOptions instead.
     */
    public static ShippingOptionDao getShippingOptionDao() {
        return daoSession.getShippingOptionDao();
    }

    /**
     * Emptied in CartDbHelper2.deleteAll, next to the offers of one cart being removed in
     * deleteCart.
     */
    public static ShoppingCartOfferDao getShoppingCartOfferDao() {
        return daoSession.getShoppingCartOfferDao();
    }

    public static ShoppingCartOptionsDao getShoppingCartOptionsDao() {
        return daoSession.getShoppingCartOptionsDao();
    }

    public static SkuOfferDao getSkuOfferDao() {
        return daoSession.getSkuOfferDao();
    }
}
