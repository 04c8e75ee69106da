package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.k;
import com.google.gson.s.c;
import com.samsung.ecom.net.radon.api.model.RadonCartCurrencyConversionInfo;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo;

import java.util.List;
import java.util.Map;

/**
 * Cart model shared by both cart classes; most fields stay null when their key is absent.
 */
public class EcomShoppingCart2 {

    @c("cart_id")
    public String cartId;

    @c("po_id")
    public String poId;

    @c("line_items")
    public List<EcomCompositeCartLineItem> lineItems;

    /**
     * Reads either key into the same list.
     */
    @c(value = "promo_codes", alternate = "coupon_codes")
    public List<String> promoCodes;

    @c("referral_codes")
    public List<String> referralCodes;

    @c("purchase_flow_id")
    public EcomPurchaseFlowId ecomPurchaseFlowId;

    @c("cost")
    public EcomCartPriceSummary cost;

    @c("shipping_info")
    public EcomShippingInfo shippingInfo;

    @c("shipping_method")
    public EcomShippingMethod ecomShippingMethod;

    @c("shipping_options")
    public List<EcomShippingOptions> shippingOptions;

    @c("applicable_payment_methods")
    public List<String> applicablePaymentMethods;

    @c("payment")
    public EcomCartPayment payment;

    @c("store_details")
    public EcomStoreDetails storeDetails;

    @c("discountcampaign_applied")
    public String discountCampaignId;

    @c("postal_code")
    public String postalCode;

    /**
     * Values are kept as raw JSON trees.
     */
    @c("tax_groups")
    public Map<String, k> taxGroups;

    @c("currency")
    public RadonCartCurrencyConversionInfo currencyConversionInfo;

    @c("schema_version")
    public String schemaVersion;

    // supplementary data, left unparsed
    @c("radon_data")
    public Object radonData;

    /**
     * A primitive, so a missing key reads as false.
     */
    @c("is_financing")
    public boolean isFinancingApplied;

    /** Financing plan selected for the cart */
    @c("finance_plan")
    public EcomFinancePlan appliedPlan;

    /** Applicable finance plans present in the cart */
    @c("applicable_finance_plans")
    public List<EcomFinancePlan> applicableFinancePlans;

    @c("line_item_finance_plans")
    public List<EcomLineItemFinancePlan> lineItemFinancePlan;

    @c("samsung_finance")
    public EcomSamsungFinance samsungFinance;

    /** current supported values are Active InActive Archived* */
    @c("status")
    public EcomShoppingCart.Status status;

    @c("chosen_offer_list")
    public List<EcomShoppingCartOffer> chosenOfferList;

    /**
     * A missing key reads as zero.
     */
    @c("total_reward_points")
    public int totalRewardsPoints;

    /** Cart options */
    public EcomShoppingCartOptions options;

    @c("provider_info")
    public RadonCartProviderInfo providerInfo;

    /** Indicates if the cart is SUP or not */
    @c("is_sup_cart")
    public boolean isSupCart;

    /* Shared by all subclasses unless they override it */
    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses are labeled with their own name.
        return getClass().getSimpleName() + "{" +
                "cartId='" + cartId + '\'' +
                ", lineItems=" + lineItems +
                ", promoCodes=" + promoCodes +
                ", purchaseFlowId=" + ecomPurchaseFlowId +
                ", cost=" + cost +
                ", shippingInfo=" + shippingInfo +
                ", shippingMethod=" + ecomShippingMethod +
                ", payment=" + payment +
                '}';
    }
}
