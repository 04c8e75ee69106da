/*
 * Cart submission data that Gson maps to and from JSON: identifiers, line items, codes, costs,
 * shipping, payment and offers. Fields are public and set directly, and nothing here validates
 * them.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({ "ALL" })
public class EcomOrderShoppingCartSubmissionBase {

    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("line_items")
    public List<EcomOrderCompositeCartLineItem> lineItems;

    // Written under promo_codes; reading accepts coupon_codes as well.
    @SerializedName(alternate = { "coupon_codes" }, value = "promo_codes")
    public List<String> promoCodes;

    @SerializedName("purchaseplan_incentive_total")
    public String purchasePlanIncentiveTotal;

    @SerializedName("purchase_flow_id")
    public EcomPurchaseFlowId ecomPurchaseFlowId;

    @SerializedName("cost")
    public EcomCartPriceSummary cost;

    @SerializedName("finance_plan")
    public EcomFinancePlan appliedPlan;

    @SerializedName("shipping_method")
    public EcomShippingMethod ecomShippingMethod;

    @SerializedName("shipping_options")
    public List<EcomShippingOptions> shippingOptions;

    @SerializedName("payment")
    public EcomCartPayment payment;

    // Defaults to 0 when total_reward_points is missing.
    @SerializedName("total_reward_points")
    public int totalRewardsPoints;

    @SerializedName("po_id")
    public String poId;

    @SerializedName("chosen_offer_list")
    public List<EcomShoppingCartOffer> chosenOfferList;

    // Without SerializedName, Gson uses the field name options as the JSON key.
    public EcomShoppingCartOptions options;

    // Debug text limited to cart id, line items, promo codes, purchase flow id, cost, shipping
    // method and payment; the other fields are left out, and nested objects print through their
    // own toString.
    @NonNull
    @Override
    public String toString() {
        return new StringBuilder()
            .append("EcomOrderShoppingCartSubmissionBase{")
            .append("cartId='")
            .append(cartId).append('\'')
            .append(", lineItems=")
            .append(lineItems)
            .append(", promoCodes=").append(promoCodes)
            .append(", purchaseFlowId=").append(ecomPurchaseFlowId)
            .append(", cost=").append(cost)
            .append(", shippingMethod=").append(ecomShippingMethod)
            .append(", payment=").append(payment)
            .append('}')
            .toString();
    }
}
