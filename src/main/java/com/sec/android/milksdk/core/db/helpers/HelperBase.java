/*
 * Converts the ecommerce API's response models into greenDAO entities and writes each one to the
 * database as it is built, and removes those entity graphs again with dependents deleted before
 * their owners. Conversions nest: a child such as a Currency is inserted first so its owner can
 * store the generated key, and an owner is inserted before its to-many children so each child can
 * carry the owner's id. Cart-wide lists (promo codes, payment methods, chosen offers, shipping
 * options) are first collected in a CartContext and saved only once the ShoppingCart2 row has an
 * id, after which the cart's cached relation lists are reset. Static helpers derive sale, MSRP,
 * effective and savings prices and discount ratios from CatalogPrice and Product, formatting them
 * through PriceFormatter. Promo eligibility, promo card details and promo-with-financing rows are
 * replaced or updated per card id under synchronized methods.
 */
package com.sec.android.milksdk.core.db.helpers;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import androidx.collection.ArraySet;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCartFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomCartInventoryStatus;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemBase;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemOptions;
import com.samsung.ecom.net.ecom.api.model.EcomCartPayment;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaypal;
import com.samsung.ecom.net.ecom.api.model.EcomCartPriceSummary;
import com.samsung.ecom.net.ecom.api.model.EcomCartTdFinancing;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityDetails;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCouponDiscount;
import com.samsung.ecom.net.ecom.api.model.EcomCurrency;
import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream;
import com.samsung.ecom.net.ecom.api.model.EcomDefferedFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomDeviceInfo;
import com.samsung.ecom.net.ecom.api.model.EcomDiscount;
import com.samsung.ecom.net.ecom.api.model.EcomDiscountDetails;
import com.samsung.ecom.net.ecom.api.model.EcomEIPFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomExpectedDeliveryDate;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceSummaryInfo;
import com.samsung.ecom.net.ecom.api.model.EcomImeiEsnMeidModel;
import com.samsung.ecom.net.ecom.api.model.EcomLineItemCarrierInfo;
import com.samsung.ecom.net.ecom.api.model.EcomLineItemFinanceInfo;
import com.samsung.ecom.net.ecom.api.model.EcomLineItemPrice;
import com.samsung.ecom.net.ecom.api.model.EcomLineItemPriceBase;
import com.samsung.ecom.net.ecom.api.model.EcomNameValuePair;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemInventoryStatus;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnInfo;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnItems;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnRMA;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnRMALabel;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnRMATrackingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomPromoChildItemGroup;
import com.samsung.ecom.net.ecom.api.model.EcomPromoOfferProduct;
import com.samsung.ecom.net.ecom.api.model.EcomPromoOfferProductPriceInfo;
import com.samsung.ecom.net.ecom.api.model.EcomPromoOfferProductsOptionsDetails;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowId;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareCustomProperties;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareProduct;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartAssurantWarrantyInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartOffer;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartOptions;
import com.samsung.ecom.net.ecom.api.model.EcomSkuOffer;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImage;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImages;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductPriceInfo;
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack;
import com.samsung.ecom.net.ecom.api.model.EcommGfeWithSfPlus;
import com.samsung.ecom.net.ecom.api.model.Promotion;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonCatalogProductDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsOptions;
import com.samsung.ecomm.api.krypton.model.KryptonPromoDeviceEligibilityResponse;
import com.samsung.ecomm.api.krypton.model.KryptonPromoEligibility;
import com.samsung.ecomm.api.krypton.model.KryptonPromoOfferProduct;
import com.samsung.ecomm.api.krypton.model.KryptonPromoOfferProductPriceInfo;
import com.samsung.ecomm.api.krypton.model.KryptonPromoOfferProductsOptionsDetails;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ApplicablePaymentMethods;
import com.sec.android.milksdk.core.db.model.greenDaoModel.AssurantWarrantyInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.AssuredBuyBack;
import com.sec.android.milksdk.core.db.model.greenDaoModel.AssuredBuyBackProduct;
import com.sec.android.milksdk.core.db.model.greenDaoModel.AssuredBuyBackTnC;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BaseAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BillingInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartCreditCard;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartInventoryStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItemBase;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartPayPal;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartPayment;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartTdFinancing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CouponDiscount;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DateRange;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DefferedFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DeviceInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Discount;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DiscountDetails;
import com.sec.android.milksdk.core.db.model.greenDaoModel.EIPFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ExpectedDeliveryDate;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinanceSummaryInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancingOptions;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancingOptionsSkus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FutureDealPricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.GfeWithSfPromoDetails;
import com.sec.android.milksdk.core.db.model.greenDaoModel.GfeWithSfPromoDetailsDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ImeiEsnMeidModel;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemCarrierInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemFinanceInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Options;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OptionsProduct;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderLineItemInventoryStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PriceSummary;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetailDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCodes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfoDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProductChildItemGroup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProductChildItemGroupDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProducts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProductsDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchTerm;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoSearchTermDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseFlow;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ReturnInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Rma;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RmaInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RmaInfoItems;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RmaInfoShipping;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RmaInfoTracking;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SamsungCareAddOn;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SamsungCareProduct;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SamsungCareTnC;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SamsungPayPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingMethod;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingOption;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartOptions;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartSubmissionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SkuOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoryDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.TargetDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistDao;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class HelperBase {

    /**
     * A separate lock object per helper instance, available to subclasses; the synchronized
     * methods in this class use the instance and class monitors instead, so holding this lock does
     * not exclude them.
     */
    protected final ReentrantLock lock = new ReentrantLock();
    /**
     * Tag used for every Log and Logger call in this class; it is protected and non-final, so a
     * subclass can assign its own tag before logging.
     */
    protected String logTag = "HelperBase";

    protected double defaultValue = 1000000000;

    /**
     * Builds and inserts a DiscountDetails row with its order-level currencies, coupon discounts
     * and SKU offers; the caller in toDiscount links the returned row to a Discount.
     */
    private DiscountDetails toDiscountDetails(EcomDiscountDetails ecomDiscountDetails) {
        DiscountDetails discountDetails = new DiscountDetails();

        // Each of the three currencies is inserted by toCurrency before the details row is
        // written, so setting it records the currency's generated key in the details row.
        if (ecomDiscountDetails.epp != null) {
            Currency epp = toCurrency(ecomDiscountDetails.epp);
            discountDetails.setEpp(epp);
        }

        if (ecomDiscountDetails.orderLevel != null) {
            Currency orderLevel = toCurrency(ecomDiscountDetails.orderLevel);
            discountDetails.setOrderLevel(orderLevel);
        }

        if (ecomDiscountDetails.shipping != null) {
            Currency shipping = toCurrency(ecomDiscountDetails.shipping);
            discountDetails.setShipping(shipping);
        }

        // The details row must be inserted before the coupon and SKU offer loops, because greenDAO
        // assigns discountDetails.getId() on insert and every child row stores that id as its
        // owner.
        DatabaseHelper.getDiscountDetailsDao().insertOrReplace(discountDetails);

        if (ecomDiscountDetails.couponDiscounts != null) {
            for (EcomCouponDiscount ecomCouponDiscount : ecomDiscountDetails.couponDiscounts) {
                CouponDiscount couponDiscount = new CouponDiscount();

                // toCurrency accepts a null discount and still inserts an empty currency row, so
                // each coupon gets a currency reference even when the response omits the amount.
                Currency discount = toCurrency(ecomCouponDiscount.discount);

                couponDiscount.setCouponDiscountDiscountDetailsId(discountDetails.getId());
                couponDiscount.setCurrency(discount);
                couponDiscount.setCouponDiscountCouponCode(ecomCouponDiscount.couponCode);
                couponDiscount.setCouponDiscountOfferType(ecomCouponDiscount.offerType);

                DatabaseHelper.getCouponDiscountDao().insertOrReplace(couponDiscount);
            }

            // Drops the cached coupon list on the details entity so the next getCouponDiscounts()
            // re-reads the rows just inserted instead of returning a stale or empty list.
            discountDetails.resetCouponDiscounts();
        }

        // An EcomSkuOffer is passed straight to toCurrency, so the offer type carries its own
        // amount and currency; each offer becomes one SkuOffer row owned by these details.
        if (ecomDiscountDetails.skuOffer != null && !ecomDiscountDetails.skuOffer.isEmpty()) {
            for (EcomSkuOffer skuOffer : ecomDiscountDetails.skuOffer) {
                Currency ce = toCurrency(skuOffer);

                SkuOffer so = new SkuOffer();
                so.setCurrencyBase(ce);
                so.setDiscountDetailsSkuOffersId(discountDetails.getId());
                so.setOfferId(skuOffer.offerId);
                so.setOfferType(skuOffer.offerType);
                DatabaseHelper.getSkuOfferDao().insertOrReplace(so);
            }
        }

        return discountDetails;
    }

    /**
     * Converts and inserts an equal-instalment plan; null input returns null so toFinancePlan can
     * link a missing plan without a check.
     */
    private EIPFinancePlan toEipFinancePlan(EcomEIPFinancePlan ecomEIPFinancePlan) {
        if (ecomEIPFinancePlan == null) {
            return null;
        }

        EIPFinancePlan eipFinancePlan = new EIPFinancePlan();

        // APR, monthly and first monthly payments are optional Numbers converted to double only
        // when present; absent values are left unset rather than stored as zero.
        if (ecomEIPFinancePlan.apr != null) {
            eipFinancePlan.setApr(ecomEIPFinancePlan.apr.doubleValue());
        }

        // The duration is copied as-is, including a null when the response has none.
        eipFinancePlan.setDurationInMonths(ecomEIPFinancePlan.durationInMonths);

        if (ecomEIPFinancePlan.monthlyPayment != null) {
            eipFinancePlan.setMonthlyPayment(ecomEIPFinancePlan.monthlyPayment.doubleValue());
        }

        if (ecomEIPFinancePlan.firstMonthlyPayment != null) {
            eipFinancePlan.setFirstMontlyPayment(ecomEIPFinancePlan.firstMonthlyPayment.doubleValue());
        }

        DatabaseHelper.getEIPFinancePlanDao().insertOrReplace(eipFinancePlan);

        return eipFinancePlan;
    }

    /*
        Splits the list into chunks of at most the given size.
     */
    static <T> List<List<T>> partitionList(List<T> list, int size) {
        final int length = list.size();
        final List<List<T>> parts = new ArrayList<>();

        // Walks the list in steps of size, copying each slice into its own ArrayList so later
        // changes to the source list do not reach the parts. For example 7 items with size 3 give
        // slices [0,3), [3,6) and [6,7), sized 3, 3 and 1; an empty list gives no parts. size must
        // be positive for the loop to advance.
        for (int i = 0; i < length; i += size) {
            parts.add(new ArrayList(list.subList(i, Math.min(length, i + size))));
        }

        return parts;
    }

    /**
     * Removes every promo offer product stored under the given offer info id and, for each, its
     * bundle child item groups. The product id is read into a local before the row is deleted and
     * then used to clear its child groups. Each list() call runs the query again against the
     * database.
     */
    private void deletePromoOfferProducts(Long promoOfferInfoId) {
        QueryBuilder<PromoOfferProducts> promoOfferProducts = DatabaseHelper.getPromoOfferProductsDao().queryBuilder();
        promoOfferProducts.where(PromoOfferProductsDao.Properties.PromoOfferInfoId.eq(promoOfferInfoId));
        promoOfferProducts.buildDelete();

        if (promoOfferProducts.list() != null && !promoOfferProducts.list().isEmpty()) {
            for (PromoOfferProducts promoOfferInfo : promoOfferProducts.list()) {
                Long id = promoOfferInfo.getId();
                DatabaseHelper.getPromoOfferProductsDao().delete(promoOfferInfo);
                deletePromoOfferChildItemGroups(id);
            }
        }
    }

    /**
     * Returns the value of the first option whose type name matches case-insensitively, so
     * "COLOUR" and "colour" both match; a null list, a null type name or no match yields null.
     */
    private String findOptionValue(List<EcomCartLineItemOptions> options, String typeName) {
        if (options != null) {
            for (EcomCartLineItemOptions option : options) {
                if (option.getTypeName() != null && option.getTypeName().equalsIgnoreCase(typeName)) {
                    return option.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns the share of MSRP saved by the current sale price, as a fraction between 0 and 1. A
     * missing sale price counts as 0, so an item with MSRP but no sale price gives 1.0; a sale
     * price at or above MSRP gives 0.
     */
    public static float calculateMsrpDiscountRatio(CatalogPrice cp) {
        float sale = 0;
        float msrp = 0;
        float ratio = 0;

        //guard
        if (cp == null) {
            return ratio;
        }

        if (cp.getCatalogPricePricing() != null) {
            CatalogPricePricing pricing = cp.getCatalogPricePricing();
            sale = pricing.getSalePrice() != null ? pricing.getSalePrice().getCurrencyAmount() : 0;

            msrp = pricing.getMsrpPrice() != null ? pricing.getMsrpPrice().getCurrencyAmount() : 0;

            // Example: MSRP 100 and sale 80 give diff 20 and ratio 20 / 100 = 0.2. Division
            // happens only when diff is positive, so an MSRP of 0 with a non-negative sale price
            // never reaches it.
            float diff = msrp - sale;
            if (diff > 0) {
                ratio = diff / msrp;
            }
        }

        return ratio;
    }

    /**
     * Same ratio as calculateMsrpDiscountRatio but computed from the future deal pricing, using
     * its quantity-based sale price against its MSRP; 0 when there is no future deal pricing.
     */
    public static float calculateFutureDealDiscountRatio(CatalogPrice cp) {
        float sale = 0;
        float msrp = 0;
        float ratio = 0;

        //guard
        if (cp == null) {
            return ratio;
        }

        if (cp.getCatalogPriceFutureDealPrice() != null) {
            FutureDealPricing pricing = cp.getCatalogPriceFutureDealPrice();

            sale = pricing.getFutureDealPricingSalePriceWithQuantity() != null ? pricing.getFutureDealPricingSalePriceWithQuantity().getCurrencyAmount() : 0;

            msrp = pricing.getFutureDealPricingMsrpPrice() != null ? pricing.getFutureDealPricingMsrpPrice().getCurrencyAmount() : 0;

            // Example: future MSRP 500 and quantity sale price 425 give diff 75 and ratio 0.15; a
            // future sale price of 520 gives a negative diff and the ratio stays 0.
            float diff = msrp - sale;
            if (diff > 0) {
                ratio = diff / msrp;
            }
        }

        return ratio;
    }

    /**
     * Future deal MSRP as a raw amount, or null when the catalog price, its future deal pricing or
     * the MSRP inside it is missing.
     */
    public static Float getFutureDealMsrpPrice(CatalogPrice catalogPrice) {
        Float prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPriceFutureDealPrice() == null) {
            return prc;
        }

        FutureDealPricing pricing = catalogPrice.getCatalogPriceFutureDealPrice();
        if (pricing.getFutureDealPricingMsrpPrice() != null) {
            prc = pricing.getFutureDealPricingMsrpPrice().getCurrencyAmount();
        }

        return prc;
    }

    /**
     * Formatted form of the future deal MSRP; null in the same cases where getFutureDealMsrpPrice
     * returns null.
     */
    public static String getFutureDealMsrpPriceText(CatalogPrice catalogPrice) {
        String prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPriceFutureDealPrice() == null) {
            return prc;
        }

        FutureDealPricing pricing = catalogPrice.getCatalogPriceFutureDealPrice();
        if (pricing.getFutureDealPricingMsrpPrice() != null) {
            prc = PriceFormatter.format(pricing.getFutureDealPricingMsrpPrice().getCurrencyAmount());
        }

        return prc;
    }

    /**
     * Future deal sale price for the quantity tier as a raw amount, or null when any level of the
     * chain is missing.
     */
    public static Float getFutureDealSalePrice(CatalogPrice catalogPrice) {
        Float prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPriceFutureDealPrice() == null) {
            return prc;
        }

        FutureDealPricing pricing = catalogPrice.getCatalogPriceFutureDealPrice();
        if (pricing.getFutureDealPricingSalePriceWithQuantity() != null) {
            prc = pricing.getFutureDealPricingSalePriceWithQuantity().getCurrencyAmount();
        }

        return prc;
    }

    /**
     * Formatted form of the future deal quantity sale price, or null when it is absent.
     */
    public static String getFutureDealSalePriceText(CatalogPrice catalogPrice) {
        String prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPriceFutureDealPrice() == null) {
            return prc;
        }

        FutureDealPricing pricing = catalogPrice.getCatalogPriceFutureDealPrice();
        if (pricing.getFutureDealPricingSalePriceWithQuantity() != null) {
            prc = PriceFormatter.format(pricing.getFutureDealPricingSalePriceWithQuantity().getCurrencyAmount());
        }

        return prc;
    }

    /**
     * Formats MSRP minus the quantity sale price for the future deal, treating either missing
     * amount as 0 and clamping negatives to 0. Example: MSRP 50 and sale 60 give -10, which
     * becomes 0 and is formatted as a zero price. Returns null only when there is no future deal
     * pricing at all.
     */
    public static String getFutureDealSavingsText(CatalogPrice catalogPrice) {
        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPriceFutureDealPrice() == null) {
            return null;
        }

        FutureDealPricing pricing = catalogPrice.getCatalogPriceFutureDealPrice();

        float saleValue = pricing.getFutureDealPricingSalePriceWithQuantity() != null ? pricing.getFutureDealPricingSalePriceWithQuantity().getCurrencyAmount() : 0;

        float msrpValue = pricing.getFutureDealPricingMsrpPrice() != null ? pricing.getFutureDealPricingMsrpPrice().getCurrencyAmount() : 0;

        float SavingsAmt = msrpValue - saleValue;
        if (SavingsAmt < 0) {
            SavingsAmt = 0;
        }

        return PriceFormatter.format(SavingsAmt);
    }

    /**
     * Current MSRP amount, or null when the catalog price or its pricing block is missing;
     * delegates the final lookup to getMsrpPriceFromPricing.
     */
    public static Float getMsrpPrice(CatalogPrice catalogPrice) {
        Float prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPricePricing() == null) {
            return prc;
        }

        CatalogPricePricing pricing = catalogPrice.getCatalogPricePricing();

        return getMsrpPriceFromPricing(pricing);
    }

    /**
     * Expects a non-null pricing; getMsrpPrice performs that guard before calling. Returns null
     * when no MSRP is set.
     */
    public static Float getMsrpPriceFromPricing(CatalogPricePricing pricing) {
        if (pricing.getMsrpPrice() != null) {
            return pricing.getMsrpPrice().getCurrencyAmount();
        }
        return null;
    }

    /**
     * Reads the MSRP through the product's CatalogPrice; a null product gives null.
     */
    public static Float getProductMsrpPrice(Product product) {
        if (product != null) {
            return getMsrpPrice(product.getPrice());
        }

        return null;
    }

    /**
     * Formatted current MSRP, or null when the catalog price, pricing or MSRP is missing.
     */
    public static String getMsrpPriceText(CatalogPrice catalogPrice) {
        String prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPricePricing() == null) {
            return prc;
        }

        CatalogPricePricing pricing = catalogPrice.getCatalogPricePricing();

        if (pricing.getMsrpPrice() != null) {
            prc = PriceFormatter.format(pricing.getMsrpPrice().getCurrencyAmount());
        }

        return prc;
    }

    /**
     * Formats the product's MSRP through getProductMsrpPrice; null whenever that amount is
     * unavailable.
     */
    public static String getProductMsrpPriceText(Product product) {
        Float prc = null;

        if (product != null) {
            prc = getProductMsrpPrice(product);
        }

        if (prc != null) {
            return PriceFormatter.format(prc);
        }

        return null;
    }

    /**
     * Prefers the sale price and falls back to MSRP only when the sale price is null. A sale price
     * of 0 is still returned, because only null triggers the fallback; with neither price the
     * result is null.
     */
    public static Float getEffectivePrice(CatalogPrice catalogPrice) {
        Float pr = getCatalogSalePrice(catalogPrice);
        if (pr == null) {
            pr = getMsrpPrice(catalogPrice);
        }
        return pr;
    }

    /**
     * Product form of getEffectivePrice: the product's sale price, else its MSRP, else null.
     */
    public static Float getProductEffectivePrice(Product product) {

        Float prc = getProductSalePrice(product);
        if (prc == null) {
            prc = getProductMsrpPrice(product);
        }

        return prc;

    }

    /**
     * Formats the effective price; null when neither sale nor MSRP is available.
     */
    public static String getEffectivePriceText(CatalogPrice catalogPrice) {
        Float effctivePrice = getEffectivePrice(catalogPrice);
        if (effctivePrice == null) {
            return null;
        }

        return PriceFormatter.format(effctivePrice);
    }

    /**
     * Formats the product's effective price; null when the product has neither sale price nor
     * MSRP.
     */
    public static String getProductEffectivePriceText(Product product) {
        Float effctivePrice = getProductEffectivePrice(product);
        if (effctivePrice == null) {
            return null;
        }

        return PriceFormatter.format(effctivePrice);
    }

    /** The price shown for a catalog price: the sale price, or the MSRP when there is none. */
    public static Float getDisplayPrice(CatalogPrice catalogPrice) {
        return getEffectivePrice(catalogPrice);
    }

    /**
     * Savings amount under another name; see getSavingsAmount for the clamping and null rules.
     */
    public static Float getSavePrice(CatalogPrice catalogPrice) {
        return getSavingsAmount(catalogPrice);
    }

    /**
     * The MSRP is the price shown struck through next to the effective price.
     */
    public static Float getStrikeThroughPrice(CatalogPrice catalogPrice) {
        return getMsrpPrice(catalogPrice);
    }

    /**
     * The product's effective price: sale price, else MSRP.
     */
    public static Float getProductPrice(Product product) {
        return getProductEffectivePrice(product);
    }

    /**
     * Formatted MSRP, delegating to getMsrpPriceText.
     */
    public static String getMsrp(CatalogPrice catalogPrice) {
        return getMsrpPriceText(catalogPrice);
    }

    /**
     * Formatted sale price, delegating to getSalePriceText.
     */
    public static String getSalePrice(CatalogPrice catalogPrice) {
        return getSalePriceText(catalogPrice);
    }

    /**
     * Formatted savings, delegating to getSavingsText.
     */
    public static String getSavings(CatalogPrice catalogPrice) {
        return getSavingsText(catalogPrice);
    }

    /**
     * Keeps at most one stored promo row per card id and parent SKU by deleting matching rows
     * before inserting. Being static synchronized, it locks the HelperBase class monitor, which
     * deleteGfeWithSfPromo also uses; the re-entrant call from here does not block.
     */
    public static synchronized void saveGfeWithSfPromo(GfeWithSfPromoDetails gfeSfPromo) {
        if (gfeSfPromo == null) {
            return;
        }

        // Remove old one first
        deleteGfeWithSfPromo(gfeSfPromo.getCardId(), gfeSfPromo.getParentSkuId());
        DatabaseHelper.getGfeWithSfPromoDetailsDao().insertOrReplace(gfeSfPromo);

    }

    /**
     * Builds a promo-with-financing record from the response products and saves it only when the
     * product whose SKU equals parentSkuId carries a promotion of type "GfeWithSF". Products of
     * type "Insurance" and "BuyBackGFE" supply their first sale price and contribute their SKUs to
     * the child SKU list.
     */
    public static synchronized void saveGfeWithSfPlusPromo(Long compositeLineId, EcommGfeWithSfPlus ecommGfeWithSfPlus, String cardId, int isAddedToCart, String parentSkuId) {
        if (ecommGfeWithSfPlus == null || ecommGfeWithSfPlus == null || ecommGfeWithSfPlus.products == null || ecommGfeWithSfPlus.products.size() <= 0) {
            return;
        }
        List<String> buyBackProductSkuId = new ArrayList<>();
        GfeWithSfPromoDetails gfeWithSfPromoDetails = new GfeWithSfPromoDetails();
        EcomSyndicateProduct ecomSyndicateProduct = new EcomSyndicateProduct();
        // Every product is inspected; a later product of the same type overwrites the value set by
        // an earlier one, and both types append their SKU, so two insurance products give two
        // child SKUs.
        for (EcomSyndicateProduct product : ecommGfeWithSfPlus.products) {
            if (product.productType.equalsIgnoreCase("Insurance")) {
                gfeWithSfPromoDetails.setSfPlusProductValue(product.priceInfo.get(0).salePrice.value);
                buyBackProductSkuId.add(product.sku);
            }
            if (product.productType.equalsIgnoreCase("BuyBackGFE")) {
                gfeWithSfPromoDetails.setBuyBackProductValue(product.priceInfo.get(0).salePrice.value);
                buyBackProductSkuId.add(product.sku);
            }
            // The product matching parentSkuId, compared case-insensitively, becomes the source of
            // the promotion and the current price; if several match, the last one wins.
            if (product.sku.equalsIgnoreCase(parentSkuId)) {
                ecomSyndicateProduct = product;
            }
        }
        Promotion gfePromotion = null;
        // When several "GfeWithSF" promotions exist, the last one in the list is the one saved.
        if (ecomSyndicateProduct != null && ecomSyndicateProduct.promotions != null && ecomSyndicateProduct.promotions.size() > 0) {
            for (Promotion promotion : ecomSyndicateProduct.promotions) {
                if (promotion.getType().equals("GfeWithSF")) {
                    gfePromotion = promotion;
                }
            }
        }
        if (gfePromotion != null) {
            gfeWithSfPromoDetails.setIsAppliedToCart(isAddedToCart);
            gfeWithSfPromoDetails.setCardId(cardId);
            gfeWithSfPromoDetails.setParentSkuId(parentSkuId);
            gfeWithSfPromoDetails.setParentSkuId(parentSkuId);
            // Child SKUs are stored comma-separated; for example insurance SKU "A" followed by
            // buy-back SKU "B" gives "A,B", and an empty list gives an empty string.
            gfeWithSfPromoDetails.setChildSkus(StringUtils.join(buyBackProductSkuId, ","));
            // The current price comes from the parent product's first price entry; when any part
            // of that chain is missing the string "0" is stored instead.
            if (ecomSyndicateProduct.priceInfo != null && ecomSyndicateProduct.priceInfo.size() > 0 && ecomSyndicateProduct.priceInfo.get(0).salePrice != null && ecomSyndicateProduct.priceInfo.get(0).salePrice.value != null) {
                gfeWithSfPromoDetails.setProductCurrentPrince(ecomSyndicateProduct.priceInfo.get(0).salePrice.value);

            } else {
                gfeWithSfPromoDetails.setProductCurrentPrince("0");
            }


            // Finance fields are copied from the promotion's finance info as strings via
            // String.valueOf, so a null numeric value is stored as the text "null". The retention
            // plan details and both tenure objects are read without checks and must be present.
            gfeWithSfPromoDetails.setMonthlyPayment(String.valueOf(gfePromotion.getFinanceInfo().monthly_payment));
            gfeWithSfPromoDetails.setTenureValue(String.valueOf(gfePromotion.getFinanceInfo().tenure.value));
            gfeWithSfPromoDetails.setTenureUnit(String.valueOf(gfePromotion.getFinanceInfo().tenure.unit));
            gfeWithSfPromoDetails.setInterestAmount(String.valueOf(gfePromotion.getFinanceInfo().interest_amt));
            gfeWithSfPromoDetails.setDownPayment(String.valueOf(gfePromotion.getFinanceInfo().down_payment));
            gfeWithSfPromoDetails.setTotalDownPayment(gfePromotion.getFinanceInfo().totalDownPayment);
            gfeWithSfPromoDetails.setProcessingFee(gfePromotion.getProcessingFee());
            gfeWithSfPromoDetails.setTradeInExchangePrice("0");
            gfeWithSfPromoDetails.setInstallmentAmount(gfePromotion.getFinanceInfo().installmentAmount);
            gfeWithSfPromoDetails.setRetentionMonthlyPayment(String.valueOf(gfePromotion.getFinanceInfo().retention_plan_details.monthlyPayment));
            gfeWithSfPromoDetails.setRetentionTenureValue(String.valueOf(gfePromotion.getFinanceInfo().retention_plan_details.tenure.value));
            gfeWithSfPromoDetails.setRetentionTenureUnit(gfePromotion.getFinanceInfo().retention_plan_details.tenure.unit);
            gfeWithSfPromoDetails.setRetentionDownPayment(gfePromotion.getFinanceInfo().retention_plan_details.downPayment);
            gfeWithSfPromoDetails.setRetentionInterestAmount(gfePromotion.getFinanceInfo().retention_plan_details.interestAmount);
            gfeWithSfPromoDetails.setSalesPitch1(gfePromotion.getSalesPitch1());
            gfeWithSfPromoDetails.setSalesPitch2(gfePromotion.getSalesPitch2());
            gfeWithSfPromoDetails.setOfferDiscount(gfePromotion.getOfferDiscount());

            saveGfeWithSfPromo(gfeWithSfPromoDetails);
        }
    }

    /**
     * Creates the care add-on for a composite line item and inserts it first, so its generated id
     * can own the care products and terms rows saved next. Returns null when the item has no
     * add-on.
     */
    private SamsungCareAddOn createSamsungCareAddOn(Long cartLineItemCompositeCardId,
                                                    EcomCompositeCartLineItem ecomCompositeCartLineItem) {
        if (ecomCompositeCartLineItem == null || ecomCompositeCartLineItem.samsungCareAddon == null) {
            return null;
        }

        SamsungCareAddOn samsungCareAddOn = new SamsungCareAddOn();
        samsungCareAddOn.setCartLineItemCompositeCardId(cartLineItemCompositeCardId);
        samsungCareAddOn.setFormattedSalesPitch(ecomCompositeCartLineItem.samsungCareAddon.formattedSalesPitch);
        samsungCareAddOn.setSalesPitch(ecomCompositeCartLineItem.samsungCareAddon.salesPitch);

        DatabaseHelper.getSamsungCareAddOnDao().insertOrReplace(samsungCareAddOn);
        Long ownerId = samsungCareAddOn.getId();
        saveSamsungCareProducts(ownerId, ecomCompositeCartLineItem);
        saveSamsungCareTncs(ownerId, ecomCompositeCartLineItem);

        return samsungCareAddOn;
    }

    /**
     * Maps the three known redemption status words, compared case-insensitively, to fixed numeric
     * codes; an empty, null or unrecognised status yields 0.
     */
    private Integer parsePromoStatusCode(String promoStatus) {
        int promoStatusCode = 0;
        if (!StringUtils.isEmpty(promoStatus)) {
            if (promoStatus.equalsIgnoreCase("eligible")) {
                promoStatusCode = 1001;
            } else if (promoStatus.equalsIgnoreCase("ineligible")) {
                promoStatusCode = 2009;
            } else if (promoStatus.equalsIgnoreCase("redeemed")) {
                promoStatusCode = 2004;
            }
        }
        return promoStatusCode;
    }

    /**
     * Converts the pay payload, storing the enum name of its type; the row is inserted only when
     * write is true, so an unshared payment can build the object without persisting it. A null
     * payload or null type returns null.
     */
    private SamsungPayPayload createSamsungPayPayload(EcomCartPaymentSamsungPayPayload ecomSamsungPayPayload, boolean write) {
        if (ecomSamsungPayPayload != null && ecomSamsungPayPayload.type != null) {
            SamsungPayPayload samsungPayPayload = new SamsungPayPayload();
            samsungPayPayload.setPaymentmethod(ecomSamsungPayPayload.type.name());
            if (write) {
                DatabaseHelper.getSamsungPayPayloadDao().insertOrReplace(samsungPayPayload);
            }
            return samsungPayPayload;
        }
        return null;
    }

    /**
     * Current sale amount, or null when the catalog price or its pricing block is missing;
     * getSalePriceFromPricing does the final lookup.
     */
    public static Float getCatalogSalePrice(CatalogPrice catalogPrice) {
        Float prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPricePricing() == null) {
            return prc;
        }

        CatalogPricePricing pricing = catalogPrice.getCatalogPricePricing();

        return getSalePriceFromPricing(pricing);
    }

    /**
     * Joins the strings with "|" between items, with no separator at either end: ["a","b","c"]
     * gives "a|b|c", ["a"] gives "a", and a null or empty list gives an empty string.
     */
    private String joinWithPipe(List<String> strs) {
        StringBuffer sb = new StringBuffer();
        if (strs != null && !strs.isEmpty()) {
            for (int i = 0, n = strs.size(); i < n; i++) {
                sb.append(strs.get(i));
                if (i != n - 1) {
                    sb.append("|");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Expects a non-null pricing; getCatalogSalePrice guards before calling. Returns null when no
     * sale price is set.
     */
    public static Float getSalePriceFromPricing(CatalogPricePricing pricing) {

        if (pricing.getSalePrice() != null) {
            return pricing.getSalePrice().getCurrencyAmount();
        }

        return null;
    }

    /**
     * Copies warranty details field by field and inserts the row so it has an id; the caller then
     * sets the owning line item base id and writes it again, which replaces the same row.
     */
    private AssurantWarrantyInfo toAssurantWarrantyInfo(EcomShoppingCartAssurantWarrantyInfo ecomInfo) {
        if (ecomInfo == null) {
            return null;
        }

        AssurantWarrantyInfo assurantWarrantyInfo = new AssurantWarrantyInfo();

        if (ecomInfo.serialNumber != null) {
            assurantWarrantyInfo.setSerialNumber(ecomInfo.serialNumber);
        }

        assurantWarrantyInfo.setModel(ecomInfo.model);
        assurantWarrantyInfo.setProductPrice(ecomInfo.productPrice);
        assurantWarrantyInfo.setProductSku(ecomInfo.productSku);
        assurantWarrantyInfo.setProductPurchaseDate(ecomInfo.productPurchaseDate);
        assurantWarrantyInfo.setMobileNumber(ecomInfo.mobileNumber);
        assurantWarrantyInfo.setCarrier(ecomInfo.carrier);
        assurantWarrantyInfo.setColor(ecomInfo.color);
        assurantWarrantyInfo.setMemorySize(ecomInfo.memorySize);

        DatabaseHelper.getAssurantWarrantyInfoDao().insertOrReplace(assurantWarrantyInfo);

        return assurantWarrantyInfo;

    }

    /**
     * Reads the sale price through the product's CatalogPrice; a null product gives null.
     */
    public static Float getProductSalePrice(Product product) {
        if (product != null) {
            return getCatalogSalePrice(product.getPrice());
        }

        return null;
    }

    /**
     * Inserts an empty buy-back parent tied to the composite item id first, so its generated id
     * can own the buy-back products and terms saved right after.
     */
    private AssuredBuyBack toAssuredBuyBack(Long compositeLineItemId, EcommAssuredBuyBack ecommAssuredBuyBack) {
        AssuredBuyBack assuredBuyBack = new AssuredBuyBack();
        assuredBuyBack.setCartLineItemCompositeCardId(compositeLineItemId);
        DatabaseHelper.getAssuredBuyBackDao().insertOrReplace(assuredBuyBack);

        Long ownerId = assuredBuyBack.getId();
        saveAssuredBuyBackProducts(ownerId, ecommAssuredBuyBack);
        saveAssuredBuyBackTncs(ownerId, ecommAssuredBuyBack);

        return assuredBuyBack;
    }

    /**
     * Formatted current sale price, or null when the catalog price, pricing or sale price is
     * missing.
     */
    public static String getSalePriceText(CatalogPrice catalogPrice) {
        String prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPricePricing() == null) {
            return prc;
        }

        CatalogPricePricing pricing = catalogPrice.getCatalogPricePricing();
        if (pricing.getSalePrice() != null) {
            prc = PriceFormatter.format(pricing.getSalePrice().getCurrencyAmount());
        }

        return prc;
    }

    /**
     * Formats the product's sale price through getProductSalePrice; null whenever that amount is
     * unavailable.
     */
    public static String getProductSalePriceText(Product product) {
        Float prc = null;

        if (product != null) {
            prc = getProductSalePrice(product);
        }

        if (prc != null) {
            return PriceFormatter.format(prc);
        }

        return null;
    }

    /**
     * MSRP minus sale price, treating either missing amount as 0 and clamping negatives to 0.
     * Example: MSRP 120 and sale 99 give 21; sale 130 gives 0. Returns null only when the catalog
     * price or its pricing block is missing, so a priced item always yields a number.
     */
    public static Float getSavingsAmount(CatalogPrice catalogPrice) {
        Float prc = null;

        //guard
        if (catalogPrice == null || catalogPrice.getCatalogPricePricing() == null) {
            return prc;
        }

        CatalogPricePricing pricing = catalogPrice.getCatalogPricePricing();
        float saleValue = pricing.getSalePrice() != null ? pricing.getSalePrice().getCurrencyAmount() : 0;

        float msrpValue = pricing.getMsrpPrice() != null ? pricing.getMsrpPrice().getCurrencyAmount() : 0;

        float SavingsAmt = msrpValue - saleValue;
        if (SavingsAmt > 0) {
            prc = SavingsAmt;
        } else {
            prc = (float) 0;
        }

        return prc;
    }

    /**
     * Product form of getSavingsAmount; a null product gives null.
     */
    public static Float getProductSavingsAmount(Product product) {
        if (product != null) {
            return getSavingsAmount(product.getPrice());
        }

        return null;
    }

    /**
     * Converts and inserts the cart inventory status, then its expected delivery dates, each tied
     * to the status row. Null input returns null.
     */
    private CartInventoryStatus toCartInventoryStatus(EcomCartInventoryStatus ecomCartInventoryStatus) {
        if (ecomCartInventoryStatus == null) {
            return null;
        }

        CartInventoryStatus cartInventoryStatus = new CartInventoryStatus();
        cartInventoryStatus.setCustomStockMessage(ecomCartInventoryStatus.customStockMessage);
        cartInventoryStatus.setExpectedInStockDate(ecomCartInventoryStatus.expectedInStockDate);
        cartInventoryStatus.setStatus(ecomCartInventoryStatus.status);
        cartInventoryStatus.setReleaseDate(ecomCartInventoryStatus.releaseDate);
        cartInventoryStatus.setIsAllowsBackOrders(ecomCartInventoryStatus.isAllowBackorders);
        cartInventoryStatus.setIsAvailableQuantityEstimated(ecomCartInventoryStatus.isAvailableQuantityEstimated);
        cartInventoryStatus.setIsRequestedQuantityAvailable(ecomCartInventoryStatus.isRequestedQuantityAvailable);
        cartInventoryStatus.setIsStatusEstimated(ecomCartInventoryStatus.isStatusEstimated);

        if (ecomCartInventoryStatus.isCustomMessage != null) {
            cartInventoryStatus.setIsCustomMessage(ecomCartInventoryStatus.isCustomMessage);
        }

        if (ecomCartInventoryStatus.expectedDelivery != null) {
            cartInventoryStatus.setExpectedDelivery(ecomCartInventoryStatus.expectedDelivery);
        }
        if (ecomCartInventoryStatus.shipDate != null) {
            cartInventoryStatus.setShipDate(ecomCartInventoryStatus.shipDate);
        }
        // The status row is inserted before the date loop because each ExpectedDeliveryDate stores
        // cartInventoryStatus.getId(), which exists only after insert.
        DatabaseHelper.getCartInventoryStatusDao().insertOrReplace(cartInventoryStatus);

        if (ecomCartInventoryStatus.expectedDeliveryDates != null && !ecomCartInventoryStatus.expectedDeliveryDates.isEmpty()) {
            for (EcomExpectedDeliveryDate ecomExpectedDeliveryDate : ecomCartInventoryStatus.expectedDeliveryDates) {
                ExpectedDeliveryDate expectedDeliveryDate = toExpectedDeliveryDate(ecomExpectedDeliveryDate);
                expectedDeliveryDate.setCartInventoryStatusId(cartInventoryStatus.getId());
                // Each date is written on its own through the varargs InTx method, so every date
                // gets its own transaction.
                DatabaseHelper.getExpectedDeliveryDateDao().insertOrReplaceInTx(expectedDeliveryDate);
            }
        }

        return cartInventoryStatus;

    }

    /**
     * Formats getSavingsAmount; null only when that returns null, so a priced item with no
     * discount shows a formatted zero.
     */
    public static String getSavingsText(CatalogPrice catalogPrice) {
        Float prc = null;

        prc = getSavingsAmount(catalogPrice);

        if (prc != null) {
            return PriceFormatter.format(prc);
        }

        return null;
    }

    /**
     * Formats the product's savings; null for a null product or when the product has no pricing
     * block.
     */
    public static String getProductSavingsText(Product product) {

        //guard
        if (product == null) {
            return null;
        }

        Float prc = getProductSavingsAmount(product);
        if (prc != null) {
            return PriceFormatter.format(prc);
        }

        return null;
    }

    /**
     * Deletes every stored promo-with-financing row for the card id and parent SKU; both where
     * calls combine with AND. Each list() call runs the query again.
     */
    public static synchronized void deleteGfeWithSfPromo(String cardId, String skuId) {

        QueryBuilder<GfeWithSfPromoDetails> builder = DatabaseHelper.getGfeWithSfPromoDetailsDao().queryBuilder();
        builder.where(GfeWithSfPromoDetailsDao.Properties.CardId.eq(cardId));
        builder.where(GfeWithSfPromoDetailsDao.Properties.ParentSkuId.eq(skuId));

        if (builder.list() != null && !builder.list().isEmpty()) {
            for (GfeWithSfPromoDetails gfeWithSfPromoDetails : builder.list()) {
                DatabaseHelper.getGfeWithSfPromoDetailsDao().delete(gfeWithSfPromoDetails);
            }
        }

    }

    /**
     * Returns the stored promo rows for the card id and parent SKU, or null (not an empty list)
     * when cardId is null.
     */
    public static synchronized List<GfeWithSfPromoDetails> queryGfeWithSfPromo(String cardId, String skuId) {
        if (cardId != null) {
            QueryBuilder<GfeWithSfPromoDetails> builder = DatabaseHelper.getGfeWithSfPromoDetailsDao().queryBuilder();
            builder.where(GfeWithSfPromoDetailsDao.Properties.CardId.eq(cardId));
            builder.where(GfeWithSfPromoDetailsDao.Properties.ParentSkuId.eq(skuId));
            return builder.list();
        }
        return null;
    }

    /**
     * Stores one row per buy-back product under ownerId, taking the formatted sale price from the
     * first price entry, the small image URL and the plan inclusions joined with "|". An absent or
     * empty product list writes nothing.
     */
    private void saveAssuredBuyBackProducts(Long ownerId, EcommAssuredBuyBack ecommAssuredBuyBack) {
        List<EcomSyndicateProduct> products = ecommAssuredBuyBack.products;
        if (products == null || products.isEmpty()) {
            return;
        }

        for (EcomSyndicateProduct p : products) {
            AssuredBuyBackProduct bp = new AssuredBuyBackProduct();
            bp.setAssuredBuyBackId(ownerId);
            bp.setSku(p.sku);
            bp.setProductType(p.productType);
            bp.setDisplayName(p.productDisplayName);
            bp.setShortDescription(p.shortDescription);

            List<EcomSyndicateProductPriceInfo> priceInfo = p.priceInfo;
            if (priceInfo != null && !priceInfo.isEmpty()) {
                if (p.priceInfo.get(0).salePrice != null && p.priceInfo.get(0).salePrice.formattedValue != null) {
                    bp.setSalePrice(p.priceInfo.get(0).salePrice.formattedValue);
                }
            }

            EcomSyndicateImages images = p.images;
            if (images != null && images.smallImage != null && images.smallImage.url != null) {
                bp.setImageUrl(images.smallImage.url);
            }
            EcomSamsungCareCustomProperties cp = p.customProperties;
            if (cp != null && cp.planInclusions != null) {
                bp.setInclusionText(joinWithPipe(cp.planInclusions));
            }

            DatabaseHelper.getAssuredBuyBackProductDao().insertOrReplace(bp);
        }
    }

    /**
     * Stores one terms row per buy-back terms entry under ownerId; content and flags are copied
     * only when the entry has a data block.
     */
    private void saveAssuredBuyBackTncs(Long ownerId, EcommAssuredBuyBack ecommAssuredBuyBack) {

        List<EcomSamsungCarePremiumCareTnc> tncs = ecommAssuredBuyBack.tnc;
        if (tncs == null || tncs.isEmpty()) {
            return;
        }

        for (EcomSamsungCarePremiumCareTnc t : tncs) {
            AssuredBuyBackTnC tc = new AssuredBuyBackTnC();
            tc.setAssuredBuyBackId(ownerId);
            tc.setTncId(t.id);
            if (t.data != null) {
                tc.setContent(t.data.content);
                tc.setIsActive(t.data.isActive);
                tc.setIsRequired(t.data.isRequired);
            }
            DatabaseHelper.getAssuredBuyBackTnCDao().insertOrReplace(tc);
        }

    }

    /**
     * Converts one composite line item finance plan and inserts it under the composite's id; null
     * plans are skipped. Tenure unit and value are copied only when a tenure object is present.
     */
    private void saveCartFinancePlan(Long cartLineItemCompositeCardId, EcomCartFinancePlan financePlan) {
        if (financePlan == null) {
            return;
        }

        CartFinancePlan cartFinancePlan = new CartFinancePlan();

        cartFinancePlan.setPlanName(financePlan.planName);
        cartFinancePlan.setCartLineItemCompositeCardId(cartLineItemCompositeCardId);
        cartFinancePlan.setPlanId(financePlan.planId);
        cartFinancePlan.setInstallmentAmount(financePlan.installmentAmount);
        cartFinancePlan.setInterestRate(financePlan.interestRate);
        cartFinancePlan.setTotalAmount(financePlan.totalAmount);
        cartFinancePlan.setIsNoCost(financePlan.isNoCost);
        cartFinancePlan.setIsNoCost(financePlan.isNoCost);
        cartFinancePlan.setDownPayment(financePlan.downPayment);
        cartFinancePlan.setMonthlyPayment(financePlan.monthlyPayment);
        cartFinancePlan.setAssuredBuyBack(financePlan.assuredBuyBack);

        if (financePlan.tenure != null) {
            cartFinancePlan.setTenureUnit(financePlan.tenure.unit);
            cartFinancePlan.setTenureValue(financePlan.tenure.value);
        }

        DatabaseHelper.getCartFinancePlanDao().insertOrReplace(cartFinancePlan);
    }

    /**
     * Removes every bundle child item group stored under the given promo offer product id,
     * deleting each loaded row through the DAO.
     */
    private void deletePromoOfferChildItemGroups(Long promoOfferProductsId) {
        QueryBuilder<PromoOfferProductChildItemGroup> promoOfferProductChildItemGroups = DatabaseHelper.getPromoOfferProductChildItemGroupDao().queryBuilder();
        promoOfferProductChildItemGroups.where(PromoOfferProductChildItemGroupDao.Properties.PromoOfferProductId.eq(promoOfferProductsId));
        promoOfferProductChildItemGroups.buildDelete();

        if (promoOfferProductChildItemGroups.list() != null && !promoOfferProductChildItemGroups.list().isEmpty()) {
            for (PromoOfferProductChildItemGroup promoOfferProductChildItemGroup : promoOfferProductChildItemGroups.list()) {
                DatabaseHelper.getPromoOfferProductChildItemGroupDao().delete(promoOfferProductChildItemGroup);
            }
        }
    }

    /**
     * Stores child item groups only for products flagged as bundle offers. Each group keeps its
     * quantity and its SKU list joined with "|", so SKUs "X1","X2" become "X1|X2"; an empty SKU
     * list leaves the field unset.
     */
    private void saveBundleChildItemGroups(Long promoOfferProductsId, EcomPromoOfferProduct ecomPromoOfferProduct) {
        if (ecomPromoOfferProduct.flags != null && ecomPromoOfferProduct.flags.isBundleOffer) {
            if (ecomPromoOfferProduct.childItemGroupList != null && !ecomPromoOfferProduct.childItemGroupList.isEmpty()) {
                for (EcomPromoChildItemGroup childItemGroup : ecomPromoOfferProduct.childItemGroupList) {
                    PromoOfferProductChildItemGroup promoOfferProductChildItemGroup = new PromoOfferProductChildItemGroup();
                    promoOfferProductChildItemGroup.setPromoOfferProductId(promoOfferProductsId);
                    promoOfferProductChildItemGroup.setQuantity(childItemGroup.quantity);
                    if (childItemGroup.skuList != null && !childItemGroup.skuList.isEmpty()) {
                        promoOfferProductChildItemGroup.setSkus(joinWithPipe(childItemGroup.skuList));
                    }
                    // Uses plain insert rather than insertOrReplace, so every call adds new rows;
                    // deletePromoOfferChildItemGroups removes them when the owning product is
                    // cleared.
                    DatabaseHelper.getPromoOfferProductChildItemGroupDao().insert(promoOfferProductChildItemGroup);
                }
            }
        }
    }

    /**
     * Stores the Krypton variant of promo offer products under the offer info id. Unlike
     * savePromoOfferProducts it takes the formatted sale and MSRP strings as the response provides
     * them and saves no bundle child groups.
     */
    private void saveKryptonPromoOfferProducts(Long promoOfferInfoId, List<KryptonPromoOfferProduct> kryptonPromoOfferProducts) {
        if (kryptonPromoOfferProducts == null || kryptonPromoOfferProducts.isEmpty()) {
            return;
        }
        PromoOfferProducts promoOfferProducts = null;
        for (KryptonPromoOfferProduct kryptonPromoOfferProduct : kryptonPromoOfferProducts) {
            promoOfferProducts = new PromoOfferProducts();
            promoOfferProducts.setPromoOfferInfoId(promoOfferInfoId);
            promoOfferProducts.setProductName(kryptonPromoOfferProduct.getProductDisplayName());
            promoOfferProducts.setImageUrl(kryptonPromoOfferProduct.getImageUrl());
            promoOfferProducts.setSkuId(kryptonPromoOfferProduct.getSku());
            promoOfferProducts.setProductType(kryptonPromoOfferProduct.getProductType());
            promoOfferProducts.setFamilyId(kryptonPromoOfferProduct.getFamily_id());
            // Only the first price entry is used, and both its sale and MSRP parts are read
            // without checks, so each must be present when the list is non-empty.
            if (kryptonPromoOfferProduct.getPriceInfo() != null && !kryptonPromoOfferProduct.getPriceInfo().isEmpty()) {
                KryptonPromoOfferProductPriceInfo kryptonPromoOfferProductPriceInfo = kryptonPromoOfferProduct.getPriceInfo().get(0);
                promoOfferProducts.setSalePrice(kryptonPromoOfferProductPriceInfo.getSalePrice().getFormattedValue());
                promoOfferProducts.setSalePriceValue(kryptonPromoOfferProductPriceInfo.getSalePrice().getValue());
                promoOfferProducts.setMsrPrice(kryptonPromoOfferProductPriceInfo.getMsrpPrice().getFormattedValue());
                promoOfferProducts.setMsrPriceValue(kryptonPromoOfferProductPriceInfo.getMsrpPrice().getValue());
            }
            if (kryptonPromoOfferProduct.getOptions() != null && kryptonPromoOfferProduct.getOptions().getColor() != null) {
                KryptonPromoOfferProductsOptionsDetails kryptonPromoOfferProductsOptionsDetails = kryptonPromoOfferProduct.getOptions().getColor();
                promoOfferProducts.setColorValue(kryptonPromoOfferProductsOptionsDetails.getValue());
                promoOfferProducts.setColorCode(kryptonPromoOfferProductsOptionsDetails.getCode());
            }
            if (kryptonPromoOfferProduct.getInventory() != null && kryptonPromoOfferProduct.getInventory().getStatus() != null) {
                promoOfferProducts.setInStock(kryptonPromoOfferProduct.getInventory().getStatus());
            }
            DatabaseHelper.getPromoOfferProductsDao().insertOrReplace(promoOfferProducts);
        }
    }

    /**
     * Copies start and end dates and inserts the range so a ShoppingCartOptions row can reference
     * it; the response range must be non-null.
     */
    private DateRange toDateRange(RadonDateRange ecomDateRange) {
        DateRange dateRange = new DateRange();
        dateRange.setStartDate(ecomDateRange.startDate);
        dateRange.setEndDate(ecomDateRange.endDate);
        DatabaseHelper.getDateRangeDao().insertOrReplace(dateRange);
        return dateRange;
    }

    /**
     * Deletes the discount details and everything it owns: its three currencies, each SKU offer
     * with its currency, and each coupon discount with its currency, removing the details row last
     * so no remaining row points at a deleted owner.
     */
    private void deleteDiscountDetails(DiscountDetails discountDetails) {

        if (discountDetails.getEpp() != null) {
            deleteCurrency(discountDetails.getEpp());
        }

        if (discountDetails.getOrderLevel() != null) {
            deleteCurrency(discountDetails.getOrderLevel());
        }

        if (discountDetails.getShipping() != null) {
            deleteCurrency(discountDetails.getShipping());
        }

        if (discountDetails.getSkuOffers() != null && !discountDetails.getSkuOffers().isEmpty()) {
            for (SkuOffer skuOffer : discountDetails.getSkuOffers()) {
                deleteCurrency(skuOffer.getCurrencyBase());
                skuOffer.delete();
            }
        }

        if (discountDetails.getCouponDiscounts() != null && !discountDetails.getCouponDiscounts().isEmpty()) {
            for (CouponDiscount couponDiscount : discountDetails.getCouponDiscounts()) {
                couponDiscount.getCurrency().delete();
                couponDiscount.delete();
            }
        }

        discountDetails.delete();
    }

    /**
     * Stores one PromoOfferProducts row per response product under promoOfferInfoId, then its
     * bundle child groups. Sale and MSRP strings are produced here with PriceFormatter from the
     * raw values, which are stored alongside.
     */
    private void savePromoOfferProducts(Long promoOfferInfoId, List<EcomPromoOfferProduct> ecomPromoOfferProducts) {
        if (ecomPromoOfferProducts == null || ecomPromoOfferProducts.isEmpty()) {
            return;
        }

        PromoOfferProducts promoOfferProducts;
        for (EcomPromoOfferProduct ecomPromoOfferProduct : ecomPromoOfferProducts) {
            promoOfferProducts = new PromoOfferProducts();
            promoOfferProducts.setPromoOfferInfoId(promoOfferInfoId);
            promoOfferProducts.setProductName(ecomPromoOfferProduct.productDisplayName);
            promoOfferProducts.setSkuId(ecomPromoOfferProduct.sku);
            promoOfferProducts.setProductType(ecomPromoOfferProduct.productType);
            promoOfferProducts.setFamilyId(ecomPromoOfferProduct.familyId);

            if (ecomPromoOfferProduct.images != null && ecomPromoOfferProduct.images.smallImage != null) {
                EcomSyndicateImage smallImage = ecomPromoOfferProduct.images.smallImage;
                promoOfferProducts.setImageUrl(smallImage.url);
            }

            // Only the first price entry is used, and its sale and MSRP parts are read without
            // checks.
            if (ecomPromoOfferProduct.priceInfo != null && !ecomPromoOfferProduct.priceInfo.isEmpty()) {
                EcomPromoOfferProductPriceInfo ecomPriceInfo = ecomPromoOfferProduct.priceInfo.get(0);
                promoOfferProducts.setSalePrice(PriceFormatter.format(ecomPriceInfo.getSalePrice().getValue()));
                promoOfferProducts.setSalePriceValue(ecomPriceInfo.getSalePrice().getValue());
                promoOfferProducts.setMsrPrice(PriceFormatter.format(ecomPriceInfo.getMsrpPrice().getValue()));
                promoOfferProducts.setMsrPriceValue(ecomPriceInfo.getMsrpPrice().getValue());
            }
            if (ecomPromoOfferProduct.options != null && ecomPromoOfferProduct.options.color != null) {
                EcomPromoOfferProductsOptionsDetails ecomPromoOfferProductsOptionsDetails = ecomPromoOfferProduct.options.color;
                promoOfferProducts.setColorValue(ecomPromoOfferProductsOptionsDetails.value);
                promoOfferProducts.setColorCode(ecomPromoOfferProductsOptionsDetails.code);
            }

            if (ecomPromoOfferProduct.inventory != null && ecomPromoOfferProduct.inventory.getStatus() != null) {
                promoOfferProducts.setInStock(ecomPromoOfferProduct.inventory.getStatus());
            }

            if (ecomPromoOfferProduct.flags != null) {
                promoOfferProducts.setIsBundle(ecomPromoOfferProduct.flags.isBundleOffer);
            }

            // The product row is inserted before its bundle groups are saved, because
            // saveBundleChildItemGroups needs promoOfferProducts.getId(), which greenDAO sets on
            // insert.
            DatabaseHelper.getPromoOfferProductsDao().insertOrReplace(promoOfferProducts);
            saveBundleChildItemGroups(promoOfferProducts.getId(), ecomPromoOfferProduct);
        }
    }

    /**
     * Converts and inserts a deferred-interest plan; null input returns null so toFinancePlan can
     * link a missing plan directly.
     */
    private DefferedFinancePlan toDefferedFinancePlan(EcomDefferedFinancePlan ecomDefferedFinancePlan) {
        if (ecomDefferedFinancePlan == null) {
            return null;
        }

        DefferedFinancePlan defferedFinancePlan = new DefferedFinancePlan();

        // Both APR values and both payment amounts are optional Numbers converted to double only
        // when present; the two durations are copied as-is.
        if (ecomDefferedFinancePlan.aprAfterDeferredPeriod != null) {
            defferedFinancePlan.setAprAfterDeferredPeriod(ecomDefferedFinancePlan.aprAfterDeferredPeriod.doubleValue());
        }

        if (ecomDefferedFinancePlan.aprForDeferredPeriod != null) {
            defferedFinancePlan.setAprForDeferredPeriod(ecomDefferedFinancePlan.aprForDeferredPeriod.doubleValue());
        }

        defferedFinancePlan.setDeferredPeriodDurationInMonths(ecomDefferedFinancePlan.deferredPeriodDurationInMonths);
        defferedFinancePlan.setPostDeferredPeriodDurationInMonths(ecomDefferedFinancePlan.postDeferredPeriodDurationInMonths);

        if (ecomDefferedFinancePlan.firstMonthlyPayment != null) {
            defferedFinancePlan.setFirstMonthlyPayment(ecomDefferedFinancePlan.firstMonthlyPayment.doubleValue());
        }

        if (ecomDefferedFinancePlan.monthlyPayment != null) {
            defferedFinancePlan.setMonthlyPayment(ecomDefferedFinancePlan.monthlyPayment.doubleValue());
        }

        DatabaseHelper.getDefferedFinancePlanDao().insertOrReplace(defferedFinancePlan);

        return defferedFinancePlan;
    }

    /**
     * Stores one care product row per add-on product under ownerId, recording both the insurance
     * SKU and the composite item's own SKU. Inclusion and exclusion lists are "|"-joined, and a
     * null list becomes an empty string.
     */
    private void saveSamsungCareProducts(Long ownerId, EcomCompositeCartLineItem ecomCompositeCartLineItem) {
        if (ecomCompositeCartLineItem == null || ecomCompositeCartLineItem.samsungCareAddon == null) {
            return;
        }

        List<EcomSamsungCareProduct> products = ecomCompositeCartLineItem.samsungCareAddon.products;
        if (products == null || products.isEmpty()) {
            return;
        }

        String skuId = ecomCompositeCartLineItem.skuId;

        SamsungCareProduct samsungCareProduct;
        for (EcomSamsungCareProduct product : ecomCompositeCartLineItem.samsungCareAddon.products) {
            samsungCareProduct = new SamsungCareProduct();
            samsungCareProduct.setSamsungCareAddOnId(ownerId);
            samsungCareProduct.setInsuranceSku(product.sku);
            samsungCareProduct.setProductSku(skuId);
            samsungCareProduct.setDisplayName(product.productDisplayName);
            samsungCareProduct.setImageUrl(product.imageUrl);

            if (product.price != null && product.price.salePrice != null) {
                samsungCareProduct.setInsurancePrice(product.price.salePrice.getFormattedValue());
            }

            if (product.customProperties != null) {
                samsungCareProduct.setInclusionText(joinWithPipe(product.customProperties.planInclusions));
                samsungCareProduct.setExclusionText(joinWithPipe(product.customProperties.planExclusions));
            }

            DatabaseHelper.getSamsungCareProductDao().insertOrReplace(samsungCareProduct);
        }
    }

    /**
     * Stores one care terms row per premium terms entry under the add-on id; content and flags are
     * copied only when the entry has a data block.
     */
    private void saveSamsungCareTncs(Long samsungCareAddOnId, EcomCompositeCartLineItem ecomCompositeCartLineItem) {
        if (ecomCompositeCartLineItem == null || ecomCompositeCartLineItem.samsungCareAddon == null) {
            return;
        }

        List<EcomSamsungCarePremiumCareTnc> samsungCarePremiumCareTncs = ecomCompositeCartLineItem.samsungCareAddon.premiumCareTncs;

        if (samsungCarePremiumCareTncs == null || samsungCarePremiumCareTncs.isEmpty()) {
            return;
        }

        SamsungCareTnC tnc;
        for (EcomSamsungCarePremiumCareTnc scTnc : ecomCompositeCartLineItem.samsungCareAddon.premiumCareTncs) {
            tnc = new SamsungCareTnC();
            tnc.setSamsungCareAddOnId(samsungCareAddOnId);
            tnc.setTncId(scTnc.id);
            if (scTnc.data != null) {
                tnc.setContent(scTnc.data.content);
                tnc.setIsActive(scTnc.data.isActive);
                tnc.setIsRequired(scTnc.data.isRequired);
            }
            DatabaseHelper.getSamsungCareTnCDao().insertOrReplace(tnc);
        }
    }

    /**
     * Builds a discount from the response amount and optional details; the currency and details
     * are inserted by their converters before the discount row so their keys can be stored in it.
     */
    private Discount toDiscount(EcomDiscount ecomDiscount) {
        Discount discount = new Discount();
        Currency c = toCurrency(ecomDiscount);
        discount.setCurrencyBase(c);

        if (ecomDiscount.details != null) {
            DiscountDetails d = toDiscountDetails(ecomDiscount.details);
            discount.setDetails(d);
        }

        DatabaseHelper.getDiscountDao().insertOrReplace(discount);

        return discount;
    }

    /**
     * Skips null models and models never saved (null id), since there is no row to remove.
     */
    protected void deleteImeiEsnMeidModel(ImeiEsnMeidModel imeiEsnMeidModel) {
        if (imeiEsnMeidModel == null || imeiEsnMeidModel.getId() == null) {
            return;
        }

        DatabaseHelper.getImeiEsnMeidModelDao().delete(imeiEsnMeidModel);
    }

    /**
     * Replaces all stored promo offers for the card id with the eligibility response. Old rows are
     * deleted before the null check, so a null or empty response leaves the card with no stored
     * offers.
     */
    synchronized public void savePromoEligibility(EcomCheckPromoEligibilityResponsePayload eligibilityResponsePayload, String empId) {
        // Remove old entries
        deletePromoOfferInfos(empId);

        if (eligibilityResponsePayload == null || eligibilityResponsePayload.details == null || eligibilityResponsePayload.details.isEmpty()) {
            return;
        }

        PromoOfferInfo promoOfferInfo;
        for (EcomCheckPromoEligibilityDetails details : eligibilityResponsePayload.details) {

            promoOfferInfo = new PromoOfferInfo();
            // The redemption status word becomes a numeric code through parsePromoStatusCode;
            // unknown words store 0.
            promoOfferInfo.setPromoStatusCode(parsePromoStatusCode(details.redemptionStatus));

            if (details.promotionDetails != null) {
                promoOfferInfo.setPromoId(details.promotionDetails.promotionId);
                promoOfferInfo.setPromoName(details.promotionDetails.promotionName);
            }

            if (details.offerDetails != null) {
                promoOfferInfo.setOfferId(details.offerDetails.offerId);
                promoOfferInfo.setCouponCode(details.offerDetails.couponCode);
                if (details.offerDetails.offerDetails != null
                        && details.offerDetails.offerDetails.formattedSalesPitch != null
                        && !details.offerDetails.offerDetails.formattedSalesPitch.isEmpty()) {
                    // Only the first formatted sales pitch is kept as the offer message.
                    promoOfferInfo.setMessage(details.offerDetails.offerDetails.formattedSalesPitch.get(0));
                }
            }

            if (details.submissionDetails != null) {
                promoOfferInfo.setOrderId(details.submissionDetails.orderId);
            }

            promoOfferInfo.setCardId(empId);
            // The info row is inserted before its products so promoOfferInfo.getId() is available
            // as their owner id.
            DatabaseHelper.getPromoOfferInfoDao().insertOrReplace(promoOfferInfo);
            if (details.offerDetails != null && details.offerDetails.products != null) {
                savePromoOfferProducts(promoOfferInfo.getId(), details.offerDetails.products);
            }

            if (details.offerDetails != null && details.offerDetails.expanded != null &&
                    details.offerDetails.expanded.expandedChildItems != null
                    && !details.offerDetails.expanded.expandedChildItems.isEmpty()) {
                // Expanded child items are saved with owner id 0 rather than this info's id, which
                // is why deletePromoOfferInfos clears owner 0 as well.
                savePromoOfferProducts(0L, details.offerDetails.expanded.expandedChildItems);
            }

        }

    }

    /**
     * Deletes an order line item and the rows it owns: its base with attributes and device info,
     * expected delivery dates, inventory status, price currencies, finance info and finally the
     * item itself. Any exception is logged and swallowed, so a failure part-way leaves the rows
     * not yet reached in place.
     */
    protected void deleteOrderCartLineItem(OrderCartLineItem orderCartLineItem) {

        if (orderCartLineItem == null) {
            return;
        }

        try {

            // Get and delete it's attributes in turn
            if (orderCartLineItem.getBase() != null) {
                deleteCartLineItemBase(orderCartLineItem.getBase());
            }

            // Then get and delete line item cost
            LineItemPrice lineItemPrice = orderCartLineItem.getLineItemCost();
            // The finance info is read from the price before anything is deleted, so it can still
            // be reached after the price row is gone.
            LineItemFinanceInfo lineItemFinanceInfo = lineItemPrice != null ? lineItemPrice.getLineItemFinanceInfo() : null;
            OrderLineItemInventoryStatus orderLineItemInventoryStatus = orderCartLineItem.getInventoryStatus();

            // Remove expected dates in turn
            if (orderLineItemInventoryStatus != null) {
                if (orderLineItemInventoryStatus.getExpectedDeliveryDates() != null && !orderLineItemInventoryStatus.getExpectedDeliveryDates().isEmpty()) {
                    for (ExpectedDeliveryDate expectedDate : orderLineItemInventoryStatus.getExpectedDeliveryDates()) {
                        DatabaseHelper.getExpectedDeliveryDateDao().delete(expectedDate);
                    }
                }
                orderLineItemInventoryStatus.delete();
            }

            // Currencies are removed before their owning price and finance rows; deleteCurrency
            // ignores null or unsaved currencies.
            if (lineItemPrice != null) {
                deleteCurrency(lineItemPrice.getPrice());
                deleteCurrency(lineItemPrice.getRegularPrice());
                deleteCurrency(lineItemPrice.getUnitListPrice());
                deleteCurrency(lineItemPrice.getTax());
            }

            if (lineItemFinanceInfo != null) {
                deleteCurrency(lineItemFinanceInfo.getMonthlyDevicePayment());
                deleteCurrency(lineItemFinanceInfo.getMonthlyPaymentTotal());
                deleteCurrency(lineItemFinanceInfo.getMonthlyDevicePayment());
            }

            if (lineItemPrice != null) {
                lineItemPrice.delete();
            }

            if (lineItemFinanceInfo != null) {
                lineItemFinanceInfo.delete();
            }

            if (orderCartLineItem.getInventoryStatus() != null) {
                orderCartLineItem.getInventoryStatus().delete();
            }

            // Delete Cart Line Item itself
            orderCartLineItem.delete();
        } catch (Exception e) {
            Log.e(logTag, "Error deleting cartLineItem: " + e.getMessage(), e);
        }
    }

    /**
     * Krypton counterpart of savePromoEligibility: clears the card's stored offers first, then
     * stores one offer info row per eligibility entry with its products. A null or empty response
     * leaves the card with no stored offers.
     */
    synchronized public void saveKryptonPromoEligibility(KryptonResponse<KryptonPromoDeviceEligibilityResponse> kryptonResponse, String cardId) {
        deletePromoOfferInfos(cardId);

        if (kryptonResponse == null || kryptonResponse.result == null || kryptonResponse.result.getResult() == null || kryptonResponse.result.getResult().promoEligibilityDetailList == null
                || kryptonResponse.result.getResult().promoEligibilityDetailList.isEmpty()) {
            return;
        }

        PromoOfferInfo promoOfferInfo;
        List<KryptonPromoEligibility> promoEligibilityDetailList = kryptonResponse.result.getResult().promoEligibilityDetailList;

        for (KryptonPromoEligibility kryptonPromoEligibility : promoEligibilityDetailList) {
            promoOfferInfo = new PromoOfferInfo();
            // The status code is taken from the response as a number, whereas the other
            // eligibility path maps status words through parsePromoStatusCode.
            promoOfferInfo.setPromoStatusCode(kryptonPromoEligibility.getCode());
            // Each entry's data block is read without a null check and must be present.
            promoOfferInfo.setPromoId(kryptonPromoEligibility.getData().getPromoId());
            promoOfferInfo.setOrderId(kryptonPromoEligibility.getData().getOrderId());
            promoOfferInfo.setOfferId(kryptonPromoEligibility.getData().getOfferId());
            promoOfferInfo.setPromoName(kryptonPromoEligibility.getData().getPromoName());
            promoOfferInfo.setCardId(cardId);
            if (kryptonPromoEligibility.getData().getFormatedSalesPitch() != null && !kryptonPromoEligibility.getData().getFormatedSalesPitch().isEmpty()) {
                promoOfferInfo.setMessage(kryptonPromoEligibility.getData().getFormatedSalesPitch().get(0));
            }

            DatabaseHelper.getPromoOfferInfoDao().insertOrReplace(promoOfferInfo);
            // The products are saved after the info insert so they can carry the new info id.
            saveKryptonPromoOfferProducts(promoOfferInfo.getId(), kryptonPromoEligibility.getData().getProducts());
        }
    }

    /**
     * Builds a delivery date without inserting it; callers set the owning status id and insert it
     * themselves. Shipping method name and date are copied only when present.
     */
    protected ExpectedDeliveryDate toExpectedDeliveryDate(EcomExpectedDeliveryDate ecomExpectedDeliveryDate) {
        ExpectedDeliveryDate expectedDeliveryDate = new ExpectedDeliveryDate();

        if (ecomExpectedDeliveryDate.shippingMethodName != null) {
            expectedDeliveryDate.setShippingMethodName(ecomExpectedDeliveryDate.shippingMethodName);
        }

        expectedDeliveryDate.setSelected(ecomExpectedDeliveryDate.selected);

        if (ecomExpectedDeliveryDate.date != null) {
            expectedDeliveryDate.setDate(ecomExpectedDeliveryDate.date);
        }

        expectedDeliveryDate.setCanRollback(ecomExpectedDeliveryDate.canRollback);

        return expectedDeliveryDate;
    }

    /**
     * Deletes each order composite item: its base item, each child line item, the carrier info
     * with its monthly price currency, then the composite row. A null list does nothing.
     */
    protected void deleteOrderCompositeCartLineItems(List<OrderCompositeCartLineItem> list) {
        if (list == null) {
            return;
        }

        for (OrderCompositeCartLineItem line : list) {
            // Delete composite first
            deleteOrderCartLineItem(line.getBase());

            // Get and delete from lineitems list in turn
            List<OrderCartLineItem> lineItems = line.getLineItems();
            if (lineItems != null) {
                for (OrderCartLineItem orderCartLineItem : lineItems) {
                    deleteOrderCartLineItem(orderCartLineItem);
                }
            }

            // Remove it's carrier info last
            LineItemCarrierInfo carrierInfo = line.getCarrierInfo();
            if (carrierInfo != null) {
                deleteCurrency(carrierInfo.getMonthlyPrice());
                carrierInfo.delete();
            }

            // Delete Composite Cart itself
            line.delete();
        }
    }

    /**
     * Builds one FamilyDetail per catalog product detail and attaches it to the product at the
     * same index, so both lists must line up and productList must be at least as long. The product
     * entities are updated in memory only; saving them is left to the caller.
     */
    protected void saveFamilyDetails(List<KryptonCatalogProductDetail> kryptonCatalogProductDetailList, List<Product> productList) {
        List<FamilyDetail> familyDetails = new ArrayList<>();
        FamilyDetail familyDetail;
        KryptonProductDetailsFamilyDetail kryptonFamilyDetail;
        // Prepare all family objects first
        for (int i = 0; i < kryptonCatalogProductDetailList.size(); i++) {
            familyDetail = new FamilyDetail();
            kryptonFamilyDetail = kryptonCatalogProductDetailList.get(i).familyDetail;
            if (kryptonFamilyDetail.name != null) {
                familyDetail.setFamilyDetailName(kryptonFamilyDetail.name);
            }

            if (kryptonFamilyDetail.id != null) {
                familyDetail.setFamilyDetailId(kryptonFamilyDetail.id);
            }

            if (kryptonFamilyDetail.taxonomyId != null) {
                familyDetail.setFamilyDetailTaxonomyId(kryptonFamilyDetail.taxonomyId);
            }

            familyDetails.add(familyDetail);
        }

        if (!familyDetails.isEmpty()) {
            // Insert in Batch
            DatabaseHelper.getFamilyDetailDao().insertOrReplaceInTx(familyDetails);
            saveOptions(familyDetails, kryptonCatalogProductDetailList);
            // resetOptionsList drops each family's cached options so later reads see the rows
            // saveOptions just wrote.
            for (int i = 0; i < familyDetails.size(); i++) {
                familyDetails.get(i).resetOptionsList();
                productList.get(i).setFamilyDetail(familyDetails.get(i));
            }
        }

    }

    /**
     * Wraps each string in double quotes and joins with commas: ["a","b"] gives "a","b" and an
     * empty list gives an empty string. The strings are not escaped, so an embedded quote passes
     * through unchanged.
     */
    protected String joinQuoted(final List<String> iterable) {
        final StringBuilder buf = new StringBuilder();
        int index = 0;
        for (final String obj : iterable) {
            index++;
            buf.append("\"");
            buf.append(obj);
            buf.append("\"");
            if (index < iterable.size()) {
                buf.append(",");
            }
        }

        return buf.toString();
    }

    /**
     * Converts and inserts a finance plan with its optional deferred and equal-instalment plans;
     * those sub-plans are inserted first by their converters so their keys can be stored here.
     * Null input returns null.
     */
    protected FinancePlan toFinancePlan(EcomFinancePlan ecomFinancePlan) {
        if (ecomFinancePlan == null) {
            return null;
        }

        FinancePlan financePlan = new FinancePlan();

        DefferedFinancePlan defferedFinancePlan = toDefferedFinancePlan(ecomFinancePlan.defferedFinancePlan);
        financePlan.setDefferedFinancePlan(defferedFinancePlan);

        EIPFinancePlan eipFinancePlan = toEipFinancePlan(ecomFinancePlan.eipFinancePlan);
        financePlan.setEipFinancePlan(eipFinancePlan);

        // Maximum and minimum amounts are optional Numbers converted to double only when present.
        if (ecomFinancePlan.maximumAmount != null) {
            financePlan.setMaximumAmount(ecomFinancePlan.maximumAmount.doubleValue());
        }

        if (ecomFinancePlan.minimumAmt != null) {
            financePlan.setMinimumAmt(ecomFinancePlan.minimumAmt.doubleValue());
        }

        financePlan.setPromotionStartDate(ecomFinancePlan.promotionStartDate);
        financePlan.setPromotionEndDate(ecomFinancePlan.promotionEndDate);
        financePlan.setCreatedDate(ecomFinancePlan.createdDate);
        financePlan.setModifiedDate(ecomFinancePlan.modifiedDate);
        financePlan.setFinancePlanId(ecomFinancePlan.financePlanId);
        financePlan.setFinancePlanProvider(ecomFinancePlan.financePlanProvider);
        if (ecomFinancePlan.financePlanType != null) {
            financePlan.setFinancePlanType(ecomFinancePlan.financePlanType);
        }

        DatabaseHelper.getFinancePlanDao().insertOrReplace(financePlan);
        return financePlan;
    }

    /**
     * Deletes every promo offer info for the card id together with its products and their bundle
     * groups. Runs on the instance monitor, the same one used by the save and update methods on
     * this helper.
     */
    synchronized public void deletePromoOfferInfos(String empId) {

        QueryBuilder<PromoOfferInfo> builder = DatabaseHelper.getPromoOfferInfoDao().queryBuilder();
        builder.where(PromoOfferInfoDao.Properties.CardId.eq(empId));

        // For each info row, products are removed before the row itself, so no product remains
        // pointing at a deleted info.
        if (builder.list() != null && !builder.list().isEmpty()) {
            for (PromoOfferInfo promoOfferInfo : builder.list()) {
                // Delete 2ndary ones first

                deletePromoOfferProducts(promoOfferInfo.getId());

                // Bundle child products are stored with promoOfferInfoId 0
                deletePromoOfferProducts(0L);

                // Delete self
                promoOfferInfo.delete();
            }
        }

    }

    /**
     * Updates promo status, product SKU and model on the first stored card detail for the card id;
     * if no row exists nothing is created, and a null payload changes nothing.
     */
    synchronized public void updatePromoCardDetail(String empId, EcomCheckPromoEligibilityResponsePayload ecomCheckPromoEligibilityResponsePayload) {

        if (ecomCheckPromoEligibilityResponsePayload == null) {
            return;
        }

        QueryBuilder<PromoCardDetail> promoCardDetail = DatabaseHelper.getPromoCardDetailDao().queryBuilder();
        promoCardDetail.where(PromoCardDetailDao.Properties.CardId.eq(empId));

        if (promoCardDetail.list() != null && !promoCardDetail.list().isEmpty()) {
            PromoCardDetail detail = promoCardDetail.list().get(0);
            if (detail != null) {
                detail.setPromoStatus(ecomCheckPromoEligibilityResponsePayload.redemptionStatus);
                detail.setProductSku(ecomCheckPromoEligibilityResponsePayload.productSku);
                detail.setModel(ecomCheckPromoEligibilityResponsePayload.model);

                DatabaseHelper.getPromoCardDetailDao().update(detail);
            }
        }

    }

    /**
     * Converts and inserts the finance summary; the device first-month tax is stored as the
     * monthly amount and the total cart amount as the total, each only when present.
     */
    protected FinanceSummaryInfo toFinanceSummaryInfo(EcomFinanceSummaryInfo ecomFinanceSummaryInfo) {
        FinanceSummaryInfo info = new FinanceSummaryInfo();

        if (ecomFinanceSummaryInfo.deviceFirstMonthTax != null) {
            info.setMonthly(toCurrency(ecomFinanceSummaryInfo.deviceFirstMonthTax));
        }

        if (ecomFinanceSummaryInfo.totalCartAmount != null) {
            info.setTotal(toCurrency(ecomFinanceSummaryInfo.totalCartAmount));
        }

        DatabaseHelper.getFinanceSummaryInfoDao().insertOrReplace(info);

        return info;

    }

    /**
     * Deletes each shipping option's cost currency and then the option; a null or empty list does
     * nothing.
     */
    protected void deleteShippingOptions(List<ShippingOption> options) {
        if (options != null && !options.isEmpty()) {
            for (ShippingOption so : options) {
                if (so.getCost() != null) {
                    deleteCurrency(so.getCost());
                }
                so.delete();
            }
        }
    }

    /**
     * Krypton counterpart of updatePromoCardDetail: applies promo status, product SKU and model
     * from the response to the first stored card detail for the card id.
     */
    synchronized public void updateKryptonPromoCardDetail(String empId, KryptonResponse<KryptonPromoDeviceEligibilityResponse> kryptonResponse) {

        // Unsuccessful responses and responses without a result leave the stored row unchanged.
        if (kryptonResponse == null || !kryptonResponse.isSuccessful() || kryptonResponse.result.getResult() == null) {
            return;
        }

        QueryBuilder<PromoCardDetail> promoCardDetail = DatabaseHelper.getPromoCardDetailDao().queryBuilder();
        promoCardDetail.where(PromoCardDetailDao.Properties.CardId.eq(empId));

        if (promoCardDetail.list() != null && !promoCardDetail.list().isEmpty()) {
            PromoCardDetail detail = promoCardDetail.list().get(0);
            if (detail != null) {
                detail.setPromoStatus(kryptonResponse.result.getResult().promoStatus);
                detail.setProductSku(kryptonResponse.result.getResult().productSku);
                detail.setModel(kryptonResponse.result.getResult().model);
                DatabaseHelper.getPromoCardDetailDao().update(detail);
            }
        }

    }

    /**
     * Copies whichever of the three device identifiers are present and inserts the row so
     * DeviceInfo can reference it; the model must be non-null.
     */
    protected ImeiEsnMeidModel toImeiEsnMeidModel(EcomImeiEsnMeidModel model) {
        ImeiEsnMeidModel imeiEsnMeidModel = new ImeiEsnMeidModel();

        if (model.imei != null) {
            imeiEsnMeidModel.setImeiEsnMeidModel_imei(model.imei);
        }

        if (model.esn != null) {
            imeiEsnMeidModel.setImeiEsnMeidModel_esn(model.esn);
        }

        if (model.meid != null) {
            imeiEsnMeidModel.setImeiEsnMeidModel_meid(model.meid);
        }

        DatabaseHelper.getImeiEsnMeidModelDao().insertOrReplace(imeiEsnMeidModel);

        return imeiEsnMeidModel;
    }

    /**
     * Deletes each chosen offer row through its entity; a null or empty list does nothing.
     */
    protected void deleteShoppingCartOffers(List<ShoppingCartOffer> offers){
        if (offers != null && !offers.isEmpty()){
            for (ShoppingCartOffer shoppingCartOffer : offers){
                shoppingCartOffer.delete();
            }
        }
    }

    /**
     * Converts and inserts line item attributes; null input returns null so callers can link it
     * directly.
     */
    protected LineItemAttributes toLineItemAttributes(EcomCartLineItemAttributes ecomCartLineItemAttributes){
        if (ecomCartLineItemAttributes == null){
            return null;
        }

        LineItemAttributes lineItemAttributes = new LineItemAttributes();

        lineItemAttributes.setDisplayName(ecomCartLineItemAttributes.displayName);
        lineItemAttributes.setDrProductId(ecomCartLineItemAttributes.drProductId);
        lineItemAttributes.setImageUrl(ecomCartLineItemAttributes.imageUrl);
        lineItemAttributes.setThumbnailUrl(ecomCartLineItemAttributes.thumbnailUrl);
        lineItemAttributes.setLongDescription(ecomCartLineItemAttributes.longDescription);
        lineItemAttributes.setShortDescription(ecomCartLineItemAttributes.shortDescription);
        lineItemAttributes.setProductType(ecomCartLineItemAttributes.productType);
        lineItemAttributes.setProductTypeCustom(ecomCartLineItemAttributes.productTypeCustom);
        lineItemAttributes.setProductDivision(ecomCartLineItemAttributes.productDivision);
        lineItemAttributes.setIsAssurantWarrantyProduct(ecomCartLineItemAttributes.isAssurantWarrantyProduct);
        lineItemAttributes.setIsHaDelivery(ecomCartLineItemAttributes.isHaDelivery);
        lineItemAttributes.setDiagonalScreenSize(ecomCartLineItemAttributes.diagonalScreenSize);
        lineItemAttributes.setPdpUrl(ecomCartLineItemAttributes.pdpUrl);
        lineItemAttributes.setProductFamily(ecomCartLineItemAttributes.productFamily);
        if (ecomCartLineItemAttributes.shippingWeight != null){
            // The shipping weight is truncated to an int through Number.intValue, so a Double of
            // 2.9 is stored as 2.
            lineItemAttributes.setShippingWeight(ecomCartLineItemAttributes.shippingWeight.intValue());
        }
        lineItemAttributes.setTaxGroup(ecomCartLineItemAttributes.taxGroup);
        lineItemAttributes.setTaxType(ecomCartLineItemAttributes.taxType);
        lineItemAttributes.setIsUpgradeEligible(ecomCartLineItemAttributes.isUpgradeEligible);
        // Colour and storage come from the option list by case-insensitive type name; a missing
        // option stores null.
        lineItemAttributes.setColour(findOptionValue(ecomCartLineItemAttributes.getOptions(), "colour"));
        lineItemAttributes.setStorage(findOptionValue(ecomCartLineItemAttributes.getOptions(), "Storage"));
        lineItemAttributes.setOnlineExclusive(ecomCartLineItemAttributes.onlineExclusive);
        lineItemAttributes.setOnlineToOffline(ecomCartLineItemAttributes.onlineToOffline);
        // A null inclusion list is stored as an empty string by joinWithPipe, not as null.
        lineItemAttributes.setPlanInclusions(joinWithPipe(ecomCartLineItemAttributes.planInclusions));

        DatabaseHelper.getLineItemAttributesDao().insertOrReplace(lineItemAttributes);

        return lineItemAttributes;
    }

    /**
     * Deletes the options' requested delivery date range first, then the options row; null does
     * nothing.
     */
    protected void deleteShoppingCartOptions(ShoppingCartOptions shoppingCartOptions){
        if (shoppingCartOptions != null){
            if (shoppingCartOptions.getRequestDeliveryDate() != null){
                shoppingCartOptions.getRequestDeliveryDate().delete();
            }
            shoppingCartOptions.delete();
        }
    }

    /**
     * Converts carrier info field by field and inserts it; the monthly price currency is inserted
     * by toCurrency before being linked.
     */
    protected LineItemCarrierInfo toLineItemCarrierInfo(EcomLineItemCarrierInfo ecomLineItemCarrierInfo){
        LineItemCarrierInfo lineItemCarrierInfo = new LineItemCarrierInfo();

        if (ecomLineItemCarrierInfo.deviceCarrier != null){
            lineItemCarrierInfo.setLineItemCarrierInfoDeviceCarrier(ecomLineItemCarrierInfo.deviceCarrier);
        }

        if (ecomLineItemCarrierInfo.carrierDataPlan != null){
            lineItemCarrierInfo.setLineItemCarrierInfoCarrierDataPlan(ecomLineItemCarrierInfo.carrierDataPlan);
        }

        if (ecomLineItemCarrierInfo.carrierMonthlyPrice != null){
            Currency c = toCurrency(ecomLineItemCarrierInfo.carrierMonthlyPrice);
            if (c != null){
                lineItemCarrierInfo.setMonthlyPrice(c);
            }
        }

        if (ecomLineItemCarrierInfo.activationStatus != null){
            lineItemCarrierInfo.setLineItemCarrierInfoActivationStatus(ecomLineItemCarrierInfo.activationStatus);
        }

        if (ecomLineItemCarrierInfo.carrierReferenceId != null){
            lineItemCarrierInfo.setLineItemCarrierInfoCarrierReferenceId(ecomLineItemCarrierInfo.carrierReferenceId);
        }

        if (ecomLineItemCarrierInfo.carrierLineItemReferenceId != null){
            lineItemCarrierInfo.setLineItemCarrierInfoCarrierLineItemReferenceId(ecomLineItemCarrierInfo.carrierLineItemReferenceId);
        }

        DatabaseHelper.getLineItemCarrierInfoDao().insertOrReplace(lineItemCarrierInfo);

        return lineItemCarrierInfo;
    }

    /**
     * Converts finance info and its three monthly currencies without inserting the info row;
     * toLineItemPrice inserts it before linking.
     */
    protected LineItemFinanceInfo toLineItemFinanceInfo(EcomLineItemFinanceInfo ecomLineItemFinanceInfo){
        LineItemFinanceInfo lineItemFinanceInfo = new LineItemFinanceInfo();

        if (ecomLineItemFinanceInfo.deviceMonthlyDevicePayment != null){
            Currency c = toCurrency(ecomLineItemFinanceInfo.deviceMonthlyDevicePayment);
            lineItemFinanceInfo.setMonthlyDevicePayment(c);
        }

        if (ecomLineItemFinanceInfo.deviceMonthlyInsurancePayment != null){
            Currency c = toCurrency(ecomLineItemFinanceInfo.deviceMonthlyInsurancePayment);
            lineItemFinanceInfo.setMonthlyInsurancePayment(c);
        }

        if (ecomLineItemFinanceInfo.deviceMonthlyPaymentTotal != null){
            Currency c = toCurrency(ecomLineItemFinanceInfo.deviceMonthlyPaymentTotal);
            lineItemFinanceInfo.setMonthlyPaymentTotal(c);
        }

        return lineItemFinanceInfo;
    }

    /**
     * Builds a line item price from whichever currencies are present, inserting each before
     * linking it, then inserts the price row. The unit list price exists only on the
     * EcomLineItemPrice subtype, so other bases never set it.
     */
    protected LineItemPrice toLineItemPrice(EcomLineItemPriceBase base){
        LineItemPrice lineItemPrice = new LineItemPrice();

        if (base instanceof EcomLineItemPrice){
            if (((EcomLineItemPrice)base).unitListPrice != null){
                Currency unitListPrice = toCurrency(((EcomLineItemPrice)base).unitListPrice);
                if (unitListPrice != null){
                    DatabaseHelper.getCurrencyDao().insertOrReplace(unitListPrice);
                    lineItemPrice.setUnitListPrice(unitListPrice);
                }
            }
        }

        if (base.regularPrice != null){
            Currency regularPrice = toCurrency(base.regularPrice);
            if (regularPrice != null){
                DatabaseHelper.getCurrencyDao().insertOrReplace(regularPrice);
                lineItemPrice.setRegularPrice(regularPrice);
            }
        }

        if (base.price != null){
            Currency price = toCurrency(base.price);
            if (price != null){
                DatabaseHelper.getCurrencyDao().insertOrReplace(price);
                lineItemPrice.setPrice(price);
            }
        }

        if (base.total != null){
            Currency totalPrice = toCurrency(base.total);
            if (totalPrice != null){
                DatabaseHelper.getCurrencyDao().insertOrReplace(totalPrice);
                lineItemPrice.setTotalPrice(totalPrice);
            }
        }

        // The finance info is inserted here so its key exists when it is linked into the price
        // row.
        if (base.financeInfo != null){
            LineItemFinanceInfo lineItemFinanceInfo = toLineItemFinanceInfo(base.financeInfo);
            if (lineItemFinanceInfo != null){
                DatabaseHelper.getLineItemFinanceInfoDao().insertOrReplace(lineItemFinanceInfo);
                lineItemPrice.setLineItemFinanceInfo(lineItemFinanceInfo);
            }
        }

        if (base.tax != null){
            Currency tax = toCurrency(base.tax);
            if (tax != null){
                DatabaseHelper.getCurrencyDao().insertOrReplace(tax);
                lineItemPrice.setTax(tax);
            }
        }

        // The price row is written last, after every currency and finance row it references
        // already has an id.
        DatabaseHelper.getLineItemPriceDao().insertOrReplace(lineItemPrice);

        return lineItemPrice;
    }

    protected String formatDate(long millis) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The seconds field uses "ss", which zero-pads the seconds to two digits. For example,
        // 5 seconds renders as "05". The output is always in UTC.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // Example: 0 millis formats as "1970-01-01T00:00:00.000Z".
        df.setTimeZone(tz);
        return df.format(new Date(millis));
    }

    /**
     * Builds one Options row per family option of each catalog detail, matched to
     * familyDetailEntities by index, and batch-inserts them. Two lists are filled side by side so
     * option k and its source entry share an index, which saveOptionsProducts relies on.
     */
    protected void saveOptions(List<FamilyDetail> familyDetailEntities, List<KryptonCatalogProductDetail> kryptonCatalogProductDetails){
        List<Options> optionsList = new ArrayList<>();
        List<KryptonProductDetailsOptions> kryptonProductDetailsOptionsList = new ArrayList<>();
        Options options;
        KryptonProductDetailsOptions kryptonProductDetailsOptions;
        // Prepare a list of options for batch insertion
        for (int i = 0; i < kryptonCatalogProductDetails.size(); i++) {
            FamilyDetail familyDetail = familyDetailEntities.get(i);
            List<KryptonProductDetailsOptions> kryptonProductDetailsOptionsList1 = kryptonCatalogProductDetails.get(i).familyDetail.options;
            for (int j = 0; j < kryptonProductDetailsOptionsList1.size(); j++) {
                kryptonProductDetailsOptions = kryptonProductDetailsOptionsList1.get(j);
                options = new Options();
                // The unique id concatenates option, value and item code with no separator,
                // skipping nulls: option "Color", value "Black" and code "K1" give "ColorBlack K1"
                // without the space, i.e. "ColorBlackK1".
                StringBuilder sb = new StringBuilder();
                if (kryptonProductDetailsOptions.option != null) {
                    options.setOptionsOption(kryptonProductDetailsOptions.option);
                    sb.append(kryptonProductDetailsOptions.option);
                }

                if (kryptonProductDetailsOptions.optionValue != null) {
                    options.setOptionsItem(kryptonProductDetailsOptions.optionValue);
                    sb.append(kryptonProductDetailsOptions.optionValue);
                }

                if (kryptonProductDetailsOptions.itemCode != null) {
                    options.setOptionsItemColorCode(kryptonProductDetailsOptions.itemCode);
                    sb.append(kryptonProductDetailsOptions.itemCode);
                }

                options.setOptionsUniqueId(sb.toString());
                // The family id is valid only because saveFamilyDetails batch-inserted the
                // families before calling here.
                options.setOptionsFamilyDetailId(familyDetail.getId());
                optionsList.add(options);
                kryptonProductDetailsOptionsList.add(kryptonProductDetailsOptions);
            }
        }

        if (!optionsList.isEmpty()) {
            // Insert in Batch
            DatabaseHelper.getOptionsDao().insertOrReplaceInTx(optionsList);
            // Save the OptionProducts in turn (Must wait for the options in the list to be inserted first)
            saveOptionsProducts(optionsList, kryptonProductDetailsOptionsList);

            // Reset related lists itself
            for (int i = 0; i < optionsList.size(); i++) {
                // Drops each option's cached product list so later reads see the rows
                // saveOptionsProducts just wrote.
                optionsList.get(i).resetOptionsProductList();
            }
        }

    }

    /**
     * Creates one OptionsProduct per product value listed under each option, pairing optionsList
     * and the source list by index, and batch-inserts them. Every source entry's product list must
     * be non-null.
     */
    protected void saveOptionsProducts(List<Options> optionsList, List<KryptonProductDetailsOptions> kryptonProductDetailsOptions) {
        Options options;
        List<OptionsProduct> optionsProductList = new ArrayList<>();
        OptionsProduct optionsProduct;
        for (int i = 0; i < optionsList.size(); i++) {
            options = optionsList.get(i);
            List<String> products = kryptonProductDetailsOptions.get(i).product;
            for (int j = 0; j < products.size(); j++) {
                optionsProduct = new OptionsProduct();
                // options.getId() is set because saveOptions inserted the options in a batch
                // before this call.
                optionsProduct.setOptionsProductOptionsId(options.getId());
                optionsProduct.setOptionsProductValue(products.get(j));
                optionsProductList.add(optionsProduct);
            }
        }

        if (!optionsProductList.isEmpty()) {
            // Insert in Batch
            DatabaseHelper.getOptionsProductDao().insertOrReplaceInTx(optionsProductList);
        }
    }

    /**
     * Converts an order line item with its base, cost and inventory status, each inserted by its
     * converter, then inserts the item row.
     */
    protected OrderCartLineItem toOrderCartLineItem(EcomOrderCartLineItem ecomOrderCartLineItem){
        OrderCartLineItem orderCartLineItem = new OrderCartLineItem();

        // Convert Cart Line Base
        CartLineItemBase itemBase = toCartLineItemBase(ecomOrderCartLineItem);
        if (itemBase != null){
            orderCartLineItem.setBase(itemBase);
        }

        // Convert LineItemCost
        if (ecomOrderCartLineItem.lineItemCost != null){
            LineItemPrice lineItemPrice = toLineItemPrice(ecomOrderCartLineItem.lineItemCost);
            orderCartLineItem.setLineItemCost(lineItemPrice);
        }

        // Convert OrderLineItemInventoryStatus
        if (ecomOrderCartLineItem.inventoryStatus != null){
            OrderLineItemInventoryStatus orderLineItemInventoryStatus = toOrderLineItemInventoryStatus(ecomOrderCartLineItem.inventoryStatus);
            orderCartLineItem.setInventoryStatus(orderLineItemInventoryStatus);
        }

        DatabaseHelper.getOrderCartLineItemDao().insertOrReplace(orderCartLineItem);
        return orderCartLineItem;
    }

    /**
     * Builds an order composite item from its base item, carrier info and child line items. The
     * base is attached only when cartContext is non-null, although the base item is converted and
     * inserted either way.
     */
    public OrderCompositeCartLineItem toOrderCompositeCartLineItem(int index, EcomOrderCompositeCartLineItem ecomOrderCompositeCartLineItem, CartContext cartContext){
        OrderCompositeCartLineItem compositeCartLineItem = new OrderCompositeCartLineItem();

        // Convert base item
        OrderCartLineItem orderCartLineItem = toOrderCartLineItem(ecomOrderCompositeCartLineItem);
        if (orderCartLineItem != null && cartContext != null){
            compositeCartLineItem.setBase(orderCartLineItem);
        }

        // Convert line item carrier info
        if (ecomOrderCompositeCartLineItem.carrierInfo != null){
            LineItemCarrierInfo lineItemCarrierInfo = toLineItemCarrierInfo(ecomOrderCompositeCartLineItem.carrierInfo);
            // Set it
            if (lineItemCarrierInfo != null){
                compositeCartLineItem.setCarrierInfo(lineItemCarrierInfo);
            }
        }

        // Save it, then the child list in turn
        DatabaseHelper.getOrderCompositeCartLineItemDao().insertOrReplace(compositeCartLineItem);
        if (ecomOrderCompositeCartLineItem.lineItems != null){
            for (EcomOrderCartLineItem cartLineItem : ecomOrderCompositeCartLineItem.lineItems){
                // toOrderCartLineItem already inserted the child; setting the parent id and
                // calling insertOrReplace again rewrites the same row with the link.
                OrderCartLineItem orderCartLineItem1 = toOrderCartLineItem(cartLineItem);
                // Set reference to parent
                orderCartLineItem1.setOrderCompositeCartLineItemId(compositeCartLineItem.getId());
                // Save it
                DatabaseHelper.getOrderCartLineItemDao().insertOrReplace(orderCartLineItem1);
            }
        }

        return compositeCartLineItem;
    }

    /**
     * Converts and inserts an order inventory status, then its expected delivery dates tied to the
     * new status id; optional fields are copied only when present.
     */
    protected OrderLineItemInventoryStatus toOrderLineItemInventoryStatus(EcomOrderLineItemInventoryStatus ecomOrderLineItemInventoryStatus){
        OrderLineItemInventoryStatus orderLineItemInventoryStatus = new OrderLineItemInventoryStatus();

        orderLineItemInventoryStatus.setStatus(ecomOrderLineItemInventoryStatus.status);
        if (ecomOrderLineItemInventoryStatus.isCustomMessage != null){
            orderLineItemInventoryStatus.setIsCustomMessage(ecomOrderLineItemInventoryStatus.isCustomMessage);
        }

        if (ecomOrderLineItemInventoryStatus.expectedDelivery != null){
            orderLineItemInventoryStatus.setExpectedDelivery(ecomOrderLineItemInventoryStatus.expectedDelivery);
        }

        if (ecomOrderLineItemInventoryStatus.shipDate != null){
            orderLineItemInventoryStatus.setShipDate(ecomOrderLineItemInventoryStatus.shipDate);
        }

        if (ecomOrderLineItemInventoryStatus.customStockMessage != null){
            orderLineItemInventoryStatus.setCustomStockMessage(ecomOrderLineItemInventoryStatus.customStockMessage);
        }

        DatabaseHelper.getOrderLineItemInventoryStatusDao().insertOrReplace(orderLineItemInventoryStatus);

        // Insert ExpectedDeliveryDate
        if (ecomOrderLineItemInventoryStatus.expectedDeliveryDates != null && !ecomOrderLineItemInventoryStatus.expectedDeliveryDates.isEmpty()){
            for (EcomExpectedDeliveryDate expectedDeliveryDate : ecomOrderLineItemInventoryStatus.expectedDeliveryDates){
                ExpectedDeliveryDate date = toExpectedDeliveryDate(expectedDeliveryDate);
                date.setOrderLineItemInventoryStatusId(orderLineItemInventoryStatus.getId());
                DatabaseHelper.getExpectedDeliveryDateDao().insertOrReplaceInTx(date);
            }
        }

        return orderLineItemInventoryStatus;
    }

    /**
     * Converts the cart price summary; each currency and the discount are inserted by their
     * converters before being linked, and the summary row is inserted last.
     */
    protected PriceSummary toPriceSummary(EcomCartPriceSummary ecomCartPriceSummary){
        PriceSummary priceSummary = new PriceSummary();
        // Convert all currency object in turn
        if (ecomCartPriceSummary.subtotal != null){
            Currency c = toCurrency(ecomCartPriceSummary.subtotal);
            priceSummary.setSubtotal(c);
        }

        if (ecomCartPriceSummary.tax != null){
            Currency tax = toCurrency(ecomCartPriceSummary.tax);
            priceSummary.setTax(tax);
        }

        if (ecomCartPriceSummary.discount != null){
            Discount discount = toDiscount(ecomCartPriceSummary.discount);
            priceSummary.setDiscount(discount);
        }

        if (ecomCartPriceSummary.ewasteFee != null){
            Currency ewasteFee = toCurrency(ecomCartPriceSummary.ewasteFee);
            priceSummary.setEWaste(ewasteFee);
        }

        if (ecomCartPriceSummary.shipping != null){
            Currency co = toCurrency(ecomCartPriceSummary.shipping);
            priceSummary.setShipping(co);
        }

        if (ecomCartPriceSummary.processingFee != null){
            Currency pro = toCurrency(ecomCartPriceSummary.processingFee);
            priceSummary.setProcessingFee(pro);
        }

        if (ecomCartPriceSummary.total != null){
            Currency tot = toCurrency(ecomCartPriceSummary.total);
            priceSummary.setTotal(tot);
        }

        // Among additional taxes, only an entry named "tcs" (case-insensitive) is kept, wrapped in
        // a fresh EcomCurrency; if several match, the last one wins.
        if (ecomCartPriceSummary.additionalTaxes != null && !ecomCartPriceSummary.additionalTaxes.isEmpty()){
            for (EcomNameValuePair ecomNameValuePair : ecomCartPriceSummary.additionalTaxes){
                String taxName = ecomNameValuePair.name;
                Number taxValue = ecomNameValuePair.value;
                if (!StringUtils.isEmpty(taxName) && taxName.equalsIgnoreCase("tcs")){
                    EcomCurrency c = new EcomCurrency();
                    c.amount = taxValue;
                    priceSummary.setTcs(toCurrency(c));
                }
            }
        }


        // The finance summary is converted and inserted only when the response has one.
        if (ecomCartPriceSummary.financeInfo != null){
            FinanceSummaryInfo summaryInfo = toFinanceSummaryInfo(ecomCartPriceSummary.financeInfo);
            if (summaryInfo != null){
                priceSummary.setFinanceSummaryInfo(summaryInfo);
            }
        }

        DatabaseHelper.getPriceSummaryDao().insertOrReplace(priceSummary);

        return priceSummary;
    }

    /**
     * Creates an unsaved promo code entity; the caller sets its owner and inserts it.
     */
    protected PromoCodes toPromoCodes(String code){
        PromoCodes promoCode = new PromoCodes();

        promoCode.setPromoCodePromoCode(code);

        return promoCode;
    }

    /**
     * Collects the cart's promo codes into the context without saving them; savePromoCodes writes
     * them once the cart row has an id. With a null context the codes are built and then
     * discarded.
     */
    protected void addPromoCodes(EcomShoppingCart ecomShoppingCart, CartContext cartContext){

        // Add PromoCodes
        if (ecomShoppingCart.promoCodes != null){
            for (String code : ecomShoppingCart.promoCodes){
                PromoCodes promoCode = new PromoCodes();
                promoCode.setPromoCodePromoCode(code);
                if (cartContext != null){
                    cartContext.promoCodes.add(promoCode);
                }
            }
        }
    }

    /**
     * Copies the purchase flow id and base SKU, and the enum names of template and carrier, then
     * inserts the row; the id object must be non-null.
     */
    protected PurchaseFlow toPurchaseFlow(EcomPurchaseFlowId id){
        PurchaseFlow purchaseFlow = new PurchaseFlow();

        if (id.id != null){
            purchaseFlow.setPurchaseFlowId(id.id);
        }

        if (id.templateId != null){
            purchaseFlow.setPurchaseFlowTemplateId(id.templateId.name());
        }

        if (id.baseSkuId != null){
            purchaseFlow.setPurchaseFlowBaseSkuId(id.baseSkuId);
        }

        if (id.carrier != null){
            purchaseFlow.setPurchaseFlowCarrier(id.carrier.name());
        }

        DatabaseHelper.getPurchaseFlowDao().insertOrReplace(purchaseFlow);

        return purchaseFlow;

    }


    /**
     * Collects referral codes into the same context list as ordinary promo codes, marked with the
     * referral flag so they can be told apart once saved.
     */
    protected void addReferralPromoCodes(EcomShoppingCart ecomShoppingCart, CartContext cartContext){
        // Add PromoCodes
        if (ecomShoppingCart.referralCodes != null){
            for (String code : ecomShoppingCart.referralCodes){
                PromoCodes promoCode = new PromoCodes();
                promoCode.setPromoCodePromoCode(code);
                promoCode.setIsReferralPromoCode(true);
                if (cartContext != null){
                    cartContext.promoCodes.add(promoCode);
                }
            }
        }
    }

    /**
     * Stores one return entry for a line item: its quantity and reason, tied to an RMA that must
     * already be inserted so rma.getId() is set.
     */
    protected ReturnInfo toReturnInfo(Rma rma, String lineItemId, EcomOrderLineItemReturnItems itemReturnItems){
        ReturnInfo returnInfo = new ReturnInfo();

        // Set fields
        returnInfo.setReturnInfolineItemId(lineItemId);
        returnInfo.setReturnInfoQuantity(itemReturnItems.quantity);
        returnInfo.setReturnInfoReason(itemReturnItems.reason);

        // Set RMA reference
        returnInfo.setReturnInfoRmaId(rma.getId());

        // Save
        DatabaseHelper.getReturnInfoDao().insertOrReplace(returnInfo);

        return returnInfo;
    }

    /**
     * Inserts the RMA for a submission payload first, then one return entry per line item and one
     * RMA info per RMA number from the two maps, and finally resets the cached lists so reads see
     * the new rows.
     */
    protected Rma toRma(EcomOrderLineItemReturnInfo ecomOrderLineItemReturnInfo, Long shoppingCartSubmissionPayloadId){
        Rma rma = new Rma();

        rma.setSchemaVersion(ecomOrderLineItemReturnInfo.schemaVersion);
        rma.setRmaShoppingCartSubmissionPayloadId(shoppingCartSubmissionPayloadId);
        DatabaseHelper.getRmaDao().insertOrReplace(rma);

        // Insert the child list
        if (ecomOrderLineItemReturnInfo.items != null && !ecomOrderLineItemReturnInfo.items.isEmpty()){
            for (Map.Entry<String, EcomOrderLineItemReturnItems> entry : ecomOrderLineItemReturnInfo.items.entrySet()){
                toReturnInfo(rma, entry.getKey(), entry.getValue());
            }
        }

        // Insert the child list
        if (ecomOrderLineItemReturnInfo.rma != null && !ecomOrderLineItemReturnInfo.rma.isEmpty()){
            for (Map.Entry<String, EcomOrderLineItemReturnRMA> entry : ecomOrderLineItemReturnInfo.rma.entrySet()){
                toRmaInfo(rma, entry.getKey(), entry.getValue());
            }
        }

        rma.resetReturnInfoList();
        rma.resetRmaInfoList();

        return rma;
    }

    /**
     * Inserts an RMA info for one RMA number, then its per-line-item quantities, tracking records
     * and shipping labels, each tied to the new id, and resets the three cached lists.
     */
    protected RmaInfo toRmaInfo(Rma rma, String rmaNumber, EcomOrderLineItemReturnRMA ecomOrderLineItemReturnRMA){
        RmaInfo rmaInfo = new RmaInfo();

        // Set RMA Number
        rmaInfo.setRmaNumber(rmaNumber);
        rmaInfo.setRmaStatus(ecomOrderLineItemReturnRMA.status);
        rmaInfo.setRmaShippingMethod(ecomOrderLineItemReturnRMA.shippingMethod);

        // Set rma reference
        rmaInfo.setRmaInfoRmaId(rma.getId());
        DatabaseHelper.getRmaInfoDao().insertOrReplace(rmaInfo);

        // Insert the child list
        if (ecomOrderLineItemReturnRMA.items != null && !ecomOrderLineItemReturnRMA.items.isEmpty()){
            for (Map.Entry<String, Integer> entry : ecomOrderLineItemReturnRMA.items.entrySet()){
                toRmaInfoItems(rmaInfo, entry.getKey(), entry.getValue());
            }
        }

        // Insert the child list
        if (ecomOrderLineItemReturnRMA.trackingInfo != null && !ecomOrderLineItemReturnRMA.trackingInfo.isEmpty()){
            for (Map.Entry<String, EcomOrderLineItemReturnRMATrackingInfo> entry : ecomOrderLineItemReturnRMA.trackingInfo.entrySet()){
                toRmaInfoTracking(rmaInfo, entry.getKey(), entry.getValue());
            }
        }

        // Insert the child list
        if (ecomOrderLineItemReturnRMA.label != null && !ecomOrderLineItemReturnRMA.label.isEmpty()){
            for (EcomOrderLineItemReturnRMALabel ecomRMALabel : ecomOrderLineItemReturnRMA.label){
                toRmaInfoShipping(rmaInfo, ecomRMALabel);
            }
        }

        rmaInfo.resetRmaInfoShippingList();
        rmaInfo.resetRmaInfoTrackingList();
        rmaInfo.resetRmaInfoItemsList();

        return rmaInfo;
    }

    /**
     * Links the item to its RMA info through the to-one setter, which also records the info's id,
     * then inserts it.
     */
    protected RmaInfoItems toRmaInfoItems(RmaInfo rmaInfo, String lineItemId, Integer quantity){
        RmaInfoItems rmaInfoItems = new RmaInfoItems();

        rmaInfoItems.setRmaInfo(rmaInfo);
        rmaInfoItems.setRmaInfoItemLineItemId(lineItemId);
        rmaInfoItems.setRmaInfoItemQuantity(quantity);
        DatabaseHelper.getRmaInfoItemsDao().insertOrReplace(rmaInfoItems);

        return rmaInfoItems;
    }

    /**
     * Builds a comma-separated column list for product queries, prefixing each column with the
     * alias and a dot. Alias "p" gives "p.<col>, p.<col>, ..."; a null alias gives bare column
     * names.
     */
    protected String buildProductColumns(String tableAlias) {
        if (tableAlias != null) {
            tableAlias += ".";
        } else {
            tableAlias = "";
        }

        String s = tableAlias + ProductDao.Properties.ProductId.columnName + ", " + tableAlias
                + ProductDao.Properties.Display.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductName.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductType.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductDetailsId.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductIsRoot.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductImageUrl.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductExtra.columnName + ", " + tableAlias
                + ProductDao.Properties.ProductCategory.columnName;

        return s;
    }

    protected RmaInfoShipping toRmaInfoShipping(RmaInfo rmaInfo, EcomOrderLineItemReturnRMALabel label){
        RmaInfoShipping shipping = new RmaInfoShipping();

        shipping.setRmaInfoShippingRmaInfoId(rmaInfo.getId());
        shipping.setRmaInfoShippingShipmentId(label.shipmentId);
        DatabaseHelper.getRmaInfoShippingDao().insertOrReplace(shipping);
        return shipping;
    }

    /**
     * Lists story columns together with target columns, so a query using it must include the
     * target table, for example through a join.
     */
    protected String buildStoryColumns() {
        String s = StoryDao.Properties.StoryId.columnName + ", " + StoryDao.Properties.StoryTitle.columnName + ", " + StoryDao.Properties.StoryType.columnName + ", " + StoryDao.Properties.StoryContent.columnName + ", " + StoryDao.Properties.StoryImageUrl.columnName + ", " + TargetDao.Properties.TargetDisplayText.columnName + ", " + TargetDao.Properties.TargetType.columnName + ", " + TargetDao.Properties.TargetValue.columnName + ", " + StoryDao.Properties.StoryDisclaimer.columnName;

        return s;
    }

    /**
     * Stores one tracking record under the RMA info; the tracking id, last update time and carrier
     * id are taken from the tracking object.
     */
    protected RmaInfoTracking toRmaInfoTracking(RmaInfo rmaInfo, String trackingId, EcomOrderLineItemReturnRMATrackingInfo rmaTrackingInfo){
        RmaInfoTracking rmaInfoTracking = new RmaInfoTracking();
        rmaInfoTracking.setRmaInfoTrackingRmaInfoId(rmaInfo.getId());
        rmaInfoTracking.setRmaInfoTrackingId(rmaTrackingInfo.trackingId);
        rmaInfoTracking.setRmaInfoLastTimeUpdated(rmaTrackingInfo.lastTimeUpdated);
        rmaInfoTracking.setRmaInfoFulfillmentCarrierId(rmaTrackingInfo.fulfillmentCarrierId);
        DatabaseHelper.getRmaInfoTrackingDao().insertOrReplace(rmaInfoTracking);
        return rmaInfoTracking;
    }

    /**
     * Finds promo offers whose search terms match the text and returns each offer once; it returns
     * null when the term is null, when nothing matches, or when the query throws a DaoException.
     */
    public List<PromoSearchOffer> searchPromoOffers(String term) {

        List<PromoSearchOffer> offers = null;
        try {
            if (term == null) {
                Logger.debug(logTag, "Error:  term is null.  Cannot get promooffers.");

                return null;
            }

            String s = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The term is regex-quoted so its characters match literally, after single quotes
                // are doubled so the term can sit inside the SQL string literal below.
                String quoted = Pattern.quote(term.replace("'", "''"));
                // The pattern matches case-insensitively where the term starts at a word boundary:
                // "tv" matches "smart tv deals" and "TVs" but not "attv".
                s = "(?i).*\\b" + quoted + ".*";
                Query query = DatabaseHelper.getPromoSearchTermDao().queryBuilder().where(new WhereCondition.StringCondition(PromoSearchTermDao.Properties.Term.columnName + " REGEXP '" + s + "'")).build();
                if (query != null) {
                    List<PromoSearchTerm> promoSearchTerms = query.list();
                    if (promoSearchTerms != null && !promoSearchTerms.isEmpty()) {
                        // Several terms can point to the same offer, so offers are gathered in a
                        // set before being copied into the result list.
                        Set<PromoSearchOffer> promoOffersSet = new ArraySet<>();
                        for (PromoSearchTerm t : promoSearchTerms) {
                            if (t != null && t.getPromoSearchOffer() != null) {
                                promoOffersSet.add(t.getPromoSearchOffer());
                            }
                        }

                        offers = new ArrayList<>(promoOffersSet);
                    }
                }
            } else {
                // Older platforms use a LIKE substring match on the lower-cased term, e.g. "%tv%",
                // with no word-boundary rule.
                s = "%" + term.toLowerCase() + "%";
                Query query = DatabaseHelper.getPromoSearchTermDao().queryBuilder().where(PromoSearchTermDao.Properties.Term.like(s)).build();
                if (query != null) {
                    List<PromoSearchTerm> promoSearchTerms = query.list();
                    if (promoSearchTerms != null && !promoSearchTerms.isEmpty()) {
                        Set<PromoSearchOffer> promoOffersSet = new ArraySet<>();
                        for (PromoSearchTerm t : promoSearchTerms) {
                            if (t != null && t.getPromoSearchOffer() != null) {
                                promoOffersSet.add(t.getPromoSearchOffer());
                            }
                        }

                        offers = new ArrayList<>(promoOffersSet);
                    }
                }
            }
        } catch (DaoException de) {
            Log.e(logTag, "Error getting promo by search text:" + term);
        }

        return offers;
    }

    /**
     * Starts a transaction in immediate rather than exclusive mode on the underlying SQLite
     * database, only when the session wraps a StandardDatabase. The caller must end it with the
     * standard Android setTransactionSuccessful and endTransaction calls.
     */
    public void beginNonExclusiveTransaction() {
        Database db = DatabaseHelper.getDaoSession().getDatabase();
        if (db != null) {
            if (db instanceof StandardDatabase) {
                SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                if (sqLiteDatabase != null) {
                    Logger.e("AlexMorgan", "Start Non Exclusive Transaction");
                    sqLiteDatabase.beginTransactionNonExclusive();
                }

            }
        }
    }

    /**
     * Collects the applicable payment methods into the context without saving them;
     * saveApplicablePaymentMethods writes them once the cart has an id.
     */
    protected void addApplicablePaymentMethods(EcomShoppingCart ecomShoppingCart, CartContext cartContext){
        if (ecomShoppingCart.applicablePaymentMethods != null){
            for (String method : ecomShoppingCart.applicablePaymentMethods){
                ApplicablePaymentMethods applicablePaymentMethods = new ApplicablePaymentMethods();
                applicablePaymentMethods.setPaymentMethod(method);
                if (cartContext != null){
                    cartContext.paymentMethods.add(applicablePaymentMethods);
                }
            }
        }
    }

    /**
     * Passes the shipping payload to toBillingInfoEntity, which accepts it because the payload
     * type is an EcomBillingInfo; shared controls whether rows are inserted.
     */
    public BillingInfo toBillingInfo(EcomShippingInfoPayload ecomShippingInfoPayload, boolean shared){
        return toBillingInfoEntity(ecomShippingInfoPayload, shared);
    }

    /**
     * Converts a shipping method, copying only present fields; the cost currency is inserted by
     * toCurrency before the method row. Null input returns null.
     */
    protected ShippingMethod toShippingMethod (EcomShippingMethod shippingMethod) {

        if (shippingMethod == null) {
            return null;
        }

        ShippingMethod method = new ShippingMethod();

        if (shippingMethod.id != null){
            method.setShippingMethodId(shippingMethod.id);
        }

        if (shippingMethod.name != null){
            method.setName(shippingMethod.name);
        }

        if (shippingMethod.description != null){
            method.setShippingMethodDescription(shippingMethod.description);
        }

        if (shippingMethod.carrierCode != null){
            method.setCarrierCode(shippingMethod.carrierCode);
        }

        if (shippingMethod.cost != null){
            Currency c = toCurrency(shippingMethod.cost);
            method.setCost(c);
        }

        DatabaseHelper.getShippingMethodDao().insertOrReplace(method);

        return method;
    }

    /**
     * Builds an unsaved shipping option; saveShippingOptions inserts it later with the cart id.
     */
    protected ShippingOption toShippingOption(EcomShippingOptions ecomShippingOptions){
        ShippingOption shippingOption = new ShippingOption();

        shippingOption.setShippingId(ecomShippingOptions.id);
        shippingOption.setCarrierCode(ecomShippingOptions.carrierCode);
        shippingOption.setDescription(ecomShippingOptions.description);
        shippingOption.setCarrierCode(ecomShippingOptions.carrierCode);
        shippingOption.setName(ecomShippingOptions.name);

        // toCurrency inserts a currency row even when the response cost is null, so every option
        // references a currency row.
        Currency c = toCurrency(ecomShippingOptions.cost);
        shippingOption.setCost(c);

        return shippingOption;
    }

    /**
     * Copies the address fields that are present; the row is inserted only when share is true,
     * otherwise the entity stays in memory only.
     */
    protected BaseAddress toBaseAddress(EcomBaseAddress ecomBaseAddress, boolean share){
        BaseAddress baseAddress = new BaseAddress();

        if (ecomBaseAddress.line1 != null){
            baseAddress.setBaseAddressLine1(ecomBaseAddress.line1);
        }

        if (ecomBaseAddress.line2 != null){
            baseAddress.setBaseAddressLine2(ecomBaseAddress.line2);
        }

        if (ecomBaseAddress.city != null){
            baseAddress.setBaseAddressCity(ecomBaseAddress.city);
        }

        if (ecomBaseAddress.stateOrProvince != null){
            baseAddress.setBaseAddressStateOrProvince(ecomBaseAddress.stateOrProvince);
        }

        if (ecomBaseAddress.postalCode != null){
            baseAddress.setBaseAddressPostalCode(ecomBaseAddress.postalCode);
        }

        if (ecomBaseAddress.country != null){
            baseAddress.setBaseAddressCountry(ecomBaseAddress.country);
        }

        if (ecomBaseAddress.dob != null){
            baseAddress.setBaseAddressDOB(ecomBaseAddress.dob);
        }

        if (share){
            DatabaseHelper.getBaseAddressDao().insertOrReplace(baseAddress);
        }

        return baseAddress;
    }

    /**
     * Converts each response shipping option and collects it in the context for
     * saveShippingOptions.
     */
    protected void addShippingOptions(EcomShoppingCart ecomShoppingCart, CartContext cartContext){
        // Add ShippingOptions
        if (ecomShoppingCart.shippingOptions != null){
            for (EcomShippingOptions options : ecomShoppingCart.shippingOptions){
                ShippingOption shippingOption = toShippingOption(options);
                if (cartContext != null){
                    cartContext.shippingOptions.add(shippingOption);
                }
            }
        }
    }

    /**
     * Builds billing info from the address and contact fields, using toBaseAddress because the
     * billing type is an address type. Both the address and billing rows are inserted only when
     * share is true.
     */
    protected BillingInfo toBillingInfoEntity(EcomBillingInfo ecomBillingInfo, boolean share){
        BillingInfo billingInfo = new BillingInfo();

        BaseAddress baseAddress = toBaseAddress(ecomBillingInfo, share);
        if (baseAddress != null){
            billingInfo.setBaseAddress(baseAddress);
        }

        if (ecomBillingInfo.email != null){
            billingInfo.setBillingInfoEmail(ecomBillingInfo.email);
        }

        if (ecomBillingInfo.phone != null){
            billingInfo.setBillingInfoPhone(ecomBillingInfo.phone);
        }

        if (ecomBillingInfo.firstName != null){
            billingInfo.setBillingInfoFirstName(ecomBillingInfo.firstName);
        }

        if (ecomBillingInfo.lastName != null){
            billingInfo.setBillingInfoLastName(ecomBillingInfo.lastName);
        }

        if (ecomBillingInfo.middleInitial != null){
            billingInfo.setBillingInfoMiddleInitial(ecomBillingInfo.middleInitial);
        }

        if (share) {
            DatabaseHelper.getBillingInfoDao().insertOrReplace(billingInfo);
        }
        return billingInfo;
    }

    /**
     * Builds an unsaved chosen offer with its line item and offer ids; saveShoppingCartOffers
     * inserts it with the cart id.
     */
    protected ShoppingCartOffer toShoppingCartOffer(EcomShoppingCartOffer ecomShoppingCartOffer){
        ShoppingCartOffer shoppingCartOffer = new ShoppingCartOffer();

        shoppingCartOffer.setLineItemId(ecomShoppingCartOffer.lineItemId);
        shoppingCartOffer.setOfferId(ecomShoppingCartOffer.offerId);

        return shoppingCartOffer;
    }

    /**
     * Copies card type as a string, number and expiry fields; the row is inserted only when share
     * is true.
     */
    protected CartCreditCard toCartCreditCard(EcomCartCreditCard ecomCartCreditCard, boolean share){

        CartCreditCard cartCreditCard = new CartCreditCard();

        if (ecomCartCreditCard.cardType != null){
            cartCreditCard.setCartCreditCardCardType(ecomCartCreditCard.cardType.toString());
        }

        if (ecomCartCreditCard.cardNumber != null){
            cartCreditCard.setCartCreditCardCardNumber(ecomCartCreditCard.cardNumber);
        }

        if (ecomCartCreditCard.expirationMonth != null){
            cartCreditCard.setCartCreditCardExpirationMonth(ecomCartCreditCard.expirationMonth);
        }

        if (ecomCartCreditCard.expirationYear != null){
            cartCreditCard.setCartCreditCardExpirationYear(ecomCartCreditCard.expirationYear);
        }

        if (share) {
            DatabaseHelper.getCartCreditCardDao().insertOrReplace(cartCreditCard);
        }

        return cartCreditCard;
    }

    /**
     * Converts the delivery remarks and the requested delivery date range, which toDateRange
     * inserts and which must be present, then inserts the options row.
     */
    public ShoppingCartOptions toShoppingCartOptions(EcomShoppingCartOptions ecomShoppingCartOptions){
        ShoppingCartOptions shoppingCartOptions = new ShoppingCartOptions();

        shoppingCartOptions.setDeliveryRemarks(ecomShoppingCartOptions.deliveryRemarks);
        DateRange dateRange = toDateRange(ecomShoppingCartOptions.requestDeliveryDate);
        shoppingCartOptions.setRequestDeliveryDate(dateRange);

        DatabaseHelper.getShoppingCartOptionsDao().insertOrReplace(shoppingCartOptions);

        return shoppingCartOptions;
    }

    /**
     * True only for "Y" or "y"; null, "Yes" and anything else give false.
     */
    protected boolean isYes(String s){
        if (s == null){
            return false;
        }
        return s.equalsIgnoreCase("Y");
    }

    /*
        Convert EcomCartLineItem to CartLineItem
        @param ecomCartItem
        @return CartLineItem
     */
    protected CartLineItem toCartLineItem(EcomCartLineItem ecomCartItem){
        CartLineItem cartLineItem = new CartLineItem();

        // The base is converted and inserted first so the line item row can store its key.
        cartLineItem.setBase(toCartLineItemBase(ecomCartItem));

        if (ecomCartItem.lineItemCost != null){
            LineItemPrice lineItemPrice = toLineItemPrice(ecomCartItem.lineItemCost);
            cartLineItem.setLineItemCost(lineItemPrice);
        }

        cartLineItem.setMustShipWithParent(ecomCartItem.mustShipWithParent);

        if (ecomCartItem.inventoryStatus != null){
            CartInventoryStatus inventoryStatus = toCartInventoryStatus(ecomCartItem.inventoryStatus);
            cartLineItem.setInventoryStatus(inventoryStatus);
        }

        // The item is inserted last, after its base, cost and inventory status rows exist.
        DatabaseHelper.getCartLineItemDao().insertOrReplace(cartLineItem);

        return cartLineItem;
    }

    /**
     * Delete all tables, optionally keeping the wishlist table
     */
    public void deleteAllTables(boolean saveWishList) {
        // Iterates every DAO registered in the session; with saveWishList set, only the wishlist
        // DAO is skipped and every other table is emptied.
        for (AbstractDao dao : DatabaseHelper.getDaoSession().getAllDaos()) {
            if (saveWishList && dao instanceof WishlistDao) {
                Logger.e(logTag, "didnt delete wishlist table");
            } else {
                dao.deleteAll();
            }
        }
    }

    /**
     * Converts the shared part of a line item: ids, quantity, status, device info, attributes,
     * discount and options, each inserted by its converter and linked. The base row is then
     * inserted, and warranty rows are written after it so they can carry its id.
     */
    protected CartLineItemBase toCartLineItemBase(EcomCartLineItemBase ecomCartLineItemBase){
        CartLineItemBase cartLineItemBase = new CartLineItemBase();

        String s = ecomCartLineItemBase.lineItemId;
        if (s != null){
            cartLineItemBase.setCartLineItemLineItemId(s);
        }

        Integer i = ecomCartLineItemBase.quantity;

        if (i != null){
            cartLineItemBase.setCartLineItemQuantity(i);
        }

        s = ecomCartLineItemBase.skuId;

        if (s != null) {
            cartLineItemBase.setCartLineItemSkuId(s);
        }

        s = ecomCartLineItemBase.status;

        if (s != null){
            cartLineItemBase.setCartLineItemStatus(s);
        }

        s = ecomCartLineItemBase.storeId;

        if (s != null){
            cartLineItemBase.setCartLineItemStoreId(s);
        }

        EcomDeviceInfo deviceInfo = ecomCartLineItemBase.ecomDeviceInfo;

        if (deviceInfo != null) {
            cartLineItemBase.setDeviceInfo(toDeviceInfo(deviceInfo));
        }

        EcomCartLineItemAttributes lineItemAttributes = ecomCartLineItemBase.attributes;

        if (lineItemAttributes != null){
            LineItemAttributes itemAttributes = toLineItemAttributes(lineItemAttributes);
            cartLineItemBase.setAttributes(itemAttributes);
        }

        EcomDiscount ecomDiscount = ecomCartLineItemBase.discount;

        if (ecomDiscount != null){
            Discount discount = toDiscount(ecomDiscount);
            cartLineItemBase.setDiscount(discount);
        }

        EcomShoppingCartOptions ecomShoppingCartOptions = ecomCartLineItemBase.options;

        if (ecomShoppingCartOptions != null){
            ShoppingCartOptions options = toShoppingCartOptions(ecomShoppingCartOptions);
            cartLineItemBase.setOptions(options);
        }

        cartLineItemBase.setCartLineItemRewardPoints(ecomCartLineItemBase.rewardPoints);
        // Reward points are copied as-is, including null.
        DatabaseHelper.getCartLineItemBaseDao().insertOrReplace(cartLineItemBase);

        EcomShoppingCartAssurantWarrantyInfo info = null;

        // Every entry in the warranty array becomes its own row linked to this base.
        if (ecomCartLineItemBase.assurantWarrantyInfo != null && ecomCartLineItemBase.assurantWarrantyInfo.length > 0) {

            AssurantWarrantyInfo assurantInfo = null;
            for (EcomShoppingCartAssurantWarrantyInfo assurantWarrantyInfo : ecomCartLineItemBase.assurantWarrantyInfo) {

                assurantInfo = toAssurantWarrantyInfo(assurantWarrantyInfo);

                if (assurantInfo != null) {
                    assurantInfo.setCartLineItemBaseId(cartLineItemBase.getId());
                }

                DatabaseHelper.getAssurantWarrantyInfoDao().insertOrReplace(assurantInfo);
            }

        }

        // The single warranty object, when present, is stored as one more warranty row for the
        // same base, alongside any array entries.
        info = ecomCartLineItemBase.warrantyInfo;
        AssurantWarrantyInfo assurantInfo = null;
        if (info != null) {
            assurantInfo = toAssurantWarrantyInfo(info);
            if (assurantInfo != null) {
                assurantInfo.setCartLineItemBaseId(cartLineItemBase.getId());
            }

            DatabaseHelper.getAssurantWarrantyInfoDao().insertOrReplace(assurantInfo);
        }

        return cartLineItemBase;
    }

    /**
     * Converts the redirect-based payment, copying the three URLs and the enum names of type and
     * status, and always inserts it; null input returns null.
     */
    public CartPayPal toCartPayPal(EcomCartPaypal paypal) {
        CartPayPal cartPayPal = null;
        if (paypal != null) {
            cartPayPal = new CartPayPal();

            if (paypal.cancelUrl != null) {
                cartPayPal.setCartPayPalCancelUrl(paypal.cancelUrl);
            }
            if (paypal.redirectUrl != null) {
                cartPayPal.setCartPayPalRedirectUrl(paypal.redirectUrl);
            }

            if (paypal.returnUrl != null) {
                cartPayPal.setCartPayPalReturnUrl(paypal.returnUrl);
            }

            if (paypal.type != null) {
                cartPayPal.setCartPayPalType(paypal.type.name());
            }

            if (paypal.paypalStatus != null) {
                cartPayPal.setCartPayPalPayPalStatus(paypal.paypalStatus.name());
            }

            DatabaseHelper.getCartPayPalDao().insertOrReplace(cartPayPal);
        }

        return cartPayPal;
    }

    /**
     * Deletes the row through the DAO; null does nothing.
     */
    protected void deleteApplicablePaymentMethods(ApplicablePaymentMethods applicablePaymentMethods){
        if (applicablePaymentMethods != null){
            DatabaseHelper.getApplicablePaymentMethodsDao().delete(applicablePaymentMethods);
        }
    }

    /**
     * Links each collected payment method to the cart and inserts it; the cart must already be
     * inserted so shoppingCart2.getId() is set. The context's list must be non-null.
     */
    protected void saveApplicablePaymentMethods(ShoppingCart2 shoppingCart2, CartContext cartContext){

        if (cartContext.paymentMethods != null && !cartContext.paymentMethods.isEmpty()){
            for (ApplicablePaymentMethods applicablePaymentMethods : cartContext.paymentMethods){
                applicablePaymentMethods.setApplicablePaymentMethodsShoppingCart2Id(shoppingCart2.getId());
                DatabaseHelper.getApplicablePaymentMethodsDao().insertOrReplace(applicablePaymentMethods);
            }
            // Reset the cached list
            shoppingCart2.resetApplicablePaymentMethodsList();
        }
    }

    /**
     * Builds a cart payment from its optional parts; share decides whether billing info, card,
     * financing, pay payload and the payment row itself are inserted. A null input returns an
     * empty unsaved payment.
     */
    public CartPayment toCartPayment(EcomCartPayment ecomCartPayment, boolean share){
        CartPayment cartPayment = new CartPayment();

        if (ecomCartPayment != null) {
            if (ecomCartPayment.ecomBillingInfo != null) {
                BillingInfo info = toBillingInfoEntity(ecomCartPayment.ecomBillingInfo, share);
                if (info != null){
                    cartPayment.setBillingInfo(info);
                }
            }

            if (ecomCartPayment.paymentMethod != null) {
                cartPayment.setCartPaymentPaymentMethod(ecomCartPayment.paymentMethod.name());
            }

            if (ecomCartPayment.billingRecordId != null) {
                cartPayment.setCartPaymentBillingRecordId(ecomCartPayment.billingRecordId);
            }

            if (ecomCartPayment.creditCard != null) {
                CartCreditCard c = toCartCreditCard(ecomCartPayment.creditCard, share);
                cartPayment.setCartCreditCard(c);
            }

            if (ecomCartPayment.tdFinancing != null) {
                CartTdFinancing t = toCartTdFinancing(ecomCartPayment.tdFinancing, share);
                cartPayment.setCartTdFinancing(t);
            }

            if (ecomCartPayment.paypal != null) {
                // The redirect-based payment is inserted by its converter regardless of share.
                CartPayPal p = toCartPayPal(ecomCartPayment.paypal);
                cartPayment.setCartPayPal(p);
            }

            EcomCartPaymentSamsungPayPayload payPal = ecomCartPayment.samsungPay;
            if (payPal != null) {
                SamsungPayPayload samsungPayPaypload = createSamsungPayPayload(payPal, share);
                cartPayment.setSamsungPayPayload(samsungPayPaypload);
            }

            if (share) {
                DatabaseHelper.getCartPaymentDao().insertOrReplace(cartPayment);
            }

        }
        return cartPayment;
    }

    // Helper method to delete by primary key
    public boolean deleteByKey(AbstractDao dao, Long id) {
        // Returns false for a null DAO or id; otherwise it deletes by key and returns true even
        // when no row had that key.
        if (id == null || dao == null) {
            return false;
        }

        dao.deleteByKey(id);

        return true;
    }

    /**
     * Copies account number and finance program when present; the row is inserted only when share
     * is true.
     */
    protected CartTdFinancing toCartTdFinancing(EcomCartTdFinancing ecomCartTdFinancing, boolean share){

        CartTdFinancing cartTdFinancing = new CartTdFinancing();

        String s = ecomCartTdFinancing.accountNumber;

        if (s != null){
            cartTdFinancing.setCartTdFinancingAccountNumber(s);
        }

        s = ecomCartTdFinancing.financeProgram;

        if (s != null){
            cartTdFinancing.setCartTdFinancingFinanceProgram(s);
        }

        if (share) {
            DatabaseHelper.getCartTdFinancingDao().insertOrReplace(cartTdFinancing);
        }

        return cartTdFinancing;
    }

    /**
     * Deletes a cart line item and the rows it owns in the same order as deleteOrderCartLineItem.
     * Exceptions are logged and swallowed, so a failure part-way leaves later rows in place.
     */
    protected void deleteCartLineItem(CartLineItem cartLineItem){

        if (cartLineItem == null){
            return;
        }

        try {

            // Get and delete it's attributes in turn
            if (cartLineItem.getBase() != null){
                deleteCartLineItemBase(cartLineItem.getBase());
            }

            // Then get and delete line item cost
            LineItemPrice lineItemPrice = cartLineItem.getLineItemCost();
            // The finance info is read before the price is deleted so it can still be reached
            // afterwards.
            LineItemFinanceInfo lineItemFinanceInfo = lineItemPrice != null ? lineItemPrice.getLineItemFinanceInfo() : null;
            CartInventoryStatus cartInventoryStatus = cartLineItem.getInventoryStatus();

            // Remove expected dates in turn
            if (cartInventoryStatus != null){
                if (cartInventoryStatus.getExpectedDeliveryDates() != null && !cartInventoryStatus.getExpectedDeliveryDates().isEmpty()){
                    for (ExpectedDeliveryDate expectedDate : cartInventoryStatus.getExpectedDeliveryDates()){
                        DatabaseHelper.getExpectedDeliveryDateDao().delete(expectedDate);
                    }
                }
                cartInventoryStatus.delete();
            }

            if (lineItemPrice != null){
                deleteCurrency(lineItemPrice.getPrice());
                deleteCurrency(lineItemPrice.getRegularPrice());
                deleteCurrency(lineItemPrice.getUnitListPrice());
                deleteCurrency(lineItemPrice.getTax());
            }

            if (lineItemFinanceInfo != null){
                deleteCurrency(lineItemFinanceInfo.getMonthlyDevicePayment());
                deleteCurrency(lineItemFinanceInfo.getMonthlyPaymentTotal());
                deleteCurrency(lineItemFinanceInfo.getMonthlyDevicePayment());
            }

            if (lineItemPrice != null){
                lineItemPrice.delete();
            }

            if (lineItemFinanceInfo != null){
                lineItemFinanceInfo.delete();
            }

            // Delete Cart Line Item itself
            cartLineItem.delete();
        } catch (Exception e) {
            Log.e(logTag, "Error deleting cartLineItem: " + e.getMessage(), e);
        }

    }

    /**
     * Converts each chosen offer into the context for saveShoppingCartOffers; with a null context
     * they are discarded.
     */
    protected void addChosenOffers(EcomShoppingCart ecomShoppingCart, CartContext cartContext){
        if (ecomShoppingCart.chosenOfferList != null){
            for (EcomShoppingCartOffer offer : ecomShoppingCart.chosenOfferList){
                ShoppingCartOffer o = toShoppingCartOffer(offer);
                if (cartContext != null){
                    cartContext.chosenOffers.add(o);
                }
            }
        }
    }

    /**
     * Deletes a line item base and its dependents: the device identifier model before its device
     * info, the attributes, each warranty row, the discount tree and the options with their date
     * range, then the base row.
     */
    protected void deleteCartLineItemBase(CartLineItemBase base){
        if (base != null){
            DeviceInfo deviceInfo = base.getDeviceInfo();

            LineItemAttributes lineItemAttributes = base.getAttributes();


            if (deviceInfo != null){
                deleteImeiEsnMeidModel(deviceInfo.getImeiEsnMeidModel());
            }

            if (lineItemAttributes != null){
                DatabaseHelper.getLineItemAttributesDao().delete(lineItemAttributes);
            }

            if (deviceInfo != null){
                deviceInfo.delete();
            }

            List<AssurantWarrantyInfo> infoList = base.getAssurantWarrantyInfo();

            if (infoList != null && !infoList.isEmpty()) {
                for (AssurantWarrantyInfo deletInfo : infoList) {
                    if (deletInfo != null) {
                        DatabaseHelper.getAssurantWarrantyInfoDao().delete(deletInfo);
                    }
                }
            }


            deleteDiscount(base.getDiscount());

            deleteShoppingCartOptions(base.getOptions());

            base.delete();

        }
    }

    /**
     * Converts one composite cart line item with its base item, carrier info, attributes, care
     * add-on, buy-back, promo-with-financing details, child line items and finance plans. The base
     * item is recorded in cartContext.lineItems under index; empId is the card id the promo
     * details are stored under.
     */
    public CompositeCartLineItem toCompositeCartLineItem(int index, EcomCompositeCartLineItem ecomCompositeCartLineItem, CartContext cartContext, String empId){
        CompositeCartLineItem compositeCartLineItem = new CompositeCartLineItem();

        // Convert base item
        CartLineItem cartLineItem = toCartLineItem(ecomCompositeCartLineItem);
        // Map it
        if (cartLineItem != null && cartContext != null){
            compositeCartLineItem.setBase(cartLineItem);
            // With a null context the base item is still converted and inserted but is neither
            // attached to the composite nor recorded.
            cartContext.lineItems.put(index, cartLineItem);
        }

        // Convert line item carrier info
        EcomLineItemCarrierInfo info = ecomCompositeCartLineItem.carrierInfo;

        if (info != null){
            LineItemCarrierInfo carrierInfo = toLineItemCarrierInfo(info);
            if (carrierInfo != null){
                compositeCartLineItem.setLineItemCarrierInfo(carrierInfo);
            }
        }

        // Convert lineItemAttributes
        if (ecomCompositeCartLineItem.attributes != null){
            LineItemAttributes lineItemAttributes = toLineItemAttributes(ecomCompositeCartLineItem.attributes);
            compositeCartLineItem.setLineItemAttributes(lineItemAttributes);
        }

        if (ecomCompositeCartLineItem != null) {
            SamsungCareAddOn addOn = createSamsungCareAddOn(compositeCartLineItem.getId(), ecomCompositeCartLineItem);
            compositeCartLineItem.setSamsungCareAddOn(addOn);
        }

        if (ecomCompositeCartLineItem.assuredBuyBack != null) {
            AssuredBuyBack assuredBuyBack = toAssuredBuyBack(compositeCartLineItem.getId(), ecomCompositeCartLineItem.assuredBuyBack);
            compositeCartLineItem.setAssuredBuyBack(assuredBuyBack);
        }

        // The promo details are saved through the static helper, keyed by the card id and this
        // item's SKU, replacing any stored details for that pair.
        if (ecomCompositeCartLineItem.gfeWithSf != null) {
            saveGfeWithSfPlusPromo(compositeCartLineItem.getId(), ecomCompositeCartLineItem.gfeWithSf, empId, ecomCompositeCartLineItem.isAddedToCart, ecomCompositeCartLineItem.skuId);
        }

        compositeCartLineItem.setCompositeCartLineItemCompositeCartLineItemId(ecomCompositeCartLineItem.lineItemId);
        if (ecomCompositeCartLineItem.status != null && !ecomCompositeCartLineItem.status.isEmpty()) {
            compositeCartLineItem.setCompositeCartLineItemStatus(ecomCompositeCartLineItem.status);
        }
        // The composite row is inserted before its children so each child line item and finance
        // plan can store compositeCartLineItem.getId().
        DatabaseHelper.getCompositeCartLineItemDao().insertOrReplace(compositeCartLineItem);

        List<EcomCartLineItem> lineItems = ecomCompositeCartLineItem.lineItems;
        if (lineItems != null){
            for (EcomCartLineItem lineItem : lineItems){
                CartLineItem cartLineItem3 = toCartLineItem(lineItem);
                // toCartLineItem already inserted the child; setting the parent id and inserting
                // again rewrites the same row with the link.
                cartLineItem3.setCartLineItemCompositeCardId(compositeCartLineItem.getId());
                DatabaseHelper.getCartLineItemDao().insertOrReplace(cartLineItem3);
            }
        }

        List<EcomCartFinancePlan> financePlans = ecomCompositeCartLineItem.financePlans;

        if (financePlans != null) {
            for (EcomCartFinancePlan financePlan : financePlans) {
                saveCartFinancePlan(compositeCartLineItem.getId(), financePlan);
            }
        }

        return compositeCartLineItem;
    }

    /**
     * Links each collected chosen offer to the cart and inserts it; the cart must already be
     * inserted, and the context's list must be non-null.
     */
    protected void saveShoppingCartOffers(ShoppingCart2 shoppingCart2, CartContext cartContext){
        if (cartContext.chosenOffers != null && !cartContext.chosenOffers.isEmpty()){
            for (ShoppingCartOffer shoppingCartOffer : cartContext.chosenOffers){
                shoppingCartOffer.setShoppingCartOfferShoppingCartId(shoppingCart2.getId());
                DatabaseHelper.getShoppingCartOfferDao().insertOrReplace(shoppingCartOffer);
            }
            // Reset the cached list
            shoppingCart2.resetChosenOfferList();
        }
    }

    /**
     * Converts a stored currency back to the API type; null input logs and returns null.
     */
    protected EcomCurrency toEcomCurrency(final Currency currency){

        if(currency != null) {
            final EcomCurrency ecomCurrency = new EcomCurrency();
            if(currency.getCurrencyAmount()!=null){
                // The amount is an anonymous Number that reads the entity's amount on every call
                // rather than copying it, so later changes to the Currency entity show through.
                ecomCurrency.amount = new Number(){

                    @Override
                    public int intValue() {
                        return currency.getCurrencyAmount().intValue();
                    }

                    @Override
                    public long longValue() {
                        return currency.getCurrencyAmount().longValue();
                    }

                    @Override
                    public float floatValue() {
                        return currency.getCurrencyAmount().floatValue();
                    }

                    @Override
                    public double doubleValue() {
                        return currency.getCurrencyAmount().doubleValue();
                    }
                };
            }
            // The currency code comes from the configured country: "IN", in any case, gives INR
            // and anything else, including a missing value, gives USD; the stored currency code is
            // not used.
            if(ConfigStore.getInstance().getString("country", "").equalsIgnoreCase("IN")) {
                ecomCurrency.currency = EcomCurrency.Value.INR;
            }
            else
                ecomCurrency.currency = EcomCurrency.Value.USD;
            return ecomCurrency;
        }else{
            Logger.e(logTag, "Converting Currency returning a null");
        }
        return null;
    }

    /**
     * Deletes the listed composite items and their rows. The care add-on, care product, care
     * terms, finance plan, buy-back, buy-back product and buy-back terms tables are first emptied
     * completely, whatever the list contains, even an empty one; only a null list skips that.
     */
    protected void deleteCompositeCartLineItems(List<CompositeCartLineItem> compositeCartLineItemList){

        if (compositeCartLineItemList == null){
            return;
        }

        try {
            // A failure while emptying these tables is logged and the per-item deletes below still
            // run.
            DatabaseHelper.getSamsungCareAddOnDao().deleteAll();
            DatabaseHelper.getSamsungCareProductDao().deleteAll();
            DatabaseHelper.getSamsungCareTnCDao().deleteAll();
            DatabaseHelper.getCartFinancePlanDao().deleteAll();
            DatabaseHelper.getAssuredBuyBackDao().deleteAll();
            DatabaseHelper.getAssuredBuyBackProductDao().deleteAll();
            DatabaseHelper.getAssuredBuyBackTnCDao().deleteAll();

        } catch (Exception e) {
            Log.e(logTag, "Error deleting getSamsungCarePlusDao: " + e.getMessage(), e);
        }

        // For each composite: its base item, each child line item, the carrier info with its
        // monthly price currency, then the composite row.
        for (CompositeCartLineItem line : compositeCartLineItemList){
            //Delete Composite first
            deleteCartLineItem(line.getBase());

            // Get and delete from lineitems list in turn
            List<CartLineItem> lineItems = line.getCartLineItems();
            if (lineItems != null){
                for (CartLineItem cartLineItem : lineItems){
                    deleteCartLineItem(cartLineItem);
                }
            }

            // Remove it's carrier info last
            LineItemCarrierInfo carrierInfo = line.getLineItemCarrierInfo();
            if (carrierInfo != null){
                deleteCurrency(carrierInfo.getMonthlyPrice());
                carrierInfo.delete();
            }

            // Delete Composite Cart itself
            line.delete();
        }

    }

    /**
     * Converts an API currency and always inserts a row, even for null input, in which case the
     * row has neither amount nor code. The amount is narrowed to float, so a value such as 19.99
     * is stored with float precision.
     */
    protected Currency toCurrency(EcomCurrency ecomCurrency){
        Currency c = new Currency();

        if (ecomCurrency != null && ecomCurrency.amount != null){
            c.setCurrencyAmount(ecomCurrency.amount.floatValue());
        }

        if (ecomCurrency != null && ecomCurrency.currency != null){
            c.setCurrencyValue(ecomCurrency.currency.name());
        }

        DatabaseHelper.getCurrencyDao().insertOrReplace(c);
        return c;
    }

    /**
     * Skips null or never-saved currencies, since there is no row to remove.
     */
    protected void deleteCurrency(Currency currency){
        if (currency == null || currency.getId() == null){
            return;
        }

        DatabaseHelper.getCurrencyDao().delete(currency);
    }

    /**
     * Links each collected promo code, including referral codes, to the cart and inserts it; the
     * cart must already be inserted, and the context's list must be non-null.
     */
    protected void savePromoCodes(ShoppingCart2 shoppingCart2, CartContext cartContext){
        if (cartContext.promoCodes != null && !cartContext.promoCodes.isEmpty()){
            for (PromoCodes promoCode : cartContext.promoCodes){
                promoCode.setPromoCodeShoppingCart2Id(shoppingCart2.getId());
                DatabaseHelper.getPromoCodesDao().insertOrReplace(promoCode);
            }
            // Reset the cached list
            shoppingCart2.resetPromoCodesList();
        }
    }

    /**
     * Upstream counterpart of toCurrency: returns null for null input instead of inserting an
     * empty row, and otherwise inserts a currency with the amount narrowed to float.
     */
    protected Currency toCurrencyFromUpStream(EcomCurrencyUpStream ecomCurrencyUpStream) {
        if (ecomCurrencyUpStream == null){
            return null;
        }

        Currency c = new Currency();

        if (ecomCurrencyUpStream != null && ecomCurrencyUpStream.amount != null){
            Double amount = ecomCurrencyUpStream.amount;
            c.setCurrencyAmount(amount.floatValue());
        }

        if (ecomCurrencyUpStream != null && ecomCurrencyUpStream.currency != null){
            c.setCurrencyValue(ecomCurrencyUpStream.currency.name());
        }

        DatabaseHelper.getCurrencyDao().insertOrReplace(c);
        return c;
    }

    /**
     * Deletes the plan row when present; null does nothing.
     */
    protected void deleteDefferedFinancePlan(DefferedFinancePlan defferedFinancePlan) {
        if (defferedFinancePlan != null){
            DatabaseHelper.getDefferedFinancePlanDao().delete(defferedFinancePlan);
        }
    }

    /**
     * Links the promo code to an already inserted submission payload and inserts it; both
     * arguments must be non-null.
     */
    protected void savePromoCodeForPayload(ShoppingCartSubmissionPayload shoppingCartSubmissionPayload, PromoCodes promoCode){

        promoCode.setPromoCodeShoppingCartSubmissoinPayloadId(shoppingCartSubmissionPayload.getId());
        DatabaseHelper.getPromoCodesDao().insertOrReplace(promoCode);
    }
    /**
     * Converts a stored currency to the upstream type, copying the amount as a double at call time
     * rather than wrapping it as toEcomCurrency does. A null amount is logged and left unset, and
     * the code follows the same country rule as toEcomCurrency.
     */
    protected EcomCurrencyUpStream toEcomCurrencyUpStream(final Currency currency){
        Logger.e(logTag, "ConvertCurrency");
        if(currency != null){
            final EcomCurrencyUpStream ecomCurrencyUpStream = new EcomCurrencyUpStream();

            if(currency.getCurrencyAmount()!=null){
                ecomCurrencyUpStream.amount = currency.getCurrencyAmount().doubleValue();
            }else{
                Logger.e(logTag, "ConvertCurrency.getCurrencyAmount is null");
            }

            if(ConfigStore.getInstance().getString("country", "").equalsIgnoreCase("IN")) {
                ecomCurrencyUpStream.currency = EcomCurrencyUpStream.Value.INR;
            }
            else
                ecomCurrencyUpStream.currency = EcomCurrencyUpStream.Value.USD;
            return ecomCurrencyUpStream;
        }else{
            Logger.e(logTag, "Converting Currency returning a null");
        }
        return null;
    }

    /**
     * Deletes the discount's base currency and its details tree before the discount row itself;
     * null does nothing.
     */
    protected void deleteDiscount(Discount discount){
        if (discount != null){
            if (discount != null && discount.getCurrencyBase() != null) {
                deleteCurrency(discount.getCurrencyBase());
            }

            if (discount.getDetails() != null){
                deleteDiscountDetails(discount.getDetails());
            }

            discount.delete();
        }
    }

    /**
     * Deletes the plan row when present; null does nothing.
     */
    protected void deleteEipFinancePlan(EIPFinancePlan eipFinancePlan) {
        if (eipFinancePlan != null){
            DatabaseHelper.getEIPFinancePlanDao().delete(eipFinancePlan);
        }
    }

    /**
     * Converts device info and its optional identifier model, which toImeiEsnMeidModel inserts
     * first so its key can be stored, then inserts the device info row; the input must be
     * non-null.
     */
    protected DeviceInfo toDeviceInfo(EcomDeviceInfo deviceInfo){
        DeviceInfo deviceInfo1 = new DeviceInfo();

        if (deviceInfo.iccid != null){
            deviceInfo1.setDeviceInfoIccid(deviceInfo.iccid);
        }

        if (deviceInfo.isReplacement != null){
            deviceInfo1.setDeviceInfoIsReplacement(deviceInfo.isReplacement);
        }

        if (deviceInfo.insuranceContractKey != null){
            deviceInfo1.setDeviceInfoInsuranceContractKey(deviceInfo.insuranceContractKey);
        }

        if (deviceInfo.ecomDeviceIdentifier != null){
            ImeiEsnMeidModel imeiEsnMeidModel = toImeiEsnMeidModel(deviceInfo.ecomDeviceIdentifier);
            if (imeiEsnMeidModel != null){
                deviceInfo1.setImeiEsnMeidModel(imeiEsnMeidModel);
            }
        }

        DatabaseHelper.getDeviceInfoDao().insertOrReplace(deviceInfo1);

        return deviceInfo1;
    }

    /**
     * Removes the eligible SKU rows in one batch transaction, then the financing options row; null
     * does nothing.
     */
    protected void deleteFinancingOptions(FinancingOptions financingOptions) {
        if (financingOptions != null){
            List<FinancingOptionsSkus> financingOptionsSkuses = financingOptions.getFinancingEligibleSkus();
            if (financingOptionsSkuses != null && !financingOptionsSkuses.isEmpty()){
                DatabaseHelper.getFinancingOptionsSkusDao().deleteInTx(financingOptionsSkuses);
            }

            DatabaseHelper.getFinancingOptionsDao().delete(financingOptions);
        }
    }

    /**
     * Deletes both sub-plans before the finance plan row; null does nothing.
     */
    protected void deleteFinancePlan(FinancePlan financePlan) {
        if (financePlan != null){
            deleteDefferedFinancePlan(financePlan.getDefferedFinancePlan());
            deleteEipFinancePlan(financePlan.getEipFinancePlan());

            DatabaseHelper.getFinancePlanDao().delete(financePlan);
        }
    }

    /**
     * Links each collected shipping option to the cart and inserts it; the cart must already be
     * inserted, and the context's list must be non-null.
     */
    protected void saveShippingOptions(ShoppingCart2 shoppingCart2, CartContext cartContext){
        // Update shippingOptions
        if (cartContext.shippingOptions != null && !cartContext.shippingOptions.isEmpty()){
            for (ShippingOption option : cartContext.shippingOptions){
                option.setShippingOptionShoppingCartId(shoppingCart2.getId());
                DatabaseHelper.getShippingOptionDao().insertOrReplace(option);
            }
            // Reset the cached list
            shoppingCart2.resetShippingOptions();
        }
    }

    /** Context object that helps build the full object tree
     *  since elements of a tree is interlinked.
     */
    protected class SubmissionContext extends CartContext {
        /**
         * Submission payloads gathered while building a submission, keyed by a Long id. As an
         * inner class, each context holds a reference to the helper that created it.
         */
        Map<Long, ShoppingCartSubmissionPayload> submissionPayloads = new HashMap<>();
    }

    /**
     * Cart "context" for help construct a ShoppingCart2 entity,
     * so we don't have to save until everything is in-place.
     */
    protected class CartContext {
        /**
         * Maps keyed by item index hold groups of line items and composite items while the tree is
         * assembled; lineItems is filled by toCompositeCartLineItem with each composite's base
         * item.
         */
        Map<Integer, ArrayList<CartLineItem>> lineItemGroups = new HashMap<>();
        Map<Integer, CompositeCartLineItem> compositeItems = new HashMap<>();
        Map<Integer, CartLineItem> lineItems = new HashMap<>();
        /**
         * Lists filled by the add methods and written by the matching save methods once the
         * ShoppingCart2 row has an id.
         */
        List<PromoCodes> promoCodes = new ArrayList<>();
        List<ApplicablePaymentMethods> paymentMethods = new ArrayList<>();
        List<ShoppingCartOffer> chosenOffers = new ArrayList<>();
        List<ShippingOption> shippingOptions = new ArrayList<>();
    }


}
