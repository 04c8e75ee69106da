/*
 * Gson model of a whole cart: ids, line items, promo and referral codes, cost summary, shipping
 * info, method and options, payment, store, tax groups, currency conversion, financing, offers,
 * reward points and provider data. Fields are public and set directly by Gson or callers, and the
 * only method is toString. Absent keys leave object fields null and the three primitive fields
 * false or 0. The options field has no annotation, so its key follows Gson's naming policy, which
 * by default keeps the name options.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.radon.api.model.RadonCartCurrencyConversionInfo;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo;

import java.util.List;
import java.util.Map;

public class EcomShoppingCart2 {

    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("po_id")
    public String poId;

    @SerializedName("line_items")
    public List<EcomCompositeCartLineItem> lineItems;

    /**
     * Reads either promo_codes or coupon_codes but always writes promo_codes; if a payload has
     * both, the later one wins.
     */
    @SerializedName(value = "promo_codes", alternate = "coupon_codes")
    public List<String> promoCodes;

    @SerializedName("referral_codes")
    public List<String> referralCodes;

    @SerializedName("purchase_flow_id")
    public EcomPurchaseFlowId ecomPurchaseFlowId;

    @SerializedName("cost")
    public EcomCartPriceSummary cost;

    @SerializedName("shipping_info")
    public EcomShippingInfo shippingInfo;

    /**
     * Typed as EcomShippingMethod, so its cost must be a JSON object; a bare number there fails,
     * unlike with EcomShippingMethod4.
     */
    @SerializedName("shipping_method")
    public EcomShippingMethod ecomShippingMethod;

    @SerializedName("shipping_options")
    public List<EcomShippingOptions> shippingOptions;

    @SerializedName("applicable_payment_methods")
    public List<String> applicablePaymentMethods;

    @SerializedName("payment")
    public EcomCartPayment payment;

    @SerializedName("store_details")
    public EcomStoreDetails storeDetails;

    @SerializedName("discountcampaign_applied")
    public String discountCampaignId;

    @SerializedName("postal_code")
    public String postalCode;

    /**
     * Each value stays a raw JsonElement tree, so callers must read its shape themselves.
     */
    @SerializedName("tax_groups")
    public Map<String, JsonElement> taxGroups;

    @SerializedName("currency")
    public RadonCartCurrencyConversionInfo currencyConversionInfo;

    @SerializedName("schema_version")
    public String schemaVersion;

    // supplementary data, left unparsed
    @SerializedName("radon_data")
    public Object radonData;

    @SerializedName("is_financing")
    public boolean isFinancingApplied;

    /** Financing plan selected for the cart */
    @SerializedName("finance_plan")
    public EcomFinancePlan appliedPlan;

    /** Applicable finance plans present in the cart */
    @SerializedName("applicable_finance_plans")
    public List<EcomFinancePlan> applicableFinancePlans;

    @SerializedName("line_item_finance_plans")
    public List<EcomLineItemFinancePlan> lineItemFinancePlan;

    @SerializedName("samsung_finance")
    public EcomSamsungFinance samsungFinance;

    /** current supported values are Active InActive Archived* */
    @SerializedName("status")
    public EcomShoppingCart.Status status;

    @SerializedName("chosen_offer_list")
    public List<EcomShoppingCartOffer> chosenOfferList;

    /**
     * A missing key gives 0, and a fractional value such as 12.5 makes deserialization fail.
     */
    @SerializedName("total_reward_points")
    public int totalRewardsPoints;

    /** Cart options */
    public EcomShoppingCartOptions options;

    @SerializedName("provider_info")
    public RadonCartProviderInfo providerInfo;

    /** Indicates if the cart is SUP or not */
    @SerializedName("is_sup_cart")
    public boolean isSupCart;

    /* Shared by all subclasses unless they override it */
    @Override
    public String toString() {
        // The prefix follows the runtime class, so an EcomShoppingCart with only cartId c1 set
        // prints EcomShoppingCart{cartId='c1', lineItems=null, ...}; just eight fields appear.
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
