/*
 * Shared base for submitted carts and orders, holding line items, codes, cost, finance plans,
 * shipping method, payment and delivery options. Two helpers read this state: hasHAProduct scans
 * the line items and getDeliveryDate reads the requested date range from options.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;

import java.util.List;

public class EcomShoppingCartSubmissionBase {

    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("line_items")
    public List<EcomCompositeCartLineItem> lineItems;

    @SerializedName("promo_codes")
    public List<String> promoCodes;

    /**
     * A primitive int, so a payload without "total_reward_points" reads as 0.
     */
    @SerializedName("total_reward_points")
    public int totalRewardsPoints;

    @SerializedName("applicable_finance_plans")
    public List<EcomFinancePlan> applicableFinancePlans;

    @SerializedName("finance_plan")
    public EcomFinancePlan appliedPlan;

    @SerializedName("purchase_flow_id")
    public EcomPurchaseFlowId ecomPurchaseFlowId;

    @SerializedName("purchaseplan_incentive_total")
    public String purchasePlanIncentiveTotal;

    @SerializedName("cost")
    public EcomCartPriceSummary cost;

    /**
     * No SerializedName, so Gson maps this field by its own name, "options".
     */
    public EcomShoppingCartOptions options;

    @SerializedName("shipping_method")
    public EcomShippingMethod ecomShippingMethod;

    @SerializedName("payment")
    public EcomCartPayment payment;

    @SerializedName("line_item_finance_plans")
    public List<EcomLineItemFinancePlan> lineItemFinancePlan;

    /**
     * Returns true as soon as any non-null line item reports isHAProduct, and false for a null
     * list, an empty list or a list with only nulls or non-HA items.
     */
    public boolean hasHAProduct()
    {
        if(lineItems == null)
            return false;

        // Each EcomCompositeCartLineItem is read through the EcomCartLineItemBase type, so the
        // check calls that type's isHAProduct.
        for(EcomCartLineItemBase ecomCartLineItemBase : lineItems)
        {
            if((ecomCartLineItemBase != null) && (ecomCartLineItemBase.isHAProduct()))
                return true;
        }

        return false;
    }

    /**
     * Returns null when no options were sent, and otherwise whatever requestDeliveryDate holds,
     * which may also be null.
     */
    public RadonDateRange getDeliveryDate()
    {
        return (options == null) ? null : options.requestDeliveryDate;
    }

    @Override
    public String toString() {
        // Finance plans, reward points, options and incentive totals are not part of this string.
        return new StringBuilder("ShoppingCartSubmissionBase").append("{").
                append("cartId").append("='").append(this.cartId).append('\'').
                append(", lineItems").append("=").append(this.lineItems).
                append(", promoCodes").append("=").append(this.promoCodes).
                append(", purchaseFlowId").append("=").append(this.ecomPurchaseFlowId).
                append(", cost").append("=").append(this.cost).
                append(", shippingMethod").append("=").append(this.ecomShippingMethod).
                append(", payment").append("=").append(this.payment).
                append('}').
                toString();
    }
}
